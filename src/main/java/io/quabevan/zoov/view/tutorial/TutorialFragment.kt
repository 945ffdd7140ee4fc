/*
 * Shows one of several tutorial screens before the restitution screen, picked by the tutorial name
 * that the view model's state carries. onViewCreated first attaches observers to the view model's
 * state and events, then passes the tutorialAvailable navigation argument to the view model. Each
 * state that carries a name rebuilds the Compose content and wires callbacks that either call the
 * view model or store a "don't show again" preference. Events drive navigation: Canceled and Error
 * pop the back stack, and Confirmed moves on to restitution with the trip argument.
 */
package io.quabevan.zoov.view.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import io.ui_components.databinding.FragmentTutorialBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Intermediate screen shown before navigation to restitution
 */
class TutorialFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * The binding is inflated on first access with the fragment's layoutInflater, and onCreateView
     * returns its root.
     */
    private val binding by lazy { FragmentTutorialBinding.inflate(layoutInflater) }
    val viewModel by viewModels<TutorialViewModel>()
    private val argsLazy by navArgs<TutorialFragmentArgs>()

    // Checkbox state; when true, the tutorial is not displayed again
    private var confirmed: Boolean? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStateAndEvents()
        viewModel.setArguments(argsLazy.tutorialAvailable)
    }

    /**
     * The trip argument is passed along with false; a null trip is only logged, so the user stays
     * on this screen.
     */
    private fun navigateToRestitution() {
        val trip = argsLazy.trip
        // Exceptions thrown while navigating are logged rather than rethrown.
        try {
            if (trip != null) {
                findNavController().navigateSafe(
                    TutorialFragmentDirections.actionRestitutionFragment(trip, false)
                )
            } else {
                ZoovLog.APP_NAV.e("Trip should not be null in tutorial fragment")
            }
        } catch (e: Exception) {
            ZoovLog.APP_NAV.e(e, "Failed to navigate to restitution")
        }
    }

    private fun observeStateAndEvents() {
        // A state with a null availableTutorials leaves the current content untouched.
        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            if (state.availableTutorials != null) {
                // Every qualifying state emission replaces the whole composition with a freshly
                // built tutorial.
                binding.composeView.setContent {
                    val onClose = { viewModel.closeTutorial() }

                    val onConfirm = { viewModel.confirmTutorial() }

                    val onSupportPressed: () -> Unit = { (activity as? MainActivity)?.onSupportPressed() }

                    // The preference is written only when the checkbox was explicitly ticked; null
                    // or false skips it. The write runs in a new IO scope that is not tied to the
                    // fragment lifecycle, and onClose runs right away without waiting for it.
                    val onStackOutConfirm = {
                        if (confirmed == true) {
                            CoroutineScope(Dispatchers.IO).launch {
                                FifteenPreferences.stopDisplayStackOutTutorial(binding.context)
                            }
                        }
                        onClose()
                    }

                    // This mirrors onStackOutConfirm but stores the BtwinProperRestitution
                    // preference instead.
                    val onBtwinConfirm = {
                        if (confirmed == true) {
                            CoroutineScope(Dispatchers.IO).launch {
                                FifteenPreferences.stopDisplayBtwinProperRestitution(binding.context)
                            }
                        }
                        onClose()
                    }

                    // This callback is shared by StackOut and BtwinProperRestitution. It writes to
                    // a fragment field, so the choice survives recomposition.
                    val onCheckbox: (Boolean) -> Unit = { confirmed = it }

                    // The state string is matched against the Java simple name of each
                    // TutorialAvailable subtype. For example, "StackOut" builds the StackOut
                    // variant with the checkbox callbacks, and any unmatched string yields null.
                    val tutorialComposable = when (state.availableTutorials) {
                        // onClose also fills the third slot, so that action closes the tutorial
                        // instead of confirming it.
                        TutorialAvailable.DockIn::class.java.simpleName -> TutorialAvailable.DockIn(
                            onClose,
                            onSupportPressed,
                            onClose
                        )

                        TutorialAvailable.DockInMaintenance::class.java.simpleName -> TutorialAvailable.DockInMaintenance(
                            onClose,
                            onSupportPressed
                        )

                        TutorialAvailable.FreeFloating::class.java.simpleName -> TutorialAvailable.FreeFloating(
                            onClose,
                            onSupportPressed,
                            onConfirm
                        )

                        TutorialAvailable.StackIn::class.java.simpleName -> TutorialAvailable.StackIn(
                            onClose,
                            onSupportPressed,
                            onClose
                        )

                        TutorialAvailable.StackInMaintenance::class.java.simpleName -> TutorialAvailable.StackInMaintenance(
                            onClose,
                            onSupportPressed
                        )

                        // This variant takes no separate close callback first; the wrapped onClose
                        // is passed after the support callback.
                        TutorialAvailable.StackOutSoftUnlock::class.java.simpleName -> TutorialAvailable.StackOutSoftUnlock(
                            onSupportPressed,
                            remember(onClose) { { onClose() } }
                        )

                        TutorialAvailable.StackOut::class.java.simpleName -> TutorialAvailable.StackOut(
                            onClose,
                            onSupportPressed,
                            onStackOutConfirm,
                            onCheckbox
                        )

                        TutorialAvailable.StationVirtual::class.java.simpleName -> TutorialAvailable.StationVirtual(
                            onClose,
                            onSupportPressed,
                            onConfirm
                        )

                        TutorialAvailable.StationVirtualMaintenance::class.java.simpleName -> TutorialAvailable.StationVirtualMaintenance(
                            onClose,
                            onSupportPressed,
                            onConfirm
                        )

                        TutorialAvailable.BtwinProperRestitution::class.java.simpleName -> TutorialAvailable.BtwinProperRestitution(
                            onClose,
                            onBtwinConfirm,
                            onCheckbox
                        )

                        else -> null
                    }

                    // An unknown tutorial name is logged and the fragment pops itself from inside
                    // the composition.
                    if (tutorialComposable != null) {
                        Tutorial(tutorialComposable)
                    } else {
                        ZoovLog.APP_NAV.e("Tutorial not found")
                        findNavController().popBackStack()
                    }
                }
            }
        }

        viewModel.eventsLiveData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is TutorialViewModel.Event.Error -> {
                    findNavController().popBackStack()
                    showErrorMessage(event.message)
                }
                TutorialViewModel.Event.Canceled -> findNavController().popBackStack()
                // Only Confirmed leads forward; the free-floating and virtual-station variants
                // reach it through onConfirm.
                TutorialViewModel.Event.Confirmed -> navigateToRestitution()
            }
        }
    }
}
