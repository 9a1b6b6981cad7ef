/*
 * Forwards each touch on an in-app image notification to InAppHandler.onImageTouch, together with
 * the trigger id, action type, action target, activity and dialog fixed at construction, and
 * returns the handler's answer.
 */
package com.gamooga.targetact.client;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

/**
 * @noinspection ALL
 */
public final class ImageNotificationTouchListener implements View.OnTouchListener {

    public final InAppHandler handler;

    public final String trigId;

    public final String typeOfAction;

    public final String actionTarget;

    public final Activity activity;

    public final Dialog dialog;

    public ImageNotificationTouchListener(InAppHandler inAppHandler, String trigId, String typeOfAction, String actionTarget, Activity activity, Dialog dialog) {
        this.handler = inAppHandler;
        this.trigId = trigId;
        this.typeOfAction = typeOfAction;
        this.actionTarget = actionTarget;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Whatever the handler returns is passed straight back to Android, where true marks the
        // touch as consumed so the view handles it no further.
        return handler.onImageTouch(trigId, typeOfAction, actionTarget, activity, dialog, view, motionEvent);
    }
}
