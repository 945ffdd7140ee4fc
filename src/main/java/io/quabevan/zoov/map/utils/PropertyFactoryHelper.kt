/*
 * Builds an expression coloring stack text by the string "is_in_trip" property: primary for
 * "true", white for "false".
 */
package io.quabevan.zoov.map.utils

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.mapbox.maps.extension.style.expressions.generated.Expression
import io.quabevan.zoov.map.R

fun Context.getDefaultStackTextColor(): Expression = Expression.match {
	get("is_in_trip")
	stop {
		literal("false")
		color(ResourcesCompat.getColor(resources, R.color.white, null))
	}
	stop {
		literal("true")
		color(ResourcesCompat.getColor(resources, R.color.primary, null))
	}
	// Fallback for any other or missing value.
	color(ResourcesCompat.getColor(resources, R.color.white, null))
}
