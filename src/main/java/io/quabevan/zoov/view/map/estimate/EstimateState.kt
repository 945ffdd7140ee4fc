/*
 * Models each screen state of the trip estimate and booking flow as a sealed hierarchy. Classes
 * carry an estimate result, a booking outcome or an error, and the singleton objects mark loading
 * and bike scanning.
 */
package io.quabevan.zoov.view.map.estimate

import io.quabevan.zoov.api.trip.model.response.BookResponse
import io.quabevan.zoov.api.trip.model.response.EstimateResponse
import io.quabevan.zoov.network.model.recovery.PaymentInfo
import io.quabevan.zoov.network.model.trip.Estimate

sealed class EstimateState {
    class Estimation(
            val estimateValue: EstimateResponse?,
            val centerCamera: Boolean,
    ) : EstimateState()
    class BookSuccess(val book: BookResponse) : EstimateState()
    class Error(val error: Throwable, val extra: EstimateResponse? = null) : EstimateState()
    class ErrorMessage(val message: String) : EstimateState()
    /**
     * handled starts false and is a var, so it can be set after the state has been emitted.
     * BookNeedPaymentAuth carries the same flag.
     */
    class BookError(val error: Throwable, var handled: Boolean = false) : EstimateState()
    class BookNeedPaymentAuth(
        val info: PaymentInfo,
        val estimate: Estimate,
        var handled: Boolean = false,
    ) : EstimateState()
    object LoadingEstimate : EstimateState()
    object LoadingBook : EstimateState()
    object ScanBike : EstimateState()
}
