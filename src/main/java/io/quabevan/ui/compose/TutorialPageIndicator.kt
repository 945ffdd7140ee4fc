/*
 * Carries the current page number and the page count for a tutorial indicator.
 */
package io.quabevan.ui.compose

data class TutorialPageIndicator(
    val currentPage: Int,
    val totalPages: Int
)
