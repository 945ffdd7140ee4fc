/*
 * Builds the screen for adding a payment card: a Stripe card-entry layout inflated inside Compose,
 * a cardholder-name field, a default-method checkbox, an error line and a save button.
 * AddPaymentMethodScreen gets AddPaymentMethodViewModel and collects its state. It passes that
 * state and callbacks into AddPaymentMethodContent, which turns user actions into IntentView
 * objects for processIntent. It also forwards the activity's paymentResult flow into the view
 * model and reacts to the view model's events by hiding the keyboard, popping the back stack, or
 * finishing the activity with a result.
 */
package io.quabevan.zoov.payment_methods.compose

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material3.ExperimentalMaterial3Api
import android.view.LayoutInflater
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.stripe.android.model.CardBrand
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.CvcEditText
import com.stripe.android.view.ExpiryDateEditText
import io.quabevan.ui.compose.CircleCheckbox
import io.quabevan.ui.compose.FifteenLoaderFullScreenView
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.payment.CardTexts
import io.quabevan.zoov.payment.databinding.LayoutCardViewAddPaymentBaseBinding
import io.quabevan.zoov.payment_methods.PaymentActivity
import io.quabevan.zoov.payment_methods.R
import io.quabevan.zoov.payment_methods.viewmodel.AddPaymentMethodViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.activity.ComponentActivity

