/*
 * Shows a bottom-sheet checkout that either pays the remaining bill of an unpaid rental or, when
 * no unpaid rentals are passed, only changes the payment method. Nav arguments go to the view
 * model in onCreate. Its state LiveData then drives the price block, texts and payment-method
 * spinner, and its event LiveData drives dismissal and onward navigation. The pay button sends the
 * selected method to PaymentService, and the returned PaymentInfo status decides whether to
 * confirm through PaymentFactory, show an error or finish. Confirmation results and the add-method
 * screen both report back through onActivityResult.
 */
package io.quabevan.zoov.view._modal.payment_checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentPaymentCheckoutBinding
import io.quabevan.zoov.network.model.pricing.MoneyAmount
import io.quabevan.zoov.network.model.pricing.minus
import io.quabevan.zoov.network.model.pricing.prettyPrint
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.rentals.Rental
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.PaymentResultCallback
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.core.session.Session
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.disposables.Disposable
import io.quabevan.zoov.payment.domain.toPreAuthData
import io.quabevan.zoov.payment.view.SpinnerPaymentMethodAddType
import io.quabevan.zoov.utils.extension.toLogs
import io.quabevan.zoov.view.BaseBottomSheetDialogFragment
import io.quabevan.zoov.view.MainActivity
import io.libraries.actions.Actions

