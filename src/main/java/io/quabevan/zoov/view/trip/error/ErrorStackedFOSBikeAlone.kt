/*
 * Shows a three-step tutorial one screen at a time inside a Compose view hosted by a view-binding
 * layout. A MutableStateFlow holds the current step index. Each step's close and primary buttons
 * move the index back or forward, and stepping past either end pops this fragment off the
 * navigation back stack. onViewCreated collects the index and renders the matching step. Help
 * buttons call onSupportPressed only when the host activity is a MainActivity.
 */
package io.quabevan.zoov.view.trip.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import io.ui_components.databinding.FragmentTutorialBinding
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ErrorStackedFOSBikeAlone : BaseFragment<BaseFragment.BaseFragmentListener>() {
    /**
     * Lazy inflation happens once per fragment instance, so onCreateView returns the same root
     * whenever the view is recreated.
     */
    private val binding: FragmentTutorialBinding by lazy {
        FragmentTutorialBinding.inflate(layoutInflater)
    }

    /**
     * List order is step order: index 0 shows first and lastIndex is 2.
     */
    private val steps: List<TutorialAvailable> = listOf(
        TutorialAvailable.StackedFOSBikeAlone(
            onCloseClick = { stepBack() },
            primaryButtonOnClick = { stepForward() },
            onHelpClick = {
                (activity as? MainActivity)?.run {
                    onSupportPressed()
                }
            }
        ),
        TutorialAvailable.StackedFOSBikeAloneStep1(
            onCloseClick = { stepBack() },
            primaryButtonOnClick = { stepForward() },
            onHelpClick = {
                (activity as? MainActivity)?.run {
                    onSupportPressed()
                }
            }
        ),
        TutorialAvailable.StackedFOSBikeAloneStep2(
            onCloseClick = { stepBack() },
            primaryButtonOnClick = { stepForward() },
            onHelpClick = {
                (activity as? MainActivity)?.run {
                    onSupportPressed()
                }
            }
        )
    )

    private val stepIndex = MutableStateFlow(0)

    /**
     * On index 2, forward pops the back stack instead of emitting 3, which keeps the index within
     * 0..2.
     */
    fun stepForward() = lifecycleScope.launch {
        when (stepIndex.value) {
            steps.lastIndex -> findNavController().popBackStack()
            else -> stepIndex.emit(stepIndex.value + 1)
        }
    }

    /**
     * Mirrors stepForward: for example index 1 goes to 0, while back on index 0 leaves the
     * tutorial.
     */
    fun stepBack() = lifecycleScope.launch {
        when (stepIndex.value) {
            0 -> findNavController().popBackStack()
            else -> stepIndex.emit(stepIndex.value - 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // StateFlow replays its current value, so the first step renders as soon as collection
        // starts. The view lifecycle scope stops collecting when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            stepIndex.collect { index ->
                steps.getOrNull(index)?.let {
                    binding.composeView.setContent {
                        Tutorial(it)
                    }
                }
            }
        }
    }
}
