/*
 * Drives the location start-up flow for MainActivity: it checks or requests the location
 * permissions, checks the device location settings, and then asks the view model to start the
 * location listener. Permission results enter through handlePermissions, and settings results
 * through onLocationSettingsComplete and onActivityResult; each successful path ends in
 * startLocationListener. A declined permission is asked for once more, tracked by the shared
 * askAgainAllowed flag, and after that a dialog sends the user to the app's system settings.
 * softMode keeps the flow quiet: no permission request, no error message and no resolution dialog.
 */
package io.quabevan.zoov.service.map

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.core.content.ContextCompat

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task

import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel

class LocationEnabler(
    val activity: MainActivity,
    val viewModel: MainViewModel,
) {

    /**
     * Kept in the companion, so the single retry is shared by every LocationEnabler instance and
     * is not reset when a new one is built.
     */
    companion object {

        // whether a declined location permission may still be requested once more
        var askAgainAllowed = true
    }

    /**
     * When true, verifyAndAskPermission never requests permission, and handleSettingsFailure
     * returns before showing an error or a resolution dialog; the gpsSettingDecides shortcut still
     * applies.
     */
    var softMode = false

    /**
     * Handed to viewModel.initLocationListener each time the listener is started.
     */
    var initWithLastLocation = true

    /**
     * The dialog cannot be cancelled and has a single button, so the user can only leave it by
     * going to the app's system settings, after which the activity is finished.
     */
    fun showLocationRationaleDialog() {
        val dialog =
            AlertDialog.Builder(this.activity).apply {
                setTitle(R.string.error_message_rationale_location_title)
                setMessage(R.string.error_message_rationale_location_body)
                setCancelable(false)
                setPositiveButton(R.string.error_message_rationale_location_cta_positive) { _, _ ->
                    ZoovLog.LOCATION.i("Open app system settings to allow location permission")
                    this@LocationEnabler.openAppSettings()
                    this@LocationEnabler.activity.finish()
                }
            }.create()

        dialog.show()
        dialog.window?.setBackgroundDrawableResource(R.drawable.bg_round_purple_r10)
    }

    /**
     * Order matters: the gpsSettingDecides check runs before the softMode check, so a device whose
     * settings cannot be checked but whose GPS is on still starts listening. For example,
     * API_NOT_CONNECTED with GPS off falls through to the generic error message.
     */
    fun handleSettingsFailure(exception: Exception) {
        ZoovLog.LOCATION.e(exception, "Unable to check location status on settings")

        if (activity.gpsSettingDecides(exception)) {
            startLocationListener()
            return
        }

        if (softMode) {
            return
        }

        if (
            exception is ApiException &&
            exception.statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED
        ) {
            ZoovLog.LOCATION.i(
                "Location settings are not satisfied. " +
                    "But could be fixed by showing the user a dialog",
            )
            try {
                // An ApiException with RESOLUTION_REQUIRED that is not a ResolvableApiException
                // goes to the ClassCastException handler and is only logged.
                val resolvable = exception as ResolvableApiException
                this.activity.showErrorMessage(this.activity.getString(R.string.error_no_gps))
                // Shows the system dialog for changing the settings; its outcome is delivered to
                // the activity's result callback under request code 105.
                resolvable.startResolutionForResult(this.activity, 105)
            } catch (e: IntentSender.SendIntentException) {
                ZoovLog.LOCATION.e(e)
            } catch (e: ClassCastException) {
                ZoovLog.LOCATION.e(e)
            }
        } else {
            ZoovLog.LOCATION.e(exception)
            this.activity.showErrorMessage(this.activity.getString(R.string.error_no_gps))
        }
    }

    fun onLocationSettingsComplete(task: Task<*>) {
        // A failed task exposes its exception here, and reading its result would throw, so
        // failures are routed before the result is touched.
        task.exception?.let {
            handleSettingsFailure(it)
            return
        }

        try {
            val response = task.result as LocationSettingsResponse
            val states = response.locationSettingsStates

            ZoovLog.LOCATION.i("All location settings are satisfied, all good: ${states?.isLocationUsable}")

            // All location settings are satisfied. The client can initialize location
            // requests here.
            startLocationListener()
        } catch (e: ApiException) {
            handleSettingsFailure(e)
        }
    }

    fun startLocationListener() {
        ZoovLog.LOCATION.i("Permission verified: start location listener")

        // A SecurityException, such as one from a permission revoked since the check, is logged
        // and the listener stays stopped.
        try {
            this.viewModel.initLocationListener(initWithLastLocation)
        } catch (e: SecurityException) {
            ZoovLog.LOCATION.e(e)
        }
    }

    fun requestLocationPermission() {
        // Coarse and fine are asked for together; handlePermissions then needs every entry of the
        // result to be granted.
        this.activity.requestPermissionLocationLauncher.launch(
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ),
        )
    }

    /**
     * Example: {coarse=true, fine=false} on the first decline shows the error, asks again and
     * clears askAgainAllowed; the same result the next time opens the rationale dialog instead. A
     * fully granted map moves on to checkGpsSettings.
     */
    fun handlePermissions(permissions: Map<String, Boolean>) {
        ZoovLog.LOCATION.i("Location permission ${permissions.values}")

        // Both coarse and fine must be granted, so an approximate-only grant counts as declined.
        // An empty map (a cancelled request) counts as declined.
        if (permissions.isNotEmpty() && permissions.values.all { isGranted -> isGranted }) {
            ZoovLog.LOCATION.i("Location permission granted")

            checkGpsSettings()
        } else {
            ZoovLog.LOCATION.i("Location permission declined - ask again")

            if (askAgainAllowed) {
                ZoovLog.LOCATION.i("Location permission declined - ask again")

                this.activity.showErrorMessage(this.activity.getString(R.string.error_no_gps))
                requestLocationPermission()

                // Cleared after the second request is launched, so only one extra request is made
                // while the process lives.
                askAgainAllowed = false
            } else {
                ZoovLog.LOCATION.i("Location permission declined - unable to ask again")

                showLocationRationaleDialog()
            }
        }
    }

    fun openAppSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", this@LocationEnabler.activity.packageName, null)
            this@LocationEnabler.activity.startActivity(this)
        }
    }

    /**
     * On Android P and later, or when the GPS provider is off, the Play services settings client
     * checks for high-accuracy location and may offer a resolution; its answer arrives in
     * onLocationSettingsComplete.
     */
    fun checkGpsSettings() {
        val locManager = this.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // before Android P an enabled GPS provider is enough to start listening
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && locManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            ZoovLog.LOCATION.i("Location with GNSS enabled on phone settings (SDK < P)")

            startLocationListener()
        } else {
            ZoovLog.LOCATION.i("Check if GPS is enabled on phone settings, and try to enable it otherwise")

            // check GPS location is enabled
            val locationRequest = LocationRequest().apply { setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY) }
            val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
            val client = LocationServices.getSettingsClient(this.activity)
            val task = client.checkLocationSettings(builder.build())

            task.addOnCompleteListener { task2 ->
                onLocationSettingsComplete(task2)
            }
        }
    }

    /**
     * Takes no result, so it starts the listener whatever the user chose in the resolution dialog.
     */
    fun onActivityResult() {
        ZoovLog.LOCATION.i("Location settings callback")

        startLocationListener()
    }

    fun verifyAndAskPermission() {
        if (softMode) {
            ZoovLog.LOCATION.i("Check and try to start location updates without asking permission")
        } else {
            ZoovLog.LOCATION.i("Check and request location permission")
        }

        when {
            // Only fine location is checked, so a coarse-only grant takes the permission path, as
            // it does in handlePermissions.
            ContextCompat.checkSelfPermission(
                this.activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED -> {
                ZoovLog.LOCATION.i("Location permission granted")

                checkGpsSettings()
            }
            // No branch matches when permission is missing in softMode, so nothing happens.
            !softMode -> {
                ZoovLog.LOCATION.i("Request location permission")

                requestLocationPermission()
            }
        }
    }
}

/** A device without Play services' location API has no settings check: its GPS setting decides, as before P. */
fun Context.gpsSettingDecides(exception: Exception) =
    exception is ApiException &&
        exception.statusCode == CommonStatusCodes.API_NOT_CONNECTED &&
        (getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)
