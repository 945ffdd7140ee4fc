// A stand-in of the Google Places SDK (the library is not served here): the parts of a fetched
// place's address (city, postal code, country), each with its types ("locality", "postal_code",
// "country", ...).
package com.google.android.libraries.places.api.model

class AddressComponent(val name: String, val types: List<String>)

class AddressComponents(private val components: List<AddressComponent>) {
    fun asList(): List<AddressComponent> = components
}
