/*
 * Holds the single shared instance of this ProbeKey subtype in INSTANCE.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class SingletonTypeOne extends ProbeKey {
    public static final SingletonTypeOne INSTANCE = new SingletonTypeOne();
}
