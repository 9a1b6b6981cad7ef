/*
 * Shows a list of vehicle charging counts fetched from the fleet charge plug-in endpoint, with a
 * bottom-sheet filter that narrows the list to one vehicle choice. onCreate sets up the header,
 * bottom navigation and recycler, fills filterData with defaults and reads the session token and
 * device id from preferences. It then makes the first request with no vehicle id. Each response is
 * merged into arrayList and handed to VehiclePlugInAdapter, and reaching the end of the list only
 * raises the adapter's page count. Applying a filter stores the choices in filterData, resets
 * paging and the list, and requests again with the chosen value as vehicle id.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.adapter.VehiclePlugInAdapter
import `in`.here.volvo.android.fleetdashboard.chargemanagement.fragement.BottomFilterPlugInFragment
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeRequest
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInData
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInResponse
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestChargeModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestDataCharge
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.isGone
import `in`.here.volvo.android.utils.isVisible
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.android.synthetic.main.activity_charging_count.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The filter sheet reports the user's choice back through onApply, and the adapter reports row
 * taps through onItemClick.
 */
class ChargingCountActivity : VECVBaseLocaleActivity(),
                              BottomFilterPlugInFragment.BottomFilter,VehiclePlugInAdapter.ItemClickListener{

    private lateinit var vehiclePlugInAdapter: VehiclePlugInAdapter
    private var arrayList = ArrayList<PlugInData>()
    /**
     * Counts the pages revealed in the adapter and starts at 0; onApply resets it.
     */
    private var currentPagecount = 0
    /**
     * Stays true until currentPagecount reaches the adapter's totalPageCount, and then blocks
     * further increments.
     */
    private var isPaginate = true
    var mPref: SharedPreferenceUtils? = null
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    var deviceId: String = ""

    /**
     * Holds the last filter choices and is passed to each new filter sheet. It always has
     * savedKey, savedValue, savedVehTxt and savedDuration, and gains startDate, endDate and type
     * after the first onApply.
     */
    val filterData = bundleOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyConstants.IS_CHARGING_SUMMARY_FRAGMENT=false
        MyConstants.IS_PLUG_IN_ACTIVITY=false
        setContentView(`in`.here.volvo.android.R.layout.activity_charging_count)
        // setupActionBar receives this intent, so the header title is put under HEADER_VALUE
        // before that call.
        intent.putExtra("HEADER_VALUE",resources.getString(`in`.here.volvo.android.R.string.vehicle_charge_count))
        setupActionBar(findViewById(R.id.headerLayout),intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView),this@ChargingCountActivity,intent)
        setBottomView()

        // With pattern "hh:mm a", a screen opened at 14:05 gets the label "12:00 AM - 02:05 PM",
        // which spans from midnight to the moment of creation.
        val simpleDateFormat = SimpleDateFormat("hh:mm a")
        val currentTime = Date()

        val time = simpleDateFormat.format(currentTime)

        tv_current_time_count.text = "12:00 AM - $time"
        rvPluggedData.layoutManager = LinearLayoutManager(this)
        vehiclePlugInAdapter = VehiclePlugInAdapter(this,this,"")
        rvPluggedData.adapter = vehiclePlugInAdapter
        setRecyclerScrollListener()

        // These defaults match the first request: an empty key and value, "All Vehicles" and
        // "Yesterday".
        filterData.putString("savedKey", "")
        filterData.putString("savedValue", "")
        filterData.putString("savedVehTxt", "All Vehicles")
        filterData.putString("savedDuration", "Yesterday")

        btnFilter.setOnClickListener {
            showFragment()
        }

        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString(MyConstants.TOKEN, "")
        // The stored device id is decrypted before use. Both token and deviceId must be set before
        // apiForPlugIn, which sends them with the request.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))

        apiForPlugIn()
    }

    fun setRecyclerScrollListener(){
        rvPluggedData.addOnScrollListener(object: RecyclerViewScrollListener(){
            override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                // Trace with totalPageCount 3: three end-of-scroll events raise the count to 1, 2
                // and 3. The third event turns isPaginate off, so later scrolls change nothing
                // until onApply sets it true again.
                if(isPaginate){
                    currentPagecount++
                    vehiclePlugInAdapter.updatePageCount(currentPagecount)
                    if(currentPagecount==vehiclePlugInAdapter.totalPageCount)
                        isPaginate=false
                }
            }
        })
    }
    /**
     * The empty default gives the unfiltered first load. onApply passes the chosen filter value
     * instead.
     */
    private fun apiForPlugIn(vehicleid: String = "") {
        Log.e("TAG", "apiForPlugIn:vehicle $vehicleid")
        ProgressDialogUtils.getInstance().showProgress(this, false)

        // The vehicle id fills two positions of the payload, and every other argument is fixed.
        val payload = RequestDataCharge(1,vehicleid,1,"","",vehicleid,"","","",null,null,"","",false)
        val fleetRequest = RequestChargeModel(ChargeRequest(payload))
        // The `!!` throws if getApiClientFleet returns null.
        val apiInterface = ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val call: Call<PlugInResponse> =
            apiInterface.getChargePlugInList(
                token, secretkey, deviceId, fleetRequest
            )
        // Retrofit runs the call off the main thread and delivers these callbacks on the Android
        // main thread, so they can update views directly.
        call.enqueue(object : Callback<PlugInResponse> {
            override fun onResponse(call: Call<PlugInResponse>, response: Response<PlugInResponse>) {

                if (response.isSuccessful) {
                    if (response.body() != null) {
                        for(list in response.body()!!.plugInResponseObject.chargingCountList){
                            // arrayList is emptied before a filtered request; an item is appended
                            // only if an equal PlugInData is not already held.
                            if(!arrayList.contains(list)){
                                arrayList.add(list)
                            }
                        }

                        Log.e("TAG", "apiForPlugIn:vehicle list size ${arrayList.size}", )
                        // The count text comes from the response's chargingCount, not from
                        // arrayList.size. For example, a chargingCount of 12 shows "12 Vehicles"
                        // whatever the merged list holds.
                        if (arrayList.isNotEmpty()) {
                            ll_no_data.isGone()
                            noDataFoundTv.isGone()
                            vehiclePlugInAdapter.updateList(arrayList)
                            layoutCount.visibility = View.VISIBLE
                            tvVehicleCount.text =response.body()!!.plugInResponseObject.chargingCount.toString()+" Vehicles"


                        } else {
                            // An empty merged list shows the no-data layout and hides the vehicle
                            // count.
                            ll_no_data.isVisible()
                            noDataFoundTv.isGone()
                            layoutCount.visibility = View.GONE
                        }
                    }
                } else if (response.code() == 401) {
                    CommonMethods.dialogtokenPopup(
                        this@ChargingCountActivity, SharedPreferenceUtils(this@ChargingCountActivity),resources.getString(
                            R.string.invalid_session_expired_people_login_again))
                } else {
                    CommonMethods.openToastMessagePopup(
                        this@ChargingCountActivity,resources.getString(
                            R.string.something_wrong_with_response))
                }
                // The progress dialog is hidden on every path of onResponse, after the views are
                // updated.
                ProgressDialogUtils.getInstance().hideProgress()
            }

            // A failed call logs, hides the count and shows a message to the user.
            override fun onFailure(call: Call<PlugInResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Log.e("TAG", "onFailure: ${t.message}")
                layoutCount.visibility = View.GONE
                CommonMethods.openToastMessagePopup(
                    this@ChargingCountActivity,resources.getString(
                        R.string.something_wrong_with_response))
            }
        })
    }
    /**
     * Shows the bottom bar that includes Home, greys the Home icon and tints Our Services with the
     * primary dark colour.
     */
    override fun setBottomView() {
        ivHome.setImageResource(`in`.here.volvo.android.R.drawable.homegrey)
        tvHome.setTextColor(resources.getColor(`in`.here.volvo.android.R.color.darkblue))

        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE

        ivOurServices.setColorFilter(
            ContextCompat.getColor(this, `in`.here.volvo.android.R.color.colorPrimaryDark),
            PorterDuff.Mode.SRC_IN
        )
        tvOurServices.setTextColor(resources.getColor(`in`.here.volvo.android.R.color.colorPrimaryDark))
    }
    /**
     * Works as a toggle. If the sheet from getInstance is showing, it is dismissed. Otherwise a
     * new sheet is built from the current filterData and tagged with this screen's name.
     */
    private fun showFragment() {
        var fragment = BottomFilterPlugInFragment.getInstance()
        if (fragment?.getBottomSheetDialog() != null && fragment.getBottomSheetDialog()!!.isShowing) {
            fragment.getBottomSheetDialog()!!.dismiss()
        } else {
            fragment = BottomFilterPlugInFragment.newInstance(filterData, "ChargingCountActivity")
            fragment.show(supportFragmentManager, "BottomFilterPlugInFragment")
        }
    }
    override fun onApply(
        vehicleTxt: String,
        durationTxt: String,
        key: String,
        value: String,
        startDate: String,
        endDate: String,
        vehicleCount: Int,
        selectedTypeVal:Int
    ) {
        // The chosen values are saved before the request, so the next sheet opens with them.
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)
        filterData.putInt("type", selectedTypeVal)
        // If a value contains a hyphen, only the text before the first hyphen is shown; for
        // example, "A-B" shows "A". Without a hyphen, the vehicle text from the sheet is shown.
        if(value.contains("-",true) ) {
            val str=value.split("-")
            tvFilterVehicleText.text = str[0]
        }
        else {

            tvFilterVehicleText.text = vehicleTxt
        }
        // Paging is reset so the scroll listener can count pages again for the new result.
        isPaginate=true
        currentPagecount = 0
        // The adapter and arrayList are emptied before the filtered request so that stale rows
        // are not shown while it runs.
        arrayList.clear()
        vehiclePlugInAdapter.clearList()
        apiForPlugIn(vehicleid=value)

    }

    override fun onItemClick(position: Int) {

    }

}
