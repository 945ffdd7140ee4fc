/*
 * Appends Zendesk custom fields whose id is key parsed as a Long, so a non-numeric key throws
 * NumberFormatException.
 */
package io.quabevan.zoov.utils.extension

import zendesk.support.CustomField

fun MutableList<CustomField>.addCustomField(key: String, value: String?) {
    add(CustomField(key.toLong(), value))
}

fun MutableList<CustomField>.addCustomField(key: String, value: Number?) {
    add(CustomField(key.toLong(), value.toString()))
}
