package io.quabevan.zoov.core.utils.log

import android.content.Context
import java.io.File

object FileUtils {
    @JvmStatic /** Use in Android Java classes **/
    fun fileExists(context: Context, filename: String): Boolean {
        // getFileStreamPath rejects names that contain a path separator.
        return context.getFileStreamPath(filename).exists()
    }

    @JvmStatic /** Use in Android Java classes **/
    fun getInternalFile(context: Context, filename: String): File {
        // Only resolves the path; it never creates the file.
        return File(context.filesDir, filename)
    }
}
