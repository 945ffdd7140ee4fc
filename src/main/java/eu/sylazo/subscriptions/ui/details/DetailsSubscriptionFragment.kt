/*
 * Shows one subscription's details and lets the user subscribe, pay again, unsubscribe and attach
 * proof photos for it. Screen state flows from DetailsSubscriptionViewModel's liveDataState into
 * observeViewModel, which recomputes every visibility and label on each emission. One-shot
 * outcomes arrive through liveDataEvent and end in navigation, dialogs, error messages or an
 * external payment confirmation. Results from the add-payment screen, the image picker and the
 * payment library all come back through onActivityResult, which offers each result to every
 * handler. The picker state and the id of the proof being captured are kept across recreation, and
 * the caller reads the outcome from RESULT_CONFIRMED on the previous back stack entry.
 */
package eu.sylazo.subscriptions.ui.details

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tbruyelle.rxpermissions2.RxPermissions

import eu.sylazo.subscriptions.R
import eu.sylazo.subscriptions.SubscriptionsActivity
import eu.sylazo.subscriptions.databinding.FragmentSubscriptionDetails2Binding
import eu.sylazo.subscriptions.model.Subscription
import eu.sylazo.subscriptions.ui.details.photo.Photo
import eu.sylazo.subscriptions.ui.details.photo.PhotosAdapter

import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.pricing.cannotUnsubscribe
import io.quabevan.zoov.network.model.pricing.requiredProofs
import io.quabevan.zoov.network.model.pricing.isDefault
import io.quabevan.zoov.network.model.pricing.isFree
import io.quabevan.zoov.network.model.pricing.isPass
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.user.User
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.PaymentResultCallback
import io.quabevan.zoov.payment.domain.toPreAuthData
import io.quabevan.zoov.payment.view.PaymentMethodSpinner
import io.quabevan.zoov.payment.view.SpinnerPaymentMethodAddType
import io.quabevan.zoov.zendesk.utils.EasyImageHelper
import io.libraries.actions.Actions
import io.libraries.actions.isPaymentProviderMonext

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyImage's state handler so the picker can park its state in easyImageState, which
 * onSaveInstanceState persists and onCreate restores.
 */
class DetailsSubscriptionFragment() : BaseFragment(), EasyImage.EasyImageStateHandler {

    /**
     * The cast succeeds only when the fragment is hosted by SubscriptionsActivity; any other host
     * throws ClassCastException on first access.
     */
    private val activityLazy = lazy {
        activity as SubscriptionsActivity
    }

    /**
     * The factory takes the host activity's googlePay and paypal objects, so the view model can
     * only be created once the fragment is attached, as it is in onCreate.
     */
    private val viewModelLazy = viewModels<DetailsSubscriptionViewModel> {
        val activity = subscriptionsActivity
        DetailsSubscriptionViewModel.factory(activity.googlePay, activity.paypal)
    }
    private val argsLazy = navArgs<DetailsSubscriptionFragmentArgs>()

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding : FragmentSubscriptionDetails2Binding? = null
    private val binding get() = _binding!!

    private val subscriptionsActivity : SubscriptionsActivity by activityLazy
    private val viewModel get() = viewModelLazy.value
    private val args get() = argsLazy.value
    /**
     * Reads through binding, so it is only valid while the view exists.
     */
    private val proofAdapter get() = binding.proofCard.adapter

    private lateinit var rxPermissions: RxPermissions
    private lateinit var easyImage: EasyImage
    /**
     * Replaced by the picker through saveEasyImageState and handed back through
     * restoreEasyImageState.
     */
    private var easyImageState: Bundle = Bundle()
    /**
     * Id of the Photo tile the user last tapped; onImagesPicked uses it to decide which tile
     * receives the returned image.
     */
    private var lastRequestedProof: String? = null

