// Stand-in for com.gemius.sdk (Gemius/AdOcean SDK), which no registry serves here: the SDK's global settings; this one does nothing.
package com.gemius.sdk;

/**
 * Global SDK settings; accepted and ignored.
 */
public final class Config {

    private Config() {
    }

    public static void setLoggingEnabled(boolean enabled) {
    }
}
