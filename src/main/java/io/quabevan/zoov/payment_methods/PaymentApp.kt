package io.quabevan.zoov.payment_methods

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.gson.Gson
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment_methods.compose.AddPaymentMethodScreen
import io.quabevan.zoov.payment_methods.compose.PaymentDetailScreen
import io.quabevan.zoov.payment_methods.compose.PaymentListScreen

/**
 * The payment screens' NavHost (Navigation.Screen routes): the list first, or the card form when
 * the activity was opened to add a payment method.
 */
@Composable
fun PaymentApp(addPayment: Boolean) {
    val controller = rememberNavController()
    val start = if (addPayment) Navigation.Screen.AddPaymentMethod.route else Navigation.Screen.PaymentList.route
    NavHost(navController = controller, startDestination = start) {
        composable(Navigation.Screen.PaymentList.route) {
            PaymentListScreen(controller)
        }
        composable(
            Navigation.Screen.PaymentDetails.route,
            arguments = listOf(
                navArgument(Navigation.Args.PAYMENT_METHOD_ID) { type = NavType.StringType },
                navArgument(Navigation.Args.CUSTOMER) { type = NavType.StringType },
            ),
        ) { entry ->
            val arguments = entry.arguments
            // The customer travels as URI-encoded JSON (PaymentEventCollector).
            val customer = Gson().fromJson(Uri.decode(arguments?.getString(Navigation.Args.CUSTOMER)), User.Customer::class.java)
            PaymentDetailScreen(controller, arguments?.getString(Navigation.Args.PAYMENT_METHOD_ID).orEmpty(), customer)
        }
        composable(
            Navigation.Screen.AddPaymentMethod.route,
            arguments = listOf(navArgument(Navigation.Args.ADD_PAYMENT) { type = NavType.BoolType; defaultValue = addPayment }),
        ) { entry ->
            AddPaymentMethodScreen(controller, entry.arguments?.getBoolean(Navigation.Args.ADD_PAYMENT) ?: addPayment)
        }
    }
}
