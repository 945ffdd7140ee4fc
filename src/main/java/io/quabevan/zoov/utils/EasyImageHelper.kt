/*
 * Returns the shared EasyImage builder: multiple picks, copies kept in a public gallery folder
 * named after the app, and a camera-and-gallery chooser with the parking-report pictures title.
 */
package io.quabevan.zoov.utils

import android.content.Context
import io.quabevan.zoov.R
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage

object EasyImageHelper {
    fun getDefaultBuilder(context: Context): EasyImage.Builder {
        return EasyImage.Builder(context).apply {
            allowMultiple(true)
            setCopyImagesToPublicGalleryFolder(true)
            setFolderName(context.getString(R.string.zoov_app_name))
            setChooserTitle(context.getString(R.string.report_parking_add_pictures_title))
            setChooserType(ChooserType.CAMERA_AND_GALLERY)
        }
    }
}
