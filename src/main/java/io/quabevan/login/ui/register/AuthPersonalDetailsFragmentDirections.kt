/*
 * Builds the three navigation actions that leave the personal-details screen: address entry, a
 * second-identifier step and confirmation-code entry. Each companion factory wraps its parameters
 * in a private data class. That class's actionId names the navigation action, and its arguments
 * getter packs every field into a new Bundle on each read. Non-primitive values
 * (CodeVerificationSource, Place, Sex, Date) are stored as Parcelable or Serializable, decided by
 * a runtime check on the declared class. Only the confirmation-code action has required arguments.
 * Every other field defaults to null, Sex.UNDEFINED or false.
 */
package io.quabevan.login.ui.register

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import io.quabevan.login.R
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable
import java.util.Date

@StabilityInferred(parameters = 0)
public class AuthPersonalDetailsFragmentDirections private constructor() {
  /**
   * The only action whose source, codeSendMillis and isTrackingRegisterAccepted must be supplied;
   * it also carries the address and personal details gathered so far.
   */
  private data class ActionAuthConfirmationCodeFragment(
    public val source: CodeVerificationSource,
    public val codeSendMillis: Long,
    public val isTrackingRegisterAccepted: Boolean,
    public val addressPlace: Place? = null,
    public val sex: Sex = Sex.UNDEFINED,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val email: String? = null,
    public val phoneNumber: String? = null,
    public val birthDate: Date? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_authConfirmationCodeFragment

    /**
     * Builds a fresh Bundle on every read, so changes made to a returned bundle never affect the
     * action or later reads.
     */
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is on the declared class, not the value, and Parcelable wins when both
        // interfaces apply. If CodeVerificationSource is neither, the action can still be created,
        // but reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          result.putParcelable("source", this.source as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          result.putSerializable("source", this.source as Serializable)
        } else {
          throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putLong("codeSendMillis", this.codeSendMillis)
        // Unlike source, there is no throwing branch here: if Place were neither Parcelable nor
        // Serializable, "addressPlace" would simply be absent. A null addressPlace is written as a
        // null entry under the key.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("addressPlace", this.addressPlace as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("addressPlace", this.addressPlace as Serializable?)
        }
        // sex is non-null, so the key is always written when one branch applies, holding
        // Sex.UNDEFINED if the caller gave none.
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
          result.putParcelable("sex", this.sex as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          result.putSerializable("sex", this.sex as Serializable)
        }
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        result.putString("email", this.email)
        result.putString("phoneNumber", this.phoneNumber)
        // java.util.Date implements Serializable but not Parcelable, so the second branch runs and
        // birthDate, null or not, goes in through putSerializable.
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
   * Every field is optional. There are no address or code fields; the other personal details pass
   * on unchanged.
   */
  private data class ActionAuthAddressFragment(
    public val phoneNumber: String? = null,
    public val email: String? = null,
    public val sex: Sex = Sex.UNDEFINED,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val birthDate: Date? = null,
    public val isTrackingRegisterAccepted: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_authAddressFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("email", this.email)
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
          result.putParcelable("sex", this.sex as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          result.putSerializable("sex", this.sex as Serializable)
        }
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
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
   * Same fields as the address action plus addressPlace, with phoneNumber first and addressPlace
   * second.
   */
  private data class ActionAuthSecondIdentifierFragment(
    public val phoneNumber: String? = null,
    public val addressPlace: Place? = null,
    public val email: String? = null,
    public val sex: Sex = Sex.UNDEFINED,
    public val firstName: String? = null,
    public val lastName: String? = null,
    public val birthDate: Date? = null,
    public val isTrackingRegisterAccepted: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_authSecondIdentifierFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
          result.putParcelable("addressPlace", this.addressPlace as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
          result.putSerializable("addressPlace", this.addressPlace as Serializable?)
        }
        result.putString("email", this.email)
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
          result.putParcelable("sex", this.sex as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          result.putSerializable("sex", this.sex as Serializable)
        }
        result.putString("firstName", this.firstName)
        result.putString("lastName", this.lastName)
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
          result.putParcelable("birthDate", this.birthDate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
          result.putSerializable("birthDate", this.birthDate as Serializable?)
        }
        result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
        return result
      }
  }

  public companion object {
    /**
     * Calling it with only email set gives a bundle with that email, null phoneNumber, firstName,
     * lastName and birthDate, sex UNDEFINED and isTrackingRegisterAccepted false.
     */
    public fun actionAuthAddressFragment(
      phoneNumber: String? = null,
      email: String? = null,
      sex: Sex = Sex.UNDEFINED,
      firstName: String? = null,
      lastName: String? = null,
      birthDate: Date? = null,
      isTrackingRegisterAccepted: Boolean = false
    ): NavDirections = ActionAuthAddressFragment(phoneNumber, email, sex, firstName, lastName,
        birthDate, isTrackingRegisterAccepted)

    /**
     * The three required parameters come first, so the positional order differs from the class's
     * other factories; named arguments keep callers from swapping email and phoneNumber, which are
     * both String?.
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
      birthDate: Date? = null
    ): NavDirections = ActionAuthConfirmationCodeFragment(source, codeSendMillis,
        isTrackingRegisterAccepted, addressPlace, sex, firstName, lastName, email, phoneNumber,
        birthDate)

    /**
     * Parameter order differs from actionAuthAddressFragment (addressPlace sits between
     * phoneNumber and email), so positional argument lists cannot be reused between the two.
     */
    public fun actionAuthSecondIdentifierFragment(
      phoneNumber: String? = null,
      addressPlace: Place? = null,
      email: String? = null,
      sex: Sex = Sex.UNDEFINED,
      firstName: String? = null,
      lastName: String? = null,
      birthDate: Date? = null,
      isTrackingRegisterAccepted: Boolean = false
    ): NavDirections = ActionAuthSecondIdentifierFragment(phoneNumber, addressPlace, email, sex,
        firstName, lastName, birthDate, isTrackingRegisterAccepted)
  }
}
