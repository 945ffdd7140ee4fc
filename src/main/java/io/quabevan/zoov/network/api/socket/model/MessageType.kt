package io.quabevan.zoov.network.api.socket.model

/**
 * Kind of a socket message, sent and received as the "type" string of the {type, data} frame.
 */
enum class MessageType(val type: String) {
    AUTHENTICATION("authentication"),
    START("start"),
    START_CONFIRM("start_confirm"),
    RESUME("resume"),
    PAUSE("pause"),
    END_VERIFY("end_verify"),
    END_APPLY("end_apply"),
    END_APPLIED("end_applied"),
    BLE_MSG_FROM_VEHICLE("ble_msg_from_vehicle"),
    BLE_MSG_TO_VEHICLE("ble_msg_to_vehicle"),
    PRODUCT_ERROR("product_error"),
    RFID_PAIRING("rfid_pairing");

    companion object {
        /** Null for a type string that no constant carries. */
        fun fromType(type: String): MessageType? = entries.find { it.type == type }
    }
}
