/*
 * Builds the navigation action to the tutorial destination, carrying the chosen tutorial's name as
 * the "tutorialAvailable" string argument.
 */
package io.quabevan.zoov.pickup.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import io.quabevan.zoov.pickup.R

public class PickupFragmentDirections private constructor() {
  private data class ActionTutorialFragment(
    public val tutorialAvailable: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_tutorial_fragment

    /**
     * Builds a new Bundle on every read from the current tutorialAvailable value.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("tutorialAvailable", this.tutorialAvailable)
        return result
      }
  }

  public companion object {
    public fun actionTutorialFragment(tutorialAvailable: String): NavDirections =
        ActionTutorialFragment(tutorialAvailable)
  }
}
