/*
 * Draws one circular dot per page in a centred horizontal row. Only the dot matching the current
 * page gets the larger size and full colour.
 */
package io.quabevan.ui.compose.dots_indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.ui_components.R

/**
 * A row of totalPages dots. currentPage counts from 1, as in TutorialPageIndicator(1, 2); its dot
 * is drawn larger and in full colour, the others are dimmed.
 */
@Composable
fun PageIndicator(
    currentPage: Int,
    totalPages: Int,
    modifier: Modifier = Modifier
) {
    // One colour serves both states, and unselected dots use it at 40% alpha.
    val color = colorResource(id = R.color.neutral_light_05)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Pages run from 1 to totalPages inclusive, so totalPages of 0 or less draws nothing. A
        // currentPage outside that range leaves every dot unselected. Example: page 2 of 3 gives
        // dots of 8, 10 and 8 dp, spaced 8 dp apart.
        for (page in 1..totalPages) {
            val selected = page == currentPage
            // The sizes differ, so the row's vertical centring keeps the larger dot aligned with
            // the others.
            Box(
                modifier = Modifier
                    .size(if (selected) 10.dp else 8.dp)
                    .background(
                        color = if (selected) color else color.copy(alpha = 0.4f),
                        shape = CircleShape
                    )
            )
        }
    }
}
