/*
 * Base class that gives subclasses a NotificationManagerCompat for the given context. It also
 * holds the shared channel names and notification IDs. Each ID here is distinct, so posting with
 * one replaces only an earlier notification with that same ID.
 */
package io.quabevan.zoov.help.service

import android.content.Context
import androidx.core.app.NotificationManagerCompat

open class NotificationManager(context: Context) {
    val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

    companion object {
        const val NOTIFICATION_CHANNEL_BLE = "ble_notif_channel"
        const val NOTIFICATION_ID_BLE = 1
        const val NOTIFICATION_ID_BLE_REQUEST_END_TRIP = 2

        const val NOTIFICATION_CHANNEL_BIKE = "notification_channel_bike"
        const val NOTIFICATION_ID_BIKE_SOC_20 = 3
        const val NOTIFICATION_ID_BIKE_SOC_25 = 4

        const val NOTIFICATION_CHANNEL_SUPPORT_CHAT = "notification_channel_support_chat"
        const val NOTIFICATION_ID_SUPPORT_CHAT = 5
    }
}
