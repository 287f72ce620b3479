/*
 * Handles Firebase Cloud Messaging: each incoming message and each new device token. On a message
 * it first creates the four notification channels, then, if the app is in the foreground, hands
 * the fields to the shared notification view model and to a broadcast limited to this app;
 * otherwise it posts a system notification whose tap opens MainActivity with the fields as extras.
 * A new token is saved in preferences and sent to the server when a uid is known.
 */
package com.tortenor.dating.data.remote.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.tortenor.dating.AppState
import com.tortenor.dating.TortenorApplication
import com.tortenor.dating.R
import com.tortenor.dating.data.model.NotificationData
import com.tortenor.dating.data.remote.Api
import com.tortenor.dating.data.remote.ServerUrls
import com.tortenor.dating.data.repository.FirebaseTokenRepository
import com.tortenor.dating.ui.activity.MainActivity
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import kotlin.random.Random

class FirebaseService : FirebaseMessagingService() {
    /**
     * Set to a fresh random value per message and used both as the notification id and as the
     * PendingIntent request code.
     */
    private var notificationId = 0

    companion object {}

    /**
     * Only the data payload is read; any missing key becomes an empty string.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Timber.tag("notification_check")
            .d(remoteMessage.toString())
        // Extract data from the message
        val action = remoteMessage.data["action"] ?: ""
        val title = remoteMessage.data["title"] ?: ""
        val body = remoteMessage.data["body"] ?: ""
        val receiverUid = remoteMessage.data["receiverUid"] ?: ""
        val receiverPhoto = remoteMessage.data["receiverPhoto"] ?: ""
        val receiverName = remoteMessage.data["receiverName"] ?: ""

        notificationId = Random.nextInt()

        // Channels have to exist before a notification can be posted to them; creating one that
        // already exists keeps the settings the user gave it.
        createNotificationChannels2()

        notificationId = Random.nextInt()

        createNotificationChannels2()

        Timber.tag("notification_action").d("$action, $receiverUid")

        // In the foreground nothing goes to the system tray; the data reaches the shared view
        // model through postValue, which may be called from the worker thread this method runs on.
        if (AppState.inForeground) {
            //send to broadcast receiver
            (application as TortenorApplication).notificationViewModel.notifications.postValue(
                NotificationData(
                    title = title,
                    body = body,
                    action = action,
                    receiverUid = receiverUid
                )
            )
            Timber.i("notification_observer $title $action $receiverUid")
            // This action string must match the receiver's filter, or the broadcast is dropped. It
            // goes to this app's own receivers only.
            val intent = Intent("com.tortenor.dating.NOTIFICATION").apply {
                setPackage(packageName)
                // Unlike the view model entry, the broadcast also carries the receiver's photo and
                // name.
                putExtra("title", title)
                putExtra("body", body)
                putExtra("action", action)
                putExtra("receiverUid", receiverUid)
                putExtra("receiverPhoto", receiverPhoto)
                putExtra("receiverName", receiverName)
            }
            sendBroadcast(intent)
        } else {

            Timber.tag("notification: background").d(action)

            // The channel ids must match those created in createNotificationChannels2; for example
            // action matchFragment picks match, while an empty or unknown action falls back to
            // other.
            val channelId = when (action) {
                "chatFragment" -> "chat"

                "matchFragment" -> "match"

                "likeFragment" -> "like"

                else -> {
                    // Default channel for other notifications
                    "other"
                }
            }

            val contentIntent = Intent(this, MainActivity::class.java)

            contentIntent.apply {
                putExtra("notification_type", action)
                putExtra("notification_receiver_uid", receiverUid)
                putExtra("receiverName", receiverName)
                putExtra("receiverPhoto", receiverPhoto)
                // NEW_TASK is needed to start an activity from a service; CLEAR_TASK drops the
                // existing task, so MainActivity starts fresh with these extras.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            // The notification's own id as the request code gives each notification a
            // PendingIntent of its own, with its own extras. FLAG_IMMUTABLE is required from
            // Android 12.
            val pendingIntent = PendingIntent.getActivity(
                this,
                notificationId, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val builder = NotificationCompat.Builder(this, channelId)
            builder.setContentTitle(title)
            builder.setContentText(body)
            builder.setPriority(4)
            builder.setSmallIcon(R.drawable.ic_logo_notification)
            // Big text style shows the full body when the notification is expanded, not only its
            // first line.
            val style = NotificationCompat.BigTextStyle()
            style.bigText(body)
            builder.setStyle(style)
            builder.setAutoCancel(true)
            builder.setContentIntent(pendingIntent)
            // On Android 8 and later the channel's settings decide sound, vibration and lights
            // instead of these defaults.
            builder.setDefaults(Notification.DEFAULT_ALL)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // A repeated id would replace the earlier notification rather than add a new one.
            notificationManager.notify(notificationId, builder.build())
        }
    }

    /**
     * The token is always stored locally, but sent to the server only when a uid is stored.
     */
    override fun onNewToken(token: String) {
        val uid = TortenorApplication.prefs.prefs.getString("uid", "")
        TortenorApplication.prefs.saveString("firebaseToken", token)
        // Save the token in shared preferences or send it to your server
        if (uid != null && uid != "") {
            // A separate Retrofit on a default OkHttp client, so none of RetrofitClient's
            // interceptors, such as auth or the API key, apply to this request.
            val api = Retrofit.Builder()
                .baseUrl(ServerUrls.api)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build().create(Api::class.java)
            FirebaseTokenRepository(api).let {
                // The scope is not tied to the service; nothing here waits for the update or
                // handles its result.
                CoroutineScope(Dispatchers.IO).launch {
                    it.updateFcmToken(uid, token)
                }
            }
        }
    }

    /**
     * Registers four high-importance channels, chat, match, like and other, each with badge,
     * vibration and red light enabled.
     */
    fun createNotificationChannels2() {
        val channels = listOf(
            NotificationChannel("chat", "Chat Notifications", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Notifications for chats"
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
                enableVibration(true)
            },
            NotificationChannel("match", "Match Notifications", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Notifications for matches"
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
                enableVibration(true)
            },
            NotificationChannel("like", "Like Notifications", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Notifications for likes"
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
                enableVibration(true)
            },
            NotificationChannel("other", "Other Notifications", NotificationManager.IMPORTANCE_HIGH).apply {
                description = "Other notifications"
                enableLights(true)
                lightColor = Color.RED
                setShowBadge(true)
                enableVibration(true)
            }
        )
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannels(channels)
    }
}
