/*
 * Ends the current trip as soon as this bottom sheet's view is created. It does so through the
 * activity-scoped MainViewModel and passes one emergency end-trip error.
 */
package io.quabevan.zoov.view.map.report_outcome

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.socket.model.TripError
import io.quabevan.zoov.network.api.socket.model.TripError.ErrorCode
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.BaseBottomLoaderFragment
import io.quabevan.zoov.viewmodel.MainViewModel

class ReportOutcomeInTripFragment : BaseBottomLoaderFragment<ReportOutcomeInTripFragment.ReportOutcomeListener>() {
    /**
     * Scoped to the activity, so the trip ended here belongs to the same MainViewModel instance
     * the activity uses.
     */
    val viewModel: MainViewModel by activityViewModels()

    interface ReportOutcomeListener : BaseBottomFragment.BaseBottomFragmentListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reportEndTrip()
    }

    fun reportEndTrip() {
        ZoovLog.TRIP.i("Report outcome: end trip")
        // The trip is ended only while the fragment has a context. If there is none, the log line
        // still runs but endTrip is not called.
        context?.let {
            val errors = listOf(TripError(ErrorCode.EMERGENCY_END_TRIP.code, ErrorCode.EMERGENCY_END_TRIP.name))
            viewModel.endTrip(errors)
        }
    }
}
