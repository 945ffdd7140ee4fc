/*
 * Lets a navigation argument carry a Parcelable of the given class, nullable allowed. Bundle
 * values are stored and read as Parcelables, while string values are parsed as JSON with Gson.
 */
package io.quabevan.zoov.core.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavType
import com.google.gson.Gson

class ParcelableParamType<T : Parcelable>(private val clazz: Class<T>) : NavType<T>(
    isNullableAllowed = true,
) {
    override fun get(bundle: Bundle, key: String): T? {
        // The class-typed getter only exists from API 33; older versions use the deprecated
        // untyped one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
    }

    override fun parseValue(value: String): T = Gson().fromJson(value, clazz)

    override fun put(bundle: Bundle, key: String, value: T) {
        bundle.putParcelable(key, value)
    }
}
