/*
 * Defines the report-issue routes and the arguments they carry. Each Screen holds a route pattern.
 * The two parameterized screens fill their single placeholder by turning an args data class into
 * JSON with Gson and URL-encoding it, so one path segment carries every field. The Args keys name
 * those placeholders, and the args classes are Parcelable so a destination can read them back.
 */
package eu.sylazo.report_issue

import android.net.Uri
import android.os.Parcelable
import com.google.gson.Gson
import io.libraries.actions.HelpType
import io.libraries.actions.ReportIssueInfo
import kotlinx.parcelize.Parcelize

object Navigation {
    sealed class Screen(val route: String) {

        data object HelpMechanicalCategories :
            Screen("mechanical_categories")

        data object HelpElectricalCategories :
            Screen("electrical_categories")

        data object HelpOtherCategory :
            Screen("other_category")

        /**
         * The placeholder name must match the key the destination reads, and buildRoute replaces
         * the whole placeholder segment.
         */
        data object HelpSubCategories :
            Screen("subcategories/{${Args.SUB_CATEGORIES_ARGS}}") {

            /**
             * Fills the {sub_categories_args} placeholder with the args serialized as URL-encoded JSON.
             */
            fun buildRoute(subCategoriesArgs: HelpSubCategoriesArgs): String {
                return "subcategories/${Uri.encode(Gson().toJson(subCategoriesArgs))}"
            }

            fun createRoute(categoryName: String, reportIssueInfo: ReportIssueInfo): String {
                return buildRoute(HelpSubCategoriesArgs(categoryName, reportIssueInfo))
            }
        }

        data object SelectMaintenance :
            Screen("select_maintenance/{${Args.SELECT_MAINTENANCE_ARGS}}") {
            fun buildRoute(selectMaintenanceArgs: SelectMaintenanceArgs): String {

                // Uri.encode escapes characters such as slash and question mark in the JSON so it
                // stays one path component. Gson's default settings leave out a null tripId.
                return "select_maintenance/${Uri.encode(Gson().toJson(selectMaintenanceArgs))}"
            }

            /**
             * createRoute is the shorthand for callers: it bundles the four values into
             * SelectMaintenanceArgs before encoding.
             */
            fun createRoute(helpType: HelpType, bikeId: Int, tripId: String?, isCritical: Boolean): String {
                return buildRoute(SelectMaintenanceArgs(helpType, bikeId, tripId, isCritical))
            }
        }
    }

    object Args {
        const val TRIP = "trip"
        const val BIKE_ID = "bike_id"
        const val SUB_CATEGORIES_ARGS = "sub_categories_args"
        const val SELECT_MAINTENANCE_ARGS = "select_maintenance_args"
    }

    @Parcelize
    data class HelpSubCategoriesArgs(
        val categoryName: String,
        val reportIssueInfo: ReportIssueInfo
    ) : Parcelable

    @Parcelize
    data class SelectMaintenanceArgs(
        val helpType: HelpType,
        val bikeId: Int,
        val tripId: String?,
        val isCritical: Boolean
    ) : Parcelable
}