    companion object {
        /**
         * Request code for the add-payment screen; onActivityResult matches it to refresh the
         * customer.
         */
        const val PAYMENT = 5766
        /**
         * Key under which the previous screen's savedStateHandle receives whether this screen
         * ended with a confirmation.
         */
        const val RESULT_CONFIRMED = "result_confirmed"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is seeded from the navigation arguments before any view observes its
        // state.
        viewModel.init(args.args.subscription, args.args.customer)
        rxPermissions = RxPermissions(this)
        // Restores the picker state and the pending proof id so an image that returns after
        // recreation can still be routed to its tile.
        easyImageState = savedInstanceState?.getParcelable<Bundle>("easy_image_state") ?: Bundle()
        lastRequestedProof = savedInstanceState?.getString("last_requested_proof")
        // The picker returns at most one file per pick, which onImagesPicked relies on when it
        // reads only the first file.
        easyImage = EasyImageHelper.getDefaultBuilder(requireContext())
            .allowMultiple(false)
            .setChooserTitle(getString(R.string.report_parking_add_pictures_title))
            .setStateHandler(this)
            .build()

        // Resets the result to false on every creation, so the previous screen sees true only if
        // finishWithConfirmation or an ErrorMessage event later sets it.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(RESULT_CONFIRMED, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSubscriptionDetails2Binding.inflate(inflater)

        binding.appbar.toolbar.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        // With the alternative payment provider configured, the payment description shows a
        // provider-specific subtitle instead of the layout default.
        context?.let {
            if (it.isPaymentProviderMonext()) {
                binding.paymentDescription.text = getString(R.string.subscription_detail_payment_method_subtitle_monext)
            }
        }

        // Called here rather than in onCreate so observers bind to viewLifecycleOwner and click
        // listeners attach to the freshly inflated binding.
        observeViewModel()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putParcelable("easy_image_state", easyImageState)
        savedInstanceState.putString("last_requested_proof", lastRequestedProof)
    }

    /**
     * Configures the spinner from the customer and the availability flags; the observer ignores
     * the returned spinner.
     */
    private fun setupPaymentMethodSpinner(
        customer: User.Customer?,
        walletEnabled: Boolean,
        googlePayAvailable: Boolean,
        paypalAvailable: Boolean,
    ) : PaymentMethodSpinner {
        // Hides the error view only when it has no text, so an error already shown stays visible.
        if (binding.paymentError.text.isNullOrBlank()) {
            binding.paymentError.isGone = true
        }

        val currentSub = viewModel.liveDataState.value?.subscription
        // Shadows the parameter: the wallet is offered only when the state allows it and the
        // benefit is not NEEDS_PAYMENT; for example walletEnabled true with status NEEDS_PAYMENT
        // gives false.
        val walletEnabled = walletEnabled && !(currentSub?.benefit?.status == Benefit.Status.NEEDS_PAYMENT)
        binding.paymentMethodSpinner.isWalletEnabled = walletEnabled
        binding.paymentMethodSpinner.googlePayAvailable = googlePayAvailable
        binding.paymentMethodSpinner.paypalAvailable = paypalAvailable
        // A null customer leaves the spinner with no methods and no selection.
        binding.paymentMethodSpinner.paymentMethods = customer?.paymentMethods ?: emptyList()
        binding.paymentMethodSpinner.selectedPaymentMethodId = customer?.defaultPaymentMethod

        return binding.paymentMethodSpinner
    }

