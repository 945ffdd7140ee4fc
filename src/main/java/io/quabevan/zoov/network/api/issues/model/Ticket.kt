package io.quabevan.zoov.network.api.issues.model

/**
 * Integer codes sent in ticket payloads; changing them changes what the server receives.
 */
const val TARGET_VEHICLE = 1

const val TYPE_ISSUE = 2
