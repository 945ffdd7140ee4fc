/*
 * Turns PaymentDetailsViewModel events into navigation and on-screen messages. As a FlowCollector,
 * each emitted value passes through emit into handleEvent. Back and delete-success events pop the
 * back stack, errors show a message against the activity, and default-set success is ignored.
 * Because the controller is nullable, the pops are skipped when it is null.
 */
package io.quabevan.zoov.payment_methods.compose

import android.app.Activity
import androidx.navigation.NavHostController
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.payment_methods.viewmodel.PaymentDetailsViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles various events triggered from the PaymentDetailsViewModel
 */
internal class EventCollector(
    private val navController: NavHostController?,
    private val activity: Activity
) : FlowCollector<PaymentDetailsViewModel.Event> {

    override suspend fun emit(value: PaymentDetailsViewModel.Event) {
        handleEvent(value)
    }

    private fun handleEvent(event: PaymentDetailsViewModel.Event) {
        // Only ErrorMessage is matched with is, because it carries a message; the other cases
        // compare against single instances.
        when (event) {
            PaymentDetailsViewModel.Event.BackClicked -> {
                navController?.popBackStack()
            }
            PaymentDetailsViewModel.Event.DeleteSuccess -> {
                // Handle success delete
                navController?.popBackStack()
            }
            is PaymentDetailsViewModel.Event.ErrorMessage -> {
                // Show error message
                MessageUtils.showErrorMessage(activity, event.message)
            }
            PaymentDetailsViewModel.Event.SetDefaultSuccess -> {
                // Nothing to do on default setting success
            }
        }
    }
}
