/*
 * Trip history screen. An optional intent extra tells the view model whether to show prices, and
 * it is applied before the layout is set.
 */
package io.quabevan.zoov.history

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import io.quabevan.zoov.history.viewModel.TripHistoryViewModel

class HistoryActivity : AppCompatActivity() {
    private val viewModel: TripHistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDisplayPricesExtra()
        setContentView(R.layout.activity_history)
    }

    private fun applyDisplayPricesExtra() {
        // Without the extra, the view model keeps its own setting.
        if (intent.hasExtra(EXTRA_DISPLAY_PRICES)) {
            viewModel.setDisplayPrices(intent.getBooleanExtra(EXTRA_DISPLAY_PRICES, false))
        }
    }

    companion object {
        const val EXTRA_DISPLAY_PRICES = "extra_display_prices"
    }
}
