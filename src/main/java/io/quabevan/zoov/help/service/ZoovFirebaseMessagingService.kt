/*
 * Receives Firebase Cloud Messaging pushes and passes the chat ones to ChatNotificationManager.
 * Each incoming message goes first to the chat SDK's push provider, and the provider's result
 * decides whether a new-message or end-of-chat notification is posted. Separately, any message
 * with a notification part is shown as a plain notification. New tokens are registered with the
 * same provider so chat pushes keep reaching the device. If the chat SDK has no providers, both
 * callbacks log an error and return without doing anything else.
 */
package io.quabevan.zoov.help.service

import android.app.NotificationChannel
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.quabevan.zoov.core.utils.ConstantUtils
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.help.R
import zendesk.chat.Chat
import zendesk.chat.PushData

class ZoovFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Created in onCreate, which the system runs before any message callback, so onMessageReceived
     * can rely on it.
     */
    lateinit var chatNotificationManager: ChatNotificationManager

    override fun onCreate() {
        super.onCreate()
        chatNotificationManager = ChatNotificationManager(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        ZoovLog.NOTIFICATION.i("Receive new notification from Firebase: ${remoteMessage.from} <${remoteMessage.data}>")

        // Either providers() or the provider itself may be null. In that case even a remote
        // notification part is not shown.
        val pushNotificationsProvider = Chat.INSTANCE.providers()?.pushNotificationsProvider()
        if (pushNotificationsProvider == null) {
            ZoovLog.SUPPORT.e("Unable to handle chat notification, provider is null")
            return
        }

        // A null result returns early, after showing any remote notification part.
        val pushData = pushNotificationsProvider.processPushNotification(remoteMessage.data)
        if (pushData == null) {
            ZoovLog.SUPPORT.e("Unable to handle chat notification: $pushData")
            remoteMessage.notification?.let { showRemoteNotification(remoteMessage) }
            return
        }

        // Push types other than MESSAGE and END post no chat notification, but a notification part
        // is still shown below.
        when (pushData.type) {
            PushData.Type.MESSAGE -> {
                chatNotificationManager.notifyNewMessage(this, pushData)
                ZoovLog.NOTIFICATION.i("Support chat notification: NEW MESSAGE $pushData")
            }
            PushData.Type.END -> {
                chatNotificationManager.notifyEnd(this, pushData)
                ZoovLog.NOTIFICATION.i("Support chat notification: END $pushData")
            }

            else -> {}
        }

        // This is shown in addition to any chat notification, so one message can produce two
        // notifications.
        if (remoteMessage.notification != null) {
            showRemoteNotification(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        val pushNotificationsProvider = Chat.INSTANCE.providers()?.pushNotificationsProvider()
        if (pushNotificationsProvider == null) {
            ZoovLog.SUPPORT.e("Unable to initialize chat, provider is null")
            return
        }

        // Without this the chat service would keep sending to the outdated token.
        pushNotificationsProvider.registerPushToken(token)
        ZoovLog.NOTIFICATION.i("Notification for support token changed and reinitialized")
    }

    private fun showRemoteNotification(remoteMessage: RemoteMessage) {
        // The same resource string serves as both the channel ID and its visible name.
        val notificationChannelId = getString(R.string.notification_channel_id)
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder =
            NotificationCompat.Builder(this, notificationChannelId).setContentTitle(
                remoteMessage.notification?.title
            ).setContentText(remoteMessage.notification?.body)
                .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.notification?.body))
                .setAutoCancel(true).setSound(sound)
                .setSmallIcon(R.drawable.ic_zoov_white)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        // On Android O and later a notification needs its channel to exist. The channel is created
        // here on every call rather than once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                notificationChannelId, notificationChannelId, android.app.NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(
            ConstantUtils.getNotificationId(), notificationBuilder.build()
        )
    }
}
