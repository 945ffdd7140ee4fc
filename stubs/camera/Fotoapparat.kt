// Stand-in of the Fotoapparat camera library (not served here; a device's camera): the called members only.
// It opens no camera and hands no preview frame to the frame processor: start / stop and the flash asked
// are kept.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.view.CameraRenderer

class Fotoapparat private constructor() {
    @Volatile var isStarted = false
        private set
    @Volatile var flash: Flash = Flash.AUTO
        private set

    fun start() {
        isStarted = true
    }

    fun stop() {
        isStarted = false
    }

    fun updateConfiguration(configuration: UpdateConfiguration) {
        configuration.flash?.invoke(Flash.entries)?.let { flash = it }
    }

    class Builder internal constructor(private val context: Context) {
        fun into(renderer: CameraRenderer) = this
        fun lensPosition(selector: (Iterable<LensPosition>) -> LensPosition?) = this
        fun focusMode(selector: (Iterable<FocusMode>) -> FocusMode?) = this
        fun flash(selector: (Iterable<Flash>) -> Flash?) = this
        fun frameProcessor(processor: FrameProcessor) = this
        fun previewResolution(selector: (Iterable<Resolution>) -> Resolution?) = this
        fun build() = Fotoapparat()
    }

    companion object {
        fun with(context: Context) = Builder(context)
    }
}
