/*
 * Typed getters for Bundle and Intent extras. On SDK 33 (Android 13) and later they use the
 * class-checked getter. Below that they use the deprecated untyped getter with a safe cast. Either
 * way they return null when the key is missing.
 */
package io.quabevan.zoov.core.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        this.getParcelable(key, T::class.java)
    } else {
        // The as? cast turns a value of another type into null instead of throwing
        // ClassCastException; reified T is what makes both this cast and T::class.java possible.
        @Suppress("DEPRECATION")
        this.getParcelable<Parcelable>(key) as? T
    }

inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        this.getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.getSerializable(key) as? T
    }

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        this.getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        this.getParcelableExtra<Parcelable>(key) as? T
    }

inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
    if (Build.VERSION.SDK_INT >= 33) {
        this.getSerializableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION") this.getSerializableExtra(key) as? T
    }
