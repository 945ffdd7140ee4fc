/*
 * Shares report images kept in the app cache's "images" folder through a FileProvider set up by
 * R.xml.filepaths. getImageUri creates a new empty .jpg there and returns both its content URI, to
 * hand to another app, and the File, to read it back; clear deletes what is in the folder. The
 * authority built here must match the one the provider is declared with, and filepaths must cover
 * that folder, or getUriForFile throws.
 */
package io.quabevan.zoov.core.utils.picture

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import io.quabevan.zoov.core.R
import java.io.File

class PictureFileProvider : FileProvider(R.xml.filepaths) {

    companion object {
        fun clear(context: Context) {
            val file = File(context.cacheDir, "images")
            if (file.exists()) {
                // listFiles gives null when the path cannot be listed, hence the safe call; failed
                // deletes are ignored.
                file.listFiles()?.forEach {
                    it.delete()
                }
            }
        }

        fun getImageUri(context: Context, text: String): Pair<Uri, File> {
            val directory = File(context.cacheDir, "images")
            // createTempFile throws if the folder is missing; mkdirs returns false harmlessly when
            // it already exists.
            directory.mkdirs()
            // A unique number is added between prefix and suffix, so calls with the same text
            // never overwrite each other.
            val file = File.createTempFile(
                "report_image_${text}_",
                ".jpg",
                directory,
            )
            val authority = context.packageName + ".fileprovider"
            val uri = getUriForFile(
                context,
                authority,
                file,
            )
            return Pair(uri, file)

        }
    }
}
