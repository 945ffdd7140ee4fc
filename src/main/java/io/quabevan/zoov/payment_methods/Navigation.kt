package io.quabevan.zoov.payment_methods

/**
 * Payment methods feature navigation.
 *
 * This object holds the route definitions for the payment methods feature.
 *
 * ROUTES:
 * - paymentList: List of payment methods
 * - paymentDetails: Detail view for a specific payment method
 * - addPaymentMethod: Screen to add a new payment method
 */
object Navigation {
    /**
     * Sealed class for all payment-related screens.
     *
     * @property route The route string used by Navigation Compose
     */
    sealed class Screen(val route: String) {
        /**
         * Payment method list screen.
         * 
         * Route: "paymentList"
         * Arguments: None
         */
        data object PaymentList : Screen("paymentList")
        
        /**
         * Payment method details screen.
         * 
         * Route: "paymentDetails/{paymentMethodId}/{customer}"
         * Arguments:
         * - paymentMethodId: Payment method ID (String)
         * - customer: Customer ID (String)
         */
        data object PaymentDetails : Screen("paymentDetails/{paymentMethodId}/{customer}") {
            /**
             * Creates a route with the specified arguments.
             *
             * @param paymentMethodId Payment method ID
             * @param customer Customer ID
             * @return Formatted route string
             */
            fun createRoute(paymentMethodId: String, customer: String) = 
                "paymentDetails/$paymentMethodId/$customer"
        }
        
        /**
         * Add payment method screen.
         * 
         * Route: "addPaymentMethod/{addPayment}"
         * Arguments:
         * - addPayment: Boolean flag
         */
        data object AddPaymentMethod : Screen("addPaymentMethod/{addPayment}") {
            /**
             * Creates a route with the specified arguments.
             *
             * @param addPayment Value of the addPayment argument
             * @return Formatted route string
             */
            fun createRoute(addPayment: Boolean) = 
                "addPaymentMethod/$addPayment"
        }

    }
    
    /**
     * Navigation argument keys.
     */
    object Args {
        /**
         * Each key must match a {placeholder} in a Screen route exactly; renaming only one side
         * leaves that argument unreadable.
         */
        const val PAYMENT_METHOD_ID = "paymentMethodId"
        /**
         * Pairs with PAYMENT_METHOD_ID: createRoute("pm_1", "cus_9") yields
         * "paymentDetails/pm_1/cus_9", so neither value may contain "/".
         */
        const val CUSTOMER = "customer"
        /**
         * createRoute(true) yields "addPaymentMethod/true"; the flag travels as the text "true" or
         * "false" in the path.
         */
        const val ADD_PAYMENT = "addPayment"
    }
}
