/*
 * Exposes the navigation actions reachable from the address-editing screen, each forwarding its
 * arguments unchanged to NavigationAccountDirections. The returned NavDirections are the ones the
 * account graph builds. The private constructor leaves the companion as the only entry point.
 */
package io.quabevan.zoov.user.ui

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

class EditAddressFragmentDirections private constructor() {
  companion object {
    fun actionGlobalDeleteUserConfirmDialog(firstName: String?, email: String?): NavDirections =
        NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName, email)

    fun actionGlobalDeleteUserFeedbackDialog(firstName: String?, email: String?): NavDirections =
        NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName, email)

    fun actionGlobalDeletedUserDialog(): NavDirections =
        NavigationAccountDirections.actionGlobalDeletedUserDialog()
  }
}
