/*
 * Holds the eight inputs of the secondary-identifier screen and converts them to and from a Bundle
 * or a SavedStateHandle, storing each property under a string key equal to its name. The two
 * writers and the two readers must use the same keys, because a value written under one name and
 * read under another comes back as its default. Readers fall back to the constructor defaults for
 * any absent key. For example, a Bundle holding only "email" yields that email, sex Sex.UNDEFINED,
 * isTrackingRegisterAccepted false and every other field null.
 */
package io.quabevan.login.ui.secondary_identifier

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable
import java.util.Date

/**
 * Every property has a default, so the no-argument constructor gives the same values the readers
 * use for missing keys; sex is the only non-null object property.
 */
data class AuthSecondaryIdentifierFragmentArgs(
  val phoneNumber: String? = null,
  val addressPlace: Place? = null,
  val email: String? = null,
  val sex: Sex = Sex.UNDEFINED,
  val firstName: String? = null,
  val lastName: String? = null,
  val birthDate: Date? = null,
  val isTrackingRegisterAccepted: Boolean = false
) : NavArgs {
  /**
   * Builds a fresh Bundle on each call. Strings are written even when null, so containsKey reports
   * them present and the reader returns that stored null, which matches the default anyway.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phoneNumber", this.phoneNumber)
    // Picks the Bundle method by checking at runtime which interface Place implements, with
    // Parcelable taking precedence; if it implements neither, no "addressPlace" entry is written
    // at all.
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.putParcelable("addressPlace", this.addressPlace as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.putSerializable("addressPlace", this.addressPlace as Serializable?)
    }
    result.putString("email", this.email)
    // Sex is non-null, so the cast has no nullable marker; the same Parcelable-first check decides
    // how it is stored.
    if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
      result.putParcelable("sex", this.sex as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
      result.putSerializable("sex", this.sex as Serializable)
    }
    result.putString("firstName", this.firstName)
    result.putString("lastName", this.lastName)
    // java.util.Date implements Serializable and not Parcelable, so birthDate takes the
    // putSerializable branch.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("birthDate", this.birthDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("birthDate", this.birthDate as Serializable?)
    }
    // A primitive Boolean is stored with putBoolean, so the value is always written, including
    // false.
    result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
    return result
  }

  /**
   * Mirrors toBundle key for key, but into a new SavedStateHandle; the Parcelable/Serializable
   * checks only choose the cast, since set accepts either.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("phoneNumber", this.phoneNumber)
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("addressPlace", this.addressPlace as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("addressPlace", this.addressPlace as Serializable?)
    }
    result.set("email", this.email)
    if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
      result.set("sex", this.sex as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
      result.set("sex", this.sex as Serializable)
    }
    result.set("firstName", this.firstName)
    result.set("lastName", this.lastName)
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("birthDate", this.birthDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("birthDate", this.birthDate as Serializable?)
    }
    // Stored as a boxed Boolean, which is why fromSavedStateHandle reads it back as Boolean? and
    // checks it for null.
    result.set("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthSecondaryIdentifierFragmentArgs {
      // Sets the class loader before any read so that Parcelable or Serializable entries whose
      // classes belong to this app can be rebuilt when the Bundle is unmarshalled.
      bundle.classLoader = AuthSecondaryIdentifierFragmentArgs::class.java.classLoader
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
      } else {
        __phoneNumber = null
      }
      val __addressPlace : Place?
      if (bundle.containsKey("addressPlace")) {
        // Reading requires the type to be Parcelable or Serializable. When the key is present and
        // the type is neither, this throws UnsupportedOperationException, whereas toBundle simply
        // skips such a type.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __addressPlace = bundle.get("addressPlace") as Place?
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addressPlace = null
      }
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __sex : Sex?
      if (bundle.containsKey("sex")) {
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java) ||
            Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          __sex = bundle.get("sex") as Sex?
        } else {
          throw UnsupportedOperationException(Sex::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present "sex" key holding null is rejected with IllegalArgumentException because the
        // property is non-null; only an absent key falls back to Sex.UNDEFINED.
        if (__sex == null) {
          throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value.")
        }
      } else {
        __sex = Sex.UNDEFINED
      }
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        __firstName = bundle.getString("firstName")
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (bundle.containsKey("lastName")) {
        __lastName = bundle.getString("lastName")
      } else {
        __lastName = null
      }
      val __birthDate : Date?
      if (bundle.containsKey("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __birthDate = bundle.get("birthDate") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __birthDate = null
      }
      val __isTrackingRegisterAccepted : Boolean
      // getBoolean also returns false for a missing key, so the containsKey check only keeps the
      // shape of the other fields; both paths give false when the key is absent.
      if (bundle.containsKey("isTrackingRegisterAccepted")) {
        __isTrackingRegisterAccepted = bundle.getBoolean("isTrackingRegisterAccepted")
      } else {
        __isTrackingRegisterAccepted = false
      }
      // Positional arguments must stay in constructor order: phoneNumber, addressPlace, email,
      // sex, firstName, lastName, birthDate, isTrackingRegisterAccepted.
      return AuthSecondaryIdentifierFragmentArgs(__phoneNumber, __addressPlace, __email, __sex,
          __firstName, __lastName, __birthDate, __isTrackingRegisterAccepted)
    }

    /**
     * Follows the same rules as fromBundle, except that no class loader is set and each value
     * comes back through the handle's generic get, cast to the declared type of its variable.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AuthSecondaryIdentifierFragmentArgs {
      val __phoneNumber : String?
      if (savedStateHandle.contains("phoneNumber")) {
        __phoneNumber = savedStateHandle["phoneNumber"]
      } else {
        __phoneNumber = null
      }
      val __addressPlace : Place?
      if (savedStateHandle.contains("addressPlace")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __addressPlace = savedStateHandle["addressPlace"]
        } else {
          throw UnsupportedOperationException(Place::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addressPlace = null
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle["email"]
      } else {
        __email = null
      }
      val __sex : Sex?
      if (savedStateHandle.contains("sex")) {
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java) ||
            Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          __sex = savedStateHandle["sex"]
        } else {
          throw UnsupportedOperationException(Sex::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__sex == null) {
          throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value")
        }
      } else {
        __sex = Sex.UNDEFINED
      }
      val __firstName : String?
      if (savedStateHandle.contains("firstName")) {
        __firstName = savedStateHandle["firstName"]
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (savedStateHandle.contains("lastName")) {
        __lastName = savedStateHandle["lastName"]
      } else {
        __lastName = null
      }
      val __birthDate : Date?
      if (savedStateHandle.contains("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __birthDate = savedStateHandle["birthDate"]
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __birthDate = null
      }
      // Declared nullable because the handle can hold an explicit null, and that case throws
      // IllegalArgumentException while a missing key gives false. For example, a handle with
      // "isTrackingRegisterAccepted" set to true returns true, and an empty handle returns false.
      val __isTrackingRegisterAccepted : Boolean?
      if (savedStateHandle.contains("isTrackingRegisterAccepted")) {
        __isTrackingRegisterAccepted = savedStateHandle["isTrackingRegisterAccepted"]
        if (__isTrackingRegisterAccepted == null) {
          throw IllegalArgumentException("Argument \"isTrackingRegisterAccepted\" of type boolean does not support null values")
        }
      } else {
        __isTrackingRegisterAccepted = false
      }
      return AuthSecondaryIdentifierFragmentArgs(__phoneNumber, __addressPlace, __email, __sex,
          __firstName, __lastName, __birthDate, __isTrackingRegisterAccepted)
    }
  }
}
