/*
 * Builds and shows in-app notifications on an Android Activity from a trigger Bundle whose
 * "mobile_notif" string holds JSON settings. There are four kinds: a strip overlay added straight
 * to the WindowManager, and three Dialog-based kinds (a sized image or GIF, a modal with title,
 * text and button, and an HTML web view with a JavaScript bridge). Each kind reads "trig_id",
 * parses the JSON and takes a preloaded bitmap from TargetActClient.inAppImages where it needs
 * one. It then reports a "view" event and wires click and close handlers that report their own
 * events before removing the window or dismissing the dialog. Clicks branch on "typeofact": "1"
 * opens the action as a URI with ACTION_VIEW and any other value loads it as an Activity class
 * name, while the web view kind applies the opposite test. The strip kind keeps its window, params
 * and activity in instance fields, and each strip call overwrites them.
 */
package com.gamooga.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppHandler {
    private static final String TAG = "GamoogaClient";
    /**
     * Root view of the strip overlay, built by createContainerTop or createContainerBottom, added
     * to the window in formatContainer and removed by the strip's click and close handlers.
     */
    private FrameLayout mContainer;
    /**
     * Window params created together with mContainer; formatContainer passes them to addView, so
     * both fields must come from the same builder call.
     */
    private WindowManager.LayoutParams mContainerLayoutParams;
    /**
     * Captured in createStripNotification; the strip handlers call removeView on this same
     * manager.
     */
    WindowManager mWindowManager;
    /**
     * Holds the activity from the most recent createStripNotification call and is unset before the
     * first one; dismissDialogWithTryCatch logs with this field, while the dialog builders use
     * their own activity parameter.
     */
    Activity activity;

    /**
     * Records the activity and its window manager, picks the top or bottom container from the
     * "nst" value, and then hands off to formatContainer, which does the parsing, showing and
     * wiring. If the JSON cannot be parsed, the stack trace is printed and mContainer keeps
     * whatever value it already had.
     */
    public void createStripNotification(Activity context, Bundle trigger) {
        activity = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        String mobileNotif = trigger.getString("mobile_notif");

        try {
            JSONObject mobileNotifData = new JSONObject(mobileNotif);
            String nst = mobileNotifData.getString("nst");
            // "2" places the strip at the top; any other value, for example "1", places it at the
            // bottom.
            if (nst.equals("2")) {
                mContainer = createContainerTop();
            } else {
                mContainer = createContainerBottom();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        formatContainer(trigger);

    }

    /**
     * Produces a full-width, content-height translucent panel pinned to the top edge and inflates
     * the shared notification layout into it. It stores the params in mContainerLayoutParams as a
     * side effect, so callers read the params from the field rather than from the return value.
     */
    private FrameLayout createContainerTop() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        // NOT_FOCUSABLE leaves key input with the activity, and NOT_TOUCH_MODAL lets touches
        // outside the strip reach the windows behind it, so the app stays usable while the strip
        // is up.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        lp.gravity = Gravity.TOP;

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.format = PixelFormat.TRANSLUCENT;
        // With TOP gravity, y pushes the window 50 pixels down from the top edge.
        lp.y = 50;

        mContainerLayoutParams = lp;
        FrameLayout container = new FrameLayout(activity);
        // Makes the frame measure GONE children too, so its size takes into account sections of
        // the shared layout that are hidden later.
        container.setMeasureAllChildren(true);
        ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.gamooga_activity_notification, container);

        return container;
    }

    /**
     * Mirror of createContainerTop that differs only in BOTTOM gravity, where the y value of 50
     * lifts the strip 50 pixels up from the bottom edge.
     */
    private FrameLayout createContainerBottom() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;

        lp.gravity = Gravity.BOTTOM;

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.format = PixelFormat.TRANSLUCENT;
        // Because gravity is BOTTOM here, this offset is measured from the bottom of the screen.
        lp.y = 50;

        mContainerLayoutParams = lp;
        FrameLayout container = new FrameLayout(activity);
        container.setMeasureAllChildren(true);
        ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.gamooga_activity_notification, container);

        return container;

    }

    /**
     * Reads the trigger a second time and consumes the cached bitmap. If there is no bitmap, it
     * reports a view error without showing anything. Otherwise it adds the window, fills the
     * strip's title, text and image, hides the modal and full-image sections, rounds the
     * background, pushes the view event and wires the strip and close-icon clicks.
     */
    private void formatContainer(Bundle trigger) {
        // Looked up before the try, so it relies on mContainer having been built by
        // createStripNotification.
        RelativeLayout layout = mContainer.findViewById(R.id.all);
        String trig_id =null ;
        JSONObject mobileNotifData;
        try {
            trig_id = trigger.getString("trig_id");
            trig_id = trigger.getString("trig_id");
            String mobileNotif = trigger.getString("mobile_notif");
            mobileNotifData = new JSONObject(mobileNotif);

            // The value is discarded, but getString still throws if "nst" is missing, which sends
            // the payload to the JSON error branch.
            mobileNotifData.getString("nst");
            String ttl = mobileNotifData.getString("ttl");
            String ctext = mobileNotifData.getString("ctext");
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on anything else; that exception is not a JSONException, so
            // it propagates to the caller instead of reaching the catch below.
            int tc = Color.parseColor(mobileNotifData.getString("tc"));
            int cc = Color.parseColor(mobileNotifData.getString("cc"));
            int bc = Color.parseColor(mobileNotifData.getString("bc"));
            int bgc = Color.parseColor(mobileNotifData.getString("bgc"));
            String typeofact = mobileNotifData.getString("typeofact");
            String aact = mobileNotifData.getString("aact");
            String image_key = trigger.getString("image_key");
            Bitmap imageBitmap = TargetActClient.inAppImages.get(image_key);


            // Removing the entry means each image key can be used only once: a second trigger with
            // the same key finds null and takes the error branch below.
            TargetActClient.inAppImages.remove(image_key);
            // Checked before addView, so a missing image never leaves an empty strip on screen.
            if (imageBitmap == null) {
                TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, "invalid image url or bad image url");
                return;
            }
            // The strip becomes visible from this point; any later JSONException still reaches the
            // catch, which removes the window again.
            mWindowManager.addView(mContainer, mContainerLayoutParams);

            WindowManager.LayoutParams stripParams = new WindowManager.LayoutParams();
            stripParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            stripParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            stripParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

            TargetActClient.logIfDevel(activity, TAG, "Current strip is displayed at (" + stripParams.x + "," + stripParams.y + ")");

            TextView title = layout.findViewById(R.id.title_strip);
            title.setText(ttl);
            title.setTextColor(tc);

            TextView desc = layout.findViewById(R.id.message_strip);
            desc.setText(ctext);
            desc.setTextColor(cc);

            ImageView iurl = layout.findViewById(R.id.image_strip);
            iurl.setImageBitmap(imageBitmap);

            // The inflated layout holds all kinds together, so the strip section is shown and the
            // modal and full-image sections are hidden explicitly.
            RelativeLayout strip = layout.findViewById(R.id.strip);
            strip.setVisibility(View.VISIBLE);

            LinearLayout modal = layout.findViewById(R.id.modal);
            modal.setVisibility(View.GONE);

            ImageView image = layout.findViewById(R.id.image);
            image.setVisibility(View.GONE);

            GradientDrawable stripOuterGradient = new GradientDrawable();
            stripOuterGradient.setColor(bgc);
            // Converts 3 dp to pixels for the corner radius; at a density of 2.0 that gives 6 px.
            float scale = activity.getResources().getDisplayMetrics().density;
            int extra_width = (int) (3 * scale);
            stripOuterGradient.setCornerRadius(extra_width);
            strip.setBackground(stripOuterGradient);


            ImageView img = layout.findViewById(R.id.close_img);



            // The view event carries a single "-" to "-" property pair, the same filler used by
            // the click and close events.
            JSONObject properties = new JSONObject();
            try {
                properties.put("-", "-");
            } catch (JSONException exception) {
                TargetActClient.logIfDevel(activity,TAG, "Unable to add custom properties to mobile notif view push event");
            }
            // The trigger id is appended to the event name, so trig_id "42" gives "^mobile notif
            // view - 42".
            TargetActClient.getInstance().pushEvent("^mobile notif view - " + trig_id, properties);

            // trig_id is assigned more than once, so the lambdas capture this effectively final
            // copy instead.
            final String finalTrig_id = trig_id;
            // A tap on the strip reports a click and then launches the action: "1" sends
            // ACTION_VIEW for the URI in aact, and any other value starts the Activity class named
            // by aact. Launch failures push a click error event, and the strip is removed in all
            // of these cases.
            strip.setOnClickListener(view -> {
                JSONObject clickProperties = new JSONObject();
                try {
                    clickProperties.put("-", "-");
                } catch (JSONException exception) {
                    TargetActClient.logIfDevel(activity,TAG, "Unable to add custom properties to mobile notif client push event");
                }
                TargetActClient.getInstance().pushEvent("^mobile notif click - " + finalTrig_id, clickProperties);
                try {
                    Intent intent;
                    if (typeofact.equals("1")) {
                        Uri uri = Uri.parse(aact);
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                    } else {
                        // Class.forName needs the fully qualified class name; the intent is built
                        // from the application context but started from the activity, so it joins
                        // the activity's task.
                        intent = new Intent(activity.getApplicationContext(), Class.forName(aact));
                        activity.startActivity(intent);
                    }
                }
                catch (ActivityNotFoundException ex) {
                    TargetActClient.logIfDevel(activity,TAG, "Unable to open activity", ex);
                    JSONObject errorProperties = new JSONObject();
                    try {
                        errorProperties.put("error", "ClassNotFound");
                    } catch (JSONException exception) {
                        TargetActClient.logIfDevel(activity,TAG, "Unable to add custom properties to mobile notif click error push event with exception " + exception);
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif click error - " + finalTrig_id, errorProperties);
                }
                catch (ClassNotFoundException ex) {
                    TargetActClient.logIfDevel(activity,TAG, "Unable to open activity", ex);
                    JSONObject errorProperties = new JSONObject();
                    try {
                        errorProperties.put("error", "ActivityNotFound");
                    } catch (JSONException exception) {
                        TargetActClient.logIfDevel(activity,TAG, "Unable to add custom properties to mobile notif click error push event with exception " + exception);
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif click error - " + finalTrig_id, errorProperties);
                }
                // Runs after a successful launch or a caught failure, taking down the window added
                // in formatContainer.
                mWindowManager.removeView(mContainer);
            });

            // The close icon reports a close event and removes the strip without launching
            // anything.
            img.setOnClickListener(view -> {
                JSONObject closeProperties = new JSONObject();
                try {
                    closeProperties.put("-", "-");
                } catch (JSONException exception) {
                    TargetActClient.logIfDevel(activity,TAG, "Unable to add custom properties to mobile notif client push event");
                }
                TargetActClient.getInstance().pushEvent("^mobile notif close - " + finalTrig_id, closeProperties);
                mWindowManager.removeView(mContainer);
            });

        }
        catch (JSONException ex) {
            if (mWindowManager != null && mContainer != null && mContainer.getParent() != null)
                mWindowManager.removeView(mContainer);
            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, ex.getMessage());
            TargetActClient.logIfDevel(activity,TAG, "Unable to parse json");
        }
    }

    /**
     * Shows the cached image in a borderless dialog sized to the image's aspect ratio, using a
     * WebView when the URL names a GIF and an ImageView otherwise. The view event is pushed before
     * the dialog is shown, and the window is resized to the computed size after it is shown.
     */
    public void createImageNotification(Activity activity, Bundle trigger) {
        Dialog dialog = new Dialog(activity, R.style.ImageTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        // The dialog cannot be closed with the back key; only the close icon or a tap on the image
        // ends it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.gamooga_activity_notification);
        RelativeLayout layout = dialog.findViewById(R.id.all);
        JSONObject mobileNotifData;

        // These stay 0 only on paths that return early, so by the time the dialog is shown they
        // always hold the scaled image size.
        int notifWidth = 0;
        int notifHeight = 0;
        String trig_id = null;
        try {
            trig_id = trigger.getString("trig_id");
            String mobileNotif = trigger.getString("mobile_notif");
            trig_id = trigger.getString("trig_id");


            mobileNotifData = new JSONObject(mobileNotif);

            String image_key = trigger.getString("image_key");
            Bitmap imageBitmap = TargetActClient.inAppImages.get(image_key);
            // Consumes the cache entry as in the strip kind, so the key cannot be reused.
            TargetActClient.inAppImages.remove(image_key);


            int bc = Color.parseColor(mobileNotifData.getString("bc"));
            int bgc = Color.parseColor(mobileNotifData.getString("bgc"));
            String typeofact = mobileNotifData.getString("typeofact");

            String aact = mobileNotifData.getString("aact");

            // With no bitmap, the code reports an error event and returns before show, so the
            // dialog is never displayed.
            if (imageBitmap != null) {
                float scale = activity.getResources().getDisplayMetrics().density;
                TargetActClient.logIfDevel(activity,"InAppImageNotification", "Scale is " + scale);
                DisplayMetrics metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                /*
                    Display area is the full screen width and a 16:9 height
                    based on 75% of the screen width
                 */
                int notifScreenHeight = (int) (metrics.widthPixels * 0.75 * 16) / 9;
                // Together with the height above, this defines the box the image must fit: for a
                // screen 1080 px wide, the box is 1080 wide and 1080 × 0.75 × 16 / 9 = 1440 high.
                int notifScreenWidth = metrics.widthPixels;
                // Converts 10 dp to pixels; at a density of 3.0 this is 30 px.
                int stripOuterMargin = (int) (metrics.density * 10); // 10 dp

                int imageHeight = imageBitmap.getHeight();
                int imageWidth = imageBitmap.getWidth();
                float scaleFactor;
                // If the image is at least as wide, relative to its height, as the box, it is
                // fitted to the box width; otherwise it is fitted to the box height. With a
                // 1080×1440 box, a 1200×800 image (ratio 1.5 ≥ 0.75) fits on width with scale 1080
                // / 1200 × 0.9 = 0.81, giving 972×648.
                if((float) imageBitmap.getWidth()/imageBitmap.getHeight() >= (float) notifScreenWidth/notifScreenHeight){
                    // Portrait images get 75% of the fitted size, and square or landscape images
                    // get 90%.
                    if (imageWidth < imageHeight){
                        scaleFactor = (float) notifScreenWidth / imageWidth * 0.75f;
                    }else{
                        scaleFactor = (float) notifScreenWidth / imageWidth * 0.9f;
                    }
                }
                else{
                    // Example for this branch: a 600×1000 image (ratio 0.6 < 0.75) fits on height
                    // with scale 1440 / 1000 × 0.75 = 1.08, giving 648×1080.
                    if (imageWidth < imageHeight){
                        scaleFactor = (float) notifScreenHeight / imageHeight * 0.75f;
                    }else{
                        scaleFactor = (float) notifScreenHeight / imageHeight * 0.9f;
                    }
                }
                notifHeight = (int) (imageHeight * scaleFactor);
                notifWidth = (int) (imageWidth * scaleFactor);

                LinearLayout modal = layout.findViewById(R.id.modal);
                modal.setVisibility(View.GONE);

                RelativeLayout strip = layout.findViewById(R.id.strip);
                strip.setVisibility(View.GONE);

                RelativeLayout.LayoutParams styleParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The margins apply inside the dialog window, so the picture is drawn 20 dp
                // smaller than the window in each dimension.
                styleParams.setMargins(stripOuterMargin, stripOuterMargin, stripOuterMargin, stripOuterMargin);

                // The choice depends only on whether ".gif" appears anywhere in the "iurl" string;
                // in that case the cached bitmap is used only for sizing, and the WebView loads
                // the URL so the animation plays.
                if (mobileNotifData.getString("iurl").contains(".gif")) {
                    WebView gifView = layout.findViewById(R.id.gif_view);
                    gifView.setHorizontalScrollBarEnabled(false);
                    gifView.setVerticalScrollBarEnabled(false);
                    gifView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

                    // A one-tag page whose image is stretched to 100vw × 100vh, filling the
                    // WebView with no margin.
                    String data = "<html>\n" +
                            "<body style=\"margin:0px;padding:0px;\">\n" +
                            "<img src=" + mobileNotifData.getString("iurl") + " style=\"width:100vw;height:100vh\"/>\n" +
                            "</body>\n" +
                            "</html>";

                    // The WebView is made visible only after the page has finished loading.
                    gifView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            gifView.setVisibility(View.VISIBLE);
                        }
                    });

                    String finalTrig_id = trig_id;
                    // A touch listener receives every MotionEvent delivered to the view, for
                    // example both the down and the up of one tap, and each one goes through
                    // onImageTouch to the click handling.
                    gifView.setOnTouchListener((v, event) -> onImageTouch(finalTrig_id, typeofact, aact, activity, dialog, v, event));

                    gifView.loadData(data, "text/html", "UTF-8");

                    gifView.setLayoutParams(styleParams);

                    // setWebContentsDebuggingEnabled exists from KitKat onward, and it is switched
                    // on here only in devel mode.
                    if (TargetActClient.isDevel(activity))
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            WebView.setWebContentsDebuggingEnabled(true);
                } else {
                    ImageView imageView = layout.findViewById(R.id.image);
                    imageView.setVisibility(View.VISIBLE);

                    imageView.setImageBitmap(imageBitmap);
                    // Set it to FIT_XY so that both height and width values shall be respected
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setLayoutParams(styleParams);

                    String finalTrig_id = trig_id;
                    // Non-GIF images use an ordinary click listener, so one tap runs the click
                    // handling once.
                    imageView.setOnClickListener(view -> handleImageInAppNotifClick(finalTrig_id, typeofact, aact, activity, dialog));
                }

                // The image kind swaps the default close icon for its own close_img_inapp.
                layout.findViewById(R.id.close_img).setVisibility(View.GONE);
                layout.findViewById(R.id.close_img_inapp).setVisibility(View.VISIBLE);

                ImageView img = layout.findViewById(R.id.close_img_inapp);

                JSONObject properties = new JSONObject();
                try {
                    properties.put("-", "-");
                } catch (JSONException exception) {
                    TargetActClient.logIfDevel(activity,"InAppImageNotification", exception.getMessage(), exception);
                }
                TargetActClient.getInstance().pushEvent("^mobile notif view - " + trig_id, properties);
                String finalTrig_id1 = trig_id;
                img.setOnClickListener(view -> closeInAppDialog(activity, "InAppImageNotification", finalTrig_id1, dialog));
            } else {
                TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, "invalid image url or bad image url");
                return;
            }
        }
        catch (JSONException ex) {
            // The dialog has not been shown yet, so dismissDialogWithCheck returns at once; the
            // return skips show.
            TargetActClient.logIfDevel(activity,"InAppImageNotification", "Unable to parse json");
            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, ex.getMessage());
            dismissDialogWithCheck(dialog, trig_id);
            return;
        }
        // The window is sized after it is shown, to notifWidth × notifHeight in pixels, for
        // example 972×648 in the landscape case above.
        dialog.show();
        TargetActClient.logIfDevel(activity, "InAppImageNotification", "Showing dialog with width " + notifWidth + " height " + notifHeight);
        dialogWindow.setLayout(notifWidth, notifHeight);
    }

    /**
     * Returning false leaves the event unconsumed, so the WebView still receives each touch after
     * the click handling has run.
     */
    public boolean onImageTouch(String trig_id, String typeofact, String aact, Activity activity, Dialog dialog, View v, MotionEvent event) {
        handleImageInAppNotifClick(trig_id, typeofact, aact, activity, dialog);
        return false;
    }

    /**
     * Shared by the image, GIF and modal-button clicks. It pushes a click event, then opens aact
     * either as a URI ("1") or as an Activity class name, and reports a click error event if the
     * target cannot be found. The dialog is dismissed in every one of these cases.
     */
    private void handleImageInAppNotifClick(String trig_id, String typeofact, String aact, Activity activity, Dialog dialog) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("-", "-");
        } catch (JSONException ex) {
            TargetActClient.logIfDevel(activity,TAG, ex.getMessage(), ex);
        }
        TargetActClient.getInstance().pushEvent("^mobile notif click - " + trig_id, properties);
        try {
            Intent intent;
            if (typeofact.equals("1")) {
                Uri uri = Uri.parse(aact);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                intent = new Intent(activity.getApplicationContext(), Class.forName(aact));
                activity.startActivity(intent);
            }
        }
        catch (ActivityNotFoundException ex) {
            TargetActClient.logIfDevel(activity,TAG, "Unable to open activity", ex);
            JSONObject errorProperties = new JSONObject();
            try {
                errorProperties.put("error", "ClassNotFound");
            } catch (JSONException exception) {
                TargetActClient.logIfDevel(activity,TAG, exception.getMessage(), exception);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorProperties);
        }
        catch (ClassNotFoundException ex) {
            TargetActClient.logIfDevel(activity,TAG, "Unable to open activity", ex);
            JSONObject errorProperties = new JSONObject();
            try {
                errorProperties.put("error", "ActivityNotFound");
            } catch (JSONException exception) {
                TargetActClient.logIfDevel(activity,TAG, exception.getMessage(), exception);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorProperties);
        }
        dismissDialogWithCheck(dialog, trig_id);
    }

    /**
     * Dismisses only when doing so is allowed by the state of the dialog's activity. It returns
     * early for null or hidden dialogs, and it unwraps the dialog's context wrapper to reach the
     * activity. It skips dismissal when that activity is finishing or, from API 17 where
     * isDestroyed exists, destroyed. A base context that is not an Activity is dismissed directly.
     */
    public void dismissDialogWithCheck(Dialog dialog, String trig_id) {
        if (dialog == null || !dialog.isShowing())
            return;

        Context dialogContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (dialogContext instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Activity dialogActivity = (Activity) dialogContext;
                if (!dialogActivity.isFinishing() && !dialogActivity.isDestroyed())
                    dismissDialogWithTryCatch(dialog, trig_id);
            } else if (!((Activity) dialogContext).isFinishing())
                dismissDialogWithTryCatch(dialog, trig_id);
        } else
            dismissDialogWithTryCatch(dialog, trig_id);
    }

    /**
     * dismiss can throw IllegalArgumentException when the dialog's window is no longer attached;
     * that case is turned into a dismiss error event that carries the exception message.
     */
    public void dismissDialogWithTryCatch(Dialog dialog, String trig_id) {
        try {
            dialog.dismiss();
        } catch (final IllegalArgumentException ex) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("error", ex.getMessage());
            } catch (JSONException exception) {
                TargetActClient.logIfDevel(activity,TAG, exception.getMessage(), exception);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif dismiss error - " + trig_id, properties);
        }
    }

    /**
     * Shows a full-width modal with a title, message and call-to-action button, all colored from
     * the payload. The button text is black or white depending on how bright the button color is,
     * and the button shares the image kind's click handling.
     */
    public void createModalNotification(Activity activity, Bundle trigger) {
        Dialog dialog = new Dialog(activity, R.style.ModalTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.gamooga_activity_notification);

        RelativeLayout layout = dialog.findViewById(R.id.all);
        JSONObject mobileNotifData;
        String trig_id = null;
        try {
            trig_id = trigger.getString("trig_id");
            String mobileNotif = trigger.getString("mobile_notif");
            trig_id = trigger.getString("trig_id");

            mobileNotifData = new JSONObject(mobileNotif);
            String ttl = mobileNotifData.getString("ttl");
            String ctext = mobileNotifData.getString("ctext");
            String cta = mobileNotifData.getString("cta");
            int tc = Color.parseColor(mobileNotifData.getString("tc"));
            int cc = Color.parseColor(mobileNotifData.getString("cc"));
            int ctabgc = Color.parseColor(mobileNotifData.getString("ctabgc"));
            int bc = Color.parseColor(mobileNotifData.getString("bc"));
            int bgc = Color.parseColor(mobileNotifData.getString("bgc"));
            String typeofact = mobileNotifData.getString("typeofact");
            String aact = mobileNotifData.getString("aact");

            // Computes luma with the 0.299 / 0.587 / 0.114 weights on the red, green and blue
            // bytes of the color, scaled to 0..1 and then inverted. For #FFCC00, (76.2 + 119.7 +
            // 0) / 255 ≈ 0.77, inverted to 0.23, which is below 0.5, so the text is black. For
            // #003366 the inverted value is ≈ 0.84, so the text is white.
            double textColorComputeVal = (0.299 * ((ctabgc & 0x00FF0000) >> 16) + 0.587 * ((ctabgc & 0x0000FF00) >> 8) + 0.114 * ((ctabgc & 0x000000FF) >> 0)) / 255;
            textColorComputeVal = 1 - textColorComputeVal;
            int textColor;
            if (textColorComputeVal < 0.5)
                textColor = 0xff000000;
            else
                textColor = 0xffffffff;

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Copies the dialog's existing attributes so that only the width and height change:
            // full width, with the height following the content.
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);

            LayerDrawable ld = (LayerDrawable) activity.getResources().getDrawable(
                    R.drawable.gamooga_button_bg);

            GradientDrawable outerGradient = new GradientDrawable();
            float scale = activity.getResources().getDisplayMetrics().density;
            outerGradient.setColor(ctabgc);
            outerGradient.setCornerRadius((int) (3 * scale));
            // Replaces the layer with id butbgcolor inside the button background with a rounded
            // fill of the CTA color, keeping the drawable's other layers.
            ld.setDrawableByLayerId(R.id.butbgcolor, outerGradient);
            Button button = layout.findViewById(R.id.button);
            button.setText(cta);
            button.setTextColor(textColor);
            button.setBackground(ld);

            TextView title = layout.findViewById(R.id.title);
            title.setText(ttl);
            title.setTextColor(tc);

            TextView desc = layout.findViewById(R.id.message);
            desc.setText(ctext);
            desc.setTextColor(cc);

            LinearLayout modal = layout.findViewById(R.id.modal);
            modal.setVisibility(View.VISIBLE);

            RelativeLayout strip = layout.findViewById(R.id.strip);
            strip.setVisibility(View.GONE);

            ImageView image = layout.findViewById(R.id.image);
            image.setVisibility(View.GONE);

            GradientDrawable outerModalGradient = new GradientDrawable();
            outerModalGradient.setColor(bgc);
            // Adding 0.5 before the int cast rounds to the nearest pixel; at a density of 2.625
            // this gives 0.5 + 7.875 = 8.375, so the radius is 8 px.
            float with = 0.5f + 3f * scale;
            outerModalGradient.setCornerRadius((int) with);
            modal.setBackground(outerModalGradient);


            ImageView img = layout.findViewById(R.id.close_img);

            JSONObject properties = new JSONObject();
            try {
                properties.put("-", "-");
            } catch (JSONException ex) {
                TargetActClient.logIfDevel(activity,"InAppModalNotification", ex.getMessage(), ex);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif view - " + trig_id, properties);

            String finalTrig_id = trig_id;
            // The CTA button uses the same launch, error-reporting and dismiss path as a tap on
            // the image kind.
            button.setOnClickListener(view -> handleImageInAppNotifClick(finalTrig_id, typeofact, aact, activity, dialog));
            img.setOnClickListener(view -> {
                closeInAppDialog(activity, "InAppModalNotification", finalTrig_id, dialog);
            });

        } catch (JSONException ex) {
            TargetActClient.logIfDevel(activity,"InAppModalNotification", "Unhandled JSON exception");
            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + trig_id, ex.getMessage());
            dismissDialogWithCheck(dialog, trig_id);
            // Returning here skips show, so a payload that fails to parse never displays.
            return;
        }
        dialog.show();
    }

    /**
     * Pushes a close event with the filler property and then dismisses through the checked path;
     * tag only labels the log lines.
     */
    private void closeInAppDialog(Activity activity, String tag, String trig_id, Dialog dialog) {
        JSONObject closeProperties = new JSONObject();
        try {
            closeProperties.put("-", "-");
        } catch (JSONException exception) {
            TargetActClient.logIfDevel(activity,tag, "Unable to add custom properties to mobile notif client push event");
        }
        TargetActClient.getInstance().pushEvent("^mobile notif close - " + trig_id, closeProperties);
        dismissDialogWithCheck(dialog, trig_id);
    }

    /**
     * Renders payload HTML in a dialog WebView that has JavaScript and DOM storage enabled.
     * Navigation is intercepted to report clicks and to launch URIs or activities, and the page
     * can call the "app" bridge. A view event is pushed from onPageFinished, and the default close
     * icon is shown unless "icon_style" is "1".
     */
    public void createWebView(Activity activity, Bundle trigger) {
        Dialog dialog = new Dialog(activity, R.style.WebViewTheme);
        dialog.setContentView(R.layout.gamooga_webview_activity_notification);
        RelativeLayout layout = dialog.findViewById(R.id.all);
        WebView webView = layout.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        // Declared outside the try so the catch can name the trigger in its error event; the
        // trig_id inside the try is the one the lambdas capture.
        String notifTrigId = null;
        try {
            String trig_id = trigger.getString("trig_id");
            String mobileNotif = trigger.getString("mobile_notif");
            notifTrigId = trigger.getString("trig_id");
            JSONObject mobileNotifData = new JSONObject(mobileNotif);
            String typeOfAct = mobileNotifData.getString("typeofact");

            ImageView img = layout.findViewById(R.id.close_img);

            // Only an "icon_style" of "1" hides the default close icon; any other value, or no key
            // at all, shows it.
            if (mobileNotifData.has("icon_style")) {
                String style = mobileNotifData.getString("icon_style");
                if (style != null && style.equals("1")) {
                    img.setVisibility(View.GONE);
                    TargetActClient.logIfDevel(activity,"WebViewNotifications", "Not showing default close icon");
                } else {
                    img.setVisibility(View.VISIBLE);
                    TargetActClient.logIfDevel(activity,"WebViewNotifications", "Showing default close icon");
                }
            }
            else {
                img.setVisibility(View.VISIBLE);
                TargetActClient.logIfDevel(activity,"WebViewNotifications", "Showing default close icon as icon_style is not present");
            }

            img.setOnClickListener(view -> {
                closeInAppDialog(activity, "WebViewNotifications", trig_id, dialog);
            });

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, final String url) {
                    // For loadData content the reported url can hold the whole encoded page, so
                    // the log keeps only its first 100 characters.
                    if (url.length() > 100) {
                        TargetActClient.logIfDevel(activity,"WebViewNotifications", "Finished loading the page with html content " + url.substring(0, 100));
                    }
                    else {
                        TargetActClient.logIfDevel(activity,"WebViewNotifications", "Finished loading the page with html content " + url);
                    }

                    // Each finished page load pushes a view event, so navigation that stays inside
                    // this WebView reports another one.
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("-", "-");
                    } catch (JSONException ex) {
                        TargetActClient.logIfDevel(activity,"WebViewNotifications", "Unable to add custom properties to the mobile notif view push event");
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif view - " + trig_id, properties);
                }

                @Override
                public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                    Uri parsedUri = Uri.parse(url);
                    TargetActClient.logIfDevel(activity,"WebViewNotifications", "Found url with scheme " + parsedUri.getScheme());
                    if (parsedUri.getScheme() == null || parsedUri.getScheme().isEmpty() || parsedUri.getScheme().equalsIgnoreCase("data")) {
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("url", url);
                        } catch (JSONException ex) {
                            TargetActClient.logIfDevel(activity,"WebViewNotifications", "Unable to add custom properties to the mobile notif click push event");
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click - " + trig_id, properties);
                        dismissDialogWithCheck(dialog, trig_id);
                        TargetActClient.logIfDevel(activity,"WebViewNotifications", "Invalid url or raw html with scheme data found");
                        return false;
                    }
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put("url", url);
                    } catch (JSONException ex) {
                        TargetActClient.logIfDevel(activity,"WebViewNotifications", "Unable to add custom properties to the mobile notif click push event");
                    }
                    TargetActClient.getInstance().pushEvent("^mobile notif click - " + trig_id, properties);

                    try {
                        Intent pushIntent;
                        // In this kind, any value other than "1" opens the link with ACTION_VIEW,
                        // and "1" treats the link text as an Activity class name.
                        if (!typeOfAct.equals("1")) {
                            TargetActClient.logIfDevel(activity,"WebViewNotifications", "Opening the url " + url);
                            Uri uri = Uri.parse(url);
                            pushIntent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(pushIntent);
                        }
                        else {
                            TargetActClient.logIfDevel(activity,"WebViewNotifications", "Opening the activity " + url);
                            pushIntent = new Intent(activity.getApplicationContext(), Class.forName(url));
                            activity.startActivity(pushIntent);
                        }
                        dismissDialogWithCheck(dialog, trig_id);
                        return true;
                    }
                    catch (ActivityNotFoundException ex) {
                        TargetActClient.logIfDevel(activity,TAG, "Unable to open activity", ex);
                        JSONObject errorProperties = new JSONObject();
                        try {
                            errorProperties.put("error", "ClassNotFound");
                        } catch (JSONException exception) {
                            TargetActClient.logIfDevel(activity,"WebViewNotifications", "Unable to send custom properties while capturing mobile notif click error with exception " + exception);
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorProperties);
                        dismissDialogWithCheck(dialog, trig_id);
                        return true;
                    }
                    catch (ClassNotFoundException ex) {
                        TargetActClient.logIfDevel(activity,TAG, "Unable to open activity", ex);
                        JSONObject errorProperties = new JSONObject();
                        try {
                            errorProperties.put("error", "ActivityNotFound");
                        } catch (JSONException exception) {
                            TargetActClient.logIfDevel(activity,"WebViewNotifications", "Unable to send custom properties while capturing mobile notif click error with exception " + exception);
                        }
                        TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorProperties);
                        dismissDialogWithCheck(dialog, trig_id);
                        return true;
                    }
                    catch (Exception ex) {
                        TargetActClient.logIfDevel(activity,"WebViewNotifications", "Unable to open url " + url);
                        dismissDialogWithCheck(dialog, trig_id);
                        return false;
                    }
                }
            });

            // Page scripts reach this object as window.app, and on API 17 and above only its
            // @JavascriptInterface methods are callable.
            webView.addJavascriptInterface(new WebViewJavaScriptInterface(activity, trig_id, typeOfAct, dialog), "app");

            // The HTML is encoded to bytes with the platform default charset and passed as Base64
            // without padding, so that loadData with the "base64" encoding decodes it exactly.
            String code = mobileNotifData.getString("code");
            byte[] data = code.getBytes();
            String base64Code = Base64.encodeToString(data, Base64.NO_PADDING);
            webView.loadData(base64Code, "text/html", "base64");
        }
        catch(Exception ex) {
            TargetActClient.logIfDevel(activity,"WebViewNotifications", "Found an exception " + ex);
            TargetActClient.getInstance().pushMobileNotifErrorEvent("^mobile notif view error - " + notifTrigId, ex.getMessage());
            dismissDialogWithCheck(dialog, notifTrigId);
        }
        // Reached on both paths, since the catch above does not return.
        dialog.show();
    }

    /**
     * Bridge exposed to the web view page, bound to one dialog and trigger. The toast, deep-link
     * and close methods end by dismissing that dialog, while the event and property methods leave
     * it open and report bad input as a click error event.
     */
    private class WebViewJavaScriptInterface {

        /**
         * Shadows the outer TAG, so the bridge's log lines carry their own label.
         */
        private static final String TAG = "WebViewJSInterface";
        private Activity activity;
        private Dialog dialog;
        private String trig_id;
        private String typeofact;

        private WebViewJavaScriptInterface(Activity a, final String id, final String typeofact, final Dialog d) {
            activity = a;
            trig_id = id;
            this.typeofact = typeofact;
            dialog = d;
        }

        /**
         * Shows the message as a toast, long or short, and then closes the notification.
         */
        @JavascriptInterface
        public void makeToast(String message, boolean lengthLong) {
            Toast.makeText(activity, message, (lengthLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT)).show();
            dismissDialogWithCheck(dialog, trig_id);
        }

        /**
         * Reports a click carrying the url and opens it: values other than "1" go to ACTION_VIEW,
         * and "1" treats the url as an Activity class name. Lookup failures push a click error
         * event, and the dialog is closed whatever the outcome.
         */
        @JavascriptInterface
        public void openDeepLink(String deeplinkurl) {
            TargetActClient.logIfDevel(activity,TAG, "Opening deeplink url " + deeplinkurl);
            JSONObject properties = new JSONObject();
            try {
                properties.put("url", deeplinkurl);
            } catch (JSONException exception) {
                TargetActClient.logIfDevel(activity,TAG, "Unable to add custom properties to the webview notif click push event");
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click - " + trig_id, properties);
            try {
                Intent intent;

                if (!typeofact.equals("1")) {
                    TargetActClient.logIfDevel(activity,TAG, "Opening the url " + deeplinkurl);
                    Uri uri = Uri.parse(deeplinkurl);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }
                else {
                    TargetActClient.logIfDevel(activity,TAG, "Opening the activity " + deeplinkurl);
                    intent = new Intent(activity.getApplicationContext(), Class.forName(deeplinkurl));
                    activity.startActivity(intent);
                }

            }
            catch (ActivityNotFoundException ex) {
                TargetActClient.logIfDevel(activity,"GamoogaClient", "Unable to open activity", ex);
                JSONObject errorProperties = new JSONObject();
                try {
                    errorProperties.put("error", "ClassNotFound");
                } catch (JSONException exception) {
                    TargetActClient.logIfDevel(activity,TAG, "Unable to send custom properties while capturing mobile notif click error with exception " + exception);
                }
                TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorProperties);
            }
            catch (ClassNotFoundException ex) {
                TargetActClient.logIfDevel(activity,"GamoogaClient", "Unable to open activity", ex);
                JSONObject errorProperties = new JSONObject();
                try {
                    errorProperties.put("error", "ActivityNotFound");
                } catch (JSONException exception) {
                    TargetActClient.logIfDevel(activity,TAG, "Unable to send custom properties while capturing mobile notif click error with exception " + exception);
                }
                TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, errorProperties);
            }
            catch (Exception ex) {
                TargetActClient.logIfDevel(activity,TAG, "Unable to open url " + deeplinkurl);
            }
            dismissDialogWithCheck(dialog, trig_id);
        }

        /**
         * Lets the page close the dialog without reporting any event.
         */
        @JavascriptInterface
        public void closeWebView() {
            TargetActClient.logIfDevel(activity,TAG, "Closing the webview");
            dismissDialogWithCheck(dialog, trig_id);
        }

        /**
         * Forwards a custom event only when the name is non-empty and params parses as a JSON
         * object. For example, ("signup", "{\"plan\":\"pro\"}") is sent on, while a params value
         * of "[1,2]" or "abc" produces a failure event instead; the dialog stays open in both
         * cases.
         */
        @JavascriptInterface
        public void pushEvent(String eventName, String params) {
            TargetActClient.logIfDevel(activity,TAG, "Sending custom event " + eventName + " with params " +  params);
            if (eventName == null || eventName.isEmpty() || params == null) {
                sendPushFailureEvent();
                return;
            }
            try {
                JSONObject properties = new JSONObject(params);
                TargetActClient.getInstance().pushEvent(eventName, properties);
            }
            catch (JSONException ex) {
                TargetActClient.logIfDevel(activity,TAG, "Invalid json params " + params + " found for event " + eventName);
                sendPushFailureEvent();
            }
        }

        /**
         * Sends a visitor property, first trying the value as a JSON object. If that fails, it
         * strips every double quote and sends the result as a string, so "\"gold\"" becomes gold
         * and 42 becomes "42". A failure in that second attempt produces a failure event.
         */
        @JavascriptInterface
        public void pushVisProps(String visPropName, String visPropValue) {
            TargetActClient.logIfDevel(activity,TAG, "Sending visitor properties " + visPropValue + " for prop " +  visPropName);
            if (visPropName == null || visPropName.isEmpty() || visPropValue == null) {
                sendPushFailureEvent();
                return;
            }
            try {
                JSONObject properties = new JSONObject(visPropValue);
                TargetActClient.getInstance().pushProperty(visPropName, properties);
            }
            catch (JSONException ex) {
                TargetActClient.logIfDevel(activity,TAG, "Invalid json params found with exception " + ex);

                TargetActClient.logIfDevel(activity,TAG, "Trying params as string");
                try {
                    String properties = visPropValue.replace("\"", "");
                    TargetActClient.getInstance().pushProperty(visPropName, properties);
                }
                catch (Exception exception) {
                    TargetActClient.logIfDevel(activity,TAG, "Invalid params found with exception" + exception);
                    sendPushFailureEvent();
                }
            }
        }

        /**
         * Reports rejected bridge input as a click error event for this trigger, with the error
         * text "Invalid event/prop".
         */
        private void sendPushFailureEvent() {
            JSONObject properties = new JSONObject();
            try {
                properties.put("error", "Invalid event/prop");
            } catch (JSONException exception) {
                TargetActClient.logIfDevel(activity,TAG, "Unable to send custom properties while capturing custom mobile notif click event " + exception);
            }
            TargetActClient.getInstance().pushEvent("^mobile notif click error - " + trig_id, properties);
        }
    }
}
