/*
 * Connects the view model's event flow to a fresh PaymentEventCollector that uses the given
 * activity and controller.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.navigation.NavHostController

import io.quabevan.zoov.payment_methods.PaymentActivity
import io.quabevan.zoov.payment_methods.viewmodel.PaymentListViewModel

import kotlinx.coroutines.CoroutineScope

internal class PaymentEventsCollectionLambda(
    private val model: PaymentListViewModel,
    private val activity: PaymentActivity,
    private val controller: NavHostController?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // invoke does not return while events keep arriving.
        model.eventsFlow.collect(
            PaymentEventCollector(controller, activity)
        )
    }
}
