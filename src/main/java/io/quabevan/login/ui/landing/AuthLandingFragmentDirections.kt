/*
 * Gives the landing screen one navigation request, with no arguments, to the identification
 * screen, identified only by its action id.
 */
package io.quabevan.login.ui.landing

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.quabevan.login.R

public class AuthLandingFragmentDirections private constructor() {
  public companion object {
    public fun actionAuthIdentificationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_authIdentificationFragment)
  }
}
