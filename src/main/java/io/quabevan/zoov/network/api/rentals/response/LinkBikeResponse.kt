package io.quabevan.zoov.network.api.rentals.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.rentals.Rental

/**
 * The rental the bike was linked to.
 */
data class LinkBikeResponse(@SerializedName("rental") val rental: Rental? = null)
