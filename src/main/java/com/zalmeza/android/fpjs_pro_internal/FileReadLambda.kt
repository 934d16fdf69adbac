/*
 * On invoke, reads fileName under storage.path into SafeSuccess bytes, or
 * SafeFailure(FileNotFoundException) when missing.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.io.File
import java.io.FileNotFoundException

class FileReadLambda(
    val storage: StorageDir,
    val fileName: String,
) : () -> Any {

    override fun invoke(): Any {
        // storage.path!! throws when path is null.
        val file = File("${storage.path!!}/$fileName")
        return if (!file.exists()) {
            SafeFailure(FileNotFoundException())
        } else {
            SafeSuccess(file.readBytes())
        }
    }
}
