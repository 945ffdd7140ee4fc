/*
 * Bridges camera preview frames to a vision Detector: each frame's NV21 bytes are wrapped with an
 * increasing id and the current uptime, then passed to receiveFrame.
 */
package io.quabevan.zoov.qrcode.scan

import android.graphics.ImageFormat
import android.os.SystemClock

import com.google.android.gms.vision.Detector

import io.fotoapparat.preview.Frame
import io.fotoapparat.preview.FrameProcessor

import java.nio.ByteBuffer

class FrameToDetector<T> (private val detector: Detector<T>) : FrameProcessor {
    private var frameId = 0

    override fun process(frame: Frame) {
        try {
            detector.receiveFrame(com.google.android.gms.vision.Frame.Builder()
                .setId(frameId++)
                .setTimestampMillis(SystemClock.elapsedRealtime())
                .setImageData(ByteBuffer.wrap(frame.image), frame.size.width, frame.size.height, ImageFormat.NV21)
                .setRotation((frame.rotation + 180) % 360 / 90)
                .build())
        } catch (e: Throwable) {
            // A failure is printed and dropped, so one bad frame does not stop later ones.
            e.printStackTrace()
        }
    }
}
