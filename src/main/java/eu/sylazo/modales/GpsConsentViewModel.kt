package eu.sylazo.modales

import androidx.lifecycle.ViewModel
import eu.sylazo.modales.repositories.UserService
import io.quabevan.zoov.core.session.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GpsConsentViewModel : ViewModel() {
    private val userService: UserService = UserService()
    /**
     * This scope is not tied to the view model's lifecycle, and nothing here cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun onPrimaryButtonClicked() {
        scope.launch {
            // With no user id in the token, the choice is dropped and nothing is sent.
            Session.getUserIdFromToken()?.let {
                userService.setOptInGeolocationSubscriptions(it, true)
            }
        }
    }

    fun onSecondaryButtonClicked() {
        scope.launch {
            Session.getUserIdFromToken()?.let {
                userService.setOptInGeolocationSubscriptions(it, false)
            }
        }
    }
}
