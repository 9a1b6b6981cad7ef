/*
 * Gives activities a shared base that, on creation, asks for fine-location permission. If
 * permission is already granted, it reads the current coordinates from GPSTracker, stores them as
 * strings through SharedPreferenceUtils and reverse-geocodes them on a background thread.
 * onRequestPermissionsResult stores the coordinates again once the user grants request code 1, but
 * it does not start the address lookup. getAddress writes the first match's address line, locality
 * and admin area to preferences and keeps the line in the address field. The other helpers tint
 * the status bar, hide the soft keyboard, format millisecond timestamps as dates and assemble a
 * usage-tracker request object.
 */
package `in`.here.volvo.android.base

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseVehicleUsageTracker
import `in`.here.volvo.android.modelServer.PojovehicleUsageTracker
import `in`.here.volvo.android.utils.GPSTracker
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call

open class BaseActivity : AppCompatActivity() {
    var vehUsagePojo: Call<ResponseVehicleUsageTracker>? = null
    /**
     * Starts empty and is set only by getAddress, on the calling thread, when the first geocoder
     * result has a non-empty address line.
     */
    var address: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception from the permission check, GPSTracker or the preference writes is
        // swallowed, so creation still completes.
        try {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 1 must match the check in onRequestPermissionsResult. The user's
                // answer arrives there asynchronously, so this branch stores no coordinates now.
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ), 1
                )
            } else {
                val gpsTracker = GPSTracker(this, this)
                // Coordinates are stored as Double.toString text, e.g. 12.97 becomes "12.97",
                // which getAddress parses back with parseDouble.
                val latitude = gpsTracker.latitude.toString()
                val longitude = gpsTracker.longitude.toString()
                SharedPreferenceUtils.getInstance(this@BaseActivity)
                    .putString(MyConstants.LATITUDE, latitude)
                SharedPreferenceUtils.getInstance(this@BaseActivity)
                    .putString(MyConstants.LONGITUDE, longitude)
                // A Geocoder lookup can block on the network, so it runs off the main thread. Any
                // toast it needs is posted back with runOnUiThread.
                Thread { getAddress(latitude, longitude) }.start()
            }
        } catch (ignored: Exception) {
        }
    }

    fun homestatus() {
        try {
            // On devices below Marshmallow (API 23) the window is left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // statusBarColor only takes effect when this flag is set on the window.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
                window.setTitleColor(
                    ContextCompat.getColor(this,
                        R.color.black_color
                    )
                )
            }
        } catch (ignored: Exception) {
        }
    }

    fun hideKeyboard(activity: Activity) {
        try {
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            var view = activity.currentFocus
            // When nothing has focus, a new View stands in so the hide call still receives a token
            // argument.
            if (view == null) {
                view = View(activity)
            }
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (ignored: Exception) {
        }

    }

    /**
     * Returns the local-time date for epoch milliseconds as yyyy-MM-dd, e.g. "0" gives 1970-01-01
     * in a UTC zone. Text that does not parse as a Long yields an empty string.
     */
    fun getDateFromTimestamp(timestamp: String): String {
        var date = ""
        try {
            val calender = Calendar.getInstance()
            calender.timeInMillis = timestamp.toLong()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            date = simpleDateFormat.format(calender.time)
        } catch (ignored: Exception) {
        }

        return date
    }

    /**
     * Same conversion as getDateFromTimestamp but day first, so 1970-01-01 comes out as
     * 01-01-1970. Unparseable input also returns an empty string.
     */
    fun getDateFromTimestamp1(timestamp: String): String {
        var date = ""
        try {
            val calender = Calendar.getInstance()
            calender.timeInMillis = timestamp.toLong()
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy")
            date = simpleDateFormat.format(calender.time)
        } catch (ignored: Exception) {
        }

        return date
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1, sent from onCreate, is handled. An empty grantResults, as when the
        // dialog is cancelled, counts as a denial and stores nothing.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Unlike onCreate, this path does not start getAddress, so address and the city
                // and state preferences stay as they were until a later onCreate.
                val gpsTracker = GPSTracker(this, this)
                val latitude = gpsTracker.latitude.toString()
                val longitude = gpsTracker.longitude.toString()
                SharedPreferenceUtils.getInstance(this)
                    .putString(MyConstants.LATITUDE, latitude)
                SharedPreferenceUtils.getInstance(this)
                    .putString(MyConstants.LONGITUDE, longitude)
            }
        }
    }

    /**
     * Reverse-geocodes the two coordinate strings, asking for at most one result. It runs on the
     * caller's thread, and onCreate calls it from a worker thread.
     */
    fun getAddress(stringLatitude: String, stringLongitude: String) {
        val gcd = Geocoder(this, Locale.getDefault())
        var addresses: MutableList<Address>? = null
        try {
            // A non-numeric string makes parseDouble throw NumberFormatException, which the outer
            // catch only prints. The !! throws into that same catch when getFromLocation returns
            // null.
            addresses = gcd.getFromLocation(
                java.lang.Double.parseDouble(stringLatitude),
                java.lang.Double.parseDouble(stringLongitude), 1
            )!!
            if (addresses != null) {
                try {
                    if (!addresses.isEmpty()) {
                        // Each of the three fields is written only when present and non-empty, so
                        // previously stored values survive when a field is missing.
                        if (addresses[0].getAddressLine(0) != null && !addresses[0].getAddressLine(0).isEmpty()) {
                            address = addresses[0].getAddressLine(0)
                            SharedPreferenceUtils.getInstance(this)
                                .putString(MyConstants.CURRENTADRESS, address)
                        }
                        if (addresses[0].locality != null && !addresses[0].locality.isEmpty()) {
                            SharedPreferenceUtils.getInstance(this).putString(
                                MyConstants.CITY,
                                addresses[0].locality
                            )
                        }
                        if (addresses[0].adminArea != null && !addresses[0].adminArea.isEmpty()) {
                            SharedPreferenceUtils.getInstance(this).putString(
                                MyConstants.STATE,
                                addresses[0].adminArea
                            )
                        }
                    }
                } catch (e: Exception) {
                    // Toasts must be shown on the main thread, while this method normally runs on
                    // the worker thread started in onCreate.
                    runOnUiThread {
                        Toast.makeText(
                            this,
                            "Error occurred while data loads.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Nests featureId inside RequestData, then Request, then PojovehicleUsageTracker, each
     * wrapping the one before.
     */
    fun VehicleUsageTrackerAPI(featureId: String) {
        val uniqueID = android.os.Build.ID
        // Reads the "token" preference, defaulting to an empty string when none is stored.
        var Token = SharedPreferenceUtils.getInstance(this@BaseActivity).getString("token", "")
        var vehicleFeatureUsed_trackerData2: PojovehicleUsageTracker.Request.RequestData? = null
        var vehicleUsageTracker_request2: PojovehicleUsageTracker.Request? = null
        var vehicleUsageTracker_pojo2: PojovehicleUsageTracker? = null

        vehicleFeatureUsed_trackerData2 =
            PojovehicleUsageTracker.Request.RequestData(featureId)

        vehicleUsageTracker_request2 =
            PojovehicleUsageTracker.Request(vehicleFeatureUsed_trackerData2)
        vehicleUsageTracker_pojo2 =
            PojovehicleUsageTracker(vehicleUsageTracker_request2)
    }
}
