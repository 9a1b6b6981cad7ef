package com.gamooga.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives DISMISS on a timer notification: stops the countdown service and removes the
 * notification.
 */
public class TimerNotificationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("dismiss_notif", false)) {
            TargetActClient.getInstance().cancelTimerNotification(context, intent.getIntExtra("notification_id", 0));
        }
    }
}
