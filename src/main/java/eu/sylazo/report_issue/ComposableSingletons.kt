/*
 * Renders the select-maintenance destination by reading the parceled SelectMaintenanceArgs stored
 * under the SELECT_MAINTENANCE_ARGS key of the back stack entry.
 */
package eu.sylazo.report_issue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import eu.sylazo.report_issue.ui.SelectMaintenanceScreen

/**
 * When the entry has no such argument, the lambda composes nothing.
 */
internal val selectMaintenanceScreenLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val args =
        it.arguments?.getParcelable<Navigation.SelectMaintenanceArgs>(Navigation.Args.SELECT_MAINTENANCE_ARGS)
    if (args != null) {
        SelectMaintenanceScreen(
            args.helpType,
            args.bikeId,
            args.tripId,
            args.isCritical,
        )
    }
}
