/*
 * Decides at startup whether a debug menu object exists, and places a map insets overlay by the
 * given map insets. init always hides the menu layout, then returns an instance only if the view
 * model grants the "apps.debug.ble_view" privilege and the debug menu setting is on, and schedules
 * that instance's refresh for one second later. refreshMapInsets sets the overlay's visibility
 * from the build environment first and then from the insets setting, which wins when it is on.
 */
package io.quabevan.zoov.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import io.quabevan.zoov.app.EnvType
import io.quabevan.zoov.core.utils.AppSettings
import io.quabevan.zoov.core.utils.log.envName
import io.quabevan.zoov.databinding.LayoutDebugInsetsBinding
import io.quabevan.zoov.databinding.LayoutDebugMenuBinding
import io.quabevan.zoov.map.MapInsets
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel

class BikeDebugMenu(val mainViewModel: MainViewModel) {

    fun refresh(mainActivity: MainActivity, binding: LayoutDebugMenuBinding) {
    }

    companion object {

        fun init(
            mainActivity: MainActivity,
            binding: LayoutDebugMenuBinding,
            viewModel: MainViewModel
        ): BikeDebugMenu? {

            // The menu is hidden on every path, including the one that returns null; init never
            // shows it again.
            binding.root.visibility = View.GONE

            if (viewModel.hasPrivilege("apps.debug.ble_view")) {
                if (AppSettings.Debug.getDebugMenuEnabled(mainActivity)) {
                    val debugMenu = BikeDebugMenu(viewModel)
                    // Posted on the main looper, so refresh runs on the UI thread about 1000 ms
                    // later, after init has already returned the instance.
                    Handler(Looper.getMainLooper()).postDelayed({
                        debugMenu.refresh(mainActivity, binding)
                    }, 1000)

                    return debugMenu
                }
            }

            // Null means the privilege is missing or the setting is off.
            return null
        }

        fun refreshMapInsets(
            it: MapInsets,
            binding: LayoutDebugInsetsBinding
        ) {
            val view = binding.root
            // In alpha the overlay takes the inset margins but stays INVISIBLE, keeping its space;
            // every other environment sets it to GONE.
            if (envName == EnvType.ALPHA.type) {
                // The cast throws if the root view is not inside a FrameLayout.
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.topMargin = it.top
                params.bottomMargin = it.bottom
                view.layoutParams = params

                view.visibility = View.INVISIBLE

                view.requestLayout()
            } else {
                view.visibility = View.GONE
            }

            // Checked after the environment branch and overrides it: alpha with the setting off
            // ends INVISIBLE, while any environment with it on ends VISIBLE with the margins
            // applied.
            if (AppSettings.Debug.getMapInsetsEnabled(view.context)) {
                view.visibility = View.VISIBLE
                val params = view.layoutParams as FrameLayout.LayoutParams
                params.topMargin = it.top
                params.bottomMargin = it.bottom
                view.layoutParams = params

                view.requestLayout()
            }
        }
    }
}
