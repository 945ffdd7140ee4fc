// A stand-in of the Google Places SDK (the library is not served here): the autocomplete request
// and its response.
package com.google.android.libraries.places.api.net

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter

class FindAutocompletePredictionsRequest private constructor(
    val query: String?,
    val country: String?,
    val locationBias: RectangularBounds?,
    val sessionToken: AutocompleteSessionToken?,
    val typeFilter: TypeFilter?,
) {
    class Builder {
        private var query: String? = null
        private var country: String? = null
        private var locationBias: RectangularBounds? = null
        private var sessionToken: AutocompleteSessionToken? = null
        private var typeFilter: TypeFilter? = null
        fun setQuery(query: String?) = apply { this.query = query }
        fun setCountry(country: String?) = apply { this.country = country }
        fun setLocationBias(bounds: RectangularBounds?) = apply { this.locationBias = bounds }
        fun setSessionToken(token: AutocompleteSessionToken?) = apply { this.sessionToken = token }
        fun setTypeFilter(filter: TypeFilter?) = apply { this.typeFilter = filter }
        fun build() = FindAutocompletePredictionsRequest(query, country, locationBias, sessionToken, typeFilter)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class FindAutocompletePredictionsResponse(val autocompletePredictions: List<AutocompletePrediction>)
