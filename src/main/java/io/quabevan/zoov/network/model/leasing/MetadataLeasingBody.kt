/*
 * Shared string keys, so every caller spells leasing metadata entries identically.
 */
package io.quabevan.zoov.network.model.leasing

const val KEY_BIKE_NAME = "bike_name"
const val KEY_USER_FIRST_PAIRING_DONE = "user_first_pairing_done"
const val KEY_STATE_OF_PLAY_START = "state_of_play_start"
const val KEY_STATE_OF_PLAY_END = "state_of_play_end"
