/*
 * Uploads the given log file through uploadLogFile to a path keyed by the user id from the session
 * token, shaped zendesk_logs/<id>/<id>-<time>.log, where <time> is the current instant formatted
 * by getIsoPrint.
 */
package io.quabevan.zoov.zendesk.utils

import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.getIsoPrint
import java.io.File
import java.util.Calendar
import java.util.TimeZone

internal class WriteLogLambda(private val file: File) {

    suspend operator fun invoke(): Any? {
        val userId = Session.getUserIdFromToken()
        val currentTimeUTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
        val logFilePath = StringBuilder("zendesk_logs/")
            .append(userId)
            .append("/")
            .append("$userId-${currentTimeUTC.getIsoPrint()}.log")
            .toString()

        return ZendeskRequestFactory.uploadLogFile(file, logFilePath)
    }
}
