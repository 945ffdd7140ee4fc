/*
 * Fetches the area list through an AreaAPI proxy created once on first use. The request runs on
 * the IO scheduler and the AreaResponse is delivered on the main thread.
 */
package io.quabevan.zoov.api.area

import io.quabevan.zoov.api.area.model.AreaResponse
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AreaRepository {

    private val areaAPI : AreaAPI = RetrofitClientFactory.base.create(AreaAPI::class.java)

    fun getArea(): Single<AreaResponse> {

        return areaAPI.getAreas()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
