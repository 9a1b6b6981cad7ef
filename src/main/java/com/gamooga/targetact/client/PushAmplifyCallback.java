/*
 * Callback handing a received PushAmplify message's data Bundle over.
 */
package com.gamooga.targetact.client;

import android.os.Bundle;

public interface PushAmplifyCallback {

    void onPushAmplifyMessageReceived(Bundle data);
}
