/*
 * Setting visibleText hides the view when the value is null, empty or blank, shows it otherwise,
 * and then sets the text.
 */
package io.quabevan.zoov.utils.extension

import android.view.View
import android.widget.TextView
import androidx.annotation.MainThread

@get:MainThread
@set:MainThread
var TextView.visibleText: CharSequence?
    get() = text
    set(value) {
        visibility = if (value.isNullOrBlank()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        text = value
    }
