// A stand-in of the Google Places SDK (the library is not served here): a prediction as the app
// reads it, its place id and texts.
package com.google.android.libraries.places.api.model

import android.text.style.CharacterStyle

class AutocompletePrediction(
    val placeId: String,
    private val primaryText: String,
    private val secondaryText: String,
) {
    fun getFullText(style: CharacterStyle?): CharSequence = "$primaryText, $secondaryText"
    fun getPrimaryText(style: CharacterStyle?): CharSequence = primaryText
    fun getSecondaryText(style: CharacterStyle?): CharSequence = secondaryText
}
