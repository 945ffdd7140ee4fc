/*
 * Reassembles decrypted byte chunks into whole messages and passes each one to the callback. A
 * chunk read while awaitingHeader starts a new message whose length comes from its header. Later
 * chunks append to messageBuffer until bytesWritten reaches expectedSize. This state persists
 * between calls, so chunks must arrive in order.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

class B2ppReceiver(private val callback: B2ppTransportCallback) {

    private var expectedSize: Int = 0
    private var messageBuffer: ByteArray? = null
    private var bytesWritten: Int = 0
    private var awaitingHeader = true
    private var encryptionKey: ByteArray? = null

    fun setEncryption(encryptionKey: ByteArray) {
        // copyOf(16) cuts a longer key, or zero-pads a shorter one, to 16 bytes, the AES-128 key
        // length.
        this.encryptionKey = encryptionKey.copyOf(16)
    }

    fun onDataReceived(rawData: ByteArray?) {
        rawData?.let {
            val decrypted = decryptInput(it)
            processChunk(decrypted)
        }
    }

    private fun decryptInput(data: ByteArray): ByteArray {
        val key = encryptionKey ?: return data
        return EncryptionHelper.decrypt(data, key)
    }

    private fun processChunk(chunk: ByteArray) {
        if (awaitingHeader) {
            // A first chunk with no readable header is dropped, and the receiver keeps waiting for
            // a header.
            val headerSize = B2ppHelper.getMessageSizeFromHeader(chunk) ?: return
            expectedSize = headerSize
            bytesWritten = 0
            awaitingHeader = false
            messageBuffer = ByteArray(expectedSize)
            bytesWritten = B2ppHelper.copyMessageToBuffer(
                destination = messageBuffer!!,
                source = chunk,
                destStartPoint = bytesWritten,
                skipHeader = true
            )
        } else {
            // messageBuffer is non-null here, because awaitingHeader only becomes false after a
            // buffer is made.
            bytesWritten = B2ppHelper.copyMessageToBuffer(
                destination = messageBuffer!!,
                source = chunk,
                destStartPoint = bytesWritten,
                skipHeader = false
            )
        }

        messageBuffer?.let {
            if (bytesWritten >= expectedSize) {
                awaitingHeader = true
                deliverMessage(it)
                messageBuffer = null
            }
        }
    }

    private fun deliverMessage(fullMessage: ByteArray) {
        callback.onReceiveData(fullMessage)
    }
}
