/*
 * Shows a DialogFragment tagged with its class's simple name, either through a commit that
 * tolerates saved state or through the standard show.
 */
package io.quabevan.zoov.core.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun DialogFragment.showAllowingStateLoss(fragmentManager: FragmentManager) {
    with(fragmentManager.beginTransaction()) {
        add(this@showAllowingStateLoss, this@showAllowingStateLoss::class.java.simpleName)
        // commitAllowingStateLoss lets the commit proceed after the host has saved its state,
        // where a normal commit would throw.
        commitAllowingStateLoss()
    }
}

fun DialogFragment.show(fragmentManager: FragmentManager) {
    show(fragmentManager, this::class.java.simpleName)
}
