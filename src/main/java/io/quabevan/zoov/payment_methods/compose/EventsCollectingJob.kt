/*
 * Feeds viewModel.eventsFlow into a fresh EventCollector. Collection suspends until the flow
 * completes or the calling coroutine is cancelled, so that coroutine's lifetime bounds event
 * handling.
 */
package io.quabevan.zoov.payment_methods.compose

import android.app.Activity
import androidx.navigation.NavHostController
import io.quabevan.zoov.payment_methods.viewmodel.PaymentDetailsViewModel

/**
 * Handles collection of events from the PaymentDetailsViewModel's eventsFlow
 */
internal class EventsCollectingJob(
    private val viewModel: PaymentDetailsViewModel,
    private val controller: NavHostController?,
    private val activity: Activity
) {
    suspend fun collectEvents() {
        viewModel.eventsFlow.collect(EventCollector(controller, activity))
    }
}
