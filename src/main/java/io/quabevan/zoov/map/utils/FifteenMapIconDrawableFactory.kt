/*
 * Turns a map icon model into a Bitmap by choosing up to three drawable layers (a background
 * shape, a content pictogram and an occupancy ring or square) and stacking them with
 * composeLayers. getBitmapFromModel sends each model subtype to its own draw method. When the item
 * is selected, each draw method loads a pre-colored "_selected" background and drops the occupancy
 * layer; otherwise it tints shared base shapes through getColoredDrawable. Bike and
 * available-station icons build drawable names as strings from enum values and resolve them with
 * Resources.getIdentifier, so every combination must exist as a resource in the context's package.
 * The Context is the only state, and it serves every drawable, color and identifier lookup.
 */
package io.quabevan.zoov.map.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import io.quabevan.zoov.map.R
import io.quabevan.zoov.map.model.FifteenMapIconModel

/**
 * context is public so the getColoredDrawable extension in the companion file can read it.
 */
class FifteenMapIconDrawableFactory(val context: Context) {

    /**
     * Selected gives the dark pre-colored background with no ring; unselected gives a round
     * background tinted secondary plus a full ring tinted neutral_light_05. The bike-house
     * pictogram is always the middle layer.
     */
    fun drawBikeHouseIcon(bikeHouseIcon: FifteenMapIconModel.BikeHouseIcon): Bitmap {
        val background: Drawable? = when (bikeHouseIcon.selected) {
            FifteenMapIconModel.Selected.TRUE -> {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_map_background_round_secondary_dark_selected
                )
            }
            FifteenMapIconModel.Selected.FALSE -> {
                getColoredDrawable(
                    R.drawable.ic_map_background_round,
                    R.color.secondary
                )
            }
        }
        // The ring is built on every call and then discarded when the icon is selected.
        val coloredOccupancy = getColoredDrawable(
            R.drawable.circle_occupancy_rate_100,
            R.color.neutral_light_05
        )
        val icon = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_map_content_bike_house
        )
        val occupancy: Drawable? = if (bikeHouseIcon.selected == FifteenMapIconModel.Selected.FALSE) {
            coloredOccupancy
        } else {
            null
        }

        return composeLayers(background, icon, occupancy)
    }

    /**
     * Only the four tripStatus/selected pairs below set layers; for any other pair, background and
     * occupancy stay null and only the pictogram is drawn.
     */
    fun drawBikeIcon(bikeIcon: FifteenMapIconModel.BikeIcon): Bitmap {
        var background: Drawable? = null
        var occupancy: Drawable? = null

        when {
            // In trip and unselected gives a light background with a primary ring, and inactive
            // and unselected below swaps those two colors.
            bikeIcon.tripStatus == FifteenMapIconModel.TripStatus.IN_TRIP && bikeIcon.selected == FifteenMapIconModel.Selected.FALSE -> {
                background = getColoredDrawable(
                    R.drawable.ic_map_background_round,
                    R.color.neutral_light_05
                )
                occupancy = getColoredDrawable(
                    R.drawable.circle_occupancy_rate_100,
                    R.color.primary
                )
            }
            bikeIcon.tripStatus == FifteenMapIconModel.TripStatus.INACTIVE && bikeIcon.selected == FifteenMapIconModel.Selected.FALSE -> {
                background = getColoredDrawable(
                    R.drawable.ic_map_background_round,
                    R.color.primary
                )
                occupancy = getColoredDrawable(
                    R.drawable.circle_occupancy_rate_100,
                    R.color.neutral_light_05
                )
            }
            // Selected backgrounds come pre-colored and untinted, and no ring is added.
            bikeIcon.tripStatus == FifteenMapIconModel.TripStatus.IN_TRIP && bikeIcon.selected == FifteenMapIconModel.Selected.TRUE -> {
                background = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_map_background_round_light_selected
                )
            }
            bikeIcon.tripStatus == FifteenMapIconModel.TripStatus.INACTIVE && bikeIcon.selected == FifteenMapIconModel.Selected.TRUE -> {
                background = AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_map_background_round_primary_selected
                )
            }
        }
        // The name is the battery prefix plus a shade suffix, e.g. BATTERY_50 with IN_TRIP gives
        // "ic_map_content_bike_elec_50_dark", and MECHANICAL with any other status gives
        // "ic_map_content_bike_meca_light".
        val iconContentName: String = when (bikeIcon.battery) {
            FifteenMapIconModel.BikeBattery.MECHANICAL -> "ic_map_content_bike_meca_"
            FifteenMapIconModel.BikeBattery.BATTERY_0 -> "ic_map_content_bike_elec_0_"
            FifteenMapIconModel.BikeBattery.BATTERY_25 -> "ic_map_content_bike_elec_25_"
            FifteenMapIconModel.BikeBattery.BATTERY_50 -> "ic_map_content_bike_elec_50_"
            FifteenMapIconModel.BikeBattery.BATTERY_75 -> "ic_map_content_bike_elec_75_"
            FifteenMapIconModel.BikeBattery.BATTERY_100 -> "ic_map_content_bike_elec_100_"
        } + if (bikeIcon.tripStatus == FifteenMapIconModel.TripStatus.IN_TRIP) {
            "dark"
        } else {
            "light"
        }
        // getIdentifier returns 0 when no drawable with that name exists in the package.
        val iconContent = context.resources.getIdentifier(
            iconContentName,
            "drawable",
            context.packageName
        )
        val icon = AppCompatResources.getDrawable(
            context,
            iconContent
        )

        return composeLayers(background, icon, occupancy)
    }

    /**
     * Same layering as the bike house, but unselected uses secondary_light_01 and selected uses
     * the secondary light pre-colored background.
     */
    fun drawBikeLockerIcon(bikeLockerIcon: FifteenMapIconModel.BikeLockerIcon): Bitmap {
        val background: Drawable? = when (bikeLockerIcon.selected) {
            FifteenMapIconModel.Selected.TRUE -> {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_map_background_round_secondary_light_selected
                )
            }

            FifteenMapIconModel.Selected.FALSE -> {
                getColoredDrawable(
                    R.drawable.ic_map_background_round,
                    R.color.secondary_light_01
                )
            }
        }
        val coloredOccupancy = getColoredDrawable(
            R.drawable.circle_occupancy_rate_100,
            R.color.neutral_light_05
        )
        val icon = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_map_content_bike_locker
        )
        val occupancy: Drawable? = if (bikeLockerIcon.selected == FifteenMapIconModel.Selected.FALSE) {
            coloredOccupancy
        } else {
            null
        }

        return composeLayers(background, icon, occupancy)
    }

    /**
     * Same layering with a neutral_dark_03 background and the forbidden pictogram.
     */
    fun drawDisabledStationIcon(disabledStationIcon: FifteenMapIconModel.DisabledStationIcon): Bitmap {
        val background: Drawable? = when (disabledStationIcon.selected) {
            FifteenMapIconModel.Selected.TRUE -> {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_map_background_round_gray_selected
                )
            }

            FifteenMapIconModel.Selected.FALSE -> {
                getColoredDrawable(
                    R.drawable.ic_map_background_round,
                    R.color.neutral_dark_03
                )
            }
        }
        val coloredOccupancy = getColoredDrawable(
            R.drawable.circle_occupancy_rate_100,
            R.color.neutral_light_05
        )
        val icon = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_map_content_forbidden
        )
        val occupancy: Drawable? = if (disabledStationIcon.selected == FifteenMapIconModel.Selected.FALSE) {
            coloredOccupancy
        } else {
            null
        }

        return composeLayers(background, icon, occupancy)
    }

    /**
     * Unselected maintenance icons use a light background with a primary ring, the reverse of the
     * other station-type icons' neutral ring.
     */
    fun drawMaintenanceStationIcon(maintenanceStationIcon: FifteenMapIconModel.MaintenanceStationIcon): Bitmap {
        val background: Drawable? = when (maintenanceStationIcon.selected) {
            FifteenMapIconModel.Selected.TRUE -> {
                AppCompatResources.getDrawable(
                    context,
                    R.drawable.ic_map_background_round_light_selected
                )
            }

            FifteenMapIconModel.Selected.FALSE -> {
                getColoredDrawable(
                    R.drawable.ic_map_background_round,
                    R.color.neutral_light_05
                )
            }
        }
        val coloredOccupancy = getColoredDrawable(
            R.drawable.circle_occupancy_rate_100,
            R.color.primary
        )
        val icon = AppCompatResources.getDrawable(
            context,
            R.drawable.ic_map_content_maintenance
        )
        val occupancy: Drawable? = if (maintenanceStationIcon.selected == FifteenMapIconModel.Selected.FALSE) {
            coloredOccupancy
        } else {
            null
        }

        return composeLayers(background, icon, occupancy)
    }

    /**
     * This icon has no content layer: the shape (square for VIRTUAL, round otherwise) and the
     * occupancy graphic carry all the information.
     */
    fun drawAvailableStationIcon(availableStationIcon: FifteenMapIconModel.AvailableStationIcon): Bitmap {
        // Example: VIRTUAL, selected, INACTIVE gives "ic_map_background_square_primary_selected".
        // Unselected gives the bare "ic_map_background_round" or "ic_map_background_square", and
        // selected with any other trip status also gets the empty suffix.
        val backgroundName = "" +
                if (availableStationIcon.stationType == FifteenMapIconModel.StationType.VIRTUAL) {
                    "ic_map_background_square"
                } else {
                    "ic_map_background_round"
                } +
                if (availableStationIcon.selected == FifteenMapIconModel.Selected.TRUE &&
                    availableStationIcon.tripStatus == FifteenMapIconModel.TripStatus.IN_TRIP
                ) {
                    "_light_selected"
                } else if (availableStationIcon.selected == FifteenMapIconModel.Selected.TRUE &&
                    availableStationIcon.tripStatus == FifteenMapIconModel.TripStatus.INACTIVE
                ) {
                    "_primary_selected"
                } else {
                    ""
                }
        val backgroundId = context.resources.getIdentifier(
            backgroundName,
            "drawable",
            context.packageName
        )
        // Selected names already carry their colors, so they load untinted. Unselected shapes are
        // tinted neutral_light_05 in trip and primary otherwise.
        val background: Drawable? = if (availableStationIcon.selected == FifteenMapIconModel.Selected.TRUE) {
            ContextCompat.getDrawable(context, backgroundId)
        } else if (availableStationIcon.tripStatus == FifteenMapIconModel.TripStatus.IN_TRIP) {
            getColoredDrawable(
                backgroundId,
                R.color.neutral_light_05
            )
        } else {
            getColoredDrawable(
                backgroundId,
                R.color.primary
            )
        }

        // Example: a non-virtual station at RATE_40 gives "circle_occupancy_rate_40"; a virtual
        // one gives "square_occupancy_rate_40".
        val occupancyName = "" +
                if (availableStationIcon.stationType == FifteenMapIconModel.StationType.VIRTUAL) {
                    "square"
                } else {
                    "circle"
                } +
                when (availableStationIcon.occupancy) {
                    FifteenMapIconModel.Occupancy.RATE_0 -> "_occupancy_rate_0"
                    FifteenMapIconModel.Occupancy.RATE_10 -> "_occupancy_rate_10"
                    FifteenMapIconModel.Occupancy.RATE_20 -> "_occupancy_rate_20"
                    FifteenMapIconModel.Occupancy.RATE_30 -> "_occupancy_rate_30"
                    FifteenMapIconModel.Occupancy.RATE_40 -> "_occupancy_rate_40"
                    FifteenMapIconModel.Occupancy.RATE_50 -> "_occupancy_rate_50"
                    FifteenMapIconModel.Occupancy.RATE_60 -> "_occupancy_rate_60"
                    FifteenMapIconModel.Occupancy.RATE_70 -> "_occupancy_rate_70"
                    FifteenMapIconModel.Occupancy.RATE_80 -> "_occupancy_rate_80"
                    FifteenMapIconModel.Occupancy.RATE_90 -> "_occupancy_rate_90"
                    FifteenMapIconModel.Occupancy.RATE_100 -> "_occupancy_rate_100"
                }
        val occupancyId = context.resources.getIdentifier(
            occupancyName,
            "drawable",
            context.packageName
        )
        // A missing occupancy drawable (id 0) leaves the layer out instead of failing, and the
        // icon is still drawn. The ring color is the opposite of the background tint.
        val occupancy: Drawable? = if (occupancyId != 0) {
            if (availableStationIcon.tripStatus == FifteenMapIconModel.TripStatus.IN_TRIP) {
                getColoredDrawable(occupancyId, R.color.primary)
            } else {
                getColoredDrawable(occupancyId, R.color.neutral_light_05)
            }
        } else {
            null
        }

        // null content is filtered out by composeLayers, leaving background and occupancy only.
        return composeLayers(background, null, occupancy)
    }

    /**
     * Stacks the non-null layers (background, content, occupancy) into a single bitmap.
     */
    fun composeLayers(background: Drawable?, content: Drawable?, occupancy: Drawable?): Bitmap {
        // LayerDrawable draws the first item at the bottom, so the background sits under the
        // content, with occupancy on top.
        val layers = listOfNotNull(background, content, occupancy)
        // toBitmap defaults to the LayerDrawable's intrinsic size, which is the largest intrinsic
        // size among its layers.
        return LayerDrawable(layers.toTypedArray()).toBitmap()
    }

    fun getBitmapFromModel(fifteenMapIconModel: FifteenMapIconModel): Bitmap {
        // The when has no else, so the compiler requires these six branches to cover every
        // FifteenMapIconModel subtype; a new subtype must get a draw method here.
        val bitmap = when (fifteenMapIconModel) {
            is FifteenMapIconModel.BikeIcon -> {
                drawBikeIcon(fifteenMapIconModel)
            }
            is FifteenMapIconModel.AvailableStationIcon -> {
                drawAvailableStationIcon(fifteenMapIconModel)
            }
            is FifteenMapIconModel.MaintenanceStationIcon -> {
                drawMaintenanceStationIcon(fifteenMapIconModel)
            }
            is FifteenMapIconModel.DisabledStationIcon -> {
                drawDisabledStationIcon(fifteenMapIconModel)
            }
            is FifteenMapIconModel.BikeLockerIcon -> {
                drawBikeLockerIcon(fifteenMapIconModel)
            }
            is FifteenMapIconModel.BikeHouseIcon -> {
                drawBikeHouseIcon(fifteenMapIconModel)
            }
        }
        return bitmap
    }

}
