package io.quabevan.zoov.help.bottom

import android.app.Application
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import io.quabevan.zoov.network.model.recovery.Trip

/**
 * View model initializer that builds a [BottomHelpViewModel] with a saved state handle
 * taken from the creation extras.
 */
class BottomHelpViewModelInitializer(
    private val application: Application,
    private val id: Int?,
    private val trip: Trip?
) : (CreationExtras) -> BottomHelpViewModel {

    fun create(extras: CreationExtras): BottomHelpViewModel {
        // Throws if the extras lack the saved-state registry owner or view model store owner, so
        // they must come from a ViewModel provider.
        val savedStateHandle = extras.createSavedStateHandle()
        return BottomHelpViewModel(application, savedStateHandle, id, trip)
    }

    /**
     * Lets this class be passed wherever a (CreationExtras) -> ViewModel lambda is expected.
     */
    override fun invoke(extras: CreationExtras): BottomHelpViewModel = create(extras)
}
