/*
 * Gson model of four per-side photo flags; each flag is null when its JSON key is absent.
 */
package io.quabevan.zoov.core.model

import com.google.gson.annotations.SerializedName

data class StateOfPlayPhotoAngles (
        @SerializedName("back") val back: Boolean?,
        @SerializedName("right") val right: Boolean?,
        @SerializedName("front") val front: Boolean?,
        @SerializedName("left") val left: Boolean?
)
