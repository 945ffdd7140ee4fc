/*
 * Builds the two navigation actions that leave the address screen and pass the registration data
 * collected so far to either a second-identifier screen or a confirmation-code screen. Callers use
 * the companion factory functions, which return private NavDirections classes. The navigation
 * library reads each action's actionId and arguments to perform the move. Each class writes its
 * fields into a fresh Bundle under fixed string keys that the destination must read by the same
 * names, and equality and hashing cover every field.
 */
package io.quabevan.login.ui.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quabevan.login.R
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable
import java.util.Date

class AuthAddressFragmentDirections {
    companion object {
        /**
         * Every parameter has a default, so calling this with no arguments gives a direction whose
         * Bundle holds null strings, null addressPlace and birthDate, Sex.UNDEFINED, and false for
         * the tracking flag.
         */
        fun actionAuthSecondIdentifierFragment(
            phoneNumber: String? = null,
            addressPlace: Place? = null,
            email: String? = null,
            sex: Sex = Sex.UNDEFINED,
            firstName: String? = null,
            lastName: String? = null,
            birthDate: Date? = null,
            isTrackingRegisterAccepted: Boolean = false
        ): NavDirections =
            ActionAuthSecondIdentifierFragment(
                phoneNumber = phoneNumber,
                addressPlace = addressPlace,
                email = email,
                sex = sex,
                firstName = firstName,
                lastName = lastName,
                birthDate = birthDate,
                isTrackingRegisterAccepted = isTrackingRegisterAccepted
            )

        /**
         * Only source, codeSendMillis and isTrackingRegisterAccepted are required. The parameter
         * order differs from the other factory, and the named arguments in the constructor call
         * keep each value on its matching field.
         */
        fun actionAuthConfirmationCodeFragment(
            source: CodeVerificationSource,
            codeSendMillis: Long,
            isTrackingRegisterAccepted: Boolean,
            addressPlace: Place? = null,
            sex: Sex = Sex.UNDEFINED,
            firstName: String? = null,
            lastName: String? = null,
            email: String? = null,
            phoneNumber: String? = null,
            birthDate: Date? = null
        ): NavDirections =
            ActionAuthConfirmationCodeFragment(
                source = source,
                codeSendMillis = codeSendMillis,
                isTrackingRegisterAccepted = isTrackingRegisterAccepted,
                addressPlace = addressPlace,
                sex = sex,
                firstName = firstName,
                lastName = lastName,
                email = email,
                phoneNumber = phoneNumber,
                birthDate = birthDate
            )
    }

    private class ActionAuthSecondIdentifierFragment constructor(
        val phoneNumber: String?,
        val addressPlace: Place?,
        val email: String?,
        val sex: Sex,
        val firstName: String?,
        val lastName: String?,
        val birthDate: Date?,
        val isTrackingRegisterAccepted: Boolean
    ) : NavDirections {
        /**
         * Must match an action id declared in the navigation graph for the current destination, or
         * the navigation call cannot resolve it.
         */
        override val actionId: Int
            get() = R.id.action_authSecondIdentifierFragment

        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                // A new Bundle is built on every read of arguments, so changes a caller makes to a
                // returned Bundle do not carry over to later reads.
                val result = Bundle()
                result.putString("phoneNumber", this.phoneNumber)
                // The check runs on the declared class, not on the value, so the same branch is
                // taken on every call. If Place were neither Parcelable nor Serializable, the
                // addressPlace key would not be written at all.
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    // The nullable cast lets a null addressPlace be stored as a null entry instead
                    // of failing the cast.
                    result.putParcelable("addressPlace", this.addressPlace as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putSerializable("addressPlace", this.addressPlace as Serializable?)
                }
                result.putString("email", this.email)
                if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
                    // sex is non-null, so the cast is non-nullable and the key is always present
                    // when one branch matches.
                    result.putParcelable("sex", this.sex as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
                    result.putSerializable("sex", this.sex as Serializable)
                }
                result.putString("firstName", this.firstName)
                result.putString("lastName", this.lastName)
                // java.util.Date implements Serializable but not Parcelable, so in practice the
                // putSerializable branch below is the one taken.
                if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                    result.putParcelable("birthDate", this.birthDate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    result.putSerializable("birthDate", this.birthDate as Serializable?)
                }
                // A boolean is always written, so the receiver never sees a missing tracking flag
                // from this action.
                result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
                return result
            }

