package io.quabevan.zoov.core.api.raw_data.model

import com.google.gson.annotations.SerializedName

/**
 * Body of POST raw_data/generateGCSSignedURL: the method and content type the upload will use,
 * the target file name and the bucket (a BucketType.type).
 */
data class GenerateGcsSignedUrlBody(
    @SerializedName("method")
    val method: String,
    @SerializedName("filename")
    val filename: String,
    @SerializedName("content_type")
    val contentType: String,
    @SerializedName("bucket_type")
    val bucketType: Int,
) {
    /**
     * Storage bucket, sent as [type]. 0 and 1 are the bike SDK's raw-data and bike-log buckets;
     * DROID_MISC holds the app's own files (its log files).
     */
    enum class BucketType(val type: Int) {
        DROID_MISC(2),
    }
}
