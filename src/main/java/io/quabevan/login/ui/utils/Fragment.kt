/*
 * Installs a fragment's toolbar as the activity's action bar, with back navigation through the nav
 * controller and an optional title. setupAppbarProgress first delegates that setup to
 * setupAppbarExtension and then fills a step label and progress bar.
 */
package io.quabevan.login.ui.utils

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import io.quabevan.login.databinding.LayoutAppBarProgressBinding
import io.quabevan.zoov.core.utils.log.Progress
import io.ui_components.databinding.LayoutToolbarBinding

fun Fragment.setupAppbarExtension(toolbarBinding: LayoutToolbarBinding, @StringRes title: Int) {
    // This cast throws if the hosting activity is not an AppCompatActivity.
    val appCompatActivity = requireActivity() as AppCompatActivity
    appCompatActivity.setSupportActionBar(toolbarBinding.root)
    val supportActionBar = appCompatActivity.supportActionBar
    toolbarBinding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    // A title resource id of zero clears the title text.
    if (title != 0) {
        toolbarBinding.toolbarTitle.setText(title)
    } else {
        toolbarBinding.toolbarTitle.text = null
    }
}

fun Fragment.setupAppbarProgress(appbarBinding: LayoutAppBarProgressBinding, @StringRes title: Int, progress: Progress) {
    val toolbarBinding = appbarBinding.toolbar
    setupAppbarExtension(
        toolbarBinding = toolbarBinding,
        title = title
    )

    // For example, a current value of 2 and a max of 5 show "2/5" and fill two fifths of the bar.
    val currentStep = progress.currentValue.toInt()
    val maxStep = progress.maxValue.toInt()

    appbarBinding.textViewStep.text = "$currentStep/$maxStep"
    appbarBinding.progressBarStep.max = maxStep
    appbarBinding.progressBarStep.progress = currentStep
}
