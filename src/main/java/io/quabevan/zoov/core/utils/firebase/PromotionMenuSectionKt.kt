/*
 * Adds a localized title to PromotionMenuSection: device-language text, else English, else empty;
 * Java calls the function form as localizedTitleOf.
 */
@file:JvmName("PromotionMenuSectionKt")

package io.quabevan.zoov.core.utils.firebase

import java.util.Locale

val PromotionMenuSection.localizedTitle: String
    get() {
        val language = Locale.getDefault().language
        return literals?.get(language) ?: literals?.get("en") ?: ""
    }

/** Function form of localizedTitle, used by some callers. */
@JvmName("localizedTitleOf")
fun PromotionMenuSection.getLocalizedTitle(): String = localizedTitle
