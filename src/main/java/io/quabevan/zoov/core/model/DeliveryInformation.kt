/*
 * Gson-mapped delivery details: an information flag, an address-skip flag and a FAQ article id.
 */
package io.quabevan.zoov.core.model

import com.google.gson.annotations.SerializedName

data class DeliveryInformation(
    @SerializedName("isDeliveryInformation") val isDeliveryInformation: Boolean?,
    @SerializedName("skip_delivery_address") val skipDeliveryAddress: Boolean?,
    @SerializedName("faq_article") val faqArticle: Long?
)
