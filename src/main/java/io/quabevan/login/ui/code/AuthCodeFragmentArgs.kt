/*
 * Moves the arguments of the auth code screen between a typed data class and either a navigation
 * Bundle or a SavedStateHandle. The two writers store each property under a fixed string key, and
 * the two companion readers read the same keys back, so renaming a key on one side means renaming
 * it on the other. The readers require source, codeSendMillis and isTrackingRegisterAccepted and
 * throw IllegalArgumentException when any of them is absent. Every other key falls back to the
 * constructor default. An object-typed value is stored as Parcelable or as Serializable, depending
 * on which interface its class implements; the check is made on the class, not on the instance.
 */
package io.quabevan.login.ui.code

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.Sex
import java.io.Serializable
import java.util.Date

/**
 * The three properties without defaults are the required ones. The others take null, or
 * Sex.UNDEFINED, when their keys are missing.
 */
data class AuthCodeFragmentArgs(
  val source: AuthCodeFragment.CodeVerificationSource,
  val codeSendMillis: Long,
  val isTrackingRegisterAccepted: Boolean,
  val addressPlace: Place? = null,
  val sex: Sex = Sex.UNDEFINED,
  val firstName: String? = null,
  val lastName: String? = null,
  val email: String? = null,
  val phoneNumber: String? = null,
  val birthDate: Date? = null
) : NavArgs {
  /**
   * Builds a new Bundle holding all ten properties. Nullable properties are still written, so a
   * null firstName leaves the key present with a null value, and fromBundle reads that back as
   * null, exactly as it would a missing key.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the declared class, not on the source value, so the same branch is taken on
    // every call. A Java enum implements Serializable, so it takes the second branch unless it
    // also implements Parcelable.
    if (Parcelable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java))
        {
      result.putParcelable("source", this.source as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java))
        {
      result.putSerializable("source", this.source as Serializable)
    }
    else
       {
      // Reached only when the class implements neither interface. Because source is required, no
      // Bundle can be built at all in that case.
      throw UnsupportedOperationException(AuthCodeFragment.CodeVerificationSource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Primitive values go straight in through typed put calls and need no type check.
    result.putLong("codeSendMillis", this.codeSendMillis)
    // Parcelable is tested before Serializable, so a class that implements both is written as
    // Parcelable. The cast to a nullable type keeps a null addressPlace as a null entry under its
    // key.
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.putParcelable("addressPlace", this.addressPlace as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.putSerializable("addressPlace", this.addressPlace as Serializable?)
    }
    // sex is non-null, so an object is always stored here. The Sex.UNDEFINED default is written
    // out explicitly rather than left out.
    if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
      result.putParcelable("sex", this.sex as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
      result.putSerializable("sex", this.sex as Serializable)
    }
    result.putString("firstName", this.firstName)
    result.putString("lastName", this.lastName)
    result.putString("email", this.email)
    result.putString("phoneNumber", this.phoneNumber)
    // java.util.Date implements Serializable but not Parcelable, so birthDate always goes through
    // putSerializable.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("birthDate", this.birthDate as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("birthDate", this.birthDate as Serializable?)
    }
    // Written last here although it is the third constructor parameter. Bundle keys have no order,
    // so only the key string matters.
    result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
    return result
  }

  /**
   * Mirrors toBundle key for key, but stores the values in a new SavedStateHandle. There,
   * codeSendMillis and isTrackingRegisterAccepted are held as boxed Long and Boolean, which is why
   * fromSavedStateHandle checks them for null and fromBundle does not.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java))
        {
      result.set("source", this.source as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java))
        {
      result.set("source", this.source as Serializable)
    }
    else
       {
      throw UnsupportedOperationException(AuthCodeFragment.CodeVerificationSource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("codeSendMillis", this.codeSendMillis)
    if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("addressPlace", this.addressPlace as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
      result.set("addressPlace", this.addressPlace as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Sex::class.java)) {
      result.set("sex", this.sex as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(Sex::class.java)) {
      result.set("sex", this.sex as Serializable)
    }
    result.set("firstName", this.firstName)
    result.set("lastName", this.lastName)
    result.set("email", this.email)
    result.set("phoneNumber", this.phoneNumber)
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("birthDate", this.birthDate as Parcelable?)
    }
    else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("birthDate", this.birthDate as Serializable?)
    }
    result.set("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AuthCodeFragmentArgs {
      // Set before any read so that Parcelable values such as a Place are unmarshalled with this
      // class's loader.
      bundle.setClassLoader(AuthCodeFragmentArgs::class.java.classLoader)
      // source is required. A missing key and a key mapped to null both throw
      // IllegalArgumentException, with different messages so the two cases can be told apart.
      val __source : AuthCodeFragment.CodeVerificationSource?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java))
            {
          // bundle.get returns whatever object is stored under the key. The checked cast throws
          // ClassCastException if a value of another type sits there.
          __source = bundle.get("source") as AuthCodeFragment.CodeVerificationSource?
        }
        else
           {
          throw UnsupportedOperationException(AuthCodeFragment.CodeVerificationSource::class.java.name
              +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      val __codeSendMillis : Long
      if (bundle.containsKey("codeSendMillis")) {
        // containsKey is checked first because getLong returns 0 for a missing key, which would
        // hide the absence. For example, a Bundle without codeSendMillis throws here instead of
        // yielding a timestamp of 0.
        __codeSendMillis = bundle.getLong("codeSendMillis")
      } else {
        throw IllegalArgumentException("Required argument \"codeSendMillis\" is missing and does not have an android:defaultValue")
      }
      val __addressPlace : Place?
      if (bundle.containsKey("addressPlace")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          // Optional, so a missing key and a key holding null both end as null, and the caller
          // cannot tell the two apart.
          __addressPlace = bundle.get("addressPlace") as Place?
        }
        else {
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addressPlace = null
      }
      // sex has a default but is not nullable. A missing key gives Sex.UNDEFINED, while a key
      // present with a null value throws. A Bundle made by toBundle always holds a non-null sex,
      // so it passes.
      val __sex : Sex?
      if (bundle.containsKey("sex")) {
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java) ||
            Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          __sex = bundle.get("sex") as Sex?
          if (__sex == null) {
            throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value.")
          }
        }
        else {
          throw UnsupportedOperationException(Sex::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __sex = Sex.UNDEFINED
      }
      val __firstName : String?
      if (bundle.containsKey("firstName")) {
        // getString returns null for a stored null, which matches the absent-key branch. The same
        // pattern applies to lastName, email and phoneNumber.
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
      val __email : String?
      if (bundle.containsKey("email")) {
        __email = bundle.getString("email")
      } else {
        __email = null
      }
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
      } else {
        __phoneNumber = null
      }
      val __birthDate : Date?
      if (bundle.containsKey("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // If the key holds some other Serializable, the cast fails with ClassCastException
          // rather than yielding null.
          __birthDate = bundle.get("birthDate") as Date?
        }
        else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __birthDate = null
      }
      val __isTrackingRegisterAccepted : Boolean
      if (bundle.containsKey("isTrackingRegisterAccepted")) {
        // Required, like codeSendMillis, and checked with containsKey because getBoolean returns
        // false for a missing key. An absent flag would otherwise read as declined.
        __isTrackingRegisterAccepted = bundle.getBoolean("isTrackingRegisterAccepted")
      } else {
        throw IllegalArgumentException("Required argument \"isTrackingRegisterAccepted\" is missing and does not have an android:defaultValue")
      }
      // The arguments are passed by position in constructor order, not in the order the keys were
      // read, so isTrackingRegisterAccepted is third. Reordering the constructor parameters means
      // changing this call and the one in fromSavedStateHandle.
      return AuthCodeFragmentArgs(__source, __codeSendMillis, __isTrackingRegisterAccepted, __addressPlace, __sex, __firstName, __lastName, __email, __phoneNumber, __birthDate)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AuthCodeFragmentArgs {
      val __source : AuthCodeFragment.CodeVerificationSource?
      if (savedStateHandle.contains("source")) {
        if (Parcelable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java) ||
            Serializable::class.java.isAssignableFrom(AuthCodeFragment.CodeVerificationSource::class.java))
            {
          __source = savedStateHandle.get<AuthCodeFragment.CodeVerificationSource?>("source")
        }
        else
           {
          throw UnsupportedOperationException(AuthCodeFragment.CodeVerificationSource::class.java.name
              +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      val __codeSendMillis : Long?
      if (savedStateHandle.contains("codeSendMillis")) {
        // A handle can hold null under any key, so the boxed Long is checked here. A null
        // codeSendMillis throws instead of becoming 0.
        __codeSendMillis = savedStateHandle.get<Long?>("codeSendMillis")
        if (__codeSendMillis == null) {
          throw IllegalArgumentException("Argument \"codeSendMillis\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"codeSendMillis\" is missing and does not have an android:defaultValue")
      }
      val __addressPlace : Place?
      if (savedStateHandle.contains("addressPlace")) {
        if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
            Serializable::class.java.isAssignableFrom(Place::class.java)) {
          __addressPlace = savedStateHandle.get<Place?>("addressPlace")
        }
        else {
          throw UnsupportedOperationException(Place::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __addressPlace = null
      }
      val __sex : Sex?
      if (savedStateHandle.contains("sex")) {
        if (Parcelable::class.java.isAssignableFrom(Sex::class.java) ||
            Serializable::class.java.isAssignableFrom(Sex::class.java)) {
          // As in fromBundle, a key that is present with a null value throws, while a missing key
          // falls through to Sex.UNDEFINED below.
          __sex = savedStateHandle.get<Sex?>("sex")
          if (__sex == null) {
            throw IllegalArgumentException("Argument \"sex\" is marked as non-null but was passed a null value")
          }
        }
        else {
          throw UnsupportedOperationException(Sex::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __sex = Sex.UNDEFINED
      }
      val __firstName : String?
      if (savedStateHandle.contains("firstName")) {
        // A stored null and an absent key both give null for each of the four string fields.
        __firstName = savedStateHandle.get<String?>("firstName")
      } else {
        __firstName = null
      }
      val __lastName : String?
      if (savedStateHandle.contains("lastName")) {
        __lastName = savedStateHandle.get<String?>("lastName")
      } else {
        __lastName = null
      }
      val __email : String?
      if (savedStateHandle.contains("email")) {
        __email = savedStateHandle.get<String?>("email")
      } else {
        __email = null
      }
      val __phoneNumber : String?
      if (savedStateHandle.contains("phoneNumber")) {
        __phoneNumber = savedStateHandle.get<String?>("phoneNumber")
      } else {
        __phoneNumber = null
      }
      val __birthDate : Date?
      if (savedStateHandle.contains("birthDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __birthDate = savedStateHandle.get<Date?>("birthDate")
        }
        else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __birthDate = null
      }
      val __isTrackingRegisterAccepted : Boolean?
      if (savedStateHandle.contains("isTrackingRegisterAccepted")) {
        // The boxed Boolean is checked for null for the same reason as codeSendMillis, so a null
        // flag throws rather than reading as false.
        __isTrackingRegisterAccepted = savedStateHandle.get<Boolean?>("isTrackingRegisterAccepted")
        if (__isTrackingRegisterAccepted == null) {
          throw IllegalArgumentException("Argument \"isTrackingRegisterAccepted\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isTrackingRegisterAccepted\" is missing and does not have an android:defaultValue")
      }
      // Uses the same positional constructor order as fromBundle, so
      // fromSavedStateHandle(args.toSavedStateHandle()) restores every property under its matching
      // key.
      return AuthCodeFragmentArgs(__source, __codeSendMillis, __isTrackingRegisterAccepted, __addressPlace, __sex, __firstName, __lastName, __email, __phoneNumber, __birthDate)
    }
  }
}
