package io.libraries.actions

/**
 * Whether a reported issue is critical; [value] is returned under Actions.EXTRA_HELP_CRITICAL.
 */
enum class HelpCritical(val value: Int) {
    HELP_NOT_CRITICAL(0),
    HELP_CRITICAL(1),
}
