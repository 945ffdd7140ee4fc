/*
 * Gson-mapped, parcelable category holding a label key and optional sub-categories, null when
 * absent.
 */
package io.quabevan.zoov.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Category (
    @SerializedName("loco_key_label") val label: String,
    @SerializedName("sub_categories") val subCategories: List<SubCategory>? = null,
) : Parcelable
