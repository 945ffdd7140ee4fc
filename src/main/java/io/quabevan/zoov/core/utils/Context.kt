/*
 * Provides Context extensions for resolving theme colours, starting activities, reading the app's
 * version, converting dp to pixels, opening URIs and checking Bluetooth readiness.
 * redirectToPlayStore and CustomTabs build on handleUri, which starts an ACTION_VIEW intent and
 * does not check first whether any activity can handle it.
 */
package io.quabevan.zoov.core.utils

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.pm.PackageInfoCompat
import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlin.math.roundToInt

@ColorInt
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The Boolean result of resolveAttribute is ignored, so an attribute that cannot be resolved
    // returns whatever data typedValue already held, which is 0 for a fresh TypedValue.
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * The activity is started only when resolveActivity finds a handler; otherwise the problem is
 * logged and no exception reaches the caller.
 */
fun Context.safeStartActivity(intent: Intent) {
    if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
    } else {
        ZoovLog.APP_NAV.e(IllegalStateException("No activity can resolve this intent $intent"))
    }
}

/**
 * PackageInfoCompat combines the major and minor version codes into one Long.
 */
@Throws(PackageManager.NameNotFoundException::class)
fun Context.getVersionCode(): Long = packageManager
    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    .let(PackageInfoCompat::getLongVersionCode)

/**
 * versionName can be null, in which case orEmpty gives "".
 */
fun Context.getVersionName(): String = packageManager
    .getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    .versionName.orEmpty()

/** Property form of getVersionName, used by some callers. */
val Context.versionName: String
    /**
     * The JvmName is needed because this getter would otherwise compile to
     * getVersionName(Context), the same JVM signature as the function above.
     */
    @JvmName("versionNameOf") get() = getVersionName()

fun Context.dip(value: Int): Int = dp(value).roundToInt()
fun Context.dp(value: Int): Float = dp(value.toFloat())
fun Context.dip(value: Float): Int = dp(value).roundToInt()
/**
 * The value is scaled by the display density; at a density of 2.0, dp(8) gives 16f, and dip(1.3f)
 * at 1.5 gives 1.95, which rounds to 2.
 */
fun Context.dp(value: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    value,
    resources.displayMetrics,
)

fun Context.redirectToPlayStore() {
    try {
        // If no app handles the market scheme, startActivity throws ActivityNotFoundException and
        // the web URL is tried instead; an exception from the fallback is not caught.
        handleUri("market://details?id=$packageName")
    } catch (e: ActivityNotFoundException) {
        handleUri("https://play.google.com/store/apps/details?id=$packageName")
    }
}

fun Context.handleUri(uri: String) {
    startActivity(Intent(Intent.ACTION_VIEW).apply{data = Uri.parse(uri)})
}

fun Context.hasBLEActivatedAndAuthorized():Boolean{
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val bluetoothAdapter: BluetoothAdapter? =
            BluetoothAdapter.getDefaultAdapter()
        // On API 31 and later, this is true when the adapter is enabled and the hasPermissions
        // check passes. It is also true when there is no adapter at all (isEnabled is null) and
        // that check passes.
        if(bluetoothAdapter?.isEnabled == true && hasPermissions(listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN))){
            true
        }else bluetoothAdapter?.isEnabled == null && hasPermissions(listOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN))
    } else {
        val bluetoothAdapter: BluetoothAdapter? =
            BluetoothAdapter.getDefaultAdapter()
        // Below API 31 no permission is checked, so the result is true when the adapter is enabled
        // or when there is no adapter.
        if(bluetoothAdapter?.isEnabled == true){
            true
        }else bluetoothAdapter?.isEnabled == null
    }
}
