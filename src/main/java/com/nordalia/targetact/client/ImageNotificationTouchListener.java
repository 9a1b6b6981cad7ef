package com.nordalia.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * @noinspection ALL
 */
public final class ImageNotificationTouchListener implements View.OnTouchListener {

    public final InAppHandler handler;

    public final String firstArg;

    public final String secondArg;

    public final String thirdArg;

    public final Activity activity;

    public final Dialog dialog;

    /**
     * Captures the arguments of one image in-app dialog so later touches reach the handler with
     * the same activity and dialog.
     */
    public ImageNotificationTouchListener(InAppHandler inAppHandler, String str, String str2, String str3, Activity activity, Dialog dialog) {
        this.handler = inAppHandler;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's result is returned as is; true consumes the touch.
        return handler.onImageTouch(firstArg, secondArg, thirdArg, activity, dialog, view, motionEvent);
    }
}
