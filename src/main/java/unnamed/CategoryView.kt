/*
 * Draws one clickable category tile in Compose and picks one of two layouts from the category's
 * isCritical flag. Critical categories get a 104dp tile with the image stacked above the label.
 * Other categories get a 56dp tile with a smaller, black-tinted image beside the label. Both
 * layouts share the same background, selection border and click handling. The caller owns the
 * selection state, so the tile keeps none of its own.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import eu.sylazo.report_issue.R

@Preview(showBackground = true)
@Composable
fun CategoryPreview() {

}

/**
 * The tile only reports taps through click. The border changes only when the caller passes a new
 * isSelected value on recomposition.
 */
@Composable
fun CategoryView(
    modifier: Modifier = Modifier,
    category: CategoryUI,
    isSelected: Boolean,
    click: () -> Unit,
) {
    // Critical and non-critical tiles differ only in height, layout direction, image size and
    // image tint.
    if (category.isCritical) {
        // When isSelected is true, the border is 3dp wide in the primary color. Otherwise it is
        // 0dp and transparent, so nothing is drawn over the background.
        Box(
            modifier = modifier
                .height(104.dp)
                .background(
                    color = colorResource(id = R.color.neutral_light_04),
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = if (isSelected) 3.dp else 0.dp,
                    color = if (isSelected) colorResource(id = R.color.primary)
                    else Color.Transparent,
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable(onClick = click),
            contentAlignment = Alignment.TopStart
        ) {
            // The Column fills the whole box and centres its children both ways, so the Box's
            // TopStart alignment has no visible effect.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // imageName is passed to painterResource, so it must hold a drawable resource id.
                // Here the image keeps its own colours.
                Image(
                    painter = painterResource(id = category.imageName),
                    contentDescription = null,
                    modifier = Modifier
                        .width(65.dp)
                        .height(40.dp)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = stringResource(id = category.nameId), fontSize = 16.sp)
            }
        }

    } else {

        // Same box as the critical branch, except for the shorter 56dp height.
        Box(
            modifier = modifier
                .height(56.dp)
                .background(
                    color = colorResource(id = R.color.neutral_light_04),
                    shape = RoundedCornerShape(4.dp)
                )
                .border(
                    width = if (isSelected) 3.dp else 0.dp,
                    color = if (isSelected) colorResource(id = R.color.primary)
                    else Color.Transparent,
                    shape = RoundedCornerShape(4.dp)
                )
                .clickable(onClick = click),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The black tint replaces the image's own colours in the compact row layout.
                Image(
                    painter = painterResource(id = category.imageName),
                    contentDescription = null,
                    modifier = Modifier
                        .width(39.dp)
                        .height(24.dp),
                    colorFilter = ColorFilter.tint(Color.Black)
                )
                // A horizontal 8dp gap separates the image from the label, matching the vertical
                // gap in the stacked layout.
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(id = category.nameId), fontSize = 16.sp)
            }
        }

    }

}
