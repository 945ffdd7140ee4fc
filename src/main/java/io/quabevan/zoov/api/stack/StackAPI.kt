package io.quabevan.zoov.api.stack

import io.quabevan.zoov.model.stack.StackOperationRequest
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface StackAPI {

    /**
     * Releases the bike named in the request ({user_id, serial_number}) from the stack.
     */
    @POST("stacks/{id}/pull")
    fun pull(@Path("id") stackId: String, @Body request: StackOperationRequest): Completable
}
