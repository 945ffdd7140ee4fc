// Stand-in of the EasyImage picker library (pl.aprilapps:easyimage, not served here), written from
// the app's calls: only the members the app calls. It opens Android's own picker (a chooser of the
// gallery's GET_CONTENT and the camera's IMAGE_CAPTURE) and copies what comes back into a file of
// the app's cache, handed to the caller as a MediaFile.
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import java.io.File

enum class ChooserType { CAMERA_AND_GALLERY, CAMERA_AND_DOCUMENTS }

enum class MediaSource { GALLERY, DOCUMENTS, CAMERA_IMAGE, CHOOSER }

/** A picked image: where it came from and the local copy the app reads. */
class MediaFile(val uri: Uri, val file: File)

class EasyImage private constructor(private val builder: Builder) {

    interface Callbacks {
        fun onImagePickerError(error: Throwable, source: MediaSource)
        fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)
        fun onCanceled(source: MediaSource)
    }

    /** Keeps the picker's state across the caller's recreation. */
    interface EasyImageStateHandler {
        fun saveEasyImageState(state: Bundle?)
        fun restoreEasyImageState(): Bundle
    }

    class Builder(internal val context: Context) {
        internal var allowMultiple = false
        internal var folderName = "EasyImage"
        internal var chooserTitle = ""
        internal var chooserType = ChooserType.CAMERA_AND_GALLERY
        internal var stateHandler: EasyImageStateHandler? = null

        fun allowMultiple(allow: Boolean) = apply { allowMultiple = allow }
        /** Copies always stay in the app's cache here. */
        fun setCopyImagesToPublicGalleryFolder(copy: Boolean) = this
        fun setFolderName(name: String) = apply { folderName = name }
        fun setChooserTitle(title: String) = apply { chooserTitle = title }
        fun setChooserType(type: ChooserType) = apply { chooserType = type }
        fun setStateHandler(handler: EasyImageStateHandler) = apply { stateHandler = handler }
        fun build() = EasyImage(this)
    }

    /** The gallery (or documents) and the camera, in one chooser. */
    fun openChooser(fragment: Fragment) {
        val pick = Intent(if (builder.chooserType == ChooserType.CAMERA_AND_GALLERY) Intent.ACTION_GET_CONTENT else Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.allowMultiple)
        val chooser = Intent.createChooser(pick, builder.chooserTitle)
            .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        start(fragment, chooser, MediaSource.CHOOSER)
    }

    fun openCameraForImage(fragment: Fragment) = start(fragment, Intent(MediaStore.ACTION_IMAGE_CAPTURE), MediaSource.CAMERA_IMAGE)

    private fun start(fragment: Fragment, intent: Intent, source: MediaSource) {
        builder.stateHandler?.saveEasyImageState(Bundle().apply { putString(KEY_SOURCE, source.name) })
        @Suppress("DEPRECATION")
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    /** Answers [callbacks] for a result of this picker; other results are left alone. */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: Activity, callbacks: Callbacks) {
        if (requestCode != REQUEST_CODE) return
        val source = builder.stateHandler?.restoreEasyImageState()?.getString(KEY_SOURCE)
            ?.let { MediaSource.valueOf(it) } ?: MediaSource.CHOOSER
        if (resultCode != Activity.RESULT_OK) return callbacks.onCanceled(source)
        try {
            val clip = data?.clipData
            val uris = when {
                clip != null -> (0 until clip.itemCount).map { clip.getItemAt(it).uri }
                data?.data != null -> listOf(data.data!!)
                else -> emptyList()
            }
            val files = if (uris.isNotEmpty()) {
                uris.map { MediaFile(it, copy(activity, it)) }
            } else {
                @Suppress("DEPRECATION")
                val thumbnail = data?.extras?.get("data") as? Bitmap ?: throw IllegalStateException("the picker returned no image")
                val file = newFile(activity)
                file.outputStream().use { thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                listOf(MediaFile(Uri.fromFile(file), file))
            }
            callbacks.onMediaFilesPicked(files.toTypedArray(), if (uris.isEmpty()) MediaSource.CAMERA_IMAGE else MediaSource.GALLERY)
        } catch (e: Exception) {
            callbacks.onImagePickerError(e, source)
        }
    }

    private fun newFile(context: Context): File =
        File(File(context.cacheDir, builder.folderName).apply { mkdirs() }, "IMG_${System.nanoTime()}.jpg")

    private fun copy(context: Context, uri: Uri): File {
        val file = newFile(context)
        (context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("cannot read $uri")).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    private companion object {
        const val REQUEST_CODE = 0x3a11
        const val KEY_SOURCE = "easyimage.source"
    }
}
