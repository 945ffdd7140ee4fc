package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.JsonAdapter
import io.quabevan.zoov.core.model.IntEnum

/**
 * The user's sex as the backend codes it (SetSexRequest sends the same ints).
 */
@JsonAdapter(IntEnum.Adapter::class)
enum class Sex(override val value: Int) : IntEnum {
    UNDEFINED(0),
    MALE(1),
    FEMALE(2),
}
