package com.gamooga.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives the taps on rich notifications (carousel and slider arrows, GIF play). The intent
 * carries the payload for the new state, which is shown again in place of the old notification.
 */
public class RichPushActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        TargetActClient.logIfDevel(context, PushHandler.TAG, "Rich push action: " + extras.getString("type"));
        new PushHandler(context).handlePushPayload(extras);
    }
}
