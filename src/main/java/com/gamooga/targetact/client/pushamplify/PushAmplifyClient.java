package com.gamooga.targetact.client.pushamplify;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps this install's PushAmplify device id and the ids of the PushAmplify messages already
 * shown, so a message that arrives over both channels is shown once.
 */
public class PushAmplifyClient {

    private static final String PREFS = "__pushamplify";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_RECEIVED = "received_fcm";

    private PushAmplifyClient() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Creates the device id on the first call and returns it.
     */
    public static synchronized String initialize(Context context) {
        String deviceId = getDeviceId(context);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_DEVICE_ID, deviceId).commit();
        }
        return deviceId;
    }

    /**
     * Null until initialize has run.
     */
    public static String getDeviceId(Context context) {
        return prefs(context).getString(KEY_DEVICE_ID, null);
    }

    public static boolean isReceived(Context context, String messageId) {
        return prefs(context).getStringSet(KEY_RECEIVED, new HashSet<String>()).contains(messageId);
    }

    public static synchronized void markReceivedByFCM(Context context, String messageId) {
        Set<String> received = new HashSet<>(prefs(context).getStringSet(KEY_RECEIVED, new HashSet<String>()));
        received.add(messageId);
        prefs(context).edit().putStringSet(KEY_RECEIVED, received).commit();
    }
}
