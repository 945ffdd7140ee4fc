@file:JvmName("AuthPermissionsViewModelKt")

package io.quabevan.login.ui.permissions

import io.quabevan.zoov.core.utils.Permission
import io.quabevan.zoov.core.utils.requiredSystemPermissions

/**
 * Checks if all the required permissions are granted.
 */
val AuthPermissionsViewModel.State.areRequiredPermissionsGranted: Boolean
    get() = grantedPermissions.containsAll(
        requiredPermissions.flatMap(Permission::requiredSystemPermissions)
    )
