/*
 * Walks a map screen from location permission through device location settings to starting
 * location updates in the view model. verifyAndAskPermission is the entry point: with fine
 * location granted it goes to checkGpsSettings, otherwise it requests permission or, in soft mode,
 * shows a dialog leading to app settings. checkGpsSettings either starts the listener directly or
 * has Play services check the settings, and that result starts the listener, shows an error or
 * launches a resolution dialog. The resolution result returns to the activity under
 * REQUEST_CODE_ENABLE_GPS, and onActivityResult then starts the listener.
 */
package io.quabevan.zoov.map.location

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.Service
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.tbruyelle.rxpermissions2.RxPermissions
import io.quabevan.zoov.core.utils.hasPermission
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.R
import io.quabevan.zoov.map.base.BaseMapActivity
import io.quabevan.zoov.map.base.BaseMapViewModel
import io.quabevan.zoov.service.map.gpsSettingDecides
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LocationEnabler(private val activity: BaseMapActivity, private val mapViewModel: BaseMapViewModel) {

    /**
     * When true, no permission prompt appears, missing permission goes straight to the settings
     * dialog, and a settings failure shows no message or resolution.
     */
    var softMode: Boolean = false
    /**
     * Passed on to the listener; when true the last known location is posted before live updates
     * begin.
     */
    var initWithLastLocation: Boolean = true

    private fun showLocationRationaleDialog() {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
        // The dialog cannot be dismissed with back or an outside touch and offers only the
        // settings button.
        dialogBuilder
                .setTitle(R.string.error_message_rationale_location_title)
                .setMessage(R.string.error_message_rationale_location_body)
                .setCancelable(false)
                .setPositiveButton(R.string.error_message_rationale_location_cta_positive) { _: DialogInterface?, _: Int ->
                    ZoovLog.LOCATION.i("Open app system settings to allow location permission")
                    openAppSettings()
                }

        val dialog: Dialog = dialogBuilder.create()
        dialog.show()
    }

    private fun handleSettingsFailure(exception: Exception) {
        ZoovLog.LOCATION.e(exception, "Unable to check location status on settings")

        // When gpsSettingDecides returns true the failure is set aside and the listener starts
        // anyway; this runs before the soft-mode return, so it also applies in soft mode.
        if (activity.gpsSettingDecides(exception)) {
            startLocationListener()
            return
        }

        if (softMode) return

        // Only RESOLUTION_REQUIRED can be fixed by the system dialog launched below.
        if (exception is ApiException && exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            ZoovLog.LOCATION.i("Location settings are not satisfied. But could be fixed by showing the user a dialog")
            try {
                // If this cast fails, nothing is shown and the error is only logged; if the launch
                // fails, the message has already appeared but no dialog follows.
                val resultRequest = exception as ResolvableApiException
                activity.showErrorMessage(activity.getString(R.string.error_no_gps))
                resultRequest.startResolutionForResult(activity, BaseMapActivity.REQUEST_CODE_ENABLE_GPS)
                return
            } catch (e: IntentSender.SendIntentException) {
                ZoovLog.LOCATION.e(e)
            } catch (e: ClassCastException) {
                ZoovLog.LOCATION.e(e)
            }
        } else {
            ZoovLog.LOCATION.e(exception)
            activity.showErrorMessage(activity.getString(R.string.error_no_gps))
        }
    }

    private fun handleSettingsResult(it: Task<*>) {
        val exception: Exception? = it.exception
        // A failed task carries its exception here, and reading the result of a failed task
        // throws, so the failure path returns first.
        if (exception != null) {
            handleSettingsFailure(exception)
            return
        }
        try {
            val response = it.result as LocationSettingsResponse
            val state = response.locationSettingsStates
            ZoovLog.LOCATION.i("All location settings are satisfied, all good: " + state?.isLocationUsable)
            startLocationListener()
        } catch (e: ApiException) {
            handleSettingsFailure(e)
        }
    }

    private fun startLocationListener() {
        ZoovLog.LOCATION.i("Permission verified: start location listener")
        // initLocationListener needs a location permission; if it is missing, the
        // SecurityException is logged and no updates start.
        try {
            mapViewModel.initLocationListener(initWithLastLocation, activity)
        } catch (e: SecurityException) {
            ZoovLog.LOCATION.e(e)
        }
    }

    private fun requestLocationPermission() {
        // requestEachCombined emits one combined result for both permissions: granted only when
        // both are granted, with the rationale flag set when either may still be asked.
        val observable = RxPermissions(activity).requestEachCombined(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        observable.subscribe { permission ->
            if (permission.granted) {
                ZoovLog.LOCATION.i("Location permission granted")
                checkGpsSettings()
            } else {
                // Declined but still askable: show the message and ask again, repeating until
                // granted or permanently denied. A permanent denial shows the settings dialog.
                if (permission.shouldShowRequestPermissionRationale) {
                    ZoovLog.LOCATION.i("Location permission declined - ask again")
                    activity.showErrorMessage(activity.getString(R.string.error_no_gps))
                    requestLocationPermission()
                } else {
                    ZoovLog.LOCATION.i("Location permission declined - unable to ask again")
                    showLocationRationaleDialog()
                }
            }
        }
    }

    private fun openAppSettings() {
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package URI with this app's name opens its system details page, where the user can
        // grant location.
        val uri: Uri = Uri.fromParts("package", activity.packageName, null)
        i.data = uri
        activity.startActivity(i)
    }

    fun checkGpsSettings() {
        val manager = activity.getSystemService(Service.LOCATION_SERVICE) as LocationManager

        // Below Android 9 an enabled GPS provider is enough to start; from Android 9 on, or below
        // 9 with GPS off, Play services checks the settings for a high-accuracy request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ZoovLog.LOCATION.i("Location with GNSS enabled on phone settings (SDK < P)")
            startLocationListener()
        } else {
            ZoovLog.LOCATION.i("Check if GPS is enabled on phone settings, and try to enable it otherwise")

            val locationRequest = LocationRequest()
            @Suppress("DEPRECATION")
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(locationRequest)

            val client = LocationServices.getSettingsClient(activity)
            val task = client.checkLocationSettings(builder.build())
            // The completion listener runs on the main thread, so handleSettingsResult can show
            // dialogs directly.
            task.addOnCompleteListener { handleSettingsResult(it) }
        }
    }

    /**
     * Settings are not checked again here, so the listener starts even if the user declined to
     * enable location.
     */
    fun onActivityResult() {
        ZoovLog.LOCATION.i("Location settings callback")
        startLocationListener()
    }

    fun verifyAndAskPermission() {
        if (softMode) ZoovLog.LOCATION.i("Check and try to start location updates without asking permission")
        else ZoovLog.LOCATION.i("Check and request location permission")

        // Only fine location is checked, so a user holding coarse location alone takes the request
        // or dialog path.
        if (activity.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ZoovLog.LOCATION.i("Location permission granted")
            checkGpsSettings()
        } else {
            // The rationale flag is false both before the first ever request and after a permanent
            // denial, so the request result tells them apart; soft mode goes to the settings dialog.
            if (!softMode) {
                ZoovLog.LOCATION.i("Request location permission")
                requestLocationPermission()
            } else {
                ZoovLog.LOCATION.i("Location permission declined - unable to ask again")
                showLocationRationaleDialog()
            }
        }
    }
}
