/*
 * Resumes a paused trip and leaves this loader once the result is known. When the view is created,
 * it asks the activity-scoped view model to resume, then collects the trip status. An Ongoing
 * status opens the navigation screen and removes everything up to and including the pause screen.
 * A return to Paused after a Resuming status pops this loader.
 */
package io.quabevan.zoov.view.map._loader.resumeAndConnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import io.quabevan.trip.TripOrchestrator
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.R
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.BaseBottomLoaderFragment
import io.quabevan.zoov.viewmodel.MainViewModel
import kotlinx.coroutines.launch

class ResumeAndConnectFragment: BaseBottomLoaderFragment<BaseBottomFragment.BaseBottomFragmentListener>() {

    /**
     * Scoped to the activity, so this fragment shares the same view model and trip status as the
     * pause screen and the other fragments.
     */
    private val viewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resumeTrip()
        observeResume()
    }

    /** Unlocked (Ongoing): back to the navigation screen; back to Paused (refused or timed out): off this loader. */
    private fun observeResume() = viewLifecycleOwner.lifecycleScope.launch {
        // A Paused status that arrives before any Resuming status is ignored. Only a return to
        // Paused after the resume attempt closes the loader.
        var resuming = false
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        viewModel.tripStatus.collect { state ->
            when (state) {
                is TripOrchestrator.State.Resuming -> resuming = true
                is TripOrchestrator.State.Ongoing -> findNavController().navigate(
                    NavigationMainDirections.actionGlobalNavigationFragment(state.trip),
                    navOptions { popUpTo(R.id.pauseFragment) { inclusive = true } }
                )
                is TripOrchestrator.State.Paused -> if (resuming) findNavController().popBackStack()
                else -> Unit
            }
        }
    }
}
