/*
 * Pulls the given bike from a stack, building the request from the user id and bike serial number,
 * and runs the call on the IO scheduler with completion delivered on the Android main thread.
 */
package io.quabevan.zoov.api.stack

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.model.stack.StackOperationRequest
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object StackService {
    private val api = RetrofitClientFactory.base.create(StackAPI::class.java)

    fun pullBike(userId: String, stackId: String, bikeId: Int): Completable {
        val pullBody = StackOperationRequest(
                userId = userId,
                bikeSerialNumber = bikeId
        )
        return api.pull(stackId, pullBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
