/*
 * Renders the screen that manages payment methods, promo codes and offer cards in Jetpack Compose,
 * with all state held in PaymentListViewModel. PaymentListScreen gets the view model from the
 * hosting PaymentActivity and collects its state. It turns every user action into a
 * PaymentListViewModel.Intent. PaymentListScreenContent is stateless: it draws only from its
 * arguments and reports taps through callbacks, which is why the preview can drive it with fixed
 * data. The content stacks registered methods, addable method kinds and, outside the leasing
 * variant, a promo code field and the benefit cards. A full-screen loader is drawn over all of it
 * while loading.
 */
package io.quabevan.zoov.payment_methods.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import io.quabevan.ui.compose.FifteenLoaderFullScreenView
import io.quabevan.ui.compose.theme.MyApplicationTheme
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.payment_methods.AddPaymentMethodItem
import io.quabevan.zoov.payment_methods.PaymentActivity
import io.quabevan.zoov.payment_methods.R
import io.quabevan.zoov.payment_methods.model.PaymentMethodUI
import io.quabevan.zoov.payment_methods.model.brandIcon
import io.quabevan.zoov.payment_methods.model.displayName
import io.quabevan.zoov.payment_methods.model.isExpired
import io.quabevan.zoov.payment_methods.viewmodel.PaymentListViewModel
import kotlinx.coroutines.launch

/**
 * Preview with fixed sample data; the second payment method is a copy of the first that differs
 * only in its first constructor argument (2024 becomes 2026).
 */
@Composable
@Preview(showBackground = true)
fun GreetingPreview() {
    // Both sample benefits share id "1"; that is harmless here because OfferCardList draws cards
    // with forEach and never keys them by id.
    val benefit = Benefit(
        id = "1",
        name = "Name",
        title = "Premier trajet offert",
        summary = "Summary",
        code = "MAPREMIERFOIS"
    )
    val benefit2 = Benefit(
        id = "1",
        name = "Name",
        title = "Title",
        summary = "Summary",
        code = "Code"
    )
    val pm = PaymentMethodUI(
        2024,
        "1234",
        4,
        "",
        PaymentMethodUI.Brand.VISA
    )
    MyApplicationTheme {
        PaymentListScreenContent(
            isLoading = false,
            promoCode = "",
            paymentMethods = listOf(
                pm,
                pm.copy(2026)
            ),
            paymentMethodItemList = listOf(AddPaymentMethodItem.ADD_PAYMENT_METHOD),
            onAddPaymentMethod = {},
            onNavigationBack = {},
            onDetailsClicked = {},
            onPromoCodeChanged = {},
            onPromoCodeSubmitted = {},
            benefits = listOf(
                benefit,
                benefit2
            )
        )
    }
}

/**
 * Card for one benefit: a header row with the title and a status badge, then the code and the
 * summary; null code or summary shows as an empty text.
 */
@Composable
fun OfferCard(benefit: Benefit) {
    Card(
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors().copy(containerColor = Color.White), // Fond blanc
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp) // Légère ombre
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Title falls back to name and then to "", so a null title with name "Name" shows
                // "Name"; weight(1f) makes it take the free width and pushes the badge to the
                // right edge.
                Text(
                    text = benefit.title ?: benefit.name.orEmpty(),
                    color = colorResource(id = R.color.neutral_dark_04),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
                // Pair of (label, Pair(background colour, text colour)); only ACTIVE gets the
                // active label with success colours, and every other status value gets the pending
                // label with warning colours.
                val configuration = when {
                    benefit.status == Benefit.Status.ACTIVE ->{
                        Pair(
                            stringResource(id = R.string.badge_active),
                            Pair(
                                colorResource(id = R.color.success_light_02),
                                colorResource(id = R.color.success_dark_02)
                            ))
                    }
                    else ->{
                        Pair(
                            stringResource(id = R.string.badge_pending),
                            Pair(
                                colorResource(id = R.color.warning_light_02),
                                colorResource(id = R.color.warning)
                            ))
                    }
                }
                // component2().first is the badge background and component2().second the label
                // colour, matching the nesting built just above.
                Box(
                    modifier = Modifier
                        .background(configuration.component2().first, shape = RoundedCornerShape(60.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp) // Espacement autour du texte
                ) {
                    Text(
                        text = configuration.component1(),
                        color = configuration.component2().second,
                        fontSize = 12.sp
                    )
                }
            }

            Text(
                text = benefit.code.orEmpty(),
                color = colorResource(id = R.color.neutral_dark_02),
                fontSize = 12.sp,
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = benefit.summary.orEmpty(),
                color = colorResource(id = R.color.neutral_dark_04),
                fontSize = 14.sp
            )
        }
    }
}

