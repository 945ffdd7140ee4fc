/*
 * Runs a scan screen that hands a bike id back to its caller in the result intent under
 * "extra_bike_id". onCreate sets the view binding, asks for the camera permission, checks Google
 * Play services, puts the scan layout in automatic mode and builds a pager of a scan page and an
 * optional manual page. The id arrives by one of two paths: the detector callback, which starts
 * only once the permission is granted, or the view model's bikeId LiveData. Both set RESULT_OK and
 * finish. The binding must be assigned in onCreate before any getBinding call, because the lazy
 * delegates read it once and keep it.
 */
package eu.sylazo.scan

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import eu.sylazo.scan.databinding.ActivityScanBinding
import eu.sylazo.scan.view.FragmentPairingManual
import eu.sylazo.scan.view.FragmentPairingScan
import eu.sylazo.scan.view.QrCodeViewModel

import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.network.model.recovery.isMechanical
import io.quabevan.zoov.qrcode.BaseScanLayout

class ScanActivity : AppCompatActivity() {

    private var binding: ActivityScanBinding? = null

    /**
     * The lazy value is computed on first access and then cached. If it is read before onCreate
     * assigns binding, binding!! throws.
     */
    private val bindingDelegate: Lazy<ActivityScanBinding> = lazy {
        binding!!
    }

    /**
     * Resolved through getBinding, so it has the same rule: it must not be read before onCreate
     * has set the binding.
     */
    private val scanLayoutDelegate = lazy {
        getBinding().baseScanLayout
    }

    private val viewModelDelegate = viewModels<QrCodeViewModel>()

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * AndroidX requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { perms -> onPermissionsResult(perms) }

    private val scanLayout: BaseScanLayout
        get() = scanLayoutDelegate.value

    fun getBinding(): ActivityScanBinding = bindingDelegate.value

    private val viewModel: QrCodeViewModel
        get() = viewModelDelegate.value

    private fun onLeftLabelClick(view: View?) {
        getBinding().viewPager.setCurrentItem(0, true)
    }

    private fun onRightLabelClick(view: View?) {
        getBinding().viewPager.setCurrentItem(1, true)
    }

    private fun onFlashLightClick(view: View?) {
        scanLayout.toggleTorch()
    }

    private fun onCloseClick(view: View?) {
        finish()
    }

    /**
     * Only CAMERA is requested, so any denied entry, or none (a cancelled request), means no
     * camera. The user then gets the rationale instead of the detector.
     */
    private fun onPermissionsResult(perms: Map<String, Boolean>) {
        if (perms.isEmpty() || perms.values.any { !it }) {
            showCameraRationale()
        } else {
            // initialize detector after permissions granted
            scanLayout.startDetector(this, lifecycle) { bikeId ->
                setResult(
                    RESULT_OK,
                    Intent().putExtra("extra_bike_id", bikeId)
                )
                // setResult runs before finish, so the caller receives the bike id with RESULT_OK.
                finish()
                true
            }
        }
    }

    fun showCameraRationale() {
        AlertDialog.Builder(this).setTitle(R.string.error_message_rationale_camera_title)
            .setMessage(R.string.error_message_rationale_camera_instruction)
            .setPositiveButton(R.string.error_message_rationale_camera_cta) { dialog, which ->
                openAppSettings()
            }
            .setOnCancelListener {
                // Cancelling the dialog, for example with back or a tap outside, switches to
                // manual QR entry. The positive button only opens the app's settings page.
                scanLayout.showQrCodeManual()
            }
            .create()
            .show()
    }

    fun checkGooglePlayServices() {
        val errorId = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)

