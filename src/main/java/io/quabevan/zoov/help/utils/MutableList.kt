/*
 * Extension helpers that append support custom fields to a list, storing numbers as their text
 * form.
 */
package io.quabevan.zoov.help.utils

import zendesk.support.CustomField

fun MutableList<CustomField>.addCustomField(key: Long, value: String?) {
    add(CustomField(key, value))
}

fun MutableList<CustomField>.addCustomField(key: Long, value: Number?) {
    // A null number becomes the text "null", because Kotlin's toString on a null value returns
    // that text.
    add(CustomField(key, value.toString()))
}
