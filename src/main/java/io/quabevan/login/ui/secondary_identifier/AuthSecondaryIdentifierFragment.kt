/*
 * Collects the secondary identifier, a phone number or an email, for registration, choosing which
 * one from the field that the login view model's flow config assigns to the SecondaryIdentifier
 * screen. State from the view model drives which input layout is visible. submit validates the
 * visible input and then calls register, which sends the entered value together with the other
 * identifier taken from the navigation args. On success, every registration arg is forwarded to
 * the confirmation code screen. A credential picker result fills the phone field and registers
 * straight away, skipping submit's validation. Register subscriptions live in disposables, which
 * is cleared when the view is destroyed.
 */
package io.quabevan.login.ui.secondary_identifier

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionInflater
import com.google.android.gms.auth.api.credentials.Credential
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthSecondIdentifierBinding
import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.LoginViewModel
import io.quabevan.login.ui.code.AuthCodeFragment
import io.quabevan.login.ui.flowProgress
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.extensions.showKeyboard
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.core.utils.findInstanceOf
import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig.UserField
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.navigateSafe
import io.quabevan.zoov.core.utils.observeNotNull
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class AuthSecondaryIdentifierFragment : Fragment() {

    private val viewModel: LoginViewModel by viewModels()
    private val args: AuthSecondaryIdentifierFragmentArgs by navArgs()
    /**
     * The binding is created once per fragment instance from layoutInflater, so each onCreateView
     * call returns the same root view.
     */
    private val binding: FragmentAuthSecondIdentifierBinding by lazy { FragmentAuthSecondIdentifierBinding.inflate(layoutInflater) }

    /**
     * Cleared rather than disposed in onDestroyView, so pending register callbacks stop touching
     * the view while the composite can still accept new subscriptions if the view is recreated.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays null until the phone layout is first shown; the observer can fire many times, and this
     * check keeps the picker setup and the watcher from being registered more than once.
     */
    private var phoneTextWatcher: TextWatcher? = null

    companion object {
        private val SecondaryIdentifierClass = LoginScreen.SecondaryIdentifier::class.java
    }

    /**
     * The result is null when the fragment has no activity, and no message is shown in that case.
     */
    private fun showErrorMessage(error: String): Unit? = with(binding) {
        (activity as? Activity)?.let { activity ->
            MessageUtils.showErrorMessage(activity, error)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1 is the credential picker request
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // Returns quietly when the result carries no credential extra; the log line below
            // prints only the last four characters of the id.
            val credential: Credential = data.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential") ?: return
            ZoovLog.UI.d("Credential picker response: **${credential.id.takeLast(4)}")

            binding.apply {
                // The id is written into the field that the country code picker reads, so
                // register, when the field is PHONE, picks it up through fullNumberWithPlus.
                phoneNumberEditText.setText(credential.id)
                register()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            sharedElementEnterTransition = TransitionInflater.from(it).inflateTransition(android.R.transition.fade)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onResume() {
        super.onResume()
        binding.authButton.isEnabled = true
        // Runs on every resume, including a return by back navigation, so the view model always
        // knows this screen is current.
        viewModel.setScreen(SecondaryIdentifierClass)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModel()
    }

    private fun bindListeners() = with(binding) {
        phoneNumberEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only the GO action submits; returning false for other actions leaves them to the
                // default editor handling.
                EditorInfo.IME_ACTION_GO -> {
                    submit()
                    true
                }
                else -> false
            }
        }
        authButton.setOnClickListener { submit() }
    }

    private fun observeViewModel() = with(binding) {
        // observeNotNull skips states whose flow config has no SecondaryIdentifier screen. Each
        // emission hides the loader, shows the content and switches layouts, and any field other
        // than PHONE or EMAIL throws IllegalStateException.
        viewModel.stateLiveData.map { it.secondIdentifierUserField() }.observeNotNull(viewLifecycleOwner) { userField ->
            showContent()
            hideLoader()
            when (userField) {
                UserField.PHONE -> {
                    if (phoneTextWatcher == null) {
                        phoneTextWatcher = initPhoneNumberEditText()
                    }
                    phoneRegistrationLayout.visibility = View.VISIBLE
                    emailRegistrationLayout.visibility = View.GONE
                    phoneNumberEditText.isEnabled = true
                    phoneNumberEditText.showKeyboard()
                }
                UserField.EMAIL -> {
                    phoneRegistrationLayout.visibility = View.GONE
                    emailRegistrationLayout.visibility = View.VISIBLE
                    authEmailEditText.isEnabled = true
                    authEmailEditText.showKeyboard()
                }
                else -> throw IllegalStateException("Secondary identifier type $userField is not supported")
            }
        }

        viewModel.stateLiveData.map { it.flowProgress }.observe(viewLifecycleOwner) { progress ->
            setupAppbarProgress(appbar, 0, progress)
        }
    }

    private fun FragmentAuthSecondIdentifierBinding.hideLoader() {
        layoutLoader.visibility = View.GONE
    }

    private fun FragmentAuthSecondIdentifierBinding.showContent() {
        content.visibility = View.VISIBLE
        content.alpha = 1f
    }

    private fun LoginViewModel.State.secondIdentifierUserField(): UserField? {
        // Looks up the SecondaryIdentifier entry among the flow config screens and reads its
        // userField, giving null when there is none.
        return flowConfig.screens.findInstanceOf(SecondaryIdentifierClass)?.userField
    }

    private fun showErrorResId(@StringRes errorResId: Int): Unit? {
        return showErrorMessage(getString(errorResId))
    }

    private fun submit() {
        // The email is checked only while its layout is visible; emailHasError yields an error
        // string or null, and a non-null value stops submission.
        if (binding.emailRegistrationLayout.isVisible) {
            val emailError = StringUtils.emailHasError(binding.root.context, binding.authEmailEditText.text.toString());
            emailError?.run {
                showErrorMessage(emailError)
                return
            }
        }
        // When neither layout is visible, both checks pass and register runs without any
        // validation.
        if (binding.phoneRegistrationLayout.isVisible && !binding.countryCodePicker.isValidFullNumber) {
            showErrorResId(R.string.error_wrong_phone)
        } else {
            register()
        }
    }

    private fun register(): Disposable = with(binding) {
        val secondaryUserField = viewModel.state.secondIdentifierUserField()
        // With PHONE the number comes from the picker with a leading plus and the email from args;
        // with EMAIL it is the reverse.
        val phoneNumber = if (secondaryUserField == UserField.PHONE) countryCodePicker.fullNumberWithPlus else args.phoneNumber
        val email = if (secondaryUserField == UserField.EMAIL) authEmailEditText.text.toString() else args.email
        // UnknownHostException and SocketTimeoutException are both IOException subclasses, so all
        // three network cases share one branch that logs, reports to Crashlytics and shows the
        // no-internet message. Auth service errors are turned into a user message, and anything
        // else gets the generic message.
        viewModel.register(phoneNumber, email).subscribeBy(
            onSuccess = {
                navigateToConfirmationCode(email, phoneNumber)
            },
            onError = {
                val errorMessage = when (it) {
                    is ServiceError.AuthServiceError -> ErrorCode.getUserMessage(root.context, it, 0)
                    is UnknownHostException, is IOException, is SocketTimeoutException -> {
                        ZoovLog.API.e("ServiceError handle error", it)
                        FirebaseCrashlytics.getInstance().recordException(it)
                        root.context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    }
                    else -> root.context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }

                showErrorMessage(errorMessage)
            }
        ).also { disposables.add(it) }
    }

    private fun initPhoneNumberEditText(): TextWatcher = with(binding) {
        // Autofill hints exist only from API 26 (O) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            phoneNumberEditText.setAutofillHints(View.AUTOFILL_HINT_PHONE)
        }

        countryCodePicker.setInternationalFormattingOnly(false)
        countryCodePicker.setNumberAutoFormattingEnabled(true)
        // Registering the edit text lets the picker read and format the carrier number, and its
        // validity is what submit checks through isValidFullNumber.
        countryCodePicker.registerCarrierNumberEditText(phoneNumberEditText)

        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                sequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                // Catches a paste or autofill, where text is inserted in one step (before == 0)
                // and starts with "+". For example, inserting a 12-character "+..." string at once
                // gives count = 12 and hands the whole string to the picker so it can set the
                // country. Typing one character gives count = 1 and is ignored.
                if (before == 0 && newText?.startsWith("+") == true && count > 4) {
                    countryCodePicker.setFullNumber(newText.toString())
                }
            }
        }
        phoneNumberEditText.addTextChangedListener(textWatcher)

        // Returned so the observer can store it in phoneTextWatcher.
        textWatcher
    }

    private fun navigateToConfirmationCode(email: String?, phoneNumber: String?) {
        // Passes REGISTRATION as the source and the current time in milliseconds, forwards the
        // other registration args unchanged, and uses the email and phone number that were
        // actually sent to register.
        val navDirections = AuthSecondaryIdentifierFragmentDirections.actionAuthConfirmationCodeFragment(
            AuthCodeFragment.CodeVerificationSource.REGISTRATION,
            System.currentTimeMillis(),
            args.isTrackingRegisterAccepted,
            args.addressPlace,
            args.sex,
            args.firstName,
            args.lastName,
            email,
            phoneNumber,
            args.birthDate
        )

        findNavController().navigateSafe(navDirections)
    }

}
