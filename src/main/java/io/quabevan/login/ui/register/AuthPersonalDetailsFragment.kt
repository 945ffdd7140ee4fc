/*
 * Collects the registration details on one screen and decides where they go next. The flow config
 * held by LoginViewModel picks which field groups are shown. On Continue, formError checks only
 * the visible groups, and submit then reads the form. It either forwards the values to the address
 * or secondary identifier screen, or registers right away and moves to the code screen. onResume
 * records this screen in the view model before submit asks the state for the next screen.
 */
package io.quabevan.login.ui.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthPersonalDetailsBinding
import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.LoginViewModel
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.login.ui.flowProgress
import io.quabevan.login.ui.nextScreen
import io.quabevan.login.ui.utils.BirthDateValidationResult
import io.quabevan.login.ui.utils.containsValidBirthDate
import io.quabevan.login.ui.utils.containsValidFirstNameInput
import io.quabevan.login.ui.utils.containsValidLastNameInput
import io.quabevan.login.ui.utils.safelyParse
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.findInstanceOf
import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig.UserField
import io.quabevan.zoov.core.utils.navigateSafe
import io.quabevan.zoov.network.model.user.Sex
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.text.SimpleDateFormat

/**
 * Registration, first step: the personal details that personal_details_config asks for (sex, first
 * and last name, birth date), the terms of use and the tracking consent. Then the address or the
 * secondary identifier when the flow has them, else the registration request and the code screen.
 */
class AuthPersonalDetailsFragment : Fragment() {

