package io.quabevan.zoov.core.model

import com.google.gson.annotations.JsonAdapter

/**
 * Which vehicles a parking accepts: in order, out of order, or unknown. The int [value] is the
 * JSON form and the "in_order_status" query value.
 */
@JsonAdapter(IntEnum.Adapter::class)
enum class AllowedInOrderStatus(override val value: Int) : IntEnum {
    UNKNOWN(0),
    IN_ORDER(1),
    OUT_OF_ORDER(2),
}
