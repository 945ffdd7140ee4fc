/*
 * Shows one saved payment method and lets the user make it the default or delete it after a
 * confirmation. PaymentDetailScreen gets a PaymentDetailsViewModel built from the application,
 * customer and method id. It collects the view model's state, starts one collector for its events,
 * and turns each callback from PaymentDetailScreenContent into an Intent. The content composable
 * holds no state of its own: it draws the card, title, details, buttons and delete link, and
 * overlays a loader and a bottom confirmation sheet when the state flags ask for them.
 * getBrandTitle chooses the title string for each brand.
 */
package io.quabevan.zoov.payment_methods.compose

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import io.quabevan.ui.compose.FifteenLoaderFullScreenView
import io.quabevan.ui.compose.noRippleClickable
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment_methods.R
import io.quabevan.zoov.payment_methods.model.PaymentMethodUI
import io.quabevan.zoov.payment_methods.model.datePrettyDisplayed
import io.quabevan.zoov.payment_methods.model.last4PrettyDisplay
import io.quabevan.zoov.payment_methods.viewmodel.PaymentDetailsViewModel
import kotlinx.coroutines.launch

@Composable
fun PaymentDetailScreen(
    controller: NavHostController? = null,
    paymentMethodId: String,
    customer: User.Customer,
) {
    // The screen must be hosted in an Activity: if LocalContext is not an Activity, this cast
    // throws a ClassCastException.
    val activity = LocalContext.current as Activity
    val application = activity.application
    // viewModel() returns the instance already stored for this owner and key, so the factory only
    // runs when no instance exists yet. Later recompositions reuse that view model and its
    // customer and method id.
    val viewModel: PaymentDetailsViewModel = viewModel(factory = PaymentDetailsViewModel.factory(application,customer, paymentMethodId))
    // Each new value from stateFlow triggers a recomposition, and the fields of state are read
    // again below.
    val state by viewModel.stateFlow.collectAsState()

    val coroutineScope = rememberCoroutineScope()
    // The Unit key starts the effect only once per entry into composition, not on every
    // recomposition. The collection runs in the remembered scope, which is cancelled when the
    // screen leaves composition.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            // Receives the view model, the controller (which may be null) and the activity.
            EventsCollectingJob(viewModel, controller, activity).collectEvents()
        }
    }

        // The five lambdas are passed by position in the callback order of
        // PaymentDetailScreenContent: back, delete, set default, confirm delete, cancel delete.
        // Reordering either list silently swaps the actions.
        PaymentDetailScreenContent(
            isLoading = state.isLoading,
            paymentMethod = state.paymentMethod,
            isDeleteConfirmationPopupDisplayed = state.isDeleteConfirmationPopupDisplayed,
            {
                viewModel.processIntent(PaymentDetailsViewModel.Intent.BackClicked)
            },
            {
                viewModel.processIntent(PaymentDetailsViewModel.Intent.DeleteClicked)
            },
            {
                viewModel.processIntent(PaymentDetailsViewModel.Intent.SetDefaultClicked)
            },
            {
                viewModel.processIntent(PaymentDetailsViewModel.Intent.DeleteConfirmationClicked)
            },
            {
                viewModel.processIntent(PaymentDetailsViewModel.Intent.DeleteCanceledClicked)
            }
        )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentDetailScreenContent(
    isLoading: Boolean,
    paymentMethod: PaymentMethodUI,
    isDeleteConfirmationPopupDisplayed: Boolean,
    onNavigationBack: () -> Unit,
    onDeleteClicked: () -> Unit,
    onSetDefaultClicked: () -> Unit,
    onDeleteConfirmationClicked: () -> Unit,
    onDeleteCanceledClicked: () -> Unit,
) {

    // The scaffold's inner padding is not applied. The top bar and the column are both placed in
    // the content, and the 84 dp spacer keeps the card below the bar.
    Scaffold(
        containerColor = Color.White
    ) {
        // The top bar is drawn inside the content, above the column
        CenterAlignedTopAppBar(
            title = { },
            navigationIcon = { IconButtonContent(onNavigationBack) }
        )
        Column(
            Modifier
                .fillMaxSize()
                .padding(24.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(Modifier.height(84.dp))

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 0.dp)
                    .height(180.dp)
            ) {
                // The card: its name and brand logo at the bottom, a check at its top end when it
                // is the default method.
                ConstraintLayoutContent(this, NoOpCallback, paymentMethod, 0).Content()
            }

            Spacer(Modifier.height(24.dp))
            // A default PayPal method shows the PayPal title, one space, then the default suffix.
            // A non-default method shows only the brand title, because the flag is an empty
            // string.
            val title = stringResource(paymentMethod.getBrandTitle())
            val defaultFlag =
                if (paymentMethod.isDefault) " " + stringResource(R.string.payment_details_title_default) else ""
            Text(
                text = title + defaultFlag,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )


                Spacer(Modifier.height(16.dp))
                // SpaceBetween puts the first column at the start and, for cards, the expiry
                // column at the end, inside 16 dp of side padding.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // Only PayPal shows the email. Every other brand, including Google Pay, Apple
                    // Pay and a null brand, shows the formatted last four digits and the expiry
                    // date.
                    if (paymentMethod.brand == PaymentMethodUI.Brand.PAYPAL) {
                        Column() {
                            Text(
                                text = stringResource(R.string.payment_add_method_email_header),
                                fontSize = 12.sp
                            )
                            Text(
                                text = paymentMethod.email,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    else {
                        Column() {
                            Text(
                                text = stringResource(R.string.payment_add_method_card_number_header),
                                fontSize = 12.sp
                            )
                            Text(
                                text = paymentMethod.last4PrettyDisplay,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Column {
                            Text(
                                text = stringResource(R.string.payment_add_method_card_expiry_header),
                                fontSize = 12.sp
                            )
                            Text(
                                text = paymentMethod.datePrettyDisplayed,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }

                }
                Spacer(Modifier.height(40.dp))
                // The button is disabled when the method is already the default, so
                // SetDefaultClicked is only sent for a non-default method.
                Button(
                    onClick = { onSetDefaultClicked() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    enabled = !paymentMethod.isDefault,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.primary)
                )
            ) {
                Text(text = stringResource(R.string.payment_details_set_default))
            }

                Spacer(Modifier.height(24.dp))

            // The tap only reports DeleteClicked and does not delete anything. Because clickable
            // comes before padding in the chain, the 16 dp side padding is inside the touch area.
            Text(
                text = stringResource(R.string.payment_details_delete),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onDeleteClicked() }
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                color = colorResource(
                    R.color.danger
                )
            )
            }
        }

        // Both overlays come after the column, so they draw on top of it. If both flags are true,
        // the confirmation sheet draws above the loader.
        if (isLoading) {
            FifteenLoaderFullScreenView()
        }

        if (isDeleteConfirmationPopupDisplayed) {
            ConfirmationDialog(onDeleteConfirmationClicked, onDeleteCanceledClicked)
        }
    }


/**
 * The full-screen box draws a translucent black scrim over the screen. Its empty noRippleClickable
 * takes the taps that land outside the sheet, so the screen underneath cannot be used while the
 * sheet is open. BottomCenter alignment puts the sheet at the bottom edge, with only its top
 * corners rounded.
 */
@Composable
fun ConfirmationDialog(onDeleteConfirmationClicked: () -> Unit, onDeleteCanceledClicked: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x40000000))
            .noRippleClickable { },

            contentAlignment = Alignment.BottomCenter
        ) {

        Column(
            modifier = Modifier
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,

        ) {
            Text(
                text = stringResource(R.string.payment_details_popup_delete_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = Color.Black
            )
            // A Spacer has no size of its own, so padding(8.dp) on all sides makes it 16 dp tall
            // and 16 dp wide.
            Spacer(modifier = Modifier.padding(8.dp))
            Text(
                text = stringResource(R.string.payment_details_popup_delete_subtitle),
                fontSize = 16.sp,
                color = Color.Gray,
                textAlign = TextAlign.Center
            )

            // With padding(12.dp) on every side, this spacer adds 24 dp between the subtitle and
            // the delete button.
            Spacer(modifier = Modifier.padding(12.dp))

            // The confirm button is red and sends DeleteConfirmationClicked. The outlined cancel
            // button below it follows with no spacer in between.
            Button(
                onClick = onDeleteConfirmationClicked,
                modifier = Modifier
                    .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.danger)
                    )
            ) {
                Text(text = stringResource(R.string.payment_details_popup_delete_button))
            }
            

            // The cancel button has a white fill and a 2 dp primary-colour border. It reports
            // DeleteCanceledClicked, and the sheet only closes when the state's popup flag becomes
            // false.
            OutlinedButton(
                onClick = onDeleteCanceledClicked ,
                modifier = Modifier
                    .fillMaxWidth(), colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = colorResource(R.color.white)
                    ),
                border =  BorderStroke(2.dp, colorResource(R.color.primary)),
            ) {
                Text(text = stringResource(R.string.payment_details_popup_delete_cancel))
            }


        }
    }
}

/**
 * A string resource id that the content screen turns into text with stringResource.
 */
fun PaymentMethodUI.getBrandTitle(): Int {
    // Because when is used as an expression over a nullable enum, it must cover every constant and
    // null. Adding a brand without a branch here stops compiling.
    val title = when (brand) {
        // A null brand shares the generic title with the three card brands.
        PaymentMethodUI.Brand.VISA, PaymentMethodUI.Brand.MASTERCARD, PaymentMethodUI.Brand.AMERICAN_EXPRESS,null -> {
            R.string.payment_details_title
        }
        PaymentMethodUI.Brand.PAYPAL -> {
            R.string.payment_details_title_paypal
        }
        PaymentMethodUI.Brand.GOOGLE_PAY -> {
            R.string.payment_details_title_googlepay
        }
        PaymentMethodUI.Brand.APPLE_PAY -> {
            R.string.payment_details_title_applepay
        }
    }

    return title
}


@Preview(showBackground = true)
@Composable
fun preview(){
    MyApplicationTheme {
    }


}