        /**
         * Compares fields in declaration order and returns at the first mismatch. Place, Sex and
         * Date use their own equals through Kotlin's null-safe !=.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            // The smart cast after this check is what lets the comparisons below read other's
            // fields directly.
            if (other !is ActionAuthSecondIdentifierFragment) {
                return false
            }
            if (this.phoneNumber != other.phoneNumber) {
                return false
            }
            if (this.addressPlace != other.addressPlace) {
                return false
            }
            if (this.email != other.email) {
                return false
            }
            if (this.sex != other.sex) {
                return false
            }
            if (this.firstName != other.firstName) {
                return false
            }
            if (this.lastName != other.lastName) {
                return false
            }
            if (this.birthDate != other.birthDate) {
                return false
            }
            return this.isTrackingRegisterAccepted == other.isTrackingRegisterAccepted
        }

        /**
         * Uses the 31-multiplier scheme with 0 for nulls and 1 or 0 for the boolean, covering the
         * same fields as equals so equal objects hash alike. For example, with all nullable fields
         * null, a sex hash h and tracking true, the result is 923521 * h + 1, and overflow wraps
         * silently in Int.
         */
        override fun hashCode(): Int {
            var result = phoneNumber?.hashCode() ?: 0
            result = 31 * result + (addressPlace?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (sex.hashCode())
            result = 31 * result + (firstName?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            result = 31 * result + (birthDate?.hashCode() ?: 0)
            result = 31 * result + (if (isTrackingRegisterAccepted) 1 else 0)
            return result
        }

        /**
         * Prints every field, including names, email, phone number and birth date, so logging this
         * output exposes those values.
         */
        override fun toString(): String =
            "ActionAuthSecondIdentifierFragment(phoneNumber=$phoneNumber, addressPlace=$addressPlace, email=$email, sex=$sex, firstName=$firstName, lastName=$lastName, birthDate=$birthDate, isTrackingRegisterAccepted=$isTrackingRegisterAccepted)"
    }

    private class ActionAuthConfirmationCodeFragment constructor(
        val source: CodeVerificationSource,
        val codeSendMillis: Long,
        val isTrackingRegisterAccepted: Boolean,
        val addressPlace: Place?,
        val sex: Sex,
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val phoneNumber: String?,
        val birthDate: Date?
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_authConfirmationCodeFragment

        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                // Unlike Place, Sex and Date, a source type that is neither Parcelable nor
                // Serializable makes this throw. The failure happens when arguments is read, not
                // when the direction is constructed.
                if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
                    result.putParcelable("source", this.source as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
                    result.putSerializable("source", this.source as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            "${CodeVerificationSource::class.java.name} must implement Parcelable" +
                                    " or Serializable or must be an Enum."
                        )
                }

                // Written as a primitive long, so the receiver gets 0 rather than null if it reads
                // the key from a Bundle that lacks it.
                result.putLong("codeSendMillis", this.codeSendMillis)
                if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putParcelable("addressPlace", this.addressPlace as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    result.putSerializable("addressPlace", this.addressPlace as Serializable?)
                }
                // The same class-based dispatch as in the other action, so both destinations
                // receive sex under the same key and in the same form.
                if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
                    result.putParcelable("sex", this.sex as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
                    result.putSerializable("sex", this.sex as Serializable)
                }
                result.putString("firstName", this.firstName)
                result.putString("lastName", this.lastName)
                result.putString("email", this.email)
                result.putString("phoneNumber", this.phoneNumber)
                if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
                    result.putParcelable("birthDate", this.birthDate as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    result.putSerializable("birthDate", this.birthDate as Serializable?)
                }
                result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
                return result
            }

        /**
         * Fields are checked in this class's own parameter order, which matches the order used in
         * hashCode below.
         */
        @SuppressWarnings("ComplexCondition")
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is ActionAuthConfirmationCodeFragment) {
                return false
            }
            if (this.source != other.source) {
                return false
            }
            if (this.codeSendMillis != other.codeSendMillis) {
                return false
            }
            if (this.isTrackingRegisterAccepted != other.isTrackingRegisterAccepted) {
                return false
            }
            if (this.addressPlace != other.addressPlace) {
                return false
            }
            if (this.sex != other.sex) {
                return false
            }
            if (this.firstName != other.firstName) {
                return false
            }
            if (this.lastName != other.lastName) {
                return false
            }
            if (this.email != other.email) {
                return false
            }
            if (this.phoneNumber != other.phoneNumber) {
                return false
            }
            return this.birthDate == other.birthDate
        }

        override fun hashCode(): Int {
            var result = source.hashCode()
            // Long.hashCode folds the high and low 32 bits together with XOR. A value below 2^31,
            // such as 1000, hashes to itself, while larger epoch-millisecond values mix both
            // halves.
            result = 31 * result + (codeSendMillis.hashCode())
            result = 31 * result + (if (isTrackingRegisterAccepted) 1 else 0)
            result = 31 * result + (addressPlace?.hashCode() ?: 0)
            result = 31 * result + (sex.hashCode())
            result = 31 * result + (firstName?.hashCode() ?: 0)
            result = 31 * result + (lastName?.hashCode() ?: 0)
            result = 31 * result + (email?.hashCode() ?: 0)
            result = 31 * result + (phoneNumber?.hashCode() ?: 0)
            // A null birthDate adds 0, so a null birthDate and a Date whose hash is 0 give the
            // same total. That is harmless because equals still tells the two apart.
            result = 31 * result + (birthDate?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "ActionAuthConfirmationCodeFragment(source=$source, codeSendMillis=$codeSendMillis, isTrackingRegisterAccepted=$isTrackingRegisterAccepted, addressPlace=$addressPlace, sex=$sex, firstName=$firstName, lastName=$lastName, email=$email, phoneNumber=$phoneNumber, birthDate=$birthDate)"
    }
}
