/*
 * Body for patching a benefit's extra_properties map, plus one key name used in that map.
 */
package io.quabevan.zoov.network.api.payment.model

import com.google.gson.annotations.SerializedName

data class PatchBenefitBody(@SerializedName("extra_properties") val extraProperties: HashMap<String, Any>)

const val KEY_LEASING_CANCELED = "is_cancel_requested"
