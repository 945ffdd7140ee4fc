/*
 * Builds the Navigation component directions for three global actions. Two of them carry a
 * nullable first name and email in a Bundle, and one carries only its action id. The companion
 * functions are the only way callers get the two private argument-carrying classes. Each of those
 * classes builds a new Bundle every time `arguments` is read. Their `equals` and `hashCode`
 * compare just the two strings, so equal values count as the same navigation request.
 */
package io.quabevan.zoov.user

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class NavigationAccountDirections {
    companion object {
        
        /**
         * Null arguments are accepted and end up as null entries in the Bundle.
         */
        fun actionGlobalDeleteUserConfirmDialog(
            firstName: String?,
            email: String?
        ): NavDirections = DeleteUserConfirmDialogDirections(firstName, email)

        fun actionGlobalDeleteUserFeedbackDialog(
            firstName: String?,
            email: String?
        ): NavDirections = DeleteUserFeedbackDialogDirections(firstName, email)

        /**
         * This action has no arguments, so the library's ActionOnlyNavDirections, with its empty
         * Bundle, is enough.
         */
        fun actionGlobalDeletedUserDialog(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_deletedUserDialog)
    }

    
    private class DeleteUserConfirmDialogDirections(private val firstName: String?, 
                    private val email: String?) : NavDirections {
        override val actionId: Int = R.id.action_global_deleteUserConfirmDialog

        /**
         * The destination receives the values under exactly these two keys, and a null is stored
         * as a null string.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("firstName", firstName)
                putString("email", email)
             }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Because of the class check, confirm and feedback directions built from the same name
            // and email are never equal.
            if (other !is DeleteUserConfirmDialogDirections) return false
            if (firstName != other.firstName) return false
            if (email != other.email) return false

            return true
        }

        override fun hashCode(): Int {
            // A null field hashes as 0, so if both fields are null the result is 31 * 0 + 0 = 0.
            var result = firstName?.hashCode() ?: 0
            result = 31 * result + (email?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                "ActionGlobalDeleteUserConfirmDialog(firstName=$firstName, email=$email)"
    }

    
    /**
     * This has the same shape as the confirm directions, but a different action id leads to the
     * feedback dialog.
     */
    private class DeleteUserFeedbackDialogDirections(private val firstName: String?,
                    private val email: String?) : NavDirections {
        override val actionId: Int = R.id.action_global_deleteUserFeedbackDialog

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("firstName", firstName)
                putString("email", email)
             }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DeleteUserFeedbackDialogDirections) return false
            if (firstName != other.firstName) return false
            if (email != other.email) return false

            return true
        }

        override fun hashCode(): Int {
            var result = firstName?.hashCode() ?: 0
            result = 31 * result + (email?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
                "ActionGlobalDeleteUserFeedbackDialog(firstName=$firstName, email=$email)"
    }
}
