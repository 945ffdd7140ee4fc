package io.quabevan.ui.compose.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import io.ui_components.R

/**
 * Material 3 theme of the Compose screens. The colour scheme follows the app colours (primary,
 * danger, neutrals); with dynamicColor on Android 12 and later it follows the wallpaper instead.
 */
@Composable
fun MyApplicationTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = appColorScheme(darkTheme, dynamicColor),
        content = content
    )
}

/**
 * Same colours as [MyApplicationTheme] in light mode without dynamic colour, but with transparent
 * background and surface, for screens drawn over another activity (e.g. a bottom sheet).
 */
@Composable
fun MyApplicationThemeTransparent(
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = appColorScheme(darkTheme = false, dynamicColor = false).copy(
            background = Color.Transparent,
            surface = Color.Transparent
        ),
        content = content
    )
}

@Composable
private fun appColorScheme(darkTheme: Boolean, dynamicColor: Boolean): ColorScheme {
    val context = LocalContext.current
    return when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)

        darkTheme -> darkColorScheme(
            primary = colorResource(R.color.primary_light_01),
            secondary = colorResource(R.color.primary2),
            tertiary = colorResource(R.color.primary3),
            error = colorResource(R.color.danger),
            background = colorResource(R.color.neutral_dark_04),
            surface = colorResource(R.color.neutral_dark_04)
        )

        else -> lightColorScheme(
            primary = colorResource(R.color.primary),
            secondary = colorResource(R.color.primary2),
            tertiary = colorResource(R.color.primary3),
            error = colorResource(R.color.danger),
            background = colorResource(R.color.neutral_light_05),
            surface = colorResource(R.color.neutral_light_05)
        )
    }
}
