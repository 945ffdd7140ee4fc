/*
 * Builds the issue-report navigation graph in Compose. The remote config is read when the
 * composable first enters composition and turned into remembered category lists, which each route
 * passes to a selection screen. The sub-category and maintenance routes carry JSON route arguments
 * that JsonType parses with Gson into Parcelable objects.
 */
package eu.sylazo.report_issue

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.gson.Gson
import io.libraries.actions.HelpType
import io.libraries.actions.ReportIssueInfo
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import unnamed.SelectCategoryScreen
import unnamed.SelectSubCategoriesScreen
import unnamed.toCategoryUI

/**
 * The report screens' NavHost (Navigation.Screen routes). A mechanical report starts on the
 * mechanical categories, an assist report on the electrical ones, any other kind (the emergency
 * end) on the "other" category's sub-categories. Categories come from the remote config
 * help_report_issues_category_config.
 */
@Composable
fun ReportIssueApp(context: Context, info: ReportIssueInfo) {
    val controller = rememberNavController()
    // remember without keys keeps this first result, so a config that changes later is only seen
    // after ReportIssueApp leaves and re-enters composition.
    val config = remember { RemoteConfigHelper.getHelpReportIssuesConfig() }
    // A null config or list becomes an empty list, so the screen shows no categories instead of
    // failing.
    val mechanical = remember { config?.mechanicalCategories.orEmpty().map { it.toCategoryUI(context, HelpType.HELP_MECHANICAL) } }
    val electrical = remember { config?.electricalCategories.orEmpty().map { it.toCategoryUI(context, HelpType.HELP_ASSIST) } }
    // Unlike the two lists, the other category is tagged with info.kind; it is null when the
    // config or its otherCategory is absent.
    val other = remember { config?.otherCategory?.toCategoryUI(context, info.kind) }
    // Example: HELP_ASSIST starts on HelpElectricalCategories; any kind besides the two named
    // falls through to HelpOtherCategory.
    val start = when (info.kind) {
        HelpType.HELP_MECHANICAL -> Navigation.Screen.HelpMechanicalCategories.route
        HelpType.HELP_ASSIST -> Navigation.Screen.HelpElectricalCategories.route
        else -> Navigation.Screen.HelpOtherCategory.route
    }
    NavHost(navController = controller, startDestination = start) {
        composable(Navigation.Screen.HelpMechanicalCategories.route) {
            SelectCategoryScreen(info, mechanical, controller)
        }
        composable(Navigation.Screen.HelpElectricalCategories.route) {
            SelectCategoryScreen(info, electrical, controller)
        }
        composable(Navigation.Screen.HelpOtherCategory.route) {
            // With no other category this destination composes nothing.
            other?.let { SelectSubCategoriesScreen(info, it, controller) }
        }
        composable(
            Navigation.Screen.HelpSubCategories.route,
            arguments = listOf(navArgument(Navigation.Args.SUB_CATEGORIES_ARGS) { type = JsonType(Navigation.HelpSubCategoriesArgs::class.java) }),
        ) { entry ->
            val args = entry.arguments?.getParcelable<Navigation.HelpSubCategoriesArgs>(Navigation.Args.SUB_CATEGORIES_ARGS)
            // The category is matched by name across mechanical, electrical and other, in that
            // order, so with a shared name the first list wins.
            val category = (mechanical + electrical + listOfNotNull(other)).firstOrNull { it.name == args?.categoryName }
            // Missing args or an unknown name leave the destination empty.
            if (args != null && category != null) {
                SelectSubCategoriesScreen(args.reportIssueInfo, category, controller)
            }
        }
        composable(
            Navigation.Screen.SelectMaintenance.route,
            arguments = listOf(navArgument(Navigation.Args.SELECT_MAINTENANCE_ARGS) { type = JsonType(Navigation.SelectMaintenanceArgs::class.java) }),
            content = selectMaintenanceScreenLambda,
        )
    }
}

/** A route argument written as Gson JSON (Navigation.Screen.*.buildRoute), kept as a Parcelable. */
private class JsonType<T : android.os.Parcelable>(private val type: Class<T>) : NavType<T>(isNullableAllowed = false) {
    override fun get(bundle: Bundle, key: String): T? = @Suppress("DEPRECATION") bundle.getParcelable(key)

    /**
     * Each parse creates a new Gson; the string must be JSON whose fields match type.
     */
    override fun parseValue(value: String): T = Gson().fromJson(value, type)

    override fun put(bundle: Bundle, key: String, value: T) = bundle.putParcelable(key, value)
}
