/*
 * Renders a 20 dp rounded-square toggle that switches between two Material3 buttons based on
 * checked. When checked it is a filled button in color with a check icon tinted iconColor, and
 * otherwise an outlined button with a 1 dp border in color and no content. Both branches only call
 * onChecked; the state lives with the caller, who must pass the new checked value for the look to
 * change.
 */
package io.quabevan.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.ui_components.R

/**
 * modifier is applied to whichever button is shown, before the fixed 20 dp width and height.
 */
@Composable
fun CircleCheckbox(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onChecked: () -> Unit,
    color: Color, iconColor: Color
) {
    if (checked) {
        // IconButtonColors takes container, content, disabled container and disabled content
        // colors in that order; the white content color is overridden by the icon's own tint.
        FilledIconButton(
            onClick = { onChecked() }, modifier = modifier
                .width(20.dp)
                .height(20.dp),
            shape = RoundedCornerShape(8.dp),
            colors = IconButtonColors(
                color,
                Color.White,
                color,
                color
            )
        ) {
            // The 4 dp padding on each side leaves a 12 dp area for the check mark inside the 20
            // dp button.
            Icon(
                painterResource(R.drawable.ic_check_alone), "checkbox",
                Modifier.padding(4.dp), tint = iconColor
            )
        }
    } else {
        // Unchecked: an empty outlined box
        OutlinedButton(
            onClick = { onChecked() }, modifier = modifier
                .width(20.dp)
                .height(20.dp),
            border = BorderStroke(1.dp, color),
            shape = RoundedCornerShape(8.dp)
        ) {

        }
    }
}
