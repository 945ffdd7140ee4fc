package com.quabevan.fifteen.ble.internal.fusion.service.api.raw_data.model

/**
 * Storage bucket of an uploaded file, sent as its [type] in "bucket_type".
 */
internal enum class BucketType(val type: Int) {
    RAW_DATA(0),
    LOGS(1),
}
