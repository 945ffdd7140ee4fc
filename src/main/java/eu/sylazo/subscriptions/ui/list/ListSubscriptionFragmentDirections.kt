/*
 * Builds the navigation action from the subscription list to the details screen. The companion
 * factory wraps the given `DetailsSubscriptionArgs` in a private data class implementing
 * `NavDirections`. Its `arguments` getter creates a fresh `Bundle` on each access and stores the
 * args under the key "args".
 */
package eu.sylazo.subscriptions.ui.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import eu.sylazo.subscriptions.R
import eu.sylazo.subscriptions.ui.details.DetailsSubscriptionArgs
import java.io.Serializable

class ListSubscriptionFragmentDirections private constructor() {
  private data class ActionSubscriptionDetailsFragment(
    val args: DetailsSubscriptionArgs
  ) : NavDirections {
    override val actionId: Int = R.id.action_subscriptionDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored as
      // Parcelable. A type implementing neither makes every `arguments` read throw
      // `UnsupportedOperationException`.
      if (Parcelable::class.java.isAssignableFrom(DetailsSubscriptionArgs::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(DetailsSubscriptionArgs::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(DetailsSubscriptionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun actionSubscriptionDetailsFragment(args: DetailsSubscriptionArgs): NavDirections =
        ActionSubscriptionDetailsFragment(args)
  }
}
