/*
 * Drives the code-entry screen through LoginViewModel and the navigation arguments. The arguments
 * decide which identifier is shown and sent, which request verifies the code, and where the flow
 * goes afterwards. The binding exists only between onCreateView and onDestroyView, so the
 * verification callbacks check _binding before using it. Two observers follow the view model
 * state: one updates the app bar progress, and one installs the code watcher once a code length is
 * known. A CountDownTimer anchored on the send time keeps the resend button disabled until the
 * delay has passed.
 */
package io.quabevan.login.ui.code

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.map
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.login.R
import io.quabevan.login.api.auth.AuthService
import io.quabevan.login.databinding.FragmentAuthCodeBinding
import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.LoginViewModel
import io.quabevan.login.ui.nextScreen
import io.quabevan.login.ui.permissions.AuthPermissionsFragment
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.mapDistinct
import io.quabevan.zoov.core.utils.navigateSafe
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException

/**
 * The one-time code: verifies it once it has the length that the client information gives, lets
 * the user ask for a new one [RESEND_DELAY_MILLIS] after the last one, and, once the code is
 * verified (AuthService saves the tokens in the Session), moves on to the sign-up steps.
 */
class AuthCodeFragment : Fragment() {

    /** The request that sent the code. */
    enum class CodeVerificationSource { LOGIN, REGISTRATION, NONE }

    private val args: AuthCodeFragmentArgs by navArgs()

    /**
     * ownerLazy resolves to the fragment itself, and the same lazy is passed to all three
     * providers.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy { this }
    private val viewModel: LoginViewModel by createViewModelLazy(
        LoginViewModel::class,
        ViewModelStoreProvider(ownerLazy),
        CreationExtrasProvider(null, ownerLazy),
        ViewModelFactoryProvider(this, ownerLazy),
    )

    private var _binding: FragmentAuthCodeBinding? = null
    /**
     * Non-null view of _binding. It throws NullPointerException when read before onCreateView or
     * after onDestroyView, so callbacks that may outlive the view test _binding instead.
     */
    private val binding get() = _binding!!

    /** When the last code was sent (wall clock). */
    var lastResendTime: Long = 0L
    /**
     * Set by startCountdown, which onViewCreated always calls, so onDestroyView can cancel it
     * without an isInitialized check.
     */
    lateinit var timer: CountDownTimer

    /**
     * The phone number wins over the email. With neither, this is an empty string, which is still
     * shown in the title and sent in sign-in requests.
     */
    private val identifier get() = args.phoneNumber ?: args.email.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textViewTitle.text = getString(R.string.onboarding_code_title, identifier)
        viewModel.stateLiveData.map(FlowProgressSelector).observe(viewLifecycleOwner, FunctionObserver { progress ->
            setupAppbarProgress(binding.appbar, 0, progress)
        })
        val installCodeWatcher = CodeWatcherInstaller(binding, this)
        // Only non-null lengths reach installCodeWatcher, so the watcher waits until the state
        // carries a code length.
        viewModel.stateLiveData.mapDistinct(OtpLengthSelector).observe(viewLifecycleOwner) { it?.let(installCodeWatcher) }
        // The client information is requested only when the state has no code length, so a state
        // that already carries one is not fetched again.
        if (viewModel.state.otpLength == null) viewModel.getClientInformation()

