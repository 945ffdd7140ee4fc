/*
 * Draws a circular progress gauge whose track spans maxAngle degrees and leaves a gap of the
 * remaining degrees centred at the bottom. Each public property setter stores its value and calls
 * redraw, so any change schedules a new draw and layout pass. The two attribute constructors read
 * XML attributes through these same setters. On each draw the back track is stroked over the full
 * maxAngle. The progress arc is then stroked from the same start angle, using a sweep gradient
 * rotated to follow the progress end. Arc bounds depend on view size and trackWidth, so they are
 * rebuilt in onSizeChanged and whenever trackWidth changes.
 */
package io.quabevan.zoov.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.quabevan.zoov.R
import kotlin.math.min

class ArchedProgressView : View {

    /**
     * Sweep of the whole track in degrees; the gap at the bottom is 360 minus this value.
     */
    var maxAngle: Float = Default.MAX_ANGLE
        set(value) {
            field = value
            redraw()
        }

    /**
     * Colour resource id resolved with ContextCompat.getColor each time the progress shader is
     * built; it is the gradient's first colour.
     */
    @DrawableRes
    var minProgressColor: Int = Default.MIN_PROGRESS_COLOR
        set(value) {
            field = value
            redraw()
        }

    /**
     * Colour resource id for the gradient's second colour, at gradient position 1.
     */
    @DrawableRes
    var currentProgressColor: Int = Default.CURRENT_PROGRESS_COLOR
        set(value) {
            field = value
            redraw()
        }

    @DrawableRes
    var backTrackColor: Int = Default.BACK_TRACK_COLOR
        set(value) {
            field = value
            redraw()
        }

    /**
     * Progress value that maps to the full maxAngle sweep; a progress already stored is not
     * clamped again when this changes.
     */
    var maxProgress: Int = Default.MAX_PROGRESS
        set(value) {
            field = value
            redraw()
        }

    /**
     * Stroke width in pixels; the arc bounds are inset by half of it, so they are rebuilt before
     * redrawing.
     */
    var trackWidth: Float = Default.TRACK_WIDTH
        set(value) {
            field = value
            updateArcBounds()
            redraw()
        }

    /**
     * Chooses a round or butt cap for the progress arc only; the back track keeps the paint's
     * default cap.
     */
    var progressTrackRounded = Default.PROGRESS_TRACK_ROUNDED
        set(value) {
            field = value
            redraw()
        }
    var progress: Int = Default.PROGRESS
        set(value) {
            // Clamped against the maxProgress in force at assignment, e.g. 150 with maxProgress
            // 100 becomes 100, and -5 becomes 0.
            field = value.coerceIn(0, maxProgress)
            redraw()
        }

    /*
     * Paints
     */
    private val backTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    /*
     * Arcs bounds
     */
    private val arcBounds = RectF()

    /*
     * Constructors
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    /**
     * Side of the largest square that fits the view; the arc is drawn in that square, anchored at
     * the top-left corner.
     */
    private val diameter
        get() = min(width, height).toFloat()

    private val progressAngle
        get(): Float = angleForProgress(progress)

    /**
     * Scales progress linearly onto maxAngle: with maxAngle 270 and maxProgress 100, progress 50
     * gives 270 / 100 * 50 = 135 degrees.
     */
    private fun angleForProgress(progress: Int): Float {
        return (maxAngle) / maxProgress * progress
    }

    /**
     * Built anew on each access and centred on the middle of the measured view; it is also
     * installed on progressPaint as a side effect.
     */
    private val progressShader: SweepGradient
        get() {
            val shader = SweepGradient(
                measuredWidth / 2f,
                measuredHeight / 2f,
                intArrayOf(
                    ContextCompat.getColor(context, minProgressColor),
                    ContextCompat.getColor(context, currentProgressColor)
                ),
                floatArrayOf(0f, 1f)
            )
            // Rotation that puts the gradient's start, where its colours wrap, half the dead angle
            // past the progress end; with the defaults and progress 50 this is 135 + 135 + 45 =
            // 315 degrees.
            val startShiftValue = startAngle + progressAngle + deadAngle / 2
            val matrix = Matrix()
            matrix.preRotate(startShiftValue, measuredWidth / 2f, measuredHeight / 2f)
            shader.setLocalMatrix(matrix)
            return shader.also {
                progressPaint.shader = it
            }
        }

