/*
 * Records the user's answer to a geolocation-sharing consent prompt. The primary button stores
 * opt-in true and the secondary stores false, each through UserService on an IO-dispatcher
 * coroutine.
 */
package eu.sylazo.modales

import androidx.lifecycle.ViewModel
import eu.sylazo.modales.repositories.UserService
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.network.model.user.OptInType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GpsConsentViewModel : ViewModel() {
    private val userService: UserService = UserService()
    private val scope = CoroutineScope(Dispatchers.IO)

    fun onPrimaryButtonClicked() {
        scope.launch {
            // If the session token yields no user id, nothing is sent.
            Session.getUserIdFromToken()?.let {
                userService.setOptIn(it, OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING, true)
            }
        }
    }

    fun onSecondaryButtonClicked() {
        scope.launch {
            Session.getUserIdFromToken()?.let {
                userService.setOptIn(it, OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING, false)
            }
        }
    }
}
