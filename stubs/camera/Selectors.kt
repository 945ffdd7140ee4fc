// Stand-in of Fotoapparat's selector functions (see Fotoapparat.kt): each picks its value among those offered.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.LensPosition
import io.fotoapparat.parameter.Resolution

private fun <T> pick(value: T): (Iterable<T>) -> T? = { offered -> value.takeIf { it in offered } }

fun back(): (Iterable<LensPosition>) -> LensPosition? = pick(LensPosition.BACK)
fun autoFlash(): (Iterable<Flash>) -> Flash? = pick(Flash.AUTO)
fun off(): (Iterable<Flash>) -> Flash? = pick(Flash.OFF)
fun torch(): (Iterable<Flash>) -> Flash? = pick(Flash.TORCH)
fun edof(): (Iterable<FocusMode>) -> FocusMode? = pick(FocusMode.EDOF)
fun continuousFocusPicture(): (Iterable<FocusMode>) -> FocusMode? = pick(FocusMode.CONTINUOUS_FOCUS_PICTURE)
fun autoFocus(): (Iterable<FocusMode>) -> FocusMode? = pick(FocusMode.AUTO)
fun macro(): (Iterable<FocusMode>) -> FocusMode? = pick(FocusMode.MACRO)
fun fixed(): (Iterable<FocusMode>) -> FocusMode? = pick(FocusMode.FIXED)
fun highestResolution(): (Iterable<Resolution>) -> Resolution? = { it.maxByOrNull { r -> r.width * r.height } }

fun <T> firstAvailable(vararg selectors: (Iterable<T>) -> T?): (Iterable<T>) -> T? =
    { offered -> selectors.firstNotNullOfOrNull { it(offered) } }
