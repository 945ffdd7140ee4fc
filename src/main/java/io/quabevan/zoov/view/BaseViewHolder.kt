/*
 * Keeps a RecyclerView holder's view binding and returns it typed, and the cast holds because the
 * stored value is the constructor's T.
 */
package io.quabevan.zoov.view

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

@StabilityInferred(parameters = 1)
open class BaseViewHolder<T : ViewBinding>(binding: T) : RecyclerView.ViewHolder(binding.root) {
    private val viewBinding: ViewBinding = binding

    @Suppress("UNCHECKED_CAST")
    val binding: T
        get() = viewBinding as T
}