/**
 * Renders only from the given state and reports user actions through the three callbacks; it keeps
 * no view-model reference. The cast on LocalContext requires the composable to be hosted in a
 * ComponentActivity, otherwise it throws ClassCastException.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddPaymentMethodContent(
    controller: NavHostController? = null,
    state: AddPaymentMethodViewModel.State,
    defaultClick: () -> Unit,
    nameChange: (String) -> Unit,
    saveClick: (activity: ComponentActivity, cardTexts: CardTexts, name: String) -> Unit,
) {

    val activity = LocalContext.current as ComponentActivity
    // Plain locals, not remembered. They stay null until the AndroidView update block assigns the
    // bound views, which is why the save handler checks all three for null before reading them.
    var cardNumberEditText: CardNumberEditText? = null
    var expiryDateEditText: ExpiryDateEditText? = null
    var cvcEditText: CvcEditText? = null
    // Remembered so the one-time setup in the update block (hints, focus, autofill, listeners)
    // runs only once; the block sets it to false at its end.
    var showInitialFocus by remember { mutableStateOf(true) }
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back action hides the keyboard before popping, so the keyboard does not stay open
        // over the previous screen. With a null controller, only the keyboard is hidden.
        CenterAlignedTopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = {
                    softwareKeyboardController?.hide()
                    controller?.popBackStack()
                }) {
                    AddPaymentMethodBackIcon()
                }
            })
        // The factory inflates the card layout once. The update block binds the same root again
        // each time it runs, only to reach the child views.
        AndroidView(
            factory = { context -> LayoutCardViewAddPaymentBaseBinding.inflate(LayoutInflater.from(context)).root },
            modifier = Modifier.fillMaxWidth(),
        ) { root -> with(LayoutCardViewAddPaymentBaseBinding.bind(root)) {
            cardNumberEditText = paymentMethodCreateEtCardNumber
            expiryDateEditText = paymentMethodCreateEtExpiryDate
            cvcEditText = paymentMethodCreateEtCvc
            if (showInitialFocus) {
                // The focus listeners below show a hint only on the focused field, so the initial
                // hints are set by hand: none on CVC and the card-number hint on the field that is
                // about to receive focus.
                paymentMethodCreateEtCvc.hint = null
                paymentMethodCreateEtCardNumber.hint =
                    activity.getString(com.stripe.android.R.string.stripe_card_number_hint)
                paymentMethodCreateEtCardNumber.requestFocus()
                paymentMethodCreateEtCardNumber.showKeyboard()
                // setAutofillHints exists only from API 26 (O), so older devices skip autofill
                // hints.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    paymentMethodCreateEtCardNumber.setAutofillHints("creditCardNumber")
                    paymentMethodCreateEtExpiryDate.setAutofillHints("creditCardExpirationDate")
                    paymentMethodCreateEtCvc.setAutofillHints("creditCardSecurityCode")
                }
                // Each of the three fields shows its Stripe hint while focused and clears it on
                // focus loss.
                paymentMethodCreateEtCardNumber.setOnFocusChangeListener { _, hasFocus ->
                    paymentMethodCreateEtCardNumber.setHint(
                        if (hasFocus) {
                            activity.getString(com.stripe.android.R.string.stripe_card_number_hint)
                        } else null
                    )
                }
                paymentMethodCreateEtExpiryDate.setOnFocusChangeListener { _, hasFocus ->
                    paymentMethodCreateEtExpiryDate.setHint(
                        if (hasFocus) {
                            activity.getString(com.stripe.android.R.string.stripe_expiry_date_hint)
                        } else null
                    )
                }
                paymentMethodCreateEtCvc.setOnFocusChangeListener { _, hasFocus ->
                    paymentMethodCreateEtCvc.setHint(
                        if (hasFocus) {
                            // The CVC helper text depends on the brand detected from the
                            // card-number field at the moment CVC gains focus: the Amex variant
                            // for American Express, the general one otherwise.
                            if (paymentMethodCreateEtCardNumber.cardBrand == CardBrand.AmericanExpress)
                                activity.getString(com.stripe.android.R.string.stripe_cvc_multiline_helper_amex)
                            else
                                activity.getString(com.stripe.android.R.string.stripe_cvc_multiline_helper)
                        } else null
                    )
                }
                // Auto-advance: formatting spaces are removed before counting digits. For example,
                // if the detected brand's maximum is 16, typing the 16th digit moves focus to the
                // expiry field; a shorter number never advances.
                paymentMethodCreateEtCardNumber.doAfterTextChanged {
                    val digits = it?.toString()?.replace(" ", "").orEmpty()
                    if (digits.length == paymentMethodCreateEtCardNumber.cardBrand.getMaxLengthForCardNumber(digits))
                        paymentMethodCreateEtExpiryDate.requestFocus()
                }
                // Focus moves to CVC as soon as the expiry field holds a date it considers valid.
                paymentMethodCreateEtExpiryDate.doAfterTextChanged {
                    if (paymentMethodCreateEtExpiryDate.isDateValid)
                        paymentMethodCreateEtCvc.requestFocus()
                }
                showInitialFocus = false
            }
        } }

        Text(
            text = stringResource(id = R.string.card_holder_payment),
            modifier = Modifier.padding(horizontal = 30.dp, vertical = 8.dp)

        )
        TextField(
            value = state.name,
            onValueChange = { txt ->
                val newValue = buildString {
                    // Keeps only letters, spaces and hyphens, so typing "Jo3n-Doe" yields
                    // "Jon-Doe"; digits and other symbols are dropped.
                    txt.forEach { char ->
                        if (char.isLetter() || char == ' ' || char == '-') {
                            append(char)
                        }
                    }
                }
                if (newValue.length < 100) {
                    // Only filtered values shorter than 100 characters are sent. Because the
                    // field's value comes from state.name, a longer edit is ignored and the field
                    // keeps its previous text.
                    nameChange(newValue)
                }
                state.name
            },
            modifier = Modifier
                .padding(horizontal = 30.dp, vertical = 8.dp)
                .background(
                    colorResource(R.color.neutral_light_03),
                    shape = RoundedCornerShape(24.dp)
                )
                .height(50.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = TextStyle(
                fontSize = 16.sp,
            ),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                disabledContainerColor = Color.Transparent,
                cursorColor = colorResource(id = R.color.black),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
        )
        Row(
            modifier = Modifier.padding(
                start = 24.dp,
                top = 24.dp,
                end = 0.dp,
                bottom = 24.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The checkbox shows state.isDefault; clicking calls defaultClick, which the screen
            // turns into a toggle of that flag.
            CircleCheckbox(
                Modifier,
                state.isDefault,
                defaultClick,
                colorResource(id = R.color.primary),
                Color.White
            )
            Text(
                text = stringResource(id = R.string.payment_add_method_checkbox_label_default),
                modifier = Modifier.padding(start = 5.dp)
            )
        }
        // The error line appears only while the state carries a non-null messageError.
        if (state.messageError != null)
            Text(
                text = state.messageError,
                modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
                color = colorResource(R.color.danger)
            )
        Button(
            onClick = {
                if (expiryDateEditText?.validatedDate != null)
                    state.name.let {
                        // Saving needs a validated expiry date, all three bound views, and a
                        // non-blank name. If any check fails, the click does nothing and no
                        // message is shown, even though the button is enabled by state.canSave.
                        if (cardNumberEditText != null && expiryDateEditText != null && cvcEditText != null && !it.isNullOrBlank() && it.isNotEmpty())
                            // The card number and CVC are passed as the raw field text, so the
                            // card number may still contain formatting spaces. The expiry is
                            // passed as the already-validated date.
                            saveClick(
                                activity, CardTexts(
                                    cardNumberEditText?.text.toString(),
                                    expiryDateEditText?.validatedDate,
                                    cvcEditText?.text.toString(),
                                ),
                                it
                            )
                    }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            enabled = state.canSave,
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.primary))
        ) {
            AddPaymentMethodSaveButton()
        }
    }
}

/**
 * Stateful entry point: it requires a PaymentActivity host (the cast throws otherwise) and uses
 * addPaymentMode only to build the view model through its factory.
 */
