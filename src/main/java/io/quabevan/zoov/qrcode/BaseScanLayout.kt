/*
 * Hosts the QR scan screen: it inflates its own layout on first use, shows or hides the camera
 * section for automatic or manual mode, and wires a QrCodeDetector to that section's camera view.
 * startDetector must run before toggleTorch, because the detector is only assigned there and
 * reading it earlier throws. Detected URLs arrive off the UI thread and are handed to the caller's
 * callback on the UI thread. computeOverlaySize only measures the usable window size and logs it.
 */
package io.quabevan.zoov.qrcode

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import android.widget.FrameLayout
import android.widget.Toast

import androidx.lifecycle.Lifecycle

import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.qrcode.R
import io.quabevan.zoov.qrcode.databinding.LayoutBaseScanBinding
import io.quabevan.zoov.qrcode.databinding.LayoutScanCameraBinding
import io.quabevan.zoov.qrcode.scan.QrCodeDetector
import io.quabevan.zoov.utils.HapticFeedbackHelper
import io.quabevan.zoov.qrcode.utils.ParserUtils
import io.quabevan.zoov.qrcode.utils.isGesturalNavigationMode

class BaseScanLayout : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflating with attachToParent true adds the layout as this view's child, and that happens on
     * the first read of binding or bindingAuto.
     */
    internal val binding: LayoutBaseScanBinding by lazy {
        LayoutBaseScanBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }
    private val bindingAuto: LayoutScanCameraBinding by lazy { binding.layoutAutomatic }

    private lateinit var detector: QrCodeDetector

    /**
     * Compute QrCode overlay size and log it
     */
    fun computeOverlaySize(activity: Activity) {
        val width: Int
        val height: Int
        // Window metrics exist from API 30 on; older releases take the size from the decor view or
        // the default display instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ZoovLog.UI.i("Init QrCode scan with new API")
            val wm = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics: WindowMetrics = wm.currentWindowMetrics
            // Whole window bounds, insets included
            val bounds: Rect = metrics.bounds
            val windowWidth = bounds.width()
            val windowHeight = bounds.height()
            val insets: WindowInsets = metrics.windowInsets
            // Left plus right of the navigation bars and display cutouts together, subtracted from
            // the full window width below.
            val insetsWidth = insets.getInsets(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            ).run { right + left }
            val insetsHeight = insets.getInsets(
                WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
            ).run { top + bottom }
            // For example, 1080 by 2400 bounds with an 80 px top cutout and a 126 px bottom
            // navigation bar give 1080 by 2194.
            val realSize = Size(windowWidth - insetsWidth, windowHeight - insetsHeight)
            width = realSize.width
            height = realSize.height
        } else if (activity.isGesturalNavigationMode()) {
            ZoovLog.UI.i("Init QrCode scan with Gestural navigation")
            width = activity.window.decorView.width
            height = activity.window.decorView.height
        } else {
            ZoovLog.UI.i("Init QrCode scan with Legacy navigation")
            val size = Point()
            activity.windowManager.defaultDisplay.getSize(size)
            width = size.x
            height = size.y
        }
        ZoovLog.UI.i("QrCode scan size : $width on $height")
    }

    /**
     * Set QrCode automatic
     * Permet d'utiliser la caméra pour détecter les QrCodes
     */
    fun showQrCodeAutomatic() {
        // A visible camera section means automatic, camera-based scanning.
        bindingAuto.root.visibility = View.VISIBLE
    }

    /**
     * Set QrCode manual
     * Il est impossible d'utiliser la caméra pour détecter les QrCodes
     */
    fun showQrCodeManual() {
        // GONE hides the camera section and frees the space it took in the layout.
        bindingAuto.root.visibility = View.GONE
    }

    /**
     * Start QrCode detector
     */
    fun startDetector(activity: Activity, lifecycle: Lifecycle, onQrCodeDetected: (bikeId: Int?) -> Boolean) {
        // Each call builds a new detector on the camera view and stores it for toggleTorch.
        detector = QrCodeDetector(context, lifecycle, bindingAuto.cameraView, "")
        if (!detector.barcodeDetector.isOperational) {
            ZoovLog.QR_CODE.e("BarcodeDetector not operational")
        }

        // The processor calls this from the detection thread, so the check and the UI work are
        // posted to the UI thread.
        detector.processor.onUrlDetected { url, _ ->
            activity.runOnUiThread {
                if (ParserUtils.isZoovQrCode(url)) {
                    val bikeId = ParserUtils.getBikeId(url)
                    ZoovLog.QR_CODE.i("QrCode detected on auto mode: $bikeId")
                    // The haptic confirmation runs only for codes ParserUtils accepts; any other
                    // code shows a short error toast instead.
                    binding.root.performHapticFeedback(HapticFeedbackHelper.CONFIRM)
                    onQrCodeDetected(bikeId)
                } else {
                    Toast.makeText(context, R.string.error_pairing_wrong_qr, Toast.LENGTH_SHORT).show()
                }
            }
            // Returning true right after posting, before the UI work runs, makes the processor
            // start its one-second cooldown for every forwarded URL, so a wrong code toasts at
            // most about once a second.
            true
        }
    }

    /**
     * Toggle torch
     */
    fun toggleTorch() = detector.toggleTorch()
}
