package io.quabevan.zoov.network.api.rentals.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.rentals.Rental

/**
 * Null, not an empty list, when the "rentals" key is absent.
 */
data class GetRentalsResponse(@SerializedName("rentals") val rentals: List<Rental>? = null)
