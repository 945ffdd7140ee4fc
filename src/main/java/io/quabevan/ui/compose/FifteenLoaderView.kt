/*
 * Shows a looping 40 dp Lottie loader, either alone or centred over a translucent black
 * full-screen layer that takes taps so content beneath can't be clicked.
 */
package io.quabevan.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun FifteenLoaderFullScreenView() {
    // The empty no-ripple click handler consumes taps on the dimmed layer without feedback; alpha
    // 0x40 (64 of 255) dims it to roughly a quarter opacity.
    Surface(
        modifier = Modifier.fillMaxSize().background(Color(0x40000000))
            .noRippleClickable {},
        color = Color.Transparent
    ) {
        FifteenLoaderView()
    }
}

@Composable
fun FifteenLoaderView() {
    // The composition loads asynchronously and stays null until ready.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(resId = io.ui_components.R.raw.fifteen_loader)
    )
    LottieAnimation(
        composition = composition,
        modifier = Modifier.size(40.dp),
        iterations = LottieConstants.IterateForever
    )
}

@Composable
@Preview(showBackground = true)
fun FifteenLoaderViewPreview() {
    // The red backdrop makes the translucent dimming visible in the preview.
    Box(modifier = Modifier.fillMaxSize().background(Color.Red),
        contentAlignment = Alignment.Center
    ) {
        FifteenLoaderFullScreenView()
    }
}

/** Makes the element clickable without showing a ripple indication. */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // composed lets remember keep one interaction source per element across recompositions, and
    // the null indication removes the ripple.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() }
    ) {
        onClick()
    }
}
