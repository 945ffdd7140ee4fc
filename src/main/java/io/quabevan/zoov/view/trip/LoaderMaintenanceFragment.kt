/*
 * Shows a full-screen loader on the primary color, then runs one coroutine that asks MainViewModel
 * whether the deposits carousel is needed. If it is, the current time is recorded as out-of-order
 * and a pickup activity for the current trip's bike is started with the OUT_OF_ORDER status.
 * Either way the fragment then pops itself off the back stack.
 */
package io.quabevan.zoov.view.trip

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.databinding.IncludeLoaderFullscreenLightBinding
import io.quabevan.zoov.viewmodel.MainViewModel
import io.libraries.actions.Actions
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch

class LoaderMaintenanceFragment : Fragment() {

    val mainViewModel: MainViewModel by activityViewModels()

    private var _binding: IncludeLoaderFullscreenLightBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IncludeLoaderFullscreenLightBinding.inflate(
            inflater
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released.
        _binding = null
        super.onDestroyView()
    }

    /**
     * The view model is always updated. The activity starts only if the fragment is attached and a
     * trip with an id exists, and its result goes to the host activity under request code 111.
     */
    private fun reportOutOfOrder(time: Date) {
        mainViewModel.setOutOfOrder(time)
        val trip = mainViewModel.currentTrip.value
        val context = activity
        if (context != null && trip != null && trip.id != null) {
            context.startActivityForResult(
                Actions.openPickupIntent(
                    context,
                    true,
                    true,
                    trip.bikeSerialNumber,
                    true,
                    null,
                    trip.productVersionId?.value,
                    AllowedInOrderStatus.OUT_OF_ORDER.value
                ), 111
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.primary, null))

        lifecycleScope.launch {

            if (mainViewModel.needDepositsCarousel()) {
               val date = Calendar.getInstance().time
                reportOutOfOrder(date)
            }

            // Runs whether or not a report was made, so this screen never stays visible.
            findNavController().popBackStack()
        }
    }
}
