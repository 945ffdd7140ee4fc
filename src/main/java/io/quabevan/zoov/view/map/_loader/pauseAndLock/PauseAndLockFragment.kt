/*
 * Runs the loader shown while a trip is being paused. It asks MainViewModel to pause, then watches
 * the trip status: once the trip is Paused it moves on to the pause screen, and if the trip goes
 * back to Ongoing it leaves. For mechanical bikes it shows the tutorial layout instead. There, a
 * countdown to the trip's pause deadline redraws a Compose tutorial once per second. The pause is
 * cancelled when the time runs out or when the user closes the tutorial.
 */
package io.quabevan.zoov.view.map._loader.pauseAndLock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import io.quabevan.trip.TripOrchestrator
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.model.trip.PauseMode
import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.FragmentPauseLoaderBinding
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel
import io.ui_components.databinding.FragmentTutorialBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PauseAndLockFragment : BaseFragment<BaseBottomFragment.BaseBottomFragmentListener>() {

    /**
     * Both bindings are lazy, so only the one that onCreateView picks is inflated; tutorialBinding
     * is only drawn into on the isMechanical path.
     */
    private val tutorialBinding by lazy { FragmentTutorialBinding.inflate(layoutInflater) }

    private val pauseLoaderBinding by lazy { FragmentPauseLoaderBinding.inflate(layoutInflater) }

    private val viewModel by activityViewModels<MainViewModel>()

    private val args by navArgs<PauseAndLockFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return if (args.isMechanical) tutorialBinding.root else pauseLoaderBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sends the pause request each time the view is created, then starts listening for the
        // status changes that follow.
        viewModel.pauseTrip()
        observePause()

        if (args.isMechanical) {
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels a running countdown whenever the trip emits again, so the
                // timer restarts from the newest pauseUntil.
                viewModel.currentTripFlow.collectLatest {
                    // Seconds left until the pause ends, counted down once per second
                    var remainingTime =
                        try {
                            (viewModel.currentTrip.value?.pauseUntil?.time?.minus(
                                System.currentTimeMillis()
                            ) ?: 0) / 1_000
                        } catch (e: Exception) {
                            0L
                        }

                    // Example: a deadline 90 500 ms away gives 90 after integer division, so the
                    // tutorial shows 01:30 down to 00:01. cancelPause fires right after 00:01 is
                    // drawn, with no final one-second wait.
                    while (remainingTime > 0) {
                        // When the fragment is detached, only the redraw is skipped; the count
                        // still runs down.
                        if (isAdded)
                            updateBtwinTutorial(remainingTime.toInt())
                        remainingTime--
                        if (remainingTime == 0L) {
                            cancelPause()
                            return@collectLatest
                        }
                        delay(1000)
                    }
                    // Reached only when the loop body never ran, for example when a missing trip
                    // or deadline yields 0, which cancels at once.
                    if (remainingTime == 0L) cancelPause()
                }
            }


        }
    }

    /** Locked (Paused): on to the pause screen; back to Ongoing (refused or timed out): off this loader. */
    private fun observePause() = viewLifecycleOwner.lifecycleScope.launch {
        var pausing = false
        // pausing records that a Pausing or LockingForPause state was seen, so an Ongoing emitted
        // before the pause starts does not pop this screen. On Paused, popUpTo with inclusive
        // removes everything back to and including navigationFragment.
        viewModel.tripStatus.collect { state ->
            when (state) {
                is TripOrchestrator.State.Pausing, is TripOrchestrator.State.LockingForPause -> pausing = true
                is TripOrchestrator.State.Paused -> findNavController().navigate(
                    NavigationMainDirections.actionGlobalPauseFragment(state.trip, PauseMode.LOCK_MODE),
                    navOptions { popUpTo(R.id.navigationFragment) { inclusive = true } }
                )
                is TripOrchestrator.State.Ongoing -> if (pausing) findNavController().popBackStack()
                else -> Unit
            }
        }
    }

    private fun cancelPause() = viewModel.cancelPauseBtwin()


    private fun updateBtwinTutorial(numberOfSeconds: Int) {
        // Formats the count as mm:ss, e.g. 75 seconds gives 01:15; minutes are not capped, so 3700
        // seconds gives 61:40.
        val timeString = String.format("%02d:%02d", numberOfSeconds / 60, numberOfSeconds % 60)
        val remainingTime = getString(R.string.tutorial_pause_timer, timeString)

        // The Compose content is replaced on every tick, rebuilding the tutorial with the new
        // label.
        tutorialBinding.composeView.setContent {
            Tutorial(
                TutorialAvailable.BtwinPause(
                    onCloseClick = { cancelPause() },
                    tertiaryButtonOnClick = { cancelPause() },
                    onHelpClick = { (activity as? MainActivity)?.onSupportPressed() },
                    remainingTime = remainingTime
                )
            )
        }
    }

}
