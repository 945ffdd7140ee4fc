/*
 * Rebuilds the booked screen's arguments from a Bundle. booking and estimation are required
 * Serializable entries, and departureUseCurrentLocation falls back to true when it is absent.
 */
package io.quabevan.zoov.view.map.booked

import android.os.Bundle
import androidx.navigation.NavArgs
import io.quabevan.zoov.network.model.trip.Booking
import io.quabevan.zoov.network.model.trip.Estimate

/**
 * The arguments of bookedFragment in navigation_main, as actionBookedFragment and
 * actionGlobalBookedFragment store them (Booking and Estimate are Serializable).
 */
data class BookedFragmentArgs(
  val booking: Booking,
  val estimation: Estimate,
  val departureUseCurrentLocation: Boolean = true,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookedFragmentArgs {
      // Sets the app's class loader so the Booking and Estimate classes can be deserialized.
      bundle.classLoader = BookedFragmentArgs::class.java.classLoader
      // A missing or null entry throws IllegalArgumentException. An entry of the wrong type throws
      // ClassCastException.
      val booking = bundle.getSerializable("booking") as Booking?
          ?: throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
      val estimation = bundle.getSerializable("estimation") as Estimate?
          ?: throw IllegalArgumentException("Required argument \"estimation\" is missing and does not have an android:defaultValue")
      // The default of true in getBoolean matches the constructor default, so a Bundle without the
      // key gives the same value as a directly built instance.
      return BookedFragmentArgs(booking, estimation, bundle.getBoolean("departureUseCurrentLocation", true))
    }
  }
}
