/*
 * Wraps the "offers" list from payments/offers/available, which may be null.
 */
package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.pricing.Offer

data class GetOfferResponse(@SerializedName("offers") val offers: List<Offer>?)
