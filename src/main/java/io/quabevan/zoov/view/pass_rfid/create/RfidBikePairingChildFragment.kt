/*
 * Renders one page of the bike pairing flow from the screen name stored in its arguments. Each
 * page picks a title, a subtitle and an optional button label, and shows the bike card only on the
 * start page. A button tap goes as a Continue action to the view model shared with the activity.
 * Pages are created with newInstance, which stores the enum name that the screen property reads
 * back.
 */
package io.quabevan.zoov.view.pass_rfid.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.FragmentRfidBikePairingChildBinding

/** One page of the pairing through a bike (RfidBikePairingFragment's pager): its texts and a button to go on. */
class RfidBikePairingChildFragment : Fragment() {

    /** The pages in the order of the flow: the pager shows them by declaration order. */
    enum class RfidScanPairingScreen { SCANNING_BRIEF, START_PAIRING_BRIEF, SCAN_CARD_BRIEF, SUCCESS_FEEDBACK }

    /**
     * Scoped to the activity, so every page and anything else in that activity using this view
     * model share one instance.
     */
    private val viewModel: RfidBikePairingViewModel by activityViewModels()

    private var _binding: FragmentRfidBikePairingChildBinding? = null
    private val binding: FragmentRfidBikePairingChildBinding get() = _binding!!

    /**
     * Parsed on each access. A missing argument throws NullPointerException, and an unknown name
     * throws IllegalArgumentException from valueOf, so pages must be built with newInstance.
     */
    private val screen: RfidScanPairingScreen
        get() = RfidScanPairingScreen.valueOf(requireArguments().getString(ARG_SCREEN)!!)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRfidBikePairingChildBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val (title, subtitle, button) = when (screen) {
            RfidScanPairingScreen.SCANNING_BRIEF -> Triple(R.string.rfid_pairing_scanning_title, R.string.rfid_pairing_scanning_subtitle, R.string.rfid_pairing_scan)
            RfidScanPairingScreen.START_PAIRING_BRIEF -> Triple(R.string.rfid_pairing_start_title, R.string.rfid_pairing_start_subtitle, R.string.rfid_pairing_continue)
            // This page has no button label, so its button is hidden just below.
            RfidScanPairingScreen.SCAN_CARD_BRIEF -> Triple(R.string.rfid_pairing_card_title, R.string.rfid_pairing_card_subtitle, null)
            RfidScanPairingScreen.SUCCESS_FEEDBACK -> Triple(R.string.add_rfid_card_success, R.string.rfid_pairing_success_subtitle, R.string.rfid_pairing_done)
        }
        binding.textViewTitle.setText(title)
        binding.textViewSubtitle.setText(subtitle)
        binding.cardBike.isVisible = screen == RfidScanPairingScreen.START_PAIRING_BRIEF
        binding.buttonContinue.isVisible = button != null
        // setText runs only when a label exists, so the hidden button's text is left as it is.
        button?.let { binding.buttonContinue.setText(it) }
        binding.buttonContinue.setOnClickListener {
            viewModel.processAction(RfidBikePairingViewModel.Action.Continue)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val ARG_SCREEN = "screen"

        fun newInstance(screen: RfidScanPairingScreen) = RfidBikePairingChildFragment().apply {
            // Stores the enum's name as a string, which screen turns back into the enum with
            // valueOf.
            arguments = Bundle().apply { putString(ARG_SCREEN, screen.name) }
        }
    }
}
