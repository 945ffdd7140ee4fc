/*
 * JSON list of RFID products, each with an id, card and optional localized hint. The list is
 * nullable, so a reply without rfid_products gives null.
 */
package io.quabevan.zoov.api.rfid.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RfidProductsResponse(
        @SerializedName("rfid_products")
        val listOfProducts: List<RfidProduct>?) {

    data class RfidProduct(
            @SerializedName("id")
            val id: String,
            @SerializedName("card")
            val card: String,
            @SerializedName("enduser_hint")
            val localizedHint: String? = null) : Serializable
}
