/*
 * Records the user's answer to an opt-in prompt. A primary click stores the consent as true and a
 * secondary click stores it as false, each through UserService on a background IO coroutine.
 */
package eu.sylazo.modales

import androidx.lifecycle.ViewModel
import eu.sylazo.modales.repositories.UserService
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.model.user.OptInType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OptInConsentViewModel : ViewModel() {

    private val userService = UserService()

    private val scope = CoroutineScope(Dispatchers.IO)

    fun onPrimaryButtonClicked(type: OptInType) {
        scope.launch {
            // With no user id from the token, nothing is sent and the click has no effect.
            Session.getUserIdFromToken()?.let {
                userService.setOptIn(it, type, true)
            }
        }
    }

    fun onSecondaryButtonClicked(type: OptInType) {
        scope.launch {
            Session.getUserIdFromToken()?.let {
                userService.setOptIn(it, type, false)
            }
        }
    }

}
