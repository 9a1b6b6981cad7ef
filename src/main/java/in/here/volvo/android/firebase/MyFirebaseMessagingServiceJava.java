/*
 * Receives Firebase Cloud Messaging events and routes them through the TargetActClient SDK. A new
 * registration token is saved with that SDK after it has had up to about a second to initialize. A
 * message the SDK recognizes as its own is handed to it; any other message has its title, body and
 * image_url data read by handleDataMessage and shown by sendBigImageNotification as a
 * high-priority notification that opens DashBoardHomeActivity. The GamoogaCallback methods only
 * log what the SDK reports.
 */
package in.here.volvo.android.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.gamooga.targetact.client.CompanyIdNotInManifestException;
import com.gamooga.targetact.client.GamoogaCallback;
import com.gamooga.targetact.client.TargetActClient;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.here.volvo.android.R;
import in.here.volvo.android.home.DashBoardHomeActivity;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingServiceJava extends FirebaseMessagingService implements GamoogaCallback {


    @Override
    public void onNewToken(String token) {
        try {
            TargetActClient targetactobj = TargetActClient.getInstance();
            targetactobj.initialize(this, false);

            // Polls every 100 ms for at most 10 tries, so the wait is capped near one second; the
            // token is saved afterwards whether or not initialization finished.
            int ct = 0;
            while (ct < 10 && !targetactobj.isInitDone()) {
                Thread.sleep(100);
                ct++;
            }
            // An empty token is not sent. Any exception from the steps above is logged, and the
            // call to super still runs.
            if(!token.isEmpty()) {
                targetactobj.savePushRegistrationId(token);
            }
        } catch (Exception e) {
            Log.e("", "Unable to save push registration token at the backend with exception "+e);
        }
        super.onNewToken(token);
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // gamoogaマーケティングクラウドのSDKインスタンス取得
        TargetActClient targetactobj=TargetActClient.getInstance();
        // If initialize fails, the exception is printed and the message is still checked and
        // handled with the same client.
        try {
            targetactobj.initialize(this,false);
        } catch (CompanyIdNotInManifestException e) {
            e.printStackTrace();
        }

        // gamoogaマーケティングクラウドからのプッシュか判定
        if (targetactobj.isGamoogaPush(remoteMessage)) {

            /**
             * gamoogaマーケティングクラウドからプッシュメッセージがあれば、ここでメッセージを処理します。
             */
                targetactobj.handleGamoogaPush(remoteMessage);

            // gamoogaマーケティングクラウドからプッシュでない
        } else {

                if (remoteMessage == null)
                    return;

                // ここで通常通りプッシュメッセージの処理します。
                handleDataMessage(remoteMessage.getData());

        }
    }

    private synchronized void handleDataMessage(Map<String, String> data) {
        try {
            // A missing key gives null for that value; any exception while building the
            // notification is caught here and the message is dropped.
            String title = data.get("title");
            String body = data.get("body");
            String imageUrl = data.get("image_url");
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                sendBigImageNotification(title,body,imageUrl,getApplicationContext());
            }
            else{
                sendBigImageNotification(title, body, imageUrl, getApplicationContext());
            }
        }
        catch (Exception e){
        }
    }

    private synchronized void sendBigImageNotification(String title, String body, String imageUrl, Context context) {
        if (context == null) {
            return;
        }

        Intent intent = null;

        // A title of exactly CUSTOMER DEACTIVATE adds extras carrying the deactivation title and
        // description; every other title opens DashBoardHomeActivity with no extras.
        if ("CUSTOMER DEACTIVATE".equals(title)) {
            intent = new Intent(context, DashBoardHomeActivity.class);
            intent.putExtra("DeactivateAccount", "Yes");
            intent.putExtra("DeactivationTitle", title);
            intent.putExtra("DeactivationDescription", body);
        } else {
            intent = new Intent(context, DashBoardHomeActivity.class);
        }

        Log.e("gamooga check", String.valueOf(intent.getBundleExtra("__push_body")));
        // Clears the app's existing task and starts DashBoardHomeActivity as its new root when the
        // notification is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are replaced by the latest message's.
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.applogoo_round)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSound(defaultSound)
                .setContentIntent(pIntent);

        Bitmap bitmap;
        // An image that downloads and decodes is shown as both large icon and expanded picture; if
        // the download yields null, no style is set and only the collapsed title and body appear;
        // with no URL the body expands as long text.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            bitmap = getBitmapFromURL(imageUrl);
            if (bitmap != null) {
                notificationBuilder.setLargeIcon(bitmap);
                notificationBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap).setSummaryText(body));
            }
        } else {
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(body));
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26; creating one whose id already exists does not change
        // its importance, so later calls keep the first settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "CEP", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 1 means each new notification replaces the one shown before it.
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Returns null when the URL is malformed, opening or reading the stream throws, or
     * BitmapFactory cannot decode the bytes; try-with-resources closes the stream.
     */
    private Bitmap getBitmapFromURL(String strURL) {
        URL url = null;
        try {
            url = new URL(strURL);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        if (url != null) {
            try {
                try (InputStream in = url.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }


    @Override
    public void onCustomActionReceived(String action) {
        Log.e("gamooga action",action.toString());
    }

    @Override
    public void onGetEvents(String e, int status) {
        Log.e("gamooga event",e.toString());
    }

    @Override
    public void onPushMessageReceived(RemoteMessage remoteMessage) {
        Log.e("gamooga remotemessage",remoteMessage.getData().toString());
    }

    @Override
    public void onPushMessageTouchPointName(String tpname) {
        Log.e("gamooga touchpoint",tpname.toString());
    }
}
