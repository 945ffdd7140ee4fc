/*
 * Wraps the one-time-code login and registration requests and the consent updates made during
 * onboarding. Each flow first asks for a code with a body built by otpBody, then sends a verify
 * call carrying that code. onMain runs every request on the IO scheduler and delivers results on
 * the main thread, and saveTokens stores the returned tokens in Session. The consent methods write
 * opt-ins through UserService or UserAPI and report success as a Boolean, while the check methods
 * start coroutines together and await them in a fixed order.
 */
package io.quabevan.login.api.auth

import eu.sylazo.modales.repositories.UserService
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.api._base.OkResponse
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.api.auth.AuthAPI
import io.quabevan.zoov.network.api.auth.model.ClientInformation
import io.quabevan.zoov.network.api.auth.model.TokenResponse
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.user.OptInType
import io.quabevan.zoov.network.model.user.Sex
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Holds no state: authApi builds a fresh AuthAPI on each access, and UserService is created for
 * each call.
 */
object AuthService {

    /** The identifier that the one-time code is sent to. */
    enum class OtpMode { PHONE, EMAIL }

    /** What the registration screens collected, sent with the code to auth/verify_register. */
    data class UserInfo(
        val sex: Sex,
        val firstName: String?,
        val lastName: String?,
        val birthDate: Date?,
        val address: Place?,
        val email: String?,
        val phone: String?,
    ) : Serializable

    /**
     * The error mapping comes after observeOn, so any error from the request is replaced by the
     * Single that AuthServiceErrorHandler returns.
     */
    private fun <T> Single<T>.onMain(): Single<T> =
        subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(AuthServiceErrorHandler())

    /**
     * Returns a mutable HashMap so callers can add keys. A null identifier is sent as "", the mode
     * name is lowercased (EMAIL becomes "email"), and hcaptcha_token is added only when a token is
     * given.
     */
    private fun otpBody(otpMode: OtpMode, identifier: String?, hCaptchaToken: String?) = hashMapOf<String, Any>(
        "identifier" to identifier.orEmpty(),
        "otp_mode" to otpMode.name.lowercase(),
        "client_id" to ClientConfig.clientId,
    ).apply { hCaptchaToken?.let { put("hcaptcha_token", it) } }

    fun login(otpMode: OtpMode, identifier: String, hCaptchaToken: String?): Single<OkResponse> =
        authApi.login(otpBody(otpMode, identifier, hCaptchaToken)).onMain()

    fun register(otpMode: OtpMode, email: String?, phone: String?, hCaptchaToken: String?): Single<OkResponse> =
        authApi.register(otpBody(otpMode, if (otpMode == OtpMode.PHONE) phone else email, hCaptchaToken).apply {
            email?.let { put("email", it) }
            phone?.let { put("phone", it) }
        }).onMain()

    /**
     * Keeps the tokens in the Session: the vault's "phone" (the identifier, for an e-mail account)
     * and "refresh_token" are what the splash screen reads when the login activity finishes.
     */
    private fun Single<TokenResponse>.saveTokens(identifier: String): Completable = onMain().doOnSuccess { response ->
        Session.saveCredentials(identifier, response.refreshToken!!)
        // onMain comes before doOnSuccess, so both Session writes run on the main thread. A null
        // refreshToken throws before the access token is set, and that error reaches the
        // subscriber without passing through AuthServiceErrorHandler.
        Session.accessToken = response.completeAccessToken
    }.ignoreElement()

    /**
     * No hCaptcha token is sent here, and the identifier given is the name under which the
     * credentials are stored.
     */
    fun verifyLogin(otpMode: OtpMode, identifier: String, code: String): Completable =
        authApi.verifyLogin(otpBody(otpMode, identifier, null).apply { put("code", code) }).saveTokens(identifier)

    fun verifyRegister(otpMode: OtpMode, code: String, userInfo: UserInfo): Completable {
        // This is null when the chosen contact is missing; otpBody then sends "" and the tokens
        // are saved under "".
        val identifier = if (otpMode == OtpMode.PHONE) userInfo.phone else userInfo.email
        val body = otpBody(otpMode, identifier, null).apply {
            put("code", code)
            // sex is put as the enum value itself rather than a lowercased string. The optional
            // fields below are left out of the body when they are null.
            put("sex", userInfo.sex)
            userInfo.firstName?.let { put("first_name", it) }
            userInfo.lastName?.let { put("last_name", it) }
            userInfo.birthDate?.let { put("birth_date", it) }
            userInfo.address?.let { put("address", it) }
            userInfo.email?.let { put("email", it) }
            userInfo.phone?.let { put("phone", it) }
        }
        return authApi.verifyRegister(body).saveTokens(identifier.orEmpty())
    }

    /** The terms of use and privacy policy accepted on the personal details screen. */
    fun setOptInCguAndPrivacyPolicy(userId: String) = runCatching {
        // Uses the base client rather than the no-auth one. blockingAwait blocks the calling
        // thread until the PATCH ends, and runCatching turns any error into false.
        RetrofitClientFactory.base.create(UserAPI::class.java)
            .patchUser(userId, hashMapOf("cgu_accepted" to true, "privacy_policy_accepted" to true)).blockingAwait()
    }.isSuccess

