/*
 * Serializes a message to JSON with a new Gson instance and returns the UTF-8 bytes as an okio
 * ByteString.
 */
@file:JvmName("MessageKt")

package io.quabevan.zoov.network.api.socket.model

import com.google.gson.Gson
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

fun <T> Message<T>.toByteString(): ByteString = Gson().toJson(this).encodeUtf8()
