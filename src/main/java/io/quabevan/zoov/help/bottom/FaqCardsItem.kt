/*
 * Lazy-list item that passes its FAQ list and nullable-click handler unchanged to FAQCards; T is
 * unconstrained here.
 */
package io.quabevan.zoov.help.bottom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FaqCardsItem<T>(private val faqs: List<T>, private val onHelpClick: (BottomHelpViewModel.HelpClick?) -> Unit) {
    @Composable
    fun LazyItemScope.renderItem() {
        FAQCards(faqs, onHelpClick)
    }
}
