// Stand-in for com.gemius.sdk.adocean (Gemius/AdOcean SDK), which no registry serves here: the ad settings; this one does nothing.
package com.gemius.sdk.adocean;

/**
 * Ad settings; accepted and ignored.
 */
public final class AdOceanConfig {

    private AdOceanConfig() {
    }

    public static void setEmitterHost(String host) {
    }
}
