package io.quabevan.zoov.view.search_address

/**
 * Which end of the trip the address search edits: NULL when none is chosen (the destination is
 * then edited). Enums are Serializable, so it travels as a navigation argument.
 */
enum class OpenMode {
    NULL,
    MODIFY_DESTINATION,
    MODIFY_DEPARTURE,
}
