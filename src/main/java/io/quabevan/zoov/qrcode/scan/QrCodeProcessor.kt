/*
 * Filters barcode detections by URL prefix and forwards matches to the handler set through
 * onUrlDetected; until one is set, the default handler accepts nothing. When the handler returns
 * true, further detections are ignored for one second.
 */
package io.quabevan.zoov.qrcode.scan

import android.graphics.Point

import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode

import io.quabevan.zoov.core.utils.log.ZoovLog

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class QrCodeProcessor(private val urlStart: String) : Detector.Processor<Barcode> {
    private var cooldownActive = false

    private fun startCooldown() {
        GlobalScope.launch {
            // After 1000 ms a background coroutine clears the flag, and detections are handled
            // again.
            delay(1000L)
            cooldownActive = false
        }
    }

    // Returns true when the URL is handled, which starts the cooldown
    private var urlHandler: (url: String, corners: Array<Point>) -> Boolean = { _, _ -> false }

    override fun receiveDetections(detections: Detector.Detections<Barcode>) {
        // Whole batches are dropped while the cooldown runs.
        if (cooldownActive) {
            return
        }

        val barcodes = detections.detectedItems
        (0 until barcodes.size()).forEach { index ->
            barcodes.keyAt(index)
            val barcode = barcodes.valueAt(index)
            val url = barcode.displayValue
            val corners = barcode.cornerPoints

            ZoovLog.QR_CODE.i("URL: $url")

            if (url!!.startsWith(urlStart)
                && urlHandler.invoke(url, corners!!)
            ) {
                cooldownActive = true
                startCooldown()
                // Returning here skips any remaining barcodes in the same batch.
                return
            }
        }
    }

    override fun release() {
    }

    fun onUrlDetected(handler: (url: String, corners: Array<Point>) -> Boolean) {
        urlHandler = handler
    }
}
