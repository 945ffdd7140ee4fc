/*
 * Wraps the "benefits" list from GET payments/benefits, and Gson may leave it null.
 */
package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.pricing.Benefit

data class BenefitsResponse(@SerializedName("benefits") val benefits: List<Benefit>?)
