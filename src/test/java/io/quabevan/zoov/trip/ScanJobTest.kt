package io.quabevan.zoov.trip

import android.Manifest
import android.app.Activity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import eu.sylazo.scan.ScanActivity
import io.fotoapparat.Fotoapparat
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.Frame
import io.libraries.actions.Actions
import io.quabevan.zoov.AppStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The scanner's camera path: a QR code shown to the camera gives the bike's id (the typed code: TripJobTest). */
@RunWith(RobolectricTestRunner::class)
class ScanJobTest {

    /** A camera preview frame (NV21, 320x320) that shows a QR code of [text]. */
    private fun qrFrame(text: String): Frame {
        val size = 320
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        val nv21 = ByteArray(size * size * 3 / 2) { 128.toByte() }
        for (y in 0 until size) for (x in 0 until size) nv21[y * size + x] = if (code[x, y]) 0 else 255.toByte()
        return Frame(Resolution(size, size), nv21, 0)
    }

    private fun openScanner(): ScanActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scanner = Robolectric.buildActivity(ScanActivity::class.java, Actions.openScanIntent(app).setClass(app, ScanActivity::class.java)).setup().get()
        AppStart.runUntil(500)
        return scanner
    }

    @Test
    fun aBikesQrCodeShownToTheCameraReturnsItsIdAndAForeignCodeDoesNot() {
        val app = RuntimeEnvironment.getApplication()
        val scanner = openScanner()

        // A code that is not a bike's: a message, and the scanner stays open.
        Fotoapparat.preview(qrFrame("https://example.org/menu"))
        AppStart.runUntil(500) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(io.quabevan.zoov.qrcode.R.string.error_pairing_wrong_qr), ShadowToast.getTextOfLatestToast())
        assertFalse(scanner.isFinishing)

        // After the scanner's one-second pause, the bike's code: its id goes back to the caller.
        Thread.sleep(1_100)
        Fotoapparat.preview(qrFrame("https://example.org/app?lang=en&bike_id=123456"))
        assertTrue("scanner done", AppStart.runUntil(2_000) { scanner.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)
        assertEquals(123456, shadowOf(scanner).resultIntent.getIntExtra("extra_bike_id", 0))
    }

    @Test
    fun aBikesCodeWithItsKeyInCapitalsGivesItsId() {
        val scanner = openScanner()
        Fotoapparat.preview(qrFrame("https://example.org/app?BIKE_ID=123456"))
        assertTrue("scanner done", AppStart.runUntil(2_000) { scanner.isFinishing })
        assertEquals(123456, shadowOf(scanner).resultIntent.getIntExtra("extra_bike_id", 0))
    }
}
