/*
 * Turns an incoming push data bundle into a system notification: a plain one, a custom-layout one,
 * a timer one, an image carousel, a two-up slider, a GIF or a banner, chosen by keys in the
 * bundle. handlePushPayload is the entry point. Each send method builds a JSON tracking log,
 * initializes TargetActClient if needed, reports a received event and checks visitor and unique
 * ids. It then downloads images, wires PendingIntents and posts through the NotificationManager
 * under the push tag and run id. Carousel bitmaps are cached per trace id in a static map, and the
 * last GIF or banner bytes sit in static fields so redraws skip the download. Animation runs on
 * AsyncTask workers that rebuild the shared builder frame by frame.
 */
package com.gamooga.targetact.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is tied to the Context given at construction and reads the dark-mode flag and
 * manifest colors once. Several fields are static, so state such as the bitmap cache, the GIF
 * bytes and the running banner task is shared by every instance in the process.
 */
@SuppressWarnings("deprecation")
public class PushHandler {

    public static final String TAG = "GAMOOGA_PUSH_HANDLER";

    /**
     * Builder of the notification most recently built by this instance. GifTask and BannerTask
     * call build() on this same field for every frame, so it has to stay configured for the
     * animated notification while they run.
     */
    private NotificationCompat.Builder mBuilder;
    private Context pushContext;
    /**
     * Decoded carousel and slider images keyed by the payload trace id. A redraw that carries the
     * image-switch flag reuses the entry instead of downloading again, and removeRichNotifBitmap
     * drops it. A HashMap accepts a null trace id as a key as well.
     */
    private static Map<String, Bitmap[]> bmpList = new HashMap<String, Bitmap[]>();
    /**
     * The slider's image array while it is being filled; once complete it is also stored in
     * bmpList under the trace id, and later reads go through the map.
     */
    private static Bitmap[] sliderbmpList;

    /**
     * URL whose bytes are held in byteArray. GIF and banner sends compare the requested URL
     * against it to decide whether a fresh download is needed.
     */
    private static String img_url = null;
    /**
     * Raw bytes of the last downloaded GIF or banner image, kept undecoded because GifDecoder.read
     * and BitmapFactory.decodeByteArray both take the byte form.
     */
    private static byte[] byteArray = null;

    /**
     * The one banner animation currently referenced; stopAllTasks flags it to stop and clears it
     * before a new one is started.
     */
    private static BannerTask bannerTask = null;
    /**
     * Cached once any send method assigns it; getNotificationManager returns this value whenever
     * it is non-null, so all instances end up sharing one manager.
     */
    private static NotificationManager mNotificationManager;
    /**
     * Dark-mode colors read from manifest meta-data; null when the key is missing or blank, which
     * makes the setters below fall back to their own defaults. Being static, each new instance
     * overwrites them.
     */
    private static String darkModeNotifColor;
    private static String darkModeNotifTitleTextColor;
    private static String darkModeNotifSubTitleTextColor;

    /**
     * Night-mode state captured at construction; a theme change afterwards is not seen by this
     * instance.
     */
    private boolean isDarkMode;

    /**
     * pushContext must be assigned first, because darkModeCheck, getColor and
     * getNotificationManager all read it.
     */
    public PushHandler(Context context ) {
        this.pushContext = context;
        isDarkMode = darkModeCheck();
        darkModeNotifColor= getColor("GAMOOGA_DARK_MODE_RICH_NOTIF_COLOR");
        darkModeNotifTitleTextColor= getColor("GAMOOGA_DARK_MODE_RICH_NOTIF_TITLE_TEXT_COLOR");
        darkModeNotifSubTitleTextColor= getColor("GAMOOGA_DARK_MODE_RICH_NOTIF_SUBTITLE_TEXT_COLOR");
        // Assigns the static manager, so every later getNotificationManager call, from any
        // instance, returns this object.
        mNotificationManager = getNotificationManager(pushContext);
    }

