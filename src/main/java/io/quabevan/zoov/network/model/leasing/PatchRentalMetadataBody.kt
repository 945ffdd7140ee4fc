/*
 * Wraps a free-form map under extra_properties for a rental metadata patch.
 */
package io.quabevan.zoov.network.model.leasing

import com.google.gson.annotations.SerializedName

data class PatchRentalMetadataBody(@SerializedName("extra_properties") val extraProperties: HashMap<String, Any>)
