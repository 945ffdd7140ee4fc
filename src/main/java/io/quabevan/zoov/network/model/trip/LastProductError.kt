/*
 * Gson-mapped holder for an optional last product error code, which is null when absent.
 */
package io.quabevan.zoov.network.model.trip

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LastProductError(
    @SerializedName("last_product_error_code")
    val code: Int? = null,
) : Serializable
