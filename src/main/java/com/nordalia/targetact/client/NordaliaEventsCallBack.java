package com.nordalia.targetact.client;

import java.util.Map;

public interface NordaliaEventsCallBack {

    void onNordaliaEvent(String event, Map props);
}
