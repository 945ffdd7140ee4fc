// Stand-in of Fotoapparat's camera view (see Fotoapparat.kt).
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

interface CameraRenderer

/** The preview's place in a layout: a plain view (no camera image is drawn). */
class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs), CameraRenderer
