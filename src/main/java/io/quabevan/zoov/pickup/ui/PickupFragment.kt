/*
 * Shows pickups as a horizontally snapping list of cards, fed by an activity-scoped view model. A
 * tapped card leads to a scan tutorial, to the pairing screen, or back to the calling activity
 * with the pickup as its result. onViewCreated registers observers for the title, scroll events,
 * load state and the pickup list, and each non-null list emission calls showPickups. showPickups
 * builds a new adapter each time but adds the item decoration and the snap listener only once per
 * view. The binding exists only between onCreateView and onDestroyView.
 */
package io.quabevan.zoov.pickup.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.sylazo.pickup_cards.adapter.MarginItemDecoration
import eu.sylazo.pickup_cards.adapter.PickupAdapter
import eu.sylazo.pickup_cards.snap.OnSnapPositionChangeListener
import eu.sylazo.pickup_cards.snap.attachSnapHelperWithListener
import io.quabevan.ui.compose.TutorialAvailable
import io.quabevan.zoov.core.base.BaseFragment
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.context
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.core.utils.show
import io.quabevan.zoov.pickup.R
import io.quabevan.zoov.pickup.databinding.FragmentPickupBinding
import io.libraries.actions.Actions
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import io.quabevan.zoov.core.R as CoreR

class PickupFragment : BaseFragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance and
     * its state.
     */
    private val viewModel: PickupViewModel by activityViewModels()
    /**
     * Lazy, so one PagerSnapHelper instance is used both in attachToRecyclerView and in
     * attachSnapHelperWithListener.
     */
    private val snapHelper: SnapHelper by lazy { PagerSnapHelper() }
    var _binding: FragmentPickupBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding: FragmentPickupBinding
        get() = _binding!!

    private fun onNavigationClick(view: View) {
        activity?.finish()
    }

    private fun showPickups(pickups: List<EntityUI>) {
        // The maintenance and restitution flags are read once, when the adapter is built, and a
        // null flag counts as false. A later flag change shows only on the next pickup list
        // emission.
        val adapter = PickupAdapter(pickups, viewModel.isMaintenance.value == true, viewModel.isRestitution.value == true)
        adapter.onPickupClickListener = {
            viewLifecycleOwner.lifecycleScope.launch {
                // A missing pickup config counts as false, so the tutorial is shown only when
                // remote config enables it and the preferences say it is still needed.
                val displayBtwinScanTutorial =
                    RemoteConfigHelper.getPickupConfig()?.scanBtwinTutorialEnabled == true && FifteenPreferences.needsDisplayBtwinScanTutorial(
                        binding.context
                    )
                val displayLastBikeScanTutorial =
                    RemoteConfigHelper.getPickupConfig()?.scanTutorialEnabled == true && FifteenPreferences.needsDisplayFusionScanTutorial(
                        binding.context
                    )
                // No tutorial is shown in restitution. When both tutorials apply, the Btwin scan
                // tutorial comes first.
                if (viewModel.isRestitution.value != true && displayBtwinScanTutorial) {
                    // The tutorial is passed by its simple class name, as a plain string.
                    val action = PickupFragmentDirections.actionTutorialFragment(TutorialAvailable.BtwinScan::class.java.simpleName)
                    findNavController().navigate(action)
                } else if (viewModel.isRestitution.value != true && displayLastBikeScanTutorial) {
                    val action = PickupFragmentDirections.actionTutorialFragment(TutorialAvailable.ScanLastBike::class.java.simpleName)
                    findNavController().navigate(action)
                } else {
                    activity?.let { activity ->
                        if (viewModel.isRestitution.value == true) {
                            // Inside this listener, `it` is the tapped pickup. If no trip has
                            // started yet, the user must confirm the unlock dialog before the
                            // pickup is returned. Otherwise it is returned at once.
                            if (viewModel.isTripAlreadyStarted.value != true) {
                                showUnlockDialog(activity, it)
                            } else {
                                // Uses the same "extra_pickup" key that showUnlockDialog uses, so
                                // the caller reads one key on both paths.
                                activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_pickup", it))
                                activity.finish()
                            }
                        } else {
                            startActivity(
                                Actions.openPairingIntent(activity, offerId = viewModel.offerId.value)
                            )
                        }
                    }
                }
            }
        }
        binding.bikeList.adapter = adapter

        // A decoration means an earlier emission already set this view up. Returning here keeps
        // the margin and the snap listener from being added twice. A new view starts again at
        // zero.
        if (binding.bikeList.itemDecorationCount > 0) return

        binding.bikeList.addItemDecoration(MarginItemDecoration(resources.getDimensionPixelSize(R.dimen.spacing_3)))

        binding.bikeList.attachSnapHelperWithListener(
            snapHelper,
            object : OnSnapPositionChangeListener {
                override fun onSnapPositionChange(position: Int) {
                    viewModel.fetchNewEstimation(position)
                    // Reads the adapter from the list, not from the enclosing scope, because later
                    // emissions replace it and the captured adapter would be stale.
                    val adapter = binding.bikeList.adapter as? PickupAdapter ?: return
                    adapter.cursor = position
                    // Rebinds the snapped card and its two neighbours. Snapping to 4 refreshes
                    // items 3 to 5, so they redraw against the new cursor.
                    adapter.notifyItemRangeChanged(position - 1, 3)
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPickupBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy once the view is gone. Afterwards, reading binding throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appbar.toolbar.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        viewModel.isRestitution.observe(viewLifecycleOwner) {
            val titleRes = if (it == true) {
                R.string.return_choose_deposit_title
            } else {
                R.string.pickup_page_title
            }
            binding.appbar.toolbar.toolbar.title = getString(titleRes)
        }
        // Runs on every view creation, after the title observer is registered.
        viewModel.fetchData()
        viewModel.liveDataEvents.observe(viewLifecycleOwner) {
            if (it is PickupViewModel.Event.TurnCard) {
                binding.bikeList.smoothScrollToPosition(it.index)
            }
        }

        viewModel.liveDataState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PickupViewModel.State.Loading -> binding.includeLoader.root.isVisible = true
                is PickupViewModel.State.Error -> context?.let { context ->
                    binding.includeLoader.root.isVisible = false
                    // An Error state with a null error hides the loader but shows no message.
                    state.error?.let { error ->
                        val message = when (error) {
                            is ServiceError.UserServiceError -> ErrorCode.getUserMessage(context, error, 0)
                            is UnknownHostException, is IOException, is SocketTimeoutException -> {
                                ZoovLog.API.e("ServiceError handle error", error)
                                FirebaseCrashlytics.getInstance().recordException(error)
                                context.getString(CoreR.string.error_no_internet)
                            }
                            else -> context.getString(CoreR.string.error_message_error_occurred)
                        }
                        showErrorMessage(message)
                    }
                }
                is PickupViewModel.State.Estimation -> {
                    binding.includeLoader.root.isVisible = false
                }
                PickupViewModel.State.NoPickups -> {
                    binding.includeLoader.root.isVisible = false
                    binding.noPickup.isVisible = true
                }
            }
        }

        // Attached before any pickups arrive, so snapping works as soon as the first adapter is
        // set.
        snapHelper.attachToRecyclerView(binding.bikeList)

        viewModel.liveDataPickups.observe(viewLifecycleOwner) {
            if (it != null) {
                showPickups(it)
            }
        }
    }

    /**
     * The result is set and the activity finished only from onConfirmListener. Without
     * confirmation the activity stays open.
     */
    private fun showUnlockDialog(activity: FragmentActivity, pickup: EntityUI) {
        val dialog = NeedsUnlockDialog()
        dialog.onConfirmListener = {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("extra_pickup", pickup))
            activity.finish()
        }
        dialog.show(activity.supportFragmentManager, "NeedsUnlockDialog")
    }
}
