/*
 * Recovers a user's app state by firing five independent API requests in the given scope and
 * merging their answers. Each fetch method starts its own async job and turns a thrown exception
 * or missing body into null. stateRecovery awaits all five, unpacks them by position and builds a
 * StateRecovery. Only the rentals and user results decide success, while absent privileges or
 * benefits become empty lists.
 */
package io.quabevan.zoov.utils.api

import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.network.api.auth.AuthAPI
import io.quabevan.zoov.network.api.payment.PaymentAPI
import io.quabevan.zoov.network.api.rentals.RentalsAPI
import io.quabevan.zoov.network.api.rentals.response.GetRentalsResponse
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.Offer
import io.quabevan.zoov.network.model.rentals.Rental
import io.quabevan.zoov.network.model.user.Privilege
import io.quabevan.zoov.network.model.user.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Helper class for performing state recovery operations across multiple API endpoints.
 * 
 * Fetches user data, rentals, permissions, customer info and benefits in parallel.
 * Each call yields null when it fails.
 * 
 * @property coroutineScope The CoroutineScope for parallel execution of deferred calls.
 */
class RecoveryHelper(private val coroutineScope: CoroutineScope) {
    /**
     * All four API proxies are built once, at construction, from the same shared
     * RetrofitClientFactory.base client.
     */
    private val authApi = RetrofitClientFactory.base.create(AuthAPI::class.java)
    private val userApi = RetrofitClientFactory.base.create(UserAPI::class.java)
    private val rentalsApi = RetrofitClientFactory.base.create(RentalsAPI::class.java)
    private val paymentApi = RetrofitClientFactory.base.create(PaymentAPI::class.java)

    /**
     * Recovery state wrapper for aggregate API results.
     */
    data class StateRecovery(
        val user: User?,
        val rentals: List<Rental>?,
        val customer: User.Customer?,
        val isSuccess: Boolean,
        val benefits: List<Benefit>,
        val permissions: List<Privilege>
    )

    /**
     * Yields only the customer part of the response, so a body without a customer also gives null.
     */
    fun fetchCustomer(userId: String): Deferred<User.Customer?> = coroutineScope.async {
        try {
            userApi.getCustomerInfoAsync(userId).body()?.customer
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same pattern as fetchCustomer, but it needs no user id, so it reads privileges for whichever
     * session the client carries.
     */
    fun fetchPrivileges(): Deferred<List<Privilege>?> = coroutineScope.async {
        try {
            authApi.getPrivilegesAsync().body()?.data
        } catch (e: Exception) {
            null
        }
    }

    fun fetchRentals(): Deferred<GetRentalsResponse?> = coroutineScope.async {
        try {
            val queryMap = HashMap<String, String>()
            // Type is sent by its value, but statuses are sent by enum ordinal, so reordering
            // Rental.Status entries silently changes which rentals match.
            queryMap["query"] = "{\"type\":${Rental.Type.SHARING.value}, status: {\"\$in\": [${Rental.Status.PENDING_END.ordinal}, ${Rental.Status.ACTIVE.ordinal}, ${Rental.Status.NEEDS_PAYMENT.ordinal}]}}"
            queryMap["populate"] = "trips,active_bookings"

            rentalsApi.getRentalsAsync(queryMap).body()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A null result here makes stateRecovery report isSuccess false.
     */
    fun fetchUser(userId: String): Deferred<User?> = coroutineScope.async {
        try {
            userApi.getUserAsync(userId).body()?.user
        } catch (e: Exception) {
            null
        }
    }

    fun fetchBenefits(userId: String): Deferred<List<Benefit>?> = coroutineScope.async {
        try {
            val filterMap = HashMap<String, String>()
            // Matches sharing-pricing or discount offers aimed at this user in four statuses,
            // again encoded by Benefit.Status ordinal. The userId is inserted into the JSON text
            // unescaped.
            filterMap["query"] = "{\"type\": {\"\$in\": [${Offer.Type.SHARING_PRICING.value}, ${Offer.Type.DISCOUNT.value}]}, \"target.id\":{\"\$eq\":\"$userId\"}, status: {\"\$in\": [${Benefit.Status.ACTIVE.ordinal}, ${Benefit.Status.NEEDS_PAYMENT.ordinal}, ${Benefit.Status.PENDING_FIRST_PAYMENT.ordinal}, ${Benefit.Status.PENDING_VALIDATION.ordinal}]}}"

            paymentApi.getBenefits(filterMap).body()?.benefits
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Executes a parallel state recovery for the specified [userId].
     *
     * @param userId The ID of the user whose state should be recovered.
     * @return A [StateRecovery] object populated with results from all concurrent calls.
     */
    suspend fun stateRecovery(userId: String): StateRecovery {
        // The result list keeps argument order, so the indices below depend on this exact sequence
        // of calls.
        val results = awaitAll(
            fetchRentals(), fetchPrivileges(), fetchUser(userId), fetchCustomer(userId), fetchBenefits(userId)
        )

        val rentals = results[0] as GetRentalsResponse?
        val permissions = (results[1] as? List<Privilege>)
        val user = results[2] as User?
        val customer = results[3] as User.Customer?
        val benefits = results[4] as? List<Benefit>

        return StateRecovery(
            rentals = rentals?.rentals,
            permissions = permissions ?: emptyList(),
            isSuccess = rentals != null && user != null,
            benefits = benefits ?: emptyList(),
            customer = customer, user = user
        )
    }
}
