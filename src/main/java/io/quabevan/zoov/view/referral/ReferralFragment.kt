/*
 * Shows a two-tab referral screen: one tab holds the user's own code to copy or share, the other
 * holds a field for entering someone else's code. ReferredViewModel drives it in two ways: its
 * state LiveData switches between the loader and the content and refills the screen, and its
 * applyCoupon flow reports the result of applying a code. The referralType field records which tab
 * is shown and decides what the share button does. The binding is only valid from onCreateView
 * until onDestroyView.
 */
package io.quabevan.zoov.view.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.mapDistinct
import io.quabevan.zoov.core.utils.observeNotNull
import io.quabevan.zoov.databinding.FragmentReferralBinding
import io.quabevan.zoov.utils.extension.toast
import io.quabevan.zoov.view.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ReferralFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {
    /**
     * Reduces a State to its isLoading flag; observeViewModel passes it to mapDistinct to feed the
     * loader observer.
     */
    object ReferralLoadingSelector : (ReferredViewModel.State) -> Boolean {
        override fun invoke(state: ReferredViewModel.State): Boolean = state.isLoading
    }

    private var _binding: FragmentReferralBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: ReferredViewModel by viewModels()

    /**
     * Starts as REFERRAL, and updateReferralUi sets it back to REFERRAL on every state emission.
     */
    private var referralType = ReferralType.REFERRAL
    /**
     * Lazy because requireContext would throw before the fragment is attached; the first resolved
     * colour is then cached.
     */
    private val primaryColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.primary)
    }
    private val lightGreyColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.light_grey)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReferralBinding.inflate(inflater)
        // Runs on the view lifecycle scope, so collection is cancelled with the view; outcomes
        // other than Error and Success are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.applyCoupon.collectLatest {
                when (it) {
                    is ReferredViewModel.ApplyReferralCodeState.Error -> showErrorMessage(it.error)
                    ReferredViewModel.ApplyReferralCodeState.Success -> showSuccessMessage(R.string.referral_code_success_message)
                    else -> Unit
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any binding access after this point throws, so callbacks must not outlive the view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppbar(binding.appbar.toolbar, R.string.drawer_menu_section_referral)
        binding.appbar.appbar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_dark_01
            )
        )
        binding.appbar.toolbar.toolbarTitle.setTextColor(Color.WHITE)
        binding.appbar.toolbar.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        // Tints the back arrow white with SRC_ATOP so it stays visible on the dark app bar set
        // above.
        binding.appbar.toolbar.toolbar.navigationIcon?.setColorFilter(
            Color.WHITE,
            PorterDuff.Mode.SRC_ATOP
        )
        (requireActivity() as AppCompatActivity).supportActionBar?.elevation = 0f
        observeViewModel()
    }

    private fun buildReferralLink(referralCode: String?): String {
        // A missing URL or code becomes an empty string; for example, a null URL with code "AB12"
        // yields just "AB12".
        return (RemoteConfigHelper.getReferralData().url ?: "") + (referralCode ?: "")
    }

    private fun bindClickListeners(
        referees: Int,
        freeMinutesFromReferees: Long,
        freeMinutesFromReferrer: Long,
        referralCode: String
    ) {
        // Called on every state emission, so each listener is replaced and captures the latest
        // values.
        binding.cardViewCoupon.setOnClickListener { view -> onCopyCouponClicked(view, referralCode) }
        binding.referralName.setOnClickListener {
            onReferralClicked(
                referees,
                freeMinutesFromReferees,
                freeMinutesFromReferrer
            )
        }
        binding.referredName.setOnClickListener {
            onReferredClicked(
                referees,
                freeMinutesFromReferees,
                freeMinutesFromReferrer
            )
        }
        binding.buttonShare.setOnClickListener { onShareClicked(referralCode) }
    }

    private fun onCopyCouponClicked(view: View, referralCode: String) {
        val clipboard =
            view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label and carries only the raw code text.
        val clip = ClipData.newPlainText(null, referralCode)
        clipboard.setPrimaryClip(clip)
        requireContext().toast(getString(R.string.referral_code_copied))
    }

    private fun onReferralClicked(
        referees: Int,
        freeMinutesFromReferees: Long,
        freeMinutesFromReferrer: Long
    ) {
        // Does nothing when the referral tab is already selected.
        if (referralType != ReferralType.REFERRAL) {
            updateReferralUi(
                primaryColor,
                lightGreyColor,
                referees,
                freeMinutesFromReferees,
                freeMinutesFromReferrer
            )
        }
    }

    private fun onReferredClicked(
        referees: Int,
        freeMinutesFromReferees: Long,
        freeMinutesFromReferrer: Long
    ) {
        if (referralType != ReferralType.REFERRED) {
            // Mirrors updateReferralUi's colours: here the referred tab gets the primary
            // background with grey text, and the referral tab the reverse.
            binding.referredName.backgroundTintList = ColorStateList.valueOf(primaryColor)
            binding.referralName.backgroundTintList = ColorStateList.valueOf(lightGreyColor)
            binding.referralName.setTextColor(primaryColor)
            binding.referredName.setTextColor(lightGreyColor)
            referralType = ReferralType.REFERRED
            binding.bind(
                requireContext(),
                ReferralReferredUI.REFERRED_UI,
                referees,
                freeMinutesFromReferees,
                freeMinutesFromReferrer
            )
        }
    }

    private fun onShareClicked(referralCode: String) {
        // The share button has two roles: on the referral tab it shares a message, and on the
        // referred tab it submits the typed code.
        if (referralType == ReferralType.REFERRAL) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT, getString(
                        R.string.referral_share_by_message,
                        buildReferralLink(referralCode), referralCode,
                        RemoteConfigHelper.getReferralData().referredFreeMinutes.toString()
                    )
                )
                type = "text/plain"
            }
            // A null chooser title lets the system pick its default heading.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        } else {
            // A null text skips the call, but an empty field still sends an empty string to
            // applyReferralCode.
            binding.referredEdittextViewCoupon.text?.let {
                viewModel.applyReferralCode(it.toString())
            }
        }
    }

    private fun observeViewModel() {
        // Only the loading flag drives this observer, toggling the loader and the content group in
        // opposite directions.
        viewModel.stateLiveData
            .mapDistinct(ReferralLoadingSelector)
            .observeNotNull(viewLifecycleOwner) { isLoading ->
                binding.loader.isVisible = isLoading
                binding.group.isVisible = !isLoading
            }
        // Every state emission rebinds the listeners and calls updateReferralUi, so a state change
        // while the referred tab is open switches the view back to the referral tab.
        viewModel.stateLiveData.observe(viewLifecycleOwner)
        { state: ReferredViewModel.State ->
            binding.referralTextViewCoupon.text = state.referralCode ?: ""

            bindClickListeners(
                state.referees,
                state.freeMinutesFromReferees,
                state.freeMinutesFromReferrer,
                state.referralCode ?: ""
            )
            updateReferralUi(
                primaryColor,
                lightGreyColor,
                state.referees,
                state.freeMinutesFromReferees,
                state.freeMinutesFromReferrer
            )
        }
    }

    /**
     * Unlike onReferralClicked this has no guard; it always selects the referral tab, and callers
     * pass primary then grey so the referral tab gets the primary background.
     */
    private fun updateReferralUi(
        colorSwitchSelected: Int,
        colorSwitchNotSelected: Int,
        referees: Int,
        freeMinutesFromReferees: Long,
        freeMinutesFromReferrer: Long
    ) {
        // colorSwitchSelected is used for the referral background and the referred text, and
        // colorSwitchNotSelected for the other two, which keeps the two tabs visually opposite.
        binding.referralName.backgroundTintList = ColorStateList.valueOf(colorSwitchSelected)
        binding.referredName.backgroundTintList = ColorStateList.valueOf(colorSwitchNotSelected)
        binding.referralName.setTextColor(colorSwitchNotSelected)
        binding.referredName.setTextColor(colorSwitchSelected)
        // Set before bind so that a share click made after this renders acts in referral mode.
        referralType = ReferralType.REFERRAL
        binding.bind(
            requireContext(),
            ReferralReferredUI.REFERRAL_UI,
            referees,
            freeMinutesFromReferees,
            freeMinutesFromReferrer
        )
    }
}
