/*
 * Parcelable Google Pay outcome with three cases: completed, canceled, or failed carrying a
 * Throwable, which exhaustive when expressions must cover.
 */
package io.quabevan.zoov.payment.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class GooglePayResult : Parcelable {
    @Parcelize
    data object Completed : GooglePayResult()

    @Parcelize
    data object Canceled : GooglePayResult()

    @Parcelize
    data class Failed(val error: Throwable) : GooglePayResult()
}
