/*
 * Shows the summary of an ended trip taken from the navigation arguments: price, duration,
 * distance, carbon and three rating buttons. onViewCreated turns the drawer button into a
 * close-to-home button, fills the views through bindSummary, wires the rating buttons and collects
 * view-model events, so that a rating can lead on to the feedback screen. Each rating click logs
 * an analytics event, asks the view model to rate the vehicle and disables all three buttons. The
 * binding exists only between getViewContent and onDestroyView. Both onViewCreated and onResume
 * send the ended trip and last known location to the map manager.
 */
package io.quabevan.zoov.view.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.databinding.FragmentTripSummaryBinding
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.network.model.pricing.prettyPrint
import io.quabevan.zoov.payment.api.PaymentService
import io.quabevan.zoov.utils.Analytics
import io.quabevan.zoov.utils.UnitSplittedUtils
import io.quabevan.zoov.utils.extension.navigateSafe
import io.quabevan.zoov.view.BaseBottomContentFragment
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.zendesk.model.Rate
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import zendesk.support.guide.ViewArticleActivity

class TripSummaryFragment :
    BaseBottomContentFragment<TripSummaryFragment.Listener>() {

    interface Listener :
        BaseBottomFragment.BaseBottomFragmentListener,
        BaseBottomFragment.BaseMapManagerListener

    /**
     * Backing field for the view binding, null before the view is inflated and after it is
     * destroyed.
     */
    private var _binding: FragmentTripSummaryBinding? = null

    private val args: TripSummaryFragmentArgs by navArgs()

    private val viewModel: TripSummaryViewModel by viewModels()

    /**
     * Wired to the drawer button, which onViewCreated turns into a close button leading back to
     * the home screen.
     */
    private fun navigateToHome(@Suppress("UNUSED_PARAMETER") view: View) {
        findNavController().navigateSafe(TripSummaryFragmentDirections.actionGlobalHomeFragment())
    }

    private fun bindRatingButtons() {
        binding.imageButtonMinimumPrice.setOnClickListener { openHelpArticle(it) }
        binding.tripSummaryFragmentRatingNoButton.setOnClickListener { onRateBadClicked(it) }
        binding.tripSummaryFragmentRatingMiddleButton.setOnClickListener { onRateGoodClicked(it) }
        binding.tripSummaryFragmentRatingYesButton.setOnClickListener { onRateTopClicked(it) }
    }

    /**
     * Opened from the minimum-price button, this shows a fixed help-center article with its
     * contact button hidden.
     */
    private fun openHelpArticle(view: View) =
        ViewArticleActivity.builder(360034106094L)
            .withContactUsButtonVisible(false)
            .show(view.context)

    /**
     * All three rating handlers follow the same order: log the event, submit the rating, then
     * disable every rating button so no second rating can be tapped on this view.
     */
    private fun onRateBadClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        Analytics.logEvent(context, "click_trip_summary_rate_1")
        submitRating(Rate.BAD)
        disableRatingButtons()
    }

    private fun onRateGoodClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        Analytics.logEvent(context, "click_trip_summary_rate_2")
        submitRating(Rate.GOOD)
        disableRatingButtons()
    }

    private fun onRateTopClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        Analytics.logEvent(context, "click_trip_summary_rate_3")
        submitRating(Rate.TOP)
        disableRatingButtons()
    }

    private fun bindSummary() {
        val binding = this.binding

        val endedTrip = args.endedTrip
        // Cost is null when the trip has no pricing, and prettyPrint is called on that nullable
        // value as is.
        val cost = endedTrip.pricing?.total

        binding.textViewPrice.text = cost.prettyPrint(requireContext())

        binding.apply {
            // The minimum-price text and button show only when the amount is exactly 50: an amount
            // of 50 shows them, while 49 or a null cost hides them.
            textViewMinimumPrice.isVisible = cost?.amount == 50
            imageButtonMinimumPrice.isVisible = cost?.amount == 50
        }

        endedTrip
            .also {
                // A missing duration, distance or carbon value is shown as zero rather than
                // leaving the view empty.
                UnitSplittedUtils.fillDurationView(
                    it.duration?.toLong() ?: 0L,
                    binding.textViewDuration
                )

                UnitSplittedUtils.fillDistanceView(
                    it.distance ?: 0.0,
                    binding.textViewDistance
                )

                // The carbon value is split into an amount and a unit, then joined with a space
                // for display.
                val (amount, unit) = UnitSplittedUtils.getValuePrettyPrintFull(
                    it.carbon ?: 0.0
                )


                binding.textViewCo2.text = "$amount $unit"
            }

        // Only the No button gets its outline from its background.
        binding.tripSummaryFragmentRatingNoButton.outlineProvider = ViewOutlineProvider.BACKGROUND

        // Prices are hidden when the remote configuration skips payment
        val removeCost = RemoteConfigHelper.getConfiguration()?.skipPayment == true
        // A skipped payment hides the price and the minimum-price hint even when the amount is 50;
        // otherwise the hint keeps what the amount check decided.
        if (removeCost) {
            binding.textViewMinimumPrice.isGone = true
            binding.imageButtonMinimumPrice.isGone = true
        }
        // The price is hidden whenever payment is skipped and made visible otherwise, overriding
        // any earlier visibility.
        binding.textViewPrice.isGone = removeCost

        // The rating title is replaced only when the entity config enables bike rating; otherwise
        // the layout's own title stays.
        RemoteConfigHelper.getEntityConfig()?.let { entityConfig ->
            if (entityConfig.enableBikeRating == true) {
                binding.textViewRating.text = getString(R.string.bike_summary_rating_title)
            }
        }
    }

    private fun disableRatingButtons() {
        binding.apply {
            tripSummaryFragmentRatingNoButton.isEnabled = false
            tripSummaryFragmentRatingMiddleButton.isEnabled = false
            tripSummaryFragmentRatingYesButton.isEnabled = false
        }
    }

    /**
     * Throws if read before getViewContent or after onDestroyView, so click handlers and
     * collectors must only run while the view exists.
     */
    private val binding: FragmentTripSummaryBinding get() = _binding!!

    private fun submitRating(rate: Rate) {
        // The rating is tied to the bike's serial number, as a string, and the trip id from the
        // navigation arguments.
        viewModel.rateVehicle(args.endedTrip.bikeSerialNumber.toString(), args.endedTrip.id, rate)
    }

    override fun getViewContent(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): View {
        _binding = FragmentTripSummaryBinding.inflate(inflater, container, attachToRoot)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before any view exists, on the flag inherited from the base fragment.
        backButtonIsAllowed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no reference to the destroyed view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Repeats the map update from onViewCreated so the map shows the summary again after a
        // resume; the location is null when no fix is known yet.
        listener?.mapManager?.let { mapManager ->
            val endedTrip = args.endedTrip
            val currentLocation =
                mainViewModel.liveDataLocation.value?.location?.let { it.toPoint() }

            mapManager.updateSummaryContent(endedTrip, currentLocation)

        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseMapActionsBinding.baseFabDrawer.apply {
            setImageResource(R.drawable.ic_close_24dp)
            setOnClickListener { navigateToHome(it) }
        }
        setFabCompassVisibility(View.GONE)
        setFabLocationVisibility(View.GONE)

        bindSummary()
        bindRatingButtons()

        // Collection is tied to the view lifecycle, so events stop arriving once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collectLatest { event ->
                when (event) {
                    is TripSummaryViewModel.Event.NavigateToFeedback -> {

                        // The feedback screen receives the ended trip together with the rate
                        // carried by the event.
                        TripSummaryFragmentDirections.actionTripFeedbackFragment(
                            args.endedTrip,
                            event.rate
                        ).also { action ->
                            findNavController().navigateSafe(action)
                        }
                    }
                }
            }
        }
        listener?.mapManager?.let { mapManager ->
            val endedTrip = args.endedTrip
            val currentLocation =
                mainViewModel.liveDataLocation.value?.location?.let { it.toPoint() }

            mapManager.updateSummaryContent(endedTrip, currentLocation)

        }
        // Customer info is refreshed after the trip; errors are ignored, and the main view model
        // is updated only when a customer is present.
        with(PaymentService.getCustomerInfo()) {
            subscribeBy(
                onError = {},
                onSuccess = {
                    it.customer?.let { customer ->
                        mainViewModel.updateCustomer(customer)
                    }
                }
            )
        }
    }
}
