// Stand-in of the Mapbox Maps SDK for local runs and tests (the SDK is not served here): only the members the app calls, doing plain work.
package com.mapbox.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A plain view with a solid background; no tiles are drawn. A tap tells the map click listeners
 * the coordinate under it, a long press the long click listeners.
 */
class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val map = MapboxMap(this)
    internal val plugins = HashMap<String, Any>()
    private var downTime = 0L

    init {
        setBackgroundColor(BACKGROUND)
        isClickable = true
    }

    val mapboxMap: MapboxMap
        @JvmName("mapboxMap") get() = map

    fun getMapboxMap(): MapboxMap = map

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> plugin(name: String, create: () -> T): T = plugins.getOrPut(name, create) as T

    fun onStart() {}
    fun onStop() {}
    fun onLowMemory() {}
    fun onDestroy() {
        plugins.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downTime = event.eventTime
            MotionEvent.ACTION_UP -> {
                val point = map.coordinateForPixel(ScreenCoordinate(event.x.toDouble(), event.y.toDouble()))
                if (event.eventTime - downTime >= LONG_PRESS_MS) {
                    map.mapLongClickListeners.any { it.onMapLongClick(point) }
                } else {
                    map.mapClickListeners.any { it.onMapClick(point) }
                }
            }
        }
        super.onTouchEvent(event)
        return true
    }

    private companion object {
        val BACKGROUND = Color.rgb(0xE6, 0xEB, 0xE0)
        const val LONG_PRESS_MS = 500L
    }
}
