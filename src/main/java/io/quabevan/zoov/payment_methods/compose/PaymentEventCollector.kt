/*
 * Handles each PaymentListViewModel event, once it has been collected from the view model's flow,
 * on behalf of PaymentActivity. Error events show a message on the activity, and back events
 * finish it. Add-card and details events navigate through the optional NavHostController. The
 * class holds no state beyond the controller and activity it was built with.
 */
package io.quabevan.zoov.payment_methods.compose

import android.net.Uri

import androidx.navigation.NavHostController

import com.google.gson.Gson

import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.payment_methods.Navigation
import io.quabevan.zoov.payment_methods.PaymentActivity
import io.quabevan.zoov.payment_methods.viewmodel.PaymentListViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentEventCollector(
    private val controller: NavHostController?,
    private val activity: PaymentActivity
) : FlowCollector<PaymentListViewModel.Event> {

    override suspend fun emit(value: PaymentListViewModel.Event) {
        handleEvent(value)
    }

    private fun handleEvent(event: PaymentListViewModel.Event) {
        when (event) {
            is PaymentListViewModel.Event.ErrorMessage -> {
                MessageUtils.showErrorMessage(activity, event.message)
            }

            PaymentListViewModel.Event.OnAddCardClicked -> {
                // A null controller makes this and the details navigation silently do nothing.
                controller?.navigate(
                    Navigation.Screen.AddPaymentMethod.createRoute(false)
                )
            }

            is PaymentListViewModel.Event.OnPaymentMethodDetails -> {
                // The customer is serialized to JSON and then URI-encoded so that its characters
                // can travel inside the navigation route string.
                controller?.navigate(
                    Navigation.Screen.PaymentDetails.createRoute(
                        event.paymentMethodId,
                        Uri.encode(Gson().toJson(event.customer))
                    )
                )
            }

            PaymentListViewModel.Event.OnBackClicked -> activity.finish()
        }
    }
}
