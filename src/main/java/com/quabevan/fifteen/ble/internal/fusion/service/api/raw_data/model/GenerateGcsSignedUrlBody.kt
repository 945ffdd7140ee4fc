/*
 * Serializable body holding a method, file name, content type and integer bucket type, encoded
 * under the keys method, filename, content_type and bucket_type.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GenerateGcsSignedUrlBody(
    val method: String,
    @SerialName("filename")
    val fileName: String,
    @SerialName("content_type")
    val contentType: String,
    @SerialName("bucket_type")
    val bucket_type: Int,
)
