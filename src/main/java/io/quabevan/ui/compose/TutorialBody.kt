/*
 * Holds a tutorial page's illustration and title resource ids; the subtitle is optional.
 */
package io.quabevan.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TutorialBody(
    @DrawableRes val illustration: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int? = null
)
