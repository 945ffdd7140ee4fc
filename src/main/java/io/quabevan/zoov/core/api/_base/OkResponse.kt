/*
 * Maps a JSON boolean field named ok onto isSuccess.
 */
package io.quabevan.zoov.core.api._base

import com.google.gson.annotations.SerializedName

data class OkResponse(
    @SerializedName("ok")
    var isSuccess: Boolean
)
