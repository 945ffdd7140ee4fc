package io.quabevan.zoov.network.model.place

/**
 * Marker for anything a place list can show: places, favourites, history entries, predictions.
 */
interface PlaceAbstraction
