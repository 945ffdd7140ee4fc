package io.quabevan.zoov.view.map.pickup_click

import androidx.lifecycle.lifecycleScope
import io.quabevan.zoov.R
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.PoiUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.getAllVehicles
import io.quabevan.zoov.core.utils.FifteenPreferences
import io.quabevan.zoov.core.utils.handleUri
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.payment.PaymentFactory
import io.quabevan.zoov.payment.domain.toPreAuthData
import io.quabevan.zoov.view.BaseFragment
import kotlinx.coroutines.launch

class PickupSelectionFragment : BaseFragment() {
    /**
     * Wraps a lambda as a LiveData Observer. Equality and hash come from the wrapped function, so
     * two adapters around the same lambda count as the same observer when added or removed.
     */
    private class ObserverFunctionAdapter(private val function: kotlin.Function1<Any?, kotlin.Unit>) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
        override val functionDelegate: kotlin.Function<*>
            get() = function

        override fun onChanged(value: Any?) {
            function(value)
        }

        override fun equals(other: Any?): Boolean =
            other is androidx.lifecycle.Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && functionDelegate == other.functionDelegate

        override fun hashCode(): Int =
            functionDelegate.hashCode()
    }

    /**
     * Pushes each emitted Boolean into the bottom sheet's button visibility. It never suspends, so
     * the continuation is unused and Unit is returned at once.
     */
    private class ButtonVisibilityCollector(val fragment: PickupSelectionFragment) : kotlin.jvm.functions.Function2<Boolean, kotlin.coroutines.Continuation<kotlin.Unit>, kotlin.Any> {
        override fun invoke(p1: Boolean, p2: kotlin.coroutines.Continuation<kotlin.Unit>): Any {
            val bottomSheet = fragment.binding.stationBottomSheet
            bottomSheet.setButtonVisibility(p1)
            return kotlin.Unit
        }
    }

    private class LoadingStateCollector(val fragment: PickupSelectionFragment) : kotlin.jvm.functions.Function2<Boolean, kotlin.coroutines.Continuation<kotlin.Unit>, kotlin.Any> {
        override fun invoke(p1: Boolean, p2: kotlin.coroutines.Continuation<kotlin.Unit>): Any {
            val bottomSheet = fragment.binding.stationBottomSheet
            bottomSheet.setLoading(p1)
            return kotlin.Unit
        }
    }
    private class StationClickAction(val entity: EntityUI, val fragment: PickupSelectionFragment, val allowVehicleSelection: Boolean, val behavior: com.google.android.material.bottomsheet.BottomSheetBehavior<*>) : kotlin.jvm.functions.Function0<kotlin.Unit> {
        override fun invoke(): kotlin.Unit {
            // Only StationUI and PoiUI react to a click. Any other EntityUI does nothing.
            when (val entity = entity) {
                is StationUI -> {
                    val booking = fragment.currentBooking
                    if (booking == null) {
                        val parkingsType = entity.parkingsType
                        // Stack parkings offer no single-vehicle choice, so these stations, or any
                        // station when selection is disabled, are booked as a whole.
                        if ((parkingsType != null && parkingsType.contains(io.quabevan.zoov.core.model.ParkingType.STACK)) || !allowVehicleSelection) {
                            fragment.viewModel.bookPickup(entity)
                        } else {
                            // Toggle between booking the station and picking a specific vehicle
                            val isModeVehicleSelection =
                                !fragment.binding.stationBottomSheet.isModeVehicleSelection
                            fragment.binding.stationBottomSheet.setIsModeVehicleSelection(
                                isModeVehicleSelection
                            )
                            fragment.binding.stationBottomSheet.setButtonText(
                                fragment.getString(
                                    if (isModeVehicleSelection) {
                                        R.string.booking_station_cancel
                                    } else {
                                        R.string.booking_station_book_bike
                                    }
                                )
                            )
                            // The sheet is expanded after both flips, not only on entering
                            // selection.
                            behavior.state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                        }
                    } else if (entity.id == booking.pickup?.parentId || entity.id == booking.pickup?.id) {
                        // An expired booking gets no cancel dialog.
                        if (!io.quabevan.zoov.utils.StringUtils.isPastDate(booking.expiresAt)) {
                            fragment.showCancelBookingDialog(booking.id)
                        }
                    }
                }

                is PoiUI -> {
                    entity.url?.let { url -> fragment.requireContext().handleUri(url) }
                }
            }
            return kotlin.Unit
        }
    }
    private class VehicleSelectAction(val entity: EntityUI, val fragment: PickupSelectionFragment) : kotlin.jvm.functions.Function2<String, io.quabevan.zoov.core.model.ParkingType, kotlin.Unit> {
        override fun invoke(p1: String, p2: io.quabevan.zoov.core.model.ParkingType): kotlin.Unit {
            onVehicleSelected(p1, p2)
            return kotlin.Unit
        }

        fun onVehicleSelected(vehicleId: String, type: io.quabevan.zoov.core.model.ParkingType) {
            // Non-station entities and stack parkings are ignored, as is an id not found among the
            // station's vehicles.
            val station = entity as? StationUI ?: return
            if (type == ParkingType.STACK) {
                return
            }
            val vehicle = station.getAllVehicles().firstOrNull { it.id == vehicleId } ?: return
            fragment.viewModel.bookPickup(vehicle)
        }
    }

    private class PaymentAuthConfirmAction(
        val fragment: PickupSelectionFragment,
        val auth: PickupSelectionViewModel.Event.BookNeedPaymentAuth
    ) : kotlin.jvm.functions.Function0<Unit> {
        override fun invoke() {
            PaymentFactory.getPayment()
                .confirmPayment(fragment, auth.info.toPreAuthData())
        }
    }

    /**
     * Maps every state to its isLoading flag without filtering repeats, so unchanged values are
     * still re-emitted.
     */
    private class LoadingFlow(val flow: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            flow.collect(LoadingFlowCollector(collector))
        }
    }
    private class LoadingFlowCollector(val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>): kotlinx.coroutines.flow.FlowCollector<PickupSelectionViewModel.State> {
        override suspend fun emit(value: PickupSelectionViewModel.State) {
            collector.emit(value.isLoading)
        }
    }

    /**
     * Same as LoadingFlow, but for isBookingAvailable.
     */
    private class ButtonAvailabilityFlow(val flow: kotlinx.coroutines.flow.Flow<PickupSelectionViewModel.State>) : kotlinx.coroutines.flow.Flow<Boolean> {
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            flow.collect(ButtonAvailabilityFlowCollector(collector))
        }
    }
    private class ButtonAvailabilityFlowCollector(val collector: kotlinx.coroutines.flow.FlowCollector<Boolean>): kotlinx.coroutines.flow.FlowCollector<PickupSelectionViewModel.State> {
        override suspend fun emit(value: PickupSelectionViewModel.State) {
            collector.emit(value.isBookingAvailable)
        }
    }

    private fun handleBookNeedPaymentAuth(effect: PickupSelectionViewModel.Event.BookNeedPaymentAuth) {
        lifecycleScope.launch {
            // An already handled event means the payment step is done: retry the booking
            if (effect.handled) {
                viewModel.bookPickup()
                return@launch
            }

            // Set before branching, so any later delivery of this same event takes the retry path
            // above.
            effect.handled = true

            val info = effect.info
            when (info.status) {
                PaymentInfo.Status.PAYMENT_NEEDS_ACTION -> {
                    // Without an attached activity nothing is shown for this event.
                    val activity = activity ?: return@launch
                    val dialog = io.quabevan.zoov.view.map._loader.startAndConnect.AuthorizationGuidanceDialogFragment.newInstance(info)
                    dialog.setOnPositiveClickListener(PaymentAuthConfirmAction(this@PickupSelectionFragment, effect))
                    // The guidance dialog is shown only when the preference asks for it. Otherwise
                    // confirmation starts directly, the same call the dialog's positive button
                    // makes.
                    if (FifteenPreferences.needsDisplayAuthorisationGuidanceDialog(activity)) {
                        dialog.show(activity.supportFragmentManager, "AuthorizationGuidanceDialogFragment")
                    } else {
                        PaymentFactory.getPayment().confirmPayment(this@PickupSelectionFragment, info.toPreAuthData())
                    }
                }

                // Confirmation cannot resolve these statuses, so only a generic payment error is
                // shown and no retry happens.
                PaymentInfo.Status.PAYMENT_NEEDS_METHOD,
                PaymentInfo.Status.PAYMENT_CANNOT_BE_USED -> {
                    listener?.showErrorMessage(getString(R.string.error_message_generic_payment_error))
                }

                else -> {
                }
            }
        }
    }
}