    /**
     * Canvas angles grow clockwise from the positive x axis, so 90 points down, and adding half
     * the dead angle centres the gap at the bottom: with the defaults the start is 45 + 90 = 135,
     * and the 270 degree sweep ends at 405, which is 45.
     */
    private val startAngle: Float
        get() = deadAngle / 2 + 90f

    private val deadAngle: Float
        get() = DEGREES_IN_CIRCLE - maxAngle

    /**
     * Strokes are centred on the path, so insetting by half the stroke keeps the whole track
     * inside the square; a 300 by 400 view with trackWidth 50 gets bounds 25, 25, 275, 275.
     */
    private fun updateArcBounds() {
        val halfWidth = trackWidth / 2f

        arcBounds.set(
            halfWidth,
            halfWidth,
            diameter - halfWidth,
            diameter - halfWidth
        )
    }

    /**
     * useCenter is false, so only the arc stroke is drawn, with no wedge lines back to the centre.
     */
    private fun drawArcSegment(canvas: Canvas, angle: Float, paint: Paint) {
        canvas.drawArc(arcBounds, startAngle, angle, false, paint)
    }


    private fun drawBackTrack(canvas: Canvas) {
        backTrackPaint.apply {
            color = ContextCompat.getColor(context, backTrackColor)
            strokeWidth = trackWidth
        }.also {
            // The back track sweeps maxAngle from the same start, leaving the dead angle empty.
            drawArcSegment(canvas, maxAngle, it)
        }
    }


    private fun drawProgress(canvas: Canvas) {
        progressPaint.apply {
            // A round cap adds half the stroke width beyond each end of the sweep.
            strokeCap = if (progressTrackRounded) Paint.Cap.ROUND else Paint.Cap.BUTT
            strokeWidth = trackWidth
            shader = progressShader
        }.also {
            drawArcSegment(canvas, progressAngle, it)
        }
    }

    /**
     * Each assignment goes through its property setter, so clamping and redraw apply just as when
     * the value is set in code.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ArchedProgressView,
            0,
            0
        ).apply {
            try {
                // maxProgress is read first, so the XML progress is clamped against it.
                maxProgress = getInteger(
                    R.styleable.ArchedProgressView_av_maxProgress,
                    Default.MAX_PROGRESS
                )
                progress = getInteger(
                    R.styleable.ArchedProgressView_av_progress,
                    Default.PROGRESS
                )
                // The setter rebuilds the arc bounds here while the view has no size yet;
                // onSizeChanged recomputes them once it does.
                trackWidth = getFloat(
                    R.styleable.ArchedProgressView_av_trackWidth,
                    Default.TRACK_WIDTH
                )
                maxAngle = getFloat(
                    R.styleable.ArchedProgressView_av_maxAngle,
                    Default.MAX_ANGLE
                )
                progressTrackRounded = getBoolean(
                    R.styleable.ArchedProgressView_av_progressTrackRounded,
                    Default.PROGRESS_TRACK_ROUNDED
                )
                // getResourceId falls back to the default colour resource when the attribute is
                // absent.
                minProgressColor = getResourceId(
                    R.styleable.ArchedProgressView_av_minProgressColor,
                    Default.MIN_PROGRESS_COLOR
                )
                currentProgressColor = getResourceId(
                    R.styleable.ArchedProgressView_av_currentProgressColor,
                    Default.CURRENT_PROGRESS_COLOR
                )
                backTrackColor = getResourceId(
                    R.styleable.ArchedProgressView_av_backTrackColor,
                    Default.BACK_TRACK_COLOR
                )
            } finally {
                // Recycling in finally releases the TypedArray even if one of the reads throws.
                recycle()
            }
        }
    }

    /**
     * invalidate schedules onDraw, and requestLayout also asks for a new measure and layout pass.
     */
    private fun redraw() {
        invalidate()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        // The back track is drawn first so that the progress arc paints over it.
        drawBackTrack(canvas)
        drawProgress(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        updateArcBounds()
    }

    companion object {
        private const val DEGREES_IN_CIRCLE = 360f

        object Default {
            /**
             * Gives 270 degrees, leaving a 90 degree gap.
             */
            const val MAX_ANGLE = DEGREES_IN_CIRCLE * 0.75f
            const val MAX_PROGRESS = 100
            const val PROGRESS = 0
            const val BACK_TRACK_COLOR = R.color.black
            const val MIN_PROGRESS_COLOR = R.color.white
            const val CURRENT_PROGRESS_COLOR = R.color.primary
            const val PROGRESS_TRACK_ROUNDED = true
            const val TRACK_WIDTH = 50f
        }
    }
}
