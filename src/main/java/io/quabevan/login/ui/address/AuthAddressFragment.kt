/*
 * Runs the address step of a registration flow: the user types an address, picks a prediction,
 * confirms it, and then either goes to a secondary-identifier screen or is registered and sent to
 * code verification. Text of two or more characters asks the view model for predictions. The view
 * model's state LiveData then drives the screen: it fills the dropdown adapter, writes the picked
 * place back into the field, and reacts once a place is confirmed. Confirming shows a loader, and
 * the confirmedPlace observer picks the next step from state.nextScreen. A failed registration
 * hides the loader and clears confirmedPlace so the user can retry.
 */
package io.quabevan.login.ui.address

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthAddressBinding
import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.code.AuthCodeFragment
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.mapDistinct
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.places.search.PlacePredictionsDropdownAdapter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthAddressFragment : Fragment() {

    private val viewModel: AuthAddressViewModel by viewModels()
    private val args : AuthAddressFragmentArgs by navArgs()
    /**
     * Kept so bindListeners can remove the previous watcher before adding a new one. Because
     * binding outlives the view, the same text view is reused, and without this each view
     * recreation would stack another watcher and send duplicate prediction requests.
     */
    private var addressTextWatcher: TextWatcher? = null
    /**
     * Held only so onDestroyView can dispose a registration call still in flight.
     */
    private var registrationDisposable: Disposable? = null

    /**
     * Read from the view each time, so it stays null until the first predictions emission sets an
     * adapter.
     */
    private val predictionsAdapter
        get() = (binding.authAddressAutoCompleteTextView.adapter) as? PlacePredictionsDropdownAdapter

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root after the view
     * is recreated, with its listeners and adapter still attached.
     */
    private val binding by lazy {
        FragmentAuthAddressBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fade is set only when a context is available at this point.
        context?.let {
            sharedElementEnterTransition = TransitionInflater.from(it)
                .inflateTransition(android.R.transition.fade)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The reused binding may still show the loader from before navigating away, so the content
        // is made visible and the loader hidden before listeners and observers are attached.
        resetView()
        bindListeners()
        observeState(view.context)

    }

    override fun onDestroyView() {
        registrationDisposable?.dispose()
        super.onDestroyView()
    }

    private fun resetView() {
        binding.run {
            showContent()
            hideLoader()
        }
    }

    private fun FragmentAuthAddressBinding.showContent() {
        content.visibility = View.VISIBLE
        content.alpha = 1f
    }

    private fun FragmentAuthAddressBinding.showLoader() {
        layoutLoader.visibility = View.VISIBLE
    }

    private fun FragmentAuthAddressBinding.hideLoader() {
        layoutLoader.visibility = View.GONE
    }

    private fun bindListeners() {
        binding.run {
            // Tapping the field clears both the text and the tentative place, so a place must be
            // picked again before confirming.
            authAddressAutoCompleteTextView.setOnClickListener {
                authAddressAutoCompleteTextView.text = null
                viewModel.selectPlace(null)
            }

            addressTextWatcher?.let { authAddressAutoCompleteTextView.removeTextChangedListener(it) }
            authAddressAutoCompleteTextView.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    override fun afterTextChanged(s: Editable?) {
                        val query = s.toString()
                        // Shorter queries are ignored, so "a" sends no request and "ab" does.
                        // Setting the text from a selected place also passes through here and
                        // fetches predictions for that full address.
                        if (query.length >= 2) {
                            viewModel.fetchNewPredictions(root.context, query)
                        }
                    }
                }.also { addressTextWatcher = it }
            )

            // The tapped item's place becomes the tentative selection; confirming it is a separate
            // step through authButton.
            authAddressAutoCompleteTextView.setOnItemClickListener { adapter, _, position, id ->
                predictionsAdapter?.getItem(position)?.run {
                    viewModel.selectPlace(place)
                    authAddressAutoCompleteTextView.hideKeyBoard()
                }
            }

            authButton.setOnClickListener {
                confirmAddress(root.context)
            }

        }
    }

    private fun observeState(context: Context) {
        binding.run {
            // Each state emission updates the app bar progress for this step.
            viewModel.stateLiveData.map { it.authFlowProgress }.observe(
                viewLifecycleOwner
            ) { progress ->
                this@AuthAddressFragment.setupAppbarProgress(
                    appbar,
                    0,
                    progress
                )
            }
            // The adapter is created on the first emission from a mutable copy of the list, and
            // later emissions reuse it. updateItems also runs on that first emission with the same
            // list.
            viewModel.stateLiveData.map { it.predictions }
                .observe(
                    viewLifecycleOwner
                ) { predictions ->
                    if (predictionsAdapter == null) {
                        // Set the adapter
                        val adapter =
                            PlacePredictionsDropdownAdapter(
                                context,
                                predictions.toMutableList()
                            )
                        authAddressAutoCompleteTextView.setAdapter(adapter)
                    }
                    predictionsAdapter?.updateItems(predictions)
                }

            viewModel.stateLiveData
                .mapDistinct { it.tempSelectedPlace }
                .observe(
                    viewLifecycleOwner
                ) { place ->
                    place?.postalAddress?.addressFull?.let { address ->
                        authAddressAutoCompleteTextView.setText(address)
                        // Puts the cursor after the inserted text; for a 20-character address the
                        // selection lands at index 20.
                        authAddressAutoCompleteTextView.setSelection(address.length)
                    }
                }
            viewModel.stateLiveData
                .mapDistinct { it.confirmedPlace }
                .observeNotNull(viewLifecycleOwner) { place ->
                    val nextScreen = viewModel.state.nextScreen
                    if (nextScreen is LoginScreen.SecondaryIdentifier) {
                        navigateToSecondIdentifier(place)
                    } else {
                        submitRegistration(place)
                    }

                }
        }
    }

    private fun confirmAddress(context: Context) {
        activity?.let { activity ->
            binding.run {

                // Without a tentative place, an error is shown and the function returns before the
                // loader appears, so the screen stays interactive.
                viewModel.state.tempSelectedPlace ?: run {
                    val errorMessage = getString(R.string.error_invalid_address)
                    MessageUtils.showErrorMessage(activity, errorMessage)
                    return
                }

                // resetView or a failed registration hides the loader again.
                showLoader()

                // The result is not handled here; it comes back through the confirmedPlace
                // observer in observeState.
                viewModel.confirmPlace(context)
            }
        }
    }

    /**
     * The phone number and email come from the navigation arguments. The returned disposable is
     * stored so that leaving the view cancels the call.
     */
    private fun submitRegistration(place: Place?) {
        val phoneNumber = args.phoneNumber
        val email = args.email
        activity?.let { activity ->
            registrationDisposable = viewModel
                .register(
                    phoneNumber,
                    email
                )
                .subscribeBy(
                    onError = { error ->
                        val userMessage =
                            when (error) {
                                is ServiceError.AuthServiceError -> {
                                    ErrorCode.getUserMessage(activity, error, 0)
                                }

                                is UnknownHostException, is IOException, is SocketTimeoutException -> {
                                    ZoovLog.API.e("ServiceError handle error", error)
                                    FirebaseCrashlytics.getInstance().recordException(error)
                                    activity.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                                }

                                else -> {
                                    // Errors that are neither service errors nor I/O failures get
                                    // a generic message.
                                    activity.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                                }
                            }
                        MessageUtils.showErrorMessage(activity, userMessage)
                        // The address can be confirmed again: the loader goes and the confirmed
                        // place is cleared, so confirming the same place moves on again.
                        binding.hideLoader()
                        viewModel.setState(viewModel.state.copy(confirmedPlace = null))
                    },
                    onSuccess = {

                        navigateToCodeVerification(
                            email,
                            phoneNumber,
                            place
                        )
                    }
                )
        }
    }

    /**
     * Marks the code screen as reached from registration. The personal details, the tracking flag
     * and the confirmed place are passed along unchanged.
     */
    private fun navigateToCodeVerification(
        email: String?,
        phoneNumber: String?,
        place: Place?
    ) {
        // codeSendMillis takes the current time in milliseconds, so each navigation passes a different
        // value.
        findNavController()
            .navigate(
                AuthAddressFragmentDirections
                    .actionAuthConfirmationCodeFragment(
                        source = AuthCodeFragment.CodeVerificationSource.REGISTRATION,
                        codeSendMillis = System.currentTimeMillis(),
                        isTrackingRegisterAccepted = args.isTrackingRegisterAccepted,
                        addressPlace = place,
                        sex = args.sex,
                        firstName = args.firstName,
                        lastName = args.lastName,
                        email = email,
                        phoneNumber = phoneNumber,
                        birthDate = args.birthDate
                    )
            )
    }

    /**
     * Forwards the same navigation arguments plus the confirmed place, without registering first.
     */
    private fun navigateToSecondIdentifier(place: Place?) {
        findNavController()
            .navigate(
                AuthAddressFragmentDirections
                    .actionAuthSecondIdentifierFragment(
                        phoneNumber = args.phoneNumber,
                        addressPlace = place,
                        email = args.email,
                        sex = args.sex,
                        firstName = args.firstName,
                        lastName = args.lastName,
                        birthDate = args.birthDate,
                        isTrackingRegisterAccepted = args.isTrackingRegisterAccepted
                    )
            )

    }
}