    private fun setProofAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>?) {
        binding.proofCard.adapter = adapter
    }

    private fun showRequiredProofs(subscription: Subscription) {
        // The proof section is shown only when the offer lists at least one required proof id.
        binding.proofGroup.isVisible = subscription.offer.requiredProofs.isNotEmpty()
        ZoovLog.UI.i("subscription.offer.requiredProofs size ? : "+  subscription.offer.requiredProofs.size)

        // A new adapter is built on each state emission; it holds the Photo values whose id
        // appears in requiredProofs, in Photo's own order. A tap records the photo id and then
        // opens the picker.
        setProofAdapter(
            PhotosAdapter(
                Photo.values().filter { subscription.offer.requiredProofs.contains(it.id) },
                subscription.benefit?.status,
                onPhotoClickListener = { photo ->
                    lastRequestedProof = photo.id
                    openImagePicker()
                }
            )
        )
    }

    private fun observeViewModel() {
        // Each emission recomputes the whole screen from the subscription's benefit status, the
        // offer and the customer.
        viewModel.liveDataState.observe(viewLifecycleOwner) {
            val needPayment = it.subscription?.benefit?.status == Benefit.Status.NEEDS_PAYMENT
            val pendingFirstPayment = it.subscription?.benefit?.status == Benefit.Status.PENDING_FIRST_PAYMENT
            val isDefaultOffer = it.subscription?.offer?.isDefault() ?: false
            // The benefit decides pass status when present; the offer decides only when there is
            // no benefit.
            val isPassSub = it.subscription?.benefit?.isPass() ?: it.subscription?.offer?.isPass() ?: false
            val isFreeOffer = it.subscription?.offer?.isFree() ?: false
            // A free offer counts as free pre-auth when preAuthAmount is null or 0; a free offer
            // with preAuthAmount 100 still shows the payment section.
            val freePreAuth = isFreeOffer && (it.subscription?.offer?.preAuthAmount == null || it.subscription?.offer?.preAuthAmount == 0)
            // A saved payment method or an enabled wallet both count as a usable payment method.
            val hasPaymentMethod = !it.customer?.paymentMethods.isNullOrEmpty() || it.isWalletEnabled
            // ACTIVE, PAUSED and PENDING_VALIDATION are the statuses treated as a running benefit.
            val isActive = it.subscription?.benefit?.status == Benefit.Status.ACTIVE || it.subscription?.benefit?.status == Benefit.Status.PAUSED || it.subscription?.benefit?.status == Benefit.Status.PENDING_VALIDATION
            val benefitIsEmpty = it.subscription?.benefit == null

            // For example, an ACTIVE benefit on a non-default offer that allows unsubscribing and
            // is not canceled shows the unsubscribe controls; a canceled benefit hides them.
            val showUnsubscribe = !isDefaultOffer && isActive && it.subscription?.offer?.cannotUnsubscribe != true && it.subscription?.benefit?.canceled != true
            // Subscribe shows for non-default offers with no benefit yet, or when the benefit
            // waits on a first payment or a payment fix.
            val showSubscribe = !isDefaultOffer && (benefitIsEmpty || needPayment || pendingFirstPayment)
            // For example, a null benefit on a paid, non-default offer shows the payment section,
            // while an ACTIVE benefit hides it.
            val hidePayment = (!benefitIsEmpty && !pendingFirstPayment && !needPayment) || isDefaultOffer || freePreAuth

            // Observe ui states
            binding.layoutLoader.root.isVisible = it.isLoading

            // The toolbar title switches between the pass and the subscription header.
            if (isPassSub) {
                binding.appbar.toolbar.toolbarTitle.text = getString(R.string.pass_detail_navigation_header)
            } else {
                binding.appbar.toolbar.toolbarTitle.text = getString(R.string.subscription_detail_navigation_header)
            }

            it.subscription?.let { subscription ->
                showRequiredProofs(subscription)
                binding.subscriptionItem.setView(subscription, true)
            }

            // The spinner is updated only when the state carries a customer; otherwise it keeps
            // its previous configuration.
            it.customer?.let { customer ->
                setupPaymentMethodSpinner(
                    customer,
                    it.isWalletEnabled,
                    it.hasGooglePay,
                    it.hasPaypal
                )
            }

            // The billing lines are touched only when activeUntil is set; with no date they keep
            // whatever visibility they had.
            it.subscription?.benefit?.activeUntil?.let { date ->
                when (it.subscription?.benefit?.status) {
                    Benefit.Status.ACTIVE -> {
                        // Unlike isPassSub, this wording checks only the offer, not the benefit.
                        if (it.subscription?.offer?.isPass() == true) {
                            binding.billingDescription.text = getString(R.string.pass_detail_billing_subtitle, StringUtils.getLongFormatDatePretty(requireContext(), date))
                        } else {
                            binding.billingDescription.text = getString(R.string.subscription_detail_billing_subtitle, StringUtils.getLongFormatDatePretty(requireContext(), date))
                        }
                        binding.billingDescription.isVisible = true
                        binding.billingTitle.isVisible = true
                    }
                    Benefit.Status.PAUSED -> {
                        binding.billingDescription.text = getString(R.string.paused_benefit_detail_billing_subtitle, StringUtils.getLongFormatDatePretty(requireContext(), date))
                        binding.billingDescription.isVisible = true
                        binding.billingTitle.isVisible = true
                    }
                    Benefit.Status.PENDING_VALIDATION -> {
                        binding.billingDescription.text = getString(R.string.pending_validation_detail_billing_subtitle, StringUtils.getLongFormatDatePretty(requireContext(), date))
                        binding.billingDescription.isVisible = true
                        binding.billingTitle.isVisible = true
                    }
                    else -> {
                        binding.billingDescription.isVisible = false
                        binding.billingTitle.isVisible = false
                    }
                }
            }

            // A canceled benefit hides the billing lines even when the status branch above just
            // showed them.
            if (it.subscription?.benefit?.canceled == true) {
                binding.billingDescription.isVisible = false
                binding.billingTitle.isVisible = false
            }

            // Payment error
            binding.billingError.root.isVisible = needPayment
            // Only these two statuses relabel the subscribe button; in other states it keeps its
            // current label.
            if (needPayment) {
                binding.subscriptionDetailsSubscribe.setText(R.string.subscription_payment_problem_fix_button)
            } else if (pendingFirstPayment) {
                binding.subscriptionDetailsSubscribe.setText(R.string.payment_modal_checkout_cta_pay)
            }
            // Falls back to the current date when the benefit has no activeUntil.
            binding.billingError.billDate.text = StringUtils.getLongFormatDatePretty(requireContext(), it.subscription?.benefit?.activeUntil ?: Date())
            binding.billingError.billPrice.isVisible = false

            // Unsubscribe
            binding.subscriptionDetailsUnsubscribe.isVisible = showUnsubscribe
            binding.unsubscribeTitle.isVisible = showUnsubscribe
            binding.unsubscribeSubtitle.isVisible = showUnsubscribe

            // Hide payment for existing benefits, default offers and free offers with free preauth price
            binding.paymentTitle.isVisible = !hidePayment
            binding.paymentDescription.isVisible = !hidePayment
            binding.paymentMethodSpinner.isVisible = !hidePayment

            // Bottom bar for subscribe or pay again if need to renew payment
            binding.subscriptionDetailsSubscribe.isVisible = showSubscribe
            // For example, a free offer with no payment method still enables the button, while a
            // paid offer needs a saved method or the wallet.
            binding.subscriptionDetailsSubscribe.isEnabled = hasPaymentMethod || isFreeOffer
        }

        // One-shot outcomes; events not matched by any branch are ignored.
        viewModel.liveDataEvent.observe(viewLifecycleOwner) { event ->
            when {
                event == DetailsSubscriptionViewModel.Event.Confirmed -> {
                    finishWithConfirmation()
                }
                event is DetailsSubscriptionViewModel.Event.ErrorMessageThrowable -> {
                    showServiceError(event.throwable)
                }
                event is DetailsSubscriptionViewModel.Event.AuthRequired -> {
                    startPaymentConfirmation(event.paymentInfo)
                }
                event is DetailsSubscriptionViewModel.Event.ErrorMessage -> {
                    // An error message also marks the result as confirmed for the previous screen,
                    // although this screen stays open.
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(RESULT_CONFIRMED, true)
                    showErrorMessage(getString(event.message))
                }
                event == DetailsSubscriptionViewModel.Event.UnsubscribeConfirmed -> {
                    // After the unsubscribe succeeds, a second dialog confirms it, and its
                    // positive button closes the screen with a confirmation.
                    val confirmedDialog = UnsubscribeConfirmDialog()
                    confirmedDialog.onPositiveListener = {
                        finishWithConfirmation()
                    }
                    confirmedDialog.show(this.parentFragmentManager, "unsubscribe_confirm")
                }
            }
        }

        binding.subscriptionDetailsSubscribe.setOnClickListener {
            // The selected id may be null when no method is chosen; the view model receives it as
            // is.
            val paymentMethodId = binding.paymentMethodSpinner.selectedPaymentMethodId
            viewModel.subscriptionButtonClicked(paymentMethodId)
        }

        binding.subscriptionDetailsUnsubscribe.setOnClickListener {
            // The dialog gets the subscription from the navigation arguments, not the possibly
            // refreshed one in the state.
            val unsubscribeDialog = eu.sylazo.subscriptions.ui.details.UnsubscribeDialog()
            // Confirming the dialog asks the view model to unsubscribe; success comes back as an
            // UnsubscribeConfirmed event.
            unsubscribeDialog.sub = argsLazy.value.args.subscription
            unsubscribeDialog.onPositiveListener = {
                viewModel.unSubscriptionButtonClicked()
                ZoovLog.UI.i("Subscription details: clicked unsubscribe confirm")
            }
            unsubscribeDialog.show(this.parentFragmentManager, "unsubscribe")
            ZoovLog.UI.i("Subscription details: clicked unsubscribe")
        }

        // The two wallet types are added through the view model; any other type opens the
        // add-payment screen.
        binding.paymentMethodSpinner.onAddPaymentMethodListener = {
            when (it) {
                SpinnerPaymentMethodAddType.PAYPAL -> viewModel.addPaypal()
                SpinnerPaymentMethodAddType.GOOGLE_PAY  -> viewModel.addGooglePay()
                else -> {
                    context?.let {
                        // The result comes back to onActivityResult under PAYMENT.
                        val intent = Actions.openPaymentIntent(it, true)
                        startActivityForResult(intent, PAYMENT)
                    }
                }
            }
        }
    }

    /**
     * Maps a failure to a user message: user service errors get their own message, network
     * failures are logged, sent to Crashlytics and shown as no internet, and anything else gets a
     * generic message.
     */
    private fun showServiceError(throwable: Throwable) {
        context?.let {
            showErrorMessage(
                when (throwable) {
                    is ServiceError.UserServiceError -> ErrorCode.getUserMessage(it, throwable, 0)
                    is UnknownHostException, is IOException, is SocketTimeoutException -> {
                        ZoovLog.API.e("ServiceError handle error", throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        it.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    }
                    else -> it.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }
            )
        }
    }

    private fun showPermissionError() {
        showErrorMessage(getString(R.string.error_permission_photo_picker))
    }

    /**
     * Public entry point that applies the same mapping as showServiceError.
     */
    fun handleError(throwable: Throwable) {
        context?.let {
            showErrorMessage(
                when (throwable) {
                    is ServiceError.UserServiceError -> ErrorCode.getUserMessage(it, throwable, 0)
                    is UnknownHostException, is IOException, is SocketTimeoutException -> {
                        ZoovLog.API.e("ServiceError handle error", throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        it.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    }
                    else -> it.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }
            )
        }
    }

    /**
     * Converts the view model's payment info to pre-auth data and lets the payment library confirm
     * it from this fragment; the outcome returns through onActivityResult.
     */
    private fun startPaymentConfirmation(paymentInfo: PaymentInfo) {
        val paymentUseCase = PaymentFactory.payment
        val confirmPaymentData = paymentInfo.toPreAuthData()
        paymentUseCase.confirmPayment(this@DetailsSubscriptionFragment, confirmPaymentData)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == PAYMENT && resultCode == Activity.RESULT_OK -> {
                // A missing or mistyped customer extra is passed to the view model as null.
                val customer = data?.getSerializableExtra("customer") as? User.Customer
                viewModel.refreshCustomer(customer)
            }
        }

        // Image picker results end in showImagePickerError or onImagesPicked; a cancel does
        // nothing.
        easyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            requireActivity(),
            object : EasyImage.Callbacks {
                override fun onImagePickerError(error: Throwable, source: MediaSource) {
                    showImagePickerError()
                }

                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    onImagesPicked(imageFiles)
                }

                override fun onCanceled(source: MediaSource) = Unit
            })

        val paymentUseCase = PaymentFactory.payment
        paymentUseCase.handlePaymentResult(
            this@DetailsSubscriptionFragment,
            requestCode,
            data,
            object : PaymentResultCallback {
                // Each failure path clears the loading state started by the subscribe flow.
                override fun onPaymentCanceled() {
                    showErrorMessage(getString(R.string.error_payment_canceled))
                    viewModel.stopLoading()
                }

                override fun onPaymentError(exception: Exception) {
                    viewModel.stopLoading()
                    ZoovLog.PAYMENT.e(exception, "Payment subscription result with error")
                    showErrorMessage(getString(R.string.error_message_generic_payment_error))
                }

                override fun onPaymentFailed(error: String?) {
                    context?.let {
                        showErrorMessage(getString(R.string.error_payment_could_not_be_processed))
                    }
                    viewModel.stopLoading()
                }

                override fun onPaymentSuccess(paymentId: String?, paymentMethodId: String?) {
                    showSuccessMessage(getString(R.string.payment_message_success))
                    // A benefit waiting on a payment is settled with the new method; otherwise the
                    // subscription is created with both the method and the payment id.
                    if (viewModel.liveDataState.value?.subscription?.benefit?.status == Benefit.Status.NEEDS_PAYMENT || viewModel.liveDataState.value?.subscription?.benefit?.status == Benefit.Status.PENDING_FIRST_PAYMENT) {
                        viewModel.onNeedPaymentSuccess(paymentMethodId)
                    } else {
                        viewModel.subscriptionButtonClicked(paymentMethodId, paymentId)
                    }
                }
            }
        )
    }

    private fun openImagePicker() {
        // Clears any previous payment error before the picker flow starts.
        binding.paymentError.isGone = true
        binding.paymentError.text = null

        val hasCameraPermissions = EasyPermissions.hasPermissions(
            requireContext(),
            Manifest.permission.CAMERA
        )
        ZoovLog.UI.i("hasCameraPermissions $hasCameraPermissions")

        // With camera permission the chooser opens at once; without it permission is requested
        // first.
        if (hasCameraPermissions) {
            ZoovLog.UI.i("Subscription details: has permissions")
            easyImage.openChooser(this@DetailsSubscriptionFragment)
        } else {
            ZoovLog.UI.i("Subscription details - current permissions: CAMERA: $hasCameraPermissions")
            ZoovLog.UI.i("Subscription details: request permissions")
            rxPermissions
                .requestEach(Manifest.permission.CAMERA)
                .subscribe { permission ->
                    val cameraPermission = EasyPermissions.hasPermissions(
                        requireContext(),
                        Manifest.permission.CAMERA
                    )
                    ZoovLog.UI.i("Subscription details: request permissions result: $permission")
                    ZoovLog.UI.i("Subscription details: request permissions result: CAMERA: $cameraPermission")

                    // On a grant the method runs again, finds the permission and opens the
                    // chooser.
                    if (permission.granted) {
                        openImagePicker()
                    } else if (!permission.shouldShowRequestPermissionRationale && cameraPermission) {
                        ZoovLog.UI.i("Subscription details: has CAMERA permissions")
                        easyImage.openCameraForImage(this@DetailsSubscriptionFragment)
                    } else {
                        ZoovLog.UI.i("Subscription details: show need permissions explanation")
                        showPermissionError()
                    }
                }
        }
    }

    private fun finishWithConfirmation() {
        // The flag must be written before popping so the previous entry's handle already holds
        // true when that screen resumes.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(RESULT_CONFIRMED, true)
        findNavController().popBackStack()
    }

    private fun showImagePickerError() {
        showErrorMessage(getString(R.string.report_error_picking_photo))
    }

    private fun onImagesPicked(imageFiles: Array<MediaFile>) {
        // Without a recorded proof id the images are only logged, not added to the view model or
        // the adapter.
        lastRequestedProof?.let {
            viewModel.addImages(imageFiles)
            // Only the first file is shown, since the picker was built for single selection; an
            // empty array would throw here.
            val file = imageFiles[0].file
            (proofAdapter as? PhotosAdapter)?.addPicture(it, file)

            ZoovLog.UI.i("Subscription details: image pick success")
        } ?: run {
            ZoovLog.UI.e("Subscription details: lastRequestedProof is null, can not display the reveived images")
        }
    }

    /**
     * Hands the picker back the state it last saved, or an empty bundle.
     */
    override fun restoreEasyImageState(): Bundle = easyImageState

    override fun saveEasyImageState(state: Bundle?) {
        // A null state is ignored, so the previously saved bundle is kept.
        state?.let {
            easyImageState = it
        }
    }
}
