/*
 * Base dialog fragment for QR code scanning. Subclasses supply a BaseScanLayout and a handler for
 * detected bike ids. On creation it checks Google Play services. If a Bluetooth adapter exists but
 * is off, it asks for the Bluetooth runtime permissions and then asks the user to turn Bluetooth
 * on. Once the view exists it sizes the overlay and shows automatic scan mode. It starts the
 * camera detector only after camera permission is held, and falls back to a settings prompt or
 * manual entry when permission is refused.
 */
package io.quabevan.zoov.qrcode

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.tbruyelle.rxpermissions2.RxPermissions

import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.hasPermission
import io.quabevan.zoov.core.utils.requestMissingPermissions
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseScanFragment : DialogFragment() {
    /**
     * Lazy, so the RxPermissions helper is built only when a camera request is actually needed.
     */
    private val rxPermissions = lazy { RxPermissions(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            baseScanLayout.computeOverlaySize(it)
        }

        showAutomaticScan()
        checkCameraPermission()
    }

    private fun checkPlayServices() {
        context?.let {
            val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it)

            // Any status other than SUCCESS leads to the resolution dialog from Google Play
            // services, shown only when one is returned.
            if (status != ConnectionResult.SUCCESS) {
                ZoovLog.QR_CODE.e("GOOGLE PLAY SERVICES UNAVAILABLE")
                val dialog = GoogleApiAvailability
                    .getInstance()
                    .getErrorDialog(
                        this,
                        status,
                        PLAY_SERVICES_RESOLUTION_REQUEST_CODE
                    )
                dialog?.show()
            }
        }
    }

    private fun showManualEntry() {
        baseScanLayout.showQrCodeManual()
    }

    private fun showAutomaticScan() {
        baseScanLayout.showQrCodeAutomatic()
    }

    private fun showCameraRationale() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_message_rationale_camera_title)
            .setMessage(R.string.error_message_rationale_camera_instruction)
            .setPositiveButton(R.string.error_message_rationale_camera_cta) { _, _ ->
                navigateToAppSettings()
            }
            .setOnCancelListener {
                // Cancelling the dialog switches to manual code entry instead of scanning.
                showManualEntry()
            }.create().show()
    }

    private fun navigateToAppSettings() {
        // Leaves the scan screen before opening settings. It pops the navigation back stack, or
        // finishes the hosting activity when there is nothing to pop.
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package URI points the settings screen at this app's details page.
        intent.data = Uri.fromParts("package", activity?.packageName, null)
        startActivity(intent)
    }

    private fun requestBluetoothEnable() {
        // onCreate calls this, and launchWhenResumed holds the permission and enable prompts until
        // the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            requestBluetoothPermissions().onFailure {
                ZoovLog.BLE.e("Bluetooth permissions not granted", it)
                // Without the permissions, the enable request is skipped entirely.
                return@launchWhenResumed
            }

            ZoovLog.BLE.i("Asking user to enable Bluetooth")
            startActivityForResult(
                Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                REQUEST_ENABLE_BLUETOOTH
            )
        }
    }

    @Suppress("MemberVisibilityCanBePrivate", "DEPRECATION")
    suspend fun requestBluetoothPermissions(): Result<Unit> {
        // Below Android 12, BLUETOOTH_CONNECT and BLUETOOTH_SCAN are not runtime permissions, so
        // success is returned without a prompt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // always granted
            return Result.success(Unit)
        }

        return requestMissingPermissions(
            arrayOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN
            )
        )
    }

    fun startScanner() {
        activity?.let {
            // The detector gets true only when a non-null id was read and the subclass's
            // onQrCodeDetected accepted it.
            baseScanLayout.startDetector(it, lifecycle) { bikeId -> bikeId != null && onQrCodeDetected(bikeId) }
        }
    }

    fun checkCameraPermission() {
        val context = requireContext()
        // Skips the prompt when camera permission is already granted.
        if (context.hasPermission(Manifest.permission.CAMERA)) {
            startScanner()
        } else {
            rxPermissions.value
                .requestEach(Manifest.permission.CAMERA)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { permission ->
                    if (permission.granted) {
                        startScanner()
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        requestCameraPermission(rxPermissions.value)
                    } else {
                        showCameraRationale()
                    }
                }
        }
    }

    private fun requestCameraPermission(permissions: RxPermissions) {
        permissions
            .requestEach(Manifest.permission.CAMERA)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { permission ->
                if (permission.granted) {
                    startScanner()
                } else {
                    // On this second request any denial ends in the rationale dialog, so the user
                    // is not asked in a loop.
                    showCameraRationale()
                }
            }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result for request code 10002 that is not RESULT_OK closes the scan screen by popping
        // the back stack.
        if (
            requestCode == 10002
            && resultCode != Activity.RESULT_OK
        ) {
            findNavController().popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkPlayServices()

        // Devices without a Bluetooth adapter give null here and never see the enable request.
        if (
            BluetoothAdapter.getDefaultAdapter() != null
            && !BluetoothAdapter.getDefaultAdapter().isEnabled
        ) {
            requestBluetoothEnable()
        }
    }

    /**
     * Subclasses can override these message helpers. They do nothing while the fragment has no
     * activity.
     */
    open fun showErrorMessage(message: String) = activity?.let {
        MessageUtils.showErrorMessage(it, message)
    }

    open fun showSuccessMessage(message: String) = activity?.let {
        MessageUtils.showSuccessMessage(it, message)
    }

    fun toggleTorch() {
        baseScanLayout.toggleTorch()
    }

    // Abstract so that every subclass must provide its BaseScanLayout.
    abstract val baseScanLayout: BaseScanLayout
    /**
     * Returns whether the scanned id was handled. startScanner passes this result back to the
     * detector.
     */
    abstract fun onQrCodeDetected(bikeId: Int): Boolean

    companion object {
        private const val PLAY_SERVICES_RESOLUTION_REQUEST_CODE = 9001
        private const val REQUEST_ENABLE_BLUETOOTH = 103
    }
}
