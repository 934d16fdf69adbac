/*
 * Describes one ad request: a placement id, extra query parameters and targeting keywords. Builder
 * collects these, starting with the display size in dp, and build() hands its own map and list to
 * the new AdRequest. getUri later turns them into the emitter's ad.js URL. The parcel constructor
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.gemius.sdk.adocean.internal.communication;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.gemius.sdk.Config;
import com.gemius.sdk.adocean.AdOceanConfig;
import com.gemius.sdk.internal.utils.CollectionUtils;
import com.gemius.sdk.internal.utils.DisplayUtils;
import com.gemius.sdk.internal.utils.Size;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AdRequest implements Parcelable {

    public static final Creator<AdRequest> CREATOR = new Creator<AdRequest>() {
        @Override
        public AdRequest createFromParcel(Parcel in) {
            return new AdRequest(in);
        }

        @Override
        public AdRequest[] newArray(int size) {
            return new AdRequest[size];
        }
    };

    public final String placementId;
    public final Map<String, String> params;
    public final List<String> keywords;

    /**
     * Must mirror writeToParcel: the id, the entry count, that many key/value pairs, then the
     * keyword list.
     */
    public AdRequest(Parcel in) {
        placementId = in.readString();
        //params
        int size = in.readInt();
        params = new HashMap<>(size);
        for(int i = 0; i < size; i++) {
            String key = in.readString();
            String val = in.readString();
            params.put(key, val);
        }

        keywords = in.createStringArrayList();
    }

    /**
     * Takes the builder's own map and list, not copies, so changes made through the builder after
     * build() still reach this request.
     */
    public AdRequest(Builder builder) {
        placementId = builder.getPlacementId();
        params = builder.getParams();
        keywords = builder.getKeywords();
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Returns null when no emitter host is configured, which AdJsonHttpRequest reports as an
     * error. rand goes into the path, so rand 42 gives a path ending in "_42/ad.js". Builder
     * params come first in the query, followed by id, key and the fixed SDK flags.
     */
    public Uri getUri(long rand) {
        final Uri emitterHostUri = AdOceanConfig.getEmitterHostUri();
        if(emitterHostUri == null) {
            return null;
        }
        final Uri.Builder uriBuilder = emitterHostUri.buildUpon();

        uriBuilder.appendEncodedPath("_" + rand + "/ad.js");

        for(Map.Entry<String,String> entry : params.entrySet()) {
            uriBuilder.appendQueryParameter(entry.getKey(),entry.getValue());
        }

        uriBuilder.appendQueryParameter("id", placementId);
        // Keywords are joined with commas into one value, so ["a", "b"] is sent as the single key
        // parameter a,b.
        uriBuilder.appendQueryParameter("key", CollectionUtils.joinToString(keywords, ","));

        uriBuilder.appendQueryParameter("aousetimestamp", "1")
                .appendQueryParameter("aocodetype", "5000")
                .appendQueryParameter("aoissdkmobile", "1");

        // nc=1 is added only when cookies are disabled in the SDK config.
        if(!Config.cookiesEnabled()) {
            uriBuilder.appendQueryParameter("nc", "1");
        }

        return uriBuilder.build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(placementId);
        //params
        int size = params.size();
        dest.writeInt(size);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

        dest.writeStringList(keywords);
    }

    public static class Builder {
        /**
         * setCustomRequestParam refuses these names, since getUri appends id and key itself.
         */
        public final Set<String> reservedKeys = new HashSet<String>(Arrays.asList("id", "key"));

        public final Map<String, String> params = new HashMap<>();
        public String placementId;
        public List<String> keywords = new LinkedList<>();

        public Builder(Context context) {
            // x and y start as the display width and height in dp; later putParam calls can
            // overwrite them or remove them.
            Size displaySize = DisplayUtils.getDisplaySize(context, DisplayUtils.Unit.DP);
            params.put("x", String.valueOf(displaySize.getWidth()));
            params.put("y", String.valueOf(displaySize.getHeight()));
        }

        private String getPlacementId() {
            return placementId;
        }
        private Map<String, String> getParams() {
            return params;
        }
        private List<String> getKeywords() {
            return keywords;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        /**
         * @param key   Adserver param name.
         * @param value Value of adserver param. The query builder URL-encodes it.
         */
        public void setCustomRequestParam(String key, String value) {
            // Reserved names are dropped without any exception.
            if(reservedKeys.contains(key)) {
                return;
            }
            putParam(key, value);
        }

        /**
         * @param variables Numerical variables as a map from variable name to its numerical value.
         */
        public void setNumericalVariables(Map<String, Long> variables) {
            if (variables == null) {
                throw new IllegalArgumentException(
                        "setNumericalVariables - null parameter");
            }

            for (Map.Entry<String, Long> e : variables.entrySet()) {
                putParam(e.getKey(), String.valueOf(e.getValue()));
            }
        }

        /**
         * @param variables Cluster numerical variables as a map from variable name to
         *                  cluster (list of variable integer values) .<br/>
         *                  The rule for cluster:<br/>
         *                  - positive values are summed into the 'ADD_' parameter<br/>
         *                  - other values are summed into the 'REM_' parameter<br/>
         *                  So for example:<br/>
         *                  50 will be translated to 2^(50-1)<br/>
         *                  -5000 will be translated to 2^(5000-1)<br/>
         */
        public void setClusterVariables(Map<String, List<Integer>> variables) {
            if (variables == null) {
                throw new IllegalArgumentException(
                        "setClusterVariables - null parameter");
            }

            for (Map.Entry<String, List<Integer>> e : variables.entrySet()) {
                // For key k with values [1, 3, -2], add is 2^0 + 2^2 = 5 and rem is 2^1 = 2. These
                // are sent as ADD_k=5.0 and REM_k=2.0, because the doubles are turned into text
                // directly. An empty list still sends 0.0 for both.
                double add = 0;
                double rem = 0;
                for (int val : e.getValue()) {
                    if (val > 0) {
                        add += Math.pow(2, val - 1);
                    } else {
                        rem += Math.pow(2, Math.abs(val) - 1);
                    }
                }
                putParam("ADD_" + e.getKey(), String.valueOf(add));
                putParam("REM_" + e.getKey(), String.valueOf(rem));
            }
        }

        /**
         * @param keywords The list of AdOcean targeting keywords for this specific ad unit.
         */
        public void setKeywords(List<String> keywords) {
            if(keywords == null) {
                throw new IllegalArgumentException("setKeywords - null parameter");
            }
            // The caller's list is kept as it is, so later changes to it show up in the request.
            this.keywords = keywords;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }

        public final void putParam(String key, String value) {
            // An empty or null key throws. An empty or null value removes the key instead of
            // storing it, which also lets callers take out the default x and y.
            if(TextUtils.isEmpty(key)) {
                throw new IllegalArgumentException("custom request parameter key is null or empty");
            }
            if(TextUtils.isEmpty(value)) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
    }
}
