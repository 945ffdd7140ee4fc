/*
 * Returns an image-picker builder preset for several images from camera or gallery, kept out of
 * the public gallery, with its folder name and chooser title read from string resources; callers
 * can still change it before building.
 */
package io.quabevan.zoov.zendesk.utils

import android.content.Context
import io.quabevan.zoov.zendesk.R
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.EasyImage

object EasyImageHelper {

    fun getDefaultBuilder(context: Context): EasyImage.Builder {
        return EasyImage.Builder(context).apply {
            allowMultiple(true)
            setCopyImagesToPublicGalleryFolder(false)
            setFolderName(context.getString(R.string.zoov_app_name))
            setChooserTitle(context.getString(R.string.report_parking_add_pictures_title))
            setChooserType(ChooserType.CAMERA_AND_GALLERY)
        }
    }
}