    /**
     * Reads a string meta-data value from the application manifest.
     *
     * @param context        class context
     * @param resourceSuffix meta-data key
     * @return the meta-data value, or null if absent
     */
    private String getFromManifest(Context context, String resourceSuffix) {
        try {
            // Reads the app's own meta-data bundle. A manifest with no meta-data at all leaves
            // metaData null, and Bundle.getString returns null for a key stored with a non-string
            // type, so both cases reach the null return.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (ai.metaData != null) {
                return ai.metaData.getString(resourceSuffix);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * Masks uiMode down to its night bits and maps them to a boolean: NO and UNDEFINED count as
     * light, YES as dark. It also assigns the field, which the constructor assigns again with the
     * return value.
     */
    private boolean darkModeCheck() {
        Configuration config = pushContext.getApplicationContext().getResources().getConfiguration();
        int currentNightMode = config.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                isDarkMode=false;
                return false; // Night mode is not active, we"re using the light theme
            case Configuration.UI_MODE_NIGHT_YES:
                isDarkMode=true;
                return true; // Night mode is active, we"re using dark theme
            case Configuration.UI_MODE_NIGHT_UNDEFINED:
                isDarkMode=false;
                return false; // ignore
        }
       return false;
    }

    /**
     * Falls back only on null. An empty string from the manifest is returned as is, so callers
     * that care about blank values, such as getColor, check again.
     */
    private String getFromManifestOrDefault(Context context, String resourceSuffix, String defaultValue) {
        String value = getFromManifest(context, resourceSuffix);
        if (value == null) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * Zero counts as absent, so a manifest value of 0 can never be chosen; for the channel
     * importance key, a configured 0 falls back to the default importance.
     */
    private int getIntFromManifestOrDefault(Context context, String resourceSuffix, int defaultValue) {
        int value = TargetActClient.getInstance().getIntFromManifest(context, resourceSuffix);
        if (value == 0) {
            value = defaultValue;
        }
        return value;
    }

    /**
     * On Android O and later the answer is per channel: a channel that does not exist yet counts
     * as enabled, and only importance NONE counts as blocked. Earlier versions have no channels,
     * so the app-wide notification switch decides.
     */
    public boolean isNotificationChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getChannelId may return null here, since it reads the payload; before O this branch
            // is skipped, so only O and later reach this lookup.
            NotificationChannel channel = manager.getNotificationChannel(channelId);
            if (channel == null) {
                return true;
            }
            return !(channel.getImportance() == NotificationManager.IMPORTANCE_NONE);
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Decides how to handle the push payload.
     * <p/>
     * If the push payload is from Gamooga, shows the matching type of
     * notification.
     * <p/>
     * If the push payload is not from Gamooga, logs it, but does not show
     * anything in the notification bar.
     *
     * @param extras The push payload
     */
    public void handlePushPayload(Bundle extras) {
        // Any exception thrown anywhere in dispatch or in the send methods, including color and
        // number parsing failures, ends in the catch below and is reported as an error event
        // instead of propagating to the caller.
        try {
            // Only bundles whose marker key equals "true", in any case, are handled; everything
            // else is just logged in the else branch.
            if (extras.getString("__gamooga") != null && extras.getString("__gamooga")
                    .equalsIgnoreCase("true")) {
                // even if there is no run_id in the push event pass argument 0

                if (!extras.containsKey("__run_id")) {
                    // Later code compares runId with "0" and passes it to Integer.parseInt as the
                    // notification id, so a missing run id becomes "0" and the notification posts
                    // with id 0.
                    extras.putString("__run_id", "0");
                }

                for (String key : extras.keySet()) {
                    TargetActClient.logIfDevel(pushContext, "Bundle Debug", key + " = \"" + extras.get(key) + "\"");
                }

                // A stop request is recognised by the key being present with any value; it ends
                // the current banner animation and posts nothing.
                if (extras.getString("__stopAnimation") != null) {
                    stopAllTasks();
                    return;
                }

                // Dispatch order matters: carousel and slider checks come before the image and
                // custom checks, so a bundle that has both a carousel type and an isCustom flag is
                // drawn as a carousel.
                if (extras.getString("carousel_type") != null && (extras.getString("carousel_type").equals("carousel")))
                {
                    sendCarousalNotification(extras, extras.getString("trig_id"), extras.getString("carouselInfo"));
                    return;
                }
                if (extras.getString("carousel_type") != null && (extras.getString("carousel_type").equals("slider")))
                {
                    sendSliderNotification(extras, extras.getString("trig_id"), extras.getString("carouselInfo"));
                    return;
                }

                // GIF needs both type "image" and image_type "gif"; an image payload with any
                // other image_type falls through to the banner check and then to the plain path.
                if (extras.getString("type") != null && (extras.getString("type").equals("image") && extras.getString("image_type") != null && extras.getString("image_type").equals("gif")))
                {
                    sendGifNotification(extras, extras.getString("trig_id"), extras.getString("bigimg"), extras.getString("activity"), extras.getString("kvs"), extras.getString("typeofaction"));
                    return;
                }

                // Both static banners and animated banners go to the same method, which reads
                // image_type again to decide whether to start the frame loop.
                if (extras.getString("type") != null && (extras.getString("type").equals("image") && extras.getString("image_type") != null && (extras.getString("image_type").equals("banner") || extras.getString("image_type").equals("animated_banner"))))
                {
                    sendBannerNotification(extras, extras.getString("trig_id"), extras.getString("bigimg"), extras.getString("activity"), extras.getString("kvs"), extras.getString("typeofaction"));
                    return;
                }


                // The custom flag is accepted either as an Integer 1 or as the string "true" in
                // any case; a string "1" does not match.
                if (extras.containsKey("isCustom") && ((extras.get("isCustom") instanceof Integer && extras.getInt("isCustom") == 1) || "true".equalsIgnoreCase(extras.getString("isCustom")))) {
                    sendCustomNormalNotification(
                            extras.getString("title"),
                            extras.getString("message"), extras.getString("bigimg"),
                            extras.getString("icon"),
                            extras.getString("sicon"),
                            extras.getString("custom_si_color"),
                            extras.getString("activity"),
                            extras.getString("kvs"),
                            extras.getString("trig_id"),
                            extras.getString("typeofaction"),
                            extras.getString("is_silent"),
                            extras.getString("__run_id"),
                            extras.getString("__push_tag"),
                            extras.getString("__trace_id"),
                            extras);
                    return;

                } else if(extras.containsKey("timer_ttl") && extras.getString("timer_ttl") != null && !extras.getString("timer_ttl").equals("")){

                    sendTimerNormalNotification(extras.getString("trig_id"),
                                                extras.getString("is_silent"),
                                                extras.getString("__run_id"),
                                                extras.getString("__push_tag"),
                                                extras.getString("__trace_id"),
                                                extras);
                    return;

                }else {
                    // Plain notification, used when no rich type, custom flag or timer value
                    // matched.
                    sendNotification(extras.getString("title"),
                            extras.getString("message"), extras.getString("bigimg"),
                            extras.getString("icon"),
                            extras.getString("sicon"),
                            extras.getString("si_color"),
                            extras.getString("activity"),
                            extras.getString("kvs"),
                            extras.getString("trig_id"),
                            extras.getString("typeofaction"),
                            extras.getString("is_silent"),
                            extras.getString("__run_id"),
                            extras.getString("__push_tag"),
                            extras.getString("__trace_id"), extras);
                    return;
                }

            } else {
                // Bundles without the marker are not shown; their keys are only logged so a host
                // app sharing this receiver can see them.
                Log.i("GamoogaClient", "Not a gamooga push not handling it");
                for (String key : extras.keySet()) {
                    TargetActClient.logIfDevel(pushContext, "Bundle Debug", key + " = \"" + extras.get(key) + "\"");
                }
            }
        } catch (Exception e) {
            // The event name carries the trigger id, or "???" when the bundle has none, so errors
            // can still be grouped.
            pushExceptionAsEvent(extras, e, "^push recved error - " + (extras.getString("trig_id") != null ? extras.getString("trig_id") : "???"));
        }

    }

    /**
     * Only sets the volatile flag; the task itself cancels the notification the next time it
     * checks the flag after a frame delay. Clearing the reference makes a second call a no-op.
     */
    private static void stopAllTasks() {
        if (bannerTask != null) {
            bannerTask.setDismiss(true);
        }
        bannerTask = null;
    }

    /**
     * Packs the whole bundle into a JSON object, URL-encodes it as UTF-8 and sends it with the
     * exception message and stack trace as one event. A key that JSONObject rejects is skipped
     * with a log, and the outer catch swallows anything else, so reporting an error can never
     * throw back into handlePushPayload.
     */
    private void pushExceptionAsEvent(Bundle extras, Exception e, String errorName) {

        try {
            String traceInfo = Log.getStackTraceString(e);
            String errorMessage = e.getMessage();

            JSONObject pushPayload = new JSONObject();

            for (String key : extras.keySet()) {
                try {
                    pushPayload.put(key, extras.get(key));
                } catch (JSONException e1) {
                    TargetActClient.logIfDevel(pushContext, TAG, e1.getMessage(), e1);
                }
            }

            JSONObject log = new JSONObject();

            try {
                log.put("extype", errorMessage);
                log.put("extrace", traceInfo);
                // URL-encoding the serialized payload keeps it as one opaque string value inside
                // the log object; URLEncoder with "UTF-8" throws UnsupportedEncodingException,
                // which the outer catch absorbs.
                log.put("args", URLEncoder.encode(pushPayload.toString(), "UTF-8"));
            } catch (JSONException e1) {
                TargetActClient.logIfDevel(pushContext, TAG, e1.getMessage(), e1);
            }
            // Initialization can throw when the manifest lacks the company id; that lands in the
            // catch below, and the event is then not sent.
            if (!TargetActClient.getInstance().isInitialized()) {
                TargetActClient.getInstance().initialize(pushContext, false);
            }
            TargetActClient.getInstance().pushEvent(errorName, log);
        } catch (Exception ex) {
            TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
        }

    }

    /**
     * Builds a standard notification with optional big picture, HTML title, message and subtext,
     * and up to any number of action buttons. The steps run in a fixed order: log fields, client
     * init, silent check, received event, id check, image download, intents, builder, post. Moving
     * the received event after the id check would stop mismatched pushes from being counted as
     * received.
     */
    private void sendNotification(String mtitle, String mMessage, String mbigImageURL, String largeImageName, String smallImageName, String smallIConColor, String activityName,
            String kvs, String trigId, String typeOfAction, String silent, String runId, String runType, String trace_id, Bundle extra) {

        JSONObject log = new JSONObject();

        // Reuses the static manager when already set; the assignment keeps the field populated for
        // the tasks and helpers that read it directly.
        mNotificationManager = getNotificationManager(pushContext);

        try {

            log.put("trace_id", trace_id);
            log.put("device", getDeviceChannel(extra));
            log.put("device_make", android.os.Build.MANUFACTURER);
            log.put("device_model", android.os.Build.MODEL);
            // getChannelId also registers or updates the payload's channel in TargetActClient's
            // list, so this logging step has that side effect even when the push is later dropped.
            boolean isNotificationChannelEnabled = isNotificationChannelEnabled(pushContext, getChannelId(extra));
            if (!isNotificationChannelEnabled) {
                log.put("blocked", "true");
            }

            // A run id of "0" means none was supplied; the log then gets a placeholder "-" entry
            // instead of a run_id.
            if (!runId.equals("0")) {
                log.put("run_id", runId);
            } else {
                log.put("-", "-");
            }

        } catch (JSONException ex) {
            TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
        }

        // pushEvent below needs an initialized client; a missing company id is only logged and the
        // code carries on.
        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
            } catch (CompanyIdNotInManifestException e) {
                TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
            }
        }

        // Silent pushes accept "true" or "1" exactly. They still send the received event, flagged
        // with __is_silent, but post nothing.
        if (silent != null && (silent.equals("true") || silent.equals("1"))) {
            Log.i("GamoogaClient", "Push notif is silent, returning");

            try {
                log.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        // Sent before the id check, so a push meant for another visitor is counted once as
        // received and then once more as an error.
        TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);

        // isCorrectPush returns false only when the payload and the device both carry visitor and
        // unique ids and either pair differs; it also starts a new push registration in that case.
        if (!isCorrectPush(pushContext, extra)) {
            try {
                log.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
            return;
        }

        Bitmap gamoogaBigImage = null;
        // The literal string "null" is treated like a missing URL, as is an empty string.
        if (mbigImageURL != null && !mbigImageURL.equals("") && !mbigImageURL.equals("null")) {
            InputStream input_is = null;
            try {
                // The download runs on the calling thread. If the stream decodes to nothing,
                // decodeStream returns null and the code below falls back to BigTextStyle. A bad
                // URL or a network error instead aborts the whole notification after sending an
                // error event.
                input_is = new URL(mbigImageURL).openStream();
                gamoogaBigImage = BitmapFactory.decodeStream(input_is);
                input_is.close();
            } catch (MalformedURLException e) {
                TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to open URL, MalformedURL", e);
                try {
                    log.put("error", "MalformedURL");
                } catch (JSONException ex) {
                    TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                return;
            } catch (IOException e) {
                TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to load URL, IOException", e);
                try {
                    log.put("error", "IOException");
                } catch (JSONException ex) {
                    TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                return;
            }
        }
        // Taps go to GcmActivityShower with the routing fields and the full original bundle, so
        // the activity can read any payload key.
        Intent intent = new Intent(pushContext, GcmActivityShower.class);
        intent.putExtra("activity", activityName);
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", trace_id);
        intent.putExtra("__push_tag", runType);
        intent.putExtra("kvs", kvs);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("typeofaction", typeOfAction);
        intent.putExtra("__push_body", extra);

        // Truncating the current millis to int gives a changing base for request codes.
        // PendingIntents that match in target and request code would share one entry and
        // FLAG_UPDATE_CURRENT would overwrite extras, so each intent here gets its own offset.
        int int_ran_id = (int) System.currentTimeMillis();
        PendingIntent pendingintent = PendingIntent.getActivity(pushContext, int_ran_id + 333, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);// random id
        // Both helpers fall back through manifest defaults to a system drawable, so these ids are
        // never 0.
        int largeIconResource = getLargeIcon(largeImageName);
        int smallIconResource = getSmallIcon(smallImageName);

        Spanned mtittleHtml = null, mMessageHtml = null, mSubtextHtml = null;
        // Before Android N only the one-argument Html.fromHtml exists; from N on the legacy flag
        // gives the same older parsing behaviour. A blank HTML field leaves its Spanned null so
        // the plain text is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (extra.containsKey("title_html") && extra.getString("title_html") != null && !extra.getString("title_html").equalsIgnoreCase(""))
                mtittleHtml = Html.fromHtml(extra.getString("title_html"));
            if (extra.containsKey("message_html") && extra.getString("message_html") != null && !extra.getString("message_html").equalsIgnoreCase(""))
                mMessageHtml = Html.fromHtml(extra.getString("message_html"));
            if (extra.containsKey("subtext_html") && extra.getString("subtext_html") != null && !extra.getString("subtext_html").equalsIgnoreCase(""))
                mSubtextHtml = Html.fromHtml(extra.getString("subtext_html"));
        } else {
            if (extra.containsKey("title_html") && extra.getString("title_html") != null && !extra.getString("title_html").equalsIgnoreCase(""))
                mtittleHtml = Html.fromHtml(extra.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);
            if (extra.containsKey("message_html") && extra.getString("message_html") != null && !extra.getString("message_html").equalsIgnoreCase(""))
                mMessageHtml = Html.fromHtml(extra.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
            if (extra.containsKey("subtext_html") && extra.getString("subtext_html") != null && !extra.getString("subtext_html").equalsIgnoreCase(""))
                mSubtextHtml = Html.fromHtml(extra.getString("subtext_html"), Html.FROM_HTML_MODE_LEGACY);
        }


        // Normalizes the accent color. A missing or empty value takes the manifest default or the
        // fallback literal, and a value without "#" gets one, so "1A2B3C" becomes "#1A2B3C".
        // Color.parseColor throws on anything still unparseable, which handlePushPayload then
        // reports.
        if (smallIConColor == null || smallIConColor.isEmpty())
            smallIConColor = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        else if (!smallIConColor.startsWith("#"))
            smallIConColor = "#" + smallIConColor.trim();
        // Plain subtext, used only when no HTML subtext was parsed.
        String mSubtext = extra.getString("subtext");



        // Before O the sound is set on the builder; from O on the channel decides the sound, so
        // the O branch omits setSound.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(pushContext)
                    .setSmallIcon(smallIconResource)
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), largeIconResource))
                    .setContentTitle(mtittleHtml != null ? mtittleHtml : mtitle)
                    .setColor(Color.parseColor(smallIConColor))
                    .setContentText(mMessageHtml != null ? mMessageHtml : mMessage)
                    .setSound(getSound(extra));

            try {

                // Button definitions arrive as a JSON array string; a parse error aborts the
                // notification entirely rather than showing it without buttons.
                if (extra.containsKey("action_buttons") && extra.getString("action_buttons") != null && !extra.getString("action_buttons").equalsIgnoreCase("")) {
                    String buttonvalues = extra.getString("action_buttons");
                    JSONArray buttonarray = new JSONArray(buttonvalues);
                    if (buttonarray.length() > 0) {
                        for (int i = 0; i < buttonarray.length(); i++) {
                            JSONObject button = buttonarray.getJSONObject(i);
                            Intent intentAction = new Intent(pushContext, GcmActivityShower.class);
                            // Fills activity, typeofaction and title from the button object, so a
                            // button missing any of those keys throws JSONException here.
                            intentAction = checkAndAddCopyCoupon(button, intentAction);
                            String title = intentAction.getStringExtra("title");
                            intentAction.putExtra("__run_id", runId);
                            intentAction.putExtra("__trace_id", trace_id);
                            intentAction.putExtra("__push_tag", runType);
                            intentAction.putExtra("kvs",  kvs);
                            intentAction.putExtra("trig_id", trigId);
                            intentAction.putExtra("__push_body", extra);
                            // Offset 11 here and 22 in the O branch keep button request codes
                            // apart from the content intent's offset 333 for the same base.
                            int id = int_ran_id + i + 11;
                            PendingIntent pendingActionIntent = PendingIntent.getActivity(pushContext, id, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // Each button is drawn with the large icon resource, resolved again
                            // per button.
                            mBuilder.addAction(getLargeIcon(largeImageName), title, pendingActionIntent);
                        }
                    }
                }

            } catch (JSONException e) {
                // Logged under a fixed tag and the method returns, so nothing is posted for a
                // payload with malformed buttons.
                TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e);
                return;
            }

            // Before O, subtext is only set above Marshmallow, so on Marshmallow and older it is
            // left out.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (mSubtext != null && !mSubtext.equalsIgnoreCase("")) {
                    mBuilder.setSubText(mSubtextHtml != null ? mSubtextHtml : mSubtext);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel with this fixed id is deleted on every plain send; the channel actually
            // used comes from createCustomNotificationChannel on the next line.
            mNotificationManager.deleteNotificationChannel("gamooga_custom_id");
            // Passing true selects the payload-derived channel id and a channel that plays the
            // resolved sound when it is first created.
            String channelId = createCustomNotificationChannel(extra, getSound(extra), true);
            mBuilder = new NotificationCompat.Builder(pushContext, channelId)
                    .setSmallIcon(smallIconResource)
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), largeIconResource))
                    .setContentTitle(mtittleHtml != null ? mtittleHtml : mtitle)
                    .setContentText(mMessageHtml != null ? mMessageHtml : mMessage)
                    .setChannelId(channelId)
                    .setColor(Color.parseColor(smallIConColor));
            // From O on there is no version gate on subtext; blank subtext is skipped.
            if (mSubtext!=null && !mSubtext.equalsIgnoreCase("")) {
                mBuilder.setSubText(mSubtextHtml != null ? mSubtextHtml : mSubtext);
            }
            try {

                if (extra.containsKey("action_buttons") && extra.getString("action_buttons") != null && !extra.getString("action_buttons").equalsIgnoreCase("")) {
                    String buttonvalues = extra.getString("action_buttons");
                    JSONArray buttonarray = new JSONArray(buttonvalues);
                    if (buttonarray.length() > 0) {
                        for (int i = 0; i < buttonarray.length(); i++) {
                            JSONObject button = buttonarray.getJSONObject(i);
                            Intent intentAction = new Intent(pushContext, GcmActivityShower.class);
                            intentAction = checkAndAddCopyCoupon(button, intentAction);
                            String title = intentAction.getStringExtra("title");
                            intentAction.putExtra("__run_id", runId);
                            intentAction.putExtra("__trace_id", trace_id);
                            intentAction.putExtra("__push_tag", runType);
                            intentAction.putExtra("kvs", kvs);
                            intentAction.putExtra("trig_id", trigId);
                            intentAction.putExtra("__push_body", extra);
                            int id = int_ran_id + i + 22;
                            PendingIntent pendingActionIntent = PendingIntent.getActivity(pushContext, id, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            mBuilder.addAction(getLargeIcon(largeImageName), title, pendingActionIntent);
                        }
                    }
                }

            } catch (JSONException e) {
                TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e);
                return;
            }

        }


        // With a decoded image the expanded view is the picture with the message as summary;
        // otherwise the message is shown as expandable big text.
        if (gamoogaBigImage != null) {
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(gamoogaBigImage)
                    .setSummaryText(mMessageHtml != null ? mMessageHtml : mMessage));
        } else {
            mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(mMessageHtml != null ? mMessageHtml : mMessage));
        }
        // The content intent is attached after the style so it covers whichever branch built the
        // builder.
        mBuilder.setContentIntent(pendingintent);

        // Tag plus integer id identify the notification: a later push with the same tag and run id
        // replaces this one. A non-numeric run id makes parseInt throw NumberFormatException,
        // which handlePushPayload reports.
        mNotificationManager.notify(runType, Integer.parseInt(runId), mBuilder.build());
    }

    /**
     * Runs the same log, init, silent and id steps as the plain path, then hands rendering to
     * TimerNotificationService. It resolves icons, color, sound and channel here so the service
     * receives ready values instead of raw payload names.
     */
    private void sendTimerNormalNotification( String trigId, String silent, String runId, String runType, String trace_id, Bundle extra) {

        JSONObject log = new JSONObject();

        mNotificationManager = getNotificationManager(pushContext);

        try {

            log.put("trace_id", trace_id);
            log.put("device", getDeviceChannel(extra));
            log.put("device_make", android.os.Build.MANUFACTURER);
            log.put("device_model", android.os.Build.MODEL);
            boolean isNotificationChannelEnabled = isNotificationChannelEnabled(pushContext, getChannelId(extra));
            if (!isNotificationChannelEnabled) {
                log.put("blocked", "true");
            }

            if (!runId.equals("0")) {
                log.put("run_id", runId);
            } else {
                log.put("-", "-");
            }

        } catch (JSONException ex) {
            TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
        }

        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
            } catch (CompanyIdNotInManifestException e) {
                TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
            }
        }

        if (silent != null && (silent.equals("true") || silent.equals("1"))) {
            Log.i("GamoogaClient", "Push notif is silent, returning");

            try {
                log.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return;
        }

        TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);

        if (!isCorrectPush(pushContext, extra)) {
            try {
                log.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
            return;
        }

        // Icon ids are resolved here and passed as ints; both helpers never return 0.
        int largeIconResource = getLargeIcon(extra.getString("icon"));
        int smallIconResource = getSmallIcon(extra.getString("sicon"));

        // Same color normalization as the plain path, applied to the payload's si_color.
        String smallIConColor = extra.getString("si_color");

        if (smallIConColor == null || smallIConColor.isEmpty())
            smallIConColor = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        else if (!smallIConColor.startsWith("#"))
            smallIConColor = "#" + smallIConColor.trim();




        // The service gets the whole bundle as "data" plus the resolved fields; "tag" and
        // "__run_id" let it post under the same tag and id a plain send would use.
        Intent notificationIntent = new Intent(pushContext, TimerNotificationService.class);
        notificationIntent.putExtra("tag", runType);
        notificationIntent.putExtra("__run_id", runId);
        notificationIntent.putExtra("data", extra);
        notificationIntent.putExtra("lgicon", largeIconResource);
        notificationIntent.putExtra("smicon", smallIconResource);
        notificationIntent.putExtra("notifColor", smallIConColor);
        // getSound never returns null, since a blank or missing tone gives the default
        // notification URI, so toString is safe here.
        notificationIntent.putExtra("notifSound", getSound(extra).toString());
        // Before O createCustomNotificationChannel returns null, so the service then receives a
        // null channel id.
        notificationIntent.putExtra("channelId", createCustomNotificationChannel(extra, getSound(extra), true));
        notificationIntent.putExtra("__trace_id", trace_id);

        // ContextCompat uses startForegroundService on O and later and plain startService earlier.
        ContextCompat.startForegroundService(pushContext, notificationIntent);

    }


    /**
     * Does not store the looked-up manager itself; callers assign the result to the static field,
     * after which every call returns that cached instance.
     */
    protected static NotificationManager getNotificationManager(Context pushContext) {
        if (mNotificationManager != null)
            return mNotificationManager;
        else
            return (NotificationManager) pushContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Returns the Uri of the raw sound resource named by the "ctone" extra,
     * or the default notification sound if that extra is absent or blank.
     * */
    private Uri getSound(Bundle extras) {
        // A tone name is read only when the key exists; a blank or whitespace-only value falls
        // through to the default sound.
        String soundfileName = null;
        if (extras.containsKey("ctone")) soundfileName =  extras.getString("ctone");

        // Builds an android.resource URI from the package name and the raw resource id found by
        // getSoundFile.
        if (soundfileName != null && !soundfileName.toString().trim().equalsIgnoreCase(""))
            return Uri.parse("android.resource://" + pushContext.getPackageName() + "/" + getSoundFile(soundfileName));
        else
            return Settings.System.DEFAULT_NOTIFICATION_URI;
    }

    /**
     * getIdentifier returns 0 when no raw resource has that name; getChannelId relies on that to
     * reject unknown tones.
     */
    private int getSoundFile(String soundfileName) {
        return pushContext.getResources().getIdentifier(soundfileName, "raw", pushContext.getApplicationContext().getPackageName());
    }

    /**
     * Looks the name up as a drawable first and, only if that finds nothing, as a mipmap. A null
     * or empty name returns 0 without any lookup.
     */
    private int getIcon(String largeImage) {
        int iconResource = 0;
        if (largeImage != null && largeImage.length() > 0) {
            iconResource = pushContext.getResources().getIdentifier(largeImage, "drawable", pushContext.getApplicationContext().getPackageName());
        }
        if (largeImage != null && largeImage.length() > 0 && iconResource == 0) {
            iconResource = pushContext.getResources().getIdentifier(largeImage, "mipmap", pushContext.getApplicationContext().getPackageName());
        }
        return iconResource;
    }

    /**
     * Fallback chain: payload name as drawable or mipmap, then the manifest default icon as
     * drawable, then as mipmap, then the system info drawable. The result is never 0.
     */
    private int getLargeIcon(String largeImage) {
        int largeIconResource = getIcon(largeImage);

        // The manifest value is read up to three times per condition; each read returns the same
        // string from the cached meta-data.
        if (largeIconResource == 0 && getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_ICON") != null && !getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_ICON").equalsIgnoreCase(""))
            largeIconResource = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_ICON"), "drawable",
                    pushContext.getApplicationContext().getPackageName());

        if (largeIconResource == 0 && getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_ICON") != null && !getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_ICON").equalsIgnoreCase(""))
            largeIconResource = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_ICON"), "mipmap",
                    pushContext.getApplicationContext().getPackageName());

        // Last resort, reached when neither the payload nor the manifest names an existing
        // resource.
        if (largeIconResource == 0)
            largeIconResource = android.R.drawable.ic_dialog_info;

        return largeIconResource;
    }

    /**
     * Same chain as getLargeIcon but with the manifest's small-icon key, so both icons can fall
     * back to different resources.
     */
    private int getSmallIcon(String smallImage) {


        int smallIconResource = getIcon(smallImage);

        if (smallIconResource == 0 && getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_SMALL_ICON") != null && !getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_SMALL_ICON").equalsIgnoreCase(""))
            smallIconResource = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_SMALL_ICON"), "drawable",
                    pushContext.getApplicationContext().getPackageName());

        if (smallIconResource == 0 && getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_SMALL_ICON") != null && !getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_SMALL_ICON").equalsIgnoreCase(""))
            smallIconResource = pushContext.getResources().getIdentifier(getFromManifest(pushContext, "GAMOOGA_DEFAULT_NOTIF_SMALL_ICON"), "mipmap",
                    pushContext.getApplicationContext().getPackageName());

        if (smallIconResource == 0)
            smallIconResource = android.R.drawable.ic_dialog_info;

        // from here smallIconResource will never be 0

        return smallIconResource;

    }

    /**
     * Maps the payload's device field to one of two known channel names; any other or missing
     * value is logged as "android_???".
     */
    private String getDeviceChannel(Bundle extra) {
        if (extra.get("device") != null && extra.get("device").equals("android_fcm"))
            return "android_fcm";
        else if (extra.get("device") != null && extra.get("device").equals("android_pa"))
            return "android_pa";
        else
            return "android_???";
    }
    
    /**
     * Turns a missing or blank manifest color into null so dark-mode setters can test for null and
     * use their own default.
     */
    private String getColor(String resource){
        String color = getFromManifestOrDefault(pushContext, resource, null);
        if (color == null || color.trim().equalsIgnoreCase("")) {
            return null;
        }
        return color;
    }

    /**
     * Returns true if {@code extras} was delivered to the correct app. depending upon visid and uniqid
     *
     * @param context the application context
     * @param extras  push message data bundle
     */
    private boolean isCorrectPush(Context context, Bundle extras) {
        // Local ids come from TargetActClient; either may be null, in which case the comparison
        // below is skipped and the push is accepted.
        String visid = TargetActClient.getInstance().getVisId(context);
        String uniqid = TargetActClient.getInstance().getUniqueId(context);

        // All four values must be present for a comparison; if the payload lacks either key the
        // push is accepted as correct.
        if (extras != null && extras.containsKey("__uniqid") && extras.containsKey("__visid") && uniqid != null
                && visid != null) {
            String visid_value = extras.getString("__visid");
            String uniqid_value = extras.getString("__uniqid");
            // Comparison ignores case. For example a local visitor id "abc" and a payload "ABC"
            // with matching unique ids pass, while any differing unique id fails.
            if (visid_value != null && uniqid_value != null
                    && (!visid.equalsIgnoreCase(visid_value) || !uniqid.equalsIgnoreCase(uniqid_value))) {
                TargetActClient.logIfDevel(context, "GamoogaClient",
                        "PUSH  __uniqid :" + uniqid_value + " or __visid : " + visid_value
                                + " did not matched with local  __uniqid :" + uniqid + " or __visid : " + visid);
                // A mismatch starts a fresh push registration before rejecting the push.
                TargetActClient.getInstance().doPushRegistration();
                return false;
            }
            TargetActClient.logIfDevel(context, "GamoogaClient",
                    " __uniqid :" + uniqid_value + " or __visid : " + visid_value
                            + " is null or absent or matched with local  __uniqid :" + uniqid + " or __visid : " + visid);
            return true;
        }

        // Reached when either side lacks an id; such pushes are shown.
        TargetActClient.logIfDevel(context, "GamoogaClient", " __uniqid or __visid is null or absent in local or with push ");
        return true;
    }


    /**
     * Same preamble as sendNotification, then draws into two RemoteViews layouts, collapsed and
     * expanded. Title, message, colors, app-name subtext, optional big image and up to three
     * buttons are set explicitly. The payload must carry textColor, msgColor and stripBgColor as
     * parseable colors, because they are passed straight to Color.parseColor.
     */
    private void sendCustomNormalNotification(String mtitle, String mMessage, String mbigImageURL, String largeImagePath, String smallImagePath,
            String smallIConColor, String activityName, String kvs, String trigId, String typeOfAction, String silent, String runId,
            String runType, String trace_id, Bundle extra) {

        JSONObject log = new JSONObject();

        mNotificationManager = getNotificationManager(pushContext);

        try {

            log.put("trace_id", trace_id);
            log.put("device", getDeviceChannel(extra));
            log.put("device_make", android.os.Build.MANUFACTURER);
            log.put("device_model", android.os.Build.MODEL);
            boolean isNotificationChannelEnabled = isNotificationChannelEnabled(pushContext, getChannelId(extra));
            if (!isNotificationChannelEnabled) {
                log.put("blocked", "true");
            }

            if (!runId.equals("0")) {
                log.put("run_id", runId);
            } else {
                log.put("-", "-");
            }

        } catch (JSONException ex) {
            TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
        }

        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
            } catch (CompanyIdNotInManifestException e) {
                TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
            }
        }

        if (silent != null && (silent.equals("true") || silent.equals("1"))) {
            Log.i("GamoogaClient", "Push notif is silent, returning");

            try {
                log.put("__is_silent", true);
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return;
        }

        TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);

        if (!isCorrectPush(pushContext, extra)) {
            try {
                log.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
            return;
        }

        Bitmap gamoogaBigImage = null;
        if (mbigImageURL != null && !mbigImageURL.equals("") && !mbigImageURL.equals("null")) {
            InputStream input_is = null;
            try {
                input_is = new URL(mbigImageURL).openStream();
                gamoogaBigImage = BitmapFactory.decodeStream(input_is);
                input_is.close();
            } catch (MalformedURLException e) {
                TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to open URL, MalformedURL", e);
                try {
                    log.put("error", "MalformedURL");
                } catch (JSONException ex) {
                    TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                return;
            } catch (IOException e) {
                TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to load URL, IOException", e);
                try {
                    log.put("error", "IOException");
                } catch (JSONException ex) {
                    TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                return;
            }
        }

        // The expanded layout holds the buttons and big image; the collapsed one only gets icons,
        // texts and the background.
        RemoteViews contentView = new RemoteViews(pushContext.getPackageName(), R.layout.custom_normal_notification);
        RemoteViews collapseView = new RemoteViews(pushContext.getPackageName(), R.layout.custom_normal_notification_collapsed);
        Context context = pushContext;
        // Unlike the plain path, this content intent also sets isCustom "true".
        Intent intent = new Intent(context, GcmActivityShower.class);
        intent.putExtra("activity", activityName);
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", trace_id);
        intent.putExtra("__push_tag", runType);
        intent.putExtra("kvs", kvs);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("typeofaction", typeOfAction);
        intent.putExtra("isCustom", "true");
        intent.putExtra("__push_body", extra);

        // Custom path offsets: 444 for the content intent and 666 plus the index for buttons.
        int int_ran_id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(pushContext, int_ran_id + 444, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); // random id

        int largeIconResource = getLargeIcon(largeImagePath);
        int smallIconResource = getSmallIcon(smallImagePath);
        ApplicationInfo applicationInfo = pushContext.getApplicationInfo();
        // labelRes is 0 when the label is a literal string in the manifest; then nonLocalizedLabel
        // is used, without the bullet separator.
        int stringId = applicationInfo.labelRes;
        // With a string resource label "Shop" this yields "Shop  • ", which prefixes every info
        // line below.
        String applicationName = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : (pushContext.getString(stringId) + "  \u2022 ");

        Spanned mtitleHTMLSpannable = null, mMessageHTMLSpannable = null, subTextHTMLSpannable = null;

        // HTML subtext is wrapped with the app name and " • now" before parsing, so it reads like
        // a system header line.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (extra.containsKey("title_html") && extra.getString("title_html") != null && !extra.getString("title_html").equalsIgnoreCase(""))
                mtitleHTMLSpannable = Html.fromHtml(extra.getString("title_html"));

            if (extra.containsKey("message_html") && extra.getString("message_html") != null && !extra.getString("message_html").equalsIgnoreCase(""))
                mMessageHTMLSpannable = Html.fromHtml(extra.getString("message_html"));

            if (extra.containsKey("subtext_html") && extra.getString("subtext_html") != null && !extra.getString("subtext_html").equalsIgnoreCase(""))
                subTextHTMLSpannable = Html.fromHtml(applicationName + extra.getString("subtext_html") + " \u2022 now");
        } else {
            if (extra.containsKey("title_html") && extra.getString("title_html") != null && !extra.getString("title_html").equalsIgnoreCase(""))
                mtitleHTMLSpannable = Html.fromHtml(extra.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);

            if (extra.containsKey("message_html") && extra.getString("message_html") != null && !extra.getString("message_html").equalsIgnoreCase(""))
                mMessageHTMLSpannable = Html.fromHtml(extra.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);

            if (extra.containsKey("subtext_html") && extra.getString("subtext_html") != null && !extra.getString("subtext_html").equalsIgnoreCase(""))
                subTextHTMLSpannable = Html.fromHtml(applicationName + extra.getString("subtext_html") + " \u2022 now", Html.FROM_HTML_MODE_LEGACY);
        }

        // Same normalization as the other paths, written with the branches reversed.
        if (smallIConColor != null && !smallIConColor.isEmpty()) {

            if (!smallIConColor.startsWith("#")) {
                smallIConColor = "#" + smallIConColor.trim();
            }
        } else {
            smallIConColor = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        }

        String mSubtext = extra.getString("subtext");
        // Builds the header line. App "Shop" and subtext "Sale" give "Shop  • Sale • now"; with no
        // subtext it is "Shop  • now". The result is never null.
        String mSubtextValue = (mSubtext != null ? (applicationName + mSubtext + " \u2022 now") : (applicationName + "now"));
        // hide action buttons

        contentView.setViewVisibility(R.id.custom_action_layout, View.GONE);
        // Buttons start INVISIBLE, keeping their space, while the row itself is GONE until the
        // payload has at least one button.
        contentView.setViewVisibility(R.id.custom_action_one, View.INVISIBLE);
        contentView.setViewVisibility(R.id.custom_action_two, View.INVISIBLE);
        contentView.setViewVisibility(R.id.custom_action_three, View.INVISIBLE);

        try {

            // A button string that is not valid JSON is caught below; the notification is still
            // posted, just without working buttons.
            if (extra.containsKey("action_buttons") && extra.getString("action_buttons") != null && !extra.getString("action_buttons").equalsIgnoreCase("")) {
                String buttonvalues = extra.getString("action_buttons");
                JSONArray buttonarray = new JSONArray(buttonvalues);
                if (buttonarray.length() > 0) {
                    // The bottom spacer is dropped when the button row takes its place.
                    contentView.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);
                    contentView.setViewVisibility(R.id.bottom_space, View.GONE);
                    if (buttonarray.length() == 1)
                        contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                    else if (buttonarray.length() == 2) {
                        contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                    } else if (buttonarray.length() == 3) {
                        contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_three, View.VISIBLE);
                    }
                    // Rows are picked by button count minus one, then by position. With two
                    // buttons, idArray[1] supplies the first and second views. Counts above three
                    // have no row here.
                    int idArray[][] = { { R.id.custom_action_one }, { R.id.custom_action_one, R.id.custom_action_two },
                            { R.id.custom_action_one, R.id.custom_action_two, R.id.custom_action_three } };
                    for (int i = 0; i < buttonarray.length(); i++) {
                        JSONObject buttonobj = buttonarray.getJSONObject(i);
                        Intent intentAction = new Intent(pushContext, GcmActivityShower.class);
                        intentAction = checkAndAddCopyCoupon(buttonobj, intentAction);
                        String title = intentAction.getStringExtra("title");
                        intentAction.putExtra("__run_id", runId);
                        intentAction.putExtra("__trace_id", trace_id);
                        intentAction.putExtra("__push_tag", runType);
                        intentAction.putExtra("trig_id", trigId);
                        // Button intents carry redirect_activity_shower "true", a marker of
                        // "false" and custom_rich_ringtone false. The content intent sets none of
                        // these.
                        intentAction.putExtra("redirect_activity_shower", "true");
                        intentAction.putExtra("__gamooga", "false");
                        intentAction.putExtra("__push_body", extra);
                        intentAction.putExtra("custom_rich_ringtone", false);
                        int id = int_ran_id + i + 666; // random id
                        PendingIntent pendingActionIntent = PendingIntent.getActivity(pushContext, id, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Button text uses the accent color, set on the view through RemoteViews'
                        // reflective setInt.
                        contentView.setInt(idArray[buttonarray.length() - 1][i], "setTextColor", Color.parseColor(smallIConColor));
                        contentView.setTextViewText(idArray[buttonarray.length() - 1][i], title);
                        contentView.setOnClickPendingIntent(idArray[buttonarray.length() - 1][i], pendingActionIntent);

                    }
                }
            }
        } catch (JSONException e) {
            // JSON errors here only print a trace, unlike the plain path, which returns without
            // posting.
            e.printStackTrace();
        }
        // The small icon bitmap is tinted with the accent color through setColorFilter on both
        // layouts.
        contentView.setImageViewBitmap(R.id.img_custom_small_icon, BitmapFactory.decodeResource(pushContext.getResources(), smallIconResource));
        collapseView.setImageViewBitmap(R.id.img_custom_small_icon, BitmapFactory.decodeResource(pushContext.getResources(), smallIconResource));
        contentView.setInt(R.id.img_custom_small_icon, "setColorFilter", Color.parseColor(smallIConColor));
        collapseView.setInt(R.id.img_custom_small_icon, "setColorFilter", Color.parseColor(smallIConColor));
        contentView.setImageViewBitmap(R.id.image_icon_app, BitmapFactory.decodeResource(pushContext.getResources(), largeIconResource));
        collapseView.setImageViewBitmap(R.id.image_icon_app, BitmapFactory.decodeResource(pushContext.getResources(), largeIconResource));
        contentView.setTextViewText(R.id.notif_title, mtitleHTMLSpannable != null ? mtitleHTMLSpannable : mtitle);
        collapseView.setTextViewText(R.id.notif_title, mtitleHTMLSpannable != null ? mtitleHTMLSpannable : mtitle);
        contentView.setTextViewText(R.id.notif_message, mMessageHTMLSpannable != null ? mMessageHTMLSpannable : mMessage);
        collapseView.setTextViewText(R.id.notif_message, mMessageHTMLSpannable != null ? mMessageHTMLSpannable : mMessage);
        // The payload's text colors go straight to Color.parseColor, so a missing or malformed
        // textColor or msgColor throws and handlePushPayload reports it; no notification is
        // posted.
        contentView.setInt(R.id.notif_title, "setTextColor", Color.parseColor(extra.getString("textColor")));
        collapseView.setInt(R.id.notif_title, "setTextColor", Color.parseColor(extra.getString("textColor")));
        collapseView.setInt(R.id.notif_message, "setTextColor", Color.parseColor(extra.getString("msgColor")));
        contentView.setInt(R.id.notif_message, "setTextColor", Color.parseColor(extra.getString("msgColor")));
        // In dark mode the manifest's dark color replaces the payload strip color when one is
        // configured.
        setNotifColor(contentView, R.id.custom_normal_parent_layout, extra.getString("stripBgColor"));
        setNotifColor(collapseView, R.id.custom_normal_parent_layout_collapsed, extra.getString("stripBgColor"));

        // The HTML header wins over the plain one built from subtext.
        contentView.setTextViewText(R.id.tv_notif_info, subTextHTMLSpannable != null ? subTextHTMLSpannable : mSubtextValue);
        collapseView.setTextViewText(R.id.tv_notif_info, subTextHTMLSpannable != null ? subTextHTMLSpannable : mSubtextValue);

        // Without an image the image view is removed so the expanded layout shrinks.
        if (gamoogaBigImage != null) {
            contentView.setViewVisibility(R.id.image_custom_big_image, View.VISIBLE);
            contentView.setImageViewBitmap(R.id.image_custom_big_image, gamoogaBigImage);
        } else {
            contentView.setViewVisibility(R.id.image_custom_big_image, View.GONE);
        }

        // Clicks on the whole layout open the content intent in both sizes.
        contentView.setOnClickPendingIntent(R.id.custom_normal_parent_layout, contentIntent);
        collapseView.setOnClickPendingIntent(R.id.custom_normal_parent_layout_collapsed, contentIntent);

        // Before O, custom views are assigned directly on the built Notification; from O on the
        // builder's custom view setters are used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(pushContext).setContentTitle(mtitleHTMLSpannable != null ? mtitleHTMLSpannable : mtitle)
                    .setContentText(mMessageHTMLSpannable != null ? mMessageHTMLSpannable : mMessage)

                    .setSmallIcon(smallIconResource)
                    .setSound(getSound(extra))
                    .setColorized(true)
                    .setColor(Color.parseColor(smallIConColor))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), largeIconResource));

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                if (mSubtextValue != null && !mSubtextValue.equalsIgnoreCase("")) {
                    mBuilder.setSubText(subTextHTMLSpannable != null ? subTextHTMLSpannable : mSubtextValue);
                }
            }

            // Building first and then replacing contentView and bigContentView keeps the builder's
            // defaults for everything else.
            Notification n = mBuilder.build();
            n.contentView = collapseView;
            n.bigContentView = contentView;
            mNotificationManager.notify(runType, Integer.parseInt(runId), n);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From O, sound comes from the channel created here, not from the builder.
            String channelId = createCustomNotificationChannel(extra, getSound(extra), true);

            mBuilder = new NotificationCompat.Builder(pushContext, channelId)
                    .setContentTitle(mtitleHTMLSpannable != null ? mtitleHTMLSpannable : mtitle)
                    .setContentText(mMessageHTMLSpannable != null ? mMessageHTMLSpannable : mMessage)
                    .setSmallIcon(smallIconResource)
                    .setColorized(true)
                    .setColor(Color.parseColor(smallIConColor))
                    .setCustomContentView(collapseView)
                    .setCustomBigContentView(contentView)
                    .setChannelId(channelId);

            // mSubtextValue is always non-empty, so the subtext is set on every O-and-later custom
            // notification.
            if (mSubtextValue != null && !mSubtextValue.equalsIgnoreCase("")) {
                mBuilder.setSubText(subTextHTMLSpannable != null ? subTextHTMLSpannable : mSubtextValue);
            }

            Notification n = mBuilder.build();

            mNotificationManager.notify(runType, Integer.parseInt(runId), n);
        }
    }

    /**
     * Draws a three-image carousel: middle image, neighbours on the left and right, arrows that
     * broadcast a redraw request with a shifted index, and optional buttons. On a redraw the
     * bundle carries the image-switch flag. The received event and id check are then skipped and
     * cached bitmaps are reused, so only the first delivery downloads images and is counted.
     */
    private  void  sendCarousalNotification(Bundle extras, String trigId, String carouselInfo){

        JSONObject log = new JSONObject();

        // Run id, trace id and tag come from the bundle; the dispatcher already replaced a missing
        // run id with "0".
        String runId = extras.getString("__run_id");
        String trace_id = extras.getString("__trace_id");
        String runType = extras.getString("__push_tag");

        mNotificationManager = getNotificationManager(pushContext);

        // First delivery only. Redraw bundles skip logging, the received event and the id check.
        if (extras.getString("imageSwitch") == null) {

            try {

                log.put("trace_id", trace_id);
                log.put("device", getDeviceChannel(extras));
                log.put("device_make", android.os.Build.MANUFACTURER);
                log.put("device_model", android.os.Build.MODEL);
                boolean isNotificationChannelEnabled = isNotificationChannelEnabled(pushContext, getChannelId(extras));
                if (!isNotificationChannelEnabled) {
                    log.put("blocked", "true");
                }

                if (!runId.equals("0")) {
                    log.put("run_id", runId);
                } else {
                    log.put("-", "-");
                }

            } catch (JSONException ex) {
                TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
            }

            // Here the received event is sent inside the try, so when initialization fails the
            // event is skipped as well.
            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(pushContext, false);
                    TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
                } catch (CompanyIdNotInManifestException e) {
                    TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
            }

            if (!isCorrectPush(pushContext, extras)) {
                try {
                    log.put("error", "Visitor Id or Unique Id is not matching");
                } catch (JSONException ex) {
                    TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
                }
                TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                return;
            }

        }

        // Base for request codes of every intent built for this carousel: +1 right arrow, +2 left
        // arrow, +222 collapsed open, +555 image open, +666 plus index for buttons.
        int ran_id = (int)System.currentTimeMillis();
        RemoteViews contentView = new RemoteViews(pushContext.getPackageName(), R.layout.carouselnotificationv2);

        String title = null, message = null, typeofaction = null, si_color = null, largeImageName = null, smallImageName = null, activityName = null;
        String currentPosString = null;
        int size = 0;
        boolean isCustomCT = true;
        Spanned carouselTitleHTMLSpannable = null, carouselMessageHTMLSpannable = null;

        try {
            JSONObject jsonObject = null;

            // carouselInfo is a JSON string with activity, data array, typeofaction, icon, sicon,
            // title and msg as required fields; a missing one throws JSONException and nothing is
            // posted.
            jsonObject = new JSONObject(carouselInfo);
            activityName = jsonObject.getString("activity");
            JSONArray array = jsonObject.getJSONArray("data");
            size = array.length();
            // The selected index arrives as a string; it is absent on first delivery and set by
            // the arrow intents on a redraw.
            String nsPos = extras.getString("selectedImage");
            // Defaults to true, so the first delivery plays a sound; every intent built here sets
            // false, so redraws are silent.
            isCustomCT = extras.getBoolean("custom_rich_ringtone",true); //custom rich

            if (nsPos == null) {
                currentPosString = "0";
            } else {
                currentPosString = nsPos;
            }
            typeofaction = jsonObject.getString("typeofaction");

            try {
                // Parses the same string a second time; a missing icon, sicon, title or msg
                // returns without posting.
                JSONObject jsonObject2 = new JSONObject(carouselInfo);
                largeImageName = jsonObject2.getString("icon");
                smallImageName =  jsonObject2.getString("sicon");
                title = jsonObject2.getString("title");
                message = jsonObject2.getString("msg");



                // no b.g or text color for normal mode, only accent color

                if (jsonObject2.has("si_color")){
                    // A payload color wins; an empty one takes the manifest default, and a missing
                    // "#" is added.
                    si_color = jsonObject2.getString("si_color");
                    if (si_color == null || si_color.isEmpty())
                        si_color = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
                    else if (!si_color.startsWith("#"))
                        si_color = "#" + si_color.trim();
                }
                else si_color = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");


            } catch (JSONException e) {
                TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e);
                return;
            }

            // Fixed background literals: the first applies in light mode, the second in dark mode.
            setNotifBackgroundColor(contentView, R.id.carousal_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));

            // HTML title and message are optional keys of the carousel JSON, parsed the same way
            // as elsewhere by Android version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (jsonObject.has("title_html")&& jsonObject.getString("title_html") != null && !jsonObject.getString("title_html").equalsIgnoreCase(""))
                    carouselTitleHTMLSpannable = Html.fromHtml(jsonObject.getString("title_html"));

                if (jsonObject.has("message_html") && jsonObject.getString("message_html") != null && !jsonObject.getString("message_html").equalsIgnoreCase(""))
                    carouselMessageHTMLSpannable = Html.fromHtml(jsonObject.getString("message_html"));
            } else {
                if (jsonObject.has("title_html")&& jsonObject.getString("title_html") != null && !jsonObject.getString("title_html").equalsIgnoreCase(""))
                    carouselTitleHTMLSpannable = Html.fromHtml(jsonObject.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);

                if (jsonObject.has("message_html") && jsonObject.getString("message_html") != null && !jsonObject.getString("message_html").equalsIgnoreCase(""))
                    carouselMessageHTMLSpannable = Html.fromHtml(jsonObject.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
            }



            boolean isMainTitleBar =false; // true when any carousel item has a title

            // Images are downloaded on first delivery, or on a redraw whose cache entry is missing
            // or has no first bitmap. Otherwise the cached array is reused and only the title scan
            // runs.
            if (extras.getString("imageSwitch") == null || bmpList==null || bmpList.get(trace_id) == null || bmpList.get(trace_id)[0] == null) {
                Bitmap[] bmp = new Bitmap[size];
                Long imageSize = 0L;
                // One bitmap per data item. Downloads run one after another on the calling thread.
                for (int i = 0; i < bmp.length; i++) {
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    String imageUrl = jsonObject1.getString("url");
                    InputStream input_is = null;
                    try {
                        input_is = new URL(imageUrl).openStream();
                        bmp[i] = BitmapFactory.decodeStream(input_is);
                        input_is.close();
                        // An undecodable image is replaced by a bundled placeholder drawable, so
                        // the array never holds null.
                        if (bmp[i] == null) {
                            bmp[i] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.gamooga_close_black);
                        }
                        // getByteCount is the bitmap's pixel memory, not the download size; the
                        // sum drives the downscaling check below.
                        imageSize += bmp[i].getByteCount();
                    } catch (MalformedURLException e) {
                        TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to open URL, MalformedURL", e);
                        try {
                            log.put("error", "MalformedURL");
                        } catch (JSONException ex) {
                            TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                        // Unlike the plain path, a failed image does not abort: an error event is
                        // sent and the placeholder is used.
                        bmp[i] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.gamooga_close_black);
                    } catch (IOException e) {
                        TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to load URL, IOException", e);
                        try {
                            log.put("error", "IOException");
                        } catch (JSONException ex) {
                            TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
                        }
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                        bmp[i] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.gamooga_close_black);
                    }
                    if (jsonObject1.getString("title") != null && !jsonObject1.getString("title").isEmpty()) {
                        isMainTitleBar = true;
                    }
                }



                // Downscaling only when the total exceeds 4,500,000 bytes. Three images of
                // 2,000,000 bytes each give 6,000,000, so each is scaled against a 1,500,000-byte
                // budget.
                if (imageSize > 4500000) {
                    bmp = downScaleImages(bmp);
                }

                // Cached under the trace id so the arrow redraws can skip the download.
                bmpList.put(trace_id, bmp);
            } else {
                // Cache hit: only the flag from the titles is needed, so the items are scanned
                // without touching the network.
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject1 = array.getJSONObject(i);
                    if (jsonObject1.getString("title") != null && !jsonObject1.getString("title").isEmpty()) {
                        isMainTitleBar = true;
                    }
                }
            }
            // view hide/show

            if (isMainTitleBar) {
                // Any titled item switches on the per-item title bar and hides the main one;
                // untitled carousels show the main bar.
                contentView.setViewVisibility(R.id.subtitlebar, View.VISIBLE);
                contentView.setViewVisibility(R.id.maintitlebar, View.GONE);

            } else {
                contentView.setViewVisibility(R.id.subtitlebar, View.GONE);
                contentView.setViewVisibility(R.id.maintitlebar, View.VISIBLE);
            }


            // hide action buttons

            contentView.setViewVisibility(R.id.custom_action_layout, View.GONE);
            // Buttons are reset to GONE before the optional button block turns the used ones back
            // on.
            contentView.setViewVisibility(R.id.custom_action_one, View.GONE);
            contentView.setViewVisibility(R.id.custom_action_two, View.GONE);
            contentView.setViewVisibility(R.id.custom_action_three, View.GONE);


            // Neighbours wrap around. With size 4 and current 0 the right image is 1 and the left
            // is 3; with current 3 the right is 0 and the left is 2. An index outside the array
            // throws.
            int current = Integer.valueOf(currentPosString);


            // Images come from the cache entry, which both branches above guarantee is filled for
            // this trace id.
            contentView.setImageViewBitmap(R.id.imagenotimiddle, bmpList.get(trace_id)[current]);
            contentView.setImageViewBitmap(R.id.imageright, bmpList.get(trace_id)[(current + 1) % size]);

            if (current > 0) {
                contentView.setImageViewBitmap(R.id.imageleft, bmpList.get(trace_id)[current - 1]);
            } else {
                contentView.setImageViewBitmap(R.id.imageleft, bmpList.get(trace_id)[size - 1]);
            }


            // The item at the current index supplies the per-item title and subtitle.
            final JSONObject c = array.getJSONObject(Integer.valueOf(currentPosString));
            contentView.setTextViewText(R.id.imagetitleopen,carouselTitleHTMLSpannable != null ? carouselTitleHTMLSpannable : jsonObject.getString("title"));
            // setTextColorForDarkTheme changes colors only in dark mode; in light mode the
            // layout's own colors stay.
            setTextColorForDarkTheme(contentView,R.id.imagetitleopen,1,si_color);

            // title_open is an optional second line under the main title; the view is removed when
            // the key is absent.
            if (jsonObject.has("title_open")) {
                setTextColorForDarkTheme(contentView,R.id.imagesubtitleopen,2,si_color);
                contentView.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                contentView.setTextViewText(R.id.imagesubtitleopen, jsonObject.getString("title_open"));
            }
            else{
                contentView.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }


            // A title that is blank after trimming hides the view instead of showing empty space.
            if(c.has("title")&&!c.getString("title").toString().trim().equalsIgnoreCase("")) {
                setTextColorForDarkTheme(contentView,R.id.imagetitle,1,si_color);
                contentView.setViewVisibility(R.id.imagetitle, View.VISIBLE);
                contentView.setTextViewText(R.id.imagetitle, c.getString("title"));
            }else{
                contentView.setViewVisibility(R.id.imagetitle, View.GONE);
            }

            if (c.has("subtitle")&&!c.getString("subtitle").toString().trim().equalsIgnoreCase("")) {
                setTextColorForDarkTheme(contentView,R.id.imagesubtitle,2,si_color);
                contentView.setViewVisibility(R.id.imagesubtitle, View.VISIBLE);
                contentView.setTextViewText(R.id.imagesubtitle, c.getString("subtitle"));
            } else {
                contentView.setViewVisibility(R.id.imagesubtitle, View.GONE);
            }

            // Even when another item has a title, the title bar is hidden while the current item
            // has none.
            if (!c.has("title")||c.getString("title").toString().trim().equalsIgnoreCase("")) {
                contentView.setViewVisibility(R.id.subtitlebar, View.GONE);
            }
            //action_buttons

            if (jsonObject.has("action_buttons") && jsonObject.getJSONArray("action_buttons") !=null) {

                // getJSONArray throws when the key holds something other than an array, which ends
                // the whole carousel through the outer catch.
                JSONArray buttonarray = jsonObject.getJSONArray("action_buttons");
                if (buttonarray.length() > 0) {
                    contentView.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);
                    if (buttonarray.length() == 1) contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                    else if (buttonarray.length() == 2)
                    { contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                    }
                    else if (buttonarray.length() == 3)
                    { contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_three, View.VISIBLE);}

                    // Button rows are indexed by count minus one; with one button only the first
                    // view is used.
                    int idArray[][] = {{R.id.custom_action_one},{R.id.custom_action_one,R.id.custom_action_two},{R.id.custom_action_one,R.id.custom_action_two,R.id.custom_action_three}};
                    for(int j=0;j<buttonarray.length();j++){
                        JSONObject buttonobj = buttonarray.getJSONObject(j);
                        Intent intentAction = new Intent(pushContext, GcmActivityShower.class);
                        intentAction = checkAndAddCopyCoupon(buttonobj, intentAction);
                        String buttonTitle = intentAction.getStringExtra("title");
                        intentAction.putExtra("__run_id", runId);
                        intentAction.putExtra("__trace_id", trace_id);
                        intentAction.putExtra("__push_tag", runType);
                        intentAction.putExtra("trig_id",  trigId);
                        // current % size equals current for any valid index; the button passes on
                        // which image was showing when it was tapped.
                        intentAction.putExtra("selectedImage", String.valueOf(Integer.valueOf(currentPosString) % size));
                        intentAction.putExtra("redirect_activity_shower", "true");
                        intentAction.putExtra("__gamooga", "false");
                        intentAction.putExtra("__push_body", extras);
                        intentAction.putExtra("custom_rich_ringtone", false);
                        // Offset 666 plus the button index, from this carousel's base.
                        int id = (int) (ran_id + j + 666); // random id
                        PendingIntent pendingActionIntent = PendingIntent.getActivity(pushContext, id, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Buttons get the accent color first; in dark mode the next call replaces
                        // it with the manifest dark color when one is set.
                        contentView.setInt(idArray[buttonarray.length()-1][j],"setTextColor",Color.parseColor(si_color));
                        setTextColorForDarkTheme(contentView,idArray[buttonarray.length()-1][j],3,si_color);
                        contentView.setTextViewText(idArray[buttonarray.length()-1][j], buttonTitle);
                        contentView.setOnClickPendingIntent(idArray[buttonarray.length()-1][j], pendingActionIntent);
                    }
                }
            }

        } catch (JSONException e) {
            // Any JSON error in the block above ends the method before anything is posted.
            TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e);
            return;
        }
        // Tapping the middle image or the title bar opens GcmActivityShower with the whole
        // carousel JSON and the shown index.
        Intent intent = new Intent(pushContext, GcmActivityShower.class);
        intent.putExtra("activity", activityName);
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", trace_id);
        intent.putExtra("__push_tag", runType);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("typeofaction", typeofaction);
        intent.putExtra("carouselInfo", carouselInfo);
        intent.putExtra("selectedImage", currentPosString);
        intent.putExtra("custom_rich_ringtone", false);
        intent.putExtra("__push_body", extras);
        // Offset 555 from the carousel base.
        PendingIntent pIntentOpen = PendingIntent.getActivity(pushContext, ran_id + 555, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.imagenotimiddle, pIntentOpen);
        contentView.setOnClickPendingIntent(R.id.subtitlebar, pIntentOpen);

        // Arrow glyphs are set from bundled drawables on every draw.
        contentView.setImageViewResource(R.id.imagenotileft, R.drawable.ic_image_prev);
        contentView.setImageViewResource(R.id.imagenotiright, R.drawable.ic_image_next);

        // for right

        Intent buttonIntent = new Intent(pushContext, RichPushActionReceiver.class);
        // Right-arrow broadcast to RichPushActionReceiver. It rebuilds a carousel bundle with the
        // marker "true", the carousel type and the image-switch flag, so this method is reached
        // again through the redraw branch.
        buttonIntent.putExtra("trig_id", trigId);
        buttonIntent.putExtra("type", "carousel");
        buttonIntent.putExtra("__run_id", runId);
        buttonIntent.putExtra("__trace_id", trace_id);
        buttonIntent.putExtra("__push_tag", runType);
        buttonIntent.putExtra("carousel_type", "carousel");
        buttonIntent.putExtra("__gamooga", "true");
        buttonIntent.putExtra("imageSwitch", "true");
        buttonIntent.putExtra("carouselInfo", carouselInfo);
        // Next index wraps: with size 3 and current 2 it sends "0".
        buttonIntent.putExtra("selectedImage", String.valueOf((Integer.valueOf(currentPosString) + 1) % size));
        buttonIntent.putExtra("custom_rich_ringtone", false);

        // The arrow and the right-hand image share this broadcast.
        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(pushContext, ran_id + 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.imagenotiright, buttonPendingIntent);
        contentView.setOnClickPendingIntent(R.id.imageright, buttonPendingIntent);

        // for left

        Intent buttonIntent1 = new Intent(pushContext, RichPushActionReceiver.class);
        // The left arrow and image mirror the right ones with their own request code.
        buttonIntent1.putExtra("trig_id", trigId);
        buttonIntent1.putExtra("type", "carousel");
        buttonIntent1.putExtra("__run_id", runId);
        buttonIntent1.putExtra("__trace_id", trace_id);
        buttonIntent1.putExtra("__push_tag", runType);
        buttonIntent1.putExtra("carousel_type", "carousel");
        buttonIntent1.putExtra("__gamooga", "true");
        buttonIntent1.putExtra("imageSwitch", "true");
        buttonIntent1.putExtra("carouselInfo", carouselInfo);
        // At index 0 (or below) the previous index wraps to the last item, size - 1.
        buttonIntent1.putExtra("selectedImage", String.valueOf(Integer.valueOf(currentPosString) <= 0 ? size - 1 : Integer.valueOf(currentPosString) - 1));
        buttonIntent1.putExtra("custom_rich_ringtone", false);

        PendingIntent buttonPendingIntent1 = PendingIntent.getBroadcast(pushContext, ran_id + 2, buttonIntent1, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.imagenotileft, buttonPendingIntent1);
        contentView.setOnClickPendingIntent(R.id.imageleft, buttonPendingIntent1);

        // icons

        int largeIconResource = getLargeIcon(largeImageName);
        // Icons are resolved from the names in the carousel JSON with the usual fallback chain, so
        // the ids are never 0.
        int smallIconResource = getSmallIcon(smallImageName);

        // The large icon also appears at the bottom of the expanded layout.
        contentView.setImageViewBitmap(R.id.imageopenicon_bottom, BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource));

        // Content intent for the notification body outside the custom views, carrying the shown
        // index.
        Intent pintentOpenS = new Intent(pushContext, GcmActivityShower.class);
        pintentOpenS.putExtra("activity", activityName);
        pintentOpenS.putExtra("__run_id", runId);
        pintentOpenS.putExtra("__trace_id", trace_id);
        pintentOpenS.putExtra("__push_tag", runType);
        pintentOpenS.putExtra("trig_id", trigId);
        pintentOpenS.putExtra("typeofaction", typeofaction);
        pintentOpenS.putExtra("selectedImage", currentPosString);
        pintentOpenS.putExtra("custom_rich_ringtone", false);
        pintentOpenS.putExtra("__push_body", extras);
        PendingIntent pIntentOpenS = PendingIntent.getActivity(pushContext, ran_id + 222, pintentOpenS, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Before O the expanded view is assigned on the built Notification, and the sound is
        // suppressed on redraws.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            // The collapsed view is the standard one built from title, message and icons; only the
            // expanded view is custom.
            mBuilder = new NotificationCompat.Builder(pushContext).setContentTitle(carouselTitleHTMLSpannable != null ? carouselTitleHTMLSpannable : title).setContentText(carouselMessageHTMLSpannable != null ? carouselMessageHTMLSpannable : message).setSmallIcon(
                    smallIconResource).setSound(isCustomCT?getSound(extras):null).setColor(Color.parseColor(si_color)).setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource)).setContentIntent(pIntentOpenS);

            Notification n = mBuilder.build();
            n.bigContentView = contentView;
            mNotificationManager.notify(runType, Integer.parseInt(runId), n);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From O the channel decides the sound. Redraws ask for the soundless rich channel,
            // but an existing channel keeps its original settings.
            String channelId = createCustomNotificationChannel(extras, getSound(extras), isCustomCT);
            mBuilder = new NotificationCompat.Builder(pushContext, channelId).setContentTitle(carouselTitleHTMLSpannable != null ? carouselTitleHTMLSpannable : title)
                    .setContentText(carouselMessageHTMLSpannable != null ? carouselMessageHTMLSpannable : message)
                    .setSmallIcon(smallIconResource)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource))
                    .setContentIntent(pIntentOpenS);
            // Posting with the same tag and run id replaces the previous frame of this carousel.
            mBuilder.setCustomBigContentView(contentView);
            Notification n = mBuilder.build();
            mNotificationManager.notify(runType, Integer.parseInt(runId), n);
        }

    }

    /** removes image list that was derived from an earlier push notification */
    public static void removeRichNotifBitmap(String trace_id) {
        // Only the cache entry is dropped; bitmaps already handed to posted notifications remain
        // attached to those.
        if (bmpList != null) bmpList.remove(trace_id);
    }


    /**
     * Applies a dark-mode text color by role: 1 for titles, 2 for subtitles, 3 for accent text.
     * Manifest dark colors win, and otherwise fixed literals are used for 1 and 2 and the passed
     * default for 3. In light mode nothing is changed, so earlier setInt calls or layout colors
     * stay.
     */
    private void setTextColorForDarkTheme(RemoteViews views,int viewId,int type, String defaultColor){

        if(isDarkMode){

             String color;
             switch (type){
                 case 1:
                     color = darkModeNotifTitleTextColor!=null?darkModeNotifTitleTextColor:"#ffffff";
                     views.setInt(viewId,"setTextColor",Color.parseColor(color));
                     break;
                 case 2:
                     color = darkModeNotifSubTitleTextColor!=null?darkModeNotifSubTitleTextColor:"#D3D3D3";
                     views.setInt(viewId,"setTextColor",Color.parseColor(color));
                     break;
                 case 3:
                     // Role 3 falls back to the caller's accent color rather than a literal, so
                     // accent text keeps the payload color when no dark color is configured.
                     color = darkModeNotifColor!=null?darkModeNotifColor:defaultColor;
                     views.setInt(viewId,"setTextColor",Color.parseColor(color));
                     break;
             }

        }

    }


    /**
     * The passed color is used in light mode. In dark mode the manifest dark color replaces it
     * when set; a null color that reaches parseColor throws.
     */
    private void setNotifColor(RemoteViews views,int viewId,String color){
        if(isDarkMode){
            color = darkModeNotifColor!=null?darkModeNotifColor:color;
        }
        views.setInt(viewId, "setBackgroundColor", Color.parseColor(color));
    }

    /**
     * Chooses between two drawable resource ids by theme and applies the one chosen as the view
     * background.
     */
    private void setNotifBackground(RemoteViews views,int viewId,int defaultColor,int bgcolor){
        if(isDarkMode){
            views.setInt(viewId, "setBackgroundResource", bgcolor);
        }else {
            views.setInt(viewId, "setBackgroundResource", defaultColor);
        }

    }

    /**
     * Same choice as setNotifBackground, but with packed color ints applied through
     * setBackgroundColor.
     */
    private void setNotifBackgroundColor(RemoteViews views,int viewId,int defaultColor,int bgcolor){

        if(isDarkMode){
            views.setInt(viewId, "setBackgroundColor", bgcolor);
        }else {
            views.setInt(viewId, "setBackgroundColor", defaultColor);
        }

    }


    /**
     * Draws two items side by side, the current and the next, with arrows that broadcast a redraw
     * shifted by one. Unlike the carousel, the id check runs on every draw, redraws included, and
     * tapping either item opens GcmActivityShower with that item's index.
     */
    private void sendSliderNotification(Bundle extras, String trigId, String carouselInfo){

        JSONObject log = new JSONObject();

        String runId = extras.getString("__run_id");
        String trace_id = extras.getString("__trace_id");
        String runType = extras.getString("__push_tag");

        mNotificationManager = getNotificationManager(pushContext);

        // First delivery only logs and sends the received event; redraws with the image-switch
        // flag skip both.
        if (extras.getString("imageSwitch") == null) {

            try {

                log.put("trace_id", trace_id);
                log.put("device", getDeviceChannel(extras));
                log.put("device_make", android.os.Build.MANUFACTURER);
                log.put("device_model", android.os.Build.MODEL);
                boolean isNotificationChannelEnabled = isNotificationChannelEnabled(pushContext, getChannelId(extras));
                if (!isNotificationChannelEnabled) {
                    log.put("blocked", "true");
                }

                if (!runId.equals("0")) {
                    log.put("run_id", runId);
                } else {
                    log.put("-", "-");
                }

            } catch (JSONException ex) {
                TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
            }

            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(pushContext, false);
                    TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
                } catch (CompanyIdNotInManifestException e) {
                    TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
            }
        }

        // Runs on redraws too, so a mismatch found on a later redraw posts nothing and sends an
        // error event.
        if (!isCorrectPush(pushContext, extras)) {
            try {
                log.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(pushContext, TAG, ex.getMessage(), ex);
            }
            TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
            return;
        }

        int ran_id = (int)System.currentTimeMillis();
        // Base for this slider's request codes: +1 next item, +2 right arrow, +3 left arrow, +33
        // buttons, +44 current item, +55 body.
        RemoteViews contentView = new RemoteViews(pushContext.getPackageName(), R.layout.slidernotification);

        String title = null, message = null, typeofaction = null, si_color = null, largeImageName = null, smallImageName = null, activityName = null;
        String currentPosString = null;
        int size = 0;
        boolean isCustomCT = true;
        Spanned carouselTitleHTMLSpannable = null, carouselMessageHTMLSpannable = null;

        try {
            JSONObject jsonObject = null;

            jsonObject = new JSONObject(carouselInfo);
            activityName = jsonObject.getString("activity");
            JSONArray array = jsonObject.getJSONArray("data");
            size = array.length();
            String nsPos = extras.getString("selectedImage");
            isCustomCT = extras.getBoolean("custom_rich_ringtone",true); //custom rich
            if (nsPos == null) {
                currentPosString = "0";
            } else {
                currentPosString = nsPos;
            }
            typeofaction = jsonObject.getString("typeofaction");

            try {
                JSONObject jsonObject2 = new JSONObject(carouselInfo);
                largeImageName = jsonObject2.getString("icon");
                smallImageName =  jsonObject2.getString("sicon");
                title = jsonObject2.getString("title");

                // no b.g or text color for normal mode, only accent color

                if (jsonObject2.has("si_color")){
                    si_color = jsonObject2.getString("si_color");
                    if (si_color == null || si_color.isEmpty())
                        si_color = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
                    else if (!si_color.startsWith("#"))
                        si_color = "#" + si_color.trim();
                }
                else si_color = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");

                message = jsonObject2.getString("msg");

            } catch (JSONException e) {
                TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e);
                return;
            }

            // Fixed light and dark literals for the parent, item and inner backgrounds, chosen by
            // the night-mode flag.
            setNotifBackgroundColor(contentView, R.id.slider_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));

            // Item cards swap between two bundled rounded-corner drawables by theme.
            setNotifBackground(contentView, R.id.carousal_left_item, R.drawable.white_rounded_corners, R.drawable.black_rounded_corners);
            setNotifBackground(contentView, R.id.carousal_right_item,  R.drawable.white_rounded_corners, R.drawable.black_rounded_corners);
            setNotifBackgroundColor(contentView,  R.id.carousal_item_background,Color.parseColor("#f0f0f0"), Color.parseColor("#1d1d1d"));



            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (jsonObject.has("title_html")&& jsonObject.getString("title_html") != null && !jsonObject.getString("title_html").equalsIgnoreCase(""))
                    carouselTitleHTMLSpannable = Html.fromHtml(jsonObject.getString("title_html"));

                if (jsonObject.has("message_html") && jsonObject.getString("message_html") != null && !jsonObject.getString("message_html").equalsIgnoreCase(""))
                    carouselMessageHTMLSpannable = Html.fromHtml(jsonObject.getString("message_html"));
            } else {
                if (jsonObject.has("title_html")&& jsonObject.getString("title_html") != null && !jsonObject.getString("title_html").equalsIgnoreCase(""))
                    carouselTitleHTMLSpannable = Html.fromHtml(jsonObject.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);

                if (jsonObject.has("message_html") && jsonObject.getString("message_html") != null && !jsonObject.getString("message_html").equalsIgnoreCase(""))
                    carouselMessageHTMLSpannable = Html.fromHtml(jsonObject.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
            }



            // Same cache rule as the carousel: download on first delivery or when the entry is
            // missing or empty, otherwise reuse.
            if (extras.getString("imageSwitch") == null || bmpList==null ||  bmpList.get(trace_id) == null || bmpList.get(trace_id)[0] == null){
                // Allocated fresh for each download, so an array already stored in bmpList is not
                // changed afterwards.
                sliderbmpList = new Bitmap[size];
                Long imageSize = 0L;
                for (int i = 0; i < sliderbmpList.length; i++) {
                    JSONObject c = array.getJSONObject(i);
                    String imageUrl = c.getString("url");
                    InputStream input_is = null;
                    try {
                        input_is = new URL(imageUrl).openStream();
                        sliderbmpList[i] = BitmapFactory.decodeStream(input_is);
                        input_is.close();
                        if (sliderbmpList[i] == null) {
                            sliderbmpList[i] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.gamooga_close_black);
                        }
                        imageSize += sliderbmpList[i].getByteCount();
                    } catch (MalformedURLException e) {
                        TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to open URL, MalformedURL", e);
                        try {
                            log.put("error", "MalformedURL");
                        } catch (JSONException ex) {}
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                        sliderbmpList[i] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.gamooga_close_black);
                    } catch (IOException e) {
                        TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to load URL, IOException", e);
                        try {
                            log.put("error", "IOException");
                        } catch (JSONException ex) {}
                        TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                        sliderbmpList[i] = BitmapFactory.decodeResource(pushContext.getResources(), R.drawable.gamooga_close_black);
                    }

                }



                if (imageSize > 4500000){
                    sliderbmpList = downScaleImages(sliderbmpList);
                }

                // The array is reachable only through bmpList for the drawing below.
                bmpList.put(trace_id, sliderbmpList);
            }


            // An index from the bundle outside the data array makes getJSONObject throw, and
            // nothing is posted.
            JSONObject currentItem = array.getJSONObject(Integer.valueOf(currentPosString));
            contentView.setTextViewText(R.id.imagetitleopen, carouselTitleHTMLSpannable != null ? carouselTitleHTMLSpannable : jsonObject.getString("title"));
            setTextColorForDarkTheme(contentView,R.id.imagetitleopen,1,si_color);

            if (jsonObject.has("title_open")) {
                setTextColorForDarkTheme(contentView,R.id.imagesubtitleopen,2,si_color);
                contentView.setViewVisibility(R.id.imagesubtitleopen, View.VISIBLE);
                contentView.setTextViewText(R.id.imagesubtitleopen, jsonObject.getString("title_open"));
            } else {
                contentView.setViewVisibility(R.id.imagesubtitleopen, View.GONE);
            }
            // The left slot shows the current image.
            contentView.setImageViewBitmap(R.id.imagenotimiddle1, bmpList.get(trace_id)[Integer.valueOf(currentPosString)]);
            // Only presence is checked here, so an empty title still shows its view; the blank
            // check further down hides both title rows.
            if (currentItem.has("title")) {
                setTextColorForDarkTheme(contentView,R.id.imagetitle1,1,si_color);
                contentView.setViewVisibility(R.id.imagetitle1, View.VISIBLE);
                contentView.setTextViewText(R.id.imagetitle1, currentItem.getString("title"));
            } else {
                contentView.setViewVisibility(R.id.imagetitle1, View.GONE);
            }

            if (currentItem.has("subtitle")) {
                setTextColorForDarkTheme(contentView,R.id.imagesubtitle1,2,si_color);
                contentView.setViewVisibility(R.id.imagesubtitle1, View.VISIBLE);
                contentView.setTextViewText(R.id.imagesubtitle1, currentItem.getString("subtitle"));
            } else {
                contentView.setViewVisibility(R.id.imagesubtitle1, View.GONE);
            }

            // The right slot is the next item, wrapping: with size 3 and current 2 it shows item
            // 0.
            int next = (Integer.valueOf(currentPosString) + 1) % size;

            JSONObject nextItem = array.getJSONObject(next);

            contentView.setImageViewBitmap(R.id.imagenotimiddle2, bmpList.get(trace_id)[next]);
            if (nextItem.has("title")) {
                setTextColorForDarkTheme(contentView,R.id.imagetitle2,1,si_color);
                contentView.setViewVisibility(R.id.imagetitle2, View.VISIBLE);
                contentView.setTextViewText(R.id.imagetitle2, nextItem.getString("title"));
            } else {
                contentView.setViewVisibility(R.id.imagetitle2, View.GONE);
            }

            if (nextItem.has("subtitle")) {
                setTextColorForDarkTheme(contentView,R.id.imagesubtitle2,2,si_color);
                contentView.setViewVisibility(R.id.imagesubtitle2, View.VISIBLE);
                contentView.setTextViewText(R.id.imagesubtitle2, nextItem.getString("subtitle"));
            } else {
                contentView.setViewVisibility(R.id.imagesubtitle2, View.GONE);
            }


            // If either visible item lacks a title or has a blank one, both title rows are hidden
            // so the two cards stay level.
            if (!currentItem.has("title") || !nextItem.has("title")||currentItem.getString("title").toString().trim().equalsIgnoreCase("")||nextItem.getString("title").toString().trim().equalsIgnoreCase("")) {
                contentView.setViewVisibility(R.id.title_layout_one, View.GONE);
                contentView.setViewVisibility(R.id.title_layout_two, View.GONE);
            }
            // hide action buttons

            contentView.setViewVisibility(R.id.custom_action_layout, View.GONE);
            // Buttons are reset to GONE before the optional block turns the used ones back on.
            contentView.setViewVisibility(R.id.custom_action_one, View.GONE);
            contentView.setViewVisibility(R.id.custom_action_two, View.GONE);
            contentView.setViewVisibility(R.id.custom_action_three, View.GONE);
            //action_buttons

            if (jsonObject.has("action_buttons") && jsonObject.getJSONArray("action_buttons") !=null) {

                JSONArray buttonarray = jsonObject.getJSONArray("action_buttons");
                if (buttonarray.length() > 0) {
                    contentView.setViewVisibility(R.id.custom_action_layout, View.VISIBLE);
                    if (buttonarray.length() == 1) contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                    else if (buttonarray.length() == 2)
                    { contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                    }
                    else if (buttonarray.length() == 3)
                    { contentView.setViewVisibility(R.id.custom_action_one, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_two, View.VISIBLE);
                        contentView.setViewVisibility(R.id.custom_action_three, View.VISIBLE);}

                    int idArray[][] = {{R.id.custom_action_one},{R.id.custom_action_one,R.id.custom_action_two},{R.id.custom_action_one,R.id.custom_action_two,R.id.custom_action_three}};
                    for(int j=0;j<buttonarray.length();j++){
                        JSONObject buttonobj = buttonarray.getJSONObject(j);
                        Intent intentAction = new Intent(pushContext, GcmActivityShower.class);
                        intentAction = checkAndAddCopyCoupon(buttonobj, intentAction);
                        String buttonTitle = intentAction.getStringExtra("title");
                        intentAction.putExtra("__run_id", runId);
                        intentAction.putExtra("__trace_id", trace_id);
                        intentAction.putExtra("__push_tag", runType);
                        intentAction.putExtra("trig_id",  trigId);
                        // The index of the left-hand item is passed to the button target.
                        intentAction.putExtra("selectedImage", String.valueOf(Integer.valueOf(currentPosString) % size));
                        intentAction.putExtra("redirect_activity_shower", "true");
                        intentAction.putExtra("__gamooga", "false");
                        intentAction.putExtra("__push_body", extras);
                        intentAction.putExtra("custom_rich_ringtone", false);
                        // Offset 33 plus the button index.
                        int id = (int) (ran_id + j + 33); // random id
                        PendingIntent pendingActionIntent = PendingIntent.getActivity(pushContext, id, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        contentView.setInt(idArray[buttonarray.length()-1][j],"setTextColor",Color.parseColor(si_color));
                        // Here the title role, not the accent role, is used for dark mode, so dark
                        // buttons take the title color.
                        setTextColorForDarkTheme(contentView,idArray[buttonarray.length()-1][j],1,si_color);
                        contentView.setTextViewText(idArray[buttonarray.length()-1][j], buttonTitle);
                        contentView.setOnClickPendingIntent(idArray[buttonarray.length()-1][j], pendingActionIntent);
                    }
                }
            }

        } catch (JSONException e) {
            TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e);
            return;
        }
        // Tap target for the left card, carrying the current index and the redirect flag.
        Intent i = new Intent(pushContext, GcmActivityShower.class);
        i.putExtra("activity", activityName);
        i.putExtra("__run_id", runId);
        i.putExtra("__trace_id", trace_id);
        i.putExtra("__push_tag", runType);
        i.putExtra("trig_id", trigId);
        i.putExtra("typeofaction", typeofaction);
        i.putExtra("carouselInfo", carouselInfo);
        // The modulo keeps a valid index unchanged.
        i.putExtra("selectedImage", String.valueOf(Integer.valueOf(currentPosString) % size));
        i.putExtra("redirect_activity_shower", "true");
        i.putExtra("__gamooga", "false");
        i.putExtra("__push_body", extras);
        i.putExtra("custom_rich_ringtone", false);
        PendingIntent pIntentOpen1 = PendingIntent.getActivity(pushContext, ran_id + 44, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.imagenotimiddle1, pIntentOpen1);
        contentView.setOnClickPendingIntent(R.id.title_layout_one, pIntentOpen1);

        // Tap target for the right card, carrying the next index; unlike the other slider intents
        // its marker is "true".
        Intent ii = new Intent(pushContext, GcmActivityShower.class);
        ii.putExtra("activity", activityName);
        ii.putExtra("__run_id", runId);
        ii.putExtra("__trace_id", trace_id);
        ii.putExtra("__push_tag", runType);
        ii.putExtra("trig_id", trigId);
        ii.putExtra("typeofaction", typeofaction);
        ii.putExtra("carouselInfo", carouselInfo);
        ii.putExtra("selectedImage", String.valueOf((Integer.valueOf(currentPosString) + 1) % size));
        ii.putExtra("redirect_activity_shower", "true");
        ii.putExtra("__gamooga", "true");
        ii.putExtra("__push_body", extras);
        ii.putExtra("custom_rich_ringtone", false);
        // This shares ran_id + 1 with nothing else in the slider, since the arrows use +2 and +3.
        PendingIntent pIntentOpen2 = PendingIntent.getActivity(pushContext, ran_id + 1, ii, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.imagenotimiddle2, pIntentOpen2);
        contentView.setOnClickPendingIntent(R.id.title_layout_two, pIntentOpen2);


        contentView.setImageViewResource(R.id.imagenotileft, R.drawable.ic_image_prev);
        contentView.setImageViewResource(R.id.imagenotiright, R.drawable.ic_image_next);

        // for right

        Intent buttonIntent = new Intent(pushContext, RichPushActionReceiver.class);
        buttonIntent.putExtra("trig_id", trigId);
        buttonIntent.putExtra("type", "carousel");
        buttonIntent.putExtra("__run_id", runId);
        buttonIntent.putExtra("__trace_id", trace_id);
        buttonIntent.putExtra("__push_tag", runType);
        buttonIntent.putExtra("carousel_type", "slider");
        buttonIntent.putExtra("__gamooga", "true");
        buttonIntent.putExtra("imageSwitch", "true");
        buttonIntent.putExtra("carouselInfo", carouselInfo);
        buttonIntent.putExtra("custom_rich_ringtone", false);
        buttonIntent.putExtra("selectedImage", String.valueOf((Integer.valueOf(currentPosString) + 1) % size));

        // Only the arrow glyph takes the right broadcast; the right card opens the item instead.
        PendingIntent buttonPendingIntent = PendingIntent.getBroadcast(pushContext, ran_id+2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.imagenotiright, buttonPendingIntent);

        // for left

        Intent buttonIntent1 = new Intent(pushContext, RichPushActionReceiver.class);
        buttonIntent1.putExtra("trig_id", trigId);
        buttonIntent1.putExtra("type", "carousel");
        buttonIntent1.putExtra("carousel_type", "slider");
        buttonIntent1.putExtra("__gamooga", "true");
        buttonIntent1.putExtra("__run_id", runId);
        buttonIntent1.putExtra("__trace_id", trace_id);
        buttonIntent1.putExtra("__push_tag", runType);
        buttonIntent1.putExtra("imageSwitch", "true");
        buttonIntent1.putExtra("carouselInfo", carouselInfo);
        buttonIntent1.putExtra("custom_rich_ringtone", false);
        // Previous index wraps to size - 1 from 0.
        buttonIntent1.putExtra("selectedImage", String.valueOf(Integer.valueOf(currentPosString) <= 0 ? size - 1 : Integer.valueOf(currentPosString) - 1));
        PendingIntent buttonPendingIntent1 = PendingIntent.getBroadcast(pushContext, ran_id + 3, buttonIntent1, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        contentView.setOnClickPendingIntent(R.id.imagenotileft, buttonPendingIntent1);

        // icons

        int largeIconResource = getLargeIcon(largeImageName);
        int smallIconResource = getSmallIcon(smallImageName);

        // The large icon sits in the slider's header image view.
        contentView.setImageViewBitmap(R.id.imageopenicon, BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource));





        // Body content intent for the standard collapsed view, pointing at the current item.
        Intent pintentOpenS = new Intent(pushContext, GcmActivityShower.class);
        pintentOpenS.putExtra("activity", activityName);
        pintentOpenS.putExtra("__run_id", runId);
        pintentOpenS.putExtra("__trace_id", trace_id);
        pintentOpenS.putExtra("__push_tag", runType);
        pintentOpenS.putExtra("trig_id", trigId);
        pintentOpenS.putExtra("typeofaction", typeofaction);
        pintentOpenS.putExtra("selectedImage", String.valueOf(Integer.valueOf(currentPosString) % size));
        pintentOpenS.putExtra("redirect_activity_shower", "true");
        pintentOpenS.putExtra("__gamooga", "false");
        pintentOpenS.putExtra("custom_rich_ringtone", false);
        pintentOpenS.putExtra("__push_body", extras);

        PendingIntent pIntentOpenS = PendingIntent.getActivity(pushContext, ran_id + 55, pintentOpenS, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Same pre-O and O-and-later split as the carousel: direct bigContentView assignment
        // before O, builder setter from O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            mBuilder = new NotificationCompat.Builder(pushContext).setContentTitle(carouselTitleHTMLSpannable != null ? carouselTitleHTMLSpannable : title).setContentText(carouselMessageHTMLSpannable != null ? carouselMessageHTMLSpannable : message).setSmallIcon(
                    smallIconResource).setSound(isCustomCT?getSound(extras):null).setColor(Color.parseColor(si_color)).setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource)).setContentIntent(pIntentOpenS);

            Notification n = mBuilder.build();
            n.bigContentView = contentView;
            mNotificationManager.notify(runType, Integer.parseInt(runId), n);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel choice follows the ringtone flag, so redraws ask for the soundless rich
            // channel.
            String channelId = createCustomNotificationChannel(extras, getSound(extras), isCustomCT);
            mBuilder = new NotificationCompat.Builder(pushContext, channelId).setContentTitle(carouselTitleHTMLSpannable != null ? carouselTitleHTMLSpannable : title)
                    .setContentText(carouselMessageHTMLSpannable != null ? carouselMessageHTMLSpannable : message)
                    .setSmallIcon(smallIconResource)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource))
                    .setContentIntent(pIntentOpenS);

            mBuilder.setCustomBigContentView(contentView);

            Notification n = mBuilder.build();
            mNotificationManager.notify(runType, Integer.parseInt(runId), n);
        }
    }

    /**
     * Caps each image at an equal share of 4,500,000 bytes. An image already under the share is
     * kept, and a larger one is scaled in both width and height by share divided by its size.
     * Scaling both sides by that ratio cuts memory by its square. A 1000x1000 bitmap of 4,000,000
     * bytes against a 1,500,000 share gives ratio 0.375, a 375x375 bitmap of about 562,500 bytes.
     */
    private Bitmap[] downScaleImages(Bitmap[] images) {


        // Integer division; with three images the share is 1,500,000 bytes each.
        int maxImageSizeAllowed = 4500000 / images.length;


        TargetActClient.logIfDevel(pushContext, "GAMOOGA_PUSH_HANDLER", " maxImageSizeAllowed ==> " + maxImageSizeAllowed);

        final Bitmap[] dst = new Bitmap[images.length];
        int totalResize = 0;

        for(int i =0; i< images.length ;i++){

            // Strictly below the share keeps the original; an image exactly at the share is
            // rescaled by ratio 1.
            if(images[i].getByteCount()<maxImageSizeAllowed){

                dst[i] = images[i];
                TargetActClient.logIfDevel(pushContext, "GAMOOGA_PUSH_HANDLER", " one image satisfied the condition , skip");

            }else{

                // The ratio is in bytes but is applied to each side, so the result ends up well
                // under the share rather than at it.
                double ratio = (double) maxImageSizeAllowed / images[i].getByteCount();
                int newWidth = (int)((double) images[i].getWidth() * ratio);
                int newHeight =  (int) ((double) images[i].getHeight() * ratio);

                // The filter flag asks for smooth scaling.
                dst[i] = Bitmap.createScaledBitmap(images[i], newWidth,newHeight,true);
            }

            // The running total is only logged, not enforced.
            totalResize +=dst[i].getByteCount();
            TargetActClient.logIfDevel(pushContext, "GAMOOGA_PUSH_HANDLER", " totalResize ==> " + totalResize);
        }

        return dst;

    }

    /**
     * Sets the system default notification sound on the builder passed in.
     */
    private void setSound (NotificationCompat.Builder mBuilder) {
        mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
        return;
    }


    /**
     * Shows the first GIF frame with a play overlay and, when the bundle carries the play flag,
     * starts GifTask to run through the frames once. Tapping the image broadcasts a rebuilt bundle
     * with the play flag set, so the same method runs again and animates using the cached bytes.
     */
    private void sendGifNotification (Bundle extras, String trigId, String bigImageURL , String activityName, String kvs, String typeOfAction ) {

        JSONObject log = new JSONObject();

        String runId = extras.getString("__run_id");
        String trace_id =extras.getString("__trace_id");
        String runType = extras.getString("__push_tag");

        mNotificationManager = getNotificationManager(pushContext);

        // The play flag marks a replay request; only the first delivery logs, reports and resets
        // the client's stop flag.
        if (extras.getString("play_gif") == null) {

            try {

                log.put("trace_id", trace_id);
                log.put("device", getDeviceChannel(extras));
                log.put("device_make", android.os.Build.MANUFACTURER);
                log.put("device_model", android.os.Build.MODEL);
                boolean isNotificationChannelEnabled = isNotificationChannelEnabled(pushContext, getChannelId(extras));
                if (!isNotificationChannelEnabled) {
                    log.put("blocked", "true");
                }

                if (!runId.equals("0")) {
                    log.put("run_id", runId);
                } else {
                    log.put("-", "-");
                }

            } catch (JSONException ignore) {
            }
            if (!TargetActClient.getInstance().isInitialized()) {
                try {
                    TargetActClient.getInstance().initialize(pushContext, false);
                    TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
                } catch (CompanyIdNotInManifestException ignore) {
                }
            } else {
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
            }
            // Clears the shared stop flag, which GifTask checks before every frame, so a new GIF
            // can play after an earlier one was stopped.
            TargetActClient.getInstance().isGifStopped = false;
        }

        // Runs on replays too; a mismatch returns before any drawing.
        if (!isCorrectPush(pushContext, extras)) {
            try {
                log.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException ignore) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
            return;
        }

        // reuse the cached image bytes unless a different image was requested
        if (byteArray == null || (img_url != null && !img_url.equals(bigImageURL))) {

            // A new download happens only when a URL is given; if no bytes are cached or the URL
            // differs and the new URL is null or empty, the method returns without posting or
            // reporting.
            if (bigImageURL != null && !bigImageURL.equals("")) {
                // The URL is recorded before the download, so a failed download still leaves
                // img_url changed while byteArray keeps the older bytes.
                img_url = bigImageURL;
                InputStream input_is = null;
                try {
                    input_is = new URL(bigImageURL).openStream();
                    // readBytes does not close the stream; the close on the next line does that on
                    // success.
                    byteArray = readBytes(input_is);
                    input_is.close();
                } catch (MalformedURLException e) {
                    TargetActClient.logIfDevel(pushContext,"GamoogaClient", "Unable to open URL, MalformedURL", e);
                    try {
                        log.put("error", "MalformedURL");
                    } catch (JSONException ignore) {
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                    return;
                } catch (IOException e) {
                    TargetActClient.logIfDevel(pushContext,"GamoogaClient", "Unable to load URL, IOException", e);
                    try {
                        log.put("error", "IOException");
                    } catch (JSONException ignore) {
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                    return;
                }
            } else {
                // Missing URL with no usable cache: nothing is posted and no error event is sent.
                return;
            }

        }

        // Icon, color and text keys are read from the bundle, which the tap intent rebuilds with
        // the same keys for replays.
        String icon = extras.getString("icon");
        String sicon = extras.getString("sicon");
        String si_color = extras.getString("si_color");
        // True on first delivery; the tap and button intents set false so replays are silent.
        boolean isCustomCT = extras.getBoolean("custom_rich_ringtone",true); //custom rich

        if (si_color == null || si_color.isEmpty())
            si_color = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        else if (!si_color.startsWith("#"))
            si_color = "#" + si_color.trim();


        String title = extras.getString("title");
        String text = extras.getString("text");

        int largeIconResource = getLargeIcon(icon);
        int smallIconResource = getSmallIcon(sicon);

        Spanned mtittleHtml=null, mMessageHtml=null;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase(""))
                mtittleHtml = Html.fromHtml(extras.getString("title_html"));

            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase(""))
                mMessageHtml = Html.fromHtml(extras.getString("message_html"));
        } else {
            if (extras.containsKey("title_html") && extras.getString("title_html") != null && !extras.getString("title_html").equalsIgnoreCase(""))
                mtittleHtml = Html.fromHtml(extras.getString("title_html"), Html.FROM_HTML_MODE_LEGACY);

            if (extras.containsKey("message_html") && extras.getString("message_html") != null && !extras.getString("message_html").equalsIgnoreCase(""))
                mMessageHtml = Html.fromHtml(extras.getString("message_html"), Html.FROM_HTML_MODE_LEGACY);
        }


        // The builder is kept in the field because GifTask rebuilds from it for every frame.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(pushContext)
                    .setContentTitle(mtittleHtml != null ? mtittleHtml : title)
                    .setContentText(mMessageHtml != null ? mMessageHtml : text)
                    .setSmallIcon(smallIconResource)
                    .setSound(isCustomCT?getSound(extras):null)
                    .setColor(Color.parseColor(si_color))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource));

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // From O the channel carries the sound choice; before O it is set on the builder.
            String channelId = createCustomNotificationChannel(extras, getSound(extras), isCustomCT);

            mBuilder = new NotificationCompat.Builder(pushContext, channelId)
                    .setContentTitle(mtittleHtml != null ? mtittleHtml : title)
                    .setContentText(mMessageHtml != null ? mMessageHtml : text)
                    .setSmallIcon(smallIconResource)
                    .setColor(Color.parseColor(si_color))
                    .setChannelId(channelId)
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource));

        }

        // Custom expanded layout with header icon, title, subtitle, GIF image and play overlay.
        RemoteViews contentView = new RemoteViews(pushContext.getPackageName(), R.layout.gifnotification);
        contentView.setImageViewBitmap(R.id.imageopenicon, BitmapFactory.decodeResource(pushContext.getResources(),largeIconResource));
        contentView.setTextViewText(R.id.imagetitle, mtittleHtml != null ? mtittleHtml : title);
        contentView.setTextViewText(R.id.imagesubtitle, mMessageHtml != null ? mMessageHtml : text);

        // Dark-mode colors for title and subtitle; in light mode the layout colors stay.
        setTextColorForDarkTheme(contentView,R.id.imagetitle,1,si_color);
        setTextColorForDarkTheme(contentView,R.id.imagesubtitle,2,si_color);

        // Fixed light and dark literals for the layout background.
        setNotifBackgroundColor(contentView, R.id.gif_parent_layout, Color.parseColor("#FFFFFF"), Color.parseColor("#000000"));


        try {

            // hide action buttons
            contentView.setViewVisibility(R.id.titlebar, View.GONE);
            // All three button rows start hidden together with the title bar; the block below
            // shows the one matching the count.
            contentView.setViewVisibility(R.id.image1button, View.GONE);
            contentView.setViewVisibility(R.id.image2buttons, View.GONE);
            contentView.setViewVisibility(R.id.image3buttons, View.GONE);

            // Only null is filtered here, so an empty string reaches new JSONArray, throws, and
            // the method returns before posting.
            if (extras.getString("action_buttons") != null) {

                String buttonvalues = extras.getString("action_buttons");
                JSONArray buttonarray = new JSONArray(buttonvalues);
                if (buttonarray.length() > 0) {

                    contentView.setViewVisibility(R.id.titlebar, View.VISIBLE);
                    if (buttonarray.length() == 1)
                        contentView.setViewVisibility(R.id.image1button, View.VISIBLE);
                    else if (buttonarray.length() == 2) {
                        contentView.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                    } else if (buttonarray.length() == 3) {
                        contentView.setViewVisibility(R.id.image3buttons, View.VISIBLE);
                    }

                    // One row layout per button count, indexed by count minus one and then by
                    // position.
                    int idArray[][] = { { R.id.button1_1 },
                            { R.id.button2_1, R.id.button2_2  },
                            { R.id.button3_1, R.id.button3_2, R.id.button3_3 } };
                    for (int j = 0; j < buttonarray.length(); j++) {
                        JSONObject buttonobj = buttonarray.getJSONObject(j);
                        Intent intentAction = new Intent(pushContext, GcmActivityShower.class);
                        intentAction = checkAndAddCopyCoupon(buttonobj, intentAction);
                        String title2 = intentAction.getStringExtra("title");

                        intentAction.putExtra("__run_id", runId);
                        intentAction.putExtra("__trace_id", trace_id);
                        intentAction.putExtra("__push_tag", runType);
                        // A button may carry its own kvs; otherwise the notification's kvs is
                        // used.
                        intentAction.putExtra("kvs",buttonobj.has("kvs") ? buttonobj.getString("kvs") : kvs);
                        intentAction.putExtra("trig_id", trigId);
                        intentAction.putExtra("__push_body", extras);
                        // Buttons carry the play flag so a later redraw of this bundle animates.
                        intentAction.putExtra("play_gif", "1");
                        intentAction.putExtra("custom_rich_ringtone", false);


                        // Each button gets a fresh millis reading plus its index plus 66 as
                        // request code.
                        int id = (int) System.currentTimeMillis() + j + 66;
                        PendingIntent pendingActionIntent = PendingIntent.getActivity(pushContext, id, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        contentView.setInt(idArray[buttonarray.length()-1][j],"setTextColor", Color.parseColor(si_color));
                        setTextColorForDarkTheme(contentView,idArray[buttonarray.length()-1][j],1,si_color);
                        contentView.setTextViewText(idArray[buttonarray.length()-1][j], title2);
                        contentView.setOnClickPendingIntent(idArray[buttonarray.length()-1][j], pendingActionIntent);
                    }
                }
            }

        } catch (JSONException e) {
            TargetActClient.logIfDevel(pushContext,"JSONException:", "eror parsing", e);
            return;
        }

        // Decodes the cached bytes. The same bytes feed every replay, which is why they live in a
        // static field.
        GifDecoder d = new GifDecoder();
        d.read(byteArray);

        // Tapping the image broadcasts a full rebuild request: type image, image_type gif, the
        // play flag and every field needed to draw again, including HTML re-serialized through
        // Html.toHtml.
        Intent intent = new Intent(pushContext, RichPushActionReceiver.class);
        intent.putExtra("trig_id", trigId);
        intent.putExtra("type", "image");
        intent.putExtra("__run_id", runId);
        intent.putExtra("__trace_id", trace_id);
        intent.putExtra("__push_tag", runType);
        intent.putExtra("__gamooga", "true");
        intent.putExtra("image_type", "gif");
        intent.putExtra("activity", activityName);
        intent.putExtra("si_color", si_color);
        intent.putExtra("kvs", kvs);
        intent.putExtra("typeofaction", typeOfAction);
        intent.putExtra("bigimg", bigImageURL);
        intent.putExtra("play_gif", "1");
        intent.putExtra("icon", icon);
        intent.putExtra("sicon", sicon);
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        // HTML extras are null when no HTML was given, so the rebuilt bundle falls back to the
        // plain title and text.
        intent.putExtra("title_html", mtittleHtml != null ? Html.toHtml(mtittleHtml) : null);
        intent.putExtra("message_html", mMessageHtml != null ? Html.toHtml(mMessageHtml) : null);
        intent.putExtra("__push_body", extras);
        intent.putExtra("custom_rich_ringtone", false);
        // Buttons are forwarded only when the original bundle had them.
        if (extras.getString("action_buttons") != null) {
            intent.putExtra("action_buttons", extras.getString("action_buttons"));
        }
        // The image tap, body and buttons use offsets 77, 88 and 66 from separate millis readings.
        int id = (int) System.currentTimeMillis() + 77;

        PendingIntent pendingintent = PendingIntent.getBroadcast(pushContext, id ,intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The image's click handler is reset to null and then set, so only the new pending intent
        // is attached.
        contentView.setOnClickPendingIntent(R.id.imagegif, null);
        contentView.setOnClickPendingIntent(R.id.imagegif, pendingintent);



        // Body tap opens GcmActivityShower with the play flag and silent ringtone.
        Intent pintentOpenS = new Intent(pushContext, GcmActivityShower.class);
        pintentOpenS.putExtra("activity", activityName);
        pintentOpenS.putExtra("__run_id", runId);
        pintentOpenS.putExtra("__trace_id", trace_id);
        pintentOpenS.putExtra("__push_tag", runType);
        pintentOpenS.putExtra("kvs", kvs);
        pintentOpenS.putExtra("trig_id", trigId);
        pintentOpenS.putExtra("play_gif", "1");
        pintentOpenS.putExtra("typeofaction", typeOfAction);
        pintentOpenS.putExtra("__push_body", extras);
        pintentOpenS.putExtra("custom_rich_ringtone", false);


        int id1 = (int) System.currentTimeMillis() + 88;

        PendingIntent pIntentOpenS = PendingIntent.getActivity(pushContext,id1, pintentOpenS, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        // The first frame is shown as a still image with the play overlay, the state shown until a
        // replay starts.
        d.advance();
        Bitmap nextFrame = null;
        nextFrame = d.getNextFrame();

        contentView.setImageViewBitmap(R.id.imagegif,nextFrame);
        contentView.setImageViewResource(R.id.imagegifplay, R.drawable.ic_gif_play);


        // Set after the layout is built so both the still post and GifTask's rebuilt frames carry
        // it.
        mBuilder.setContentIntent(pIntentOpenS);

        Notification n = mBuilder.build();

        // Assigned on the built Notification; GifTask repeats this for every frame.
        n.bigContentView = contentView;

        mNotificationManager.notify(runType, Integer.parseInt(runId), n);

        // Only replay requests animate; the first delivery posts the still frame and stops here.
        if(extras.getString("play_gif") !=null )

            new GifTask(contentView, d, runType, runId).execute();


    }

    /**
     * Posts an image banner as the whole notification body. A plain banner decodes the cached
     * bytes once; an animated banner starts BannerTask, which loops the GIF frames until told to
     * stop. The banner path has no silent or redraw handling, so every call logs and reports a
     * received event.
     */
    private void sendBannerNotification (Bundle extras, String trigId, String bigImageURL, String activityName, String kvs, String typeOfAction){

        JSONObject log = new JSONObject();

        String runId = extras.getString("__run_id");
        String trace_id = extras.getString("__trace_id");
        String runType = extras.getString("__push_tag");

        String icon = extras.getString("icon");
        String sicon = extras.getString("sicon");
        String si_color = extras.getString("si_color");

        mNotificationManager = getNotificationManager(pushContext);

        // Color is normalized before logging because it is also passed to the open and button
        // intents.
        if (si_color == null || si_color.isEmpty())
            si_color = getFromManifestOrDefault(pushContext, "GAMOOGA_DEFAULT_SMALL_ICON_COLOR", "#EF0707");
        else if (!si_color.startsWith("#"))
            si_color = "#" + si_color.trim();

        try {

            log.put("trace_id", trace_id);
            log.put("device", getDeviceChannel(extras));
            log.put("device_make", android.os.Build.MANUFACTURER);
            log.put("device_model", android.os.Build.MODEL);
            boolean isNotificationChannelEnabled = isNotificationChannelEnabled(pushContext, getChannelId(extras));
            if (!isNotificationChannelEnabled) {
                log.put("blocked", "true");
            }

            if (!runId.equals("0")) {
                log.put("run_id", runId);
            } else {
                log.put("-", "-");
            }

        } catch (JSONException ignor) {
        }
        // The received event is sent inside the try, so it is skipped when initialization fails.
        if (!TargetActClient.getInstance().isInitialized()) {
            try {
                TargetActClient.getInstance().initialize(pushContext, false);
                TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
            } catch (CompanyIdNotInManifestException ignor) {
            }
        } else {
            TargetActClient.getInstance().pushEvent("^push recved - " + trigId, log);
        }

        // A mismatch returns before the image download.
        if (!isCorrectPush(pushContext, extras)) {
            try {
                log.put("error", "Visitor Id or Unique Id is not matching");
            } catch (JSONException ignor) {
            }
            TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
            return;
        }

        // reuse the cached image bytes unless a different image was requested
        if (byteArray == null || (img_url != null && !img_url.equals(bigImageURL))) {
            // Same cache rule as the GIF path: download only when nothing is cached or the URL
            // changed, and return silently when no URL is given.
            if (bigImageURL != null && !bigImageURL.equals("")) {
                img_url = bigImageURL;
                InputStream input_is = null;
                try {

                    input_is = new URL(bigImageURL).openStream();
                    byteArray = readBytes(input_is);
                    input_is.close();
                } catch (MalformedURLException e) {
                    TargetActClient.logIfDevel(pushContext,"GamoogaClient", "Unable to open URL, MalformedURL", e);
                    try {
                        log.put("error", "MalformedURL");
                    } catch (JSONException ignor) {
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                    return;
                } catch (IOException e) {
                    TargetActClient.logIfDevel(pushContext, "GamoogaClient", "Unable to load URL, IOException", e);
                    try {
                        log.put("error", "IOException");
                    } catch (JSONException ignor) {
                    }
                    TargetActClient.getInstance().pushEvent("^push recved error - " + trigId, log);
                    return;
                }
            } else {
                // No URL and no reusable bytes: nothing is posted.
                return;
            }
        }


        // Body and image tap open GcmActivityShower with the accent color and, for animated
        // banners, an extra flag.
        Intent pintentOpenS = new Intent(pushContext, GcmActivityShower.class);
        pintentOpenS.putExtra("activity", activityName);
        pintentOpenS.putExtra("__run_id", runId);
        pintentOpenS.putExtra("__trace_id", trace_id);
        pintentOpenS.putExtra("__push_tag", runType);
        pintentOpenS.putExtra("kvs", kvs);
        pintentOpenS.putExtra("trig_id", trigId);
        pintentOpenS.putExtra("typeofaction", typeOfAction);
        pintentOpenS.putExtra("si_color", si_color);
        pintentOpenS.putExtra("__push_body", extras);

        // image_type is non-null here because the dispatcher only routes banners when it equals
        // one of the two banner values.
        if (extras.getString("image_type").equals("animated_banner")){
            pintentOpenS.putExtra("animated_banner", "true");
        }

        // Offset 99 on a fresh millis reading; buttons use 111 plus their index.
        int id = (int) System.currentTimeMillis() + 99;
        PendingIntent pIntentOpenS = PendingIntent.getActivity(pushContext,id, pintentOpenS, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        int largeIconResource = getLargeIcon(icon);
        int smallIconResource = getSmallIcon(sicon);

        // No title or text is set; the banner layout is the whole content in both sizes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(pushContext)
                    .setSmallIcon(smallIconResource)
                    .setSound(getSound(extras))
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), largeIconResource));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Banners always use the payload's sound channel.
            String channelId = createCustomNotificationChannel(extras, getSound(extras), true);

            mBuilder = new NotificationCompat.Builder(pushContext, channelId)
                    .setSmallIcon(smallIconResource)
                    .setLargeIcon(BitmapFactory.decodeResource(pushContext.getResources(), largeIconResource));
        }

        // One layout serves as both the collapsed and the expanded view.
        RemoteViews contentView = new RemoteViews(pushContext.getPackageName(), R.layout.bannernotification);


        try {
            // hide action buttons
            contentView.setViewVisibility(R.id.titlebar, View.GONE);
            contentView.setViewVisibility(R.id.image1button, View.GONE);
            contentView.setViewVisibility(R.id.image2buttons, View.GONE);
            contentView.setViewVisibility(R.id.image3buttons, View.GONE);

            // An empty button string throws in the JSONArray constructor, and the method then
            // returns without posting.
            if (extras.getString("action_buttons") != null) {
                String buttonvalues = extras.getString("action_buttons");
                JSONArray buttonarray = new JSONArray(buttonvalues);
                if (buttonarray.length() > 0) {
                    contentView.setViewVisibility(R.id.titlebar, View.VISIBLE);
                    if (buttonarray.length() == 1)
                        contentView.setViewVisibility(R.id.image1button, View.VISIBLE);
                    else if (buttonarray.length() == 2)
                        contentView.setViewVisibility(R.id.image2buttons, View.VISIBLE);
                    else if (buttonarray.length() == 3)
                        contentView.setViewVisibility(R.id.image3buttons, View.VISIBLE);

                    // Rows by button count as in the GIF layout.
                    int idArray[][] = { { R.id.button1_1 }, { R.id.button2_1, R.id.button2_2 },
                            { R.id.button3_1, R.id.button3_2, R.id.button3_3 } };
                    int ran_id = (int) System.currentTimeMillis();
                    for (int j = 0; j < buttonarray.length(); j++) {
                        JSONObject buttonobj = buttonarray.getJSONObject(j);
                        Intent intentAction = new Intent(pushContext, GcmActivityShower.class);
                        intentAction = checkAndAddCopyCoupon(buttonobj, intentAction);
                        String title = intentAction.getStringExtra("title");
                        intentAction.putExtra("__run_id", runId);
                        intentAction.putExtra("__trace_id", trace_id);
                        intentAction.putExtra("__push_tag", runType);
                        intentAction.putExtra("kvs", buttonobj.has("kvs") ? buttonobj.getString("kvs"): kvs);
                        intentAction.putExtra("trig_id", trigId);
                        intentAction.putExtra("si_color", si_color);
                        intentAction.putExtra("__push_body", extras);

                        // Offset 111 plus the index from a millis base taken once for all buttons.
                        int id2 = ran_id + j + 111;
                        PendingIntent pendingActionIntent = PendingIntent.getActivity(pushContext, id2, intentAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        // Buttons get no light-mode color here; only the dark-mode title color is
                        // applied.
                        setTextColorForDarkTheme(contentView,idArray[buttonarray.length()-1][j],1,si_color);
                        contentView.setTextViewText(idArray[buttonarray.length()-1][j], title);
                        contentView.setOnClickPendingIntent(idArray[buttonarray.length()-1][j], pendingActionIntent);
                    }
                }
            }

        } catch (JSONException e) {
            TargetActClient.logIfDevel(pushContext, "JSONException:", "eror parsing", e);
            return;
        }
        // Animated banners show their first frame straight away, then hand the decoder to a
        // looping task.
        if (extras.getString("image_type").equals("animated_banner")){
            GifDecoder d = new GifDecoder();
            d.read(byteArray);
            d.advance();
            Bitmap nextFrame = null;
            nextFrame = d.getNextFrame();
            contentView.setImageViewBitmap(R.id.imagebanner,nextFrame);
            // Stops any earlier banner loop first, so at most one BannerTask stays referenced.
            stopAllTasks();
            bannerTask = new BannerTask(contentView, d, runType, runId);
            // Runs on the thread pool because the loop never ends by itself; on the default serial
            // executor it would hold up every other AsyncTask started with execute().
            bannerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Delete intent carrying the same stop marker that handlePushPayload checks first, so
            // dismissing the banner can end the loop.
            Intent intent = new Intent(pushContext, RichPushActionReceiver.class);
            intent.putExtra("__gamooga", "true");
            intent.putExtra("__stopAnimation", "true");
            intent.putExtra("__run_id", runId);
            intent.putExtra("__trace_id", trace_id);
            intent.putExtra("__push_tag", runType);
            // Request code 0 is fixed; with FLAG_UPDATE_CURRENT the latest banner's run and trace
            // extras replace earlier ones.
            PendingIntent pi = PendingIntent.getBroadcast(pushContext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Only animated banners get a delete intent; static banners need no cleanup.
            mBuilder.setDeleteIntent(pi);


        }else {
            // Static banner: the cached bytes are decoded in full; a null result just leaves the
            // image empty.
            Bitmap b = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            contentView.setImageViewBitmap( R.id.imagebanner,b);
        }
        // The image itself and the notification body both open the banner's target.
        contentView.setOnClickPendingIntent(R.id.imagebanner, pIntentOpenS);
        mBuilder.setContentIntent(pIntentOpenS);
        // setContent supplies the collapsed view, and bigContentView below makes the expanded view
        // the same layout.
        mBuilder.setContent(contentView);
        Notification n = mBuilder.build();
        // BannerTask builds from the same builder and reassigns this field on every frame.
        n.bigContentView = contentView;
        mNotificationManager.notify(runType, Integer.parseInt(runId), n);
    }

    /**
     * Copies a button's fields onto the intent: couponCodeData when present, and activity, type
     * (stored as typeofaction) and title, which are required, so a button without one of them
     * throws JSONException. The same intent is returned, changed in place.
     */
    protected static Intent checkAndAddCopyCoupon(JSONObject buttonobj, Intent intentAction) throws JSONException {
        // has() is checked first because getString throws for a missing key.
        if (buttonobj.has("couponCodeData") && buttonobj.getString("couponCodeData") != null) {
            intentAction.putExtra("couponCodeData", buttonobj.getString("couponCodeData"));
        }
        intentAction.putExtra("activity", buttonobj.getString("activity"));
        intentAction.putExtra("typeofaction", buttonobj.getString("type"));
        intentAction.putExtra("title", buttonobj.getString("title"));
        return intentAction;
    }

    /**
     * Copies the stream into memory in 1024-byte chunks until read returns -1, then returns all
     * bytes. The stream is left open for the caller.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Plays the GIF frames once, reposting the notification after each delay, then restores the
     * play overlay. The shared stop flag in TargetActClient ends playback early, and in that case
     * the notification is cancelled.
     */
    private class GifTask extends AsyncTask<Void, Void, Void> {
        private String notif_tag;
        private String notification_id;
        private GifDecoder gifDecoder;
        private RemoteViews remoteViews;


        /**
         * Holds the tag and run id string so every frame posts over the same notification.
         */
        private GifTask(RemoteViews remoteViews, GifDecoder gifDecoder, String notif_tag, String notification_id) {

            this.remoteViews = remoteViews;
            this.gifDecoder = gifDecoder;
            this.notif_tag = notif_tag;
            this.notification_id = notification_id;
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Hides the play overlay while frames are running; the RemoteViews object is the one
            // attached to every frame.
            remoteViews.setViewVisibility(R.id.imagegifplay, View.INVISIBLE);
            Notification notification = null;

            // Stops after one pass through the frames or as soon as the shared stop flag turns
            // true.
            for (int i = 0; i < gifDecoder.getFrameCount() && !TargetActClient.getInstance().isGifStopped; i++) {
                try {
                    // The frame delay is passed to Thread.sleep, which treats it as milliseconds;
                    // an interrupt is only logged and playback continues.
                    Thread.sleep(gifDecoder.getDelay(i));
                } catch (InterruptedException e) {
                    TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(), e);
                }

                // Advances before reading, so frame 0 was already shown as the still image and
                // this pass starts from the following one.
                gifDecoder.advance();
                Bitmap nextFrameBitmap = gifDecoder.getNextFrame();
                remoteViews.setImageViewBitmap(R.id.imagegif, nextFrameBitmap);

                // Cleared before each build so reposting frames does not vibrate again.
                mBuilder.setVibrate(null);
                notification = mBuilder.build();
                notification.bigContentView = remoteViews;
                mNotificationManager.notify(notif_tag, Integer.parseInt(notification_id), notification);
            }

            // Restores the play overlay on the same RemoteViews instance; the last built
            // notification references it, so the repost below shows the overlay.
            remoteViews.setViewVisibility(R.id.imagegifplay, View.VISIBLE);
            remoteViews.setImageViewResource(R.id.imagegifplay, R.drawable.ic_gif_play);

            // After a full pass the final state is reposted; if stopped, the notification is
            // removed instead. With zero frames and no stop, nothing is reposted.
            if (notification != null && !TargetActClient.getInstance().isGifStopped ) {
                mNotificationManager.notify(notif_tag, Integer.parseInt(notification_id), notification);
            }else if(TargetActClient.getInstance().isGifStopped){

                // Stopping through the shared flag cancels the notification rather than leaving a
                // frozen frame.
                mNotificationManager.cancel(notif_tag, Integer.parseInt(notification_id));
            }
            return null;
        }

    }

    /**
     * Loops the banner frames endlessly, reposting after each delay, until setDismiss(true) is
     * seen. The flag is checked after every frame delay and after each pass, and on seeing it the
     * task cancels the notification and ends.
     */
    private class BannerTask extends AsyncTask<Void, Void, Void> {
        private String notif_tag;
        private String notification_id;
        private GifDecoder gifDecoder;
        private RemoteViews remoteViews;
        /**
         * Volatile because setDismiss is called from another thread while the loop reads it.
         */
        private volatile boolean dismiss = false;

        private BannerTask(RemoteViews remoteViews, GifDecoder gifDecoder, String notif_tag, String notification_id) {

            this.remoteViews = remoteViews;
            this.gifDecoder = gifDecoder;
            this.notif_tag = notif_tag;
            this.notification_id = notification_id;
        }

        @Override
        protected Void doInBackground(Void... params) {


            Notification notification = null;
            // No frame limit: the only exits are the two dismiss checks.
            while (true) {
                for (int i = 0; i < gifDecoder.getFrameCount(); i++) {
                    try {
                        Thread.sleep(gifDecoder.getDelay(i));
                    } catch (InterruptedException e) {
                        TargetActClient.logIfDevel(pushContext, TAG, e.getMessage(),e);
                    }
                    // Checked after the sleep and before drawing, so a stop takes effect within
                    // one frame delay.
                    if (dismiss) {
                        mNotificationManager.cancel(notif_tag, Integer.parseInt(notification_id));
                        return null;
                    }
                    gifDecoder.advance();
                    Bitmap nextFrameBitmap = gifDecoder.getNextFrame();
                    remoteViews.setImageViewBitmap(R.id.imagebanner, nextFrameBitmap);
                    mBuilder.setVibrate(null);
                    notification = mBuilder.build();
                    notification.bigContentView = remoteViews;
                    mNotificationManager.notify(notif_tag, Integer.parseInt(notification_id), notification);
                }

                // Second check covers a GIF with zero frames, where the inner loop never runs.
                if (dismiss) {
                    mNotificationManager.cancel(notif_tag, Integer.parseInt(notification_id));
                    return null;
                }


            }
        }

        /**
         * Called by stopAllTasks; the running loop notices the new value on its next check.
         */
        public void setDismiss(boolean dismiss) {
            this.dismiss = dismiss;
        }
    }
    /**
     * Returns the channel id for a notification and creates that channel the first time the id is
     * seen; before O it returns null and creates nothing. An existing channel is reused unchanged,
     * because its name, importance and sound are only set when it is created. When the payload has
     * channel_info, that JSON supplies the id, name, description and importance.
     */
    private String createCustomNotificationChannel(
            Bundle extras, Uri uri, boolean isCustomCT
    ) {
        String channelId = null;
        String channelName = null;
        String description = null;
        // Default importance, kept when neither channel_info nor the manifest supplies one.
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        // The channel API exists only from O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            mNotificationManager = getNotificationManager(pushContext);
            channelName = "gamooga channel";
            description = "Gamooga Channel Communication";
            // The ringtone flag picks the id: true uses the payload-derived id, false uses the
            // manifest rich channel id or "id_rich_alert".
            if(isCustomCT){
                channelId = getChannelId(extras);
            }else {
                channelId = getFromManifestOrDefault(pushContext, "GAMOOGA_RICH_PUSH_CHANNEL_ID", "id_rich_alert");
            }

            JSONObject jsonObject = new JSONObject();

            // channel_info overrides the id chosen above even when the ringtone flag is false.
            if (extras.containsKey("channel_info") && extras.getString("channel_info") != null && !extras.getString("channel_info").trim().equalsIgnoreCase("")) {

                try {

                    jsonObject = new JSONObject(extras.getString("channel_info"));
                    // Fields are read in order, so a JSON missing a later key keeps the earlier
                    // ones. For example, with no description the id and name come from JSON while
                    // description and importance stay at their starting values.
                    channelId = jsonObject.getString("channel_id");
                    channelName =  jsonObject.getString("channel_name");
                    description = jsonObject.getString("description");
                    importance = jsonObject.getInt("importance");


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {

                // Without channel_info the name, description and importance come from the manifest
                // or fixed defaults.
                channelName = getChannelName(channelId, mNotificationManager);
                description = getFromManifestOrDefault(pushContext, "GAMOOGA_PUSH_CHANNEL_DESCRIPTION", "Notifications regarding our products and services");
                importance = getIntFromManifestOrDefault(pushContext, "GAMOOGA_PUSH_CHANNEL_IMPORTANCE", NotificationManager.IMPORTANCE_DEFAULT);

            }

            // Channel settings are applied only at creation. A later payload with a different tone
            // or importance for the same id keeps the original channel.
            if (mNotificationManager.getNotificationChannel(channelId) == null) {

                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
                notificationChannel.setDescription(description);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(false);
                // A new channel already shows badges by default, so this sets the value it already
                // holds.
                if (notificationChannel.canShowBadge()) notificationChannel.setShowBadge(true);
                AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                // Channels for redraws are created without sound; the others play the resolved URI
                // with notification usage attributes.
                if(!isCustomCT){
                    notificationChannel.setSound(null, null);
                }else  notificationChannel.setSound(uri, audioAttributes);

                // Light color is fixed for every channel created here.
                notificationChannel.setLightColor(Color.BLUE);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            TargetActClient.logIfDevel(pushContext, TAG, "channelId : " + channelId);
            return channelId;
        }
        TargetActClient.logIfDevel(pushContext, TAG, "channelId : " + "NULLLL");
        // Only reached before O.
        return null;
    }

    /**
     * Keeps the name of an existing channel. Otherwise it builds one from the manifest name
     * (default "alerts") plus the stored channel count plus one, so with two stored channels the
     * name becomes "alerts3".
     */
    private String getChannelName(String channelId, NotificationManager manager) {

        String channelName = null;
        // Looks the channel up twice; the second lookup returns the same channel as the first.
        if (manager.getNotificationChannel(channelId) != null)
            channelName = (String) manager.getNotificationChannel(channelId).getName();

        if (channelName == null || channelName.trim().equalsIgnoreCase("")) {

            // The count is read from TargetActClient's stored channel list, so the suffix depends
            // on how many channels were registered there.
            channelName = getFromManifestOrDefault(pushContext, "GAMOOGA_PUSH_CHANNEL_NAME", "alerts") + (TargetActClient.getInstance().getChannelList().size() + 1);


        }

        return channelName;

    }

    /**
     * Chooses the channel id from the payload and records it in TargetActClient's channel list.
     * channel_info's channel_id is used first, then a prefixed id built from a ctone that names an
     * existing raw resource, then the manifest id or "id_alert". Before O it returns null. It is
     * also called from each send method's logging step, so the list is updated before the channel
     * itself is created.
     */
    private String getChannelId(Bundle extras) {

        String channelId = null;

        // Channels do not exist before O, so no id is produced there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // A non-blank channel_info string takes priority over any ringtone.
            if (extras.containsKey("channel_info") && extras.getString("channel_info") != null && !extras.getString("channel_info").trim().equalsIgnoreCase("")) {
                // Fallback id kept when the channel_info JSON cannot be parsed.
                channelId = "gamooga_channel";
                try {

                    JSONObject jsonObject = new JSONObject(extras.getString("channel_info"));
                    channelId = jsonObject.getString("channel_id");

                    // A new id is stored together with the current manager, and a known id is
                    // updated; either call may throw JSONException, handled below.
                    boolean isChannelExistInList = TargetActClient.getInstance().getChannel(channelId);
                    if (!isChannelExistInList) {
                        TargetActClient.logIfDevel(pushContext, TAG, "notificationManager value :- "+" " + mNotificationManager);
                        TargetActClient.getInstance().storeNewChannel(channelId,mNotificationManager);
                         } else {
                        TargetActClient.getInstance().updateChannel(channelId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return channelId;

            } else if((extras.containsKey("ctone") && extras.getString("ctone") != null && !extras.getString("ctone").trim().equalsIgnoreCase("")) && getSoundFile(extras.getString("ctone")) > 0){
                // One channel per ringtone: a tone named "chime" always maps to the same prefixed
                // id, so its sound is fixed at the channel's first creation.
                channelId = "gamooga_" + extras.getString("ctone");
                try {
                    boolean isChannelExistInList = TargetActClient.getInstance().getChannel(channelId);
                    if (!isChannelExistInList) {
                        TargetActClient.logIfDevel(pushContext, TAG, "notificationManager value :- "+" " + mNotificationManager);
                        TargetActClient.getInstance().storeNewChannel(channelId,mNotificationManager);
                    } else {
                        TargetActClient.getInstance().updateChannel(channelId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returned even when the list update threw, since the id is already set.
                return channelId;

            }else {
                // A tone with no matching raw resource reaches this branch too, and the manifest
                // default channel is used.
                return getFromManifestOrDefault(pushContext, "GAMOOGA_PUSH_CHANNEL_ID", "id_alert");
            }
        }

        // Before O.
        return null;

    }



}
