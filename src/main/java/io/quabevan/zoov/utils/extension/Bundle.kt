/*
 * Renders a bundle's key=value pairs as one log string, or Bundle(null) for null.
 */
package io.quabevan.zoov.utils.extension

import android.os.BaseBundle

fun BaseBundle?.toLogs(): String = this?.keySet()?.joinToString(prefix = "Bundle(", postfix = ")", separator = ", ") { "$it=${this.get(it)}" }
    ?: "Bundle(null)"
