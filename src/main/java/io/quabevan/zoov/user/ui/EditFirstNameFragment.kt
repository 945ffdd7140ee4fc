/*
 * Fills the four hooks of the shared name screen: the first-name title, the argument's first name
 * as starting text, the first-name check and the first-name setter.
 */
package io.quabevan.zoov.user.ui

import android.content.Context
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.user.R

/** Edits the first name (action_editFirstNameFragment) through AccountViewModel.setFirstName. */
class EditFirstNameFragment : EditNameFragment() {

    val args: EditFirstNameFragmentArgs by navArgs()

    override val title get() = R.string.account_first_name
    override val initialName get() = args.firstName
    override fun nameError(context: Context, name: String) = StringUtils.firstNameHasError(context, name)
    override fun save(name: String) {
        accountViewModel.setFirstName(name)
    }
}
