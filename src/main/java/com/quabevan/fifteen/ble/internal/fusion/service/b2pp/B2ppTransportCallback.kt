/*
 * Links B2ppSender and B2ppReceiver to the byte transport in both directions.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.b2pp

interface B2ppTransportCallback {
    fun sendData(data: ByteArray)
    fun onReceiveData(data: ByteArray)
}
