/*
 * Handles a tap on a push notification by reading the notification's extras, dismissing it,
 * optionally broadcasting a click to a receiver named in the manifest and copying a coupon code,
 * then reporting a push-open event and opening the target screen or URI. For carousel
 * notifications the target, action type and key-value pairs come from the element at the selected
 * index instead of the top-level extras. The activity finishes itself before launching, so it
 * shows nothing of its own. Launch failures are reported as push-open-error events; any other
 * exception is reported with its stack trace and every intent extra.
 */
package com.gamooga.targetact.client;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class GcmActivityShower extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String activity = "";
		String kvs = "";
		String typeOfAction = "";
		String trigId = null;
		String playGif;
		String runId;
		String traceId;
		String pushTag;
		Bundle pushB;
		String couponCodeData;
		int notiID;
		Boolean isTimer;

		NotificationManager manager = null;

		try {
			kvs = intent.getStringExtra("kvs");
			activity = intent.getStringExtra("activity");
			typeOfAction = intent.getStringExtra("typeofaction");
			playGif = intent.getStringExtra("play_gif");
			runId = intent.getStringExtra("__run_id");
			traceId = intent.getStringExtra("__trace_id");
			pushTag = intent.getStringExtra("__push_tag");
			trigId = intent.getStringExtra("trig_id");
			couponCodeData = intent.getStringExtra("couponCodeData");
			// Defaults to 0 when absent; it is only used to cancel a timer notification.
			notiID = intent.getIntExtra("notification_id", 0);
			isTimer = intent.getBooleanExtra("is_timer_notification", false);
			pushB = intent.getBundleExtra("__push_body");
			manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			TargetActClient.removeRichNotifBitmap(traceId);
			// The run id is parsed as an int to form the tag/id pair; a missing or non-numeric
			// value throws here, goes to the outer catch, and nothing below runs.
			manager.cancel(pushTag, Integer.parseInt(runId));
			// The receiver class name is read from manifest metadata; when it is absent or blank
			// no click broadcast is sent.
			String clickActivity = TargetActClient.getFromManifest(this, "GAMOOGA_PUSH_OPEN_CLICK_EVENT_RECEIVER");
			if (clickActivity != null && !clickActivity.trim().equalsIgnoreCase("")) {
				Class<?> clicked = Class.forName(clickActivity);
				Intent opened = new Intent(this, clicked);
				opened.putExtra("is_push_clicked", true);
				opened.putExtra("__gamooga", true);
				// Request code 999 with FLAG_UPDATE_CURRENT means a pending broadcast already held
				// under that code has its extras replaced rather than a second one being created.
				PendingIntent pending = PendingIntent.getBroadcast(this, 999, opened, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				pending.send();
			}
			if (couponCodeData != null && !couponCodeData.equalsIgnoreCase("")) {
				copyText(couponCodeData, "Copied");
			}
			// finish only requests closing, so the rest of onCreate still runs and launches the
			// target from this context.
			finish();
			try {
				// The client is initialized here if needed, because the cancel and pushEvent calls
				// below depend on it.
				if (!TargetActClient.getInstance().isInitialized()) {
					TargetActClient.getInstance().initialize(this, false);
				}
				if (isTimer)
					TargetActClient.getInstance().cancelTimerNotification(this, notiID);
				if (playGif != null)
					TargetActClient.getInstance().cancelNotification(pushTag, runId);

				JSONObject args = new JSONObject();
				try {
					args.put("trace_id", traceId);
					// A missing push body makes pushB null; the resulting exception is not a
					// JSONException, so it reaches the outermost catch.
					args.put("device", pushB.getString("device", "android_???"));
					args.put("device_make", Build.MANUFACTURER);
					args.put("device_model", Build.MODEL);
					// A run id of "0" is left out of the event arguments.
					if (!runId.equals("0"))
						args.put("run_id", runId);
				} catch (JSONException e) {
				}
				TargetActClient.getInstance().pushEvent("^push open - " + trigId, args);

				JSONObject jsonObject = null;

				if (kvs != null && !kvs.equals(""))
					jsonObject = new JSONObject(kvs);
				else
					jsonObject = new JSONObject();

				Intent openIntent;
				//added for carousels, we get the current image index and append those kvs for that particular carousel element
				//before calling the start activity.
				if(intent.hasExtra("carouselInfo")) {
					// With no selectedImage extra the first carousel element is used; for example
					// "2" selects the third entry of the data array.
					String selectedImageString = intent.getStringExtra("selectedImage");
					int selectedIndex;
					if(selectedImageString == null) {
						selectedIndex = 0;
					}
					else {
						selectedIndex = Integer.valueOf(selectedImageString);
					}
					JSONObject carouselJsonObject = new JSONObject(intent.getStringExtra("carouselInfo"));
					JSONObject selectedCarouselObject = carouselJsonObject.getJSONArray("data").getJSONObject(selectedIndex);
					// The element must contain typeofaction, otherwise getString throws a
					// JSONException, which is only logged below, and nothing is opened.
					String newTypeOfAction = selectedCarouselObject.getString("typeofaction");
					typeOfAction = (newTypeOfAction != null) ? newTypeOfAction : typeOfAction;

					String newActivity;
					// A missing or empty element activity counts as none, so the top-level
					// activity is kept unless a deeplink or uri overrides it.
					if (!selectedCarouselObject.has("activity") || selectedCarouselObject.getString("activity") == null) {
						newActivity = null;
					} else if (selectedCarouselObject.getString("activity").equalsIgnoreCase("")) {
						newActivity = null;
					} else {
						newActivity = selectedCarouselObject.getString("activity");
					}
					activity = (newActivity != null) ? newActivity : activity;

					// The deeplink is only used when no activity is given for the element
					if (newActivity == null &&
							selectedCarouselObject.has("deeplink") &&
							selectedCarouselObject.getString("deeplink") != null &&
							!selectedCarouselObject.getString("deeplink").equalsIgnoreCase("")) {
						activity = selectedCarouselObject.getString("deeplink");
					}

					jsonObject = (selectedCarouselObject.has("kvs") && !selectedCarouselObject.getString("kvs").equals(""))
							? new JSONObject(selectedCarouselObject.getString("kvs"))
							: jsonObject;
					if (selectedCarouselObject.has("uri") && !selectedCarouselObject.getString("uri").equals("")) {
						activity = selectedCarouselObject.getString("uri");
					}
					// In the carousel branch only "0" means a class name and any other value means
					// a URI, while below only "1" means a URI and any other value means a class.
					if (typeOfAction.equals("0")) {
						Class<?> target = Class.forName(activity);
						openIntent = new Intent(GcmActivityShower.this, target);
					} else {
						// The __gamooga=true query parameter lets the opened URI handler tell that
						// the open came from a push.
						Uri uri = Uri.parse(activity).buildUpon()
								.appendQueryParameter("__gamooga", "true")
								.build();
						openIntent = new Intent(Intent.ACTION_VIEW, uri);
					}
				}
				else {
					if (typeOfAction.equals("1")) {
						Uri uri = Uri.parse(activity).buildUpon()
								.appendQueryParameter("__gamooga", "true")
								.build();
						openIntent = new Intent(Intent.ACTION_VIEW, uri);
					} else {
						Class<?> target = Class.forName(activity);
						openIntent = new Intent(GcmActivityShower.this, target);
					}
				}
				// Some companies need the back stack cleared on open
				try {
					String cid;
					cid = TargetActClient.getInstance().getCompanyId(this);
						// For two fixed company ids the back stack above the target is cleared;
						// setFlags replaces any flags already on the intent.
						if (cid != null && (cid.equals("<COMPANY_ID_1>")|| cid.equals("<COMPANY_ID_2>"))) {
							openIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						}
					openIntent.putExtra("__push_body", pushB);
					// Each kvs entry becomes a string extra; a JSONException stops copying the
					// remaining keys, but the launch still goes ahead.
					Iterator<String> it = jsonObject.keys();
					while (it.hasNext()) {
						String key = it.next();
						openIntent.putExtra(key, jsonObject.getString(key));
					}
				} catch (JSONException e1) {
				}


				openIntent.putExtra("__gamooga", true);
					
				startActivity(openIntent);

			} catch (ActivityNotFoundException e) {
				// A class or URI handler that cannot be resolved is reported with the error type,
				// run id, trace id and device details.
				TargetActClient.logIfDevel(GcmActivityShower.this, "GamoogaClient", "Unable to open activity", e);
				JSONObject data = new JSONObject();
				try {
					data.put("error", "ActivityNotFound");
					data.put("run_id", intent.getStringExtra("__run_id"));
					data.put("trace_id", intent.getStringExtra("__trace_id"));
					data.put("device_make", Build.MANUFACTURER);
					data.put("device_model", Build.MODEL);
				} catch (JSONException k) {
				}

				TargetActClient.getInstance().pushEvent("^push open error - " + trigId, data);
			} catch (ClassNotFoundException e) {
				TargetActClient.logIfDevel(GcmActivityShower.this, "GamoogaClient", "Unable to open activity", e);
				JSONObject data = new JSONObject();
				try {
					data.put("error", "ClassNotFound");
					data.put("run_id", intent.getStringExtra("__run_id"));
					data.put("trace_id", intent.getStringExtra("__trace_id"));
					data.put("device_make", Build.MANUFACTURER);
					data.put("device_model", Build.MODEL);
				} catch (JSONException k) {
				}

				TargetActClient.getInstance().pushEvent("^push open error - " + trigId, data);
			} catch (JSONException e) {
				// Malformed kvs or carousel JSON is only logged and no error event is sent.
				TargetActClient.logIfDevel(GcmActivityShower.this, "JSONException:", "eror parsing", e);
			} catch (CompanyIdNotInManifestException e) {
				// No company id configured: nothing is reported
			}
		} catch (Exception e) {
			// A missing trigger id still yields an event name ending in "null".
			if (trigId == null)
				trigId = "null";
			pushExceptionAsEvent(intent, e, "^push open error - " + trigId);
		}
	}

	/**
	 * Copies the text to the clipboard with the message as the clip label, then shows the message
	 * as a long toast on the UI thread.
	 */
	private void copyText(String text, final String message) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText(message, text);
		clipboard.setPrimaryClip(clip);
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * Builds an error event from the exception message, the stack trace and every intent extra,
	 * then sends it under the given name.
	 */
	private void pushExceptionAsEvent(Intent in, Exception e, String name) {
		// Crash Recovery. In case of an exception, track the error and the
		// error trace as an event along with all the args passed to it

		try {

			String trace = Log.getStackTraceString(e);
			String exErr = e.getMessage();
			JSONObject args = new JSONObject();

			// Each extra is put in as its raw value; one that JSONObject rejects is skipped and
			// the rest are kept.
			for (String key : in.getExtras().keySet()) {
				try {
					args.put(key, in.getExtras().get(key));
				} catch (JSONException ke) {
				}
			}
			JSONObject info = new JSONObject();
			try {
				info.put("extype", exErr);
				info.put("extrace", trace);
				info.put("trace_id", in.getStringExtra("__trace_id"));
				if (!in.getStringExtra("__run_id").equals("0"))
					info.put("run_id", in.getStringExtra("__run_id"));
				// The collected extras are URL-encoded as UTF-8 so the whole set travels as a
				// single string value.
				info.put("args", URLEncoder.encode(args.toString(), "UTF-8"));
			} catch (JSONException ke) {
			}
			// The client is initialized here too, since this can run after a failure that happened
			// before the initialization in onCreate.
			if (!TargetActClient.getInstance().isInitialized()) {
				TargetActClient.getInstance().initialize(this, false);
			}
			TargetActClient.getInstance().pushEvent(name, info);
		} catch (Exception ec) {
		}
	}

}
