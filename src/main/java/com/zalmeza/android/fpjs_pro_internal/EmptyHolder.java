/*
 * An empty final class that declares no fields or methods.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class EmptyHolder {
}
