/*
 * Base for fragments whose host activity implements BaseFragmentListener, which receives the
 * messages to show. onAttach stores the activity as the listener, onDetach clears it, and listener
 * casts it to the subclass's listener type T. The message helpers resolve text from string
 * resources and forward it, and they log instead when the context or listener is missing. All
 * subclasses share the activity-scoped MainViewModel.
 */
package io.quabevan.zoov.view

import android.content.Context
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import io.quabevan.zoov.core.utils.extensions.hideKeyBoard
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.LayoutToolbarBinding
import io.quabevan.zoov.service.map.LocationEnabler
import io.quabevan.zoov.utils.extension.setupAppbarExtension
import io.quabevan.zoov.viewmodel.MainViewModel

@StabilityInferred(parameters = 0)
abstract class BaseFragment<T : BaseFragment.BaseFragmentListener> : Fragment() {
    interface BaseFragmentListener {
        fun showErrorMessage(message: String)
        fun showSuccessMessage(message: String)
        fun showBluetoothMessage(message: String)
    }

    interface BaseLocationEnablerListener {
        val locationEnabler: LocationEnabler
    }

    private var baseListener: BaseFragmentListener? = null
    val mainViewModel by activityViewModels<MainViewModel>()

    fun disableBackAction() {
        // The callback is tied to viewLifecycleOwner, so this must be called once the view exists,
        // and the callback is dropped when the view is destroyed; being enabled and empty, it
        // swallows back presses.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException when the context does not implement
            // BaseFragmentListener, and that becomes a RuntimeException naming the context.
            baseListener = context as BaseFragmentListener?
        } catch (e: ClassCastException) {
            throw RuntimeException("$context must implement BaseListenerFragment")
        }
    }

    override fun onStop() {
        // Hides the keyboard when the screen is left, while the view is still attached to the
        // window (by onDestroyView it has been removed and has no window token).
        view?.hideKeyBoard()
        super.onStop()
    }

    override fun onDetach() {
        super.onDetach()
        baseListener = null
    }

    fun setupAppbar(toolbarBinding: LayoutToolbarBinding, @StringRes title: Int) = setupAppbarExtension(toolbarBinding, title)

    open fun showErrorMessage(@StringRes resId: Int) {
        val errorMessage = context?.getString(resId) ?: run {
            ZoovLog.UI.e("Unable to display error message #$resId, context is null")
            return
        }

        // The listener call returns Unit, so the log runs only when listener is null.
        listener?.showErrorMessage(errorMessage) ?: ZoovLog.UI.e("Unable to display error message: listener is null")
    }

    open fun showSuccessMessage(@StringRes resId: Int) {
        val successMessage = context?.getString(resId) ?: run {
            ZoovLog.UI.e("Unable to display success message #$resId, context is null")
            return
        }

        listener?.showSuccessMessage(successMessage) ?: ZoovLog.UI.e("Unable to display success message: listener is null")
    }

    open fun showErrorMessage(message: String) {
        listener?.showErrorMessage(message) ?: ZoovLog.UI.i("Unable to display error message: listener is null")
    }

    fun showSuccessMessage(message: String) {
        listener?.showSuccessMessage(message) ?: ZoovLog.UI.i("Unable to display success message: listener is null")
    }

    /**
     * The cast is unchecked because of erasure, so a host that implements BaseFragmentListener but
     * not T passes here and fails only where a T-specific member is used.
     */
    @Suppress("UNCHECKED_CAST")
    protected val listener: T?
        get() = baseListener as T?
}
