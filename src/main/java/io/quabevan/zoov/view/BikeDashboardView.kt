/*
 * A custom FrameLayout that shows the current speed as a number on an arched progress gauge, or
 * switches to a paused state. Setting speed or paused, whether from code or from XML attributes,
 * goes through updateViews. That method rewrites the text, shows either the paused or the
 * navigating group, recolors the gauge and animates its progress toward a new target.
 */
package io.quabevan.zoov.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import io.quabevan.zoov.R
import io.quabevan.zoov.databinding.ViewBikeDashboardBinding

@StabilityInferred(parameters = 0)
class BikeDashboardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewBikeDashboardBinding

    /**
     * Each assignment redraws the whole dashboard and starts a fresh gauge animation. The initial
     * value is stored in the field without running the setter.
     */
    var speed = Default.SPEED
        set(value) {
            field = value
            updateViews()
        }

    var paused = Default.PAUSED
        set(value) {
            field = value
            updateViews()
        }

    val pauseIcon: ImageView get() = binding.speedPause

    val pauseText: TextView get() = binding.pausedText

    init {
        // Inflation must come before the attribute reads below, because those assignments go
        // through the setters, which use binding.
        binding = ViewBikeDashboardBinding.inflate(LayoutInflater.from(context), this, true)
        // The gauge counts in thousandths of a km/h, so its full range is 30 * 1000 = 30000.
        binding.speedArchedProgressView.maxProgress = MAX_SPEED * PROGRESS_PER_KMH

        val styledAttributes =
            context.theme.obtainStyledAttributes(attrs, R.styleable.BikeDashboardView, 0, 0)
        try {
            speed = styledAttributes.getInteger(R.styleable.BikeDashboardView_speed, Default.SPEED)
            paused =
                styledAttributes.getBoolean(R.styleable.BikeDashboardView_paused, Default.PAUSED)
        } finally {
            styledAttributes.recycle()
        }
    }

    private fun updateViews() {
        binding.speedTextView.text = speed.toString()
        binding.pauseGroup.visibility = if (paused) View.VISIBLE else View.GONE
        binding.navigatingGroup.visibility = if (!paused) View.VISIBLE else View.GONE
        // When paused, the gauge fills completely. Otherwise 12 km/h gives 12 * 1000 = 12000 out
        // of 30000.
        val progress = if (paused) MAX_SPEED * PROGRESS_PER_KMH else speed * PROGRESS_PER_KMH
        animateProgress(binding.speedArchedProgressView, progress)
        val (minProgressColor, currentProgressColor) = if (paused) {
            Pair(R.color.primary_light_01, R.color.primary_light_01)
        } else {
            Pair(R.color.primary_dark_01, R.color.primary_light_02)
        }
        binding.speedArchedProgressView.minProgressColor = minProgressColor
        binding.speedArchedProgressView.currentProgressColor = currentProgressColor
        invalidate()
        requestLayout()
    }

    private fun animateProgress(view: ArchedProgressView, progress: Int) {
        // With a single target value, the animator reads its starting point from the view's
        // current progress, so the gauge sweeps from wherever it was over 300 ms.
        ObjectAnimator.ofInt(view, "progress", progress).apply {
            duration = PROGRESS_ANIMATION_DURATION
        }.start()
    }

    companion object {
        private const val PROGRESS_PER_KMH = 1000
        private const val MAX_SPEED = 30

        private const val PROGRESS_ANIMATION_DURATION = 300L

        object Default {
            const val SPEED = 0
            const val PAUSED = false
        }
    }
}
