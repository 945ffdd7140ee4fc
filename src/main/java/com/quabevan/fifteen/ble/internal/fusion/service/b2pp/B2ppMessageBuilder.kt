/*
 * Builds each outgoing B2pp protocol message as a ready-to-encode B2pp_message and keeps no state
 * of its own. Each builder fills exactly one of three sections. ctrl_msg covers session setup:
 * authorize, handshake, info, sync and opening or closing channels. param_msg covers info requests
 * and setting bike or battery state. update_msg covers the firmware update sequence of
 * announcement, ack-frequency request, chunks and end-of-file. B2ppSender.sendMessage takes these
 * results and encodes, frames and, when keyed, encrypts them.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import b2pp.B2pp_message
import b2pp.ctrl.authorize
import b2pp.ctrl.channel
import b2pp.ctrl.channel_op
import b2pp.ctrl.ctrl_message
import b2pp.ctrl.handshake
import b2pp.ctrl.info
import b2pp.ctrl.os
import b2pp.ctrl.priority
import b2pp.ctrl.sync
import b2pp.parameter.battery_control
import b2pp.parameter.battery_lock
import b2pp.parameter.battery_operation
import b2pp.parameter.e_info_message
import b2pp.parameter.locked_status
import b2pp.parameter.operation
import b2pp.parameter.param_message
import b2pp.parameter.request_info
import b2pp.parameter.state_operation
import b2pp.update.chunk
import b2pp.update.eof
import b2pp.update.fw_available
import b2pp.update.get_max_ack_frequency
import b2pp.update.update_message
import b2pp.update.version

import veldevan.bike_state
import veldevan.bike_state_extended
import veldevan.lock_state
import veldevan.maintenance_state
import veldevan.trip_state

import com.quabevan.fifteen.ble.PlatformType
import com.quabevan.fifteen.ble.platform

import okio.ByteString

internal object B2ppMessageBuilder {

    /**
     * Puts the given key hash and IV into an authorize control message unchanged. Because it
     * carries key material, B2ppSender.dispatch writes only a redacted placeholder to its log
     * line.
     */
    fun buildAuthorizeCtrlMessage(key: ByteString, iv: ByteString) = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_authorize = authorize(
                key_hash = key,
                iv = iv
            )
        )
    )

    /**
     * Closes whichever channel is passed. Like the open builders below, it sends UNKNOWN_PRIO
     * rather than a chosen priority.
     */
    fun buildCloseChannelCtrlMessage(channel: channel) = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_channel_op = channel_op(
                chan = channel,
                op = b2pp.ctrl.operation.CLOSE,
                prio = priority.UNKNOWN_PRIO
            )
        )
    )

    /**
     * The sync value is a fixed constant sent on every call, so the method takes no input.
     */
    fun buildSyncCtrlMessage() = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_sync = sync(1437226410)
        )
    )

    /**
     * Sends a SET of trip, lock and maintenance state together, so callers must supply all three
     * even to change one. A null lockTimeout or sentAtTimestamp is sent as 0; for example,
     * buildVeldeVanParamMessage(l, t, m) gives lock_timeout = 0 and sent_at_timestamp = 0L.
     */
    fun buildVeldeVanParamMessage(
        lockState: lock_state,
        tripState: trip_state,
        maintenanceState: maintenance_state,
        lockTimeout: Int? = null,
        sentAtTimestamp: Long? = null
    ) = B2pp_message(
        param_msg = param_message(
            b2pp_parameter_state_operation = state_operation(
                op = operation.SET,
                b2pp_parameter_bike_state_extended = bike_state_extended(
                    veldevan_bike_state = bike_state(
                        veldevan_trip_state = tripState,
                        veldevan_lock_state = lockState,
                        veldevan_maintenance_state = maintenanceState,
                    ),
                    lock_timeout = lockTimeout ?: 0,
                    sent_at_timestamp = sentAtTimestamp ?: 0L,
                )
            )
        )
    )

    /******************** FW available ********************/

    fun buildFWAvailableMessage(
        major: Int,
        minor: Int,
        bugfix: Int,
        crc: Int,
        fileSize: Int,
        ackFrequency: Int
    ) = B2pp_message(
        update_msg = update_message(
            b2pp_update_fw_available = fw_available(
                b2pp_update_version = version(major, minor, bugfix),
                crc = crc,
                size = fileSize,
                ack_frequency = ackFrequency
            )
        )
    )

    /**
     * Marks the end of the update stream, and the eof field is always 0.
     */
    fun buildEOFMessage(): B2pp_message {
        val update_message = update_message(
            b2pp_update_eof = eof(
            0
        ))
        return B2pp_message(update_msg = update_message)
    }

    /**
     * Wraps one slice of firmware bytes as-is; splitting the image and pacing chunks is up to the
     * caller.
     */
    fun buildChunkMessage(value: ByteString) = B2pp_message(update_msg = update_message(b2pp_update_chunk = chunk(value)))

    /**
     * Asks the device for its maximum ack frequency, passing desiredAckFrequency as the proposed
     * value.
     */
    fun buildOtaGetAckNumber(desiredAckFrequency: Int) = B2pp_message(update_msg = update_message(max_ack_frequency = get_max_ack_frequency(desiredAckFrequency)))

    /**
     * Requests the LOCATION info message. This only builds the request, and no reply is returned
     * here.
     */
    fun buildGetStackedInfoParamMessage() = B2pp_message(
        param_msg = param_message(
            b2pp_parameter_request_info = request_info(
                msg = e_info_message.LOCATION
            )
        )
    )

    /**
     * Requests the BATTERY info message, in the same shape as the other request_info builders.
     */
    fun buildGetBatteryInfoParamMessage() = B2pp_message(
        param_msg = param_message(
            b2pp_parameter_request_info = request_info(
                msg = e_info_message.BATTERY
            )
        )
    )

    /**
     * Requests BIKE_STATE info, which is the read counterpart to the SET sent by
     * buildVeldeVanParamMessage.
     */
    fun buildGetVeldeVanMetaInfoParamMessage() = B2pp_message(
        param_msg = param_message(
            b2pp_parameter_request_info = request_info(
                msg = e_info_message.BIKE_STATE
            )
        )
    )

    /**
     * Only unlocking is offered: the op is SET with status UNLOCKED, and nothing is taken as a
     * parameter.
     */
    fun buildUnlockBatteryParamMessage(
    ) = B2pp_message(
        param_msg = param_message(
            b2pp_parameter_battery_lock = battery_lock(
                op = operation.SET,
                b2pp_parameter_locked_status = locked_status.UNLOCKED
            )
        )
    )

    /**
     * Sends the WAKE_UP battery operation and sets no other battery_control field.
     */
    fun buildWakeUpMessage() = B2pp_message(
        param_msg = param_message(
        b2pp_parameter_battery_control = battery_control(
            op = battery_operation.WAKE_UP
        )
    ))

    /**
     * The handshake carries no fields of its own.
     */
    fun buildHandshakeCtrlMessage() = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_handshake = handshake()
        )
    )

       /**
        * Reports the host OS. ANDROID maps to os.ANDROID, and every other PlatformType is reported
        * as os.IOS.
        */
       fun buildInfoCtrlMessage() = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_info = info(
                b2pp_ctrl_os = when (platform.type) {
                    PlatformType.ANDROID -> os.ANDROID
                    else -> os.IOS
                }
            )
        )
    )

    /**
     * Opens the INFO channel. This and the four open builders below differ only in which channel
     * they name.
     */
    fun buildOpenInfoChannelCtrlMessage() = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_channel_op = channel_op(
                chan = channel.INFO,
                op = b2pp.ctrl.operation.OPEN,
                prio = priority.UNKNOWN_PRIO
            )
        )
    )

    /**
     * Opens the SETTINGS channel with the same OPEN operation and priority as the others.
     */
    fun buildOpenSettingsChannelCtrlMessage() = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_channel_op = channel_op(
                chan = channel.SETTINGS,
                op = b2pp.ctrl.operation.OPEN,
                prio = priority.UNKNOWN_PRIO
            )
        )
    )

    /**
     * Opens the LOGS channel.
     */
    fun buildOpenBikeLogsChannelCtrlMessage() = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_channel_op = channel_op(
                chan = channel.LOGS,
                op = b2pp.ctrl.operation.OPEN,
                prio = priority.UNKNOWN_PRIO
            )
        )
    )

    /**
     * Opens the RAW_DATA channel.
     */
    fun buildOpenRawDataChannelCtrlMessage() = B2pp_message(
        ctrl_msg = b2pp.ctrl.ctrl_message(
            b2pp_ctrl_channel_op = channel_op(
                chan = channel.RAW_DATA,
                op = b2pp.ctrl.operation.OPEN,
                prio = priority.UNKNOWN_PRIO
            )
        )
    )

    /**
     * Opens the UPDATE channel that the firmware update messages above belong to.
     */
    fun buildOpenUpdateChannelCtrlMessage() = B2pp_message(
        ctrl_msg = ctrl_message(
            b2pp_ctrl_channel_op = channel_op(
                chan = channel.UPDATE,
                op = b2pp.ctrl.operation.OPEN,
                prio = priority.UNKNOWN_PRIO
            )
        )
    )
}