@Composable
fun OfferCardList(benefits: List<Benefit>) {
    // This spacer is emitted into the caller's layout, before the Column, so the first card sits
    // 30dp below the promo section; with an empty list only this gap remains.
    Spacer(modifier = Modifier.height(30.dp))
    Column {
        // Each card gets 2dp above and 14dp below, so two consecutive cards are 16dp apart.
        benefits.forEach { benefit ->
            Spacer(modifier = Modifier.height(2.dp))
            OfferCard(benefit)
            Spacer(modifier = Modifier.height(14.dp))
        }

    }
}


/**
 * Stateful entry point; LocalContext must be a PaymentActivity, since the cast throws
 * ClassCastException for any other context.
 */
@Composable
fun PaymentListScreen(controller: NavHostController? = null) {
    val activity = LocalContext.current as PaymentActivity
    // The factory receives the activity's application, googlePay and paypal objects; viewModel()
    // returns the same instance across recompositions for the same ViewModelStoreOwner.
    val viewModel: PaymentListViewModel = viewModel(
        factory = PaymentListViewModel.factory(
            activity.application,
            activity.googlePay,
            activity.paypal
        )
    )
    // Each new state emission updates state.value, which recomposes the content below with fresh
    // values.
    val state = viewModel.stateFlow.collectAsState()
    val scope = rememberCoroutineScope()
    // Keyed on Unit, so it runs once while the screen stays in composition: init() first, then
    // event collection in a child coroutine so the effect does not block on it.
    LaunchedEffect(Unit) {
        viewModel.init()
        // The child coroutine's own scope is passed as the receiver to the collection lambda
        // returned by PaymentEventsCollectionLambda.
        scope.launch {
            // The view model's events: errors, the add-card and details routes, back.
            PaymentEventsCollectionLambda(viewModel, activity, controller)(this)
        }
    }
    PaymentListScreenContent(
        isLoading = state.value.isLoading,
        promoCode = state.value.promoCode,
        paymentMethods = state.value.paymentMethods,
        benefits = state.value.benefits,
        paymentMethodItemList = state.value.paymentMethodItemList,
        onAddPaymentMethod = {
            when (it) {
                AddPaymentMethodItem.ADD_PAYPAL_METHOD -> {
                    viewModel.processIntent(PaymentListViewModel.Intent.AddPaypal)
                }
                AddPaymentMethodItem.ADD_PAYMENT_METHOD -> {
                    viewModel.processIntent(PaymentListViewModel.Intent.AddCard)
                }
                AddPaymentMethodItem.ADD_GOOGLEPAY_METHOD -> {
                    viewModel.processIntent(PaymentListViewModel.Intent.AddGooglePay)
                }
                else -> {}
            }
        },
        onNavigationBack = {
            viewModel.processIntent(PaymentListViewModel.Intent.BackClicked)
        },
        onDetailsClicked = {
            viewModel.processIntent(PaymentListViewModel.Intent.ClickPaymentMethod(it))
        },
        onPromoCodeChanged = {
            viewModel.processIntent(PaymentListViewModel.Intent.EditPromoCode(it))
        },
        onPromoCodeSubmitted = {
            viewModel.processIntent(PaymentListViewModel.Intent.SubmitPromoCode)
        }
    )
}

