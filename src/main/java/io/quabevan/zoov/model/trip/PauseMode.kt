package io.quabevan.zoov.model.trip

/**
 * How a trip is paused: a plain pause, or locking the bike (mid-term subscriptions). Enums are
 * Serializable, so it travels as a navigation argument.
 */
enum class PauseMode {
    PAUSE_MODE,
    LOCK_MODE,
}
