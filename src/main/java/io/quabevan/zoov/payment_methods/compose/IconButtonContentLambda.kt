/*
 * Builds a composable lambda that draws an icon button with a back arrow and calls the given
 * onClick when pressed.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
private fun IconButtonContentLambda(onClick: () -> Unit): @Composable () -> Unit {
    return {
        // Back arrow
        IconButton(
            onClick = remember(onClick) { { onClick() } },
            content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) },
        )
    }
}
