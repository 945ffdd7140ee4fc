package io.quabevan.zoov.user.api

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.api.user.model.UserResponse
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.toFavoritePlacePayload
import io.quabevan.zoov.network.model.user.OptInApi
import io.quabevan.zoov.network.model.user.OptInType
import io.quabevan.zoov.network.model.user.SetEmailRequest
import io.quabevan.zoov.network.model.user.SetPhoneRequest
import io.quabevan.zoov.network.model.user.Sex
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.net.HttpURLConnection.HTTP_CONFLICT
import java.util.Date

/** Manages requests to "User" domain.  */
object UserService {
    private val api: UserAPI = RetrofitClientFactory.base.create(UserAPI::class.java)

    /**
     * Evaluated on every call, not cached. With no user id in the session, the non-null assertion
     * throws at the call site, before any Rx chain exists. In the suspend functions below it
     * throws inside the try, so they return false.
     */
    private val userId: String
        get() = Session.userIdFromToken!!

    /**
     * Update an email from subscriber.
     *
     * @param request Email payload to be set for the subscriber.
     * @return A Completable which completes on success or errors.
     */
    fun setEmail(request: SetEmailRequest): Completable {
        // Placed after observeOn, so the conflict handling runs on the main thread.
        return api
                .setEmail(userId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(::handleUpdateEmailResponse)
    }

    /**
     * Update a phone from subscriber.
     *
     * @param request Phone payload to be set for the subscriber.
     * @return A Completable which completes on success or errors.
     */
    fun setPhone(request: SetPhoneRequest): Completable {
        return api
                .setPhone(userId, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Update the birth date from a subscriber.
     *
     * @param birthDate The new birth date to set.
     * @return A Completable which completes on success or errors.
     */
    fun setBirthDate(birthDate: Date): Completable {
        // The map holds a single key, so only this field goes into the PATCH body.
        val payload = HashMap<String, Any>()
        payload["birthdate"] = birthDate
        return api
                .patchUser(userId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Update the first name from a subscriber.
     *
     * @param firstName The new first name to set.
     * @return A Completable which completes on success or errors.
     */
    fun setFirstName(firstName: String): Completable {
        val payload = HashMap<String, Any>()
        payload["firstname"] = firstName
        return api
                .patchUser(userId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Update the last name from a subscriber.
     *
     * @param lastName The new last name to set.
     * @return A Completable which completes on success or errors.
     */
    fun setLastName(lastName: String): Completable {
        val payload = HashMap<String, Any>()
        payload["lastname"] = lastName
        return api
                .patchUser(userId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Update the address from a subscriber.
     *
     * @param address The new address to set.
     * @return A Completable which completes on success or errors.
     */
    fun setAddress(address: Place): Completable {
        // Same one-field PATCH as above, with the Place as the value.
        val payload = HashMap<String, Any>()
        payload["address"] = address
        return api
                .patchUser(userId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Update the sex from a subscriber.
     *
     * @param sex The new sex to set.
     * @return A Completable which completes on success or errors.
     */
    fun setSex(sex: Sex): Completable {
        val payload = HashMap<String, Any>()
        // Sends the enum's int value (0, 1, 2), not the Kotlin enum name.
        payload["sex"] = sex.value
        return api
                .patchUser(userId, payload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Update a favorite place from a subscriber.
     *
     * @param favoritePlace The new favorite place to update.
     * @return A Completable which completes on success or errors.
     */
    fun updateFavoritePlace(favoritePlace: FavoritePlace): Completable {
        // The FavoritePlace is converted to its payload form before sending. Removal below uses
        // the same conversion.
        return api
                .updateFavoritePlace(userId, favoritePlace.toFavoritePlacePayload())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Remove a favorite place to a subscriber.
     *
     * @param favoritePlace The favorite place to remove.
     * @return A Completable which completes on success or errors.
     */
    fun removeFavoritePlace(favoritePlace: FavoritePlace): Completable {
        return api
                .removeFavoritePlace(userId, favoritePlace.toFavoritePlacePayload())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Set if the user wants to subscribe to the newsletter.
     */
    suspend fun setOptInNewsletterSubscriptions(isNewsletterSubscribed: Boolean): Boolean =
        try {
            val optInApi = OptInApi(
                type = OptInType.OPT_IN_TYPE_NEWSLETTER,
                optIn = isNewsletterSubscribed
            )
            val optInResponse = api.setOptInfo(
                userId, optInApi
            )
            // A non-2xx status gives false here instead of an exception. Only failures such as
            // network errors reach the catch.
            optInResponse.isSuccessful
        } catch (error: Exception) {
            // Any exception, including a missing session id, is reported as false, never thrown.
            false
        }

    /**
     * Set if the user wants to subscribe to the invoice.
     */
    suspend fun setOptInInvoiceSubscriptions(isInvoiceSubscribed: Boolean): Boolean =
        try {
            // Leasing and sharing builds send different opt-in types for the same setting.
            val optInType = if (isLeasingVariant()) {
                OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_LEASING
            } else {
                OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_SHARING
            }
            val optInApi = OptInApi(
                type = optInType,
                optIn = isInvoiceSubscribed
            )
            val optInResponse = api.setOptInfo(
                userId, optInApi
            )
            optInResponse.isSuccessful
        } catch (error: Exception) {
            false
        }

    /**
     *  Set if the user want to subscribe to the geolocation.
     */
    suspend fun setOptInGeolocationSubscriptions(isGeolocationSubscribed: Boolean): Boolean =
        try {
            // Same leasing/sharing split as the invoice opt-in.
            val optInType = if (isLeasingVariant()) {
                OptInType.OPT_IN_TYPE_GEOLOCATION_LEASING
            } else {
                OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING
            }
            val optInApi = OptInApi(
                type = optInType,
                optIn = isGeolocationSubscribed
            )
            val optInResponse = api.setOptInfo(
                userId, optInApi
            )
            optInResponse.isSuccessful
        } catch (error: Exception) {
            false
        }

    /**
    * Set if the user want to subscribe to the tracking accepted.
    */
    suspend fun setOptInTracking(isTrackingAccepted: Boolean): Boolean =
        try {
            val optInApi = OptInApi(
                type = OptInType.OPT_IN_TYPE_TRACKING,
                optIn = isTrackingAccepted
            )
            val optInResponse = api.setOptInfo(
                userId, optInApi
            )
            optInResponse.isSuccessful
        } catch (error: Exception) {
            false
        }

    /**
     * Set if the user want to subscribe to the invoice, tracking, newsletter and geolocation subscriptions.
     */
    suspend fun setOptInSubscriptions(
        isInvoiceSubscribed: Boolean,
        isTrackingAccepted: Boolean,
        isNewsletterSubscribed: Boolean,
        isGeolocationSubscribed: Boolean
    ): Boolean {
        // The four requests run one after another on the IO dispatcher. Each one always runs,
        // because its result is stored before the results are combined. None of them throws, so
        // the result is true only when all four return success.
        return withContext(Dispatchers.IO) {
            // Holds the invoice opt-in result.
            val setWebHelpSubscription =
                setOptInInvoiceSubscriptions(isInvoiceSubscribed)
            val setTrackingSubscription =
                setOptInTracking(isTrackingAccepted)
            val setNewsletterSubscription =
                setOptInNewsletterSubscriptions(isNewsletterSubscribed)
            val setGeolocSubscription =
                setOptInGeolocationSubscriptions(isGeolocationSubscribed)

            // Combined after all four calls, so a failed earlier call does not stop the later
            // ones.
            setWebHelpSubscription
                    && setTrackingSubscription
                    && setNewsletterSubscription
                    && setGeolocSubscription
        }
    }

    /**
     * Delete a subscriber.
     *
     * @return A Completable which completes on success or errors.
     */
    fun deleteUser(): Completable {
        // Errors are mapped by the user-service error handler on the main thread, after observeOn.
        return api
                .deleteUser(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(UserServiceErrorHandlerCompletable())
    }

    /**
     * Fetch user's details.
     *
     * @param userID : specific id of a user
     * @return A Single which completes with User's data or error.
     */
    fun getUser(userID: String): Single<UserResponse> {
        // Takes an explicit id instead of the session id, so it does not depend on
        // Session.userIdFromToken.
        return api.getUser(userID).
            subscribeOn(Schedulers.io()).
            observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Treats a conflict caused by an email that is already added as a success.
     */
    private fun handleUpdateEmailResponse(throwable: Throwable): Completable {
        // Only an HTTP 409 whose body parses to EMAIL_ALREADY_ADDED becomes a success, so setting
        // an email the account already has completes normally. Any other error, including another
        // 409 code, is passed on unchanged.
        if (throwable is HttpException && throwable.code() == HTTP_CONFLICT) {
            try {
                val error: ServiceError.UserServiceError? =
                    ServiceError.parseErrorFromResponse(
                        throwable.response(),
                        ServiceError.UserServiceError::class.java
                    )
                if (error?.code == ErrorCode.UserErrorCode.EMAIL_ALREADY_ADDED) {
                    return Completable.complete()
                }
            } catch (jpEx: Throwable) {
                ZoovLog.API.e(jpEx, "Unable to correctly update email")
            }
        }
        return Completable.error(throwable)
    }
}