class PaymentCheckoutFragment : BaseBottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: FragmentPaymentCheckoutBinding? = null
    private val binding get() = _binding!!
    /**
     * The cast fails with ClassCastException if this fragment is hosted by any activity other than
     * MainActivity; it is first resolved when the view model factory runs.
     */
    private val mainActivityLazy: MainActivity by lazy { activity as MainActivity }
    /**
     * The view model is created on its first access in onCreate, so the activity must already be
     * attached to supply its googlePay and paypal instances.
     */
    private val viewModel by viewModels<PaymentCheckoutViewModel> {
        PaymentCheckoutViewModel.factory(
            googlePay = mainActivityLazy.googlePay,
            paypal = mainActivityLazy.paypal
        )
    }
    private val args by navArgs<PaymentCheckoutFragmentArgs>()
    /**
     * Kept so onDestroyView can dispose the pending createPaymentMethod call.
     */
    private var paymentMethodDisposable: Disposable? = null

    // -------------------------------------------------------------------------- //
    // Lifecycle
    // -------------------------------------------------------------------------- //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null unpaidRentals argument passes null rentals, which puts the screen in
        // change-method mode.
        viewModel.onCreate(rentals = args.unpaidRentals?.rentals, unpaidBenefits = args.unpaidBenefits)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentCheckoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing first stops the server callbacks, which touch the view and dialog, from
        // running after the view is gone.
        paymentMethodDisposable?.dispose()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setExpended(requireDialog())
        // Cancelable at first; payLastTrip turns this off once a payment request is sent.
        requireDialog().setCancelable(true)
        observeViewModel()
        setupListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 5766 is the request code used when the payment-method screen is opened, so a RESULT_OK
        // here carries the refreshed customer. Other results go on to the payment handler
        // below.
        if (requestCode == 5766) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing or differently typed extra gives null, which is still passed to
                // onResume.
                val customer = intent?.getSerializableExtra("customer") as? User.Customer
                viewModel.onResume(customer)
            }
            return
        }
        ZoovLog.PAYMENT.i("Payment verification onActivityResult: $requestCode ; RESULT: ${resultCode == Activity.RESULT_OK} ; ${intent?.extras.toLogs()}")
        // The handler returns false when it does not recognise the request code, and that case
        // falls through to the generic error below.
        val result = PaymentFactory.payment.handlePaymentResult(
            context = this,
            requestCode = requestCode,
            data = intent,
            callback = object : PaymentResultCallback {
                override fun onPaymentCanceled() {
                    showErrorMessage(getString(R.string.error_payment_canceled))
                    viewModel.setErrorState()
                }
                override fun onPaymentError(error: Exception) {
                    ZoovLog.PAYMENT.e(error, "Payment result: ERROR")
                    showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
                    viewModel.setErrorState()
                }
                override fun onPaymentFailed(errorMessage: String?) {
                    showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
                    viewModel.setErrorState()
                }
                // Success goes through onPaid, the same path used when the server reports that no
                // further action is needed.
                override fun onPaymentSuccess(paymentId: String?, paymentMethodId: String?) = onPaid()
            }
        )
        if (!result) {
            ZoovLog.PAYMENT.e("Payment result: ERROR NOT HANDLED BY STRIPE")
            showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
            viewModel.setErrorState()
        }
    }

    /**
     * Picks the success message from the rental count: with 3 unpaid rentals the remaining-rentals
     * message appears, while with 1 or none the plain one does. In change-method mode the ||
     * short-circuits, so endCurrentRental is not called and the finished state is set at once;
     * otherwise finished is set only when endCurrentRental returns null.
     */
    private fun onPaid() {
        // A different message when more unpaid rentals remain
        if (args.unpaidRentals?.rentals?.size ?: 0 > 1) {
            showSuccessMessage(getString(R.string.payment_remaining_message_success))
        } else {
            showSuccessMessage(getString(R.string.payment_message_success))
        }

        if (args.unpaidRentals == null || viewModel.endCurrentRental() == null) {
            // navigate back to caller destination
            viewModel.setFinishedState()
        }
    }

    override fun onStop() {
        super.onStop()
        // Navigates up from startAndConnectFragment when the fragment stops without the view model
        // having emitted Finished.
        val navBackStackEntry = findNavController().currentBackStackEntry
        if (navBackStackEntry?.destination?.id == R.id.startAndConnectFragment && viewModel.liveDataEvent.value !is PaymentCheckoutViewModel.Event.Finished) {
            findNavController().navigateUp()
        }
    }

    // -------------------------------------------------------------------------- //
    // Observers
    // -------------------------------------------------------------------------- //

    private fun observeViewModel() {
        // Only the first rental in state is shown, and the loader overlay follows isLoading on
        // every state change.
        viewModel.liveDataState.observe(viewLifecycleOwner) {
            binding.layoutLoader.root.isVisible = it.isLoading
            updateCheckoutUi(
                customer = it.customer,
                rental = it.rentals?.firstOrNull(),
                googlePayAvailable = it.hasGooglePay,
                paypalAvailable = it.hasPaypal
            )
        }
        // Each event maps to one UI action: a spinner error, a dismissal that reports success, the
        // payment-error dialog, or the regularize screen for the remaining rentals.
        viewModel.liveDataEvent.observe(viewLifecycleOwner) {
            when (it) {
                is PaymentCheckoutViewModel.Event.ErrorMessage -> showPaymentMethodError()
                is PaymentCheckoutViewModel.Event.Finished -> dismissWithSuccess()
                is PaymentCheckoutViewModel.Event.HasUnpaidBenefits -> navigateToPaymentErrorDialog()
                is PaymentCheckoutViewModel.Event.HasMoreUnpaidRentals -> navigateToRegularize(it.rentals, it.unpaidBenefits)
            }
        }
    }

    // -------------------------------------------------------------------------- //
    // Listeners
    // -------------------------------------------------------------------------- //

    private fun setupListeners() {
        with(binding) {
            buttonPay.setOnClickListener {
                payLastTrip()
            }
            // Add-method requests from the spinner are routed by type in openAddPaymentMethod.
            layoutSpinner.onAddPaymentMethodListener = ::openAddPaymentMethod
        }
    }

    // -------------------------------------------------------------------------- //
    // Navigation
    // -------------------------------------------------------------------------- //

    private fun navigateToPaymentErrorDialog() {
        findNavController().navigate(PaymentCheckoutFragmentDirections.actionPaymentErrorDialog())
    }

    private fun navigateToRegularize(rentals: List<Rental>?, unpaidBenefits: Boolean) {
        // A null rentals list is passed on as an empty UnpaidRentals.
        findNavController().navigate(PaymentCheckoutFragmentDirections.actionMoreRentalsToRegularizeFragment(
                unpaidRentals = UnpaidRentals(rentals.orEmpty()),
                unpaidBenefits = unpaidBenefits
            ))

    }

    // -------------------------------------------------------------------------- //
    // Helper methods
    // -------------------------------------------------------------------------- //

    private fun updateCheckoutUi(customer: User.Customer?, rental: Rental?, googlePayAvailable: Boolean, paypalAvailable: Boolean) {
        with(binding) {
            // Hidden by default and shown again only when a rental is present.
            groupPriceInfo.isVisible = false
            rental?.let {
                groupPriceInfo.isVisible = true
                // Already paid is total minus remaining, for example 12.00 − 4.50 = 7.50. If
                // remaining or total is null, it falls back to zero in the total's currency, or in
                // the default currency string when there is no total either.
                val alreadyPaid = rental.bill?.remaining?.let {remaining -> rental.bill?.total?.minus(remaining) }
                    ?: MoneyAmount(0, rental.bill?.total?.currency ?: getString(R.string.default_currency))
                textViewAlreadyPayed.text = alreadyPaid.prettyPrint(requireContext())
                textViewTotal.text = rental.bill?.total.prettyPrint(requireContext())
                textViewToPay.text = rental.bill?.remaining.prettyPrint(requireContext())
                textViewTitle.setText(R.string.payment_modal_checkout_title)
                textViewSubtitle.setText(R.string.payment_modal_checkout_subtitle)
                buttonPay.setText(R.string.payment_modal_checkout_cta_pay)
            } ?: run {
                // No rental means change-method mode, so the texts describe switching method
                // instead of paying.
                textViewTitle.setText(R.string.payment_modal_change_method_title)
                textViewSubtitle.setText(R.string.payment_modal_change_method_subtitle)
                buttonPay.setText(R.string.payment_modal_change_method_cta_use_pm)
            }

            with(layoutSpinner) {
                this.googlePayAvailable = googlePayAvailable
                this.paypalAvailable = paypalAvailable
                // A null customer clears the spinner list and selection.
                paymentMethods = customer?.paymentMethods ?: emptyList()
                selectedPaymentMethodId = customer?.defaultPaymentMethod
            }

            // With no saved methods, or a null customer, the button stays disabled.
            buttonPay.isEnabled = !customer?.paymentMethods.isNullOrEmpty()
        }
    }

    private fun showPaymentMethodError() {
        // if no selected unpaid rentals we are in the case where you update the payment method
        // so display adapted error message
        if(args.unpaidRentals != null)
            binding.layoutSpinner.error = getString(R.string.payment_modal_checkout_error_need_method)
        else
            binding.layoutSpinner.error = getString(R.string.payment_modal_change_method_error_instruction)
    }

    private fun dismissWithSuccess() {
        // Writes "success" under the "payment" key into the previous destination's saved state
        // before dismissing, so the caller can read the result.
        val navBackStackEntry = findNavController().previousBackStackEntry
        navBackStackEntry?.savedStateHandle?.set(NAVIGATION_PAYMENT, "success")
        requireDialog().dismiss()
    }

    private fun openAddPaymentMethod(type: SpinnerPaymentMethodAddType) {

        // PayPal and Google Pay are added through the view model. Every other type opens the
        // payment screen with request code 5766, which onActivityResult reads back; without a
        // context nothing happens.
        when (type) {
            SpinnerPaymentMethodAddType.PAYPAL -> {
                viewModel.addPaypal()
            }
            SpinnerPaymentMethodAddType.GOOGLE_PAY -> {
                viewModel.addGooglePay()
            }
            else -> {
                context?.let {
                    val intent = Actions.openPaymentIntent(it, addPayment = true)
                    startActivityForResult(intent, 5766)
                }
            }
        }
    }

    /**
     * Does nothing when no method is selected in the spinner, and no error is shown here.
     */
    private fun payLastTrip() {
        val isPaymentMethodSelected =
            binding.layoutSpinner.selectedPaymentMethodId != null
        if (isPaymentMethodSelected) {
            viewModel.setLoadingState()
            ZoovLog.PAYMENT.i("Create payment intent to pay last trip")
            // Prefers the payment info of the first unpaid rental and otherwise uses the one
            // passed in the arguments; when both are null, paymentId is sent as null.
            val paymentInfo = args.unpaidRentals?.rentals?.firstOrNull()?.paymentInfo ?: args.paymentInfo
            // The chosen method goes to the server for the payment in progress; its answer is that
            // payment's new state (none once it went through).
            paymentMethodDisposable = PaymentService.createPaymentMethod(
                paymentMethodId = binding.layoutSpinner.selectedPaymentMethodId, isDefault = false,
                userId = Session.userIdFromToken.orEmpty(), paymentId = paymentInfo?.paymentId
            ).subscribeBy(onSuccess = { pay(it.paymentInfo) }, onError = {
                showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
                viewModel.setErrorState()
            })
            // Set right after subscribing, so the sheet cannot be dismissed while the request runs
            // or afterwards.
            requireDialog().setCancelable(false)
        }
    }

    /**
     * Decides on the status the server returned. NEEDS_ACTION starts a client confirmation whose
     * result comes back through onActivityResult, NEEDS_METHOD and CANNOT_BE_USED show an error,
     * and any other status, including a null PaymentInfo, counts as paid.
     */
    private fun pay(paymentInfo: PaymentInfo?) {
        when {
            paymentInfo?.status == PaymentInfo.Status.PAYMENT_NEEDS_ACTION -> {  // If there is a pending payment to be confirmed
                PaymentFactory.payment.confirmPayment(this, paymentInfo.toPreAuthData())
            }
            paymentInfo?.status == PaymentInfo.Status.PAYMENT_NEEDS_METHOD || paymentInfo?.status == PaymentInfo.Status.PAYMENT_CANNOT_BE_USED -> {
                showErrorMessage(getString(R.string.error_message_generic_payment_error))
                viewModel.setErrorState()
            }
            else -> onPaid()
        }
    }

    companion object {
        /**
         * Key under which dismissWithSuccess stores "success" in the previous back-stack entry.
         */
        const val NAVIGATION_PAYMENT = "payment"
    }
}
