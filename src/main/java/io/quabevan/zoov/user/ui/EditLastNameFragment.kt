/*
 * Differs from the first-name edit only in its hooks: the last-name title, the argument's last
 * name, the last-name check and the last-name setter.
 */
package io.quabevan.zoov.user.ui

import android.content.Context
import androidx.navigation.fragment.navArgs
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.user.R

/** Edits the last name (action_editLastNameFragment) through AccountViewModel.setLastName. */
class EditLastNameFragment : EditNameFragment() {

    val args: EditLastNameFragmentArgs by navArgs()

    override val title get() = R.string.account_last_name
    override val initialName get() = args.lastName
    override fun nameError(context: Context, name: String) = StringUtils.lastNameHasError(context, name)
    override fun save(name: String) {
        accountViewModel.setLastName(name)
    }
}
