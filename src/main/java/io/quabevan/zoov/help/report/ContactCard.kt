/*
 * Draws a full-width contact card with a bold localized title and a subtitle on the left, and
 * round action buttons on the right. The card keeps no state of its own. Clicks go straight to the
 * caller's messageClick and phoneClick lambdas. The showMessage flag decides whether the message
 * button is drawn, while the phone button is drawn in every case.
 */
package io.quabevan.zoov.help.report

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.help.R

@Composable
fun ContactCard(
    subtitle: String?,
    showMessage: Boolean,
    messageClick: () -> Unit,
    phoneClick: () -> Unit
) {
    val modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(horizontal = 21.dp, vertical = 12.dp)
    val cardShape = RoundedCornerShape(8.dp)
    val elevation = CardDefaults.cardElevation(2.dp)
    // All four color slots use the same primary color, so the card looks the same whether it is
    // enabled or disabled. Both texts set white themselves, so the primary content color does not
    // reach them.
    val colors = CardColors(
        containerColor = colorResource(R.color.primary),
        contentColor = colorResource(R.color.primary),
        disabledContentColor = colorResource(R.color.primary),
        disabledContainerColor = colorResource(R.color.primary),
    )
    Card(
        modifier = modifier,
        shape = cardShape,
        elevation = elevation,
        colors = colors
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 26.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.help_center_contact_title),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 16.sp
                )
                Text(
                    text = subtitle?: "",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }

            Spacer(modifier = Modifier.width(8.dp))
            // When showMessage is false, the 16dp gap is skipped along with the message button.
            // The phone button then sits right after the 8dp spacer.
            if (showMessage) {
                FloatingActionButton(
                    onClick = messageClick,
                    modifier = Modifier.size(48.dp),
                    shape = CircleShape,
                    containerColor = colorResource(id = R.color.white),
                    content = ContactMessageIconLambda.instance
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            FloatingActionButton(
                onClick = phoneClick,
                modifier = Modifier.size(48.dp),
                shape = CircleShape,
                containerColor = colorResource(id = R.color.white),
                content = ContactPhoneIconLambda.instance
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ContactCardPreview() {
    // Shows the card once with the message button and once without it.
    ContactCard("state", true, {}, {})
    ContactCard("state", false, {}, {})
}
