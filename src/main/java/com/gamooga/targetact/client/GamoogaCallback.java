package com.gamooga.targetact.client;

import com.google.firebase.messaging.RemoteMessage;

public interface GamoogaCallback {

    void onCustomActionReceived(String action);

    /**
     * res is the server response, or null; status is the HTTP code, or a negative error code.
     */
    void onGetEvents(String res, int status);

    void onPushMessageReceived(RemoteMessage message);

    void onPushMessageTouchPointName(String tpName);
}
