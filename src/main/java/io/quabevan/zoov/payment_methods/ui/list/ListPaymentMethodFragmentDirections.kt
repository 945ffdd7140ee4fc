/*
 * Builds the list screen's only navigation action, to adding a payment method, as argument-less
 * NavDirections reached through the companion.
 */
package io.quabevan.zoov.payment_methods.ui.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quabevan.zoov.payment_methods.R

class ListPaymentMethodFragmentDirections private constructor() {
    companion object {
        fun actionAddPaymentMethodFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_addPaymentMethodFragment)
    }
}
