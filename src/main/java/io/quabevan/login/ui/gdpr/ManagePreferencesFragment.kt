/*
 * Shows the consent-preferences step of the login flow, with four consent rows bound to GDPRUI
 * entries. onViewCreated configures the app bar progress and the rows from the navigation
 * arguments source and isTrackingRegisterAccepted. The save button sends the four checkbox states
 * to LoginViewModel and then calls navigateNext. navigateNext picks the next screen by priority,
 * or leaves the flow when nothing remains. The binding exists only between onCreateView and
 * onDestroyView, so the click handlers may only run while the view is alive.
 */
package io.quabevan.login.ui.gdpr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.login.R
import io.quabevan.login.databinding.FragmentAuthPreferencesBinding
import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.LoginViewModel
import io.quabevan.login.ui.code.AuthCodeFragment.CodeVerificationSource
import io.quabevan.login.ui.flowProgress
import io.quabevan.login.ui.permissions.AuthPermissionsFragment
import io.quabevan.login.ui.utils.setupAppbarProgress
import io.quabevan.ui.GDPRUI
import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.log.Progress
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.core.utils.navigateSafe
import io.libraries.actions.Actions
import io.libraries.actions.startActivityAndFinishCurrent

class ManagePreferencesFragment : BaseFragment() {

    /**
     * Pops one back-stack entry without saving any checkbox state.
     */
    private fun onBackClicked(view: View) {
        findNavController().popBackStack()
    }

    /**
     * The arguments go in the order billing, tracking, newsletter, trip history. The tracking box
     * is read even when its row is hidden, so it then reports the value preset from
     * isTrackingRegisterAccepted.
     */
    private fun onSaveClicked(view: View) {
        viewModel.setOptInSubscriptions(
            binding.gdprBilling.checkbox.isChecked,
            binding.gdprTracking.checkbox.isChecked,
            binding.gdprNewsletter.checkbox.isChecked,
            binding.gdprTripHistory.checkbox.isChecked
        )
        navigateNext()
    }

    private var _binding: FragmentAuthPreferencesBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: FragmentAuthPreferencesBinding get() = _binding!!
    private val viewModel: LoginViewModel by viewModels()
    val args: ManagePreferencesFragmentArgs by navArgs()

    /**
     * A getter, not a stored value, so each read performs the exit. Leasing builds open the splash
     * intent and finish this activity. Other builds only finish the activity, which does nothing
     * when the fragment is detached.
     */
    private val exitFlow get() = if (isLeasingVariant()) {
        requireActivity().startActivityAndFinishCurrent(Actions.openSplashIntent(requireContext()))
    } else activity?.finish()

    private fun navigateNext() {
        // The first matching case wins. For example, a REGISTRATION source that still needs
        // permissions goes to the permission screen even if payment is also due. The use-service
        // screen is reached only in non-leasing builds for registration. Any other case yields
        // null.
        val destination: NavDirections? = when {
            AuthPermissionsFragment.needsAdditionalPermissions(requireContext()) ->
                ManagePreferencesFragmentDirections.actionAuthPermissionFragment(args.source)
            shouldShowPaymentScreen() ->
                ManagePreferencesFragmentDirections.actionAuthPaymentFragment(args.source)
            !isLeasingVariant() && args.source == CodeVerificationSource.REGISTRATION ->
                ManagePreferencesFragmentDirections.actionUseServiceFragment()
            else -> null
        }
        // Reading exitFlow here is what leaves the flow when no screen is left to show.
        if (destination == null) exitFlow
        else findNavController().navigateSafe(destination)
    }

    /**
     * Both conditions are required: any source other than REGISTRATION skips payment whatever the
     * view model says.
     */
    private fun shouldShowPaymentScreen() =
        args.source == CodeVerificationSource.REGISTRATION &&
            viewModel.needsPaymentMethodScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthPreferencesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setScreen(LoginScreen.Preferences::class.java)
        // A NONE source gets a fixed Progress(1, 1) instead of the shared flow progress taken from
        // the view model state.
        if (args.source == CodeVerificationSource.NONE) setupAppbarProgress(
            binding.appbar,
            0,
            Progress(1, 1)
        ) else setupAppbarProgress(
            binding.appbar,
            0,
            viewModel.state.flowProgress
        )

        val hasTracking = viewModel.hasTrackingOption()
        // The row shows only when the option exists and was not already accepted. For example,
        // hasTracking true with the flag true hides the row but still checks its box below, so
        // saving reports tracking as accepted.
        binding.gdprTracking.isVisible = hasTracking && !args.isTrackingRegisterAccepted
        if (hasTracking) {
            binding.gdprTracking.bind(GDPRUI.PROFILE_TRACKING)
        }
        // Set regardless of visibility, so the hidden box still carries the accepted value.
        binding.gdprTracking.checkbox.isChecked = args.isTrackingRegisterAccepted

        binding.gdprBilling.bind(GDPRUI.PROFILE_BILLING)

        binding.gdprTripHistory.bind(GDPRUI.PROFILE_GEOLOCATION)

        binding.gdprNewsletter.bind(GDPRUI.PROFILE_NEWSLETTER)
        // A null wallet config or a disabled one both hide the second billing subtitle.
        binding.gdprBilling.subtitle2.isVisible = RemoteConfigHelper.getWalletConfig()?.enabled == true
        binding.gdprNewsletter.subtitle.text = getString(
            R.string.profile_newsletter_subtitle, getString(R.string.zoov_app_name)
        )

        binding.appbar.toolbar.toolbarTitle.text = getString(R.string.profile_preferences_cta)
        // Listeners are attached last, after every row is bound, so a click always reads fully
        // initialised checkboxes.
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener(::onBackClicked)
        binding.authButton.setOnClickListener(::onSaveClicked)
    }
}
