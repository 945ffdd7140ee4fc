package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.JsonAdapter
import io.quabevan.zoov.core.model.IntEnum

/**
 * Consent kinds of OptInApi, sent and read as ints. Geolocation and invoice consents have a
 * sharing and a leasing kind.
 */
@JsonAdapter(IntEnum.Adapter::class)
enum class OptInType(override val value: Int) : IntEnum {
    OPT_IN_TYPE_GEOLOCATION_SHARING(1),
    OPT_IN_TYPE_GEOLOCATION_LEASING(2),
    OPT_IN_TYPE_TRACKING(3),
    OPT_IN_TYPE_NEWSLETTER(4),
    OPT_IN_TYPE_INVOICE_SUBSCRIPTION_SHARING(5),
    OPT_IN_TYPE_INVOICE_SUBSCRIPTION_LEASING(6),
}
