package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.pricing.Benefit

/**
 * Gson leaves benefit null when the "benefit" key is absent.
 */
data class BenefitResponse(@SerializedName("benefit") val benefit: Benefit?)
