/*
 * Shows a welcome screen with the stored user's name and, on its button, routes the user onward: a
 * stored customer type of "Customer" triggers a survey-status request whose answer picks the
 * survey screen or the dashboard, and any other type goes to customer selection. Alongside this, a
 * Google API client is built; once it connects, the permission check leads to getMyLocation, which
 * registers for fused location updates, and each update is saved to shared preferences. Stored
 * values are read through CryptoAES decryption. onCreate fills mPref, tokenn, deviceId and
 * custType before initControl and iniT run, and the click handler and request read those fields
 * later.
 */
package `in`.here.volvo.android

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.firebase.iid.FirebaseInstanceId
import com.rx2androidnetworking.Rx2AndroidNetworking
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.login_sinup.SelectCustomerActivity
import `in`.here.volvo.android.survey.NewUserSurveyActivity
import `in`.here.volvo.android.survey.model.SurveyStatusRespModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The activity is its own connection callback, failure listener and location listener, so the
 * client built in setUpGClient reports back into the overrides below.
 */
class ActivityWelcomeScreen : BaseLocaleActivity(), GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Set in iniT and read only when the button is clicked; while it is still "" the length check
     * fails and the click goes to SelectCustomerActivity.
     */
    var mType: String? = ""
    lateinit var mPref: SharedPreferenceUtils
    private var googleApiClient: GoogleApiClient? = null
    private var mylocation: Location? = null
    /**
     * Passed to startResolutionForResult and matched in onActivityResult to restart getMyLocation.
     */
    private val REQUEST_CHECK_SETTINGS_GPS = 0x1

    /**
     * Used by the permission dialog that checkPermissions opens; onRequestPermissionsResult starts
     * location by re-checking the permission itself, not by matching this code.
     */
    private val REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2
    /**
     * onRequestPermissionsResult compares against this to choose between its per-permission loop
     * and delegating to super.
     */
    private val REQUEST_CODE_ASK_PERMISSIONS = 1


    /**
     * tokenn and deviceId become the authorization and deviceId headers of the survey-status
     * request.
     */
    var tokenn = ""
    var secretkey = "YOUR_SECRET_KEY"
    var chassyno = ""
    var deviceId = ""
    var firebaseDeviceToken = ""
    var custType = ""
    /**
     * Set to true only when the server reports surveyStatus false.
     */
    var isSurveyPending = false

    /**
     * Each setup step sits in its own try, so a failed decryption or token read leaves that field
     * at its default and setup continues.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            // Lets content draw behind the system bars; onStart then hides the navigation bar.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            setContentView(R.layout.acitivity_welcome_screen)
            mPref = SharedPreferenceUtils(this)
            tokenn = mPref.getString(MyConstants.TOKEN, "")
            // If decrypting the stored device id throws, Build.ID is encrypted and stored, and
            // deviceId becomes the decryption of what was just stored.
            deviceId = try {
                CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
            } catch (e: Exception) {
                mPref.putString(MyConstants.DEVICEID, CryptoAES.encrypt(Build.ID))
                CryptoAES.decrypt(mPref.getString(MyConstants.DEVICEID, ""))
            }
            // custType is read once here. If decryption throws it stays "", and a pending survey
            // then leads to the dashboard rather than the survey screen.
            try {
                val customerType = mPref.getString("CUSTOMER_TYPE", "")
                custType = CryptoAES.decrypt(customerType)
            } catch (e: Exception) {
            }
            // The !! throws when the token is null; that is caught and the field stays "".
            try {
                firebaseDeviceToken = FirebaseInstanceId.getInstance().token!!
            } catch (e: Exception) {
            }
            // initControl only attaches a listener that reads mType at click time, so it sees the
            // value iniT assigns afterwards.
            initControl()
            iniT()
        } catch (e: Exception) {
        }
    }

    /**
     * Decodes the customer type into mType, shows the name and starts the location client. All of
     * this shares one try, so a throw in any step skips the steps after it.
     */
    private fun iniT() {
        try {
            mPref = SharedPreferenceUtils(this)
            try {
                val customerType = mPref.getString("CUSTOMER_TYPE", "")
                // If decryption throws, "Customer" is encrypted and stored, and the stored value
                // is decrypted again, so the user then follows the Customer path on click.
                mType = CryptoAES.decrypt(customerType)
            } catch (e: Exception) {
                mPref.putString(
                    "CUSTOMER_TYPE",
                    CryptoAES.encrypt("Customer")
                )
                val customerType = mPref.getString("CUSTOMER_TYPE", "")
                mType = CryptoAES.decrypt(customerType)
            }
            // First name and LNAME are decrypted separately and joined with one space; if either
            // decryption throws, setUpGClient below never runs.
            findViewById<AppCompatTextView>(R.id.tvpersonName).text =
                "${CryptoAES.decrypt(mPref.getString("firstname", ""))} ${CryptoAES.decrypt(
                    mPref.getString(
                        MyConstants.LNAME,
                        ""
                    )
                )}"
            setUpGClient()

        } catch (e: Exception) {
        }
    }

    /**
     * Attaches the button handler; any exception while looking up the view is dropped.
     */
    private fun initControl() {
        try {

            findViewById<AppCompatTextView>(R.id.btnLogin).setOnClickListener {
                // Both flags are written on every click, before the branch is chosen.
                mPref.putString(MyConstants.ISCOMINGFROMWELCOM, "YES")
                mPref.putBoolean("isVisitWelcomeScreen", true)
                // A null mType makes the click do nothing beyond writing the two flags.
                if (mType != null) {
                    if (mType?.length!! > 0 && mType.equals("Customer", true)) {
                        //agar customer hoga toh usse survey status liye apis call krin ge us k bad home pe jayge ya user registration pe
                        //ywa pr koi bhi prompt hi nhi dikhana
                        //tb tak loader chlayen jb tb survey ka response nhi aa jata
                        callApisForSurveyStatus()
                    } else {
                        startActivity(Intent(this, SelectCustomerActivity::class.java))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }


    /**
     * Sends a GET with the stored credentials, runs it on the io scheduler and handles the result
     * on the main thread so startActivity runs there. Only status true together with surveyStatus
     * exactly false can open NewUserSurveyActivity; every other outcome, including a network
     * error, opens the dashboard. A null status makes !! throw inside the success lambda, and
     * RxJava 2 hands that to the error consumer, which also opens the dashboard.
     */
    @SuppressLint("CheckResult")
    private fun callApisForSurveyStatus() {
        try {
            val headerMap = HashMap<String, String>()
            headerMap["authorization"] = "" + tokenn
            headerMap["deviceId"] = "" + deviceId
            headerMap["secret-key"] = secretkey
            headerMap["Content-Type"] = "application/json"

            // The progress dialog stays up until the response arrives; every branch hides it
            // before navigating.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            Rx2AndroidNetworking.get(MyConstants.ENDPOINT_GET_SURVEY_STATUS)
                .addHeaders(headerMap)
                .build()
                .getObjectObservable(SurveyStatusRespModel::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.status!!) {
                        // A null or true surveyStatus falls to the else branch and the dashboard.
                        if (response.responseObject?.surveyStatus != null && response.responseObject.surveyStatus == false) {
                            isSurveyPending = true
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Within a pending survey, only a custType of "Customer" (any letter
                            // case) gets the survey screen.
                            if (custType.equals("Customer", true)) {
                                startActivity(
                                    Intent(
                                        this,
                                        NewUserSurveyActivity::class.java
                                    )
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        this,
                                        DashBoardHomeActivity::class.java
                                    )
                                )
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            startActivity(Intent(this, DashBoardHomeActivity::class.java))
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        startActivity(Intent(this, DashBoardHomeActivity::class.java))
                    }
                },
                    { _ ->
                        ProgressDialogUtils.getInstance().hideProgress()
                        startActivity(Intent(this, DashBoardHomeActivity::class.java))
                    })
        } catch (e: Exception) {

        }
    }

    /**
     * Locks on the activity instance while the client is built and connected.
     */
    @Synchronized
    private fun setUpGClient() {
        try {
            // enableAutoManage ties the client to this activity's lifecycle; the connect call
            // below leads to onConnected and then checkPermissions.
            googleApiClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build()
            googleApiClient!!.connect()
        } catch (e: Exception) {
        }
    }

    /**
     * Connection failures are ignored, so no location is requested or stored.
     */
    override fun onConnectionFailed(p0: ConnectionResult) {

    }

    /**
     * Stores each fix as string-template text, so a latitude of 12.97 is saved as "12.97"; these
     * preferences are written only here.
     */
    override fun onLocationChanged(location: Location) {
        try {
            mylocation = location
            if (mylocation != null) {
                val Latitude = mylocation!!.latitude
                val Longitude = mylocation!!.longitude
                mPref.putString(
                    MyConstants.LATITUDE,
                    "${Latitude}"
                )
                mPref.putString(
                    MyConstants.LONGITUDE,
                    "${Longitude}"
                )
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Location work starts only after the client connects, because getMyLocation returns early
     * when the client is not connected.
     */
    override fun onConnected(bundle: Bundle?) {
        try {
            checkPermissions()
        } catch (e: Exception) {
        }
    }

    /**
     * A suspension re-runs the permission check; getMyLocation then still returns early unless the
     * client reports connected.
     */
    override fun onConnectionSuspended(i: Int) {
        checkPermissions()
    }

    /**
     * Needs a connected client and a granted fine-location permission. It registers for
     * high-accuracy updates every 3000 ms and asks the settings API whether location settings
     * allow this. SUCCESS re-reads the last location. RESOLUTION_REQUIRED shows the system dialog
     * whose result arrives in onActivityResult. Other status codes are ignored.
     */
    private fun getMyLocation() {
        try {
            if (googleApiClient != null) {
                if (googleApiClient!!.isConnected) {
                    val permissionLocation = ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                        // getLastLocation can return null; the value only fills the field and is
                        // not written to preferences.
                        mylocation =
                            LocationServices.FusedLocationApi.getLastLocation(googleApiClient)
                        val locationRequest = LocationRequest()
                        locationRequest.interval = 3000
                        locationRequest.fastestInterval = 3000
                        locationRequest.priority =
                            LocationRequest.PRIORITY_HIGH_ACCURACY
                        val builder = LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest)
                        // setAlwaysShow asks the settings check to show its dialog without a
                        // "never" option.
                        builder.setAlwaysShow(true)
                        // Updates are delivered to onLocationChanged, which saves each fix.
                        LocationServices.FusedLocationApi.requestLocationUpdates(
                            googleApiClient,
                            locationRequest,
                            this
                        )
                        val result =
                            LocationServices.SettingsApi.checkLocationSettings(
                                googleApiClient,
                                builder.build()
                            )
                        result.setResultCallback { result ->
                            val status = result.status
                            when (status.statusCode) {
                                LocationSettingsStatusCodes.SUCCESS -> {
                                    val permissionLocation = ContextCompat
                                        .checkSelfPermission(
                                            this@ActivityWelcomeScreen,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                        )
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation =
                                            LocationServices.FusedLocationApi.getLastLocation(
                                                googleApiClient
                                            )

                                    }
                                }
                                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                                    // Show the dialog by calling startResolutionForResult(), and check the result
                                    // in onActivityResult().
                                    status.startResolutionForResult(
                                        this@ActivityWelcomeScreen,
                                        REQUEST_CHECK_SETTINGS_GPS
                                    )

                                } catch (e: IntentSender.SendIntentException) {
                                    // Ignore the error.
                                }
                            }
                        }
                    }

                }
            }

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * A RESULT_OK from the settings dialog runs getMyLocation again, registering for updates once
     * location is enabled; a refusal leaves location off.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == REQUEST_CHECK_SETTINGS_GPS) {
            if (resultCode == Activity.RESULT_OK) {
                getMyLocation()
            }
        }
    }

    /**
     * Requests fine location when it is not granted, and otherwise goes straight to getMyLocation.
     * When the request branch runs the list holds exactly that one permission, so the isEmpty
     * check always passes.
     */
    private fun checkPermissions() {
        try {
            val permissionLocation =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            val listPermissionsNeeded: MutableList<String> = ArrayList<String>()

            if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION)
                if (!listPermissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(
                        this, listPermissionsNeeded.toTypedArray(),
                        REQUEST_ID_MULTIPLE_PERMISSIONS
                    )
                }
            } else {
                getMyLocation()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Returns true below Android M or for a null array; otherwise returns false at the first
     * permission not granted.
     */
    private fun hasPermissions(context: Context, permissions: Array<String>?): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions != null) {
            for (permission in permissions) {
                if (ActivityCompat.checkSelfPermission(
                        context,
                        permission
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * The first check runs for any request code, so a grant from the dialog opened by
     * checkPermissions starts getMyLocation even though that code is not
     * REQUEST_CODE_ASK_PERMISSIONS.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {

        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getMyLocation()
        }

        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            for (i in permissions.indices) {
                val permission = permissions[i]
                val grantResult = grantResults[i]
                if (grantResult == PackageManager.PERMISSION_GRANTED) {


                } else {
                    // The rationale result is stored in a local only; nothing is shown to the
                    // user.
                    val showRationale = ActivityCompat
                        .shouldShowRequestPermissionRationale(this, permission)
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * If the client was never built, !! throws and the catch makes this a no-op.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            googleApiClient!!.disconnect()
        } catch (e: Exception) {
        }
    }

    /**
     * Disconnects whenever the activity stops; a later onStart does not reconnect here.
     */
    override fun onStop() {
        super.onStop()
        try {
            googleApiClient!!.disconnect()
        } catch (e: Exception) {
        }
    }

    /**
     * Reapplied on every start so the navigation bar is hidden again after the user swipes it back
     * into view.
     */
    override fun onStart() {
        super.onStart()
        try {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } catch (ex: Exception) {
        }
    }
}
