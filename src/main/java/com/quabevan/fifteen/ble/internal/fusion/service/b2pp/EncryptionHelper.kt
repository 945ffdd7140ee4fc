/*
 * Applies AES in ECB mode with PKCS7 padding. B2ppSender uses it to encrypt framed messages, and
 * B2ppReceiver uses it to decrypt each incoming chunk.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

import korlibs.crypto.AES
import korlibs.crypto.CipherPadding

internal object EncryptionHelper {

    internal fun encrypt(input: ByteArray, encryptionKey: ByteArray): ByteArray {
        return AES.encryptAesEcb(input, encryptionKey, CipherPadding.PKCS7Padding)
    }

    internal fun decrypt(input: ByteArray, encryptionKey: ByteArray): ByteArray {
        return AES.decryptAesEcb(input, encryptionKey, CipherPadding.PKCS7Padding)
    }
}
