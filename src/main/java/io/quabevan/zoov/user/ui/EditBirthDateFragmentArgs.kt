package io.quabevan.zoov.user.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import java.util.Date

/**
 * Carries the current birth date (a Serializable Date, put by AccountHomeFragmentDirections). A null
 * date is allowed, but the key must always be present.
 */
data class EditBirthDateFragmentArgs(
    val birthDate: Date?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditBirthDateFragmentArgs {
            bundle.setClassLoader(EditBirthDateFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("birthDate")) {
                throw IllegalArgumentException("Required argument \"birthDate\" is missing and does not have an android:defaultValue")
            }
            return EditBirthDateFragmentArgs(bundle.getSerializable("birthDate") as Date?)
        }
    }
}
