/*
 * Runs a paged flow for pairing an RFID card with a bike, driven entirely by the state of an
 * activity-scoped view model. Each state either moves a ViewPager2 to one of the child screens,
 * shows a loader, launches a QR scan, pops the back stack or navigates to the RFID list. A bike id
 * returned by the scan is sent back to the view model as an action that starts the pairing
 * session. The back button and error events also pass through the view model. A touch listener is
 * attached to the pager's internal RecyclerView to control swiping.
 */
package io.quabevan.zoov.view.pass_rfid.create

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator

import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentTutorialSlideBinding
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.pass_rfid.create.RfidBikePairingChildFragment.RfidScanPairingScreen
import io.quabevan.zoov.view.pass_rfid.create.RfidBikePairingChildFragment.RfidScanPairingScreen.SCANNING_BRIEF
import io.quabevan.zoov.view.pass_rfid.create.RfidBikePairingChildFragment.RfidScanPairingScreen.SCAN_CARD_BRIEF
import io.quabevan.zoov.view.pass_rfid.create.RfidBikePairingChildFragment.RfidScanPairingScreen.START_PAIRING_BRIEF
import io.quabevan.zoov.view.pass_rfid.create.RfidBikePairingChildFragment.RfidScanPairingScreen.SUCCESS_FEEDBACK
import io.libraries.actions.Actions

class RfidBikePairingFragment :
    BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * Scoped to the host activity, so any other fragment of that activity asking for this view
     * model gets the same instance and state.
     */
    private val viewModel: RfidBikePairingViewModel by activityViewModels()

    /**
     * A single lazy instance, so the listener attached to the pager's RecyclerView is the same one
     * whose direction is set afterwards.
     */
    private val swipeListener: SwipeControlTouchListener by lazy {
        SwipeControlTouchListener()
    }

    /**
     * Uses childFragmentManager and the view lifecycle, so it can only be built once the view
     * exists, which is why setupPager creates it from onViewCreated.
     */
    inner class ScreenPagerAdapter(
        fragmentActivity: FragmentActivity
    ) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {

        /**
         * One page per enum constant in declaration order; showScreen finds pages with the same
         * values() order, so the two must stay in step.
         */
        private val screens = RfidScanPairingScreen.values().toList()

        override fun createFragment(position: Int): Fragment {
            return RfidBikePairingChildFragment.newInstance(screens[position])
        }

        override fun getItemCount(): Int = screens.size
    }

    /**
     * Inflated once per fragment instance; onCreateView hands out its root.
     */
    private val binding: FragmentTutorialSlideBinding by lazy {
        FragmentTutorialSlideBinding.inflate(layoutInflater)
    }

    /**
     * Registered in a property initializer so registration happens before the fragment starts, as
     * the activity result API requires; results other than RESULT_OK are ignored.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    result.data?.apply {
                        // -1 marks a missing extra: a scan result without a bike id only logs a
                        // warning and starts no session.
                        val bikeId = getIntExtra("extra_bike_id", -1)
                        if (bikeId == -1) {
                            ZoovLog.UI.w("EXTRA_BIKE_ID null")
                        } else {
                            viewModel.processAction(
                                RfidBikePairingViewModel.Action.StartRfidPairingSession(bikeId)
                            )
                        }
                    }
                }

                else -> {}
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return binding.root
    }

    /**
     * For example, SCAN_CARD_BRIEF selects the page at its position in values(); the back button
     * is hidden only on the success screen.
     */
    private fun showScreen(screen: RfidScanPairingScreen) {
        binding.viewPager.setCurrentItem(RfidScanPairingScreen.values().indexOf(screen))
        with(binding.back) {
            visibility = if (screen != SUCCESS_FEEDBACK) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) = with(binding) {
        super.onViewCreated(view, savedInstanceState)

        setupPager()

        back.setOnClickListener {
            viewModel.processAction(
                RfidBikePairingViewModel.Action.RequestPreviousStep
            )
        }

        // region ObserveViewModel
        viewModel.initialState()
        // Only Error events are acted on; any other event is dropped.
        viewModel.singleLiveEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is RfidBikePairingViewModel.Event.Error -> {
                    showErrorMessage(event.errorMessage)
                }
                else -> {}
            }
        }

        // The loader is hidden on every new state and shown again only for CheckingBike, so it is
        // visible just while that state holds.
        viewModel.liveDataState.observe(
            viewLifecycleOwner
        ) { state ->
            loader.root.isVisible = false
            when (state) {
                is RfidBikePairingViewModel.State.ScanningQrCode -> {
                    // The scanner is launched on each ScanningQrCode emission; its outcome comes
                    // back through scanLauncher.
                    val qr = Actions.openScanIntent(getContext(this))
                    scanLauncher.launch(qr)
                }

                is RfidBikePairingViewModel.State.CheckingBike -> loader.root.isVisible = true
                is RfidBikePairingViewModel.State.ExitingFlow -> findNavController().popBackStack()
                is RfidBikePairingViewModel.State.Done -> navigateToListRfid()
                is RfidBikePairingViewModel.State.ScanningBrief -> showScreen(SCANNING_BRIEF)
                is RfidBikePairingViewModel.State.Success -> showScreen(SUCCESS_FEEDBACK)
                is RfidBikePairingViewModel.State.WaitingForPairingConfirmation -> showScreen(
                    SCAN_CARD_BRIEF
                )

                is RfidBikePairingViewModel.State.WaitingForBikeRfidActivation -> showScreen(
                    START_PAIRING_BRIEF
                )

                else -> {
                    // nothing
                }
            }
        }

        // endregion
    }

    private fun navigateToListRfid() {
        findNavController().navigate(
            RfidBikePairingFragmentDirections.actionListRfidFragment()
        )
    }

    private fun setupPager() {
        with(binding) {

            this@RfidBikePairingFragment.activity?.let { activity ->
                with(viewPager) {
                    // Stops the pager from restoring its own page after recreation; the current
                    // page comes from view model state instead.
                    isSaveEnabled = false
                    adapter = ScreenPagerAdapter(activity)
                    // The empty tab configuration leaves tabs without text, so the tab layout only
                    // tracks the current page.
                    TabLayoutMediator(tabLayout, viewPager) { _, _ -> }.attach()
                }
            }

            binding.apply {
                viewPager.apply {
                    // The pager's first child is its internal RecyclerView
                    this[0].apply {
                        (this as? RecyclerView)?.let { recyclerView ->
                            recyclerView.addOnItemTouchListener(swipeListener)
                        } ?: run {
                            // Reached when the pager's first child is not a RecyclerView; swipe
                            // control is then not attached.
                            ZoovLog.UI.e("RecyclerView is null, API/Version changed ?!")
                        }
                    }
                }
                swipeListener.setSwipeDirection(SwipeDirection.LEFT)
            }
        }
    }
}
