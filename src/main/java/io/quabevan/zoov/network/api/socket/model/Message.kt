/*
 * Generic socket envelope that pairs a type string with a typed data payload.
 */
package io.quabevan.zoov.network.api.socket.model

import com.google.gson.annotations.SerializedName

data class Message<T>(
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: T
) {
    /**
     * Stores MessageType.type, so the serialized "type" field holds that string.
     */
    constructor(type: MessageType, data: T): this(type.type, data)
}
