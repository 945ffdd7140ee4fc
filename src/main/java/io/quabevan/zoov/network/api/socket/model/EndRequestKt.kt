/*
 * Derives whether an EndRequest is forced, based on its reported errors.
 */
@file:JvmName("EndRequestKt")

package io.quabevan.zoov.network.api.socket.model

val EndRequest.forceEnd
    get() = !this.errors.isNullOrEmpty()
