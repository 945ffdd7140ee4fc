/*
 * Shows a booking countdown as minutes and seconds in a card layout inflated into this frame.
 */
package io.quabevan.zoov.view_widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.quabevan.zoov.databinding.LayoutBookingCardviewBinding

class BookingCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutBookingCardviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Splits a second count into MM:SS, e.g. 125 gives 5 seconds and (125 - 5) / 60 = 2 minutes,
     * shown as 02:05; minutes do not wrap at 60.
     */
    fun updateTimeBooking(secondRemaining: Long) {
        val seconds = secondRemaining % 60
        val minutes = (secondRemaining - seconds) / 60
        binding.tvTimeBooking.text = String.format("%02d:%02d", minutes, seconds)
    }
}