        // Returning true consumes only the Done action and starts verification; any other action
        // returns false and keeps its default handling.
        binding.editTextCode.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE).also { if (it) verifyCode() }
        }
        binding.buttonResendCode.setOnClickListener { resendCode() }
        // Anchoring on the send time passed in the arguments counts time spent before this screen
        // opened. For example, a code sent 12 s earlier leaves 18 s of waiting.
        lastResendTime = args.codeSendMillis
        startCountdown()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back to this screen marks OtpCode as the current
        // screen again.
        viewModel.setScreen(LoginScreen.OtpCode::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelled before the binding is cleared, because each tick reads binding, which would
        // throw once _binding is null.
        timer.cancel()
        _binding = null
    }

    fun startCountdown() {
        // Cancels any earlier timer so a restart never leaves two timers updating the resend
        // button.
        if (::timer.isInitialized) timer.cancel()
        binding.buttonResendCode.isEnabled = false
        // The remaining wait is clamped at zero. A code sent 45 s ago gives 30 000 − 45 000,
        // clamped to 0, and a CountDownTimer with no time left calls onFinish as soon as it
        // starts.
        val left = (RESEND_DELAY_MILLIS - (System.currentTimeMillis() - lastResendTime)).coerceAtLeast(0)
        timer = object : CountDownTimer(left, 1000) {
            override fun onTick(millisUntilFinished: Long) =
                CountdownTask(this@AuthCodeFragment, ((millisUntilFinished + 999) / 1000).toInt(), binding).run()

            override fun onFinish() = CountdownTask(this@AuthCodeFragment, 0, binding).run()
        }.start()
    }

    private fun resendCode() {
        // A fragment no longer attached to an activity sends nothing.
        val activity = activity ?: return
        binding.buttonResendCode.isEnabled = false
        // Only a registration resends through register; LOGIN and NONE both resend through login
        // with the identifier.
        val request = if (args.source == CodeVerificationSource.REGISTRATION) {
            viewModel.register(args.phoneNumber, args.email)
        } else {
            viewModel.login(identifier)
        }
        request.subscribeBy(onSuccess = ResendSuccessHandler(activity, this), onError = ResendFailureHandler(binding, activity, this))
    }

    /** A failed resend leaves the way to support open. */
    fun onResendFailed() {
        binding.cardViewSupport.isVisible = true
    }

    fun verifyCode() {
        val code = binding.editTextCode.text.toString()
        // NONE returns before the keyboard or loader is touched, so Done does nothing for it.
        val verification = when (args.source) {
            CodeVerificationSource.LOGIN -> viewModel.verifyLogin(identifier, code)
            CodeVerificationSource.REGISTRATION -> viewModel.verifyRegister(
                code,
                AuthService.UserInfo(args.sex, args.firstName, args.lastName, args.birthDate, args.addressPlace, args.email, args.phoneNumber),
            )
            CodeVerificationSource.NONE -> return
        }
        binding.editTextCode.hideKeyBoard()
        binding.layoutLoader.isVisible = true
        // On error with the view still present, the loader is hidden, the entered code is cleared
        // and a message is chosen. AuthServiceError gets the service's own message, IOException
        // gets the no-internet text, and anything else gets a generic text.
        verification.subscribeBy(
            onComplete = {
                if (args.source == CodeVerificationSource.REGISTRATION) {
                    // Opt-ins are recorded only after a successful registration, and tracking only
                    // when it was accepted earlier. These run even if the view is gone; navigation
                    // runs only while it exists.
                    viewModel.setOptInCguAndPrivacyPolicy()
                    if (args.isTrackingRegisterAccepted) viewModel.setOptInTrackingForRegister()
                }
                if (_binding != null) navigateNext()
            },
            onError = { error ->
                if (_binding == null) return@subscribeBy
                binding.layoutLoader.isVisible = false
                binding.editTextCode.text = null
                val message = when (error) {
                    is ServiceError.AuthServiceError -> ErrorCode.getUserMessage(binding.root.context, error, 0)
                    is IOException -> getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    else -> getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }
                MessageUtils.showErrorMessage(requireActivity(), message)
            },
        )
    }

    /**
     * After a sign-up, the steps that follow the code in the flow; after a sign-in, only the
     * permissions still missing.
     */
    private fun navigateNext() {
        // For a registration, the view model's nextScreen picks the step, and any screen other
        // than the three listed gives null.
        val destination: NavDirections? = if (args.source == CodeVerificationSource.REGISTRATION) {
            when (viewModel.state.nextScreen) {
                LoginScreen.Preferences -> AuthCodeFragmentDirections.actionManagePreferencesFragment(args.source, args.isTrackingRegisterAccepted)
                LoginScreen.Permissions -> AuthCodeFragmentDirections.actionAuthPermissionFragment(args.source)
                LoginScreen.PaymentMethod -> AuthCodeFragmentDirections.actionAuthPaymentFragment(args.source)
                else -> null
            }
        } else if (AuthPermissionsFragment.needsAdditionalPermissions(requireContext())) {
            // After a sign-in, the permission screen appears only when AuthPermissionsFragment
            // reports that permissions are missing.
            AuthCodeFragmentDirections.actionAuthPermissionFragment(args.source)
        } else {
            null
        }
        // A null destination finishes the host activity; otherwise navigateSafe moves to the
        // chosen step.
        if (destination == null) activity?.finish() else findNavController().navigateSafe(destination)
    }

    companion object {
        /**
         * Thirty seconds between sends, measured from lastResendTime.
         */
        const val RESEND_DELAY_MILLIS = 30_000L
    }
}
