/*
 * Hosts the trip history list. It inflates its binding and gives itself to the activity-scoped
 * view model as the data source listener. It then wires an adapter to the view model's paged list.
 * Loading callbacks show or hide a progress bar, and a trip click navigates with that trip.
 */
package io.quabevan.zoov.history.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.history.databinding.FragmentTripHistoryBinding
import io.quabevan.zoov.history.viewModel.TripHistoryDataSource
import io.quabevan.zoov.history.viewModel.TripHistoryViewModel

class TripHistoryFragment : BaseFragment(), TripHistoryDataSource.Listener {

    private val viewModel: TripHistoryViewModel by activityViewModels()

    private var binding: FragmentTripHistoryBinding? = null
    /**
     * Valid only after onCreateView has set binding and before onDestroyView clears it.
     */
    val requireBinding get() = binding!!

    private fun updateProgressVisibility(visible: Boolean) {
        // The safe call turns a loading callback that arrives after onDestroyView into a no-op.
        binding?.tripHistoryProgressBar?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    private fun onNavigationClick(view: View) {
        activity?.finish()
    }

    /**
     * The update is posted to the UI thread, so callers need not be on it; if the fragment has no
     * activity, the update is dropped.
     */
    override fun isLoading(isLoading: Boolean) {
        activity?.runOnUiThread {
            updateProgressVisibility(isLoading)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTripHistoryBinding.inflate(inflater)
        // Passes this fragment to the view model as the listener for loading updates.
        viewModel.setListenerFactory(this)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupTripList()

        requireBinding.appbar.toolbar.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun setupTripList() {
        // displayPrices is read only once, here; a later change to that value does not reach this
        // adapter, and an unset value hides prices.
        val adapter = TripHistoryAdapter(viewModel.displayPrices.value ?: false).apply {
            onTripClickListener = { trip ->
                findNavController().navigate(
                    TripHistoryFragmentDirections.actionDisplayHistoryItem(trip)
                )
            }
        }
        // The observer is tied to the view lifecycle, so an observer added for each recreated view
        // stops with that view.
        viewModel.pagedList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        requireBinding.tripHistoryRecyclerView.also {
            it.adapter = adapter
            it.layoutManager = layoutManager
            it.setHasFixedSize(true)
        }
    }
}
