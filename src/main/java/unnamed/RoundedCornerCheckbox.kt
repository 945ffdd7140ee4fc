/*
 * Draws a 24dp rounded square next to a white 16sp label, 12dp apart, and reports taps without
 * keeping any state. When checked, the square is filled white and shows a black check, so nothing
 * changes on screen until the caller recomposes with the new value.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A checkbox with rounded corners followed by its label; the whole row is the tap target. The
 * caller owns checked: a tap passes the opposite value to onCheckedChange.
 */
@Composable
fun RoundedCornerCheckbox(
    text: String,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    val shape = RoundedCornerShape(6.dp)
    // The caller's modifier comes first in the chain, so padding passed in lies outside the
    // clickable area rather than enlarging it.
    Row(
        modifier = modifier.clickable { onCheckedChange(!checked) },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One shape serves border and background, keeping the white fill inside the same 6dp
        // corners as the 2dp outline.
        Box(
            modifier = Modifier
                .size(24.dp)
                .border(2.dp, Color.White, shape)
                .background(if (checked) Color.White else Color.Transparent, shape),
            contentAlignment = Alignment.Center
        ) {
            // The 18dp check in the 24dp box leaves 3dp per side, 1dp clear of the 2dp border.
            if (checked) {
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.Black
                )
            }
        }
        Text(text = text, color = Color.White, fontSize = 16.sp)
    }
}
