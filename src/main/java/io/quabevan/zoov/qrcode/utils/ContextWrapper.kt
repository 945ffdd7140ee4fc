package io.quabevan.zoov.qrcode.utils

import android.content.ContextWrapper

/**
 * @return true if it's gesture navigation, false if its 3 buttons navigation
 * */
fun ContextWrapper.isGesturalNavigationMode(): Boolean {
	// getIdentifier returns 0 when the resource is absent, so such devices count as not gestural.
	return resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
		.let { identifier ->
			identifier > 0 && resources.getInteger(identifier) ==
					2 // 0: 3 Button Mode, 1: 2 Button Mode, 2: GESTURE Mode
		}
}
