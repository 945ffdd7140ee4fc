/*
 * Pairs a string resource id for a button label with its click callback.
 */
package io.quabevan.ui.compose

import androidx.annotation.StringRes

data class TutorialButton(
    @StringRes val text: Int,
    val onClickListener: () -> Unit
)
