package unnamed

import android.content.Context

import eu.sylazo.report_issue.R
import eu.sylazo.report_issue.models.toSubCategoryUI

import io.quabevan.zoov.core.model.Category
import io.libraries.actions.HelpType

fun Category.toCategoryUI(context: Context, helpType: HelpType): CategoryUI = CategoryUI(
  category = helpType,
  categoryName = label,
  categoryString = localizedString(context, label),
  subCategories = subCategories?.map {
    it.toSubCategoryUI(context)
  } ?: emptyList(),
  isCritical = subCategories?.any {
    it.isCriticalIssue == true
  } == true,
  imageName = CategoryUI.getImageName(label)
)

fun localizedString(context: Context, key: String): Int {
  // getIdentifier returns 0 when no such string exists
  return getStringResourceByName(context, key)?.takeIf { it != 0 } ?: R.string.report_other_issue
}

fun getStringResourceByName(context: Context, aString: String): Int? {
  val packageName = context.packageName
  val resources = context.resources
  // A failed lookup gives null, which localizedString turns into report_other_issue.
  return try {
    resources.getIdentifier(aString, "string", packageName)
  } catch (e: Exception) {
    null
  }
}

// Critical categories come first; each group is split into rows of two.
fun List<CategoryUI>.sliced(): List<List<CategoryUI>> = filter {
  it.isCritical
}.splitIntoSubArrays(2) + filter {
  !it.isCritical
}.splitIntoSubArrays(2)

fun List<CategoryUI>.splitIntoSubArrays(size: Int): List<MutableList<CategoryUI>> = chunked(size).map {
  it.toMutableList()
}
