/*
 * Draws a 64 dp square photo tile that shows a centered plus icon and calls onClick when tapped.
 * When a photo Uri is passed, Picture loads it asynchronously with Coil and draws it over the
 * icon, cropped to fill the tile inside a 4 dp inset. The Card and the inner Box both use the same
 * neutral light color, so the empty tile reads as one flat square. The preview shows only the
 * empty state.
 */
package io.quabevan.ui.compose

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import io.ui_components.R

/**
 * uri defaults to null, so callers can show the empty tile by passing only onClick.
 */
@Composable
fun AddPhotoItem(uri: Uri? = null, onClick: () -> Unit) {
    // All four CardColors slots (container, content, disabled container, disabled content) get the
    // same color, so the tile looks the same whether it is enabled or disabled.
    Card(
        Modifier
            .width(64.dp)
            .height(64.dp)
            .background(Color.Transparent)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        colors = CardColors(
            colorResource(R.color.neutral_light_03),
            colorResource(R.color.neutral_light_03),
            colorResource(R.color.neutral_light_03),
            colorResource(R.color.neutral_light_03),
        ),
    ) {
        Box(
            Modifier
                .fillMaxSize()
                .width(64.dp)
                .height(64.dp)
                .background(colorResource(R.color.neutral_light_03)),
            contentAlignment = Alignment.TopStart
        ) {
            // The icon has a null content description, so accessibility services treat it as
            // decorative; it is centered even though the Box aligns children to TopStart.
            Image(
                painterResource(R.drawable.ic_plus), null,
                Modifier
                    .size(24.dp)
                    .align(Alignment.Center)
            )
            // The selected photo is drawn over the plus icon
            if (uri != null) {
                Picture(uri)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun AddPhotoItemPreview() {
    // No uri is passed, so the preview shows only the plus icon.
    AddPhotoItem(onClick = {})
}

@Composable
fun Picture(uri: Uri) {
    // Crop scales the image to cover the padded area and trims the overflow, so photos of any
    // aspect ratio fill the tile without distortion.
    AsyncImage(
        ImageRequest.Builder(LocalContext.current)
            .data(uri)
            .build(),
        "",
        Modifier
            .padding(4.dp)
            .fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
