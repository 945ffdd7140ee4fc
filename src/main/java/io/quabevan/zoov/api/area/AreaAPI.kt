package io.quabevan.zoov.api.area

import io.quabevan.zoov.api.area.model.AreaResponse
import io.reactivex.Single
import retrofit2.http.GET

interface AreaAPI {

    /**
     * The service areas: {count, total, areas}.
     */
    @GET("areas")
    fun getAreas(): Single<AreaResponse>
}
