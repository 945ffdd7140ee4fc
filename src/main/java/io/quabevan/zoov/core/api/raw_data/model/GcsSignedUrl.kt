/*
 * Holds the backend reply that names the stored file and the signed URL for its upload.
 */
package io.quabevan.zoov.core.api.raw_data.model

import com.google.gson.annotations.SerializedName

data class GcsSignedUrl(
    @SerializedName("filename")
    val fileName: String,
    @SerializedName("signed_url")
    val url: String
)
