/*
 * Shows the waiting screen for ending a trip and, unless the arguments say the request came from
 * the socket, starts ending it. processEndTrip checks the latest location held by the shared view
 * model. A valid location launches viewModel.endTrip on the lifecycle scope, with the logging
 * handler attached. Any other case asks for location permission, shows an error and pops this
 * screen. The binding is set in onCreateView, so requireBinding works only after that.
 */
package io.quabevan.zoov.view.map._loader.restitution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.mapbox.geojson.Point
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentStartAndEndBinding
import io.quabevan.zoov.service.map.LocationEnabler
import io.quabevan.zoov.view.BaseFragment
import io.quabevan.zoov.view.MainActivity
import io.quabevan.zoov.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RestitutionFragment : BaseFragment<BaseFragment.BaseFragmentListener>() {

    /**
     * This view model is scoped to the hosting activity through activityViewModels, so fragments
     * of that activity that use it get the same instance.
     */
    private val viewModel: MainViewModel by activityViewModels()
    val args by navArgs<RestitutionFragmentArgs>()

    private var binding: FragmentStartAndEndBinding? = null
    /**
     * Catches failures of the endTrip coroutine launched in endTripOverBle, so they are logged
     * instead of being rethrown.
     */
    val handler: CoroutineExceptionHandler = RestitutionExceptionHandler(CoroutineExceptionHandler)

    lateinit var location: Point

    /**
     * Throws if called before onCreateView has set the binding.
     */
    fun requireBinding() = binding!!

    fun processEndTrip() {
        // When the fragment is detached, this returns before the activity cast, the permission
        // request and the navigation below, all of which need a host activity.
        if (activity == null) {
            ZoovLog.UI.e("Restitution Fragment -> processEndTrip activity is null")
            return
        }

        // A null or invalid location falls through to the permission path, and only a valid one
        // ends the trip and returns.
        viewModel.liveDataLocation.value?.let {
            if (it.isValid()) {
                endTripOverBle()
                return
            }
        }

        // No valid location yet: ask for location access and leave this screen
        val mainActivity = activity as MainActivity
        val locationEnabler =
            LocationEnabler(mainActivity, viewModel)
        locationEnabler.initWithLastLocation = false
        locationEnabler.verifyAndAskPermission()


        val message = getString(R.string.error_message_location_not_detected)
        showErrorMessage(message)
        findNavController().popBackStack()
    }

    private fun endTripOverBle() {
        ZoovLog.TRIP.i("Get Bike stack-in info to verify end trip over BLE")
        // The coroutine runs on the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed, and its exceptions go to handler.
        lifecycleScope.launch(handler) {
            viewModel.endTrip()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentStartAndEndBinding.inflate(inflater)
        return this.requireBinding().root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().title.text = getString(R.string.end_trip_waiting_title)
        requireBinding().subtitle.text = getString(R.string.end_trip_waiting_subtitle)

        // When the request came from the socket, ending is not started here and the screen only
        // shows the waiting text.
        if (!args.comesFromSocket) {
            processEndTrip()
        }
        disableBackAction()
        // For a soft unlock, the title and subtitle set above are hidden.
        requireBinding().title.isVisible = !args.isSoftUnlock
        requireBinding().subtitle.isVisible = !args.isSoftUnlock
    }

}
