/*
 * Gson-read issue-report categories, split into mechanical and electrical lists plus a single
 * other category.
 */
package io.quabevan.zoov.core.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HelpReportIssuesConfiguration(
    @SerializedName("mechanical_categories")
    val mechanicalCategories: List<Category>,
    @SerializedName("electrical_categories")
    val electricalCategories: List<Category>,
    @SerializedName("other_category")
    val otherCategory: Category,
) : Parcelable
