/*
 * A demo screen that drives a BikeDashboardView with fake data. While the screen is resumed, a
 * coroutine ticks every second, flips the paused state every ten seconds and moves the speed up
 * and down in a triangle wave.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import io.quabevan.zoov.databinding.ActivitySampleDashboardBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

@StabilityInferred(parameters = 0)
class SampleDashboardActivity : AppCompatActivity() {

    private val bindingLazy by lazy { ActivitySampleDashboardBinding.inflate(layoutInflater) }
    val binding get() = bindingLazy

    private var updateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onPause() {
        // Cancelling the job here means each onResume launches a fresh loop whose clock starts
        // again from zero.
        updateJob?.cancel()
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        updateJob = lifecycleScope.launchWhenResumed {
            var time = 0L
            while (isActive) {
                delay(UPDATE_DELAY)
                time += UPDATE_DELAY
                if (time % 10000 == 0L) {
                    binding.bikeDashboardView.paused = !binding.bikeDashboardView.paused
                }
                // Speed ramps up to MAX_SPEED and back down again, repeatedly
                val speed = (time * 2/1000 % (MAX_SPEED * 2)).toInt().let {
                    // For example, at 18000 ms the raw value is 36000 / 1000 % 70 = 36. That is
                    // above 35, so it folds to 35 - 1 = 34. At 35000 ms the value wraps back to 0.
                    if (it > MAX_SPEED) (MAX_SPEED - (it % MAX_SPEED)) else it
                }
                binding.bikeDashboardView.speed = speed
            }
        }
    }

    companion object {
        const val UPDATE_DELAY = 1000L
        const val MAX_SPEED = 35
    }
}
