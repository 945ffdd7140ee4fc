/*
 * Help article reference parsed by Gson from snake_case keys and made Parcelable by Parcelize;
 * both fields may be null.
 */
package io.quabevan.zoov.core.utils.firebase

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class FAQArticle(
    @SerializedName("loco_key_label")
    val label: String?,

    @SerializedName("zendesk_id")
    val zendeskId: Long?
): Parcelable
