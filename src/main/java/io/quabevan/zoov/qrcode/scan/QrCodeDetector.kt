/*
 * Ties a back-camera preview to a QR-only barcode detector: frames from Fotoapparat go through
 * FrameToDetector into the BarcodeDetector, whose results reach QrCodeProcessor. The instance
 * observes the given lifecycle, so the camera starts on resume and stops on pause, and the
 * detector is released on destroy.
 */
package io.quabevan.zoov.qrcode.scan

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector

import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.selector.autoFlash
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.edof
import io.fotoapparat.selector.off
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.macro
import io.fotoapparat.selector.torch
import io.fotoapparat.view.CameraRenderer

/**
 * Complete manager for preview and qrcode scanner.
 */
class QrCodeDetector(
    ctx: Context,
    lifecycle: Lifecycle,
    cameraRenderer: CameraRenderer,
    urlStart: String
) : LifecycleObserver {

    val processor = QrCodeProcessor(urlStart)
    val barcodeDetector = BarcodeDetector.Builder(ctx).setBarcodeFormats(Barcode.QR_CODE).build()
    private val fotoapparat: Fotoapparat
    private var torchOn = false

    init {
        // Every detection batch this detector produces goes to the processor.
        barcodeDetector.setProcessor(processor)
        fotoapparat = Fotoapparat
            .with(ctx)
            .into(cameraRenderer)
            .lensPosition(back())
            .focusMode(firstAvailable(
                edof(),
                continuousFocusPicture(),
                autoFocus(),
                macro(),
                fixed()
            ))
            .flash(autoFlash())
            .frameProcessor(FrameToDetector(barcodeDetector))
            .previewResolution(highestResolution())
            .build()
        // A lifecycle that is already resumed replays its events to a new observer, so onResume
        // then starts the camera at once.
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        barcodeDetector.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        fotoapparat.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        fotoapparat.start()
    }

    /**
     * Only the local flag tracks the torch, and it starts off, so the first call requests torch
     * mode and the next one sets flash off, not back to auto.
     */
    fun toggleTorch() {
        fotoapparat.updateConfiguration(
            UpdateConfiguration.builder().flash(if (torchOn) off() else torch()).build()
        )
        torchOn = !torchOn
    }
}
