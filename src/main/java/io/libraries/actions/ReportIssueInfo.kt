package io.libraries.actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the report-issue screen needs: the kind of report, the Zendesk request type, the bike and,
 * during a trip, the trip. Carried under Actions.EXTRA_ACTION and inside the report routes' JSON.
 */
@Parcelize
data class ReportIssueInfo(
    val kind: HelpType,
    val zendeskType: String?,
    val bikeId: Int,
    val tripId: String?,
) : Parcelable
