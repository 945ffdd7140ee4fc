/*
 * Describes a subcategory decoded from JSON by Gson, using keys that differ from the property
 * names, and Parcelable so it can be passed between Android components.
 */
package io.quabevan.zoov.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only label and needPhoto must be given; the other flags and ids default to null when omitted.
 */
@Parcelize
data class SubCategory(
    @SerializedName("loco_key_label")
    val label: String,
    @SerializedName("need_photo")
   val needPhoto: Boolean,
    @SerializedName("need_textual_description")
    val needTextualDescription: Boolean? = null,
 @SerializedName("is_critical_issue")
    val isCriticalIssue: Boolean? = null,

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("category_id")
    val categoryId: String? = null,

) : Parcelable
