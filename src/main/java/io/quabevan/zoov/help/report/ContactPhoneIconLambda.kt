/*
 * Holds one shared composable lambda that draws the phone drawable as a 22 dp icon, ready to pass
 * into a composable content slot.
 */
package io.quabevan.zoov.help.report

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.quabevan.zoov.help.R

/**
 * Phone icon shown on the contact card.
 */
object ContactPhoneIconLambda {
    /**
     * A null content description marks the icon as decorative, so accessibility services skip it.
     */
    val instance: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_phone),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
        )
    }
}
