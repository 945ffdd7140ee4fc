/*
 * Wraps a list of rentals as one Serializable value so it can travel in a navigation Bundle.
 */
package io.quabevan.zoov.view._modal.payment_checkout

import androidx.compose.runtime.internal.StabilityInferred
import io.quabevan.zoov.network.model.rentals.Rental
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class UnpaidRentals(
  val rentals: List<Rental>,
) : Serializable
