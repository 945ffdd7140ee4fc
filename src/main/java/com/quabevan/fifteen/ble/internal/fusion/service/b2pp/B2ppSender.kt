/*
 * Turns a B2pp_message into bytes for the transport. It encodes the message, prepends the size
 * header, encrypts when a key is set, then hands the result to callback.sendData. The header is
 * encrypted too, matching B2ppReceiver, which decrypts before reading the header.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import b2pp.B2pp_message

import com.quabevan.fifteen.ble.utils.extension.FifteenLog

class B2ppSender(private val callback: B2ppTransportCallback) {

    private var encryptionKey: ByteArray? = null

    fun setEncryption(encryptionKey: ByteArray) {
        // Cuts or zero-pads the key to 16 bytes, the same way B2ppReceiver does.
        this.encryptionKey = encryptionKey.copyOf(16)
    }

    fun sendMessage(b2ppMessage: B2pp_message) {
        val encodedMessage = encodeMessage(b2ppMessage)
        val finalMessage = B2ppHelper.createMessageWithHeader(encodedMessage)
        val encryptedMessage = encryptIfKeyed(finalMessage)

        transmit(encryptedMessage)
    }

    private fun transmit(data: ByteArray) {
        callback.sendData(data)
    }

    private fun encodeMessage(b2ppMessage: B2pp_message) = b2ppMessage.encode()

    private fun encryptIfKeyed(data: ByteArray): ByteArray {
        val key = encryptionKey ?: return data
        return EncryptionHelper.encrypt(data, key)
    }

    /**
     * Logs a decoded copy before sending. The encode-decode round trip only shapes the log text,
     * and the original message is what gets sent.
     */
    internal fun dispatch(b2ppMessage: B2pp_message) {
        val payload = b2ppMessage.encode()
        val decodedMessage = B2pp_message.ADAPTER.decode(payload)
        // Authorization messages carry key material and are not logged in full
        val loggedMessage = if (decodedMessage.ctrl_msg?.b2pp_ctrl_authorize != null) "authorize(<redacted>)" else decodedMessage.toString()
        FifteenLog.i("--> B2ppSender::sendData $loggedMessage", "[B2PP]")
        this.sendMessage(b2ppMessage)
    }
}
