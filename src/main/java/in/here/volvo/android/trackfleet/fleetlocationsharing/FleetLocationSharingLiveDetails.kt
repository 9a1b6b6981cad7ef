/*
 * Shows the location-sharing entries of one vehicle, whose chassis number and details come from
 * the launching intent. onCreate sets up the layout and bottom navigation, then
 * getVehicleLocations posts the chassis number through Retrofit with a device key and token read
 * from preferences. Its asynchronous callback hands the returned share list to loadLocationData.
 * That method keeps entries whose end time is still ahead and, if any remain, binds the adapter to
 * the RecyclerView; otherwise a No Data toast appears. Preferences must exist before the request
 * is built.
 */
package `in`.here.volvo.android.trackfleet.fleetlocationsharing

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.trackfleet.model.PojoGetVehicleLocationBody
import `in`.here.volvo.android.trackfleet.model.ShareLocation
import `in`.here.volvo.android.trackfleet.model.VehiceLocationResponse
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.util.Calendar
import android.content.Intent
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FleetLocationSharingLiveDetails : BaseLocaleActivity() {

    /**
     * Assigned only inside loadLocationData, and only when at least one unexpired entry exists;
     * before that it is uninitialized.
     */
    lateinit var recyclerViewLocationSharingDetails : RecyclerView
    lateinit var startDate : Button
    lateinit var endDate : Button
    lateinit var startTime : Button
    lateinit var endTime : Button
    /**
     * Replaced on every loadLocationData run, always holding the full response list, expired
     * entries included.
     */
    private lateinit var adapter: LocationSharingDetailsAdapter
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var movingStatus: String = ""
    var chasisNumber : String = ""
    var mobile : String = ""
    var model : String = ""
    var regNo : String = ""
    var mPref: SharedPreferenceUtils? = null
    var countvalue:Int = 0
    var productType : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception in this block is caught and ignored, so setup stops at the failing step
        // without notice.
        try {
            setContentView(R.layout.activity_fleet_location_sharing_live_details)
            setBottomView()
            // Must be created before getVehicleLocations below, which reads the token and device
            // id through it with non-null assertions.
            mPref = SharedPreferenceUtils(this@FleetLocationSharingLiveDetails)
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "Location Sharing Status"
            findViewById<ImageView>(R.id.ivBack).setOnClickListener{
                onBackPressed()
            }

            // getStringExtra can return null, and calling toString on that gives the text "null"
            // rather than an empty string; that text is then sent in the request.
            chasisNumber = intent.getStringExtra("chassyNo").toString()
            // The call is enqueued asynchronously and its callbacks run on the main thread, so the
            // remaining extras are read before any response is handled.
            getVehicleLocations(chasisNumber)
            regNo = intent.getStringExtra("regisNo").toString()
            model=  intent.getStringExtra("model").toString()
            movingStatus = intent.getStringExtra("movingStatus").toString()
            latitude = intent.getDoubleExtra("lat",0.0)
            longitude = intent.getDoubleExtra("long",0.0)
            findViewById<FrameLayout>(R.id.ll_frmae).visibility = View.VISIBLE

            // The role is stored encrypted; for the decrypted value It the red layout is hidden,
            // and for every other role it stays.
            val role = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("rolename",""))
            if(role == "It"){
                findViewById<RelativeLayout>(R.id.rlred).visibility = View.GONE
            }

            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                // Opens the notification screen, always passing zero as the count.
                startActivity(Intent(this, BellIconInitActivity::class.java).putExtra("countvalue", 0))

            }


        }
        catch (e: Exception)
        {

        }

    }

    /**
     * Marks fleet tracking as the current tab by tinting its icon and label with the primary
     * colour. The other tabs get grey icons and dark blue labels, with the uptime icon tinted
     * blue-grey.
     */
    private fun setBottomView() {
        try {
            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey);
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.fleetnew)
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
        }
        catch (e: Exception){

        }
    }

    private fun getVehicleLocations(chasisNumber: String) {
        try {
            // Wraps the chassis number in the nested request body; the device id is decrypted for
            // the first header argument, while the token is sent as stored.
            val requestData = PojoGetVehicleLocationBody.Request.RequestData(chasisNumber)
            val request = PojoGetVehicleLocationBody.Request(requestData)
            val pojoGetVehicleLocationBody = PojoGetVehicleLocationBody(request)
            val token = mPref!!.getString("token", "")
            val carkey = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            val authToken = "cep@123"
            val contentType = "application/json"

            ProgressDialogUtils.getInstance().showProgress(this@FleetLocationSharingLiveDetails,false)
            val apiInterface =
                ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            val vehicleLocation =
                apiInterface.GetVehicleLocation(carkey, token!!, authToken, contentType, pojoGetVehicleLocationBody)
            vehicleLocation.enqueue(object : Callback<VehiceLocationResponse> {
                override fun onResponse(
                    call: Call<VehiceLocationResponse>,
                    response: Response<VehiceLocationResponse>
                ) {
                    // The progress dialog is hidden in both onResponse and onFailure, so every
                    // finished call clears it.
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A non-success HTTP code, a missing response object or a missing share list
                    // ends silently with no toast, unlike a transport failure.
                    if (response.isSuccessful) {
                        if (response!!.body()!!.responseObject != null) {
                            if (response!!.body()!!.responseObject.shareLocations != null) {
                                loadLocationData(response.body()!!.responseObject.shareLocations)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<VehiceLocationResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(applicationContext, "Response Failed", Toast.LENGTH_SHORT).show()
                }
            })

        }
        catch (e: Exception){

        }
    }

    /**
     * Splits entries by comparing each end time with the current epoch milliseconds. For example,
     * with the clock at 1000 and end times 500 and 2000, index 0 goes to deleteLocation, the
     * second entry is kept, and the list is shown.
     */
    private fun loadLocationData(shareLocations: List<ShareLocation>) {
        try {
            // Collects the unexpired entries; it only decides between showing the list and showing
            // the toast, since the adapter gets the full list.
            val positionClass = ArrayList<ShareLocation>().toMutableList()
            adapter = LocationSharingDetailsAdapter(this, shareLocations)
            val calendar = Calendar.getInstance()
            if (!shareLocations.isEmpty()) {

                for ((index, item) in shareLocations.withIndex()) {

                    // keep only sharings that end after the current time
                    if (item.endTime > calendar.timeInMillis) {
                        positionClass.add(item!!)
                    } else {

                        // Passes the expired entry with its index in the original list, not in the
                        // filtered one.
                        adapter.deleteLocation(item, index)
                    }

                }
                if (!positionClass.isEmpty()) {
                    // Looked up only here, so the view stays unbound when nothing is unexpired.
                    recyclerViewLocationSharingDetails = findViewById<RecyclerView>(R.id.rv_location_sharing_details)
                    recyclerViewLocationSharingDetails.layoutManager =
                        LinearLayoutManager(this)
                    recyclerViewLocationSharingDetails.adapter = adapter;

                } else {
                    Toast.makeText(applicationContext, "No Data", Toast.LENGTH_SHORT).show()
                }
            } else {
                // An empty response list gives the same toast as a list holding only expired
                // entries.
                Toast.makeText(applicationContext, "No Data", Toast.LENGTH_SHORT).show()
            }
        }
        catch (e: Exception){

        }
    }




}
