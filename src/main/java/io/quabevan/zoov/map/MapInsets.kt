package io.quabevan.zoov.map

/**
 * Top and bottom camera insets that replace extraPadding vertically when framing map points.
 */
data class MapInsets(val top: Int, val bottom: Int)
