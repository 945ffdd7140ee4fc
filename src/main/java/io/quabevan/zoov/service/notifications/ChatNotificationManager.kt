/*
 * Collects support-chat pushes into one MessagingStyle conversation and shows it as a single
 * notification that opens the chat screen when tapped. initContext must run before either notify
 * method, because it sets the lateinit notification manager and conversation and creates the
 * channel on Android O and later. notifyNewMessage appends a chat message, and notifyEnd appends
 * an "ended" line and sets isFinished. The next notify call then starts an empty conversation
 * through resetIfFinished. Every append reposts the whole history under the same id, which
 * replaces the notification already showing.
 */
package io.quabevan.zoov.service.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import io.quabevan.zoov.R
import zendesk.chat.ChatConfiguration
import zendesk.chat.ChatEngine
import zendesk.chat.PushData
import zendesk.classic.messaging.MessagingActivity

object ChatNotificationManager {
    private const val NOTIFICATION_CHANNEL_ID = "notification_channel_support_chat"
    /**
     * The id is fixed, so each post replaces the previous chat notification instead of adding
     * another.
     */
    private const val NOTIFICATION_ID = 5

    private lateinit var notificationManager: NotificationManagerCompat

    /**
     * This grows by one message per push and is replaced only by initMessages.
     */
    private lateinit var messages: NotificationCompat.MessagingStyle

    /**
     * notifyEnd sets this, and the next notify call clears it and starts a new conversation.
     */
    var isFinished = false

    private fun buildChatConfiguration(): ChatConfiguration {
        return ChatConfiguration.builder()
                .withPreChatFormEnabled(false)
                .build()
    }

    private fun createNotificationBuilder(context: Context): NotificationCompat.Builder {
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID).apply {
            color = ContextCompat.getColor(context, R.color.primary)
            setSmallIcon(R.drawable.ic_zoov_white)
            setAutoCancel(true)
            setDefaults(Notification.DEFAULT_ALL)
            // On devices before O there are no channels, so PRIORITY_MAX and DEFAULT_ALL decide
            // whether the notification pops up with sound and vibration.
            priority = NotificationCompat.PRIORITY_MAX
        }
        return builder
    }

    private fun initMessages(context: Context) {
        val me = Person.Builder()
                .setName("Zoover")
                .build();

        // Assigning a new style drops every message added to the previous one.
        messages = NotificationCompat.MessagingStyle(me)
                .setConversationTitle(context.getString(R.string.notification_support_chat_title));
    }

    /**
     * Both notify methods call this first. For example, an END push followed by a MESSAGE push
     * shows only the new message, not the ended conversation.
     */
    private fun resetIfFinished(context: Context) {
        if (isFinished) {
            isFinished = false
            initMessages(context)
        }
    }

    private fun showNotification(context: Context) {
        // When the notification is tapped, we want to start the MessagingActivity
        val chatActivityIntent: Intent = MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .intent(context, buildChatConfiguration())

        chatActivityIntent.apply {
            // Start the chat activity in a new task, clearing any existing one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
        // intent on every post.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, chatActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = createNotificationBuilder(context)
        // The style carries the full history since the last reset, so the notification lists all
        // of those messages.
        builder.setStyle(messages);

        builder.setContentIntent(pendingIntent)
        notificationManager.notify(NOTIFICATION_ID, builder.build())
    }

    /**
     * Any notify call made before this one throws when it reads the uninitialized lateinit fields.
     */
    fun initContext(context: Context) {
        notificationManager = NotificationManagerCompat.from(context)

        // Create notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = context.getString(R.string.notification_support_chat_channel_name)
            val importance = NotificationManager.IMPORTANCE_HIGH

            val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance)

            notificationManager.createNotificationChannel(notificationChannel)
        }

        initMessages(context);
    }

    fun notifyEnd(context: Context, pushData: PushData) {
        resetIfFinished(context)
        // The flag is set after the reset so this end line stays visible until the next push
        // clears it. Two END pushes in a row leave only the second end line.
        isFinished = true;

        val me = Person.Builder()
                .setName(context.getString(R.string.notification_support_chat_ended_chat_title))
                .build()

        val message = context.getString(R.string.notification_support_chat_ended_chat_content);
        messages.addMessage(message, pushData.timestamp, me);

        showNotification(context)
    }

    fun notifyNewMessage(context: Context, pushData: PushData) {
        resetIfFinished(context)

        val author = Person.Builder()
                .setName(pushData.author)
                .build()
        messages.addMessage(pushData.message, pushData.timestamp, author);

        showNotification(context)
    }
}
