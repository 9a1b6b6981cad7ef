/*
 * Shows the detail screen for one alert that the calling screen passes as a JSON string extra,
 * which Gson parses into an AlertResponse. onCreate reads the enrollment flag, notification count,
 * token and decrypted device id, fills the text rows through initialize and setAllData, sets up
 * the bottom navigation and requests the map asynchronously. When the map is ready, onMapReady
 * parses the same extra again, chooses an indicator colour and marker icon from selectedType and
 * the alert's type or subtype, places the marker and centres the camera on it. Nearly every step
 * sits in a try/catch that discards the exception, so a failure leaves the screen partly filled
 * instead of closing it.
 */
package `in`.here.volvo.android.bell_Icon

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.model.AlertResponse
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.util.Calendar
import java.util.Date

class BellIconDeatilActivity : VECVBaseLocaleActivity(), OnMapReadyCallback {
    /**
     * Sent as the "countvalue" extra when ivNoti1 is tapped; nothing in this class changes it from
     * 0.
     */
    var countvalue = 0
    lateinit var llManager : LinearLayoutManager
    /**
     * Assigned only in onMapReady; reading it before the map callback runs throws because it is
     * lateinit.
     */
    private lateinit var mMap: GoogleMap
    /**
     * Parsed from the "alertItme" extra in onCreate and parsed again in onMapReady; stays null
     * when the extra is missing, since Gson returns null for null JSON text.
     */
    var item: AlertResponse?= null
    var totalCount = 0
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    var deviceId: String = ""
    var startDate: String = ""
    var endDate : String = ""
    var enroll = false
    /**
     * Compared against "Smart Solutions", "EL", "AM", "PAYMENT" and "CONSENT"; any other value
     * gets the default text layout and no map marker.
     */
    var selectedType: String = ""
    /**
     * Text for the notification badge, copied from MyConstants.notiCount.
     */
    var count = ""
    val formatTo = "yyyyMMddHHmmss"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            setContentView(R.layout.activity_bell_icon_detail)
            // A fresh SharedPreferenceUtils is built here because mPref is only assigned a few
            // lines later.
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            count = MyConstants.notiCount
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "MY ALERT"
            findViewById<TextView>(R.id.txt_noti_count).text = count
            mPref = SharedPreferenceUtils(this)
            token = mPref!!.getString("token", "")
            // The stored device id is kept encrypted in preferences and decrypted before use.
            deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            if (intent.hasExtra("selectedType")){
                // The string template turns a null extra into the text "null", which matches none
                // of the selectedType branches.
                selectedType = "${intent.getStringExtra("selectedType")}"
            }
            try {
                // Must run before initialize, because setAllData reads item and returns early when
                // it is null.
                item = Gson().fromJson(intent.getStringExtra("alertItme"), AlertResponse::class.java)
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    setFuelFillData(item)
                }
            }catch (ex : Exception){
            }

            // Runs after item and selectedType are set, since setAllData branches on both.
            initialize()
            setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this, intent)
            setBottomView()
            // The cast allows null, but the !! below throws if the layout has no such fragment;
            // the outer catch would then skip viewInitialization and the back-button listener.
            val mapFragment = supportFragmentManager.findFragmentById(
                R.id.mapDetailBellIcon
            ) as SupportMapFragment?
            mapFragment!!.getMapAsync(this)
            viewInitialization()
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
        } catch (e:Exception){

        }
    }

    private fun getFuelFillData() {
        try {

            setFuelFillData(item)
        }catch (ex : Exception){
        }
    }

    private fun setFuelFillData(item: AlertResponse?) {
    }

    /**
     * Text rows are filled only for a non-null item; showMap still runs when item is null.
     */
    private fun initialize() {
        try{
            if (item!=null){
                setAllData(item!!)
            }
            showMap()

        }catch (ex: Exception){
        }
    }

    /**
     * The map itself is drawn in onMapReady; this step only forwards to getFuelFillData on API
     * level 24 and above.
     */
    private fun showMap() {
        try {
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                getFuelFillData()
            }
        }catch (ex: Exception){
        }
    }

    /**
     * Only delegates to the default behaviour; the ivBack listener routes through here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

    private fun viewInitialization() {
        try{
            // Opens the alert list screen and passes countvalue, which is 0 unless outside code
            // changes it.
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                startActivity(Intent(this,BellIconInitActivity::class.java).putExtra("countvalue",countvalue))
            }
        } catch (ex: Exception){
        }
    }

    /**
     * Shows the bottom bar variant that has a Home tab and tints its icon and label; the label
     * colour is set twice, and the later colorPrimaryDark call is the one that takes effect.
     */
    override fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome)
                .setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = (View.VISIBLE)
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = (View.GONE)
            findViewById<ImageView>(R.id.ivHome)
                .setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimaryDark
                    ), PorterDuff.Mode.SRC_IN
                )
            findViewById<AppCompatTextView>(R.id.tvHome)
                .setTextColor(resources.getColor(R.color.colorPrimaryDark))
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the detail rows in one of two layouts. "Smart Solutions" relabels the rows, shows the
     * odometer and the smart-specific location row, and prints the alert time with hour and
     * minute; every other type shows subtype, driver name and the date only. The registration row
     * falls back to chassisNo when regNo is null or empty, with no "-" default, while every other
     * missing field shows "-".
     */
    private fun setAllData(fuelTheftViewsItem: AlertResponse) {
        try{

           if (selectedType == "Smart Solutions"){
               findViewById<TextView>(R.id.tvStatusType).text = "Smart Solutions: Vehicle Immobilizer"
               findViewById<TextView>(R.id.tvVehRegNumAlertLabel).text = "Vehicle No."
               findViewById<TextView>(R.id.tvPilotNameDeatilLabel).text = "Alert Type"
               findViewById<TextView>(R.id.tvDateAndTimeAlertDes).text = "Alert Generation Time"
               findViewById<LinearLayout>(R.id.llOdometerDetail).visibility = View.GONE
               findViewById<LinearLayout>(R.id.llOdometerSmart).visibility = View.VISIBLE
               findViewById<LinearLayout>(R.id.llLocationAlertSmart).visibility = View.VISIBLE
               findViewById<LinearLayout>(R.id.locationLayoutDetail).visibility = View.GONE
               if (!fuelTheftViewsItem.regNo.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvVehRegNumAlert).text = fuelTheftViewsItem.regNo
               } else findViewById<TextView>(R.id.tvVehRegNumAlert).text = fuelTheftViewsItem.chassisNo
               if (!fuelTheftViewsItem.alertSubType.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvPilotNameDeatil).text = fuelTheftViewsItem.alertSubType
               } else findViewById<TextView>(R.id.tvPilotNameDeatil).text = "-"
               if (!fuelTheftViewsItem.lastOdometer.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvOdometerVal).text = fuelTheftViewsItem.lastOdometer
               } else {
                   findViewById<TextView>(R.id.tvOdometerVal).text = "-"
               }

               // alertTime is interpolated, so a null value becomes "null" and the formatter
               // returns "NA" for it.
               findViewById<TextView>(R.id.tvDateAndTimeAlertSmart).text = timestampToDateTimeCustomMonthFirstWithNoTimeSmartSolution("${fuelTheftViewsItem.alertTime}")
               if (!fuelTheftViewsItem.location.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvLocationAlertSmart).text = fuelTheftViewsItem.location
               } else findViewById<TextView>(R.id.tvLocationAlertSmart).text = "-"
           }else {
               if (!fuelTheftViewsItem.alertSubType.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvStatusType).text = fuelTheftViewsItem.alertSubType
               } else findViewById<TextView>(R.id.tvStatusType).text = "-"
               if (!fuelTheftViewsItem.driverName.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvPilotNameDeatil).text = fuelTheftViewsItem.driverName
               } else findViewById<TextView>(R.id.tvPilotNameDeatil).text = "-"
               if (!fuelTheftViewsItem.regNo.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvVehRegNumAlert).text = fuelTheftViewsItem.regNo
               } else findViewById<TextView>(R.id.tvVehRegNumAlert).text = fuelTheftViewsItem.chassisNo
               findViewById<TextView>(R.id.tvDateAndTimeAlert).text = timestampToDateTimeCustomMonthFirstWithNoTime("${fuelTheftViewsItem.alertTime}")
               if (!fuelTheftViewsItem.location.isNullOrEmpty()){
                   findViewById<TextView>(R.id.tvLocationAlert).text = fuelTheftViewsItem.location
               } else findViewById<TextView>(R.id.tvLocationAlert).text = "-"
           }

        }catch (ex:Exception){
        }

    }

    /**
     * Formats epoch milliseconds as "<month abbreviation> <DD>, <YYYY>" in the device's default
     * time zone. For example, day 5 becomes "05" and day 12 stays "12". Calendar.MONTH is
     * zero-based, so January passes index 0 to getMonthStringAbbrivation. Non-numeric text makes
     * toLong throw NumberFormatException; setAllData's catch then leaves the remaining rows
     * unfilled.
     */
    private fun timestampToDateTimeCustomMonthFirstWithNoTime(stringDate: String): String {
        if (stringDate.isEmpty() || stringDate == "null") {
            return "NA"
        }
        val timestampMilli = stringDate.toLong()
        val date = Date(timestampMilli)
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        val second = cal[Calendar.SECOND]
        var am_pm = ""
        am_pm = if (cal[Calendar.AM_PM] == 0) {
            "" + "AM"
        } else {
            "" + "PM"
        }
        // Integer division by 10 is 0 only for days 1 to 9, which get a leading zero.
        val dayText = if (day / 10 == 0) "0$day" else "$day"
        return DateTimeUtils.getMonthStringAbbrivation(month) + " " + dayText + ", " + year
    }

    /**
     * Same date part as the function above plus ", H:MM AM/PM". For example, 14:07 local time
     * gives HOUR 2, minute "07" and PM, so the result ends with "2:07 PM"; 00:30 gives "12:30 AM".
     */
    private fun timestampToDateTimeCustomMonthFirstWithNoTimeSmartSolution(stringDate: String): String {
        if (stringDate.isEmpty() || stringDate == "null") {
            return "NA"
        }
        val timestampMilli = stringDate.toLong()
        val date = Date(timestampMilli)
        val cal = Calendar.getInstance()
        cal.setTime(date)
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DAY_OF_MONTH]
        // HOUR runs 0–11 and is shown as 1–12, not padded; the AM/PM suffix is added after it.
        val hour = if (cal[Calendar.HOUR] == 0) 12 else cal[Calendar.HOUR]
        val minute = cal[Calendar.MINUTE]
        val second = cal[Calendar.SECOND]
        var am_pm = ""
        am_pm = if (cal[Calendar.AM_PM] == 0) {
            "" + "AM"
        } else {
            "" + "PM"
        }
        val dayText = if (day / 10 == 0) "0$day" else "$day"
        // Minutes 0 to 9 are padded to two digits, so 7 becomes "07"; hours are not padded.
        val minuteText = if (minute / 10 == 0) "0$minute" else "$minute"
        return DateTimeUtils.getMonthStringAbbrivation(month) + " " + dayText + ", " + year + ", " + hour + ":" + minuteText + " " + am_pm
    }

    /**
     * Runs after getMapAsync, so selectedType from onCreate is already set here. The map toolbar
     * and compass are switched off before any marker is added.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        try {
            mMap = googleMap
            googleMap.uiSettings.isMapToolbarEnabled = false
            mMap.uiSettings.isCompassEnabled = false
            var lat:String? = "0000000"
            var lng:String? = ""
            try {
                // The extra is parsed again here rather than reusing the item built in onCreate.
                item= Gson().fromJson(intent.getStringExtra("alertItme"), AlertResponse::class.java)
                // Without both coordinates the marker falls back to position 0,0
                try {
                    if (!item!!.lat.isNullOrEmpty() && !item!!.lng.isNullOrEmpty()) {
                        lat = item!!.lat
                        lng = item!!.lng
                    } else {
                        lat = "0000000"
                        lng = "0000000"
                    }
                }catch (ex:Exception){
                    lat = "0000000"
                    lng = "0000000"
                }

            }catch (exx: Exception){
                lat = ""
                lng = ""
            }
            val sydney = LatLng(lat!!.toDouble(), lng!!.toDouble())
            // For "EL", alertType picks a matching indicator colour and marker icon; an alertType
            // outside the four listed values adds no marker, but the camera still moves.
            if (selectedType == "EL") {
                try{
                    if (item!!.alertType == "Driving Behaviour"){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_blue)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.alert_one_circle
                                )
                            )
                        )
                    } else if (item!!.alertType == "Predictive Uptime"){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_green)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.alert_two_circle
                                )
                            )
                        )
                    } else if (item!!.alertType == "Fuel"){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_orange)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.fuel_alert_tank
                                )
                            )
                        )
                    } else if ((item!!.alertType == "Geofence")){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_red)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.geo_exit_alert
                                )
                            )
                        )
                    }
                }catch (ex:Exception){
                }

            } else if (selectedType == "AM"){
                // For "AM", a "Breakdown" subtype gets the orange indicator and truck icon; every
                // other subtype gets blue.
                try{
                    if (item!!.alertSubType == "Breakdown"){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_orange)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.fuel_trck_alert
                                )
                            )
                        )
                    }else{
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_blue)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.alert_blue_end
                                )
                            )
                        )
                    }
                }catch (ex:Exception){
                }

            } else if (selectedType == "PAYMENT"){
                // For "PAYMENT", the subtype picks green for "AMC", blue for the second listed
                // subtype, and orange with the truck icon for anything else.
                try{
                    if (item!!.alertSubType == "AMC"){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_green)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.greeen_hand_alert
                                )
                            )
                        )
                    }else if (item!!.alertSubType == "Eicher Live"){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_blue)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.el_alert_circle
                                )
                            )
                        )
                    }else{
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_orange)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.fuel_trck_alert
                                )
                            )
                        )
                    }
                }catch (ex:Exception){
                }

            } else if (selectedType == "CONSENT"){
                // For "CONSENT", a "TELEMATICS" subtype gets blue with the pencil icon; every
                // other subtype gets green.
                try{
                    if (item!!.alertSubType == "TELEMATICS"){
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_blue)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.icon_blue_pencil_alert
                                )
                            )
                        )
                    }else{
                        findViewById<ImageView>(R.id.ivEventTypeIndiAl).setBackgroundResource(R.drawable.ic_ellipse_green)
                        mMap.addMarker(
                            MarkerOptions().position(sydney).icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.green_alert_icon
                                )
                            )
                        )
                    }
                }catch (ex:Exception){
                }


            } else if (selectedType == "Smart Solutions") {
                // For "Smart Solutions", the header text set in onCreate is replaced, the colour
                // indicator is hidden and a lock icon is used whatever the alert's type.
                try {
                    findViewById<AppCompatTextView>(R.id.tvHeader).text = "VEHICLE IMMOBILIZER"
                    findViewById<ImageView>(R.id.ivEventTypeIndiAl).visibility = View.GONE
                    mMap.addMarker(
                        MarkerOptions().position(sydney).icon(
                            BitmapDescriptorFactory.fromResource(
                                R.drawable.truck_lock
                            )
                        )
                    )
                } catch (ex: Exception) {
                }
            }
            // Runs for every selectedType, including ones that added no marker, centring on the
            // alert position at zoom level 7.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 7F))
        }catch (ex:Exception){
        }
    }
}
