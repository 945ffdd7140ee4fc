package io.quabevan.zoov.core.utils

import android.content.Context
import androidx.viewbinding.ViewBinding

/**
 * Lets callers write binding.context instead of binding.root.context.
 */
val ViewBinding.context: Context
    get() = root.context
