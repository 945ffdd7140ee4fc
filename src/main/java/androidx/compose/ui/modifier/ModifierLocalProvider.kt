package androidx.compose.ui.modifier

import androidx.compose.runtime.Stable
import androidx.compose.ui.Modifier

/**
 * This is the interface for a [Modifier.Element] that is providing a value to an associated
 * [ProvidableModifierLocal] (the [key]).
 */
@Stable
interface ModifierLocalProvider<T> : Modifier.Element {
    /**
     * The [ProvidableModifierLocal] associated with this [ModifierLocalProvider].
     */
    public val key: ProvidableModifierLocal<T>

    /**
     * The value that this [Modifier] provides for [key].
     */
    public val value: T
}
