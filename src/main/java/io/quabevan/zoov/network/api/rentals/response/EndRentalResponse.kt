package io.quabevan.zoov.network.api.rentals.response

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.rentals.Rental

/**
 * The rental as it stands once ended (it may still need payment).
 */
data class EndRentalResponse(@SerializedName("rental") val rental: Rental? = null)
