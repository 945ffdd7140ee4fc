// A stand-in of the Google Places SDK (the library is not served here): the token that groups the
// requests of one autocomplete session.
package com.google.android.libraries.places.api.model

import java.util.UUID

class AutocompleteSessionToken private constructor(private val id: String) {
    override fun toString() = id

    companion object {
        @JvmStatic
        fun newInstance() = AutocompleteSessionToken(UUID.randomUUID().toString())
    }
}
