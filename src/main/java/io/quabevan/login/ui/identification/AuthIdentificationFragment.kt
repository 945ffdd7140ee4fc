/*
 * Lets the user log in with either a phone number or an email, depending on which user field the
 * login flow's config assigns to the identification screen. Once the view exists, listeners are
 * wired and the shared view model's state is observed; each state emission picks the phone or
 * email layout and refreshes the app bar progress. Submitting validates the active field, hides
 * the keyboard, fades to the loader, runs an hCaptcha challenge and then calls the view model's
 * login. A successful login opens code confirmation, an unknown user opens registration, and any
 * other failure shows a message and restores the form. The login subscription lives in
 * loginDisposables until the view is destroyed, and phoneTextWatcher remembers the last phone
 * watcher so it can be swapped rather than stacked.
 */
package io.quabevan.login.ui.identification

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.VisibleForTesting
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthIdentificationBinding
import io.quabevan.login.model.HCaptchaTokenRepository
import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.LoginViewModel
import io.quabevan.login.ui.address.AuthAddressFragmentArgs
import io.quabevan.login.ui.code.AuthCodeFragment
import io.quabevan.login.ui.flowProgress
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.core.utils.findInstanceOf
import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig.UserField
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.observeNotNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthIdentificationFragment : Fragment() {

    companion object {
        /**
         * Used both to report this screen to the view model in onResume and to find this screen's
         * entry in the flow config's screen list.
         */
        private val screenClass = LoginScreen.Identification::class.java
    }

    private val viewModel: LoginViewModel by viewModels()

    private val args by navArgs<AuthAddressFragmentArgs>()

    /**
     * Inflated once, on first access, with the fragment's own layoutInflater, so every
     * onCreateView call returns the same root view.
     */
    val binding by lazy { FragmentAuthIdentificationBinding.inflate(layoutInflater) }

    /**
     * Holds the login subscription; clearing it in onDestroyView disposes it, so a result that
     * arrives after the view is gone is not delivered.
     */
    private val loginDisposables = CompositeDisposable()

    /**
     * The watcher most recently added by initPhonePicker, kept so the next call can remove it
     * first.
     */
    private var phoneTextWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when there is no context, in which case no shared-element fade is set.
        context?.let {
            sharedElementEnterTransition = TransitionInflater.from(it).inflateTransition(android.R.transition.fade)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the view model records this screen each time it comes back to
        // the front.
        viewModel.setScreen(screenClass)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        loginDisposables.clear()
        super.onDestroyView()
    }

    private fun observeViewModel() {

        // LiveData map emits on every state change, not only when the field changes, so the
        // observer below runs again on each new state.
        val screenLiveData = viewModel.stateLiveData.map {
            getIdentificationUserField(it)
        }

        screenLiveData.observeNotNull(viewLifecycleOwner) { userField ->

            showContent()
            when (userField) {

                UserField.PHONE -> {

                    // Called again on each phone emission; the previous text watcher is removed
                    // inside, so only one stays attached.
                    initPhonePicker(binding)

                    binding.phoneRegistrationLayout.isVisible = true
                    binding.emailRegistrationLayout.isVisible = false

                    binding.phoneNumberEditText.isEnabled = true

                    binding.phoneNumberEditText.showKeyboard()
                }

                UserField.EMAIL -> {

                    binding.phoneRegistrationLayout.isVisible = false
                    binding.emailRegistrationLayout.isVisible = true

                    binding.authEmailEditText.isEnabled = true

                    binding.authEmailEditText.showKeyboard()
                }

                else -> ZoovLog.UI.e("Unhandled user field type $userField")
            }
        }

        viewModel.stateLiveData.map {
            it.flowProgress
        }.observe(viewLifecycleOwner) { progress ->
            setupAppbarProgress(binding.appbar, 0, progress)
        }
    }

    private fun showErrorMessage(errorMessage: String) {

        // Focus and keyboard are only touched while the fragment is attached, because this can run
        // from an asynchronous login or captcha callback.
        if (isAdded) {
            // get keyboard focus and show again
            val field = if (getCurrentUserField() == UserField.EMAIL) binding.authEmailEditText else binding.phoneNumberEditText
            field.requestFocus()
            field.showKeyboard()
        }

        (activity as? Activity)?.let {
            MessageUtils.showErrorMessage(it, errorMessage)
        }
    }

    /**
     * Undoes animateLoadingTransition, which leaves the content visible but at alpha 0.
     */
    private fun showContent() {
        binding.layoutLoader.isVisible = false
        binding.content.isVisible = true
        binding.content.alpha = 1f
        binding.authButton.isEnabled = true
    }

    private fun setupListeners() {

        binding.phoneNumberEditText.setOnEditorActionListener { _, actionId: Int, _: KeyEvent? ->
            var handled = false
            // Only the Go action submits; any other action returns false so the system handles it
            // as usual.
            if (actionId == EditorInfo.IME_ACTION_GO) {
                submitIdentifier()
                handled = true
            }
            handled
        }

        binding.authButton.setOnClickListener {
            submitIdentifier()
        }
    }

    
    @VisibleForTesting
    fun performLogin(identifier: String) {

        // Both outcomes of the login call end here: a result with isSuccess, a result without it,
        // or an error.
        loginDisposables.add(viewModel.login(identifier).subscribeBy(
            onSuccess = {

                if (it.isSuccess) {
                    navigateToConfirmationCode(identifier)

                } else {
                    // A result that is not a success but carries no error gets the generic
                    // message.
                    val agent: String = getString(R.string.error_message_error_occurred)

                    showErrorMessage(agent)

                    showContent()
                }
            },
            onError = {

                val context = binding.root.context
                val errorMessage =
                        when (it) {
                            is ServiceError.AuthServiceError -> {

                                // for these errors we can handle the error in some way
                                val errorCode = it.code
                                // Only userNotFound is handled here, by opening registration; a
                                // null code or any other code counts as unhandled.
                                val handled =  errorCode?.let {
                                    when (errorCode) {
                                        ErrorCode.AuthErrorCode.userNotFound -> {

                                            navigateToRegister(identifier)

                                            true
                                        }

                                        else -> false
                                    }
                                } ?: false

                                if (handled) {
                                    null
                                } else {
                                    // Unhandled auth errors are turned into a user-facing text by
                                    // ErrorCode.
                                    ErrorCode.getUserMessage(context, it, 0)
                                }
                            }

                            is UnknownHostException, // no internet?
                            is IOException,
                            is SocketTimeoutException -> {

                                context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                            }

                            else -> {
                                context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                            }
                        }

                errorMessage?.let {
                    showErrorMessage(it)
                    showContent()
                }

            }
        ))
    }

    @VisibleForTesting
    fun startCaptchaLogin(identifier: String) {
        // The loader stays visible while the captcha runs; showContent hides it again on captcha
        // failure or login failure.
        binding.layoutLoader.isVisible = true

        activity?.let {

            // A passed challenge leads to performLogin; a failed one only restores the form,
            // without showing a message.
            HCaptchaTokenRepository.triggerHCaptcha(
                activity = it,
                onSuccess = {
                    binding.layoutLoader.isVisible = true

                    performLogin(identifier)
                },
                onError = {

                    if (isAdded) {
                        // only update the view if it is added
                        binding.layoutLoader.isVisible = false
                        showContent()
                    }
                }
            )
        }
    }

    // Called when the user submits either an email or a phone number
    // identifier contains the phone number or email but just a single text abstraction
    @VisibleForTesting
    fun submitIdentifier() {

        val identifier: String?
        val identifierEditText: EditText
        // identifier is assigned in each branch that reaches the end, and every failing branch
        // returns early.
        when (getCurrentUserField()) {

            UserField.PHONE -> {
                // The picker validates the number typed into the carrier field it was linked to in
                // initPhonePicker; an invalid number leaves identifier null.
                identifier = if (binding.countryCodePicker.isValidFullNumber) {
                    binding.countryCodePicker.fullNumberWithPlus

                } else {
                    null
                }

                // The blank check comes before the validity check, so an empty field shows the
                // no-phone message instead of the wrong-phone one.
                if (binding.phoneNumberEditText.text.isNullOrBlank()) {

                    val errorMessage = getString(R.string.error_no_phone)
                    showErrorMessage(errorMessage)

                    return
                }

                if (identifier.isNullOrBlank()) {

                    val errorMessage = getString(R.string.error_wrong_phone)
                    showErrorMessage(errorMessage)

                    return
                }

                // The opt-in is only required while the checkbox is shown, which initPhonePicker
                // limits to the calling codes +1 and +61.
                if (binding.checkBoxSmsOptIn.isVisible && !(binding.checkBoxSmsOptIn.isChecked)) {

                    val errorMessage = getString(R.string.error_sms_optin)
                    showErrorMessage(errorMessage)

                    return
                }

                identifierEditText = binding.phoneNumberEditText
            }


            UserField.EMAIL -> {
                identifier = binding.authEmailEditText.text.toString()

                // emailHasError returns a message text for a bad address and null for an
                // acceptable one.
                val errorMessage = binding.root.context.let {
                    StringUtils.emailHasError(it, identifier)
                }

                if (errorMessage != null) {
                    showErrorMessage(errorMessage)

                    return
                }

                identifierEditText = binding.authEmailEditText
            }

            else -> {
                // A null or unsupported field is logged and the submit is dropped without any
                // visible feedback.
                ZoovLog.UI.e("Unhandled user field type ${getCurrentUserField()}")

                return
            }
        }

        // Reached only after validation passes: hide the keyboard, fade to the loader, then start
        // the captcha.
        identifierEditText.hideKeyBoard()

        animateLoadingTransition(binding.content, binding.layoutLoader)

        startCaptchaLogin(identifier)
    }

    @VisibleForTesting
    fun animateLoadingTransition(contentView: ViewGroup, lottieView: View) {
        // The loader fades in over 500 ms while the content fades out over 200 ms; the content
        // keeps its visibility and only its alpha changes.
        lottieView.alpha = 0f
        lottieView.isVisible = true
        lottieView.animate().alpha(1f).setDuration(500)

        contentView.animate().alpha(0f).setDuration(200)
    }

    @VisibleForTesting
    fun getIdentificationUserField(state: LoginViewModel.State): UserField? {
        // Returns null when the flow config has no identification screen, which both callers treat
        // as an unhandled field.
        return state.flowConfig.screens.findInstanceOf(screenClass)?.userField
    }

    @VisibleForTesting
    fun getCurrentUserField(): UserField? {
        // Null until the view model has published a state.
        return viewModel.stateLiveData.value?.let {
            getIdentificationUserField(it)
        }
    }

    @VisibleForTesting
    fun initPhonePicker(binding: FragmentAuthIdentificationBinding): TextWatcher {
        // setAutofillHints exists only from API 26, so older devices skip the hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.phoneNumberEditText.setAutofillHints("phone")
        }

        binding.countryCodePicker.setInternationalFormattingOnly(false)

        binding.countryCodePicker.setNumberAutoFormattingEnabled(true)
        binding.countryCodePicker.registerCarrierNumberEditText(binding.phoneNumberEditText)

        // Sets the opt-in visibility for the country selected at start; the listener below keeps
        // it in sync when the country changes.
        binding.checkBoxSmsOptIn.isVisible =
            binding.countryCodePicker.selectedCountryCodeWithPlus == "+1" ||
            binding.countryCodePicker.selectedCountryCodeWithPlus == "+61"

        binding.countryCodePicker.setOnCountryChangeListener {
            val selectedCountryCodeWithPlus = binding.countryCodePicker.selectedCountryCodeWithPlus
            binding.checkBoxSmsOptIn.isVisible =
                selectedCountryCodeWithPlus == "+1" || selectedCountryCodeWithPlus == "+61"
        }

        val textWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                when {
                    // before == 0 means nothing was replaced, and count > 4 means at least five
                    // characters arrived at once. For example, pasting or autofilling
                    // "+61412345678" into the empty field gives before 0 and count 12, so the
                    // whole text goes to the picker as a full number. Typing one character at a
                    // time gives count 1 and never triggers this.
                    before == 0 && sequence != null && sequence.startsWith("+") && count > 4 -> {
                        binding.countryCodePicker.fullNumber = sequence.toString()
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        }

        // Removing the old watcher first stops repeated calls from stacking watchers on the same
        // field.
        phoneTextWatcher?.let { binding.phoneNumberEditText.removeTextChangedListener(it) }
        phoneTextWatcher = textWatcher
        binding.phoneNumberEditText.addTextChangedListener(textWatcher)

        return textWatcher
    }

    @VisibleForTesting
    fun navigateToConfirmationCode(identifier: String) {
        // codeSendMillis records the time of navigation. Exactly one of email or phoneNumber is
        // non-null, chosen by the current user field.
        val action =
            AuthIdentificationFragmentDirections.actionAuthConfirmationCodeFragment(
                source = AuthCodeFragment.CodeVerificationSource.LOGIN,
                codeSendMillis = System.currentTimeMillis(),
                isTrackingRegisterAccepted = false,
                email = identifier.takeIf {
                    getCurrentUserField() == UserField.EMAIL
                },
                phoneNumber = identifier.takeIf {
                    getCurrentUserField() == UserField.PHONE
                },
            )

        findNavController().navigate(action)
    }

    @VisibleForTesting
    fun navigateToRegister(identifier: String) {

        // Same split as for confirmation: the identifier goes into whichever argument matches the
        // active field, and the other stays null.
        val emailArg = identifier.takeIf { getCurrentUserField() == UserField.EMAIL }
        val phoneNumberArg = identifier.takeIf { getCurrentUserField() == UserField.PHONE }

        val action = AuthIdentificationFragmentDirections.actionAuthRegisterFragment(
            phoneNumber = phoneNumberArg,
            email = emailArg
        )

        findNavController().navigate(action)
    }
}