    /** The consents of the preferences screen; leasing accounts have their own invoice and geolocation kinds. */
    suspend fun setOptInSubscriptions(userId: String, invoice: Boolean, newsletter: Boolean, geolocation: Boolean) =
        UserService().run {
            val leasing = isLeasingVariant()
            // The infix and does not short-circuit, so all three setOptIn calls run in order even
            // after one returns false. The result is true only if all three succeed.
            setOptIn(userId, if (leasing) OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_LEASING else OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_SHARING, invoice) and
                setOptIn(userId, OptInType.OPT_IN_TYPE_NEWSLETTER, newsletter) and
                setOptIn(userId, if (leasing) OptInType.OPT_IN_TYPE_GEOLOCATION_LEASING else OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING, geolocation)
        }

    /**
     * Also joined with and, so tracking is written even when the subscription update fails.
     */
    suspend fun setOptInSubscriptions(userId: String, invoice: Boolean, tracking: Boolean, newsletter: Boolean, geolocation: Boolean) =
        setOptInSubscriptions(userId, invoice, newsletter, geolocation) and setOptInTracking(userId, tracking)

    fun Boolean?.isTrue(): Boolean {
        // Both null and false give false.
        return this == true
    }

    internal suspend fun checkEmailOne(email: String): Boolean {
        try {
            // "a@b" passes and "ab" fails; no other format rule applies.
            return email.contains("@")
        } catch (e: Exception) {
            return false
        }
    }

    internal suspend fun checkEmailTwo(email: String): Boolean {
        try {
            // A string of only whitespace, such as "  ", fails.
            return email.isNotBlank()
        } catch (e: Exception) {
            return false
        }
    }

    /** Runs both email checks concurrently; true only if both pass, stops at the first failure. */
    suspend fun checkEmail(email: String): Boolean = coroutineScope {
        val first = async { checkEmailOne(email) }
        val second = async { checkEmailTwo(email) }
        // If first is false, second is not awaited, but coroutineScope still waits for it to
        // finish before returning.
        first.await() && second.await()
    }

    internal suspend fun checkFlagOne(email: String, flag: Boolean): Boolean {
        try {
            return flag.isTrue()
        } catch (e: Exception) {
            return false
        }
    }

    internal suspend fun checkFlagTwo(email: String, flag: Boolean): Boolean {
        try {
            // True only when flag is set and email is not blank, so (true, "  ") gives false.
            return (flag && checkEmailTwo(email)).isTrue()
        } catch (e: Exception) {
            return false
        }
    }

    internal suspend fun checkFlagThree(email: String, flag: Boolean): Boolean {
        try {
            // Delegates to checkFlagOne, so it returns the flag unchanged.
            return checkFlagOne(email, flag)
        } catch (e: Exception) {
            return false
        }
    }

    suspend fun setOptInTracking(userId: String, flag: Boolean): Boolean =
        UserService().setOptIn(userId, OptInType.OPT_IN_TYPE_TRACKING, flag)

    /** Runs the flag checks concurrently and awaits them in order, stopping at the first failure. */
    suspend fun checkFlags(
        email: String,
        secondFlag: Boolean,
        thirdFlag: Boolean,
        firstFlag: Boolean,
    ): Boolean = coroutineScope {
        val second = async { checkFlagTwo(email, secondFlag) }
        val third = async { checkFlagThree(email, thirdFlag) }
        val first = async { checkFlagOne(email, firstFlag) }
        // The result equals secondFlag, a non-blank email, thirdFlag and firstFlag all holding.
        // For example, email "a" with flags true, true, false gives false only after second and
        // third have been awaited.
        second.await() && third.await() && first.await()
    }

    /** Like [checkFlags], with the tracking opt-in of the user [userId] applied as the second step. */
    suspend fun checkFlagsWithTracking(
        userId: String,
        email: String,
        secondFlag: Boolean,
        trackingFlag: Boolean,
        thirdFlag: Boolean,
        firstFlag: Boolean,
    ): Boolean = coroutineScope {
        val second = async { checkFlagTwo(email, secondFlag) }
        // Started together with the checks, so the tracking opt-in is written even when secondFlag
        // is false and the combined result stops early.
        val tracking = async { setOptInTracking(userId, trackingFlag) }
        val third = async { checkFlagThree(email, thirdFlag) }
        val first = async { checkFlagOne(email, firstFlag) }
        second.await() && tracking.await() && third.await() && first.await()
    }

    /**
     * A getter, so each use creates a new AuthAPI from the client that carries no authentication.
     */
    private val authApi: AuthAPI get() = RetrofitClientFactory.retrofitNoAuth.create(AuthAPI::class.java)

    /**
     * Passes the client id from ClientConfig. Catching inside coroutineScope keeps a failed
     * request from cancelling the caller's scope.
     */
    suspend fun getClientInformation(): ClientInformation? = coroutineScope {
        try {
            // Any exception yields null.
            authApi.getClientInformation(ClientConfig.clientId).body()
        } catch (e: Exception) {
            null
        }
    }

}
