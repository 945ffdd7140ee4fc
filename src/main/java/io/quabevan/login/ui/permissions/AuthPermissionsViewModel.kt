/*
 * Records which Android system permissions behind the app's required permissions are granted, and
 * the permissions screen's step within the login flow. Every change goes through handle, which
 * launches a coroutine in viewModelScope and replaces the Serializable State with a copy via
 * updateState. Progress is set once at creation, while granted permissions are filled in only when
 * a caller sends CheckGrantedPermissions with a Context.
 */
package io.quabevan.login.ui.permissions

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import io.quabevan.login.model.LoginScreen
import io.quabevan.login.ui.LoginFlowConfigProvider
import io.quabevan.zoov.core.base.StateViewModel
import io.quabevan.zoov.core.utils.Permission
import io.quabevan.zoov.core.utils.SystemPermission
import io.quabevan.zoov.core.utils.hasPermission
import io.quabevan.zoov.core.utils.requiredSystemPermissions
import io.quabevan.zoov.core.utils.log.Progress
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A view model that checks if the required permissions have been granted.
 */
class AuthPermissionsViewModel(
    stateHandle: SavedStateHandle,
) : StateViewModel<AuthPermissionsViewModel.State>(
    stateHandle,
    State()
) {

    init {
        viewModelScope.launch { handle(Action.FetchLoginScreens) }
    }

    data class State(
        val requiredPermissions: List<Permission> = REQUIRED_PERMISSIONS,
        val grantedPermissions: List<SystemPermission> = emptyList(),
        val loginFlowProgress: Progress? = null
    ) : Serializable

    sealed class Action {
        /**
         * The Context is used only during the check and is not kept in State.
         */
        data class CheckGrantedPermissions(val context: Context) : Action()
        object FetchLoginScreens : Action()
    }

    fun handle(action: Action): Job = viewModelScope.launch {
        when (action) {
            is Action.CheckGrantedPermissions -> checkGrantedPermissions(action)
            is Action.FetchLoginScreens -> updateLoginProgress()
        }
    }

    suspend fun checkGrantedPermissions(action: Action.CheckGrantedPermissions) {
        updateState {
            // Each Permission expands to its system permissions and only the granted ones are
            // kept, so a permission with two system permissions, one of them granted, contributes
            // one entry.
            copy(
                grantedPermissions = REQUIRED_PERMISSIONS
                    .flatMap(Permission::requiredSystemPermissions)
                    .filter { action.context.hasPermission(it.label) }
            )
        }
    }

    suspend fun updateLoginProgress() {
        updateState {
            val loginConfig = LoginFlowConfigProvider.loginConfig
            // One-based step: with screens [A, Permissions, B] this gives step 2 of 3, and if
            // Permissions is absent, indexOf returns -1 so the step becomes 0.
            copy(loginFlowProgress = Progress(
                loginConfig.screens.indexOf(LoginScreen.Permissions) + 1,
                loginConfig.screens.size
            ))
        }
    }

    companion object {
        // Only permissions that need at least one system permission on this device
        val REQUIRED_PERMISSIONS = listOf(
            Permission.Location,
            Permission.Bluetooth,
            Permission.Notifications,
        ).filter { it.requiredSystemPermissions.isNotEmpty() }
    }
}
