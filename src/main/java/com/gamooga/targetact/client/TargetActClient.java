/*
 * Runs a process-wide singleton client that records analytics events and visitor properties, polls
 * for pending in-app messages and handles push payloads. initialize reads manifest meta-data and
 * starts an init thread that obtains a visitor id, starts message polling, fetches visitor info
 * and only then starts the submit thread. The push, property and identify methods only append a
 * one-letter-prefixed record to the shared evQue deque and notify that thread, which sends each
 * record by HTTP GET and requeues it at the front on failure. Lifecycle callbacks track the top
 * activity used for dialogs; other paths handle geofences, pincode lookup and notification
 * channels.
 */
package com.gamooga.targetact.client;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gamooga.targetact.client.pushamplify.PushAmplifyClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TargetActClient {

    /**
     * Holds the last geofence configuration parsed by getConf; only its status, version and
     * geofences keys are read.
     */
    private JSONObject compConf;
    /**
     * Weak reference to the most recently resumed activity, set by initialize and
     * onActivityResumed and cleared on destroy or cleanUp. Being weak, it never keeps a finished
     * activity alive, so every use must check get() for null.
     */
    static WeakReference<Activity> topActivity;
    /**
     * Eager singleton returned by getInstance; the constructor is protected, so application code
     * reaches the client only through this instance.
     */
    private static final TargetActClient INSTANCE = new TargetActClient();
    private Context appCtxt;
    /**
     * Outbound record queue shared by all producers and the submit thread, guarded by its own
     * monitor. The first character picks the endpoint: 'e' event, 'v' property or list add, 'r'
     * list removal, 'i' identify. It is created in initialize, so any push call made before
     * initialize hits a null queue.
     */
    private Deque<String> evQue;
    /**
     * Private preferences store that persists vid, dvid, vis_info, pushRegId, appVersion,
     * channel_data, uniqueId and the geofence version and city across launches.
     */
    private SharedPreferences dataStore;
    private String compId;
    /**
     * vid is the visitor id, read or fetched in getVid and replaced after a successful identify;
     * sid is a fresh session id built on every getVid run. Both are read at send time, so queued
     * records carry whatever values are current when they leave.
     */
    protected String vid, sid;
    private String feServer; // FE server
    private String beServer; // backend server
    private String evServer; // event server
    private String viServer; // for visitor information
    private String senderId;
    private boolean isDev;
    /**
     * inited is set inside the initialize lock before any thread starts, so a second initialize
     * returns early; ready is set only after getVid has finished its whole chain.
     */
    private boolean inited = false;
    private boolean ready = false;
    /**
     * Cached result of isDevel; null means the manifest has not been read yet. It is static, so
     * the first context passed decides it for the process.
     */
    private static Boolean develFlag = null;
    /**
     * Cached once-per-process decision on whether motion detection is enabled; see
     * registerSensorManager.
     */
    private static Boolean sensorFlag = null;
    private Thread evSubmitThread, initThread;
    /**
     * Tri-state cache for isPaEnabled: -1 not yet checked, 0 no API key, 1 key present.
     */
    private int isPaEnabled = -1;
    private boolean newVisitor;
    private String evServerProtocol = "https";
    /**
     * Current backoff delay for the submit thread in milliseconds; sleepThreadBackoff doubles it
     * after each failed send and resets it to 100 after a success.
     */
    private int THREAD_SLEEP_TIMEUT = 100; // 100 milliseconds
    /**
     * Backoff delay for the pending-message poller; doubled after each failed poll, reset to 2000
     * after a successful one, and shared by every poller thread.
     */
    private int THREAD_SLEEP_TIMEUT_PM = 2000; // 2 seconds
    /**
     * Three characters of a random UUID, fixed for this instance; _make_http_get appends it as a t
     * query parameter to every request.
     */
    private final String tabId = UUID.randomUUID().toString().substring(0, 3);

    private static final String TAG = "GamoogaClient";

    /**
     * Guards the copy of topActivity into _topActivity and the clearing of topActivity when an
     * activity is destroyed.
     */
    private static final Object activityLock = new Object();
    /**
     * Strong reference taken just before showing an in-app notification; UI runnables read it when
     * they run and most of them reset it to null afterwards.
     */
    private Activity _topActivity = null;

    /**
     * Ensures the lifecycle callbacks are registered with the Application at most once per
     * process, whichever initialize call first supplies an Activity or Service.
     */
    private boolean lifeCycleRegistered = false;
    private WeakReference<GamoogaCallback> gamoogaCallback = null;
    private WeakReference<GamoogaEventsCallBack> gamoogaEventsCallBack = null;
    private PushAmplifyCallback pushAmplifyCallback = null;
    /**
     * Event names for which the events callback fires; registerGamoogaEventsCallback only appends,
     * so names accumulate across registrations.
     */
    private List callBackEventList = new ArrayList();
    /**
     * Static map from a generated key to an in-app image downloaded in showMobileNotification; the
     * key travels to InAppHandler in the bundle as image_key.
     */
    public static HashMap<String, Bitmap> inAppImages = new HashMap<>();
    private InfoDialog infoDialog = null;
    /**
     * pushSenseSession value of the first initialize call; a later call with true while this is
     * false pushes one started session event and flips this to true.
     */
    private Boolean oldPushSS = null;
    /**
     * Event name and property map supplied to registerPinCode; makePinCodeEvent and
     * buildGoogleApiClient add location results to the map and then push it under this name.
     */
    String pinCodeEventName;
    HashMap pinCodeEventPropMap;
    // for register geofencing
    private GeofencingClient geofencingClient;
    /**
     * Fused location client, created in buildGoogleApiClient when some location permission is
     * granted; makePinCodeEvent and the location callback use it afterwards.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * First fix obtained for this instance; the location callback acts only while this is still
     * null, so later updates never produce another lookup.
     */
    private Location lastLocation;
    private Task<Location> mLocation;
    /**
     * One-shot callback that handles the first update and then unregisters itself; rebuilt on
     * every buildGoogleApiClient call.
     */
    private LocationCallback locationCallback;
    private static MotionEventDetector mMotionEventDetector;
    private static Sensor mAccelerometer;
    private static SensorManager mSensorManager = null;
    private Intent intent;
    /**
     * These request codes also act as mode selectors: buildGoogleApiClient and makePinCodeEvent
     * branch on them, and checkLocationPermission passes them to requestPermissions so the host
     * activity can tell the two results apart.
     */
    static int REQUEST_LOCATION_PERMISSION_FOR_GEOFENCE = 999;
    static int REQUEST_LOCATION_PERMISSION_FOR_PINCODE = 1999;
    /**
     * Geofences from the latest updated configuration, rebuilt by getConf before it calls
     * buildGoogleApiClient in geofence mode.
     */
    protected ArrayList<Geofence> mGeofenceList;
    private Geofence geo;
    /**
     * Version sent with the geofence request; it is reset to 0 when the city changed, and written
     * to preferences only after the fences were added successfully.
     */
    private static int geofence_version = 0;
    /**
     * City parsed from the stored visitor info and the city stored at the last successful
     * registration; a mismatch forces a full geofence fetch.
     */
    private static String old_city = null;
    private static String city = null;
    private PendingIntent mGeofencePendingIntent;
    /**
     * HTTP timeouts in milliseconds applied by _make_http_get; 0 when the manifest has no value,
     * which HttpURLConnection treats as no timeout. setTimeOutParamsInMilis replaces both.
     */
    private static int connectionTimeOut = 0;
    private static int readTimeOut = 0;
    protected LocationRequest mLocationRequest;
    /**
     * Set by cancelNotification; nothing in this class reads it, so other classes of the package
     * are the readers.
     */
    protected boolean isGifStopped = false;

    protected TargetActClient() {
    }

    /**
     * Runs on the shared AsyncTask executor because initialize may start threads and getConf loops
     * on network calls with growing sleeps, which must stay off the main thread. Passing false
     * means no started session event is queued for this call. A missing company id is only
     * printed, so no geofences are registered in that case.
     */
    public void registerGeofences(final Activity activity) {

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    initialize(activity, false);
                    getConf(false);
                } catch (CompanyIdNotInManifestException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mutates the caller's map by adding the platform key, then goes through the same location
     * path as geofencing in pincode mode. initialize must already have run, since appCtxt and the
     * event queue come from there.
     */
    public void registerPinCode(String eventName, HashMap propertyMap) {
        pinCodeEventName = eventName;
        pinCodeEventPropMap = propertyMap;
        pinCodeEventPropMap.put("platform", "android");
        buildGoogleApiClient(REQUEST_LOCATION_PERMISSION_FOR_PINCODE);
    }

    /**
     * Returns true only when fine location is already granted; otherwise it starts a runtime
     * request through the current top activity and returns false, and the result arrives in that
     * activity's onRequestPermissionsResult with requestedFrom as the request code. topActivity
     * must be set, since get() is used without a null check.
     */
    public boolean checkLocationPermission(final int requestedFrom) {
        /**
         * Method for checking whether the permission is granted or not
         */
        if (ContextCompat.checkSelfPermission(appCtxt, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Asking user if explanation is needed
            if (ActivityCompat.shouldShowRequestPermissionRationale(topActivity.get(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                //Prompt the user once explanation has been shown
                String Message = "Allow location permission";
                // Dialog text comes from manifest meta-data when present and falls back to fixed
                // English strings.
                if (getFromManifest(appCtxt, "GAMOOGA_LOCATION_DIALOG_MESSAGE") != null)
                    Message = getFromManifest(appCtxt, "GAMOOGA_LOCATION_DIALOG_MESSAGE");

                String Title = "Location Permission";
                if (getFromManifest(appCtxt, "GAMOOGA_LOCATION_DIALOG_TITLE") != null)
                    Title = getFromManifest(appCtxt, "GAMOOGA_LOCATION_DIALOG_TITLE");

                final Activity activity = topActivity.get();
                final String dialogTitle = Title;
                final String dialogMessage = Message;
                // The dialog is built on the UI thread because this method can be reached from the
                // background geofence flow.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(activity)
                                .setTitle(dialogTitle)
                                .setMessage(dialogMessage)
                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    // The permission request is made only after the user taps Ok;
                                    // dismissing the dialog any other way leaves the permission
                                    // unrequested.
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        //Prompt the user once explanation has been shown
                                        ActivityCompat.requestPermissions(topActivity.get(),
                                                new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                                requestedFrom);
                                    }
                                })
                                .create().show();
                    }
                });

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(topActivity.get(),
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                        requestedFrom);
            }
            // false is returned even though a request may now be pending; callers must wait for
            // the permission result rather than retrying at once.
            return false;
        } else {
            // Permission has already been granted
            return true;
        }
    }

    /**
     * Returns the cached intent once buildGoogleApiClient has stored one. Otherwise it builds a
     * broadcast to GeofenceBroadcastReceiver; request code 0 with FLAG_UPDATE_CURRENT yields the
     * same PendingIntent on each call, so removeGeofences matches the earlier registration.
     * FLAG_MUTABLE on Android 12 and later lets location services add transition extras.
     */
    private PendingIntent getGeofencePendingIntent() {
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }

        intent = new Intent(appCtxt, GeofenceBroadcastReceiver.class);
        return PendingIntent.getBroadcast(appCtxt, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0) | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * INITIAL_TRIGGER_ENTER makes the platform report an enter transition at once for any fence
     * the device is already inside.
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
        builder.addGeofences(mGeofenceList);
        return builder.build();
    }


    /**
     * synchronized so a pincode request and a geofence registration cannot interleave their writes
     * to the shared location fields. The request interval comes from manifest meta-data; for
     * example, a missing value reads as 0 and becomes 60000 * 15 = 900000 ms, while the fastest
     * interval stays 5000 ms.
     */
    synchronized protected void buildGoogleApiClient(final int finalRequestedFrom) {
        logIfDevel(appCtxt, TAG, "on connected is called");

        mLocationRequest = new LocationRequest();
        int locationIntervalInMillis = getIntFromManifest(appCtxt, "GAMOOGA_LOCATION_INTERVAL_IN_MILLIS");
        if (locationIntervalInMillis <= 0) {
            // by default it will call after 15 minutes
            locationIntervalInMillis = (60000 * 15);
        }

        mLocationRequest.setInterval(locationIntervalInMillis);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // This branch runs only when neither fine nor coarse location is granted. Pincode mode
        // never prompts: it pushes the event with location_permission set to denied. Geofence mode
        // asks the user.
        if (ActivityCompat.checkSelfPermission(appCtxt, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(appCtxt, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // for pincode permission not granted.
            if (finalRequestedFrom == TargetActClient.REQUEST_LOCATION_PERMISSION_FOR_PINCODE) {
                pinCodeEventPropMap.put("location_permission", "denied");
                pushEvent(pinCodeEventName, pinCodeEventPropMap);
                return;
            } else {
                // for geofence it will ask permission from the App User
                checkLocationPermission(finalRequestedFrom);
            }
        } else {
            // makePinCodeEvent gets the value from the task. While that value is null, it starts
            // location updates instead.
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(appCtxt);
            // The last known location may be null, for example right after boot; makePinCodeEvent
            // then falls back to requesting live updates.
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    makePinCodeEvent(location, finalRequestedFrom);
                }
            });

            // The callback acts only on the first non-null fix while lastLocation is still null,
            // and removes itself after any result, so at most one update is processed per
            // registration.
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    logIfDevel(appCtxt, TAG, "RECEIVING LOCATION UPDATES " + locationResult.getLastLocation());

                    if (lastLocation == null && locationResult.getLastLocation() != null) {
                        lastLocation = locationResult.getLastLocation();
                        makePinCodeEvent(lastLocation, finalRequestedFrom);
                    }
                    fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                }
            };

            // Fences registered earlier through the same PendingIntent are removed before the new
            // list is added, so the device holds only the latest set. geofencingClient is created
            // in getConf, so geofence mode depends on getConf having built at least one fence.
            if (finalRequestedFrom == REQUEST_LOCATION_PERMISSION_FOR_GEOFENCE) {
                mGeofencePendingIntent = getGeofencePendingIntent();
                geofencingClient.removeGeofences(mGeofencePendingIntent);
            }

            // if the fine location permission is not granted, handle it depending on
            // whether the request came for pincode or geofence
            if (ContextCompat.checkSelfPermission(appCtxt, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (finalRequestedFrom == TargetActClient.REQUEST_LOCATION_PERMISSION_FOR_GEOFENCE) {
                    // register geofence
                    geofencingClient.addGeofences(getGeofencingRequest(), mGeofencePendingIntent)
                            .addOnSuccessListener(new OnSuccessListener<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    // Version and city are persisted only after the platform
                                    // accepted the fences, so a failed registration makes the next
                                    // getConf request the list again.
                                    dataStore.edit().putInt("geofence_version", geofence_version).commit();
                                    dataStore.edit().putString("old_city", city).commit();
                                    logIfDevel(appCtxt, TAG, "Geofence successfully added");
                                }
                            }).addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    logIfDevel(appCtxt, TAG, "geofence error" + "\n" + e.getMessage());
                                }
                            });
                }

            } else if (topActivity != null && topActivity.get() != null) {
                // for checking permission
                checkLocationPermission(finalRequestedFrom);
            } else {
                // With no activity to show a prompt on, the failure is reported as a geofence
                // error event instead.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("error", "topactivity is null");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                TargetActClient.getInstance().pushEvent("geofence error", obj);
                logIfDevel(appCtxt, TAG, "topactivity is null");
            }
        }
    }

    /**
     * With a location it stores the fix and, in pincode mode only, resolves a pincode off the main
     * thread and pushes the pincode event. Without one it starts live updates, and in pincode mode
     * pushes the event at once with location_enabled false; the first live fix then comes back
     * here through locationCallback while lastLocation is still null.
     */
    private void makePinCodeEvent(Location lastLocation, int finalRequestedFrom) {
        if (lastLocation != null) {
            this.lastLocation = lastLocation;
            if (finalRequestedFrom == REQUEST_LOCATION_PERMISSION_FOR_PINCODE && lastLocation != null) {
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The lookup uses the fix stored in the field, so a newer fix stored
                            // before this runnable runs is the one sent.
                            JSONObject result = _make_http_get(evServerProtocol + "://" + evServer + ":776/gamooga-esp/get_pincode/?c=" + getCompanyId(appCtxt) + "&latitude=" + TargetActClient.this.lastLocation.getLatitude() + "&longitude=" + TargetActClient.this.lastLocation.getLongitude());
                            // An empty JSON object reply leaves the map without pincode fields or
                            // location_enabled, but the event is still pushed below.
                            if (result != null && result.has("response") && !result.getString("response").equals("{}")) {
                                JSONObject jsonParam = new JSONObject(result.getString("response"));
                                logIfDevel(appCtxt, TAG, "getPincode response \n " + jsonParam.toString());
                                pinCodeEventPropMap.put("pincode", jsonParam.getString("pincode"));
                                pinCodeEventPropMap.put("divisionname", jsonParam.getString("divisionname"));
                                pinCodeEventPropMap.put("regionname", jsonParam.getString("regionname"));
                                pinCodeEventPropMap.put("circlename", jsonParam.getString("circlename"));
                                pinCodeEventPropMap.put("Districtname", jsonParam.getString("Districtname"));
                                pinCodeEventPropMap.put("statename", jsonParam.getString("statename"));
                                pinCodeEventPropMap.put("dist", jsonParam.getString("dist"));
                                pinCodeEventPropMap.put("lat_lng", jsonParam.getString("lat_lng"));
                                pinCodeEventPropMap.put("location_enabled", true);
                            }
                        } catch (IOException | JSONException | CompanyIdNotInManifestException e) {
                            e.printStackTrace();
                            pinCodeEventPropMap.put("location_enabled", false);
                        }
                        // The pincode event is pushed whatever the lookup outcome, carrying
                        // whatever fields were added.
                        pushEvent(pinCodeEventName, pinCodeEventPropMap);
                    }
                });
            }
        } else {
            // for getting fused location
            startLocationUpdates(fusedLocationProviderClient, mLocationRequest, locationCallback);
            logIfDevel(appCtxt, TAG, "Location is NULL ");
            if (finalRequestedFrom == REQUEST_LOCATION_PERMISSION_FOR_PINCODE) {
                pinCodeEventPropMap.put("location_enabled", false);
                pushEvent(pinCodeEventName, pinCodeEventPropMap);
            }
        }
    }

    /**
     * Returns silently when neither fine nor coarse location is granted, so a revoked permission
     * just means no updates.
     */
    private void startLocationUpdates(FusedLocationProviderClient fusedLocationProviderClient, LocationRequest mLocationRequest, LocationCallback locationCallback) {
        boolean alreadyHaveFineLocation = (ActivityCompat.checkSelfPermission(appCtxt, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        boolean alreadyHaveCoarseLocation = (ActivityCompat.checkSelfPermission(appCtxt, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
        if (!alreadyHaveFineLocation && !alreadyHaveCoarseLocation) {
            return;
        }
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());
    }

    public static TargetActClient getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null when the package is not found, the app has no meta-data, or the key is missing;
     * Bundle.getString also returns null when the value was declared with a non-string type.
     */
    static String getFromManifest(Context c, String varName) {
        try {
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData.getString(varName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return null;
    }

    /**
     * Returns 0 when the value is absent or not an integer; callers treat 0 or less as unset.
     */
    int getIntFromManifest(Context c, String varName) {
        try {
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null) {
                return ai.metaData.getInt(varName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        return 0;
    }

    /**
     * Development logging is on only for the exact meta-data value yes; the answer is cached in a
     * static field for the process.
     */
    protected static boolean isDevel(Context context) {
        if (develFlag != null) {
            return develFlag;
        }
        String flag = getFromManifest(context, "GAMOOGA_DEVEL");
        develFlag = flag != null && flag.equals("yes");
        return develFlag;
    }

    static void logIfDevel(Context context, String tag, String msg) {
        if (isDevel(context)) {
            Log.d(tag, msg);
        }
    }

    static void logIfDevel(Context context, String tag, String msg, Throwable tr) {
        if (isDevel(context)) {
            Log.d(tag, msg, tr);
        }
    }

    /**
     * Property name under which the push token is reported, falling back to _push_regid when the
     * meta-data value is missing or empty.
     */
    String getPushKey(Context context) {
        String pushKey = getFromManifest(context, "GAMOOGA_PUSH_KEY_PROPERTY");
        if (pushKey == null || pushKey.equalsIgnoreCase("")) {
            return "_push_regid";
        }
        return pushKey;
    }

    /**
     * The company id is mandatory; every initialize overload that has no explicit id and the
     * pincode lookup fail with this exception when it is absent.
     */
    String getCompanyId(Context c) throws CompanyIdNotInManifestException {
        String cid = getFromManifest(c, "GAMOOGA_COMPANY_ID");
        if (cid == null) {
            throw new CompanyIdNotInManifestException();
        }
        return cid;
    }

    /**
     * Each server getter returns its meta-data host when set and otherwise a fixed default host;
     * the result is only a host name, and callers add the protocol and path.
     */
    String getFeServer(Context c) {
        String feserver = getFromManifest(c, "GAMOOGA_FESERVER");
        if (feserver == null) {
            return "fe.vendor.example";
        }
        return feserver;
    }

    String getEvbkServer(Context c) {
        String evserver = getFromManifest(c, "GAMOOGA_EVBKSERVER");

        if (evserver == null) {
            return "events.vendor.example";
        }
        return evserver;
    }

    String getBeServer(Context c) {
        String beserver = getFromManifest(c, "GAMOOGA_BESERVER");
        if (beserver == null) {
            return "be.vendor.example";
        }
        return beserver;
    }

    String getViServer(Context c) {
        String viserver = getFromManifest(c, "GAMOOGA_VISERVER");
        if (viserver == null) {
            return "vi.vendor.example";
        }
        return viserver;
    }

    /**
     * The first three characters of the meta-data value are dropped; a value shorter than three
     * characters throws StringIndexOutOfBoundsException, and a missing value returns null.
     */
    String getGcmSenderId(Context c) {
        String senderId = getFromManifest(c, "GAMOOGA_GCM_SENDER_ID");
        if (senderId != null) {
            senderId = senderId.substring(3);
        }
        return senderId;
    }

    /**
     * Accepts true, 1 or yes in any letter case; any other or missing value means false.
     */
    Boolean getIsDev(Context c) {
        String isDev = getFromManifest(c, "GAMOOGA_ISDEV");
        if (isDev != null) {
            if (isDev.equalsIgnoreCase("true") || isDev.equalsIgnoreCase("1") || isDev.equalsIgnoreCase("yes")) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    public boolean isInitialized() {
        return inited;
    }

    /**
     * True while getVid is still running or records are waiting to be sent; initialize must have
     * run first, since both objects are created there.
     */
    public boolean isInitDone() {
        return initThread.isAlive() || evQue.size() > 0;
    }

    /**
     * The overloads differ only in where the company id and front-end host come from; those taking
     * no pushSenseSession flag pass true.
     */
    public void initialize(String appId, Context ctxt, boolean pushSenseSession) throws CompanyIdNotInManifestException {
        String feServer = getFeServer(ctxt);
        initialize(appId, feServer, ctxt, pushSenseSession);
    }

    public void initialize(String appId, String feServer, Context ctxt)
            throws CompanyIdNotInManifestException {
        initialize(appId, feServer, ctxt, true);
    }

    public void initialize(Context ctxt, boolean pushSenseSession)
            throws CompanyIdNotInManifestException {
        String appId = getCompanyId(ctxt);
        initialize(appId, ctxt, pushSenseSession);
    }

    public void initialize(String appId, Context ctxt)
            throws CompanyIdNotInManifestException {
        String feServer = getFeServer(ctxt);
        initialize(appId, feServer, ctxt);
    }

    public void initialize(Context ctxt) throws CompanyIdNotInManifestException {
        String appId = getCompanyId(ctxt);
        initialize(appId, ctxt);
    }

    /**
     * Reads the first line of the VERSION asset and keeps the part before the first hyphen, so
     * 3.2.1-beta becomes 3.2.1. Returns null when the asset cannot be read.
     */
    private String getTargetActVersion(Context context) {
        String android_tac_version = null;
        AssetManager am = context.getAssets();
        try {
            InputStream is = am.open("VERSION");
            android_tac_version = new BufferedReader(new InputStreamReader(is)).readLine();
            android_tac_version = android_tac_version.split("-")[0].trim();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return android_tac_version;
    }

    /**
     * The body runs under the instance lock so concurrent calls initialize once. On a repeat call
     * it only registers lifecycle callbacks if that has not happened and, when this call asks for
     * a session event that the first call skipped, queues one started session event at the head
     * using the stored visitor info.
     */
    public void initialize(final String appId, final String feServer,
            final Context ctxt, final boolean pushSenseSession)
            throws CompanyIdNotInManifestException {
        synchronized (this) {
            if (inited) {
                Log.w(TAG, "Already inited, skipping init");
                if (ctxt instanceof Activity && lifeCycleRegistered == false) {
                    Log.w(TAG, "Already inited, but resetting top activity");
                    ((Activity) ctxt).getApplication().registerActivityLifecycleCallbacks(new TACActivityLifecycleCallbacks(this));
                    TargetActClient.topActivity = new WeakReference<Activity>((Activity) ctxt);
                    lifeCycleRegistered = true;
                }
                // The event is queued only when visitor info was already stored by an earlier
                // getVisInfo; otherwise the flag stays unchanged and a later call can try again.
                if (!oldPushSS && pushSenseSession) {
                    if (dataStore != null && dataStore.getString("vis_info", null) != null) {
                        try {
                            pushEvent("started session", new JSONObject(dataStore.getString("vis_info", null)), true);
                            oldPushSS = pushSenseSession;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            }
            oldPushSS = pushSenseSession;

            Log.i(TAG, "Initializing TargetActClient with company id: " + appId + " "
                    + this);
            // An Activity context registers lifecycle callbacks and becomes the top activity at
            // once; a Service context only registers them, so topActivity stays unset until the
            // first resume.
            if (ctxt instanceof Activity && lifeCycleRegistered == false) {
                ((Activity) ctxt).getApplication().registerActivityLifecycleCallbacks(new TACActivityLifecycleCallbacks(this));
                TargetActClient.topActivity = new WeakReference<Activity>((Activity) ctxt);
                lifeCycleRegistered = true;
            } else if (ctxt instanceof Service && lifeCycleRegistered == false) {
                ((Service) ctxt).getApplication().registerActivityLifecycleCallbacks(new TACActivityLifecycleCallbacks(this));
                lifeCycleRegistered = true;
            }
            // Only the application context is kept, so the client never holds a reference to the
            // caller's activity or service.
            appCtxt = ctxt.getApplicationContext();
            evQue = new LinkedList<String>();
            inited = true;
            dataStore = appCtxt.getSharedPreferences("__gamooga", Context.MODE_PRIVATE);
            compId = appId;
            this.feServer = feServer;
            beServer = getBeServer(ctxt);
            viServer = getViServer(ctxt);
            isDev = getIsDev(ctxt);
            senderId = getGcmSenderId(ctxt);
            evServer = getEvbkServer(ctxt);


            // Both timeouts are read from manifest meta-data here; 0 means none was configured.
            connectionTimeOut = getIntFromManifest(ctxt, "GAMOOGA_API_CONNECTION_TIMEOUT_IN_MILLIS");
            readTimeOut = getIntFromManifest(ctxt, "GAMOOGA_API_CONNECTION_TIMEOUT_IN_MILLIS");

            // With a non-activity context topActivity may be null, in which case no detector is
            // created here and onActivityResumed retries.
            registerSensorManager(topActivity);

            // Created here but started only by getVisInfo once visitor info has been fetched, so
            // records queued earlier wait in the deque until then.
            evSubmitThread = new Thread() {

                @Override
                public void run() {
                    boolean validNetwork = false;
                    // Waits only when the queue is empty; a wakeup with nothing queued simply
                    // loops, because the inner loop stops as soon as poll returns null.
                    while (true) {
                        synchronized (evQue) {
                            if (evQue.isEmpty()) {
                                try {
                                    evQue.wait();
                                } catch (InterruptedException ex) {

                                }
                            }
                        }
                        // Drains the queue one record at a time, holding the lock only for the
                        // poll, so producers are not blocked during network calls.
                        while (true) {
                            String evStr = null;
                            synchronized (evQue) {
                                evStr = evQue.poll();
                            }
                            if (evStr == null) {
                                break;
                            }
                            validNetwork = false;
                            // Dispatches on the prefix; the rest of the record is URL-safe Base64
                            // JSON for 'e', 'v' and 'r', and a plain JSON array of ids for 'i'.
                            if (evStr.charAt(0) == 'e') {
                                try {

                                    if (isNetworkAvailable()) {
                                        // vid and sid are read when the record is sent, not when
                                        // it was queued, so events queued before an identify go
                                        // out under the new visitor id.
                                        String url = evServerProtocol + "://" + evServer + "/mev/?c="
                                                + compId + "&v="
                                                + vid + "&s="
                                                + sid + "&t="
                                                + "abc&data=" + evStr.substring(1);
                                        _make_http_get(url);
                                        // Set only when the request returned; an HTTP status of
                                        // 400 or more makes getInputStream throw an IOException
                                        // inside _make_http_get, so such replies are retried like
                                        // network errors.
                                        validNetwork = true;
                                    }
                                } catch (IOException e) {
                                    logIfDevel(appCtxt, TAG,
                                            "Error pushing event", e);
                                } finally {
                                    // On failure the record goes back to the head of the queue and
                                    // the thread sleeps, so order is kept and the same record is
                                    // retried until it succeeds; with no network nothing is sent
                                    // and the backoff grows.
                                    sleepThreadBackoff(validNetwork, evStr);
                                }
                            } else if (evStr.charAt(0) == 'v') {
                                try {
                                    validNetwork = false;
                                    if (isNetworkAvailable()) {
                                        Log.i(TAG, "link: " + evServerProtocol + "://" + evServer + "/mvpr/?c="
                                                + compId + "&v=" + vid + "&data=" + evStr.substring(1));
                                        _make_http_get(
                                                evServerProtocol + "://" + evServer + "/mvpr/?c="
                                                        + compId + "&v=" + vid + "&data=" + evStr.substring(1));
                                        validNetwork = true;
                                    }
                                } catch (IOException e) {
                                    logIfDevel(appCtxt, TAG,
                                            "Error pushing visitor property", e);
                                } finally {
                                    sleepThreadBackoff(validNetwork, evStr);
                                }
                            } else if (evStr.charAt(0) == 'r') {
                                try {
                                    validNetwork = false;
                                    if (isNetworkAvailable()) {
                                        Log.i(TAG, "link: " + evServerProtocol + "://" + evServer + "/rmvpr/?c="
                                                + compId + "&v=" + vid + "&data=" + evStr.substring(1));
                                        _make_http_get(
                                                evServerProtocol + "://" + evServer + "/rmvpr/?c="
                                                        + compId + "&v=" + vid + "&data=" + evStr.substring(1));
                                        validNetwork = true;
                                    }
                                } catch (IOException e) {
                                    logIfDevel(appCtxt, TAG,
                                            "Error pushing visitor property", e);
                                } finally {
                                    sleepThreadBackoff(validNetwork, evStr);
                                }
                            } else if (evStr.charAt(0) == 'i') {
                                // Identify record: it sends every unique id as its own u parameter
                                // together with the push token and optional PushAmplify device id,
                                // and adopts the visitor id returned by the server.
                                try {
                                    validNetwork = false;
                                    if (isNetworkAvailable()) {
                                        String pushRegId = getPushRegistrationId();
                                        String paDeviceId = getPaDeviceId();
                                        String params = "";
                                        // The ids are appended as they were stored in the JSON
                                        // array, without Uri.encode, unlike the other parameters.
                                        JSONArray archivePropList = new JSONArray(evStr.substring(1));
                                        for (int i = 0; i < archivePropList.length(); i++) {
                                            params += "&u=" + archivePropList.get(i);
                                        }
                                        logIfDevel(appCtxt, TAG, evServerProtocol + "://" + evServer + "/id/?c="
                                                + Uri.encode(compId) + "&v=" + Uri.encode(vid) + "&r="
                                                + Uri.encode("1:" + pushRegId) + params
                                                + (paDeviceId != null ? ("&d=" + Uri.encode(paDeviceId)) : ""));
                                        JSONObject res = _make_http_get(evServerProtocol + "://" + evServer + "/id/?c="
                                                + Uri.encode(compId) + "&v=" + Uri.encode(vid) + "&r="
                                                + Uri.encode("1:" + pushRegId) + params
                                                + (paDeviceId != null ? ("&d=" + Uri.encode(paDeviceId)) : ""));
                                        // The HTTP body is itself a JSON string; a reply without a
                                        // success result is dropped without retry, while a
                                        // malformed one throws JSONException, leaves validNetwork
                                        // false and is requeued.
                                        JSONObject contents = new JSONObject(res.getString("response"));
                                        if (contents.getString("result").equals("success")) {
                                            String newVid = contents.getString("vid");
                                            SharedPreferences.Editor editor = dataStore
                                                    .edit();
                                            // The previous visitor id is kept as dvid;
                                            // isIdentified reports true once this key exists.
                                            editor.putString("dvid", vid); // Old visitor id.
                                            editor.putString("vid", newVid);
                                            editor.commit();
                                            logIfDevel(appCtxt, TAG,
                                                    "New identified visitor, visitor id: " + newVid + ", Old visitor id: " + vid);
                                            // vid must change before startPendingMessage: the old
                                            // poller compares its captured id with vid and stops,
                                            // while the new poller captures the new id.
                                            if (!newVid.equals(vid)) {
                                                vid = newVid;
                                                startPendingMessage();
                                            }
                                            vid = newVid;
                                            // The push token is reported again so it is attached
                                            // to the merged visitor.
                                            if (!pushRegId.isEmpty()) {
                                                savePushRegistrationId(pushRegId);
                                            }
                                        }
                                        validNetwork = true;
                                    }
                                } catch (IOException | JSONException e) {
                                    logIfDevel(appCtxt, TAG,
                                            "Error pushing visitor property", e);
                                } finally {
                                    sleepThreadBackoff(validNetwork, evStr);
                                }
                            }
                        }
                    }
                }
            };
            // getVid blocks on network retries, so it runs here instead of on the caller's thread;
            // initialize returns while visitor id, visitor info and the start of the submit thread
            // are still pending.
            initThread = new Thread() {

                @Override
                public void run() {
                    getVid(pushSenseSession);
                }
            };
            initThread.start();
        }
    }

    /**
     * Records a channel id with the current time in the channel_data map and returns true only
     * when the id was new. When the map then holds more than 25 ids, the entry with the smallest
     * timestamp is deleted from the system and the map, so 26 ids drop back to 25. Finally any
     * system channel whose id contains gamooga_ but is not in the map is deleted.
     */
    protected boolean storeNewChannel(String channelId, NotificationManager notificationManager) {
        HashMap<String, Long> channelIdList = getChannelList();
        boolean newChannelCreated = false;
        if (!channelIdList.containsKey(channelId)) {
            channelIdList.put(channelId, System.currentTimeMillis());
            dataStore.edit().putString("channel_data", new JSONObject(channelIdList).toString()).commit();
            newChannelCreated = true;
            if (channelIdList.size() > 25) {
                // for removing oldest channel
                HashMap.Entry oldestChannel = null;
                for (HashMap.Entry<String, Long> channelIdSet : channelIdList.entrySet()) {
                    logIfDevel(appCtxt, TAG, channelIdSet.getValue() + "  oldestChannel : " + oldestChannel);
                    // updateChannel refreshes timestamps, so the smallest one marks the channel
                    // least recently created or used.
                    if (oldestChannel == null || ((Long) oldestChannel.getValue()) > channelIdSet.getValue()) {
                        oldestChannel = channelIdSet;
                    }
                }
                notificationManager.deleteNotificationChannel((String) oldestChannel.getKey());
                channelIdList.remove(oldestChannel.getKey());
                dataStore.edit().putString("channel_data", new JSONObject(channelIdList).toString()).commit();
            }
            // Channels created earlier but no longer tracked, such as ones removed from a lost or
            // cleared map, are swept here.
            for (NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
                logIfDevel(appCtxt, TAG, "  Channel Id:  " + notificationChannel.getId() + " ,  Channel Name : " + notificationChannel.getName());
                if (!channelIdList.containsKey(notificationChannel.getId()) && notificationChannel.getId().contains("gamooga_")) {
                    notificationManager.deleteNotificationChannel(notificationChannel.getId());
                }
            }
        }
        return newChannelCreated;
    }

    /**
     * Refreshes the timestamp of a known channel so it is not the next one evicted; unknown ids
     * are ignored.
     */
    protected void updateChannel(String channelid) {
        HashMap<String, Long> channelIdList = getChannelList();
        if (channelIdList.containsKey(channelid)) {
            channelIdList.put(channelid, System.currentTimeMillis());
            logIfDevel(appCtxt, TAG, "updated channel list : " + new JSONObject(channelIdList).toString());
            dataStore.edit().putString("channel_data", new JSONObject(channelIdList).toString()).commit();
        }
    }

    /**
     * Unlike getChannelList, a corrupt stored map makes this throw JSONException instead of
     * yielding an empty result.
     */
    protected boolean getChannel(String channelId) throws JSONException {
        JSONObject channelMap;
        boolean returnData = false;
        String obectStringdata = dataStore.getString("channel_data", "");
        if (obectStringdata != null && !obectStringdata.equalsIgnoreCase("")) {
            channelMap = new JSONObject(obectStringdata);
            if (channelMap.length() > 0) {
                returnData = channelMap.has(channelId);
            }
        }

        return returnData;
    }

    /**
     * Rebuilds the channel map from preferences; missing, empty or unparsable data yields an empty
     * map, so the next store starts a fresh list.
     */
    protected HashMap<String, Long> getChannelList() {
        HashMap<String, Long> channelList = new HashMap<String, Long>();
        String obectStringdata = dataStore.getString("channel_data", "");
        JSONObject channelIdList;
        try {
            if (obectStringdata != null && !obectStringdata.equalsIgnoreCase("")) {
                channelIdList = new JSONObject(obectStringdata);
                if (channelIdList != null) {
                    Iterator<String> keysItr = channelIdList.keys();
                    while (keysItr.hasNext()) {
                        String key = keysItr.next();
                        channelList.put(key, channelIdList.getLong(key));
                    }
                }
            }
        } catch (JSONException e) {
            logIfDevel(appCtxt, TAG,
                    "Error getting channel list", e);
        }
        return channelList;
    }

    /**
     * Both arguments are ignored; the only effect is the flag.
     */
    public void cancelNotification(String trigId, String message) {
        isGifStopped = true;
    }

    /**
     * The flag is computed once per process: motion detection needs USB debugging enabled and the
     * motion-event meta-data set to yes. A detector is created only with a live activity; the
     * accelerometer listener is registered later in onActivityResumed.
     */
    private void registerSensorManager(final WeakReference<Activity> activityRef) {
        if (sensorFlag == null) {
            sensorFlag = (Settings.Secure.getInt(appCtxt.getContentResolver(),
                    Settings.Secure.ADB_ENABLED, 0) == 1) && getFromManifest(appCtxt, "GAMOOGA_MOTION_EVENT") != null && getFromManifest(appCtxt, "GAMOOGA_MOTION_EVENT").equalsIgnoreCase("yes");
        }

        if (sensorFlag && activityRef != null && activityRef.get() != null) {

            if (mSensorManager == null) {
                mSensorManager = (SensorManager) appCtxt.getSystemService(Context.SENSOR_SERVICE);
            }
            if (mAccelerometer == null) {
                mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            }

            mMotionEventDetector = new MotionEventDetector();
            logIfDevel(appCtxt, TAG, " :::  Sensor inited");

            // Each detected motion opens the info dialog over the activity captured when the
            // detector was created.
            mMotionEventDetector.setOnMotionEventListener(new MotionEventDetector.OnMotionEventListener() {
                @Override
                public void onEvent(boolean event) {
                    if (event) {
                        handleEvent(activityRef);
                    }
                }
            });

        }
    }

    /**
     * Also requires developer options to be enabled at the time of the motion, checked on every
     * event. Any open dialog is dismissed first, so at most one info dialog shows.
     */
    private void handleEvent(WeakReference<Activity> activityWeakReference) {
        boolean developer = (Settings.Secure.getInt(appCtxt.getContentResolver(),
                Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1);
        if (developer && activityWeakReference != null && activityWeakReference.get() != null) {
            try {
                String vId = dataStore.getString("vid", null);
                if (infoDialog != null && infoDialog.isShowing()) {
                    infoDialog.dismiss();
                }

                // The dialog shows the stored visitor id, PushAmplify device id, company id, app
                // label, version name and the SDK version string resource.
                infoDialog = new InfoDialog(activityWeakReference, vId, getPaDeviceId(), getCompanyId(appCtxt), getApplicationName(appCtxt), getAppVersion(appCtxt), appCtxt.getResources().getString(R.string.sdk_version));
                infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                infoDialog.setCancelable(true);
                infoDialog.show();
            } catch (CompanyIdNotInManifestException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the label resource when one is set; otherwise it falls back to the non-localized label.
     */
    public static String getApplicationName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    private String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * The PushAmplify API key is read once; the result is cached in isPaEnabled for the rest of
     * the process.
     */
    private boolean isPaEnabled() {
        if (isPaEnabled == 1) {
            return true;
        } else if (isPaEnabled == 0) {
            return false;
        }

        String apiKey = getFromManifest(appCtxt, "PUSHAMPLIFY_APIKEY");
        isPaEnabled = apiKey == null || apiKey.equalsIgnoreCase("") ? 0 : 1;
        return isPaEnabled == 1;
    }

    /**
     * Returns null when PushAmplify is not configured, which callers use to omit the d parameter
     * and the device-id property.
     */
    private String getPaDeviceId() {
        if (isPaEnabled()) {
            return PushAmplifyClient.getDeviceId(appCtxt);
        }
        return null;
    }

    /**
     * On failure it requeues the record at the head, sleeps for the current delay, then doubles it
     * while below 60000 and otherwise clamps to 60000. Starting from 100, consecutive failures
     * sleep 100, 200, 400 and so on up to 51200, then 102400, then 60000 for each later failure.
     * The 2000 branch is taken only when the delay is not positive. A success resets it to 100.
     */
    private void sleepThreadBackoff(boolean isSuccess, String event) {
        if (!isSuccess) {
            try {
                synchronized (evQue) {
                    evQue.addFirst(event);
                }
                logIfDevel(appCtxt, TAG, " sleep time: " + THREAD_SLEEP_TIMEUT);
                if (THREAD_SLEEP_TIMEUT > 0) {
                    Thread.sleep(THREAD_SLEEP_TIMEUT);
                } else {
                    THREAD_SLEEP_TIMEUT = 2000;
                }
                if (THREAD_SLEEP_TIMEUT < 60000) {
                    THREAD_SLEEP_TIMEUT = THREAD_SLEEP_TIMEUT * 2;
                } else {
                    THREAD_SLEEP_TIMEUT = 60000;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            THREAD_SLEEP_TIMEUT = 100;
        }
    }

    /**
     * Loops until it gets a valid configuration or there is no stored visitor info, in which case
     * it returns at once. Between attempts it sleeps 1, 2, 4, 8 seconds and so on, with no upper
     * bound.
     */
    private void getConf(boolean pushToForeground) {
        int timeout = 1; // 1s
        while (true) {
            boolean done = false;
            try {
                String visInfo = dataStore.getString("vis_info", null);
                if (visInfo == null) {
                    done = true;
                    break;
                }
                // The location string is split at the hyphen and then at commas; for example Pune
                // - Maharashtra, India gives city Pune and country India. A JSONException sets the
                // country to null, while a missing part leaves the values parsed so far in place.
                String country_data = "?,?,?";
                try {
                    JSONObject json = new JSONObject(dataStore.getString("vis_info", null));
                    city = json.getString("location").split("-")[0].trim();
                    country_data = json.getString("location").split("-")[1].split(",")[1].trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                    country_data = null;
                } catch (ArrayIndexOutOfBoundsException exception) {
                    // keep the values parsed so far
                }

                // When the stored city is missing or differs from the current one, version 0 is
                // sent so the server returns the full list for the new city.
                old_city = dataStore.getString("old_city", null);
                geofence_version = dataStore.getInt("geofence_version", 0);
                if (old_city == null || !old_city.trim().equalsIgnoreCase(city)) {
                    geofence_version = 0;
                }
                logIfDevel(appCtxt, TAG, "CITY  -- " + city);
                logIfDevel(appCtxt, TAG, "COUNTRY  -- " + country_data);

                JSONObject calledApi = _make_http_get(evServerProtocol + "://" + evServer + "/geofences/" + compId
                        + "?city=" + city.toLowerCase() + "&country=" + country_data.toLowerCase() + "&version=" + geofence_version);
                String response = calledApi.getString("response");
                Log.d(TAG, "Got configuration");
                logIfDevel(appCtxt, TAG, response);
                compConf = new JSONObject(response);
                // build the geofences from the response and register them
                if (compConf.has("status") && compConf.getString("status").equalsIgnoreCase("updated")) {
                    geofence_version = compConf.getInt("version");
                    mGeofenceList = new ArrayList<>();
                    JSONArray geofenceDetailsList = compConf.getJSONArray("geofences");
                    // An updated but empty list registers nothing and leaves the previous fences
                    // registered.
                    if (geofenceDetailsList.length() > 0) {
                        for (int i = 0; i < geofenceDetailsList.length(); i++) {
                            JSONObject obj = geofenceDetailsList.getJSONObject(i);
                            geofencingClient = LocationServices.getGeofencingClient(appCtxt);
                            geo = new Geofence.Builder()
                                    .setRequestId(obj.getString("gfid"))
                                    .setCircularRegion(Double.parseDouble(obj.getString("lat")), Double.parseDouble(obj.getString("lng")), Float.parseFloat(obj.getString("radius")))
                                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT)
                                    .build();
                            // adding geofence in Global list
                            mGeofenceList.add(geo);
                        }

                        // Registration needs fine location permission; without it
                        // buildGoogleApiClient prompts through the top activity or pushes an error
                        // event.
                        buildGoogleApiClient(REQUEST_LOCATION_PERMISSION_FOR_GEOFENCE);
                    }
                }
                done = true;
                break;
            } catch (IOException e) {
                Log.e(TAG, "Error getting configuration", e);
            } catch (JSONException e) {
                Log.e(TAG, "Error parsing configuration", e);
            } finally {
                // The break on success runs this finally block with done already true, so only
                // failed attempts sleep before the doubling below.
                if (!done) {
                    try {
                        Log.d(TAG, "Retry getting conf after: " + String.valueOf(timeout));
                        Thread.sleep(timeout * 1000);
                    } catch (InterruptedException ex) {
                        Log.e(TAG, "Interrupt exception", ex);
                    }
                }
            }
            timeout *= 2;
        }
    }

    /**
     * The session id is the current time in milliseconds with a random number below 10000 appended
     * as text. A stored visitor id is reused; without one, /nv/ is polled until it returns a
     * 16-character id, sleeping 1, 2, 4 seconds and so on between attempts with no upper bound,
     * also while offline.
     */
    protected void getVid(boolean pushSS) {
        sid = String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt(10000));
        logIfDevel(appCtxt, TAG, "Getting visitor id");
        String v = dataStore.getString("vid", null);
        if (v == null || v.trim().equalsIgnoreCase("")) {
            newVisitor = true;
            int timeout = 1; // 1 second
            boolean gotVid = false;
            while (true) {
                try {
                    if (isNetworkAvailable()) {
                        String response = _make_http_get(evServerProtocol + "://" + evServer + "/nv/").getString("response");
                        if (response != null && response.length() == 16) {
                            dataStore.edit().putString("vid", response).commit();
                            vid = response;
                            logIfDevel(appCtxt, TAG, "New visitor, visitor id: " + response);
                            gotVid = true;
                            break;
                        }
                    }
                } catch (IOException e) {
                    logIfDevel(appCtxt, TAG, "Error getting new visitor id", e);
                } catch (JSONException e) {
                    logIfDevel(appCtxt, TAG, "Error getting new visitor id: Json exception: ", e);
                } finally {

                    // A successful fetch already broke out of the try; this check stops the
                    // finally block from sleeping on the way out.
                    if (gotVid) {
                        break;
                    }
                    try {
                        logIfDevel(appCtxt, TAG, "Retry getting vid after: " + String.valueOf(timeout));
                        Thread.sleep(timeout * 1000);
                    } catch (InterruptedException ex) {
                        logIfDevel(appCtxt, TAG, "Interrupt exception", ex);
                    } finally {
                        timeout *= 2;
                    }
                }
            }
        } else {
            newVisitor = false;
            vid = v;
            logIfDevel(appCtxt, TAG, "Visitor id: " + v);
        }
        // Order matters: polling needs vid, and getVisInfo starts the submit thread only after it
        // has stored visitor info, so ready is set last.
        startPendingMessage();
        getVisInfo(pushSS);
        ready = true;
    }

    /**
     * Blocks the calling thread until getVid has set a visitor id, sleeping 1, 2, 4, 8, 16 and 32
     * seconds, at most 63 seconds in all, and then returns whatever vid holds, possibly null.
     */
    public String getVisitorID() {
        int timeout = 1; // 1 second
        while (vid == null) {
            try {
                logIfDevel(appCtxt, TAG, "Waiting for visitor id for " + String.valueOf(timeout) + "s");
                Thread.sleep(timeout * 1000);
            } catch (Exception e) {
                logIfDevel(appCtxt, TAG, "Unable to retrieve vid : ", e);
            } finally {
                timeout *= 2;
                if (timeout >= 64) {
                    logIfDevel(appCtxt, TAG, "Max e_boff reached, error retrieving visitor id from server");
                    break;
                }
            }
        }
        return vid;
    }

    /**
     * Skipped when the in-app meta-data value is no. Each call starts a new poller bound to the
     * visitor id current at its start.
     */
    private void startPendingMessage() {

        if (getFromManifest(appCtxt, "GAMOOGA_INAPP_NOTIF") != null && getFromManifest(appCtxt, "GAMOOGA_INAPP_NOTIF") != null && getFromManifest(appCtxt, "GAMOOGA_INAPP_NOTIF").equalsIgnoreCase("no")) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                String currVid = vid;
                Random r = new Random();
                r.setSeed(System.currentTimeMillis());
                // poll pending messages until the visitor id changes
                while (true) {
                    // A poller stops as soon as vid no longer matches its captured id, so a
                    // successful identify leaves only the poller for the new visitor running.
                    if (!currVid.equals(vid)) {
                        logIfDevel(appCtxt, TAG, "Visitor id changed from: "
                                + currVid + " to:" + vid + ", so stopping /pm/");
                        break;
                    }
                    boolean flag = false;
                    try {
                        if (isNetworkAvailable()) {
                            // The z parameter appends a random integer to the current time so no
                            // two poll URLs are identical.
                            String response = _make_http_get(evServerProtocol + "://" + evServer + "/pm/?c="
                                    + compId + "&v=" + currVid + "&s=" + sid // session id
                                    + "&t=abc&z=" + System.currentTimeMillis()
                                    + r.nextInt()).getString("response");
                            logIfDevel(appCtxt, TAG, "Got reponse for /pm/: " + response);
                            // An empty body means no pending messages. Otherwise the body is an
                            // array of triggers, each with a trigger id under t, data under d and
                            // an action array under a; every action is processed in order.
                            if (!response.equals("")) {
                                JSONArray topActions = new JSONArray(response);
                                for (int i = 0; i < topActions.length(); i++) {
                                    JSONObject topAction = topActions.getJSONObject(i);
                                    for (int j = 0; j < topAction.getJSONArray("a").length(); j++) {
                                        processAction(topAction.getString("t"),
                                                topAction.getJSONArray("a")
                                                        .getJSONObject(j),
                                                topAction.getJSONObject("d"));
                                    }
                                }
                            }
                            // Any completed request counts as success, whether or not it carried
                            // messages.
                            flag = true;
                        }
                    } catch (IOException e) {
                        logIfDevel(appCtxt, TAG,
                                "Error getting pending messages", e);
                    } catch (JSONException e) {
                        logIfDevel(appCtxt, TAG,
                                "Error getting pending messages", e);
                    } finally {
                        // After a failed poll it sleeps, then doubles the delay and exits once it
                        // passes 60000; from 2000 the sleeps are 2000, 4000, 8000, 16000 and 32000
                        // ms, so five consecutive failures end this poller until
                        // startPendingMessage runs again.
                        if (!flag) {
                            try {
                                Thread.sleep(THREAD_SLEEP_TIMEUT_PM);
                                THREAD_SLEEP_TIMEUT_PM = THREAD_SLEEP_TIMEUT_PM * 2;
                                if (THREAD_SLEEP_TIMEUT_PM <= 60000) {
                                    continue;
                                } else {
                                    break;
                                }
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            try {
                                // Successful polls are spaced 100 ms apart and the shared delay
                                // returns to 2000.
                                Thread.sleep(100);
                            } catch (InterruptedException ignored) {
                            }
                            THREAD_SLEEP_TIMEUT_PM = 2000;
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Loops until the visitor-info endpoint returns a non-empty body, sleeping 100 ms times a
     * factor that doubles up to 32: 100, 200, 400, 800, 1600, then 3200 ms for every later
     * attempt, also while offline. On success it enriches and stores the info, queues the session
     * event if asked, starts the submit thread and starts push registration.
     */
    private void getVisInfo(boolean pushSS) {
        int timeout = 1; // 1 second
        while (true) {
            boolean done = false;
            try {
                if (isNetworkAvailable()) {
                    String rsp = _make_http_get(evServerProtocol
                            + "://" + viServer + "/vi/").getString(
                            "response");
                    if (rsp != null && !rsp.isEmpty()) {
                        logIfDevel(appCtxt, TAG, "Got visitor info");

                        JSONObject json = new JSONObject(rsp);
                        // Adds device and app descriptors so the session event describes the app;
                        // repeat is true when the visitor id came from preferences rather than
                        // from a new-visitor request.
                        json.put("referrer", "(none)");
                        json.put("repeat", !newVisitor);
                        String brw = "Android App";
                        String bbrw = brw;
                        try {
                            String package_name = appCtxt.getPackageName();
                            PackageInfo pInfo = appCtxt.getPackageManager().getPackageInfo(package_name, 0);
                            ApplicationInfo aInfo = appCtxt.getPackageManager().getApplicationInfo(package_name, 0);
                            CharSequence appName = appCtxt.getPackageManager().getApplicationLabel(aInfo);
                            bbrw = appName.toString();
                            brw = appName.toString() + " " + pInfo.versionName;
                        } catch (PackageManager.NameNotFoundException ignored) {
                        }
                        json.put("browser", brw);
                        json.put("base browser", bbrw);
                        // OS
                        String OS = "Android " + android.os.Build.VERSION.RELEASE;
                        json.put("OS", OS);
                        // base OS
                        json.put("base OS", "Android");

                        json.put("device_make", Build.MANUFACTURER);
                        json.put("device_model", Build.MODEL);

                        try {
                            // The country is the part after the first comma and space of the
                            // location, so Pune - Maharashtra, India gives India; with no such
                            // part it is set to ?,?,?.
                            json.put("country", json.getString("location").split(", ")[1]);
                        } catch (ArrayIndexOutOfBoundsException exception) {
                            json.put("country", "?,?,?");
                        }
                        SharedPreferences.Editor editor = dataStore
                                .edit();
                        // The stored info is later read by getConf to find the city and by a
                        // repeated initialize to build its session event.
                        editor.putString("vis_info", json.toString());
                        editor.commit();

                        // Queued at the head so the session event is sent before anything that
                        // piled up while the visitor id and info were being fetched.
                        if (pushSS) {
                            pushEvent("started session", json, true);
                        }
                        // Starting the thread here ensures no record is sent before the visitor id
                        // and visitor info exist.
                        evSubmitThread.start();
                        doPushRegistration();
                        doPaRegistration();
                        done = true;
                        break;
                    } else {
                        logIfDevel(appCtxt, TAG,
                                "Received invalid visitor properties");
                    }
                }
            } catch (IOException e) {
                logIfDevel(appCtxt, TAG, "Error getting visitor info", e);
            } catch (JSONException e) {
                logIfDevel(appCtxt, TAG, "Error parsing visitor info", e);
            } finally {
                if (!done) {
                    try {
                        Thread.sleep(100L * timeout);
                        if (timeout < 32) {
                            timeout *= 2;
                        } else {
                            timeout = 32;
                        }
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }

        }
    }

    /**
     * Returns versionCode, or -12345 when the package cannot be found.
     */
    private int getAppVersion() {
        try {
            return appCtxt.getPackageManager().getPackageInfo(appCtxt.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return -12345;
        }
    }

    /**
     * A stored token is returned only if it was saved under the current versionCode; after an app
     * update it reads as empty until doPushRegistration saves a new one.
     */
    public String getPushRegistrationId() {
        String registrationId = dataStore
                .getString("pushRegId", "");
        if (registrationId.isEmpty()) {
            return "";
        }
        int registeredVersion = dataStore
                .getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    public void clearPushRegistrationId() {
        dataStore.edit().remove("pushRegId").apply();
    }

    /**
     * Fetches the FCM token asynchronously; a failed task is only logged, and a non-blank token is
     * saved and reported as a visitor property.
     */
    public void doPushRegistration() {
        if (FirebaseMessaging.getInstance() != null) {

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            if (!task.isSuccessful()) {
                                logIfDevel(appCtxt, TAG, "Fetching FCM registration token failed", task.getException());
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            if (token != null && !token.trim().equalsIgnoreCase("")) {
                                savePushRegistrationId(token);
                            }
                        }
                    });
        }
    }

    /**
     * PushAmplifyClient.initialize returns the device id, which is reported as a visitor property.
     */
    public void doPaRegistration() {
        if (isPaEnabled()) {
            String paDeviceId = PushAmplifyClient.initialize(appCtxt);
            TargetActClient.getInstance().pushProperty("_push_pa_devid", paDeviceId);
        }
    }

    /**
     * Blank tokens are ignored. The token is stored with the current versionCode so
     * getPushRegistrationId can detect an app update, then queued as a property with the 1: prefix
     * under the configured push key, followed by the PushAmplify device id when there is one.
     */
    public void savePushRegistrationId(String regId) {
        if (regId == null || regId.trim().equalsIgnoreCase("")) {
            return;
        }
        SharedPreferences.Editor editor = dataStore.edit();
        int appVersion = getAppVersion();
        editor.putString("pushRegId", regId);
        editor.putInt("appVersion", appVersion);
        editor.commit();
        pushProperty(getPushKey(appCtxt), "1:" + regId);

        String paDeviceId = getPaDeviceId();
        if (paDeviceId != null && !paDeviceId.equalsIgnoreCase("")) {
            pushProperty("_push_pa_devid", paDeviceId);
        }
    }

    /**
     * Encodes the event as a JSON array of name and properties and queues it as URL-safe Base64
     * without line breaks (flags 8 and 2, giving 10), since it travels in the data query
     * parameter. The registered events callback then runs synchronously on the caller's thread,
     * only for event names in callBackEventList.
     */
    public void pushEvent(String event, Map props) {
        JSONArray call;
        logIfDevel(appCtxt, TAG, "Pushing event '" + event + "' with map" + props.toString());
        call = new JSONArray();
        call.put(event);
        JSONObject propsObj = new JSONObject(props);
        call.put(propsObj);
        synchronized (evQue) {
            evQue.add("e" + Base64.encodeToString(call.toString().getBytes(), 10));
            evQue.notify();
        }

        GamoogaEventsCallBack eventsCallBack = gamoogaEventsCallBack != null ? gamoogaEventsCallBack.get() : null;
        if (eventsCallBack != null && !callBackEventList.isEmpty()) {
            if (callBackEventList.contains(event)) {
                eventsCallBack.onGamoogaEvent(event, props);
            }
        }
    }

    public static void removeRichNotifBitmap(String iKey) {
        PushHandler.removeRichNotifBitmap(iKey);
    }

    /**
     * Appends at the tail; the three-argument form can instead put an event at the head.
     */
    public void pushEvent(String event, JSONObject props) {
        pushEvent(event, props, false);
    }

    /**
     * With addFirst the event jumps ahead of everything already queued; getVisInfo and a repeated
     * initialize use this for the started session event.
     */
    void pushEvent(String event, JSONObject props, boolean addFirst) {
        JSONArray call;
        logIfDevel(appCtxt, TAG, "Pushing event '" + event + "' with json " + props.toString());
        call = new JSONArray();
        call.put(event);
        call.put(props);
        synchronized (evQue) {
            if (!addFirst) {
                evQue.add("e" + Base64.encodeToString(call.toString().getBytes(), 10));
            } else {
                evQue.addFirst("e" + Base64.encodeToString(call.toString().getBytes(), 10));
            }
            evQue.notify();
        }
        GamoogaEventsCallBack eventsCallBack = gamoogaEventsCallBack != null ? gamoogaEventsCallBack.get() : null;
        if (eventsCallBack != null && !callBackEventList.isEmpty()) {
            if (callBackEventList.contains(event)) {
                // The callback receives a plain map built from the top-level JSON keys; a null
                // props skips the copy and passes an empty map.
                Map<String, Object> map = new HashMap<>();
                if (props != null) {
                    try {
                        if (props.length() > 0) {
                            Iterator<String> iter = props.keys();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                Object value = props.get(key);
                                map.put(key, value);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                eventsCallBack.onGamoogaEvent(event, map);
            }
        }
    }

    /**
     * Queues the property as a JSON array of name and value under the v prefix, which the submit
     * thread sends to the mvpr endpoint.
     */
    public void pushProperty(String property, Object val) {
        JSONArray call;
        logIfDevel(appCtxt, TAG, "Pushing property '" + property + "' with val '" + val + "'");
        call = new JSONArray();
        call.put(property);
        call.put(val);
        synchronized (evQue) {
            evQue.add("v" + Base64.encodeToString(call.toString().getBytes(), 10));
            evQue.notify();
        }
    }

    /**
     * Each entry becomes its own queued record, so one map with three entries produces three
     * requests.
     */
    public void pushProperties(Map<String, Object> props) {
        Iterator<Map.Entry<String, Object>> iter = props.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Object> entry = iter.next();
            pushProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Uses the same v record and endpoint as pushProperty; the only difference is that the value
     * is a one-element JSON array.
     */
    public void addPropertyToList(String property, String item) {
        JSONArray call;
        logIfDevel(appCtxt, TAG, "Pushing property list '" + property + "' with val '" + item + "'");
        call = new JSONArray();
        call.put(property);
        JSONArray array = new JSONArray();
        array.put(item);
        call.put(array);
        synchronized (evQue) {
            evQue.add("v" + Base64.encodeToString(call.toString().getBytes(), 10));
            evQue.notify();
        }
    }

    /**
     * Queued under the r prefix, which the submit thread sends to the rmvpr endpoint with a plain
     * string value.
     */
    public void removePropertyFromList(String property, String item) {
        JSONArray call;
        logIfDevel(appCtxt, TAG, "Removing property from list '" + property + "' with val '" + item + "'");
        call = new JSONArray();
        call.put(property);
        call.put(item);
        synchronized (evQue) {
            evQue.add("r" + Base64.encodeToString(call.toString().getBytes(), 10));
            evQue.notify();
        }

    }

    /**
     * Becomes true only after an identify reply reported success, because that is where the dvid
     * key is written.
     */
    public boolean isIdentified() {
        return dataStore.getString("dvid", null) != null;
    }

    /**
     * Rejects the array when any element is null, empty or only whitespace; an empty array passes.
     */
    private boolean validateUniqueIds(String[] uniqueIds) {
        for (int i = 0; i < uniqueIds.length; i++) {
            if (uniqueIds[i] == null || uniqueIds[i].trim().equalsIgnoreCase("")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The record carries the raw JSON array text, not Base64, and is parsed back by the submit
     * thread.
     */
    public void identify(String[] identity) throws InvalidUniqueIdException {
        if (!validateUniqueIds(identity)) {
            throw new InvalidUniqueIdException();
        }
        JSONArray ids = new JSONArray(Arrays.asList(identity));
        logIfDevel(appCtxt, TAG, "Identify as " + ids);
        synchronized (evQue) {
            evQue.add("i" + ids.toString());
            evQue.notify();
        }
    }

    /**
     * The unique id is stored locally right away, before the server has confirmed the identify.
     */
    public void identify(String identity) throws InvalidUniqueIdException {
        if (identity == null || identity.trim().equalsIgnoreCase("")) {
            throw new InvalidUniqueIdException();
        }
        identify(new String[]{identity});
        dataStore.edit()
                .putString("uniqueId", identity).commit();
    }

    /**
     * Both lookups ignore the context argument and return null before initialize has created the
     * store.
     */
    String getVisId(Context c) {
        return (dataStore != null ? dataStore.getString("vid", null) : null);
    }

    String getUniqueId(Context c) {
        return (dataStore != null ? dataStore.getString("uniqueId", null) : null);
    }

    public void getEvents(GamoogaCallback gamoogaCallback, String evName, int ecount, long ts) {
        getEvents(gamoogaCallback, evName, ecount, ts, null, null);
    }

    public String[] getEvents(String evName, int ecount, long ts) {
        return getEvents(evName, ecount, ts, null, null);
    }

    /**
     * Blocking form that returns the body and a code: the HTTP status on success, -1 with no
     * visitor id, -2 on a JSON error and -3 on an IOException. It does not check connectivity
     * first. The property filter is added only when both name and value are non-empty.
     */
    public String[] getEvents(String evName, int ecount, long ts, String propertyName, String propertyValue) {
        int responseCode = 0;
        String res = null;
        if (vid == null || vid.equalsIgnoreCase("")) {
            logIfDevel(appCtxt, TAG, "Error getting event list : " + evName + " : VID : NULL");
            return new String[]{res, String.valueOf(-1)};
        }
        try {
            JSONObject result = _make_http_get(evServerProtocol
                    + "://" + evServer + "/gev/?c=" + compId
                    + "&v=" + vid
                    + "&s=" + sid + "&t=abc" + "&ev="
                    + evName + "&ec=" + String.valueOf(ecount)
                    + "&ts=" + String.valueOf(ts)
                    + ((propertyName != null && !propertyName.equalsIgnoreCase("") && propertyValue != null && !propertyValue.equalsIgnoreCase("")) ? ("&propertyName=" + propertyName + "&propertyValue=" + propertyValue) : ""));
            responseCode = result.getInt("code");
            res = result.getString("response");
            logIfDevel(appCtxt, TAG, "getting event list" + evName + " successful " + responseCode);
        } catch (JSONException e) {
            logIfDevel(appCtxt, TAG, "Error getting event list : " + evName + " : JSONException :", e);
            responseCode = -2;
        } catch (IOException e) {
            logIfDevel(appCtxt, TAG, "Error getting event list : " + evName + " : IOException :", e);
            responseCode = -3;
        }
        return new String[]{res, String.valueOf(responseCode)};
    }

    /**
     * Asynchronous form that runs the same query on a new thread and calls back on that thread
     * with the same codes, plus -4 when no network was found before starting.
     */
    public void getEvents(final GamoogaCallback gamoogaCallback, final String evName, final int ecount, final long ts, final String propertyName, final String propertyValue) {
        if (isNetworkAvailable()) {
            Thread getEventThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject result;
                    int responseCode = 0;
                    String res = null;
                    if (vid == null || vid.equalsIgnoreCase("")) {
                        logIfDevel(appCtxt, TAG, "Error getting event list : " + evName + " : VID : NULL");
                        gamoogaCallback.onGetEvents(res, -1);
                        return;
                    }
                    try {
                        result = _make_http_get(evServerProtocol
                                + "://" + evServer + "/gev/?c=" + compId
                                + "&v=" + vid
                                + "&s=" + sid + "&t=abc" + "&ev="
                                + evName + "&ec=" + String.valueOf(ecount)
                                + "&ts=" + String.valueOf(ts)
                                + ((propertyName != null && !propertyName.equalsIgnoreCase("") && propertyValue != null && !propertyValue.equalsIgnoreCase("")) ? ("&propertyName=" + propertyName + "&propertyValue=" + propertyValue) : ""));
                        responseCode = result.getInt("code");
                        res = result.getString("response");
                        logIfDevel(appCtxt, TAG, "getting event list" + evName + " successful " + responseCode);
                    } catch (JSONException e) {
                        logIfDevel(appCtxt, TAG, "Error getting event list : " + evName + " : JSONException :", e);
                        responseCode = -2;
                    } catch (IOException e) {
                        logIfDevel(appCtxt, TAG, "Error getting event list : " + evName + " : IOException :", e);
                        responseCode = -3;
                    }
                    gamoogaCallback.onGetEvents(res, responseCode);
                }
            });
            getEventThread.start();
        } else {
            logIfDevel(appCtxt, TAG, "Error getting event list : " + evName + " Please check your internet");
            gamoogaCallback.onGetEvents(null, -4);
        }
    }

    /**
     * Stored weakly, so the caller must keep its own reference or custom actions and push
     * callbacks stop silently.
     */
    public void registerCustomActionCallback(GamoogaCallback callback) {
        gamoogaCallback = new WeakReference<>(callback);
    }

    /**
     * The callback is also held weakly; event names are added to those already registered and
     * never removed.
     */
    public void registerGamoogaEventsCallback(GamoogaEventsCallBack eventsCallBack, List events) {
        gamoogaEventsCallBack = new WeakReference<>(eventsCallBack);
        if (events != null) {
            callBackEventList.addAll(events);
        }
    }

    /**
     * Held strongly, unlike the other callbacks, until it is replaced.
     */
    public void registerPushAmplifyCallback(PushAmplifyCallback callback) {
        pushAmplifyCallback = callback;
    }

    public void onPushAmplifyMessageReceived(Bundle bundle) {
        if (pushAmplifyCallback != null) {
            pushAmplifyCallback.onPushAmplifyMessageReceived(bundle);
        }
    }

    public void onPushMessageReceived(RemoteMessage message) {
        if (gamoogaCallback != null && gamoogaCallback.get() != null) {
            gamoogaCallback.get().onPushMessageReceived(message);
        }
    }

    public void onPushMessageTouchPoint(String tpName) {
        if (gamoogaCallback != null && gamoogaCallback.get() != null) {
            gamoogaCallback.get().onPushMessageTouchPointName(tpName);
        }
    }

    /**
     * The action verb under r picks the handler: show_notif only logs, show_mobile_notif shows an
     * in-app notification, and custom_action hands the args JSON text to the custom callback.
     * Unknown verbs are ignored, and a malformed action is logged and skipped.
     */
    private void processAction(String trigId, JSONObject action,
                               JSONObject data) {
        try {
            String verb = action.getString("r");
            if (verb.equals("show_notif")) {
                String nid = action.getJSONObject("args").getString("nid");
                String message = action.getJSONObject("args").getString("notif");
                showNotification(trigId, nid, message);
            } else if (verb.equals("show_mobile_notif")) {
                String mnid = action.getJSONObject("args").getString("mnid");
                JSONObject mobileNotif = action.getJSONObject("args").getJSONObject("mobile_notif");
                showMobileNotification(trigId, mnid, mobileNotif);
            } else if (verb.equals("custom_action")) {
                if (gamoogaCallback != null && gamoogaCallback.get() != null) {
                    gamoogaCallback.get().onCustomActionReceived(action.getJSONObject("args").toString());
                }
            }
        } catch (JSONException e) {
            logIfDevel(appCtxt, TAG, "Error processing action", e);
        }
    }

    private void showNotification(String trigId, String nid, String message) {
        logIfDevel(appCtxt, TAG, "Showing web notif not supported");
    }

    /**
     * Replaces the static timeouts used by every later request, including those from threads
     * already running.
     */
    public void setTimeOutParamsInMilis(int connectionTimeOutInMilis, int readTimeOutInMilis) {
        connectionTimeOut = connectionTimeOutInMilis;
        readTimeOut = readTimeOutInMilis;
    }


    /**
     * Returns a JSON object with code and response, the body read line by line without line
     * breaks. The t parameter is appended to every URL, in addition to any t already present.
     * IOExceptions propagate so callers can retry; other exceptions yield the error stream body
     * and code, -1 if no status was read, or an empty object if that fails too.
     */
    private JSONObject _make_http_get(String url) throws IOException {
        JSONObject json = new JSONObject();
        InputStream is = null;
        HttpURLConnection conn = null;
        int ret_code = -1;
        try {
            Uri.Builder b = Uri.parse(url).buildUpon();
            b.appendQueryParameter("t", tabId);
            url = b.build().toString();
            logIfDevel(appCtxt, TAG, "Url call: " + url);
            URL u = new URL(in.here.volvo.android.webservice.BackendHost.url(url));
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // the pending message call on the default event server uses no timeouts
            if (!url.contains("https://events.vendor.example/pm/")) {
                conn.setConnectTimeout(connectionTimeOut);
                conn.setReadTimeout(readTimeOut);
            }
            // The status is read before the body; for statuses of 400 and above getInputStream
            // throws, and that IOException propagates to the caller.
            ret_code = conn.getResponseCode();
            is = conn.getInputStream();
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(is));
            StringBuilder responseStrBuilder = new StringBuilder();
            String inputStr;
            while ((inputStr = streamReader.readLine()) != null) {
                responseStrBuilder.append(inputStr);
            }
            try {
                json.put("code", ret_code);
                json.put("response", responseStrBuilder.toString());
            } catch (JSONException e) {
                logIfDevel(appCtxt, TAG, "Json exception in _make_http_get " + e);
            }
        } catch (Exception e) {
            // IOExceptions are rethrown unchanged so the retry loops of the callers see them.
            if(e instanceof IOException) {
                throw e;
            }
                try {
                    StringBuilder responseStrBuilder = new StringBuilder();
                    if(conn != null) {
                        InputStream errorStream = conn.getErrorStream();
                        if (errorStream != null) {
                            BufferedReader streamReader = new BufferedReader(new InputStreamReader(errorStream));
                            String inputStr;
                            while ((inputStr = streamReader.readLine()) != null) {
                                responseStrBuilder.append(inputStr);
                            }
                        }
                    }
                    json.put("code", ret_code);
                    json.put("response", responseStrBuilder.toString());
                    logIfDevel(appCtxt, TAG, "Exception in _make_http_get ", e);
                } catch (JSONException je) {
                    logIfDevel(appCtxt, TAG, "Json exception in _make_http_get ", je);
                } catch (Exception ee) {
                    logIfDevel(appCtxt, TAG, "Exception in _make_http_get ", ee);
                }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }
        return json;
    }

    /**
     * After this, in-app notifications are reported as errors until an activity is resumed again.
     */
    public void cleanUp() {
        _topActivity = null;
        TargetActClient.topActivity = null;
    }


    /**
     * Application-wide callbacks that keep topActivity current, attach and detach the motion
     * listener around resume and pause, and push a viewed_screen event on every resume.
     */
    static class TACActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        private TargetActClient tac;

        public TACActivityLifecycleCallbacks(TargetActClient tac) {
            this.tac = tac;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            logIfDevel(activity, TAG, "created: " + activity.getLocalClassName()
                    + ", " + activity.getPackageName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            logIfDevel(activity, TAG, "started: " + activity.getLocalClassName()
                    + ", " + activity.getPackageName());
        }

        /**
         * Every resume replaces both activity references, so the newest foreground activity is
         * used for dialogs and prompts.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            TargetActClient.topActivity = new WeakReference<Activity>(activity);
            TargetActClient.getInstance()._topActivity = activity;
            logIfDevel(activity, TAG, "resumed: " + activity.getLocalClassName()
                    + ", " + activity.getPackageName());
            // Pause clears the sensor manager, so each resume rebuilds the detector; when motion
            // detection is disabled the manager stays null and no listener is registered.
            if (mSensorManager == null) {
                getInstance().registerSensorManager(TargetActClient.topActivity);
            }
            if (mSensorManager != null) {
                mSensorManager.registerListener(mMotionEventDetector, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
            }

            // The event carries the activity's simple class name and the versionCode; a JSON error
            // drops the event silently.
            try {
                JSONObject screenEvent = new JSONObject();
                screenEvent.put("screen_name", activity.getClass().getSimpleName());
                screenEvent.put("app_version", TargetActClient.getInstance().getAppVersion());
                TargetActClient.getInstance().pushEvent("viewed_screen", screenEvent);
            } catch (JSONException e) {
            }
        }

        /**
         * Everything is released on pause so the detector and its captured activity are not kept
         * while the activity is in the background.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            logIfDevel(activity, TAG, "paused: " + activity.getLocalClassName()
                    + ", " + activity.getPackageName());
            if (mSensorManager != null) {
                mSensorManager.unregisterListener(mMotionEventDetector);
                mMotionEventDetector.setOnMotionEventListener(null);
                mMotionEventDetector = null;
                mSensorManager = null;
                logIfDevel(activity, TAG, "paused: " + activity.getLocalClassName()
                        + ", removed the context");
            }

        }

        /**
         * A dialog still showing for the stopped activity is dismissed and dropped.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            logIfDevel(activity, TAG, "stopped: " + activity.getLocalClassName()
                    + ", " + activity.getPackageName());
            mSensorManager = null;
            mAccelerometer = null;
            if (getInstance().infoDialog != null && getInstance().infoDialog.isShowing()) {
                getInstance().infoDialog.dismiss();
                logIfDevel(activity, TAG, "stopped: " + activity.getLocalClassName()
                        + ", dismiss the dialog & null");
            }
            getInstance().infoDialog = null;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity,
                                                Bundle bundle) {
            logIfDevel(activity, TAG, "saveinstance: " + activity.getLocalClassName()
                    + ", " + activity.getPackageName());
        }

        /**
         * Clears topActivity only when it points at the destroyed activity, so destroying a
         * background activity leaves the current one in place.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            logIfDevel(activity, TAG, "destroyed: " + activity.getLocalClassName()
                    + ", " + activity.getPackageName());
            synchronized (activityLock) {
                if (TargetActClient.topActivity != null && TargetActClient.topActivity.get() == activity) {
                    TargetActClient.topActivity = null;
                }
            }
        }
    }

    /**
     * Runs on the poller thread. For nst 1, 2 and 3 the image is downloaded synchronously first
     * and stored in inAppImages under a generated key. nst 0 shows a modal, 1 an image, 2 and 3 a
     * strip and 4 a web view; other values show nothing. Any failure becomes a launching-error
     * event for the trigger.
     */
    private void showMobileNotification(final String trigId, String mnid,
                                        final JSONObject mobileNotif) {
        Log.i(TAG, "Show mobile notif " + trigId + " " + mnid + " " + mobileNotif.toString());
        try {
            final Bundle bundle = new Bundle();
            bundle.putString("mobile_notif", mobileNotif.toString());
            bundle.putString("trig_id", trigId);
            final InAppHandler inAppHandler = new InAppHandler();

            /* Rich content in-app notification */
            String nst = mobileNotif.getString("nst");
            if (nst.equals("1") || nst.equals("2") || nst.equals("3")) {
                URL url = new URL(mobileNotif.getString("iurl"));
                InputStream imageStream = url.openStream();
                Bitmap responseImg;
                try {
                    responseImg = BitmapFactory.decodeStream(imageStream);
                } finally {
                    imageStream.close();
                }
                String tempName = String.valueOf(System.currentTimeMillis()) + String.valueOf(new Random().nextInt(10000));
                bundle.putString("image_key", tempName);
                inAppImages.put(tempName, responseImg);
            }


            // A strong copy of the top activity is taken under the lock so it survives until the
            // UI runnable has used it.
            if (TargetActClient.topActivity != null && TargetActClient.topActivity.get() != null) {
                Log.i(TAG, "Using activity '" + TargetActClient.topActivity.get().getPackageName() + "." + TargetActClient.topActivity.get().getLocalClassName() + "' to show in-app notification");
                synchronized (activityLock) {
                    _topActivity = TargetActClient.topActivity.get();
                }

            } else {
                logIfDevel(appCtxt, TAG, "TAC client may not be initialized with base activity or application context!");
            }
            // The runnables read the field when they run on the UI thread, and the modal, image
            // and web-view paths reset it afterwards.
            if (_topActivity != null) {
                if (nst.equals("0")) {
                    Log.i(TAG, "Starting modalNotification Dialog");
                    _topActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                inAppHandler.createModalNotification(_topActivity, bundle);
                            } catch (Throwable t) {
                                try {
                                    StackTraceElement[] tarr = t.getStackTrace();
                                    String trace = "";
                                    for (StackTraceElement te : tarr) {
                                        trace += te.toString() + "\n";
                                    }
                                    pushMobileNotifErrorEvent("^mobile notif launching error - " + trigId, trace);
                                    Log.w(TAG, "Activity may be in state transition: " + trace);
                                } finally {
                                    _topActivity = null;
                                }
                            }
                            _topActivity = null;
                        }
                    });
                } else if (nst.equals("1")) {
                    Log.i(TAG, "Starting inAppImageNotification Dialog");
                    _topActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // showing image
                                inAppHandler.createImageNotification(_topActivity, bundle);
                            } catch (Throwable t) {
                                try {
                                    StackTraceElement[] tarr = t.getStackTrace();
                                    String trace = "";
                                    for (StackTraceElement te : tarr) {
                                        trace += te.toString() + "\n";
                                    }
                                    pushMobileNotifErrorEvent("^mobile notif launching error - " + trigId, trace);
                                    Log.w(TAG, "Activity may be in state transition: " + trace);
                                } finally {
                                    _topActivity = null;
                                }
                            }
                            _topActivity = null;
                        }
                    });
                } else if (nst.equals("2") || nst.equals("3")) {
                    Log.i(TAG, "Starting inAppStripNotification Dialog");
                    _topActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                inAppHandler.createStripNotification(_topActivity, bundle);
                            } catch (Throwable t) {
                                StackTraceElement[] tarr = t.getStackTrace();
                                String trace = "";
                                for (StackTraceElement te : tarr) {
                                    trace += te.toString() + "\n";
                                }
                                pushMobileNotifErrorEvent("^mobile notif launching error - " + trigId, trace);
                                Log.w(TAG, "Activity may be in state transition: " + trace);
                            }
                        }
                    });
                } else if (nst.equals("4")) {
                    Log.i(TAG, "Starting webview based notifications");
                    _topActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                // showing webview
                                inAppHandler.createWebView(_topActivity, bundle);
                            } catch (Throwable t) {
                                try {
                                    StackTraceElement[] tarr = t.getStackTrace();
                                    String trace = "";
                                    for (StackTraceElement te : tarr) {
                                        trace += te.toString() + "\n";
                                    }
                                    pushMobileNotifErrorEvent("^mobile notif launching error - " + trigId, trace);
                                    Log.w(TAG, "Activity may be in state transition: " + trace);
                                } finally {
                                    _topActivity = null;
                                }
                            }
                            _topActivity = null;
                        }
                    });
                }
            } else {
                pushMobileNotifErrorEvent("^mobile notif launching error - " + trigId, "_topActivity is not registered");
                logIfDevel(appCtxt, TAG, "No top activity, not showing in-app notification");
            }
        } catch (Throwable e) {
            pushMobileNotifErrorEvent("^mobile notif launching error - " + trigId, e.getMessage());
            Log.i(TAG, "Error in launching in-app notification activity", e);
        }
    }

    /**
     * Pushes the error as an event whose name includes the trigger id and whose only property is
     * error.
     */
    protected void pushMobileNotifErrorEvent(String eventName, String error) {
        try {
            TargetActClient.getInstance().pushEvent(eventName,
                    new JSONObject().put("error", error));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the data payload contains the marker key, whatever its value.
     */
    public boolean isGamoogaPush(RemoteMessage remoteMessage) {
        Map map = remoteMessage.getData();

        if (map.get("__gamooga") != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isGamoogaCustomPush(RemoteMessage remoteMessage) {
        Map map = remoteMessage.getData();
        if (map.get("_is_custom_push") != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bundles carrying the marker and silent flags as int 1 are first rewritten to the strings
     * true and false. A delivery event is then pushed only when the marker reads as a string;
     * Bundle.getString returns null for an int marker other than 1, so no event follows.
     */
    public void onPushReceived(Bundle extras) {
        if (extras.getInt("__gamooga", -1) != -1 && extras.getInt("__gamooga") == 1) {
            boolean isGamoogaPush = extras.getInt("__gamooga") == 1 ? true : false;
            boolean isSilent = extras.getInt("is_silent") == 1 ? true : false;
            extras.putString("__gamooga", String.valueOf(isGamoogaPush));
            extras.putString("is_silent", String.valueOf(isSilent));
        }
        if (extras.getString("__gamooga") != null) {
            JSONObject props = new JSONObject();
            try {
                props.put("trace_id", extras.getString("__trace_id"));
                props.put("device", "android_pa");
                props.put("device_make", Build.MANUFACTURER);
                props.put("device_model", Build.MODEL);
                // A missing run id or one equal to 0 is recorded as a placeholder property instead
                // of run_id.
                if (!extras.containsKey("__run_id") || extras.getString("__run_id") == null || extras.getString("__run_id").equals("0")) {
                    props.put("-", "-");
                } else {
                    props.put("run_id", extras.getString("__run_id"));
                }
            } catch (JSONException e) {
            }
            pushEvent("^push recved - " + extras.getString("trig_id"), props);
        }
    }

    /**
     * Same delivery event as the Bundle form, built directly from the FCM data map and tagged with
     * the android_fcm device.
     */
    public void onPushReceived(RemoteMessage remoteMessage) {
        Map<String, String> map = remoteMessage.getData();
        if (map.get("__gamooga") != null) {
            JSONObject props = new JSONObject();
            try {
                props.put("trace_id", map.get("__trace_id"));
                props.put("device", "android_fcm");
                props.put("device_make", Build.MANUFACTURER);
                props.put("device_model", Build.MODEL);
                if (!map.containsKey("__run_id") || map.get("__run_id") == null || map.get("__run_id").equals("0")) {
                    props.put("-", "-");
                } else {
                    props.put("run_id", map.get("__run_id"));
                }
            } catch (JSONException e) {
            }
            pushEvent("^push recved - " + map.get("trig_id"), props);
        }
    }

    /**
     * Device make and model are added only when a non-zero run id is present.
     */
    public void onPushOpened(Intent intent) {
        JSONObject props = new JSONObject();
        try {
            props.put("trace_id", intent.getStringExtra("__trace_id"));
            props.put("device", intent.getStringExtra("device"));
            if (intent.getStringExtra("__run_id") == null || intent.getStringExtra("__run_id").equals("0")) {
                props.put("-", "-");
            } else {
                props.put("run_id", intent.getStringExtra("__run_id"));
                props.put("device_make", Build.MANUFACTURER);
                props.put("device_model", Build.MODEL);
            }
        } catch (JSONException e) {
        }
        pushEvent("^push open - " + intent.getStringExtra("trig_id"), props);
    }

    /**
     * Please call this method inside  onMessageReceived where push notifications are received
     *
     * @param remoteMessage
     */
    public void handleGamoogaPush(RemoteMessage remoteMessage) {
        // Copies the FCM data into a Bundle tagged android_fcm with the message id. Without
        // PushAmplify or a device map, the early return lets the finally block show it. Otherwise
        // the PushAmplify message id for this device is looked up: none means show now; an unseen
        // id is marked as received by FCM and shown; an id PushAmplify has already received is not
        // shown again.
        PushHandler pushHandler = new PushHandler(appCtxt);

        Bundle extras = new Bundle();

        extras.putString("device", "android_fcm");
        for (Object key : remoteMessage.getData().keySet()) {
            String values = remoteMessage.getData().get(key);
            if (values == null) {
                extras.putString(String.valueOf(key), null);
            } else {
                extras.putString(String.valueOf(key), values);
            }
        }

        extras.putString("message_id", remoteMessage.getMessageId());
        String currentPaDeviceId = null;
        try {
            if (!(isPaEnabled() && extras.getString("_gmg_device_map") != null && new JSONObject(extras.getString("_gmg_device_map")).length() > 0)) {
                // payloads without a PushAmplify device map are handled in finally
                return;
            }
            currentPaDeviceId = PushAmplifyClient.getDeviceId(appCtxt);
            JSONObject paIds = new JSONObject(extras.getString("_gmg_device_map"));
            // When no device id is available, get on a null key throws JSONException, and the
            // payload is then handled in the finally block.
            String pushAmplifyMessageId = currentPaDeviceId == null || paIds.has(currentPaDeviceId) ? (String) paIds.get(currentPaDeviceId) : null;
            if (pushAmplifyMessageId == null || pushAmplifyMessageId.equalsIgnoreCase("")) {
                onPushMessageTouchPoint(extras.containsKey("tp_name") ? extras.getString("tp_name") : null);
                pushHandler.handlePushPayload(extras);
                return;
            }

            if (!PushAmplifyClient.isReceived(appCtxt, pushAmplifyMessageId)) {
                PushAmplifyClient.markReceivedByFCM(appCtxt, pushAmplifyMessageId);
                logIfDevel(appCtxt, TAG, extras.toString());

                if (extras.containsKey("tp_name")) {
                    String touchPointName = extras.getString("tp_name");
                    onPushMessageTouchPoint(touchPointName);
                    pushHandler.handlePushPayload(extras);
                } else {
                    onPushMessageTouchPoint(null);
                    pushHandler.handlePushPayload(extras);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The payload is handled here whenever currentPaDeviceId is still null: the early
            // return, a JSON error in the guard, or no device id from PushAmplifyClient.
            logIfDevel(appCtxt, TAG, extras.toString());

            if (currentPaDeviceId == null) {
                if (extras.containsKey("tp_name")) {
                    String touchPointName = extras.getString("tp_name");
                    onPushMessageTouchPoint(touchPointName);
                    pushHandler.handlePushPayload(extras);
                } else {
                    onPushMessageTouchPoint(null);
                    pushHandler.handlePushPayload(extras);
                }
            }
        }
    }

    /**
     * Please call this method inside  fcmMessage where push notifications are received
     *
     * @param extras
     */
    public void handleGamoogaPush(Bundle extras) {
        // Same flow as the RemoteMessage form but on a Bundle supplied directly, which is modified
        // in place and never gets a message id added.
        PushHandler pushHandler = new PushHandler(appCtxt);
        extras.putString("device", "android_fcm");

        String currentPaDeviceId = null;
        try {
            if (!(isPaEnabled() && extras.getString("_gmg_device_map") != null && new JSONObject(extras.getString("_gmg_device_map")).length() > 0)) {
                // payloads without a PushAmplify device map are handled in finally
                return;
            }
            currentPaDeviceId = PushAmplifyClient.getDeviceId(appCtxt);
            JSONObject paIds = new JSONObject(extras.getString("_gmg_device_map"));
            String pushAmplifyMessageId = currentPaDeviceId == null || paIds.has(currentPaDeviceId) ? (String) paIds.get(currentPaDeviceId) : null;
            if (pushAmplifyMessageId == null || pushAmplifyMessageId.equalsIgnoreCase("")) {
                onPushMessageTouchPoint(extras.containsKey("tp_name") ? extras.getString("tp_name") : null);
                pushHandler.handlePushPayload(extras);
                return;
            }

            if (!PushAmplifyClient.isReceived(appCtxt, pushAmplifyMessageId)) {
                PushAmplifyClient.markReceivedByFCM(appCtxt, pushAmplifyMessageId);
                logIfDevel(appCtxt, TAG, extras.toString());
                if (extras.containsKey("tp_name")) {
                    String touchPointName = extras.getString("tp_name");
                    onPushMessageTouchPoint(touchPointName);
                    pushHandler.handlePushPayload(extras);
                } else {
                    onPushMessageTouchPoint(null);
                    pushHandler.handlePushPayload(extras);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            logIfDevel(appCtxt, TAG, extras.toString());
            if (currentPaDeviceId == null) {
                if (extras.containsKey("tp_name")) {
                    String touchPointName = extras.getString("tp_name");
                    onPushMessageTouchPoint(touchPointName);
                    pushHandler.handlePushPayload(extras);
                } else {
                    onPushMessageTouchPoint(null);
                    pushHandler.handlePushPayload(extras);
                }
            }
        }
    }

    /**
     * Payloads delivered by PushAmplify have their int marker and silent flags rewritten to string
     * form before handling, then the PushAmplify callback receives the same Bundle.
     */
    public void handlePushFromPA(Bundle data) {
        PushHandler pushHandler = new PushHandler(appCtxt);
        data.putString("device", "android_pa");
        boolean isGamoogaPush = data.getInt("__gamooga") == 1 ? true : false;
        boolean isSilent = data.getInt("is_silent") == 1 ? true : false;
        data.putString("__gamooga", String.valueOf(isGamoogaPush));
        data.putString("is_silent", String.valueOf(isSilent));
        pushHandler.handlePushPayload(data);
        if (pushAmplifyCallback != null) {
            pushAmplifyCallback.onPushAmplifyMessageReceived(data);
        }
    }

    /**
     * Requires an active connected network and a successful socket probe, so every check costs one
     * TCP connect of up to 1500 ms and must not run on the main thread.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appCtxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        logIfDevel(appCtxt, TAG, ": isNetworkAvailable : " + ((activeNetworkInfo != null && activeNetworkInfo.isConnected()) && isOnline()));
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected()) && isOnline();
    }

    /**
     * Opens a TCP connection to a fixed probe endpoint with a 1500 ms connect timeout; any
     * IOException counts as offline.
     */
    private boolean isOnline() {
        try {
            Socket socket = new Socket();
            java.net.URI probe = java.net.URI.create(in.here.volvo.android.webservice.BackendHost.url("http://8.8.8.8:53/"));
            SocketAddress socketAddress = new InetSocketAddress(probe.getHost(), probe.getPort());
            socket.connect(socketAddress, 1500);
            socket.close();
            logIfDevel(appCtxt, TAG, ": isNetworkAvailable : for socket" + true);
            return true;
        } catch (IOException e) {
            logIfDevel(appCtxt, TAG, ": isNetworkAvailable : for socket" + false, e);
            return false;
        }
    }

    /**
     * When the timer service runs in the foreground it is sent a dismiss request before the
     * notification itself is cancelled.
     */
    protected void cancelTimerNotification(Context context, int notifId) {
        if (isServiceRunning(TimerNotificationService.class, context)) {
            Intent intent = new Intent(context, TimerNotificationService.class);
            intent.putExtra("dismiss_notif", true);
            ContextCompat.startForegroundService(context, intent);
        }
        cancelNotification(context, notifId);
    }

    protected void cancelNotification(Context context, int notifId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifId);
    }

    /**
     * Matches the service by class name and counts it only when it runs in the foreground.
     */
    protected boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }
}
