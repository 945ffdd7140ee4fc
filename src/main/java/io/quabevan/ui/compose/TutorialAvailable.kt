/*
 * Tutorial and error screens are described here as fixed data. Each subclass of the sealed
 * TutorialAvailable passes its own animation or illustration, title, text, body rows, buttons and
 * close icon up to the base constructor. From its caller it takes only the handlers to run on
 * clicks or checkbox changes, plus a remaining-time string in one case. Caller lambdas either go
 * straight into the base callback fields or are wrapped in a TutorialButton together with a label
 * resource. Code holding a TutorialAvailable can read the base properties the same way for every
 * screen, and a when over the sealed type can still tell the screens apart.
 */
package io.quabevan.ui.compose

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import io.ui_components.R

/**
 * Only title has no default, so every screen must name a string resource for it. All other fields
 * default to null, except closeIcon, which falls back to the back-arrow drawable. Every subclass
 * below sets exactly one of illustration or lottie, though the base does not check this. Because
 * the subclasses are data classes, equals, hashCode and copy cover only their own constructor
 * parameters (the handlers, and the time string in BtwinPause), never the resource fields set
 * here.
 */
sealed class TutorialAvailable(
    @DrawableRes val illustration: Int? = null,
    @RawRes val lottie: Int? = null,
    @StringRes val title: Int,
    @StringRes val content: Int? = null,
    val primaryTutorialBody: TutorialBody? = null,
    val secondaryTutorialBody: TutorialBody? = null,
    val primaryButton: TutorialButton? = null,
    val secondaryButton: TutorialButton? = null,
    val tertiaryButton: TutorialButton? = null,
    @DrawableRes val closeIcon: Int = R.drawable.ic_arrow_back_appbar,
    val onCloseButtonClick: (() -> Unit)? = null,
    val onCheckboxChecked: ((Boolean) -> Unit)? = null,
    val onHelpButtonClick: (() -> Unit)? = null,
    val extraText: String? = null,
    val tutorialPageIndicator: TutorialPageIndicator? = null,
) {
    /**
     * This is the first of a pair of steps: it passes 1 and 2 to TutorialPageIndicator, while
     * StackedFOSBikeAloneStep2 passes 2 and 2. Its body row pairs the stack icon with two subtitle
     * strings. The primary button wraps primaryButtonOnClick under the next label, so nothing here
     * moves to the second step; only the caller's handler runs.
     */
    data class StackedFOSBikeAloneStep1(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_fos_bike_alone_step1,
        title = R.string.tutorial_previous_bike_disconnected,
        primaryButton = TutorialButton(
            R.string.tutorial_end_cta_next,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_stack,
            R.string.tutorial_previous_bike_disconnected_subtitle_1,
            R.string.tutorial_previous_bike_disconnected_subtitle_2
        ),
        tutorialPageIndicator = TutorialPageIndicator(1, 2)
    )

    /**
     * The second step keeps the same close and help wiring as the first step, but it has no body
     * rows, and its button uses the ok label instead of next.
     */
    data class StackedFOSBikeAloneStep2(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_fos_bike_alone_step2,
        title = R.string.tutorial_previous_bike_connection_possible,
        primaryButton = TutorialButton(
            R.string.tutorial_end_cta_ok,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick,
        tutorialPageIndicator = TutorialPageIndicator(2, 2)
    )

    /**
     * Uses a static illustration rather than an animation, and wires no help handler, so
     * onHelpButtonClick stays null; closing and the single button are the only actions.
     */
    data class InOrderRedirectionMaintenance(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
    ) : TutorialAvailable(
        illustration = R.drawable.illu_wrong_destination,
        title = R.string.error_normal_stack_report_title,
        content = R.string.error_normal_stack_report_subtitle,
        primaryButton = TutorialButton(
            R.string.error_normal_stack_deposit_cta,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
    )

    /**
     * The only screen here with both a primary and a secondary button. It also takes no close
     * handler, so onCloseButtonClick stays null even though closeIcon still holds the default back
     * arrow.
     */
    data class MaintenanceBikeRedirectionInOrder(
        val primaryButtonOnClick: () -> Unit,
        val secondaryButtonOnClick: () -> Unit,
    ) : TutorialAvailable(
        illustration = R.drawable.tutorial_error_maintenance,
        title = R.string.error_maintenance_stack_title,
        content = R.string.error_maintenance_stack_subtitle,
        primaryButton = TutorialButton(
            R.string.error_maintenance_stack_report_cta,
            primaryButtonOnClick
        ),
        secondaryButton = TutorialButton(
            R.string.error_maintenance_stack_deposit_cta,
            secondaryButtonOnClick
        )
    )

    /**
     * StationVirtual, StationVirtualMaintenance and FreeFloating differ only in animation, title
     * and first body row. All three repeat the lock body row and the button label inline, so
     * changing one of those resource IDs here leaves the other two unchanged.
     */
    data class StationVirtual(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_virtual_station,
        title = R.string.tutorial_end_virtual_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_virtual,
            R.string.tutorial_end_virtual_subtitle
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        primaryButton = TutorialButton(
            R.string.tutorial_end_freefloating_cta,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * This is the maintenance variant of StationVirtual: it swaps the animation, title and first
     * row for maintenance resources and keeps the lock row, button label and handler wiring
     * unchanged.
     */
    data class StationVirtualMaintenance(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_virtual_station_maintenance,
        title = R.string.tutorial_end_virtual_maintenance_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_maintenance,
            R.string.tutorial_end_virtual_maintenance_subtitle
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        primaryButton = TutorialButton(
            R.string.tutorial_end_freefloating_cta,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * Has the same shape as StationVirtual, with free-floating animation, title and icon. Its
     * button label resource is the one the two virtual-station screens also use.
     */
    data class FreeFloating(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_freefloating,
        title = R.string.tutorial_end_freefloating_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.icon_freefloating,
            R.string.tutorial_end_freefloating_subtitle
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        primaryButton = TutorialButton(
            R.string.tutorial_end_freefloating_cta,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * One of two screens that pass a checkbox handler up: onCheckbox receives the Boolean state
     * and is stored unchanged as onCheckboxChecked. It also replaces the default back arrow with
     * the close icon.
     */
    data class StackOut(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onCheckbox: (Boolean) -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_unstacking,
        title = R.string.tutorial_pickup_stack_unstack_par1,
        content = R.string.tutorial_pickup_stack_unstack_par2,
        primaryButton = TutorialButton(
            R.string.tutorial_end_cta_ok,
            primaryButtonOnClick
        ),
        closeIcon = R.drawable.ic_close_24dp,
        onCloseButtonClick = onCloseClick,
        onCheckboxChecked = onCheckbox,
        onHelpButtonClick = onHelpClick
    )

    /**
     * Shares its animation, title, content and button label with StackOut. It has no close or
     * checkbox handler and keeps the default close icon, so only the button and the help handler
     * are wired.
     */
    data class StackOutSoftUnlock(
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_unstacking,
        title = R.string.tutorial_pickup_stack_unstack_par1,
        content = R.string.tutorial_pickup_stack_unstack_par2,
        primaryButton = TutorialButton(
            R.string.tutorial_end_cta_ok,
            primaryButtonOnClick
        ),
        onHelpButtonClick = onHelpClick
    )

    /**
     * Reuses the virtual-maintenance animation with a soft-unlock title and two soft-unlock
     * subtitles. Like StackOutSoftUnlock, it sets no close handler, so onCloseButtonClick stays
     * null.
     */
    data class StationVirtualMaintenanceSoftUnlock(
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_virtual_station_maintenance,
        title = R.string.tutorial_softunlock_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_maintenance,
            R.string.tutorial_softunlock_virtual_subtitle_1,
            R.string.tutorial_softunlock_virtual_subtitle_2
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        primaryButton = TutorialButton(
            R.string.tutorial_end_freefloating_cta,
            primaryButtonOnClick
        ),
        onHelpButtonClick = onHelpClick
    )

    /**
     * Builds two body rows, first the stack icon with two station subtitles and then the shared
     * lock row, and wires the close and help handlers to the base.
     */
    data class StackIn(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_stacking,
        title = R.string.tutorial_end_station_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_stack,
            R.string.tutorial_end_station_subtitle1,
            R.string.tutorial_end_station_subtitle2
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * This is the docking counterpart of StackIn, with the dock animation, title and icon and the
     * same lock row. It adds an ok button that wraps primaryButtonOnClick.
     */
    data class DockIn(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_docking,
        title = R.string.tutorial_end_dock_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_dock,
            R.string.tutorial_end_dock_subtitle1,
            R.string.tutorial_end_dock_subtitle2
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        primaryButton = TutorialButton(R.string.tutorial_end_cta_ok, primaryButtonOnClick),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * StackedBikeLowBattery and StackedBikeOutOfOrder pass the same illustration, content, button
     * label and handler wiring. Only the title resource differs, so their base fields match apart
     * from title.
     */
    data class StackedBikeLowBattery(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        illustration = R.drawable.tutorial_error_maintenance,
        title = R.string.error_start_soft_unlock_low_battery_title,
        content = R.string.error_start_soft_unlock_subtitle,
        primaryButton = TutorialButton(R.string.error_start_soft_unlock_cta_positive, primaryButtonOnClick),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * Differs from StackedBikeLowBattery only in its title resource; the illustration, content,
     * button label and callbacks are identical.
     */
    data class StackedBikeOutOfOrder(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        illustration = R.drawable.tutorial_error_maintenance,
        title = R.string.error_start_soft_unlock_title,
        content = R.string.error_start_soft_unlock_subtitle,
        primaryButton = TutorialButton(R.string.error_start_soft_unlock_cta_positive, primaryButtonOnClick),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * This is the maintenance version of StackIn: maintenance animation, title, icon and
     * subtitles, plus the shared lock row. It takes only close and help handlers, so no button is
     * set.
     */
    data class StackInMaintenance(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_stacking_maintenance,
        title = R.string.tutorial_end_station_maintenance_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_maintenance,
            R.string.tutorial_end_station_maintenance_subtitle1,
            R.string.tutorial_end_station_maintenance_subtitle2
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * Takes only a help handler, so every other callback and button stays null and the default
     * close icon is kept. Its first row combines the stack icon with a maintenance subtitle and a
     * third station subtitle, whereas StackInMaintenance uses the maintenance icon.
     */
    data class StackInMaintenanceSoftUnlock(
        val onHelpClick: () -> Unit,
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_stacking_maintenance,
        title = R.string.tutorial_softunlock_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_stack,
            R.string.tutorial_end_station_maintenance_subtitle1,
            R.string.tutorial_end_station_subtitle_3
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        onHelpButtonClick = onHelpClick
    )

    /**
     * Keeps DockIn's two body rows and swaps in the maintenance animation and title. There is no
     * button handler, so only close and help are wired.
     */
    data class DockInMaintenance(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_docking_maintenance,
        title = R.string.tutorial_end_dock_maintenance_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_dock,
            R.string.tutorial_end_dock_subtitle1,
            R.string.tutorial_end_dock_subtitle2
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title,
            R.string.tutorial_end_lock_subtitle
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * Shows title and content text with no body rows, an ok button and the close icon in place of
     * the back arrow. No help handler is passed, so onHelpButtonClick stays null.
     */
    data class BtwinScan(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_btwin_scan,
        title = R.string.tutorial_unlock_title_mechanical,
        content = R.string.tutorial_unlock_subtitle_mechanical,
        primaryButton = TutorialButton(R.string.tutorial_end_cta_ok, primaryButtonOnClick),
        closeIcon = R.drawable.ic_close_24dp,
        onCloseButtonClick = onCloseClick
    )

    /**
     * Shares its title resource with StationVirtual but uses the mecanical variants of the first
     * subtitle and of both lock strings, spelled as the resource names are.
     */
    data class BtwinArrival(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_btwin_arrival,
        title = R.string.tutorial_end_virtual_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_virtual,
            R.string.tutorial_end_virtual_subtitle_mecanical
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title_mecanical,
            R.string.tutorial_end_lock_subtitle_mecanical
        ),
        primaryButton = TutorialButton(R.string.tutorial_end_cta_ok, primaryButtonOnClick),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * This is the maintenance counterpart of BtwinArrival: it reuses the virtual-maintenance title
     * and subtitle, keeps the mecanical lock row and wires no button.
     */
    data class BtwinArrivalMaintenance(
        val onCloseClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_btwin_arrival_maintenance,
        title = R.string.tutorial_end_virtual_maintenance_title,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_tutorial_maintenance,
            R.string.tutorial_end_virtual_maintenance_subtitle
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title_mecanical,
            R.string.tutorial_end_lock_subtitle_mecanical
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * Has the same animation and both body rows as BtwinArrival, with its own title. It adds the
     * checkbox handler and the close icon and drops the help handler, so onHelpButtonClick stays
     * null.
     */
    data class BtwinProperRestitution(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onCheckbox: (Boolean) -> Unit
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_btwin_arrival,
        title = R.string.tutorial_proper_end_title_mechanical,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_virtual,
            R.string.tutorial_end_virtual_subtitle_mecanical
        ),
        secondaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_end_lock_title_mecanical,
            R.string.tutorial_end_lock_subtitle_mecanical
        ),
        primaryButton = TutorialButton(R.string.tutorial_end_cta_ok, primaryButtonOnClick),
        closeIcon = R.drawable.ic_close_24dp,
        onCloseButtonClick = onCloseClick,
        onCheckboxChecked = onCheckbox
    )

    /**
     * The only screen that fills tertiaryButton, with the cancel label, and extraText. The
     * caller's remainingTime String is passed through with no formatting here. Because it is a
     * constructor parameter, two BtwinPause values that differ only in time are not equal.
     */
    data class BtwinPause(
        val onCloseClick: () -> Unit,
        val tertiaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit,
        val remainingTime: String,
    ) : TutorialAvailable(
        lottie = R.raw.tutorial_btwin_pause,
        title = R.string.tutorial_pause_title_mechanical,
        primaryTutorialBody = TutorialBody(
            R.drawable.ic_lock_tutorial,
            R.string.tutorial_pause_subtitle_mechanical,
            R.string.tutorial_pause_subtitle2_mechanical,
        ),
        tertiaryButton = TutorialButton(
            text = R.string.tutorial_cancel_cta,
            onClickListener = tertiaryButtonOnClick
        ),
        closeIcon = R.drawable.ic_close_24dp,
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick,
        extraText = remainingTime,
    )

    /**
     * Uses named TutorialButton arguments, text and onClickListener, which are the same two values
     * the positional calls elsewhere pass in that order.
     */
    data class DockingError(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        illustration = R.drawable.ic_error_product_docking,
        title = R.string.error_product_docking_title,
        content = R.string.error_product_docking_subtitle,
        primaryButton = TutorialButton(
            text = R.string.error_product_docking_cta_ok,
            onClickListener = primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )

    /**
     * A title-only screen with a static illustration, an ok button and the close icon; content and
     * both body rows stay null.
     */
    data class ScanLastBike(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        illustration = R.drawable.tuto_last_of_stack_only,
        title = R.string.tutorial_last_stack_only,
        primaryButton = TutorialButton(
            R.string.tutorial_end_cta_ok,
            primaryButtonOnClick
        ),
        closeIcon = R.drawable.ic_close_24dp,
        onCloseButtonClick = onCloseClick
    )

    /**
     * This error screen has an illustration, title and content. It keeps the default back-arrow
     * close icon and sets no help handler.
     */
    data class StackFull(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit
    ) : TutorialAvailable(
        illustration = R.drawable.illu_stack_full,
        title = R.string.error_product_stack_full_title,
        content = R.string.error_product_stack_full_subtitle,
        primaryButton = TutorialButton(
            R.string.error_product_stack_full_cta_ok,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick
    )

    /**
     * A single-screen relative of the two StackedFOSBikeAloneStep classes. It shows a static
     * illustration with title and content, instead of an animation with body rows and a page
     * indicator.
     */
    data class StackedFOSBikeAlone(
        val onCloseClick: () -> Unit,
        val primaryButtonOnClick: () -> Unit,
        val onHelpClick: () -> Unit
    ) : TutorialAvailable(
        illustration = R.drawable.tutorial_error_fos_first_bike,
        title = R.string.error_message_stacked_bike_alone,
        content = R.string.error_stacked_fos_bike_alone_subtitle,
        primaryButton = TutorialButton(
            R.string.error_stacked_fos_bike_alone_tuto_cta,
            primaryButtonOnClick
        ),
        onCloseButtonClick = onCloseClick,
        onHelpButtonClick = onHelpClick
    )
}
