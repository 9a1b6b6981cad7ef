/*
 * Handles Firebase Cloud Messaging callbacks. New registration tokens are saved in
 * SharedPreferenceUtil, and messages with data become a high-priority notification that opens
 * DashBoardHomeActivity when tapped. onMessageReceived passes the notification title and body to
 * sendNotificationData. That method picks the intent from the title, wraps it in a one-shot
 * PendingIntent, creates the channel on Oreo and newer, and posts the notification. Only a title
 * of exactly "CUSTOMER DEACTIVATE" adds the deactivation extras for the home screen.
 */
package `in`.here.volvo.android.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtil
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * This refers back to the service itself; when get() yields null, sendNotificationData posts
     * nothing.
     */
    private val contextRef = WeakReference<Context>(this)

    /**
     * Stores the new device token.
     */
    override fun onNewToken(token: String) {
        SharedPreferenceUtil.getInstance(this).device_token = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("onMessageReceived", Gson().toJson(remoteMessage) + "1")
        // Only messages with a non-empty data map are shown, yet the title and body come from the
        // notification part. Either of them is null when a message carries data only.
        if (remoteMessage.data.isNotEmpty()) {
            sendNotificationData(
                contextRef.get(),
                remoteMessage.notification?.title,
                remoteMessage.notification?.body
            )
        }
    }

    private fun sendNotificationData(context: Context?, title: String?, body: String?) {
        if (context != null) {
            var intent: Intent? = null
            val activityIntent = Intent()
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            // The match is exact and case-sensitive. A null title gives false and falls through to
            // the plain intent, which has no extras and no CLEAR_TOP flag.
            if (title.equals("CUSTOMER DEACTIVATE", ignoreCase = false)) {
                activityIntent.putExtra("DeactivateAccount", "Yes")
                activityIntent.putExtra("DeactivationTitle", title)
                activityIntent.putExtra("DeactivationDescription", body)
                intent = activityIntent.setClass(this, DashBoardHomeActivity::class.java)
            } else
                intent = Intent(this, DashBoardHomeActivity::class.java)

            // Request code 0 with FLAG_ONE_SHOT means this PendingIntent can be sent only once.
            val resultIntent = PendingIntent.getActivity(
                context,
                0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT
            )

            val channelId = context.getString(R.string.default_notification_channel_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.applogoo_round)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setAutoCancel(true)
                    .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setSound(defaultSoundUri)
                    .setContentIntent(resultIntent)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Registering a channel id that already exists does not create a second channel,
                // so calling this for every message keeps a single channel.
                val channel = NotificationChannel(
                    channelId,
                    "CEP",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }

            // The id is fixed at 0, so each new notification replaces the one still shown.
            notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
        }
    }

    /**
     * Returns null when the string is not a valid URL or when the download or decoding fails. It
     * reads from the network on the calling thread.
     */
    private fun getBitmapFromURL(bigPicture: String): Bitmap? {
        var url: URL? = null
        try {
            url = URL(bigPicture)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        var image: Bitmap? = null
        if (url != null) {
            try {
                image = BitmapFactory.decodeStream(url.openConnection().getInputStream())
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return image
    }


}
