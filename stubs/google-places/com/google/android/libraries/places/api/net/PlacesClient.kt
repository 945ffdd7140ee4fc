// A stand-in of the Google Places SDK for local runs and tests: the client that places requests
// go through (no request is made yet by the code in the build).
package com.google.android.libraries.places.api.net

interface PlacesClient
