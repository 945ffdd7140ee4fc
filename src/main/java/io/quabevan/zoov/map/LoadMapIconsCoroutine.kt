/*
 * Renders every map icon model to a bitmap and adds each one to the map style, using the model's
 * string form as the image name.
 */
package io.quabevan.zoov.map

import android.content.Context
import android.graphics.Bitmap
import io.quabevan.zoov.map.style.FifteenMapIconModelFactory
import io.quabevan.zoov.map.utils.FifteenMapIconDrawableFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMapIconsCoroutine(private val context: Context, private val builder: MapManager.Builder) {
    suspend fun load() {
        val models = FifteenMapIconModelFactory.computeEveryFifteenMapIcon()
        FifteenMapIconDrawableFactory(context).run {
            for (model in models) {
                // The bitmap is built on the caller's dispatcher. Only the style update below
                // switches to the main thread, and it does so once per icon.
                val icon: Bitmap = getBitmapFromModel(model)
                withContext(Dispatchers.Main) {
                    // Icons with equal string forms share one image name.
                    builder.style.addImage(model.toString(), icon)
                }
            }
        }
    }
}
