/*
 * Builds SubCategoryUI values, either a fixed fallback entry or one converted from a core
 * SubCategory.
 */
package eu.sylazo.report_issue.models

import android.content.Context
import eu.sylazo.report_issue.R
import io.quabevan.zoov.core.model.SubCategory
import unnamed.localizedString

/**
 * The fallback requires both a photo and a text description, and leaves criticality, tag and
 * category unset.
 */
fun defaultSubCategoryUI() = SubCategoryUI(R.string.report_other_issue, true, true, null, null, null)

/**
 * Arguments are positional, so their order must match the SubCategoryUI constructor; the label
 * goes through localizedString with the context to fill the string resource field.
 */
fun SubCategory.toSubCategoryUI(context: Context) = SubCategoryUI(
    localizedString(context, label),
    needPhoto,
    needTextualDescription,
    isCriticalIssue,
    tag,
    categoryId
)
