// Stand-in of Fotoapparat's preview frame types (see Fotoapparat.kt).
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)

fun interface FrameProcessor {
    fun process(frame: Frame)
}
