/*
 * Holds the two arguments of a preferences screen, a CodeVerificationSource and a
 * tracking-acceptance flag, and turns them into or out of a Bundle or a SavedStateHandle under the
 * keys "source" and "isTrackingRegisterAccepted". The writers (toBundle, toSavedStateHandle) and
 * the readers (fromBundle, fromSavedStateHandle) must use the same key strings, or a round trip
 * fails. Each call checks the type of CodeVerificationSource by reflection. Parcelable is tried
 * before Serializable, and a type that is neither throws UnsupportedOperationException. The
 * readers throw IllegalArgumentException when a key is missing or the source is null.
 */
package io.quabevan.login.ui.gdpr

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import java.io.Serializable
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
data class ManagePreferencesFragmentArgs(
  val source: CodeVerificationSource,
  val isTrackingRegisterAccepted: Boolean
) : NavArgs {
  @Suppress("CyclomaticComplexMetric")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as a
    // Parcelable. A Java enum that is not Parcelable is Serializable and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
      result.putParcelable("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
      result.putSerializable("source", this.source as Serializable)
    } else {
      throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The flag is stored as a primitive boolean, so it can never be null here.
    result.putBoolean("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
    return result
  }

  @Suppress("CyclomaticComplexMetric")
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
      result.set("source", this.source as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
      result.set("source", this.source as Serializable)
    } else {
      throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("isTrackingRegisterAccepted", this.isTrackingRegisterAccepted)
    return result
  }

  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): ManagePreferencesFragmentArgs {
      // Sets this class's loader on the bundle so a Parcelable source can be unmarshalled by the
      // get below.
      bundle.setClassLoader(ManagePreferencesFragmentArgs::class.java.classLoader)
      val __source : CodeVerificationSource?
      if (bundle.containsKey("source")) {
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java) ||
            Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          // The untyped, deprecated get is why DEPRECATION is suppressed. The nullable cast lets a
          // stored null reach the explicit check below, while a value of another type throws
          // ClassCastException.
          __source = bundle.get("source") as CodeVerificationSource?
        } else {
          throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      val __isTrackingRegisterAccepted : Boolean
      // The key is checked first because getBoolean returns false for a missing key, which would
      // silently read as "not accepted".
      if (bundle.containsKey("isTrackingRegisterAccepted")) {
        __isTrackingRegisterAccepted = bundle.getBoolean("isTrackingRegisterAccepted")
      } else {
        throw IllegalArgumentException("Required argument \"isTrackingRegisterAccepted\" is missing and does not have an android:defaultValue")
      }
      return ManagePreferencesFragmentArgs(__source, __isTrackingRegisterAccepted)
    }

    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ManagePreferencesFragmentArgs {
      val __source : CodeVerificationSource?
      if (savedStateHandle.contains("source")) {
        if (Parcelable::class.java.isAssignableFrom(CodeVerificationSource::class.java) ||
            Serializable::class.java.isAssignableFrom(CodeVerificationSource::class.java)) {
          // The key exists but may map to null, which the check below rejects separately from a
          // missing key.
          __source = savedStateHandle.get("source")
        } else {
          throw UnsupportedOperationException(CodeVerificationSource::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__source == null) {
          throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
      }
      val __isTrackingRegisterAccepted : Boolean?
      if (savedStateHandle.contains("isTrackingRegisterAccepted")) {
        // The handle yields a boxed Boolean?, so an explicitly stored null must be rejected here.
        // The bundle path cannot see a null.
        __isTrackingRegisterAccepted = savedStateHandle["isTrackingRegisterAccepted"]
        if (__isTrackingRegisterAccepted == null) {
          throw
              IllegalArgumentException("Argument \"isTrackingRegisterAccepted\" of type boolean does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"isTrackingRegisterAccepted\" is missing and does not have an android:defaultValue")
      }
      return ManagePreferencesFragmentArgs(__source, __isTrackingRegisterAccepted)
    }
  }
}
