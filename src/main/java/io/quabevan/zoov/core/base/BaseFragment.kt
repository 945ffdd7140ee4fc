/*
 * Base class for fragments that logs each navigation destination when its view is created. It
 * shows error and success messages through the host activity. It also offers a Bluetooth enable
 * flow. askBluetoothEnable waits until the fragment is resumed, requests the Bluetooth runtime
 * permissions on Android 12 and above, and stops if they are refused. Otherwise it starts the
 * system enable-Bluetooth screen, whose result comes back to onActivityResult under
 * REQUEST_CODE_ENABLE_BLUETOOTH.
 */
package io.quabevan.zoov.core.base

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.requestMissingPermissions

abstract class BaseFragment : Fragment() {

    companion object {
        const val REQUEST_CODE_ENABLE_BLUETOOTH = 103
    }

    /// Bluetooth relative functions
    private suspend fun requestMissingBluetoothPermissions(): Result<Unit> {
        // Check only for android version 12 or above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            // Below Android 12 there are no runtime Bluetooth permissions to ask for, so this
            // counts as granted.
            return Result.success(Unit)
        }

        val permissionList = mutableListOf<String>()
        permissionList.addAll(listOf(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN,))

        // Request Bluetooth permissions
        return requestMissingPermissions(permissionList.toTypedArray())
    }

    /**
     * The coroutine is suspended whenever the fragment drops below RESUMED and is cancelled with
     * the lifecycle, so the permission prompt and intent only start in the foreground.
     */
    fun askBluetoothEnable() = lifecycleScope.launchWhenResumed {
        requestMissingBluetoothPermissions() // Fails if not granted
            .onFailure { throwable ->
                ZoovLog.BLE.e("Bluetooth permissions not granted", throwable)
                // Returns from the whole coroutine, not just the lambda, so the enable intent is
                // never started without permissions.
                return@launchWhenResumed
            }

        ZoovLog.BLE.i("Asking user to enable Bluetooth")
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        startActivityForResult(enableBtIntent, REQUEST_CODE_ENABLE_BLUETOOTH)
    }

    /**
     * Print fragment name when launched
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findNavController throws if the fragment is not inside a navigation host. A destination
        // without a label logs as "null".
        ZoovLog.APP_NAV.i("${findNavController().currentDestination?.label} fragment view created")
    }

    /**
     * Display a message warning
     */
    fun showErrorMessage(message: String) = activity?.let { context ->
        MessageUtils.showErrorMessage(context, message)
    }

    /**
     * Display a message success
     */
    fun showSuccessMessage(message: String) = activity?.let { context ->
        MessageUtils.showSuccessMessage(context, message)
    }

}
