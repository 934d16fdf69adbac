/*
 * Gives each probe key a fixed integer position and, through that position, a name held in encoded
 * form. getIndex maps the receiver to its number with one when expression. decodeName uses that
 * number to pick an entry of EncodedNames.names, passes it through the shared decoder and reads
 * the resulting bytes as UTF-8. The decoder lives in the companion object, is created on the first
 * decodeName call and is then reused by every key. Positions run from 0 to 241 without gaps, so
 * the name table must hold at least 242 entries in matching order, or decodeName throws
 * ArrayIndexOutOfBoundsException.
 */
package com.zalmeza.android.fpjs_pro_internal

/**
 * Being sealed lets the when in getIndex list the subclasses without an else branch, and adding a
 * subclass stops compilation until it is given a position there.
 */
sealed class ProbeKey {

    // Position of this key in the encoded name table.
    fun getIndex(): Int {
        // Each branch compares the receiver with one singleton by equality and returns its
        // constant, so ProbeKey7 yields 7 and decodeName then reads names[7]. The numbers are tied
        // to the table layout, so renumbering a key changes which name it decodes.
        return when (this) {
            // Positions start at 0, matching the zero-based array index that decodeName uses.
            ProbeKey0 -> 0;
            ProbeKey1 -> 1;
            ProbeKey2 -> 2;
            ProbeKey3 -> 3;
            ProbeKey4 -> 4;
            ProbeKey5 -> 5;
            ProbeKey6 -> 6;
            ProbeKey7 -> 7;
            ProbeKey8 -> 8;
            ProbeKey9 -> 9;
            ProbeKey10 -> 10;
            ProbeKey11 -> 11;
            ProbeKey12 -> 12;
            ProbeKey13 -> 13;
            ProbeKey14 -> 14;
            ProbeKey15 -> 15;
            ProbeKey16 -> 16;
            ProbeKey17 -> 17;
            ProbeKey18 -> 18;
            ProbeKey19 -> 19;
            ProbeKey20 -> 20;
            ProbeKey21 -> 21;
            ProbeKey22 -> 22;
            ProbeKey23 -> 23;
            ProbeKey24 -> 24;
            ProbeKey25 -> 25;
            ProbeKey26 -> 26;
            ProbeKey27 -> 27;
            ProbeKey28 -> 28;
            ProbeKey29 -> 29;
            // SingletonTypeOne holds position 30, between ProbeKey29 and ProbeKey31. The number,
            // not the name, decides which entry it reads, so it decodes names[30].
            SingletonTypeOne -> 30;
            ProbeKey31 -> 31;
            ProbeKey32 -> 32;
            ProbeKey33 -> 33;
            ProbeKey34 -> 34;
            ProbeKey35 -> 35;
            ProbeKey36 -> 36;
            ProbeKey37 -> 37;
            ProbeKey38 -> 38;
            ProbeKey39 -> 39;
            ProbeKey40 -> 40;
            ProbeKey41 -> 41;
            ProbeKey42 -> 42;
            ProbeKey43 -> 43;
            ProbeKey44 -> 44;
            ProbeKey45 -> 45;
            ProbeKey46 -> 46;
            ProbeKey47 -> 47;
            ProbeKey48 -> 48;
            ProbeKey49 -> 49;
            ProbeKey50 -> 50;
            ProbeKey51 -> 51;
            ProbeKey52 -> 52;
            ProbeKey53 -> 53;
            ProbeKey54 -> 54;
            ProbeKey55 -> 55;
            ProbeKey56 -> 56;
            ProbeKey57 -> 57;
            ProbeKey58 -> 58;
            ProbeKey59 -> 59;
            ProbeKey60 -> 60;
            ProbeKey61 -> 61;
            ProbeKey62 -> 62;
            ProbeKey63 -> 63;
            ProbeKey64 -> 64;
            ProbeKey65 -> 65;
            ProbeKey66 -> 66;
            ProbeKey67 -> 67;
            ProbeKey68 -> 68;
            ProbeKey69 -> 69;
            ProbeKey70 -> 70;
            ProbeKey71 -> 71;
            ProbeKey72 -> 72;
            ProbeKey73 -> 73;
            ProbeKey74 -> 74;
            ProbeKey75 -> 75;
            ProbeKey76 -> 76;
            ProbeKey77 -> 77;
            ProbeKey78 -> 78;
            ProbeKey79 -> 79;
            ProbeKey80 -> 80;
            ProbeKey81 -> 81;
            ProbeKey82 -> 82;
            ProbeKey83 -> 83;
            ProbeKey84 -> 84;
            ProbeKey85 -> 85;
            ProbeKey86 -> 86;
            ProbeKey87 -> 87;
            ProbeKey88 -> 88;
            ProbeKey89 -> 89;
            ProbeKey90 -> 90;
            ProbeKey91 -> 91;
            ProbeKey92 -> 92;
            ProbeKey93 -> 93;
            ProbeKey94 -> 94;
            ProbeKey95 -> 95;
            ProbeKey96 -> 96;
            ProbeKey97 -> 97;
            ProbeKey98 -> 98;
            ProbeKey99 -> 99;
            ProbeKey100 -> 100;
            ProbeKey101 -> 101;
            ProbeKey102 -> 102;
            ProbeKey103 -> 103;
            ProbeKey104 -> 104;
            ProbeKey105 -> 105;
            ProbeKey106 -> 106;
            ProbeKey107 -> 107;
            ProbeKey108 -> 108;
            ProbeKey109 -> 109;
            ProbeKey110 -> 110;
            ProbeKey111 -> 111;
            ProbeKey112 -> 112;
            ProbeKey113 -> 113;
            ProbeKey114 -> 114;
            ProbeKey115 -> 115;
            ProbeKey116 -> 116;
            ProbeKey117 -> 117;
            ProbeKey118 -> 118;
            ProbeKey119 -> 119;
            ProbeKey120 -> 120;
            ProbeKey121 -> 121;
            ProbeKey122 -> 122;
            ProbeKey123 -> 123;
            ProbeKey124 -> 124;
            ProbeKey125 -> 125;
            ProbeKey126 -> 126;
            ProbeKey127 -> 127;
            ProbeKey128 -> 128;
            ProbeKey129 -> 129;
            ProbeKey130 -> 130;
            ProbeKey131 -> 131;
            ProbeKey132 -> 132;
            ProbeKey133 -> 133;
            ProbeKey134 -> 134;
            ProbeKey135 -> 135;
            ProbeKey136 -> 136;
            ProbeKey137 -> 137;
            ProbeKey138 -> 138;
            ProbeKey139 -> 139;
            ProbeKey140 -> 140;
            ProbeKey141 -> 141;
            ProbeKey142 -> 142;
            ProbeKey143 -> 143;
            ProbeKey144 -> 144;
            ProbeKey145 -> 145;
            ProbeKey146 -> 146;
            ProbeKey147 -> 147;
            ProbeKey148 -> 148;
            ProbeKey149 -> 149;
            ProbeKey150 -> 150;
            ProbeKey151 -> 151;
            ProbeKey152 -> 152;
            ProbeKey153 -> 153;
            ProbeKey154 -> 154;
            ProbeKey155 -> 155;
            ProbeKey156 -> 156;
            ProbeKey157 -> 157;
            ProbeKey158 -> 158;
            ProbeKey159 -> 159;
            ProbeKey160 -> 160;
            ProbeKey161 -> 161;
            ProbeKey162 -> 162;
            ProbeKey163 -> 163;
            ProbeKey164 -> 164;
            ProbeKey165 -> 165;
            ProbeKey166 -> 166;
            ProbeKey167 -> 167;
            ProbeKey168 -> 168;
            ProbeKey169 -> 169;
            ProbeKey170 -> 170;
            ProbeKey171 -> 171;
            ProbeKey172 -> 172;
            ProbeKey173 -> 173;
            ProbeKey174 -> 174;
            ProbeKey175 -> 175;
            ProbeKey176 -> 176;
            ProbeKey177 -> 177;
            ProbeKey178 -> 178;
            ProbeKey179 -> 179;
            ProbeKey180 -> 180;
            ProbeKey181 -> 181;
            ProbeKey182 -> 182;
            ProbeKey183 -> 183;
            ProbeKey184 -> 184;
            ProbeKey185 -> 185;
            ProbeKey186 -> 186;
            ProbeKey187 -> 187;
            ProbeKey188 -> 188;
            ProbeKey189 -> 189;
            ProbeKey190 -> 190;
            ProbeKey191 -> 191;
            ProbeKey192 -> 192;
            ProbeKey193 -> 193;
            ProbeKey194 -> 194;
            ProbeKey195 -> 195;
            ProbeKey196 -> 196;
            ProbeKey197 -> 197;
            ProbeKey198 -> 198;
            ProbeKey199 -> 199;
            ProbeKey200 -> 200;
            ProbeKey201 -> 201;
            ProbeKey202 -> 202;
            ProbeKey203 -> 203;
            ProbeKey204 -> 204;
            ProbeKey205 -> 205;
            ProbeKey206 -> 206;
            ProbeKey207 -> 207;
            ProbeKey208 -> 208;
            ProbeKey209 -> 209;
            ProbeKey210 -> 210;
            ProbeKey211 -> 211;
            ProbeKey212 -> 212;
            ProbeKey213 -> 213;
            ProbeKey214 -> 214;
            ProbeKey215 -> 215;
            ProbeKey216 -> 216;
            ProbeKey217 -> 217;
            ProbeKey218 -> 218;
            ProbeKey219 -> 219;
            ProbeKey220 -> 220;
            ProbeKey221 -> 221;
            ProbeKey222 -> 222;
            ProbeKey223 -> 223;
            ProbeKey224 -> 224;
            ProbeKey225 -> 225;
            ProbeKey226 -> 226;
            ProbeKey227 -> 227;
            ProbeKey228 -> 228;
            ProbeKey229 -> 229;
            ProbeKey230 -> 230;
            ProbeKey231 -> 231;
            ProbeKey232 -> 232;
            ProbeKey233 -> 233;
            ProbeKey234 -> 234;
            ProbeKey235 -> 235;
            ProbeKey236 -> 236;
            ProbeKey237 -> 237;
            ProbeKey238 -> 238;
            ProbeKey239 -> 239;
            ProbeKey240 -> 240;
            // 241 is the highest position, and each number from 0 up is used once. Two keys
            // sharing a number would decode the same name and would collide in any map keyed by
            // getIndex, as in ProbeResultsLambda, where the later entry replaces the earlier one.
            ProbeKey241 -> 241;
        }
    }

    // Decodes this key's name from the encoded name table.
    fun decodeName(): String =
        String(decoder.decode(EncodedNames.names[getIndex()]), Charsets.UTF_8)

    /**
     * Holds state shared by all keys, so there is one decoder rather than one per instance.
     */
    companion object {

        // lazy with only an initializer uses the synchronized mode, so DecoderFactory runs at most
        // once even when several threads reach decodeName first at the same time. If it throws,
        // the exception goes to that caller, and the next access runs the initializer again.
        private val decoder: Decoder by lazy(DecoderFactory)

    }

}
