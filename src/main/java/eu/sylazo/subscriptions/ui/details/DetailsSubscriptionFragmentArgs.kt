/*
 * Moves the details screen's argument in and out of a Bundle under the key "args"; fromBundle
 * reads back what toBundle wrote.
 */
package eu.sylazo.subscriptions.ui.details

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The details screen's one argument, "args" (navigation_subscriptions), put in by
 * ListSubscriptionFragmentDirections as a Serializable.
 */
data class DetailsSubscriptionFragmentArgs(
    val args: DetailsSubscriptionArgs
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("args", args) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsSubscriptionFragmentArgs {
            // Set before reading, so the Serializable is rebuilt with this module's classes.
            bundle.classLoader = DetailsSubscriptionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("args")) {
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null also fails, with its own message.
            val args = bundle.get("args") as DetailsSubscriptionArgs?
                ?: throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
            return DetailsSubscriptionFragmentArgs(args)
        }
    }
}
