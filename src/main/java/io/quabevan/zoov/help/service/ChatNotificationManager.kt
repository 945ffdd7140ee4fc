/*
 * Keeps a single support-chat notification up to date from chat pushes. Each message is appended
 * to a shared MessagingStyle, and the whole conversation is re-posted under one fixed ID so it
 * replaces the previous post. Construction creates the high-importance channel on Android O and
 * later and starts an empty conversation. The isFinished flag records that an end push was shown.
 * The next push of either kind then starts a fresh conversation, so the end line stays last in the
 * old one.
 */
package io.quabevan.zoov.help.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import io.quabevan.zoov.help.R
import io.quabevan.zoov.help.utils.ReportUtils
import zendesk.chat.ChatEngine
import zendesk.chat.PushData
import zendesk.classic.messaging.MessagingActivity

class ChatNotificationManager(val context: Context) : NotificationManager(context) {

    /**
     * Set only by notifyEnd, and checked and cleared by resetIfFinished before the next message is
     * added.
     */
    var isFinished = false
    /**
     * Holds every message added since the last reset, which is why each post shows the full
     * conversation.
     */
    private lateinit var messages: NotificationCompat.MessagingStyle

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_SUPPORT_CHAT,
                context.getString(R.string.notification_support_chat_channel_name),
                android.app.NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Must run during construction so messages is initialised before either notify method adds
        // to it.
        initMessagingStyle()
    }

    private fun buildNotification(context: Context): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_SUPPORT_CHAT).apply {
            setColor(ContextCompat.getColor(context, R.color.primary))
            setSmallIcon(R.drawable.ic_zoov_white)
            setAutoCancel(true)
            // DEFAULT_ALL asks for the default sound, vibration and lights.
            setDefaults(Notification.DEFAULT_ALL)
            setPriority(NotificationCompat.PRIORITY_MAX)
        }
    }

    private fun initMessagingStyle() {
        // The conversation's own user is a fixed person named Rider. Incoming messages each carry
        // their own author.
        messages = NotificationCompat.MessagingStyle(
            Person.Builder().setName("Rider").build()
        ).setConversationTitle(context.getString(R.string.notification_support_chat_title))
    }

    // Starts a new conversation after the previous chat has ended
    private fun resetIfFinished() {
        if (isFinished) {
            isFinished = false
            initMessagingStyle()
        }
    }

    private fun showNotification(context: Context) {
        MessagingActivity.builder().withEngines(ChatEngine.engine())
        val intent = MessagingActivity.builder()
            .withEngines(ChatEngine.engine())
            .intent(context, ReportUtils.generateBaseChat())
        // Tapping opens the chat screen in a new task, clearing any existing one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across posts, updating
        // it each time.
        val pendingIntent =
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification = buildNotification(context).apply {
            setStyle(messages)
            setContentIntent(pendingIntent)
        }.build()
        // Reusing NOTIFICATION_ID_SUPPORT_CHAT replaces the earlier post instead of stacking new
        // ones.
        notificationManager.notify(NOTIFICATION_ID_SUPPORT_CHAT, notification)
    }

    fun notifyEnd(context: Context, pushData: PushData) {
        // Resetting before setting the flag means two end pushes in a row leave a fresh
        // conversation holding only the second end line.
        resetIfFinished()
        isFinished = true

        val person = Person.Builder()
            .setName(context.getString(R.string.notification_support_chat_ended_chat_title))
            .build()
        val content = context.getString(R.string.notification_support_chat_ended_chat_content)
        messages.addMessage(content, pushData.timestamp, person)

        showNotification(context)
    }

    fun notifyNewMessage(context: Context, pushData: PushData) {
        resetIfFinished()

        val person = Person.Builder()
            .setName(pushData.author)
            .build()
        // The push author becomes the sender shown beside this line.
        messages.addMessage(pushData.message, pushData.timestamp, person)

        showNotification(context)
    }
}
