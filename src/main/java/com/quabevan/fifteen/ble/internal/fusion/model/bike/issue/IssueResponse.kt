/*
 * Serializable envelope holding an optional Issue, left null when the issue key is absent.
 */
package com.quabevan.fifteen.ble.internal.fusion.model.bike.issue

import kotlinx.serialization.Serializable

@Serializable
class IssueResponse {
    var issue: Issue? = null
}
