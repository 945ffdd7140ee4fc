/*
 * Converts core Category objects into parcelable UI models, taking the string resource id and icon
 * from the category label. toCategoryUI converts each subcategory and marks the category critical
 * when any subcategory is a critical issue. The resulting list is then grouped into rows for
 * display.
 */
package unnamed

import android.content.Context
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import eu.sylazo.report_issue.R
import eu.sylazo.report_issue.models.SubCategoryUI
import eu.sylazo.report_issue.models.toSubCategoryUI
import io.quabevan.zoov.core.model.Category
import io.libraries.actions.HelpType
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryUI(
    val helpType: HelpType,
    val name: String,
    @StringRes val nameId: Int,
    val subCategories: List<SubCategoryUI>,
    val isCritical: Boolean = false,
    @DrawableRes val imageName: Int
) : Parcelable {
    companion object {

        /**
         * Any label not listed here, including an empty one, gets the same icon as
         * report_other_issue.
         */
        public fun getImageName(locoKeyLabel: String): Int =
            when (locoKeyLabel) {
                "report_issue_crankset" -> R.drawable.icon_issue_crankset
                "report_issue_brake" -> R.drawable.icon_issue_brake
                "report_issue_chain" -> R.drawable.icon_issue_chain
                "report_issue_light" -> R.drawable.icon_issue_light
                "report_issue_basket" -> R.drawable.icon_issue_panier
                "report_issue_wheel" -> R.drawable.icon_issue_wheel
                "report_issue_saddle" -> R.drawable.icon_issue_saddle
                "report_other_issue" -> R.drawable.icon_issue_other
                "report_issue_kickstand" -> R.drawable.icon_issue_kickstand
                else -> R.drawable.icon_issue_other
            }
    }
}

fun Category.toCategoryUI(context: Context, helpType: HelpType): CategoryUI = CategoryUI(
  helpType = helpType,
  name = label,
  nameId = localizedString(context, label),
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
  // Both a thrown exception (null) and a missing resource (0) fall back to report_other_issue in
  // localizedString.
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

/**
 * The last chunk may be shorter than size, and chunked throws if size is not positive.
 */
fun List<CategoryUI>.splitIntoSubArrays(size: Int): List<MutableList<CategoryUI>> = chunked(size).map {
  it.toMutableList()
}
