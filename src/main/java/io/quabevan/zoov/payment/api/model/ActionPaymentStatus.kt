package io.quabevan.zoov.payment.api.model

import com.google.gson.annotations.JsonAdapter
import io.quabevan.zoov.core.model.IntEnum

/**
 * Status of a payment after POST payments/{id}/action. The numbers follow PaymentInfo.Status.
 */
@JsonAdapter(IntEnum.Adapter::class)
enum class ActionPaymentStatus(override val value: Int) : IntEnum {
    NEEDS_ACTION(1),
    NEEDS_METHOD(2),
    CANNOT_BE_USED(3),
}
