/*
 * Submits a ticket through the tickets API on the IO dispatcher and reduces the outcome to a
 * Boolean.
 */
package io.quabevan.zoov.network.service

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.issues.TicketsAPI
import io.quabevan.zoov.network.api.issues.model.Ticket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TicketService {

    private val ticketsApi: TicketsAPI = RetrofitClientFactory.base.create(TicketsAPI::class.java)

    suspend fun postTicket(issue: Ticket): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            val response = ticketsApi.postTicketVehicle(issue)

            // Only the HTTP success flag counts; the response body is not read.
            if (response.isSuccessful) {
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Network or conversion errors are logged and reported as false, so callers get false
            // rather than an exception.
            ZoovLog.API.e("postTicket failed " + e.message)
            false
        }
    }

}
