/*
 * Carries a sub-category's label resource and its reporting requirements as a Parcelable, so it
 * can be passed through Android bundles.
 */
package eu.sylazo.report_issue.models

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubCategoryUI (
    @StringRes val name: Int,
    val needPhoto: Boolean,
    val needTextualDescription: Boolean?,
    val isCritical: Boolean?,
    val tag: String?,
    val categoryId: String?,

) : Parcelable
