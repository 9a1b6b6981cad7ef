/*
 * Callback taking an event name and its untyped properties map.
 */
package com.gamooga.targetact.client;

import java.util.Map;

public interface GamoogaEventsCallBack {

    void onGamoogaEvent(String event, Map props);
}
