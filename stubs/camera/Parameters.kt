// Stand-in of Fotoapparat's camera parameters and selectors (see Fotoapparat.kt).
package io.fotoapparat.parameter

enum class Flash { OFF, ON, AUTO, TORCH }
enum class FocusMode { FIXED, AUTO, MACRO, EDOF, CONTINUOUS_FOCUS_PICTURE }
enum class LensPosition { BACK, FRONT }
data class Resolution(val width: Int, val height: Int)
