/*
 * Bundles an activity result's request code, result code and optional Intent into one value.
 */
package io.quabevan.zoov.payment_methods

import android.content.Intent

data class ActivityPaymentResultData(
    val requestCode: Int,
    val data: Intent?,
    val resultCode: Int
)