/**
 * Stateless body of the screen; paymentMethodItemList defaults to empty, which leaves the "add"
 * section with just its header.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentListScreenContent(
    isLoading: Boolean,
    promoCode: String,
    paymentMethods: List<PaymentMethodUI>,
    benefits: List<Benefit>,
    paymentMethodItemList: List<AddPaymentMethodItem> = emptyList(),
    onAddPaymentMethod: (item: AddPaymentMethodItem) -> Unit,
    onNavigationBack: () -> Unit,
    onDetailsClicked: (item: PaymentMethodUI) -> Unit,
    onPromoCodeChanged: (String) -> Unit,
    onPromoCodeSubmitted: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.White,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(text = stringResource(id = R.string.payment_manage_methods_title)) },
                navigationIcon = {
                    IconButton(onClick = onNavigationBack) {
                        // contentDescription is null, so accessibility services get no label for
                        // the back icon.
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 24.dp, top = 24.dp, end = 24.dp)
        ) {
            // Together with the 24dp top padding of the Column this gives 72dp above the first
            // section title.
            Spacer(modifier = Modifier.height((48).dp))
            PaymentRegistered(paymentMethods, onDetailsClicked = onDetailsClicked)
            PaymentsAdd(paymentMethodItemList, onAddPaymentMethod)
            // When isLeasingVariant() is true the promo field and offer cards are not composed at
            // all, so promoCode, benefits and both promo callbacks go unused.
            if (!isLeasingVariant()) {
                PromoCodeView(
                    promoCode = promoCode,
                    onPromoCodeChanged = onPromoCodeChanged,
                    onPromoCodeSubmitted = onPromoCodeSubmitted
                )
                OfferCardList(benefits)
            }
        }
    }
    // Emitted after the Scaffold in the same composable, so the loader is drawn on top of the
    // whole screen, top bar included.
    if (isLoading) {
        FifteenLoaderFullScreenView()
    }
}

/**
 * One row per saved payment method, plus an "expired" badge under it when isExpired() is true;
 * tapping any part reports this method to onDetailsClicked.
 */
