package io.quabevan.zoov.zendesk.model

/**
 * The rider's rating of a finished trip, sent in RateRequest and carried to the feedback screen.
 */
enum class Rate {
    TOP,
    GOOD,
    BAD
}
