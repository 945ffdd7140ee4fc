/*
 * Shows the docking-error tutorial as Compose content inside a view-binding layout and wires its
 * three callbacks: close pops the back stack, help hands off to MainActivity's support handler,
 * and the primary button launches a scan screen for a result. When the scan returns, this screen
 * is popped first. Navigation continues to the start-and-connect screen only on RESULT_OK with a
 * bike id extra other than -1, and it passes comesFromSocketStart as false.
 */
package io.quabevan.zoov.view.trip.error

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import io.libraries.actions.Actions
import io.ui_components.databinding.FragmentTutorialBinding

class ErrorDockingFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {
    /**
     * Inflated with the fragment's own layoutInflater, not the inflater argument, on the first
     * read of binding. The lazy keeps that one instance for the fragment object's lifetime, so a
     * later onCreateView returns the same root.
     */
    private val bindingLazy = lazy { FragmentTutorialBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            Tutorial(
                TutorialAvailable.DockingError(
                    onCloseClick = {
                        findNavController().popBackStack()
                    },
                    primaryButtonOnClick = {
                        val intent = Actions.openScanIntent(binding.getContext())

                        scanLauncher.launch(intent)
                    },
                    onHelpClick = {
                        (activity as? MainActivity)?.onSupportPressed()
                    },
                )
            )
        }
    }

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires; registering inside a click callback would throw.
     */
    private val scanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val navController = findNavController()
        // Popping before the result check means this screen is left even when the scan is
        // cancelled.
        navController.popBackStack()
        if (result.resultCode != RESULT_OK) return@registerForActivityResult

        result.data?.let { intent ->
            val bikeId = intent.getIntExtra("extra_bike_id", -1)
            // -1 is the fallback for a missing extra, so a bike id that is really -1 is also
            // rejected here.
            if (bikeId == -1) {
                ZoovLog.UI.w("EXTRA_BIKE_ID null")
                return@let
            }

            val direction = ErrorDockingFragmentDirections.actionGlobalStartAndConnectFragment(bikeId = bikeId, comesFromSocketStart = false)
            navController.navigate(direction)
        }
    }
}
