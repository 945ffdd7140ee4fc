// Stand-in of Play Services Vision's barcode types (see Vision.kt).
package com.google.android.gms.vision.barcode

import android.content.Context
import android.graphics.Point
import android.util.SparseArray
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.decodeQr

class Barcode(@JvmField val displayValue: String?, @JvmField val cornerPoints: Array<Point>?) {
    companion object {
        const val QR_CODE = 256
    }
}

/** Finds the QR code of a frame when its formats include QR_CODE (the only format the app asks for). */
class BarcodeDetector private constructor(private val formats: Int) : Detector<Barcode>() {

    override fun detect(frame: Frame): SparseArray<Barcode> {
        val found = SparseArray<Barcode>()
        if (formats and Barcode.QR_CODE == 0 || frame.width * frame.height == 0) return found
        val luminance = ByteArray(frame.width * frame.height)
        frame.data.duplicate().apply { rewind() }.get(luminance)
        decodeQr(luminance, frame.width, frame.height)?.let { (text, points) -> found.put(0, Barcode(text, points)) }
        return found
    }

    class Builder(context: Context) {
        private var formats = 0

        fun setBarcodeFormats(formats: Int) = apply { this.formats = formats }

        fun build() = BarcodeDetector(formats)
    }
}
