/*
 * Wraps RfidAPI, built from the base Retrofit client. Each call subscribes on the io scheduler and
 * delivers results on the Android main thread. Only postSession also passes errors through
 * UserServiceErrorHandlerSingle.
 */
package io.quabevan.zoov.api.rfid

import io.quabevan.zoov.api.rfid.model.RfidProductsResponse
import io.quabevan.zoov.api.rfid.model.RfidSessionRequest
import io.quabevan.zoov.api.user.UserServiceErrorHandlerSingle
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.network.model.user.User
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RfidService {

    private val rfidApi: RfidAPI = RetrofitClientFactory.base.create(RfidAPI::class.java)

    fun getProducts(): Single<RfidProductsResponse> {
        return rfidApi.getProducts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /** Property form of getProducts, used by some callers. */
    val products: Single<RfidProductsResponse>
        /**
         * Without the JvmName, this property's getter would compile to getProducts() and clash
         * with the function above. Each read builds a new Single.
         */
        @JvmName("productsValue") get() = getProducts()

    fun addProduct(userId: String, rfidTag: User.RfidTag): Completable {
        return rfidApi.addProduct(userId, rfidTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteProduct(userId: String, rfidTag: User.RfidTag): Completable {
        return rfidApi.deleteProduct(userId, rfidTag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The product id and bike serial number are wrapped into a RfidSessionRequest body.
     */
    fun postSession(userID: String, rfidProductId: String, bikeSerialNumber: Int): Single<RfidSessionRequest> {
        return rfidApi.postSession(userID, RfidSessionRequest(rfidProductId, bikeSerialNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(UserServiceErrorHandlerSingle())
    }
}
