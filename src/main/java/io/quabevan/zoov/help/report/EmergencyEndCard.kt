/*
 * Draws a full-width card with 8 dp rounded corners that is clickable as a whole, and gets its
 * body from EmergencyEndCardContentLambda.instance, which receives the same click handler. The
 * preview renders the card with a no-op handler.
 */
package io.quabevan.zoov.help.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.quabevan.zoov.help.R

/**
 * The default modifier pads start, top and end from dimension resources and leaves the bottom at 0
 * dp. A caller that passes its own modifier loses that padding, but fillMaxWidth and clickable are
 * still added to it.
 */
@Composable
fun EmergencyEndCard(
    modifier: Modifier = Modifier.padding(
        start = dimensionResource(R.dimen.spacing_3),
        top = dimensionResource(R.dimen.spacing_1),
        end = dimensionResource(R.dimen.spacing_3),
        bottom = 0.dp
    ),
    handleClick: () -> Unit
) {
    // The card's clickable and the content factory both receive handleClick, so either can trigger
    // it.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = handleClick),
        shape = RoundedCornerShape(8.dp),
        content = EmergencyEndCardContentLambda.instance(handleClick),
    )
}

@Preview(showBackground = true)
@Composable
fun EmergencyEndPreview() {
    EmergencyEndCard(handleClick = {})
}
