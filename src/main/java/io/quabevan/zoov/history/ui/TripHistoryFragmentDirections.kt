/*
 * Builds the navigation directions for showing one trip. The factory wraps the trip in a private
 * action that carries the action id. When navigation reads the action's arguments, the trip is
 * packed into a Bundle under the key "trip".
 */
package io.quabevan.zoov.history.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import io.quabevan.zoov.history.R
import io.quabevan.zoov.network.model.recovery.Trip
import java.io.Serializable

class TripHistoryFragmentDirections private constructor() {
  private data class ActionDisplayHistoryItem(
    val trip: Trip
  ) : NavDirections {
    override val actionId: Int = R.id.action_displayHistoryItem

    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a Trip that implements both is parceled; a
      // Trip that implements neither throws when the arguments are read.
      if (Parcelable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putParcelable("trip", this.trip as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Trip::class.java)) {
        result.putSerializable("trip", this.trip as Serializable)
      } else {
        throw UnsupportedOperationException(Trip::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    public fun actionDisplayHistoryItem(trip: Trip): NavDirections =
        ActionDisplayHistoryItem(trip)
  }
}
