package io.quabevan.zoov.network.model.place

/**
 * A list item that carries a [Place], whose address the lists display.
 */
interface PlaceHolder : PlaceAbstraction {
    val place: Place
}
