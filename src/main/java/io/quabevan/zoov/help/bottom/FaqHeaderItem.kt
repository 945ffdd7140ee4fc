/*
 * Draws the FAQ section header as a lazy-list item: a bold white title on the left and a bordered
 * "see all" label on the right. Tapping the label calls onSeeAll with null rather than with a
 * specific HelpClick.
 */
package io.quabevan.zoov.help.bottom

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.quabevan.zoov.help.R

internal class FaqHeaderItem(private val onSeeAll: (BottomHelpViewModel.HelpClick?) -> Unit) {
    @Composable
    fun LazyItemScope.renderItem() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.help_menu_faq_title),
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .weight(1f),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
            // Modifier order matters here: the border is drawn on the outer bounds, but clickable
            // comes after the 8 dp padding, so only the inner area responds to taps.
            Text(
                text = stringResource(R.string.help_module_faq_see_all),
                modifier = Modifier
                    .border(width = 1.dp, color = colorResource(R.color.neutral_light_03), shape = RoundedCornerShape(16.dp))
                    .padding(8.dp)
                    .clickable { onSeeAll(null) },
                color = colorResource(R.color.neutral_light_03),
                fontSize = 16.sp
            )
        }
    }
}
