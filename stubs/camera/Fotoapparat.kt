// Stand-in of the Fotoapparat camera library (not served here; a device's camera): the called members only.
// It opens no camera: start / stop and the flash asked are kept, and the preview frames are those that a test's
// own call to Fotoapparat.preview shows to the started cameras.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.view.CameraRenderer

class Fotoapparat private constructor(private val frameProcessor: FrameProcessor?) {
    @Volatile var isStarted = false
        private set
    @Volatile var flash: Flash = Flash.AUTO
        private set

    fun start() {
        isStarted = true
        started += this
    }

    fun stop() {
        isStarted = false
        started -= this
    }

    fun updateConfiguration(configuration: UpdateConfiguration) {
        configuration.flash?.invoke(Flash.entries)?.let { flash = it }
    }

    class Builder internal constructor(private val context: Context) {
        fun into(renderer: CameraRenderer) = this
        fun lensPosition(selector: (Iterable<LensPosition>) -> LensPosition?) = this
        fun focusMode(selector: (Iterable<FocusMode>) -> FocusMode?) = this
        fun flash(selector: (Iterable<Flash>) -> Flash?) = this
        private var processor: FrameProcessor? = null
        fun frameProcessor(processor: FrameProcessor) = apply { this.processor = processor }
        fun previewResolution(selector: (Iterable<Resolution>) -> Resolution?) = this
        fun build() = Fotoapparat(processor)
    }

    companion object {
        private val started = java.util.concurrent.CopyOnWriteArraySet<Fotoapparat>()

        fun with(context: Context) = Builder(context)

        /** What the started cameras' preview shows next (a test's own call): each frame processor gets [frame]. */
        fun preview(frame: io.fotoapparat.preview.Frame) = started.forEach { it.frameProcessor?.process(frame) }
    }
}
