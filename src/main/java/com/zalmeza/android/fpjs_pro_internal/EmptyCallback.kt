/*
 * A shared no-op () -> Unit callback that simply returns Unit.
 */
package com.zalmeza.android.fpjs_pro_internal

object EmptyCallback : () -> Unit {
    override fun invoke(): Unit = Unit
}
