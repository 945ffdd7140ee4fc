/*
 * Builds the navigation action from the secondary-identifier screen to the confirmation-code
 * destination and packs its ten arguments into a Bundle. The public factory fills a private data
 * class and returns it only as NavDirections, whose actionId and arguments a NavController reads
 * when navigating. Shared fields use the same keys as AuthSecondaryIdentifierFragmentArgs, with
 * "source" and "codeSendMillis" added.
 */
package io.quabevan.login.ui.secondary_identifier

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quabevan.login.R
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable
import java.util.Date

/**
 * The private constructor leaves the class as a holder for its companion factory; it is never
 * instantiated.
 */
class AuthSecondaryIdentifierFragmentDirections private constructor() {
  /**
   * As a data class, two actions built from equal values compare equal. source, codeSendMillis and
   * isTrackingRegisterAccepted have no defaults, so callers must supply them.
   */
  private data class ActionAuthConfirmationCodeFragment(
    val source: CodeVerificationSource,
    val codeSendMillis: Long,
    val isTrackingRegisterAccepted: Boolean,
    val addressPlace: Place? = null,
    val sex: Sex = Sex.UNDEFINED,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val birthDate: Date? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_authConfirmationCodeFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // source is required, so a type that is neither Parcelable nor Serializable throws
        // UnsupportedOperationException here, whereas the optional object fields below are simply
        // not written in that case.
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Stored as a long exactly as the caller passed it, with no unit conversion.
        result.putLong("codeSendMillis", this.codeSendMillis)
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("addressPlace", this.addressPlace as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("addressPlace", this.addressPlace as Serializable?)
        }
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
  }

  companion object {
    /**
     * Required parameters come first, so a call such as actionAuthConfirmationCodeFragment(source,
     * millis, false) yields sex Sex.UNDEFINED and every other optional field null.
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
    ): NavDirections = ActionAuthConfirmationCodeFragment(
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
}
