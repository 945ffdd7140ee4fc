package io.quabevan.zoov.network.model.user

import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.toFavoritePlace

/**
 * A null wallet counts as 0, so a zero balance needs a default payment method.
 */
val User.Customer.canPay: Boolean
    get() = defaultPaymentMethod != null || (wallet ?: 0) > 0

val User.favoritePlaces: List<FavoritePlace>?
    get() = favoritePlacePayloads?.map { it.toFavoritePlace() }

/**
 * Null when optInApi is null or lacks this type; otherwise the first matching entry's validated
 * flag.
 */
val User.geolocationOptIn: Boolean?
    get() = optInApi
        ?.find {
            // Leasing builds read a separate opt-in type from sharing builds.
            it.type == (if (isLeasingVariant()) {
                OptInType.OPT_IN_TYPE_GEOLOCATION_LEASING
            } else {
                OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING
            })
        }
        ?.validated

val User.gratificationPoints: Int
    get() = extraProperties?.gratificationPoints ?: 0

val User.invoiceOptIn: Boolean?
    get() = optInApi
        ?.find {
            it.type == if (isLeasingVariant()) {
                OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_LEASING
            } else {
                OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_SHARING
            }
        }
        ?.validated

val User.newsletterOptIn: Boolean?
    get() = optInApi?.find { it.type == OptInType.OPT_IN_TYPE_NEWSLETTER }?.validated

val User.trackingOptIn: Boolean?
    get() = optInApi?.find { it.type == OptInType.OPT_IN_TYPE_TRACKING }?.validated
