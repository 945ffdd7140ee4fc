package io.quabevan.zoov.user.ui

import androidx.navigation.NavDirections
import io.quabevan.zoov.user.NavigationAccountDirections

/**
 * Lets the edit-first-name screen open the global account deletion dialogs; each function only
 * delegates to the same-named one on NavigationAccountDirections.
 */
class EditFirstNameFragmentDirections private constructor() {
  /**
   * Nothing here adds arguments: firstName and email go through unchanged and may be null.
   */
  companion object {
    fun actionGlobalDeleteUserConfirmDialog(
      firstName: String?,
      email: String?
    ): NavDirections = NavigationAccountDirections.actionGlobalDeleteUserConfirmDialog(firstName,
        email)

    fun actionGlobalDeleteUserFeedbackDialog(
      firstName: String?,
      email: String?
    ): NavDirections = NavigationAccountDirections.actionGlobalDeleteUserFeedbackDialog(firstName,
        email)

    fun actionGlobalDeletedUserDialog(): NavDirections =
        NavigationAccountDirections.actionGlobalDeletedUserDialog()
  }
}
