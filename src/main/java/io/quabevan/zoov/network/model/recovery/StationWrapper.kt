/*
 * Wraps a nullable Station under the JSON key "station", made parcelable through Parcelize.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class StationWrapper(
    @SerializedName("station") var station: Station?

    ): Parcelable
