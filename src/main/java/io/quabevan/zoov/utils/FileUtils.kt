/*
 * Resolves bare names in the app's internal files directory; getInternalFile only builds the path
 * and creates nothing on disk.
 */
package io.quabevan.zoov.utils

import android.content.Context
import java.io.File
import kotlin.jvm.JvmStatic

object FileUtils {
    @JvmStatic
    fun fileExists(context: Context, filename: String): Boolean {
        val file = context.getFileStreamPath(filename)
        return file.exists()
    }

    @JvmStatic
    fun getInternalFile(context: Context, filename: String): File = File(context.filesDir, filename)
}
