package io.quabevan.zoov.core.utils

import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 * Lets callers write binding.context instead of binding.root.context.
 */
val ViewBinding.context: Context
    get() = root.context

/** Function forms of context, used by some callers: binding.getContext() and getContext(binding). */
@JvmName("contextOf")
fun ViewBinding.getContext(): Context = root.context

@JvmName("contextOfBinding")
fun getContext(binding: ViewBinding): Context = binding.root.context
