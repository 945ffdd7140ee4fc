/*
 * Serializable pair of a file name and its signed URL, read from the JSON keys filename and
 * signed_url.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GcsSignedUrl(
    @SerialName("filename")
    val fileName: String,
    @SerialName("signed_url")
    val url: String,
)
