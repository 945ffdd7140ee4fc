/*
 * Moves seven sign-up values (phone, email, sex, names, birth date, tracking consent) between a
 * typed object and the two containers that navigation uses: a Bundle and a SavedStateHandle. Each
 * to-method writes every property under a key equal to its name, and the matching from-method
 * reads those same keys back, so a key renamed on one side breaks the other. A missing key falls
 * back to the constructor default. A key that is present but holds null stays null for the
 * nullable fields but is rejected for sex. No state is shared: each call builds a new container or
 * a new instance.
 */
package io.quabevan.login.ui.address

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable
import java.util.Date

/**
 * The parameter defaults must match the else-branch fallbacks in both from-methods, or a missing
 * key would give a different value than a freshly built object.
 */
@StabilityInferred(parameters = 0)
data class AuthAddressFragmentArgs(
    val phoneNumber: String? = null,
    val email: String? = null,
    val sex: Sex = Sex.UNDEFINED,
    val firstName: String? = null,
    val lastName: String? = null,
    val birthDate: Date? = null,
    val isTrackingRegisterAccepted: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("email", this.email)
        // These class checks run at runtime against the unshown Sex type. If Sex is neither
        // Parcelable nor Serializable, "sex" is never written, and fromBundle then takes the
        // missing-key path and yields Sex.UNDEFINED.
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
            result.putParcelable("sex", this.sex as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
            result.putSerializable("sex", this.sex as Serializable?)
        }

        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        // java.util.Date implements Serializable but not Parcelable, so only the putSerializable
        // branch runs. A null birthDate is stored as a null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("birthDate", this.birthDate as Serializable?)
        }

        result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
        return result
    }

    /**
     * Uses the same keys and the same type dispatch as toBundle, so fromSavedStateHandle can read
     * the result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["phoneNumber"] = this.phoneNumber
        result["email"] = this.email
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
            result.set("sex", this.sex as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
            result.set("sex", this.sex as Serializable?)
        }

        result["firstName"] = this.firstName
        result["lastName"] = this.lastName
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("birthDate", this.birthDate as Serializable?)
        }

        result["isTrackingRegisterAccepted"] = this.isTrackingRegisterAccepted
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthAddressFragmentArgs {
            // The loader is set before any read so that Parcelable or Serializable values of app
            // classes are resolved with this class's loader when the bundle is unparcelled.
            bundle.classLoader = AuthAddressFragmentArgs::class.java.classLoader
            val phoneNumber =
                if (bundle.containsKey("phoneNumber")) bundle.getString("phoneNumber") else null
            val email = if (bundle.containsKey("email")) bundle.getString("email") else null
            val sex: Sex
            if (bundle.containsKey("sex")) {
                if (!Parcelable::class.java.isAssignableFrom(Sex::class.java) && !Serializable::class.java.isAssignableFrom(
                        Sex::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${Sex::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // A null stored under a present "sex" key throws. Only a missing key falls back to
                // Sex.UNDEFINED.
                sex = bundle["sex"] as Sex?
                    ?: throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value.")
            } else {
                sex = Sex.UNDEFINED
            }

            val firstName = if (bundle.containsKey("firstName")) bundle.getString("firstName") else null
            val lastName = if (bundle.containsKey("lastName")) bundle.getString("lastName") else null
            val birthDate: Date?
            if (bundle.containsKey("birthDate")) {
                if (!Parcelable::class.java.isAssignableFrom(Date::class.java) && !Serializable::class.java.isAssignableFrom(
                        Date::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${Date::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // Unlike sex, a stored null is accepted here and gives a null birthDate.
                birthDate = bundle["birthDate"] as Date?
            } else {
                birthDate = null
            }

            // Bundle.getBoolean returns false when the value under the key is not a Boolean, so a
            // mistyped entry reads as not accepted.
            val isTrackingRegisterAccepted =
                if (bundle.containsKey("isTrackingRegisterAccepted")) bundle.getBoolean("isTrackingRegisterAccepted") else false
            return AuthAddressFragmentArgs(phoneNumber, email, sex, firstName, lastName, birthDate, isTrackingRegisterAccepted)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthAddressFragmentArgs {
            val phoneNumber =
                if (savedStateHandle.contains("phoneNumber")) savedStateHandle.get<String>("phoneNumber") else null
            val email =
                if (savedStateHandle.contains("email")) savedStateHandle.get<String>("email") else null
            val sex: Sex
            if (savedStateHandle.contains("sex")) {
                if (!Parcelable::class.java.isAssignableFrom(Sex::class.java) && !Serializable::class.java.isAssignableFrom(
                        Sex::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${Sex::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // Like fromBundle, this throws on a stored null. The cast fails with
                // ClassCastException if the entry holds a non-Sex value.
                sex = savedStateHandle["sex"] as Sex?
                    ?: throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value")
            } else {
                sex = Sex.UNDEFINED
            }

            val firstName =
                if (savedStateHandle.contains("firstName")) savedStateHandle.get<String>("firstName") else null
            val lastName =
                if (savedStateHandle.contains("lastName")) savedStateHandle.get<String>("lastName") else null
            val birthDate: Date?
            if (savedStateHandle.contains("birthDate")) {
                if (!Parcelable::class.java.isAssignableFrom(Date::class.java) && !Serializable::class.java.isAssignableFrom(
                        Date::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        "${Date::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                birthDate = savedStateHandle["birthDate"] as Date?
            } else {
                birthDate = null
            }

            // Unlike fromBundle, a null stored under this present key throws instead of reading as
            // false.
            val isTrackingRegisterAccepted =
                if (savedStateHandle.contains("isTrackingRegisterAccepted")) savedStateHandle.get<Boolean>(
                    "isTrackingRegisterAccepted"
                ) ?: throw IllegalArgumentException(
                    "Argument \"isTrackingRegisterAccepted\" of type boolean does not support null values"
                ) else false
            return AuthAddressFragmentArgs(phoneNumber, email, sex, firstName, lastName, birthDate, isTrackingRegisterAccepted)
        }
    }
}
