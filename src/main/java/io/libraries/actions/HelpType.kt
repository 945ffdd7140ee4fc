package io.libraries.actions

/**
 * Kind of help request; [value] is what the report screens return under
 * Actions.EXTRA_HELP_TYPE.
 */
enum class HelpType(val value: Int) {
    HELP_MECHANICAL(0),
    HELP_ASSIST(1),
    HELP_BIKE_FOUND(2),
    HELP_EMERGENCY_END_TRIP(3),
    HELP_END_TRIP(4),
}