        // Any code other than SUCCESS is logged. getErrorDialog may return null when the error has
        // no user fix, so the dialog is shown only if one exists.
        if (errorId != ConnectionResult.SUCCESS) {
            ZoovLog.QR_CODE.e("GOOGLE PLAY SERVICES UNAVAILABLE")
            val errorDialog =
                GoogleApiAvailability.getInstance().getErrorDialog(this, errorId, REQUEST_CODE_HANDLE_GMS)

            errorDialog?.show()
        }
    }

    fun showBattery(chargePercentage: Int) {
        with(getBinding().dataBike) {
            // For example, 42 shows "42%". The separator and distance are hidden, so only the
            // battery is displayed.
            battery.text = "$chargePercentage%"
            battery.visibility = View.VISIBLE
            separator.visibility = View.GONE
            distance.visibility = View.GONE
            batteryView.setBattery(chargePercentage)
            batteryView.visibility = View.VISIBLE
        }
    }

    fun showPreferredBike(bike: Vehicle) {
        val number = bike.id
        getBinding().dataBike.bikeTitle.text = getString(R.string.rfid_2_bike, number)

        // If stateOfCharge is null, the battery views keep whatever state the layout gives them.
        bike.stateOfCharge?.let { showBattery(it.toInt()) }

        // Mechanical bikes hide the info block. Other bikes show it.
        getBinding().dataBike.bikeInfo.visibility = if (bike.isMechanical) GONE else VISIBLE
    }

    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's own package name opens this app's system details
        // screen.
        val uri = Uri.fromParts("package", packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private class PairingPagerAdapter(fa: FragmentActivity, private val manualEnabled: Boolean) :
        FragmentStateAdapter(fa) {

        override fun getItemCount(): Int {
            // With manual entry disabled there is only one page, so position 1 is never requested.
            // createFragment returns the manual page for any position other than 0.
            return if (manualEnabled) 2 else 1
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) FragmentPairingScan() else FragmentPairingManual()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScanBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // QR CODE DETECTOR
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))

        checkGooglePlayServices()

        scanLayout.computeOverlaySize(this)

        scanLayout.showQrCodeAutomatic()

        // The second path to a result. Observing with this activity as owner ties delivery to its
        // lifecycle, and each emitted id ends the screen with RESULT_OK.
        viewModel.bikeId.observe(
            this
        ) { bikeId ->
            setResult(
                RESULT_OK,
                Intent().putExtra("extra_bike_id", bikeId)
            )
            finish()
        }

        // The value defaults to true both when the extra is missing and when the intent is null.
        val isManualScanEnabled: Boolean = intent?.getBooleanExtra("extra_is_manual_scan_enabled", true) ?: true

        getBinding().viewPager.adapter = PairingPagerAdapter(this, isManualScanEnabled)

        getBinding().viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Page 0 is the scan page. There the right label (go to manual) and the torch
                // button show and the left label hides. Page 1 reverses the labels and hides the
                // torch. The middle text changes to match the page.
                if (isManualScanEnabled) {
                    val showScan = position == 0
                    getBinding().leftLabel.visibility = if (showScan) GONE else VISIBLE
                    getBinding().rightLabel.visibility = if (showScan) VISIBLE else GONE
                    getBinding().imageViewFlashLight.visibility =
                        if (showScan) VISIBLE else GONE
                    getBinding().middleLabel.setText(
                        if (showScan) R.string.scan_manual_cta_scan else R.string.scan_manual_cta_manual
                    )
                } else {
                    // With a single page there is nothing to switch to, so the labels and the dot
                    // are all hidden.
                    getBinding().leftLabel.visibility = GONE
                    getBinding().rightLabel.visibility = GONE
                    getBinding().middleLabel.visibility = GONE
                    getBinding().dot.visibility = GONE
                }
            }
        })

        // The left label scrolls smoothly to page 0 and the right label to page 1. These pages
        // line up with the visibility rules in onPageSelected.
        getBinding().leftLabel.setOnClickListener(this::onLeftLabelClick)
        getBinding().rightLabel.setOnClickListener(this::onRightLabelClick)
        getBinding().imageViewFlashLight.setOnClickListener(this::onFlashLightClick)
        getBinding().imageViewClose.setOnClickListener(this::onCloseClick)

        // When a vehicle is passed in, the bike card is shown as the preferred bike: the pause
        // group is hidden and the preferred label is shown.
        intent?.getParcelableExtra<Vehicle>("extra_vehicle")?.let { bike ->
            showPreferredBike(bike)

            getBinding().dataBike.root.visibility = View.VISIBLE
            getBinding().dataBike.groupPause.visibility = View.GONE
            getBinding().dataBike.preferredLabel.visibility = View.VISIBLE
        }
    }

    fun showErrorMessage(message: String) {
        MessageUtils.showErrorMessage(this, message)
    }

    fun showSuccessMessage(message: String) {
        MessageUtils.showSuccessMessage(this, message)
    }

    companion object {
        /**
         * Passed as the request code when the Play services error dialog is built.
         */
        @Deprecated("Do not use")
        const val REQUEST_CODE_HANDLE_GMS = 9001
    }
}
