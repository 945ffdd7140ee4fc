/*
 * Holds the deposits list from a JSON response; the list itself may be null.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DepositsWrapper(
    @SerializedName("deposits")
    var deposits: List<Deposit>?
) : Parcelable
