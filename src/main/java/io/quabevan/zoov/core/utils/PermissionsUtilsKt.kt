/*
 * Coroutine wrappers over RxPermissions for Fragment and FragmentActivity. A request suspends
 * until the combined result arrives and returns a Result that fails unless every permission was
 * granted. The requestMissingPermissions variants first check each permission against the context,
 * request only those not yet held, and succeed at once when none are missing.
 */
@file:JvmName("PermissionsUtilsKt")

package io.quabevan.zoov.core.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

// Requests all permissions together; the result is a failure unless every one was granted.
suspend fun RxPermissions.requestPermissions(permissions: List<String>) =
    suspendCancellableCoroutine<Result<Unit>> { cont ->
        requestEachCombined(*permissions.toTypedArray()).subscribe { permission ->
            if (permission.granted) cont.resume(Result.success(Unit))
            else cont.resume(Result.failure(Exception("At least one of $permissions was not granted")))
        }
    }

/**
 * Suspends until the rationale check emits, then resumes with that Boolean for the whole set of
 * permissions.
 */
suspend fun RxPermissions.coShouldShowRequestPermissionRationale(
    activity: FragmentActivity,
    permissions: List<String>
) = suspendCancellableCoroutine<Boolean> { cont ->
    shouldShowRequestPermissionRationale(
        activity,
        *permissions.toTypedArray()
    ).subscribe { cont.resume(it) }
}

suspend fun Fragment.requestPermissions(permissions: List<String>) =
    RxPermissions(this).requestPermissions(permissions)

suspend fun FragmentActivity.requestPermissions(permissions: List<String>) =
    RxPermissions(this).requestPermissions(permissions)

/**
 * The check runs against the host activity; requireActivity throws if the fragment is not
 * attached.
 */
suspend fun Fragment.canSystemAskForPermissionsAgain(permissions: List<String>): Boolean =
    RxPermissions(this).coShouldShowRequestPermissionRationale(requireActivity(), permissions)

fun Context.hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/**
 * An empty list yields true, since all over nothing holds.
 */
fun Context.hasPermissions(permissions: List<String>) =
    permissions.all(this::hasPermission)

suspend fun Fragment.requestMissingPermissions(permissions: Array<String>): Result<Unit> {
    // E.g. for [CAMERA, RECORD_AUDIO] with CAMERA already held, only RECORD_AUDIO is requested.
    val missingPermissions = permissions.filter { !requireContext().hasPermission(it) }

    // Skips the request entirely when everything is already held.
    if (missingPermissions.isEmpty()) return Result.success(Unit)

    return requestPermissions(missingPermissions)
}

suspend fun FragmentActivity.requestMissingPermissions(permissions: Array<String>): Result<Unit> {
    // Checks against the activity's baseContext rather than the activity itself.
    val missingPermissions = permissions.filter { !baseContext.hasPermission(it) }

    if (missingPermissions.isEmpty()) return Result.success(Unit)

    return requestPermissions(missingPermissions)
}

/**
 * Both List overloads convert to an array and delegate to the array version.
 */
suspend fun Fragment.requestMissingPermissions(permissions: List<String>): Result<Unit> =
    requestMissingPermissions(permissions.toTypedArray())

suspend fun FragmentActivity.requestMissingPermissions(permissions: List<String>): Result<Unit> =
    requestMissingPermissions(permissions.toTypedArray())
