/*
 * formError maps each value other than VALID to its own message.
 */
package io.quabevan.login.ui.utils

/** Outcome of [containsValidBirthDate]. */
enum class BirthDateValidationResult {
    EMPTY_DATE,
    CANNOT_PARSE_DATE,
    TO_OLD_DATE,
    DATE_IN_THE_FUTURE,
    VALID,
}
