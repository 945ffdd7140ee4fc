/*
 * Sends a Ticket to "tickets/tickets" from a coroutine, and the Response wrapper exposes the HTTP
 * status and error body.
 */
package io.quabevan.zoov.network.api.issues

import io.quabevan.zoov.network.api.issues.model.Ticket
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TicketsAPI {

    @POST("tickets/tickets")
    suspend fun postTicketVehicle(@Body body: Ticket): Response<Ticket>
}
