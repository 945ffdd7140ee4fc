/*
 * Builds navigation requests from the identification screen to the confirmation-code and
 * registration destinations, packing each value into a Bundle under a fixed string key. Callers
 * use the companion factory functions, which return a NavDirections whose actionId selects the
 * navigation action. The arguments getter builds a fresh Bundle on every read, and the receiving
 * screen must read the same keys.
 */
package io.quabevan.login.ui.identification

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quabevan.login.R
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable
import java.util.Date

class AuthIdentificationFragmentDirections private constructor() {
  /**
   * Only source, codeSendMillis and isTrackingRegisterAccepted are required; every other value
   * defaults to null, or to Sex.UNDEFINED for sex.
   */
  data class ActionAuthConfirmationCodeFragment(
    public val source: CodeVerificationSource,
    public val codeSendMillis: Long,
    public val isTrackingRegisterAccepted: Boolean,
    public val addressPlace: Place? = null,
    public val sex: Sex = Sex.UNDEFINED,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val email: String? = null,
    public val phoneNumber: String? = null,
    public val birthDate: Date? = null,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_authConfirmationCodeFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The class checks pick putParcelable or putSerializable for source, and if
        // CodeVerificationSource implements neither, reading arguments throws
        // UnsupportedOperationException instead of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("codeSendMillis", this.codeSendMillis)
        // Unlike source, Place, Sex and Date have no else branch, so a type implementing neither
        // interface leaves its key out; a null addressPlace is stored as a null value under the
        // key.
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
        // Null strings are still written, so these keys are always present, possibly holding null.
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        result.putString("email", this.email)
        result.putString("phoneNumber", this.phoneNumber)
        // java.util.Date implements Serializable but not Parcelable, so birthDate always takes the
        // putSerializable branch.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("birthDate", this.birthDate as Serializable?)
        }
        result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
        return result
      }
  }

  /**
   * Both values are optional, but the Bundle always contains both keys, holding null when a value
   * is not given.
   */
  data class ActionAuthRegisterFragment(
    public val phoneNumber: String? = null,
    public val email: String? = null,
  ) : NavDirections {
    override public val actionId: Int = R.id.action_authRegisterFragment

    override public val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("email", this.email)
        return result
      }
  }

  public companion object {
    /**
     * Arguments are passed to the constructor by position, so adding a parameter here means
     * keeping the same order in the data class.
     */
    public fun actionAuthConfirmationCodeFragment(
      source: CodeVerificationSource,
      codeSendMillis: Long,
      isTrackingRegisterAccepted: Boolean,
      addressPlace: Place? = null,
      sex: Sex = Sex.UNDEFINED,
      firstName: String? = null,
      lastName: String? = null,
      email: String? = null,
      phoneNumber: String? = null,
      birthDate: Date? = null,
    ): NavDirections = ActionAuthConfirmationCodeFragment(source, codeSendMillis,
        isTrackingRegisterAccepted, addressPlace, sex, firstName, lastName, email, phoneNumber,
        birthDate)

    public fun actionAuthRegisterFragment(phoneNumber: String? = null, email: String? = null):
        NavDirections = ActionAuthRegisterFragment(phoneNumber, email)
  }
}
