package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * A [Modifier.Element] that reads `ModifierLocal`s provided by its ancestors.
 */
@Stable
interface ModifierLocalConsumer : Modifier.Element {
    /**
     * Receives a [ModifierLocalReadScope] through which the `ModifierLocal`s are read.
     */
    fun onModifierLocalsUpdated(scope: ModifierLocalReadScope)
}
