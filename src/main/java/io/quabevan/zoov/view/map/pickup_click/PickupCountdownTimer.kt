/*
 * Ticks once a second over the given duration, sending the remaining seconds to the sheet's
 * countdown text or to the booking card, then tells the fragment it finished.
 */
package io.quabevan.zoov.view.map.pickup_click

import android.os.CountDownTimer

class PickupCountdownTimer(
    millisInFuture: Long,
    private val showOnSheet: Boolean,
    private val fragment: PickupSelectionFragment
) : CountDownTimer(millisInFuture, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 2999 ms left shows as 2.
        val seconds = millisUntilFinished / 1000
        if (showOnSheet) {
            fragment.updateCountdownText(seconds)
        } else {
            fragment.binding.bookingCardview.updateTimeBooking(seconds)
        }
    }

    override fun onFinish() {
        fragment.onCountdownFinished()
    }
}
