/*
 * Runs a foreground service that shows a push notification counting down to the timer_ttl end time
 * carried in the intent's data bundle. onStartCommand builds a first notification and enters the
 * foreground with an id parsed from __trace_id. A CountDownTimer then rebuilds the notification
 * every second and posts it under that same id, so each update replaces the shown one.
 * CreateTimerNormalNotification writes the time left as hh:mm:ss into the title, adds a DISMISS
 * action, an optional progress bar, action buttons and a big picture or big text style. An intent
 * with dismiss_notif set cancels the timer, resets the shared countdown fields and removes the
 * notification.
 */
package com.gamooga.targetact.client;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimerNotificationService extends Service {
    public static final String TAG = "GamoogaClient";
    /**
     * Milliseconds left, as stored by onTick. It is 0 before the first tick and after a dismiss,
     * and otherwise keeps the last tick's value into a new start.
     */
    long secondsRemaining = 0;
    /**
     * Kept so that a new start or a dismiss can cancel the running timer before it posts another
     * update.
     */
    private CountDownTimer countDownTimer;
    String showTime = "";
    /**
     * Full span of the countdown in milliseconds, fixed at start and used as the progress bar
     * maximum on every tick.
     */
    long countDownTime;
    /**
     * Shared across builds: each build reads whatever an earlier download left here.
     */
    Bitmap bmp = null;
    /**
     * Pads each time part to at least two digits, so 5 becomes "05"; hours above 99 print in full.
     */
    static final DecimalFormat formatter = new DecimalFormat("00");

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service only runs through start
        // commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Cancelling first keeps onTick from posting the notification again after
            // stopForeground(true) has removed it.
            if (intent.hasExtra("dismiss_notif") && intent.getBooleanExtra("dismiss_notif", false)) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                secondsRemaining = 0;
                countDownTime = 0;
                showTime = "";
                stopForeground(true);
            } else {
                // The intent must carry a "data" bundle, or the data.getString calls below throw;
                // the other extras fall back to null or 0.
                final Bundle data = intent.getExtras().getBundle("data");
                String channelId = intent.getStringExtra("channelId");
                String tag = intent.getStringExtra("tag");
                String runId = intent.getStringExtra("__run_id");
                int lgicon = intent.getIntExtra("lgicon", 0);
                int smicon = intent.getIntExtra("smicon", 0);
                String notifColor = intent.getStringExtra("notifColor");
                String notifSound = intent.getStringExtra("notifSound");
                String traceId = data.getString("__trace_id");
                // timer_ttl is an end time in epoch milliseconds. For example, an end 90,000 ms
                // from now gives countDownTime 90000, a 90-second countdown; an end in the past
                // gives a negative value.
                countDownTime = Long.parseLong(data.getString("timer_ttl")) - System.currentTimeMillis();
                TargetActClient.logIfDevel(getApplicationContext(), TAG, "  countDownTime : " + countDownTime);
                String title = data.getString("timer_title");
                String msg = data.getString("message");
                String bigimg = data.getString("bigimg");
                String activity = data.getString("activity");
                String kvs = data.getString("kvs");
                String trig_id = data.getString("trig_id");
                String typeofaction = data.getString("typeofaction");
                // This first build uses the field secondsRemaining, which is still 0 here on a
                // fresh start.
                Notification notification = CreateTimerNormalNotification(title, msg, bigimg, notifColor, activity, kvs, trig_id, typeofaction, runId, tag, traceId, data, lgicon, smicon, notifSound, channelId, secondsRemaining);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The foreground id is __trace_id parsed as a float and truncated, so "1234.0"
                // gives 1234. onTick posts under the same id so that it replaces this
                // notification, and a non-numeric id throws NumberFormatException.
                startForeground(((int) Float.parseFloat(traceId)), notification);
                TargetActClient.logIfDevel(getApplicationContext(), TAG, "TimerNotificationService :end " + traceId);
                // The span is cast to int, so it must stay under Integer.MAX_VALUE ms, about 24.8
                // days. A zero or negative span goes straight to onFinish.
                countDownTimer = new CountDownTimer((int) countDownTime, 1000) {

                    public void onTick(long millisUntilFinished) {
                        secondsRemaining = millisUntilFinished;
                        int id = ((int) Float.parseFloat(data.getString("__trace_id")));
                        // The whole notification is rebuilt each second from the same data bundle.
                        // setOnlyAlertOnce in the builder keeps these repeated posts from alerting
                        // again.
                        Notification response = CreateTimerNormalNotification(data.getString("timer_title"), data.getString("message"), data.getString("bigimg"), notifColor, data.getString("activity"), data.getString("kvs"), data.getString("trig_id"), data.getString("typeofaction"), runId, tag, data.getString("__trace_id"), data, lgicon, smicon, notifSound, channelId, secondsRemaining);
                        NotificationManager notificationManager = PushHandler.getNotificationManager(getApplicationContext());
                        notificationManager.notify(id, response);
                    }

                    public void onFinish() {
                        TargetActClient.logIfDevel(getApplicationContext(), TAG, "TimerNotificationService finishing the service : " + channelId);
                        // Passing false takes the service out of the foreground but leaves the
                        // last notification on screen.
                        stop(false);
                    }
                }.start();
            }
        }
        // 2 is START_NOT_STICKY: if the system kills the service, it is not recreated unless start
        // intents are pending.
        return 2;
    }

    protected void stop(boolean remove) {
        stopForeground(remove);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }


    /**
     * Builds the timer notification for the given time left. Requires non-null title, __trace_id,
     * a colour string Color.parseColor accepts, and a "progress_bar" entry in data. Invalid
     * action_buttons JSON leaves the buttons out.
     */
    protected Notification CreateTimerNormalNotification(
            final String title,
            final String msg,
            final String bigimg,
            final String color,
            final String activity,
            final String kvs,
            final String trig_id,
            final String typeofaction,
            final String runId,
            final String tag,
            final String __trace_id,
            final Bundle data,
            final int lgicon,
            final int smicon,
            final String notifSound,
            final String channelId,
            long secondsRemaining
    ) {
        // Used only on Android O and above, to delete the fixed channel.
        NotificationManager notificationManager = PushHandler.getNotificationManager(getApplicationContext());

        // Filled with an error name when the picture download fails, then sent with the error
        // event.
        final JSONObject eventPushRecvMap = new JSONObject();

        // Downloads bigimg off the main thread, and a new download starts on every build.
        // onPostExecute stores the bitmap only after this method has returned, so a picture shows
        // up on a later rebuild, not on the one that started it.
        class BigPictureTask extends AsyncTask<String, String, Bitmap> {
            @Override
            protected Bitmap doInBackground(String... arg0) {
                try {
                    // A null or empty bigimg, or the literal text "null", skips the download.
                    if (bigimg != null && !bigimg.equals("") && !bigimg.equals("null")) {
                        URL url = new URL(bigimg);

                        try (InputStream in = url.openStream()) {
                            // try-with-resources closes the stream even if decoding fails;
                            // decodeStream yields null for data it cannot decode.
                            return BitmapFactory.decodeStream(in);
                        }
                    } else {
                        return null;
                    }
                } catch (MalformedURLException e) {
                    TargetActClient.logIfDevel(getApplicationContext(), TAG, "Unable to open URL, MalformedURL", e);
                    try {
                        eventPushRecvMap.put("error", "MalformedURL");
                    } catch (JSONException err) {
                        TargetActClient.logIfDevel(getApplicationContext(), TAG, err.getMessage(), err);
                    }

                    // The failure is reported as an event named after the trigger id, and the task
                    // then yields null.
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trig_id, eventPushRecvMap);
                } catch (IOException e) {
                    TargetActClient.logIfDevel(getApplicationContext(), TAG, "Unable to load URL, IOException", e);
                    try {
                        eventPushRecvMap.put("error", "IOException");
                    } catch (JSONException err) {
                        TargetActClient.logIfDevel(getApplicationContext(), TAG, err.getMessage(), err);
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trig_id, eventPushRecvMap);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap data) {
                super.onPostExecute(data);
                // A null result also overwrites bmp, so a failed download clears an earlier
                // picture.
                bmp = data;
            }
        }
        new BigPictureTask().execute();


        Intent resultIntent = new Intent(getApplicationContext(), GcmActivityShower.class);
        resultIntent.putExtra("activity", activity);
        resultIntent.putExtra("__run_id", runId);
        resultIntent.putExtra("__trace_id", __trace_id);
        resultIntent.putExtra("__push_tag", tag);
        resultIntent.putExtra("kvs", kvs);
        resultIntent.putExtra("trig_id", trig_id);
        resultIntent.putExtra("typeofaction", typeofaction);
        resultIntent.putExtra("__lgicon", lgicon);
        resultIntent.putExtra("__sicon", smicon);
        resultIntent.putExtra("channelId", channelId);
        resultIntent.putExtra("__notifSound", notifSound);
        resultIntent.putExtra("notifColor", color);
        resultIntent.putExtra("__push_body", data);
        // The same truncated trace id as the shown notification, so the opened activity can refer
        // to it.
        resultIntent.putExtra("notification_id", (int) Float.parseFloat(__trace_id));
        resultIntent.putExtra("is_timer_notification", true);

        // Request codes start from the clock truncated to int. The offsets +333, +2, +i+11 and
        // +i+22 give the content, dismiss and button PendingIntents different codes, so
        // FLAG_UPDATE_CURRENT does not fold one into another.
        int notification_id = (int) System.currentTimeMillis();
        PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), notification_id + 333, resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // secondsRemaining holds milliseconds. For example, 3,725,000 ms gives seconds 3725 % 60 =
        // 5, minutes 62 % 60 = 2 and hours 1, so showTime is "01:02:05"; hours are not wrapped at
        // 24.
        int seconds = (int) (secondsRemaining / 1000) % 60;
        int minutes = (int) ((secondsRemaining / (60 * 1000)) % 60);
        int hours = (int) ((secondsRemaining / (60 * 60 * 1000)));
        showTime = formatter.format(hours) + ":" + formatter.format(minutes) + ":" + formatter.format(seconds);

        // Every occurrence of the timer_ttl text in the title becomes the countdown; a title
        // without that text shows no time.
        String timerTitle = title.replace(data.getString("timer_ttl"), showTime);
        Spanned formattedTitle = null;
        Spanned formattedMessage = null;
        Spanned formattedSubText = null;
        // The flags overload of fromHtml exists from Android N on, and flags 0 is the legacy mode.
        // HTML message and subtext are parsed only when present and non-empty; otherwise the plain
        // msg and subtext are used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            formattedTitle = Html.fromHtml(timerTitle);
            if (data.containsKey("message_html") && data.getString("message_html") != null && !Objects.requireNonNull(data.getString("message_html")).equalsIgnoreCase("")) {
                formattedMessage = Html.fromHtml(data.getString("message_html"));
            }
            if (data.containsKey("subtext_html") && data.getString("subtext_html") != null && !Objects.requireNonNull(data.getString("subtext_html")).equalsIgnoreCase("")) {
                formattedSubText = Html.fromHtml(data.getString("subtext_html"));
            }

        } else {
            formattedTitle = Html.fromHtml(timerTitle, 0);
            if (data.containsKey("message_html") && data.getString("message_html") != null && !Objects.requireNonNull(data.getString("message_html")).equalsIgnoreCase("")) {
                formattedMessage = Html.fromHtml(data.getString("message_html"), 0);
            }
            if (data.containsKey("subtext_html") && data.getString("subtext_html") != null && !Objects.requireNonNull(data.getString("subtext_html")).equalsIgnoreCase("")) {
                formattedSubText = Html.fromHtml(data.getString("subtext_html"), 0);
            }
        }


        // creates an intent for the Dismiss action on notification
        Intent notificationIntent = new Intent(this, TimerNotificationBroadcastReceiver.class);
        notificationIntent.putExtra("dismiss_notif", true);
        // Carries the same truncated trace id the service entered the foreground with.
        notificationIntent.putExtra("notification_id", (int) Float.parseFloat(__trace_id));
        PendingIntent timerNotificationIntent = PendingIntent.getBroadcast(getApplicationContext(), notification_id + 2, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        String subText = data.getString("subtext");
        NotificationCompat.Builder mBuilder;
        /* Devices below Android O have no notification channels */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            // Below O the builder takes no channel, so the sound is set on each notification here.
            mBuilder = new NotificationCompat.Builder(getApplicationContext())
                    .setSmallIcon(smicon)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), lgicon))
                    .setContentTitle(formattedTitle == null ? timerTitle : formattedTitle)
                    .setColor(Color.parseColor(color))
                    .setContentText(formattedMessage != null ? formattedMessage : msg)
                    .setSound(Uri.parse(notifSound))
                    .setOnlyAlertOnce(true)
                    .addAction(lgicon, "DISMISS", timerNotificationIntent);

            // The bar shows elapsed time out of the full span. With countDownTime 90000 and 30000
            // ms left, it is 60000 of 90000, two thirds full; a non-positive span shows a full
            // bar.
            if (data.getString("progress_bar").equalsIgnoreCase("true")) {
                if (countDownTime > 0) {
                    mBuilder.setProgress((int) countDownTime, (int) (countDownTime - secondsRemaining), false);
                } else {
                    mBuilder.setProgress(100, 100, false);
                }
            }

            try {
                // Each element of a non-empty action_buttons JSON array becomes one action after
                // DISMISS.
                if (data.containsKey("action_buttons") && data.getString("action_buttons") != null && !Objects.requireNonNull(data.getString("action_buttons")).equalsIgnoreCase("")) {
                    String buttonStr = data.getString("action_buttons");
                    JSONArray actionButtons = new JSONArray(buttonStr);
                    if (actionButtons.length() > 0) {
                        for (int i = 0; i < actionButtons.length(); i++) {
                            JSONObject buttn = actionButtons.getJSONObject(i);
                            Intent resultt = new Intent(getApplicationContext(), GcmActivityShower.class);
                            // checkAndAddCopyCoupon supplies the button's extras, including the
                            // "title" read next as its label; the ids below are then added on top.
                            resultt.putExtras(PushHandler.checkAndAddCopyCoupon(buttn, resultt));
                            String ttle = resultt.getStringExtra("title");
                            resultt.putExtra("__run_id", runId);
                            resultt.putExtra("__trace_id", __trace_id);
                            resultt.putExtra("notification_id", (int) Float.parseFloat(__trace_id));
                            resultt.putExtra("__push_tag", tag);
                            resultt.putExtra("kvs", kvs);
                            resultt.putExtra("trig_id", trig_id);
                            resultt.putExtra("__push_body", data);
                            resultt.putExtra("is_timer_notification", true);
                            PendingIntent helloPendingIntent = PendingIntent.getActivity(getApplicationContext(), notification_id + i + 11, resultt, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.addAction(lgicon, ttle, helloPendingIntent);
                        }
                    }
                }
            } catch (JSONException err) {
                TargetActClient.logIfDevel(getApplicationContext(), "JSONException:", "eror parsing", err);
                // A malformed button list still yields the notification, without the buttons.
            }
            /* Checking if the subText is not empty show subText to the user */
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // Inside the pre-O branch, the subtext is set only above Marshmallow.
                if (subText != null && !subText.equalsIgnoreCase("")) {
                    mBuilder.setSubText(formattedSubText != null ? formattedSubText : subText);
                }
            }

        } else {
            // The fixed channel is deleted on every build. The notification uses the channelId
            // from the intent, whose channel settings govern sound on O and above.
            String CHANNEL_ID = "gamooga_custom_id";
            notificationManager.deleteNotificationChannel(CHANNEL_ID);
            mBuilder = new NotificationCompat.Builder(getApplicationContext(), channelId)
                    .setSmallIcon(smicon)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), lgicon))
                    .setContentTitle(formattedTitle == null ? timerTitle : formattedTitle)
                    .setContentText(formattedMessage != null ? formattedMessage : msg)
                    .setChannelId(channelId)
                    .setColor(Color.parseColor(color))
                    .setOnlyAlertOnce(true)
                    .addAction(lgicon, "DISMISS", timerNotificationIntent);

            if (data.getString("progress_bar").equalsIgnoreCase("true")) {
                if (countDownTime > 0) {
                    mBuilder.setProgress((int) countDownTime, (int) (countDownTime - secondsRemaining), false);
                } else {
                    mBuilder.setProgress(100, 100, false);
                }

            }

            /* Checking if the subText is not empty show subText to the user */
            if (subText != null && !subText.equalsIgnoreCase("")) {
                mBuilder.setSubText(formattedSubText != null ? formattedSubText : subText);
            }

            try {
                if (data.containsKey("action_buttons") && data.getString("action_buttons") != null && !Objects.equals(data.getString("action_buttons"), "")) {
                    String buttonStr = data.getString("action_buttons");
                    // If a bad element throws, the buttons already added stay on the builder and
                    // only the remaining ones are left out.
                    JSONArray actionButtons = new JSONArray(buttonStr);
                    if (actionButtons.length() > 0) {
                        for (int i = 0; i < actionButtons.length(); i++) {
                            JSONObject buttn = actionButtons.getJSONObject(i);
                            Intent resultt = new Intent(getApplicationContext(), GcmActivityShower.class);
                            resultt.putExtras(PushHandler.checkAndAddCopyCoupon(buttn, resultt));
                            String ttle = resultt.getStringExtra("title");
                            resultt.putExtra("__run_id", runId);
                            resultt.putExtra("__trace_id", __trace_id);
                            resultt.putExtra("notification_id", (int) Float.parseFloat(__trace_id));
                            resultt.putExtra("__push_tag", tag);
                            resultt.putExtra("kvs", kvs);
                            resultt.putExtra("trig_id", trig_id);
                            resultt.putExtra("__push_body", data);
                            resultt.putExtra("is_timer_notification", true);
                            PendingIntent helloPendingIntent = PendingIntent.getActivity(getApplicationContext(), notification_id + i + 22, resultt, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            mBuilder.addAction(lgicon, ttle, helloPendingIntent);
                        }
                    }
                }
            } catch (JSONException err) {
                TargetActClient.logIfDevel(getApplicationContext(), "JSONException:", "eror parsing", err);
                // A malformed button list still yields the notification, without the buttons.
            }
        }
        /* displaying the downloaded image or otherwise text */
        if (bmp != null) {
            // The picture comes from an earlier build's download, so the first notifications use
            // the big text style until one arrives. The message doubles as the picture's summary.
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bmp);
            bigPictureStyle.setSummaryText(formattedMessage != null ? formattedMessage : msg);
            mBuilder.setStyle(bigPictureStyle);
        } else {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(formattedMessage != null ? formattedMessage : msg);
            mBuilder.setStyle(bigTextStyle);
        }
        mBuilder.setContentIntent(resultPendingIntent);
        // The notification is only built here; the caller posts it through startForeground or
        // notify.
        return mBuilder.build();
    }

}
