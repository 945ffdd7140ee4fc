/*
 * Exchanges string results between back-stack entries and sets up a shared toolbar.
 * setNavigationResult writes into the previous entry's saved state, and the screen below reads the
 * same key as LiveData from its own current entry, so both sides must agree on one key.
 * setupAppbarExtension makes the toolbar the action bar with an up arrow that pops the back stack.
 */
package io.quabevan.zoov.utils.extension

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import io.quabevan.zoov.databinding.LayoutToolbarBinding

fun Fragment.getNavigationResult(key: String = "result"): MutableLiveData<String>? =
    findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)

fun Fragment.setNavigationResult(result: String, key: String = "result") {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, result)
}

fun Fragment.setupAppbarExtension(toolbarBinding: LayoutToolbarBinding, @StringRes title: Int) {
    with(requireActivity() as AppCompatActivity) {
        setSupportActionBar(toolbarBinding.root)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }
    toolbarBinding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

    // A title of 0 clears the text instead of loading a resource.
    if (title != 0) {
        toolbarBinding.toolbarTitle.setText(title)
    } else {
        toolbarBinding.toolbarTitle.text = null
    }
}
