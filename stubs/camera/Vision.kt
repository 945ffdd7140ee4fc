// Stand-in of Play Services Vision's barcode detector (its decoder is a module of Google Play services on the device,
// which this machine has not): the called members only. A frame's luminance plane (NV21) is decoded by ZXing (served).
package com.google.android.gms.vision

import android.graphics.Point
import android.util.SparseArray
import java.nio.ByteBuffer

class Frame private constructor(val data: ByteBuffer, val width: Int, val height: Int) {
    class Builder {
        private var data: ByteBuffer = ByteBuffer.allocate(0)
        private var width = 0
        private var height = 0

        fun setId(id: Int) = this
        fun setTimestampMillis(millis: Long) = this
        fun setRotation(rotation: Int) = this
        fun setImageData(data: ByteBuffer, width: Int, height: Int, format: Int) = apply {
            this.data = data
            this.width = width
            this.height = height
        }

        fun build() = Frame(data, width, height)
    }
}

abstract class Detector<T> {
    private var processor: Processor<T>? = null

    val isOperational: Boolean get() = true

    abstract fun detect(frame: Frame): SparseArray<T>

    fun setProcessor(processor: Processor<T>) {
        this.processor = processor
    }

    /** Every frame's detections, none included, go to the processor. */
    fun receiveFrame(frame: Frame) {
        processor?.receiveDetections(Detections(detect(frame)))
    }

    open fun release() {
        processor?.release()
        processor = null
    }

    class Detections<T>(val detectedItems: SparseArray<T>)

    interface Processor<T> {
        fun release()
        fun receiveDetections(detections: Detections<T>)
    }
}

/** Decodes [luminance] (width x height bytes, as the Y plane of NV21) with ZXing: the text and the finder points. */
internal fun decodeQr(luminance: ByteArray, width: Int, height: Int): Pair<String, Array<Point>>? = try {
    val source = com.google.zxing.PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
    val result = com.google.zxing.qrcode.QRCodeReader().decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source)))
    result.text to result.resultPoints.map { Point(it.x.toInt(), it.y.toInt()) }.toTypedArray()
} catch (e: com.google.zxing.ReaderException) {
    null
}
