/*
 * Carries the navigation arguments of the pin-on-map address search screen: a required open mode
 * and an optional clicked point, departure place and arrival place. toBundle and fromBundle are a
 * mirror pair, as are toSavedStateHandle and fromSavedStateHandle. Each pair uses the same four
 * string keys, so renaming a key on the writing side means renaming it on the reading side too.
 * Writers store each value as Parcelable if its type allows, otherwise as Serializable. Readers
 * accept a value whose type is either, and read an absent optional key as null; only openMode is
 * mandatory.
 */
package io.quabevan.zoov.view.map.pin_on_map

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.mapbox.geojson.Point
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.view.search_address.OpenMode
import java.io.Serializable

/**
 * As a data class, equality and copy cover all four properties. The null defaults let callers pass
 * only openMode.
 */
@StabilityInferred(parameters = 0)
data class PinOnMapSearchAddressFragmentArgs(
    val openMode: OpenMode,
    val clickedPoint: Point ?= null,
    val departure: Place ?= null,
    val arrival: Place ?= null
) : NavArgs {
    /**
     * Writes one entry per property under its own name. The type checks are made at runtime on
     * each call, but their outcome depends only on the declared classes, so the same branch is
     * taken every time.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first, so a type implementing both interfaces is always stored as
        // Parcelable. A Kotlin enum passes the Serializable check, because every Java enum
        // implements Serializable.
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
            result.putParcelable("openMode", this.openMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
            result.putSerializable("openMode", this.openMode as Serializable)
        } else {
            // openMode is the only property whose type must be storable; otherwise building the
            // bundle fails here instead of producing arguments without it.
            throw UnsupportedOperationException(OpenMode::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // For the optional properties an unstorable type has no else branch, so the key is simply
        // left out and fromBundle later reads it as null.
        if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
            // A null clickedPoint is still written, giving a key that maps to null. fromBundle
            // then finds the key, gets null and yields null, the same result as an absent key.
            result.putParcelable("clickedPoint", this.clickedPoint as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
            result.putSerializable("clickedPoint", this.clickedPoint as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            result.putParcelable("departure", this.departure as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            result.putSerializable("departure", this.departure as Serializable?)
        }
        // Uses the same Place check as departure, since both properties share one type.
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            result.putParcelable("arrival", this.arrival as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            result.putSerializable("arrival", this.arrival as Serializable?)
        }
        return result
    }

    /**
     * Mirrors toBundle, but stores the values in a SavedStateHandle under the same keys. A handle
     * built this way can be read back with fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java)) {
            result.set("openMode", this.openMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
            result.set("openMode", this.openMode as Serializable)
        } else {
            throw UnsupportedOperationException(OpenMode::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
            result.set("clickedPoint", this.clickedPoint as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
            result.set("clickedPoint", this.clickedPoint as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            result.set("departure", this.departure as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            result.set("departure", this.departure as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Place::class.java)) {
            result.set("arrival", this.arrival as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Place::class.java)) {
            result.set("arrival", this.arrival as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PinOnMapSearchAddressFragmentArgs {
            // The bundle's class loader is set before any value is read. Without it, unparcelling
            // app classes such as Place can fail to find them with the default loader.
            bundle.classLoader = PinOnMapSearchAddressFragmentArgs::class.java.classLoader
            // Declared nullable so that the value can be read and null-checked before it is passed
            // to the non-null constructor parameter.
            val __openMode : OpenMode?
            if (bundle.containsKey("openMode")) {
                if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    // The stored object is cast straight to OpenMode, so an entry of another type
                    // under this key throws ClassCastException instead of being skipped.
                    __openMode = bundle.get("openMode") as OpenMode?
                    if (__openMode == null) {
                        throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(OpenMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Reading stops at the first missing required key, before any optional property is
                // read.
                throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
            }
            val __clickedPoint : Point?
            if (bundle.containsKey("clickedPoint")) {
                if (Parcelable::class.java.isAssignableFrom(Point::class.java) ||
                    Serializable::class.java.isAssignableFrom(Point::class.java)) {
                    // A present key whose value is null gives a null clickedPoint, the same as an
                    // absent key.
                    __clickedPoint = bundle.get("clickedPoint") as Point?
                } else {
                    throw UnsupportedOperationException(Point::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent optional key falls back to null, matching the constructor default.
                __clickedPoint = null
            }
            val __departure : Place?
            if (bundle.containsKey("departure")) {
                if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                    Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    __departure = bundle.get("departure") as Place?
                } else {
                    throw UnsupportedOperationException(Place::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __departure = null
            }
            val __arrival : Place?
            if (bundle.containsKey("arrival")) {
                if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                    Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    __arrival = bundle.get("arrival") as Place?
                } else {
                    throw UnsupportedOperationException(Place::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __arrival = null
            }
            // The arguments are passed in declared order. By this point __openMode is smart-cast
            // to non-null, because every null path above has thrown.
            return PinOnMapSearchAddressFragmentArgs(__openMode, __clickedPoint, __departure,
                    __arrival)
        }

        /**
         * Applies the same rules as fromBundle to a SavedStateHandle. No class loader is set,
         * because the handle keeps the stored objects as they are.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                PinOnMapSearchAddressFragmentArgs {
            val __openMode : OpenMode?
            if (savedStateHandle.contains("openMode")) {
                if (Parcelable::class.java.isAssignableFrom(OpenMode::class.java) ||
                    Serializable::class.java.isAssignableFrom(OpenMode::class.java)) {
                    // The typed get casts the stored value to OpenMode, so a mismatched type fails
                    // when __openMode is used as OpenMode, not with a clean argument error.
                    __openMode = savedStateHandle.get<OpenMode?>("openMode")
                    if (__openMode == null) {
                        // Unlike the bundle reader's message, this one has no trailing period.
                        // Callers that match on exception text see two different strings for the
                        // same fault.
                        throw IllegalArgumentException("Argument \"openMode\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(OpenMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"openMode\" is missing and does not have an android:defaultValue")
            }
            val __clickedPoint : Point?
            if (savedStateHandle.contains("clickedPoint")) {
                if (Parcelable::class.java.isAssignableFrom(Point::class.java) ||
                    Serializable::class.java.isAssignableFrom(Point::class.java)) {
                    __clickedPoint = savedStateHandle.get<Point?>("clickedPoint")
                } else {
                    throw UnsupportedOperationException(Point::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __clickedPoint = null
            }
            val __departure : Place?
            if (savedStateHandle.contains("departure")) {
                if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                    Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    __departure = savedStateHandle.get<Place?>("departure")
                } else {
                    throw UnsupportedOperationException(Place::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __departure = null
            }
            val __arrival : Place?
            if (savedStateHandle.contains("arrival")) {
                if (Parcelable::class.java.isAssignableFrom(Place::class.java) ||
                    Serializable::class.java.isAssignableFrom(Place::class.java)) {
                    __arrival = savedStateHandle.get<Place?>("arrival")
                } else {
                    throw UnsupportedOperationException(Place::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __arrival = null
            }
            // Yields the same object as fromBundle would from an equivalent bundle. For example, a
            // handle holding only openMode gives null for clickedPoint, departure and arrival.
            return PinOnMapSearchAddressFragmentArgs(__openMode, __clickedPoint, __departure,
                    __arrival)
        }
    }
}
