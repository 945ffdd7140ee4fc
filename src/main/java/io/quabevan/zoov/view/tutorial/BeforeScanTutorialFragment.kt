/*
 * Shows a pre-scan tutorial chosen by a string navigation argument. When the user dismisses it,
 * the fragment opens the scanner and then moves on to the start-and-connect screen with the
 * returned bike id. The argument string is matched to a TutorialAvailable variant, which gets a
 * back callback and a dismiss callback. Dismissing saves a "don't show again" flag and calls scan,
 * which starts scanLauncher. scanLauncher's result callback pops this fragment, then navigates
 * only when a bike id came back.
 */
package io.quabevan.zoov.view.tutorial

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.ui.compose.Tutorial
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.getContext
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.view.BaseFragment
import io.libraries.actions.Actions
import io.ui_components.databinding.FragmentTutorialBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BeforeScanTutorialFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /* Fields -------------------------------------------------------------------------------------------------------*/

    val binding: FragmentTutorialBinding by lazy {
        FragmentTutorialBinding.inflate(layoutInflater)
    }

    private val args: BeforeScanTutorialFragmentArgs by navArgs()

    /**
     * The launcher is registered in a field initializer, so registration happens during
     * construction, before the fragment is started, as the Activity Result API requires.
     */
    private val scanLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The tutorial leaves once the scanner answers: popped before, it would no longer be
            // registered to receive the answer.
            findNavController().popBackStack()
            // Only RESULT_OK is handled; a cancelled or other result code just leaves the tutorial
            // popped.
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    // No result data: nothing to do
                    val data = result.data ?: return@registerForActivityResult
                    // -1 marks a missing extra, so an intent without "extra_bike_id" logs a
                    // warning and navigates nowhere.
                    val bikeId = data.getIntExtra("extra_bike_id", -1)
                    if (bikeId == -1) {
                        ZoovLog.UI.w("EXTRA_BIKE_ID null")
                    } else {
                        // For example, a returned id of 42 navigates with
                        // actionGlobalStartAndConnectFragment(42, false).
                        findNavController().navigate(
                            BeforeScanTutorialFragmentDirections.actionGlobalStartAndConnectFragment(
                                bikeId,
                                false
                            )
                        )
                    }
                }
            }
        }

    /* Fragment Lifecycle -------------------------------------------------------------------------------------------*/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            val back: () -> Unit = {
                findNavController().popBackStack()
            }
            // A missing remote config counts as manual scan disabled.
            val scan = {
                val manualScanEnabled = RemoteConfigHelper.getConfiguration()?.hasManualScan == true

                scanLauncher.launch(
                    Actions.openScanIntent(
                        context = binding.getContext(),
                        isManualScanEnabled = manualScanEnabled,
                        preferredBike = mainViewModel.preferredVehicleFlow.value
                    )
                )
            }

            // The flag is written on IO in a new scope not tied to the fragment, using the
            // application context. scan() runs at once without waiting, so the write may finish
            // after the scanner opens.
            val dismissBtwinTuto = {
                val appContext = requireContext().applicationContext
                CoroutineScope(Dispatchers.IO).launch {
                    FifteenPreferences.stopDisplayBtwinScanTutorial(appContext)
                }
                scan()
            }

            // This callback is passed to the ScanLastBike variant, so it clears the Fusion
            // tutorial flag.
            val dismissFusionTuto = {
                val appContext = requireContext().applicationContext
                CoroutineScope(Dispatchers.IO).launch {
                    FifteenPreferences.stopDisplayFusionScanTutorial(appContext)
                }
                scan()
            }

            // The argument is compared with simple class names; for example, "BtwinScan" selects
            // BtwinScan, and any other string gives null.
            val tutorial = when(args.tutorialAvailable) {
                TutorialAvailable.ScanLastBike::class.java.simpleName -> TutorialAvailable.ScanLastBike(back, dismissFusionTuto)
                TutorialAvailable.BtwinScan::class.java.simpleName -> TutorialAvailable.BtwinScan(back, dismissBtwinTuto)
                else -> null
            }

            if (tutorial != null) {
                Tutorial(tutorial)
            } else {
                ZoovLog.APP_NAV.e("Tutorial not found")
                findNavController().popBackStack()
            }
        }
    }
}
