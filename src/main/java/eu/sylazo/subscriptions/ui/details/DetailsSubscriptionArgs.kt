package eu.sylazo.subscriptions.ui.details

import eu.sylazo.subscriptions.model.Subscription
import io.quabevan.zoov.network.model.user.User
import java.io.Serializable

/**
 * What the list hands to the details screen: the card tapped and the customer loaded with it.
 */
data class DetailsSubscriptionArgs(
    val subscription: Subscription,
    val customer: User.Customer,
) : Serializable
