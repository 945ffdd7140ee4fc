/*
 * Shared activity base that sets the status bar colour on older API levels and edge-to-edge layout
 * flags in gesture navigation mode.
 */
package io.quabevan.zoov.view

import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import io.quabevan.zoov.utils.extension.isGesturalNavigationMode

abstract class BaseActivity : AppCompatActivity() {

	//-----------------------------------------------------------------------------
	// MARK: - PUBLIC FUNCTIONS
	//-----------------------------------------------------------------------------

	fun initSystemBar() {
		// Below API 23 the status bar gets a fixed ARGB colour.
		if (SDK_INT < Build.VERSION_CODES.M) window.statusBarColor = Color.parseColor("#99000000")
	}

	fun initSystemNavigationBar(mainView: View) {
		// Only in gesture navigation mode does the navigation bar become transparent, and these
		// flags let mainView lay out under both system bars.
		if (this.isGesturalNavigationMode()) {
			window.navigationBarColor = Color.TRANSPARENT
			mainView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
		}
	}

	fun setStatusBarLight(isLight: Boolean) {}
}
