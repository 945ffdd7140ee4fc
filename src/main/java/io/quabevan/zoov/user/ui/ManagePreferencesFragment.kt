/*
 * Shows four GDPR opt-in checkboxes (billing, tracking, trip history, newsletter) and fills them
 * from the user held in the AccountViewModel state. On pause, it sends the checked values back
 * through setOptInSubscriptions when any of them differs from the stored value. The binding exists
 * only between onCreateView and onDestroyView, and the lifecycle callbacks that read it run inside
 * that window.
 */
package io.quabevan.zoov.user.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import io.quabevan.ui.GDPRUI
import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.network.model.user.getGeolocationOptIn
import io.quabevan.zoov.network.model.user.getInvoiceOptIn
import io.quabevan.zoov.network.model.user.getNewsletterOptIn
import io.quabevan.zoov.network.model.user.getTrackingOptIn
import io.quabevan.zoov.user.R
import io.quabevan.zoov.user.databinding.FragmentManagePreferencesBinding
import io.quabevan.zoov.user.viewmodel.AccountViewModel
import io.quabevan.zoov.user.viewmodel.state

class ManagePreferencesFragment : BaseFragment() {
    /**
     * Null outside the view lifecycle; cleared in onDestroyView so the fragment does not keep the
     * old view hierarchy.
     */
    private var binding: FragmentManagePreferencesBinding? = null

    /**
     * Scoped to the activity, so the state observed here is shared with other fragments of the
     * same activity.
     */
    private val viewModel: AccountViewModel by activityViewModels()
    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    private val getBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManagePreferencesBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding.gdprBilling.bind(GDPRUI.PROFILE_BILLING)
        // When the view model reports no tracking option, the tracking row is hidden and left
        // unbound, but its checkbox is still set by the observer and compared in onPause.
        val optInHit = viewModel.hasTrackingOption()
        getBinding.gdprTracking.isVisible = optInHit
        if(optInHit) {
            getBinding.gdprTracking.bind(GDPRUI.PROFILE_TRACKING)
        }
        getBinding.gdprTripHistory.bind(GDPRUI.PROFILE_GEOLOCATION)
        getBinding.gdprNewsletter.bind(GDPRUI.PROFILE_NEWSLETTER)
        // A null wallet config hides the second billing subtitle, and so does a config whose
        // enabled is false.
        getBinding.gdprBilling.subtitle2.isVisible = RemoteConfigHelper.getWalletConfig()?.enabled == true
        getBinding.gdprNewsletter.subtitle.text = getString(R.string.profile_newsletter_subtitle, getString(R.string.zoov_app_name))

        // Bound to viewLifecycleOwner so updates stop at onDestroyView, before binding is nulled.
        // Each emission that carries a user overwrites all four checkboxes, replacing edits not
        // yet sent, and a null opt-in counts as unchecked.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            state?.let {
                it.user?.let { user ->
                    val billingChecked = user.getInvoiceOptIn() ?: false
                    val trackingChecked = user.getTrackingOptIn() ?: false
                    val geolocationChecked = user.getGeolocationOptIn() ?: false
                    val newsletterChecked = user.getNewsletterOptIn() ?: false
                    setOptInCheckboxes(billingChecked, trackingChecked, geolocationChecked, newsletterChecked)
                }
            }
        }

        getBinding.appbar.toolbar.toolbarTitle.text = getString(R.string.profile_preferences_cta)
        getBinding.appbar.toolbar.toolbar.setNavigationOnClickListener { navigateBack(it) }
    }

    private fun navigateBack(view: View) {
        findNavController().popBackStack()
    }

    fun setOptInCheckboxes(
        invoiceOptInSubscription: Boolean,
        trackingAccepted: Boolean,
        geolocationOptInSubscription: Boolean,
        newsletterOptInSubscription: Boolean,
    ) {
        getBinding.gdprBilling.checkbox.isChecked = invoiceOptInSubscription
        getBinding.gdprTracking.checkbox.isChecked = trackingAccepted
        getBinding.gdprTripHistory.checkbox.isChecked = geolocationOptInSubscription
        getBinding.gdprNewsletter.checkbox.isChecked = newsletterOptInSubscription
    }

    override fun onPause() {
        super.onPause()

        // Only send the opt-ins when a checkbox differs from the user's stored value
        val prevBillingCheck = viewModel.state.value?.user?.getInvoiceOptIn() == true
        val prevNewsletterCheck = viewModel.state.value?.user?.getNewsletterOptIn() == true
        val prevTripHistoryCheck = viewModel.state.value?.user?.getGeolocationOptIn() == true
        val prevTrackingCheck = viewModel.state.value?.user?.getTrackingOptIn() == true
        if(
            prevBillingCheck != getBinding.gdprBilling.checkbox.isChecked ||
            prevTripHistoryCheck != getBinding.gdprTripHistory.checkbox.isChecked ||
            prevNewsletterCheck != getBinding.gdprNewsletter.checkbox.isChecked ||
            prevTrackingCheck != getBinding.gdprTracking.checkbox.isChecked
        ) {
            viewModel.setOptInSubscriptions(
                getBinding.gdprBilling.checkbox.isChecked,
                getBinding.gdprTracking.checkbox.isChecked,
                getBinding.gdprNewsletter.checkbox.isChecked,
                getBinding.gdprTripHistory.checkbox.isChecked
            )
        }
    }
}
