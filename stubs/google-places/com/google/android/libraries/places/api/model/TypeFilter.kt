// A stand-in of the Google Places SDK (the library is not served here): the kind of results an
// autocomplete request asks for.
package com.google.android.libraries.places.api.model

enum class TypeFilter { ADDRESS }
