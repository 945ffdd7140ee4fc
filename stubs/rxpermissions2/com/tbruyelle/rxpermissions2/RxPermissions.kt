// A stand-in of RxPermissions (com.tbruyelle.rxpermissions2) for local runs and tests (the library
// is not served here), over Android's own permission calls: permissions already granted are
// answered at once; the others are asked through a headless fragment, whose result is emitted.
// Only the members the app calls are here.
package com.tbruyelle.rxpermissions2

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable

class RxPermissions private constructor(
    private val context: () -> Context,
    private val activity: () -> Activity,
    private val fragmentManager: () -> FragmentManager,
) {
    constructor(activity: FragmentActivity) : this({ activity }, { activity }, { activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.requireContext() }, { fragment.requireActivity() }, { fragment.childFragmentManager })

    /**
     * Asks for all the permissions together and emits one combined Permission, then completes.
     * Must be subscribed on the main thread.
     */
    fun requestEachCombined(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context(), it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            emitter.onNext(Permission(permissions.joinToString(", "), granted = true))
            emitter.onComplete()
            return@create
        }
        val request = PermissionRequestFragment()
        request.permissions = missing.toTypedArray()
        request.onResult = { grants ->
            val activity = activity()
            emitter.onNext(
                Permission(
                    name = permissions.joinToString(", "),
                    granted = grants.all { it.value },
                    shouldShowRequestPermissionRationale = grants.any { (permission, granted) ->
                        !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                    },
                )
            )
            emitter.onComplete()
        }
        fragmentManager().beginTransaction().add(request, PermissionRequestFragment.TAG).commitAllowingStateLoss()
    }

    /** Asks for the permissions one after the other and emits one Permission for each, then completes. */
    fun requestEach(vararg permissions: String): Observable<Permission> =
        Observable.fromArray(*permissions).concatMap { requestEachCombined(it) }

    /**
     * Emits true when the system would show a rationale for every one of the permissions, i.e. it
     * can still ask for them; false otherwise (also for permissions never asked for).
     */
    fun shouldShowRequestPermissionRationale(activity: Activity, vararg permissions: String): Observable<Boolean> =
        Observable.just(permissions.all { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) })
}

/**
 * Headless fragment that asks for [permissions] once it is created, reports the grants to
 * [onResult] and removes itself.
 */
class PermissionRequestFragment : Fragment() {
    var permissions: Array<String> = emptyArray()
    var onResult: ((Map<String, Boolean>) -> Unit)? = null

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (onResult == null) {
            // Recreated without its caller: nobody waits for an answer.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        requestPermissions(permissions, REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != REQUEST_CODE) return
        // An interrupted request answers with empty arrays: everything asked counts as denied.
        val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }.toSet()
        val grants = this.permissions.associateWith { it in granted }
        val callback = onResult
        onResult = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        callback?.invoke(grants)
    }

    companion object {
        const val TAG = "RxPermissionsRequest"
        private const val REQUEST_CODE = 42
    }
}