@Composable
fun PaymentMethodItemView(
    addPaymentMethod: PaymentMethodUI,
    onDetailsClicked: (item: PaymentMethodUI) -> Unit
) {
    // Modificateur cliquable partagé par la ligne, ses éléments et le badge
    val modifier = Modifier.clickable { onDetailsClicked(addPaymentMethod) }
    // The row and every child carry the same clickable modifier, so any tap in the row calls
    // onDetailsClicked with addPaymentMethod.
    Row(
        modifier = modifier
            .padding(top = 16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // brandIcon is a drawable id; when it is null no brand image is drawn and the name starts
        // at the left edge.
        addPaymentMethod.brandIcon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "Artist image",
                modifier = modifier
                    .width(60.dp)
                    .height(40.dp)
                    .padding(end = 8.dp)
            )
        }
        // Name is kept to one line and cut with an ellipsis, so long names cannot push the arrow
        // off the row.
        Text(
            text = addPaymentMethod.displayName,
            color = colorResource(id = R.color.neutral_dark_04),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = modifier
                .padding(end = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // The check mark appears only for the method flagged isDefault.
        if (addPaymentMethod.isDefault){
            Image(
                painter = painterResource(id = R.drawable.ic_check_alone),
                contentDescription = "Artist image",
                modifier = modifier
            )
        }
        // weight(1f) gives the arrow all the remaining width, and CenterEnd draws it at the right
        // end of that space.
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = "Artist image",
            modifier = modifier
                .padding(start = 5.dp)
                .weight(1f),
            alignment = Alignment.CenterEnd // Alignement de l'image à l'extrémité droite
        )
    }
    // Emitted after the Row into the caller's Column, so the badge sits below the method row
    // rather than inside it.
    if (addPaymentMethod.isExpired()) {
        Box(
            modifier = modifier
                .background(colorResource(id = R.color.danger_light_02), shape = RoundedCornerShape(60.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp) // Espacement autour du texte
        ) {
            Text(
                text = stringResource(id = R.string.payment_manage_methods_expired_badge_label),
                color = colorResource(id = R.color.danger),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * "Registered" section: a header, then either the empty-list message or one PaymentMethodItemView
 * per method, in list order.
 */
@Composable
fun PaymentRegistered(
    paymentMethods: List<PaymentMethodUI>,
    modifier: Modifier = Modifier,
    onDetailsClicked: (item: PaymentMethodUI) -> Unit
) {
    // Ajouter le texte en haut de la page
    Text(
        text = stringResource(id = R.string.payment_manage_methods_subtitle1),
        color = colorResource(id = R.color.neutral_dark_04),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center, // Centre horizontalement le texte
        modifier = modifier.padding(top = 40.dp)
    )

    // An empty list shows the empty message instead of any rows.
    if (paymentMethods.isEmpty()) {
        Text(
            text = stringResource(id = R.string.payment_manage_methods_payment_empty),
            color = colorResource(id = R.color.neutral_dark_04),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 16.dp)
        )
    } else {
        Column( modifier = Modifier) {
            paymentMethods.forEach { paymentMethodUI ->
                PaymentMethodItemView(paymentMethodUI, onDetailsClicked)
            }
        }
    }

}

/**
 * "Add" section: a header followed by one clickable row per entry of addPaymentMethodItems, in
 * list order.
 */
@Composable
fun PaymentsAdd(
    addPaymentMethodItems: List<AddPaymentMethodItem>,
    onAddPaymentMethod: (item: AddPaymentMethodItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Ajouter le texte en haut de la page
    Text(
        text = stringResource(id = R.string.payment_manage_methods_subtitle2),
        color = colorResource(id = R.color.neutral_dark_04),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center, // Centre horizontalement le texte
        modifier = modifier.padding(top = 32.dp)
    )
    Column(modifier = Modifier) {
        addPaymentMethodItems.forEach { addPaymentMethodItem ->
            addPaymentMethodItemView(addPaymentMethodItem, onAddPaymentMethod)
        }
    }


}

/**
 * Promo code entry: the field shows the code upper-cased and a button asks for submission.
 */
@Composable
fun PromoCodeView(
    promoCode: String,
    onPromoCodeChanged: (String) -> Unit,
    onPromoCodeSubmitted: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Ajouter le texte en haut de la page
        Text(
            text = stringResource(id = R.string.payment_manage_methods_subtitle3),
            color = colorResource(id = R.color.neutral_dark_04),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center, // Centre horizontalement le texte
            modifier = Modifier.padding(top = 32.dp)
        )
        Text(
            text = stringResource(id = R.string.payment_manage_methods_coupon_title),
            color = colorResource(id = R.color.neutral_dark_03),
            fontSize = 14.sp,
            textAlign = TextAlign.Center, // Centre horizontalement le texte
            modifier = Modifier.padding(top = 16.dp)
        )
        // Upper-casing in both value and onValueChange means the view model only receives
        // upper-case text, e.g. typing "abc" sends "ABC" and shows "ABC"; Characters
        // capitalization also asks the keyboard for capitals.
        TextField(
            value = promoCode.toUpperCase(Locale.current),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            placeholder = { Text(stringResource(id = R.string.payment_manage_methods_promo_code)) },
            onValueChange = {
                onPromoCodeChanged(it.toUpperCase(Locale.current))
            },
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Characters),
            singleLine = true,
            shape = RoundedCornerShape(24.dp),
            colors = TextFieldDefaults.colors(
                focusedContainerColor = colorResource(id = R.color.neutral_light_03),
                unfocusedContainerColor = colorResource(id = R.color.neutral_light_03),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent
            )
        )
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.primary)
        )
        // The button passes no text, so onPromoCodeChanged is the only path that carries the code
        // upward.
        Button(
            onClick = onPromoCodeSubmitted,
            modifier = Modifier
                .align(Alignment.CenterHorizontally) // Centre le bouton horizontalement
                .padding(top = 24.dp),
            colors = buttonColors,
            content = { Text(text = stringResource(id = R.string.payment_manage_methods_coupon_button)) }
        )
    }
}

/**
 * One row for an addable payment kind; tapping anywhere on it passes addPaymentMethodItem to
 * onAddPaymentMethod.
 */
@Composable
fun addPaymentMethodItemView(
    addPaymentMethodItem: AddPaymentMethodItem,
    onAddPaymentMethod: (item: AddPaymentMethodItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clickable {
                onAddPaymentMethod(addPaymentMethodItem)
            }
            .padding(top = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // icon is a drawable id; null leaves the row without an image.
        addPaymentMethodItem.icon?.let {
            Image(
                painter = painterResource(id = it),
                contentDescription = "Artist image",
                modifier = modifier
                    .width(60.dp)
                    .height(40.dp)
                    .padding(end = 3.dp)
            )
        }
        // kind is a string resource id; null leaves the row with no label.
        addPaymentMethodItem.kind?.let {
            Text(
                text = stringResource(it),
                color = colorResource(id = R.color.neutral_dark_04),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                modifier = modifier.padding(5.dp),
                textAlign = TextAlign.Center
            )
        }
    }
}
