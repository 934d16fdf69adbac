package com.zalmeza.android.fpjs_pro_internal

import android.media.MediaDrm
import android.os.Build
import java.security.MessageDigest
import java.util.UUID

class WidevineIdProvider {

    companion object {

        // Hashes the Widevine device unique id with SHA-256.
        @JvmStatic
        fun getDeviceId(provider: WidevineIdProvider): String {
            val uuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            val wvDrm = MediaDrm(uuid)
            // Exceptions from MediaDrm are not caught here and reach the caller; the session is
            // released either way.
            val widevineId = try {
                wvDrm.getPropertyByteArray("deviceUniqueId")
            } finally {
                if (Build.VERSION.SDK_INT >= 28) {
                    wvDrm.release()
                } else {
                    wvDrm.release()
                }
            }

            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(widevineId)
            val digest = messageDigest.digest()

            // Each byte prints as two lowercase hex digits (-1 gives "ff"), so the 32-byte SHA-256
            // digest yields a 64-character string.
            return digest.joinToString("") { "%02x".format(it) }
        }
    }
}
