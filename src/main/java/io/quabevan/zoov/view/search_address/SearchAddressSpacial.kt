package io.quabevan.zoov.view.search_address

import io.quabevan.zoov.network.model.place.PlaceAbstraction

/**
 * A special row of the place search lists: the current location or a point picked on the map.
 */
data class SearchAddressSpacial(
  val specialType: Type,
) : PlaceAbstraction {
  enum class Type {
    MY_LOCATION,
    PIN_ON_MAP,
  }
}
