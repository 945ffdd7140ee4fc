/*
 * Hosts the account screens by inflating the layout and then reacting to AccountViewModel's state
 * and events. A loading flag in the state shows or hides the animation view. An Error event shows
 * a message, and UserUpdateSuccess pops the navigation stack back to the account fragment.
 * `observeState` looks up views and the nav host by id, so it has to run after `setContentView`.
 */
package io.quabevan.zoov.user

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.map
import androidx.navigation.findNavController
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.user.viewmodel.AccountViewModel
import io.quabevan.zoov.user.viewmodel.state

internal class UserActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account)
        observeState()
    }

    /**
     * The `viewModels` delegate scopes the instance to this activity, so it survives configuration
     * changes.
     */
    private val viewModelLazy by viewModels<AccountViewModel>()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("save_instance_state", true)
    }

    fun showErrorMessage(error: String?) {
        // A null error text falls back to the generic account error string.
        val message = error ?: getString(R.string.error_account)
        MessageUtils.showErrorMessage(this, message)
    }

    private val viewModel: AccountViewModel
        get() = viewModelLazy

    private fun observeState() {
        // Only the `isLoading` flag of each state is used, and the view is visible while it is
        // true.
        viewModel.state.map { it.isLoading }.observe(this) { showState ->
            findViewById<View>(R.id.accountLottie).isVisible = showState
        }
        viewModel.events.observe(this) { event ->
            when (event) {
                is AccountViewModel.Event.Error -> showErrorMessage(event.errorMessage)
                is AccountViewModel.Event.UserUpdateSuccess -> {
                    // Passing false for inclusive removes the destinations above the account
                    // fragment but keeps the account fragment itself.
                    findNavController(R.id.nav_host_fragment).popBackStack(
                        R.id.fragmentAccount,
                        false,
                    )
                }

            }
        }

    }

    companion object {
        const val SET_KEYBOARD_DELAY = 150L
    }
}
