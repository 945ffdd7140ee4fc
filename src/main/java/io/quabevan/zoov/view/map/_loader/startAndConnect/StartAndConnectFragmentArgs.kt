/*
 * Holds the arguments for a start-and-connect screen and converts them to and from a Bundle and a
 * SavedStateHandle, the two Android containers for navigation arguments. The data class holds the
 * values. toBundle and toSavedStateHandle write each field under a key equal to its property name,
 * and the companion's fromBundle and fromSavedStateHandle read those same keys back. The writers
 * always store every key, while the readers fill in defaults only when a key is absent. bikeId and
 * comesFromSocketStart are the only required values, and both readers throw
 * IllegalArgumentException when either is missing.
 */
package io.quabevan.zoov.view.map._loader.startAndConnect

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import java.io.Serializable

/**
 * Implements NavArgs so navigation code can treat it as a screen's argument holder. bikeId and
 * comesFromSocketStart have no default, matching the two keys the readers require; the other seven
 * default to null or false, the same values the readers substitute for an absent key. Both readers
 * call this constructor positionally, so any change to the parameter order must be mirrored in
 * both of their return statements.
 */
data class StartAndConnectFragmentArgs(
    val bikeId: Int,
    val comesFromSocketStart: Boolean,
    val bookingId: String? = null,
    val estimateId: String? = null,
    val comesFrom3DS: Boolean = false,
    val paymentMethodId: String? = null,
    val softUnlock: Boolean = false,
    val skipPreferredBike: Boolean = false,
    val maintenanceStateVehicle: VehicleMaintenanceState? = null,

    ) : NavArgs {
    /**
     * Writes all nine keys, nulls included. putString with a null value still creates the key, so
     * fromBundle sees containsKey as true and reads back null, which equals the default anyway.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("bikeId", this.bikeId)
        result.putString("bookingId", this.bookingId)
        result.putString("estimateId", this.estimateId)
        result.putBoolean("comesFromSocketStart", this.comesFromSocketStart)
        result.putBoolean("comesFrom3DS", this.comesFrom3DS)
        result.putString("paymentMethodId", this.paymentMethodId)
        result.putBoolean("softUnlock", this.softUnlock)
        result.putBoolean("skipPreferredBike", this.skipPreferredBike)
        // The type test runs on the class, not on the value, so the same branch is taken on every
        // call. Parcelable is tested first, so a type implementing both interfaces is stored as a
        // Parcelable. If it implements neither, no key is written and fromBundle yields null for
        // this field.
        if (Parcelable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java)) {
            result.putParcelable("maintenanceStateVehicle", this.maintenanceStateVehicle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java)) {
            result.putSerializable("maintenanceStateVehicle", this.maintenanceStateVehicle as Serializable?)
        }

        return result
    }

    /**
     * Mirrors toBundle key for key, storing boxed values. Keys whose value is null are still
     * present, so fromSavedStateHandle takes its contains branch and accepts the null for the
     * String fields and for maintenanceStateVehicle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("bikeId", this.bikeId)
        result.set("bookingId", this.bookingId)
        result.set("estimateId", this.estimateId)
        result.set("comesFromSocketStart", this.comesFromSocketStart)
        result.set("comesFrom3DS", this.comesFrom3DS)
        result.set("paymentMethodId", this.paymentMethodId)
        result.set("softUnlock", this.softUnlock)
        result.set("skipPreferredBike", this.skipPreferredBike)
        // Same branch order as toBundle; the cast only changes the static type passed to set.
        if (Parcelable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java)) {
            result.set("maintenanceStateVehicle", this.maintenanceStateVehicle as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java)) {
            result.set("maintenanceStateVehicle", this.maintenanceStateVehicle as Serializable?)
        }

        return result
    }

    companion object {
        /**
         * Rebuilds the arguments from a Bundle. Example: a bundle holding only bikeId=7 and
         * comesFromSocketStart=true yields (7, true, null, null, false, null, false, false, null).
         * Required keys are checked in a fixed order, so a bundle missing both reports bikeId.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): StartAndConnectFragmentArgs {
            // Sets the loader the bundle uses when it unparcels its contents, so that a Parcelable
            // or Serializable value of an app class such as VehicleMaintenanceState can be
            // resolved when it is read back.
            bundle.setClassLoader(StartAndConnectFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("bikeId")) {
                throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
            } else {
                // Only the key's presence is checked beforehand. If the key holds a value that is
                // not an Int, getInt returns its default of 0 instead of failing.
                val bikeId = bundle.getInt("bikeId")
                val bookingId: String?
                if (bundle.containsKey("bookingId")) {
                    // For optional keys an absent key falls back to the constructor's default,
                    // while a present key is read as it is, so a stored null stays null.
                    bookingId = bundle.getString("bookingId")
                } else {
                    bookingId = null
                }

                val estimateId: String?
                if (bundle.containsKey("estimateId")) {
                    estimateId = bundle.getString("estimateId")
                } else {
                    estimateId = null
                }

                val comesFromSocketStart: Boolean
                // This required key is checked only after bikeId, bookingId and estimateId have
                // been read. Every later field is read inside the else block, so the constructor
                // is reached only when both required keys exist.
                if (!bundle.containsKey("comesFromSocketStart")) {
                    throw IllegalArgumentException("Required argument \"comesFromSocketStart\" is missing and does not have an android:defaultValue")
                } else {
                    comesFromSocketStart = bundle.getBoolean("comesFromSocketStart")
                    val comesFrom3DS: Boolean
                    if (bundle.containsKey("comesFrom3DS")) {
                        comesFrom3DS = bundle.getBoolean("comesFrom3DS")
                    } else {
                        comesFrom3DS = false
                    }

                    val paymentMethodId: String?
                    if (bundle.containsKey("paymentMethodId")) {
                        paymentMethodId = bundle.getString("paymentMethodId")
                    } else {
                        paymentMethodId = null
                    }

                    val softUnlock: Boolean
                    if (bundle.containsKey("softUnlock")) {
                        softUnlock = bundle.getBoolean("softUnlock")
                    } else {
                        softUnlock = false
                    }

                    val skipPreferredBike: Boolean
                    if (bundle.containsKey("skipPreferredBike")) {
                        skipPreferredBike = bundle.getBoolean("skipPreferredBike")
                    } else {
                        skipPreferredBike = false
                    }
                    // Defaults to null when the key is absent; the type check below runs only when
                    // the key is present.
                    val maintenanceStateVehicle: VehicleMaintenanceState?

                    if (!bundle.containsKey("maintenanceStateVehicle")) {
                        maintenanceStateVehicle = null
                    } else {
                        if (!Parcelable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java) && !Serializable::class.java.isAssignableFrom(
                                VehicleMaintenanceState::class.java
                            )
                        ) {
                            throw UnsupportedOperationException(VehicleMaintenanceState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }

                        // Bundle.get returns whatever object is stored under the key. A stored
                        // null passes through as null, and a non-null object of another type fails
                        // the cast with ClassCastException.
                        maintenanceStateVehicle =
                            bundle.get("maintenanceStateVehicle") as VehicleMaintenanceState?
                    }

                    return StartAndConnectFragmentArgs(
                        bikeId,
                        comesFromSocketStart,
                        bookingId,
                        estimateId,
                        comesFrom3DS,
                        paymentMethodId,
                        softUnlock,
                        skipPreferredBike,
                        maintenanceStateVehicle
                    )
                }
            }
        }

        /**
         * Has the same contract as fromBundle, but reads from a SavedStateHandle, where values are
         * boxed objects. A key can therefore be present yet hold null, so each non-nullable field
         * gets a second check after contains. For example, a handle whose bikeId key is set to
         * null throws "does not support null values" instead of falling back to a default.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): StartAndConnectFragmentArgs {
            if (!savedStateHandle.contains("bikeId")) {
                throw IllegalArgumentException("Required argument \"bikeId\" is missing and does not have an android:defaultValue")
            } else {
                // Declared nullable because get returns a boxed Int that may be null; the check
                // below narrows it to Int before the constructor call.
                val bikeId : Int?
                bikeId = savedStateHandle.get<Int>("bikeId")
                if (bikeId == null) {
                    throw IllegalArgumentException("Argument \"bikeId\" of type integer does not support null values")
                } else {
                    val bookingId: String?
                    if (savedStateHandle.contains("bookingId")) {
                        bookingId = savedStateHandle.get<String?>("bookingId")
                    } else {
                        bookingId = null
                    }

                    val estimateId: String?
                    if (savedStateHandle.contains("estimateId")) {
                        estimateId = savedStateHandle.get<String?>("estimateId")
                    } else {
                        estimateId = null
                    }

                    val comesFromSocketStart: Boolean?
                    if (!savedStateHandle.contains("comesFromSocketStart")) {
                        throw IllegalArgumentException("Required argument \"comesFromSocketStart\" is missing and does not have an android:defaultValue")
                    } else {
                        // Reaching this point requires both the key and a non-null value; either
                        // failure throws before any later field is read.
                        comesFromSocketStart = savedStateHandle.get<Boolean>("comesFromSocketStart")
                        if (comesFromSocketStart == null) {
                            throw IllegalArgumentException("Argument \"comesFromSocketStart\" of type boolean does not support null values")
                        } else {
                            val comesFrom3DS: Boolean
                            if (savedStateHandle.contains("comesFrom3DS")) {
                                // For optional Booleans the default false applies only when the
                                // key is absent. A key that is present but holds null is rejected
                                // rather than defaulted.
                                val comesFrom3DS1 = savedStateHandle.get<Boolean>("comesFrom3DS")
                                if (comesFrom3DS1 == null) {
                                    throw IllegalArgumentException("Argument \"comesFrom3DS\" of type boolean does not support null values")
                                }

                                comesFrom3DS = comesFrom3DS1
                            } else {
                                comesFrom3DS = false
                            }

                            val paymentMethodId: String?
                            if (savedStateHandle.contains("paymentMethodId")) {
                                paymentMethodId = savedStateHandle.get<String?>("paymentMethodId")
                            } else {
                                paymentMethodId = null
                            }

                            val softUnlock: Boolean
                            if (savedStateHandle.contains("softUnlock")) {
                                // Same present-but-null rule as comesFrom3DS: only an absent key
                                // yields false.
                                val softUnlock1 = savedStateHandle.get<Boolean>("softUnlock")
                                if (softUnlock1 == null) {
                                    throw IllegalArgumentException("Argument \"softUnlock\" of type boolean does not support null values")
                                }

                                softUnlock = softUnlock1
                            } else {
                                softUnlock = false
                            }

                            val skipPreferredBike: Boolean
                            if (savedStateHandle.contains("skipPreferredBike")) {
                                // Same rule again; all three optional Booleans behave alike.
                                val skipPreferredBike1 =
                                    savedStateHandle.get<Boolean>("skipPreferredBike")
                                if (skipPreferredBike1 == null) {
                                    throw IllegalArgumentException("Argument \"skipPreferredBike\" of type boolean does not support null values")
                                }

                                skipPreferredBike = skipPreferredBike1
                            } else {
                                skipPreferredBike = false
                            }
                            val maintenanceStateVehicle: VehicleMaintenanceState?

                            if (!savedStateHandle.contains("maintenanceStateVehicle")) {
                                maintenanceStateVehicle = null
                            } else {
                                // Evaluated only when the key exists, so a handle without
                                // maintenanceStateVehicle never reaches this exception.
                                if (!Parcelable::class.java.isAssignableFrom(VehicleMaintenanceState::class.java) && !Serializable::class.java.isAssignableFrom(
                                        VehicleMaintenanceState::class.java
                                    )
                                ) {
                                    throw UnsupportedOperationException(VehicleMaintenanceState::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                                }

                                maintenanceStateVehicle =
                                    savedStateHandle.get<VehicleMaintenanceState?>("maintenanceStateVehicle")
                            }

                            // Positional call in constructor order. comesFromSocketStart goes
                            // second even though it is read after bookingId and estimateId.
                            return StartAndConnectFragmentArgs(
                                bikeId,
                                comesFromSocketStart,
                                bookingId,
                                estimateId,
                                comesFrom3DS,
                                paymentMethodId,
                                softUnlock,
                                skipPreferredBike,
                                maintenanceStateVehicle
                            )
                        }
                    }
                }
            }
        }
    }
}