@Composable
fun AddPaymentMethodScreen(
    controller: NavHostController? = null,
    addPaymentMode: Boolean
) {
    val activity = LocalContext.current as PaymentActivity
    // The view model is scoped to the current ViewModelStoreOwner, so the same instance survives
    // recomposition. The factory receives the application and the mode.
    val viewModel = viewModel<AddPaymentMethodViewModel>(
        factory = AddPaymentMethodViewModel.factory(
            activity.application,
            addPaymentMode
        )
    )
    val scope = rememberCoroutineScope()
    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // State is read as a Compose State, so every emission of viewModel.state recomposes this
    // screen and the content below.
    val state = viewModel.state.collectAsState()
    // LaunchedEffect(Unit) starts once when the screen enters composition. The collector runs in
    // the remembered scope and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        scope.launch {
            // Each activity result is wrapped, with its request code, result code and data, into
            // HandlePaymentResult. collectLatest cancels handling of an earlier result if a newer
            // one arrives first.
            activity.paymentResult.collectLatest {
                viewModel.processIntent(
                    AddPaymentMethodViewModel.IntentView.HandlePaymentResult(
                        context = activity,
                        requestCode = it.requestCode,
                        data = it.data,
                        resultCode = it.resultCode
                    )
                )
            }
        }
    }
    LaunchedEffect(Unit) {
        scope.launch {
            // Events from the view model drive navigation and keyboard changes that the state does
            // not carry.
            viewModel.event.collectLatest {
                when (it) {
                    is AddPaymentMethodViewModel.Event.Success -> {
                        softwareKeyboardController?.hide()
                        controller?.popBackStack()
                    }

                    is AddPaymentMethodViewModel.Event.HideKeyboard -> {
                        softwareKeyboardController?.hide()
                    }

                    is AddPaymentMethodViewModel.Event.PaymentAddedOneShot -> {
                        // In one-shot mode the activity returns RESULT_OK to its caller with the
                        // customer under the "customer" extra, then closes instead of popping the
                        // back stack.
                        activity.setResult(
                            Activity.RESULT_OK,
                            Intent().apply {
                                putExtra("customer", it.customer)
                            }
                        )
                        activity.finish()
                    }
                }
            }
        }
    }

    // defaultClick sends the negation of the current flag; for example, isDefault false sends
    // SetDefaultValue(true).
    AddPaymentMethodContent(
        controller = controller,
        state = state.value,
        defaultClick = {
            viewModel.processIntent(
                AddPaymentMethodViewModel.IntentView.SetDefaultValue(
                    !state.value.isDefault
                )
            )
        },
        nameChange = { newValue ->
            viewModel.processIntent(AddPaymentMethodViewModel.IntentView.SetName(newValue))
        },
        saveClick = { activity, cardTexts, name ->
            viewModel.processIntent(
                AddPaymentMethodViewModel.IntentView.CreatePaymentMethod(
                    context = activity,
                    cardTexts = cardTexts,
                    name = name
                )
            )
        }
    )
    // The full-screen loader is emitted after the content, only while the state reports isLoading.
    if (state.value.isLoading) {
        FifteenLoaderFullScreenView()
    }
}


@Composable
@Preview(showBackground = true)
fun previewAddPaymentMethod() {
    MyApplicationTheme {
    }
}
