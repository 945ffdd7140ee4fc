/*
 * Receives Firebase Cloud Messaging pushes and gives their data payload to the Zendesk chat push
 * provider. Chat END and MESSAGE pushes are routed to ChatNotificationManager. Separately, any
 * push that carries a notification payload is shown as a plain notification, so one push can
 * produce both a chat notification and a plain one. onCreate initializes ChatNotificationManager
 * before any message is handled, and onNewToken registers each new token with the chat provider.
 */
package io.quabevan.zoov.service.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.utils.ConstantUtils
import zendesk.chat.Chat
import zendesk.chat.PushData

class ZoovFirebaseMessagingService : FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
        // ChatNotificationManager's lateinit fields must be set before any chat push is shown.
        ChatNotificationManager.initContext(this)
    }

    private fun showRemoteNotification(remoteMessage: RemoteMessage) {
        // Notification channel
        val channelId = this.getString(R.string.notification_channel_id)
        // Before Android O the builder's own sound is used. From O on, the channel's settings
        // apply instead.
        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_zoov_white)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)

        val notificationManager: NotificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id also serves as its visible name. Creating a channel whose id already
            // exists adds no duplicate, so doing this on every display is harmless.
            notificationManager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }

        // Posting with an id that is already showing replaces that notification.
        notificationManager.notify(ConstantUtils.notificationId, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        ZoovLog.NOTIFICATION.i("Receive new notification from Firebase: ${remoteMessage.from} <${remoteMessage.data}>")

        // Check if message contains a chat data payload and handle it
        val provider = Chat.INSTANCE.providers()?.pushNotificationsProvider()
        // A missing provider is only logged. Processing goes on, and pushData below becomes null.
        if (provider == null) {
            ZoovLog.SUPPORT.e("Unable to handle chat notification, provider is null")
        }
        val pushData = provider?.processPushNotification(remoteMessage.data)
        // A null result falls to the else branch of the when, so only the notification payload
        // check below still applies.
        if (pushData == null) {
            ZoovLog.SUPPORT.e("Unable to handle chat notification: $pushData")
        }

        // Push types other than END and MESSAGE are ignored. Inside the matched branches pushData
        // is known to be non-null.
        when (pushData?.type) {
            PushData.Type.END -> {
                ChatNotificationManager.notifyEnd(this, pushData)

                ZoovLog.NOTIFICATION.i("Support chat notification: END $pushData")
            }
            PushData.Type.MESSAGE -> {
                ChatNotificationManager.notifyNewMessage(this, pushData)

                ZoovLog.NOTIFICATION.i("Support chat notification: NEW MESSAGE $pushData")
            }
            else -> {}
        }

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            showRemoteNotification(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        // If the provider is unavailable, the token is only logged and is not registered or
        // retried here.
        val provider = Chat.INSTANCE.providers()?.pushNotificationsProvider()
        if (provider == null) {
            ZoovLog.SUPPORT.e("Unable to initialize chat, provider is null")
        } else {
            provider.registerPushToken(token)

            ZoovLog.NOTIFICATION.i("Notification for support token changed and reinitialized")
        }
    }
}
