/*
 * Parcelable PayPal outcome with three cases: completed, canceled, or failed holding the
 * Throwable, which exhaustive when expressions must cover.
 */
package io.quabevan.zoov.payment.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PayPalResult : Parcelable {
    @Parcelize
    data object Completed : PayPalResult()

    @Parcelize
    data object Canceled : PayPalResult()

    @Parcelize
    data class Failed(val error: Throwable) : PayPalResult()
}
