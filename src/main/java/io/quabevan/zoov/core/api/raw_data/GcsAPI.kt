/*
 * Declares a PUT upload of a raw request body to a full URL given on each call, with a content
 * type the caller sets.
 */
package io.quabevan.zoov.core.api.raw_data

import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Url

interface GcsAPI {

    @PUT
    fun uploadFileToGCS(
        @Header("Content-Type") contentType: String,
        @Url url: String,
        @Body file: RequestBody
    ): Deferred<Response<Int>>
}
