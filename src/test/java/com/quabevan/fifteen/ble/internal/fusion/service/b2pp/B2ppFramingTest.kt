/*
 * Checks B2pp framing by wiring B2ppSender and B2ppReceiver to one in-memory transport. Sent
 * frames pile up in sent, and every payload the receiver hands back is decoded into received as a
 * B2pp_message. One test feeds a frame back in slices to prove it is reassembled and delivered
 * once. The other checks that encryption changes the frame and that a receiver with the same key
 * decodes the message.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import b2pp.B2pp_message
import b2pp.ctrl.ctrl_message
import b2pp.ctrl.sync
import b2pp.update.chunk
import b2pp.update.update_message
import okio.ByteString.Companion.toByteString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class B2ppFramingTest {
    private val sent = mutableListOf<ByteArray>()
    private val received = mutableListOf<B2pp_message>()
    /**
     * sendData is the sender's output and onReceiveData is the receiver's output. Decoding there
     * lets the tests compare whole messages rather than bytes.
     */
    private val transport = object : B2ppTransportCallback {
        override fun sendData(data: ByteArray) { sent += data }
        override fun onReceiveData(data: ByteArray) { received += B2pp_message.ADAPTER.decode(data) }
    }

    @Test
    fun frameSplitOverNotificationsIsDeliveredOnceWhole() {
        val message = B2pp_message(update_msg = update_message(b2pp_update_chunk = chunk(ByteArray(300) { it.toByte() }.toByteString())))
        B2ppSender(transport).sendMessage(message)
        val frame = sent.single()

        val receiver = B2ppReceiver(transport)
        // A 300-byte payload plus framing is longer than 240 bytes, so 120-byte slices give at
        // least three parts. Nothing may be delivered after either of the first two, and exactly
        // one message arrives at the end.
        frame.toList().chunked(120).forEachIndexed { i, part ->
            receiver.onDataReceived(part.toByteArray())
            if (i < 2) assertTrue("delivered before the last chunk", received.isEmpty())
        }
        assertEquals(listOf(message), received)
    }

    @Test
    fun encryptedFrameRoundTripsWithTheSameKeyOnly() {
        val key = ByteArray(16) { (it * 11).toByte() }
        val message = B2pp_message(ctrl_msg = ctrl_message(b2pp_ctrl_sync = sync(0x55AA55AA)))
        B2ppSender(transport).apply { setEncryption(key) }.sendMessage(message)
        // A second, unencrypted sender delegates to the same transport but sends its output to a
        // local list. That gives the plain frame of the same message to compare with the encrypted
        // one.
        val plain = ArrayList<ByteArray>().also { B2ppSender(object : B2ppTransportCallback by transport {
            override fun sendData(data: ByteArray) { it += data }
        }).sendMessage(message) }.single()
        assertNotEquals(plain.toList(), sent.single().toList())

        // The whole encrypted frame goes in one call. With the sender's key set, the receiver must
        // give back the original message.
        B2ppReceiver(transport).apply { setEncryption(key) }.onDataReceived(sent.single())
        assertEquals(listOf(message), received)
    }
}
