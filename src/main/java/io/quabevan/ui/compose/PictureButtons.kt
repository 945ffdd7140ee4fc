/*
 * Draws a full-width rounded card holding a row of four photo slots. Each slot takes the uri at
 * the same position in imageFiles and, when tapped, passes its fixed slot index to picture.
 * Positions the list doesn't reach get a null uri, and entries past the fourth are never shown.
 */
package io.quabevan.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.ui_components.R

@Composable
fun PictureButtons(
    imageFiles: List<UriFile>,
    picture: (Int) -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardColors(
            containerColor = colorResource(R.color.neutral_light_04),
            contentColor = colorResource(R.color.neutral_light_04),
            disabledContainerColor = colorResource(R.color.neutral_light_04),
            disabledContentColor = colorResource(R.color.neutral_light_04)
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // getOrNull keeps short lists from throwing: with two files, slots 2 and 3 get a null
            // uri but still report indexes 2 and 3 when tapped.
            AddPhotoItem(
                uri = imageFiles.getOrNull(0)?.uri,
                onClick = { picture(0) }
            )
            AddPhotoItem(
                uri = imageFiles.getOrNull(1)?.uri,
                onClick = { picture(1) }
            )
            AddPhotoItem(
                uri = imageFiles.getOrNull(2)?.uri,
                onClick = { picture(2) }
            )
            AddPhotoItem(
                uri = imageFiles.getOrNull(3)?.uri,
                onClick = { picture(3) }
            )
        }
    }
}
