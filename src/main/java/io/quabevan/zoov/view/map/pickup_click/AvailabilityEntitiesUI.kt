/*
 * Holds one availability row: a drawable id, a count and a string id.
 */
package io.quabevan.zoov.view.map.pickup_click

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AvailabilityEntitiesUI (
    @DrawableRes val icon: Int,
    val number: Int,
    @StringRes val name: Int
        )
