/*
 * Map bottom fragment that inflates a loader layout as its content, hides the drawer and support
 * buttons, and shows the current loading step as text. Back navigation is turned off during
 * `onCreate`, while the lifecycle still allows it.
 */
package io.quabevan.zoov.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import io.quabevan.zoov.databinding.FragmentMapLoaderBinding

abstract class BaseBottomLoaderFragment<T: BaseBottomFragment.BaseBottomFragmentListener>: BaseBottomContentFragment<T>(){

    /**
     * Set in `getViewContent` and cleared in `onDestroyView`; `getLoaderBinding` throws a
     * NullPointerException outside that window.
     */
    private var loaderBinding: FragmentMapLoaderBinding? = null

    override fun getViewContent(
        inflater: LayoutInflater,
        container: ViewGroup?,
        isAttached: Boolean
    ): View {
        loaderBinding = FragmentMapLoaderBinding.inflate(inflater, container, isAttached)
        return getLoaderBinding().root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen inside `onCreate`; the base setter throws once the lifecycle has moved past
        // INITIALIZED.
        super.backButtonIsAllowed = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loaderBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseMapActionsBinding.baseFabDrawer.visibility = View.GONE
        baseMapActionsBinding.baseFabSupport.visibility = View.GONE
    }

    /**
     * Needs a live view, because it goes through `getLoaderBinding`.
     */
    fun setLoadingStep(@StringRes res: Int){
        getLoaderBinding().mapLoaderTextView.setText(getText(res))
    }

    fun getLoaderBinding(): FragmentMapLoaderBinding {
        return loaderBinding!!
    }

}
