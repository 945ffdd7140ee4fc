/*
 * Shows a Compose tutorial picked by a navigation argument that holds a tutorial class's simple
 * name. The back action only pops this screen. The continue action stores a flag in preferences on
 * a background coroutine, then pops the screen and opens pairing. A name that matches no tutorial
 * is logged and the screen is popped.
 */
package io.quabevan.zoov.pickup.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.libraries.actions.Actions
import io.ui_components.databinding.FragmentTutorialBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BeforeScanTutorialFragment : Fragment() {

    /**
     * Inflated on first access from the fragment's layoutInflater. onCreateView ignores its
     * inflater and container and returns this root.
     */
    val binding by lazy { FragmentTutorialBinding.inflate(layoutInflater) }
    private val args: BeforeScanTutorialFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {

            val goBackScanBike: () -> Unit = {
                findNavController().popBackStack()
            }

            // The screen is popped first. The pairing activity starts only if the fragment still
            // has an activity.
            val goToScanBike: () -> Unit = {
                findNavController().popBackStack()
                activity?.let {
                    startActivity(Actions.openPairingIntent(it))
                }
            }

            // The application context is taken before the launch, so the write does not use the
            // fragment. The coroutine is not awaited, so navigation goes ahead before the flag is
            // saved.
            val stopScanTutorialAndContinue = {
                val appContext = requireContext().applicationContext
                CoroutineScope(Dispatchers.IO).launch {
                    FifteenPreferences.stopDisplayFusionScanTutorial(appContext)
                }
                goToScanBike()
            }

            // Same order as above, but it writes the Btwin flag.
            val stopBtwinTutorialAndContinue = {
                val appContext = requireContext().applicationContext
                CoroutineScope(Dispatchers.IO).launch {
                    FifteenPreferences.stopDisplayBtwinScanTutorial(appContext)
                }
                goToScanBike()
            }

            // The tutorial to show is passed by its class simple name
            val tuto = when (args.tutorialAvailable) {
                // For example, an argument equal to ScanLastBike's simple name builds that
                // tutorial with the scan-flag writer as its continue action.
                TutorialAvailable.ScanLastBike::class.java.simpleName -> {
                    TutorialAvailable.ScanLastBike(goBackScanBike, stopScanTutorialAndContinue)
                }

                TutorialAvailable.BtwinScan::class.java.simpleName -> {
                    TutorialAvailable.BtwinScan(goBackScanBike, stopBtwinTutorialAndContinue)
                }

                else -> {
                    null
                }
            }

            tuto?.let {
                Tutorial(tutorialAvailable = tuto)
            } ?: run {
                ZoovLog.APP_NAV.e("Tutorial not found")
                findNavController().popBackStack()
            }
        }
    }
}
