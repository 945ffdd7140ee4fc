/*
 * Rebuilds the permissions screen's single argument from a Bundle and fails when it is absent.
 */
package io.quabevan.login.ui.permissions

import android.os.Bundle
import androidx.navigation.NavArgs
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource

/** Navigation arguments of AuthPermissionsFragment: the flow that opened it. */
data class AuthPermissionsFragmentArgs(
    val source: CodeVerificationSource,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthPermissionsFragmentArgs {
            // The class loader is set first so the Bundle can read back a value whose class
            // belongs to the app.
            bundle.setClassLoader(AuthPermissionsFragmentArgs::class.java.classLoader)
            // A missing key or a stored null both throw IllegalArgumentException. A value of
            // another type fails the cast with ClassCastException.
            val source = bundle.get("source") as CodeVerificationSource?
                ?: throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            return AuthPermissionsFragmentArgs(source)
        }
    }
}
