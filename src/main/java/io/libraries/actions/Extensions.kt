/*
 * Typed read and write helpers for the extras defined in Actions. Readers choose the API 33+
 * class-checked getters and fall back to the deprecated untyped ones on older versions. The
 * writers return the same Intent so calls can be chained, and withTrip and withTripId leave the
 * key absent for null.
 */
package io.libraries.actions

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import io.quabevan.zoov.network.model.recovery.Trip

/**
 * Returns -1 when the key is missing or was stored with a null value.
 */
val Intent.bikeId get() = getIntExtra(Actions.EXTRA_BIKE_ID, -1)

inline fun <reified T: Parcelable> Intent.getExtraAction(): T? =
    if (Build.VERSION.SDK_INT >= 33)
        getParcelableExtra(Actions.EXTRA_ACTION, T::class.java)
    else
        @Suppress("DEPRECATION")
        getParcelableExtra(Actions.EXTRA_ACTION)

/**
 * Returns null if the value is missing or, on older versions, is not a Trip.
 */
fun Intent.getTrip(): Trip? =
    if (Build.VERSION.SDK_INT >= 33)
        getSerializableExtra(Actions.EXTRA_TRIP, Trip::class.java)
    else
        @Suppress("DEPRECATION")
        getSerializableExtra(Actions.EXTRA_TRIP) as? Trip

val Intent.tripId get() = getStringExtra(Actions.EXTRA_TRIP_ID)

fun Intent.withBikeId(bikeId: Int): Intent = apply {
    putExtra(Actions.EXTRA_BIKE_ID, bikeId)
}

fun <T : Parcelable> Intent.withExtraAction(extraAction: T): Intent = apply {
    putExtra(Actions.EXTRA_ACTION, extraAction)
}

fun Intent.withTrip(trip: Trip?): Intent = apply {
    trip?.let { putExtra(Actions.EXTRA_TRIP, it) }
}

fun Intent.withTripId(tripId: String?): Intent = apply {
    tripId?.let { putExtra(Actions.EXTRA_TRIP_ID, it) }
}
