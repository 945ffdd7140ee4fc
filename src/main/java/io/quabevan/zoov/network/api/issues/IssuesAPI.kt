/*
 * Posts an Issue to the "issues" endpoint, either as an RxJava Single or from a coroutine.
 */
package io.quabevan.zoov.network.api.issues

import io.quabevan.zoov.network.api.issues.model.Issue
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface IssuesAPI {
    @POST("issues")
    fun postIssue(@Body body: Issue): Single<Issue>

    /**
     * Same path as postIssue, but the Response wrapper hands back a non-2xx status as a value
     * instead of an error.
     */
    @POST("issues")
    suspend fun postIssueVehicle(@Body body: Issue): Response<Issue>
}
