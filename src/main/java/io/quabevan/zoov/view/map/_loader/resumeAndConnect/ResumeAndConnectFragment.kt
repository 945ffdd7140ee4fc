package io.quabevan.zoov.view.map._loader.resumeAndConnect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.BaseBottomLoaderFragment
import io.quabevan.zoov.viewmodel.MainViewModel

/**
 * Trip resumption starts once the view exists. activityViewModels scopes MainViewModel to the
 * activity, so the resumed state outlives this loader.
 */
class ResumeAndConnectFragment: BaseBottomLoaderFragment<BaseBottomFragment.BaseBottomFragmentListener>() {

    private val viewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resumeTrip()
    }
}