    /**
     * viewModels() scopes this LoginViewModel to the fragment, not to the activity.
     */
    private val viewModel: LoginViewModel by viewModels()
    private val args: AuthPersonalDetailsFragmentArgs by navArgs()
    /**
     * This holds a value only between onCreateView and onDestroyView. Outside that window binding
     * throws, which is why the register error callback checks _binding first.
     */
    private var _binding: FragmentAuthPersonalDetailsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthPersonalDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A flow config without a PersonalDetails screen yields an empty list. That hides all four
        // groups, so only the privacy checkbox is then validated.
        val fields = viewModel.state.flowConfig.screens.findInstanceOf(LoginScreen.PersonalDetails::class.java)?.userFields.orEmpty()
        binding.sexGroup.isVisible = UserField.SEX in fields
        binding.firstNameGroup.isVisible = UserField.FIRST_NAME in fields
        binding.lastNameGroup.isVisible = UserField.LAST_NAME in fields
        binding.birthDateGroup.isVisible = UserField.BIRTH_DATE in fields
        // When no tracking option exists the checkbox stays hidden, and submit then sends tracking
        // as false whatever its checked state.
        binding.amplitudeCheckBox.isVisible = viewModel.hasTrackingOption()
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.stateLiveData.map { it.flowProgress }.observe(viewLifecycleOwner) { progress ->
            setupAppbarProgress(binding.appbar, 0, progress)
        }
        binding.buttonContinue.setOnClickListener { submit() }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from a later screen, so it comes before
        // any submit from this view.
        viewModel.setScreen(LoginScreen.PersonalDetails::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The first invalid field's message, or null when the form can be sent. */
    @StringRes
    private fun formError(): Int? = with(binding) {
        // Checks run in form order and only the first failing one gives the message. For example,
        // no sex chosen and an empty first name give error_sex. A hidden group is never checked.
        // Only when every visible field passes does the elvis below fall through to the privacy
        // checkbox.
        when {
            // NO_ID means no radio button in the group is checked.
            sexGroup.isVisible && radioGroupSex.checkedRadioButtonId == View.NO_ID -> R.string.error_sex
            firstNameGroup.isVisible && !editTextFirstName.containsValidFirstNameInput() -> R.string.error_first_name
            lastNameGroup.isVisible && !editTextLastName.containsValidLastNameInput() -> R.string.error_last_name
            // Each non-VALID outcome has its own message. A valid date yields null, which hands
            // over to the privacy check.
            birthDateGroup.isVisible -> when (editTextBirthDate.containsValidBirthDate()) {
                BirthDateValidationResult.EMPTY_DATE -> R.string.error_birth_date_empty
                BirthDateValidationResult.CANNOT_PARSE_DATE -> R.string.error_birth_date_format
                BirthDateValidationResult.TO_OLD_DATE -> R.string.error_birth_date_too_old
                BirthDateValidationResult.DATE_IN_THE_FUTURE -> R.string.error_birth_date_future
                BirthDateValidationResult.VALID -> null
            }
            else -> null
        } ?: R.string.error_privacy_policy.takeUnless { privacyPolicyCheckBox.isChecked }
    }

    private fun submit() {
        // Any error shows a message and stops submit before any value is read or sent.
        formError()?.let {
            MessageUtils.showErrorMessage(requireActivity(), getString(it))
            return
        }
        // Any id other than the two buttons, including NO_ID, maps to UNDEFINED. Unlike the names
        // and date, sex is not turned into null for a hidden group.
        val sex = when (binding.radioGroupSex.checkedRadioButtonId) {
            R.id.radio_female -> Sex.FEMALE
            R.id.radio_male -> Sex.MALE
            else -> Sex.UNDEFINED
        }
        // Hidden fields are sent as null, not as empty strings. Visible names are trimmed, so "
        // Ann " becomes "Ann".
        val firstName = binding.editTextFirstName.text.toString().trim().takeIf { binding.firstNameGroup.isVisible }
        val lastName = binding.editTextLastName.text.toString().trim().takeIf { binding.lastNameGroup.isVisible }
        // The text is read as day/month/year: 05/03/1990 is 5 March 1990. The parsed result is
        // kept only when the date group is visible.
        val birthDate = SimpleDateFormat("dd/MM/yyyy").safelyParse(binding.editTextBirthDate.text.toString())
            .takeIf { binding.birthDateGroup.isVisible }
        // Tracking consent counts only when the checkbox is both shown and ticked.
        val tracking = binding.amplitudeCheckBox.isVisible && binding.amplitudeCheckBox.isChecked
        // Address and SecondaryIdentifier take all collected values onward, and the registration
        // happens later. Any other next screen registers now.
        when (viewModel.state.nextScreen) {
            LoginScreen.Address -> findNavController().navigateSafe(
                AuthPersonalDetailsFragmentDirections.actionAuthAddressFragment(
                    args.phoneNumber, args.email, sex, firstName, lastName, birthDate, tracking
                )
            )
            is LoginScreen.SecondaryIdentifier -> findNavController().navigateSafe(
                AuthPersonalDetailsFragmentDirections.actionAuthSecondIdentifierFragment(
                    phoneNumber = args.phoneNumber, email = args.email, sex = sex, firstName = firstName,
                    lastName = lastName, birthDate = birthDate, isTrackingRegisterAccepted = tracking,
                )
            )
            else -> register(sex, firstName, lastName, birthDate, tracking)
        }
    }

    private fun register(sex: Sex, firstName: String?, lastName: String?, birthDate: java.util.Date?, tracking: Boolean) {
        // The loader is hidden again only on error, because success navigates away from this
        // screen.
        binding.layoutLoader.isVisible = true
        // On success the code screen gets REGISTRATION as its source, the current time as the send
        // time, and every form value. On error after the view is gone the result is dropped.
        // Otherwise an auth service error shows its backend code's message, an IOException shows
        // the no-internet text, and anything else shows the generic message.
        viewModel.register(args.phoneNumber, args.email).subscribeBy(
            onSuccess = {
                findNavController().navigateSafe(
                    AuthPersonalDetailsFragmentDirections.actionAuthConfirmationCodeFragment(
                        source = CodeVerificationSource.REGISTRATION, codeSendMillis = System.currentTimeMillis(),
                        isTrackingRegisterAccepted = tracking, sex = sex, firstName = firstName, lastName = lastName,
                        email = args.email, phoneNumber = args.phoneNumber, birthDate = birthDate,
                    )
                )
            },
            onError = { error ->
                if (_binding == null) return@subscribeBy
                binding.layoutLoader.isVisible = false
                val message = when (error) {
                    is ServiceError.AuthServiceError -> ErrorCode.getUserMessage(binding.root.context, error, 0)
                    is IOException -> getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    else -> getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                }
                MessageUtils.showErrorMessage(requireActivity(), message)
            },
        )
    }
}
