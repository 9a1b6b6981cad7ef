/*
 * Turns geofence transitions into client events. Each broadcast is first read as a
 * GeofencingEvent, and broadcasts without an event, with an error code or with a transition other
 * than enter or exit end there. The client is then initialized, and only after that is one event
 * pushed per triggering geofence.
 */
package com.gamooga.targetact.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the transitions of the geofences registered by getConf and reports each one as an
 * event with the geofence id (gfid) it was registered under.
 */
public class GeofenceBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "GamoogaGeofence";

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // A broadcast that yields no geofencing event is ignored silently.
        if (geofencingEvent == null) {
            return;
        }
        if (geofencingEvent.hasError()) {
            TargetActClient.logIfDevel(context, TAG, "geofence error " + geofencingEvent.getErrorCode());
            return;
        }
        String eventName;
        // Only enter and exit map to event names, so a dwell or any other transition sends
        // nothing.
        int transition = geofencingEvent.getGeofenceTransition();
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            eventName = "geofence enter";
        } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            eventName = "geofence exit";
        } else {
            return;
        }
        try {
            // Initialization runs before pushEvent. A missing company id drops every event of this
            // broadcast.
            TargetActClient.getInstance().initialize(context, false);
        } catch (CompanyIdNotInManifestException e) {
            e.printStackTrace();
            return;
        }
        // Crossing two fences at once gives two events with the same name, told apart only by
        // gfid.
        for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
            JSONObject props = new JSONObject();
            // If put fails, the event is still pushed, with empty props.
            try {
                props.put("gfid", geofence.getRequestId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TargetActClient.getInstance().pushEvent(eventName, props);
        }
    }
}
