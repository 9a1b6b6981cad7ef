/*
 * Shows the list of plugged-in vehicles fetched from the fleet charge service, with a bottom-sheet
 * filter and scroll-driven paging. onCreate sets up the header, bottom bar, list and default
 * filter values, then reads the session token and decrypted device id before the first request,
 * since the request needs both. Each response is merged into arrayList, which is handed to the
 * adapter, and it switches between the list with its count and the no-data layout. The scroll
 * listener only advances the adapter's page count. Applying a filter stores the choices in
 * filterData, resets paging and the list, and fetches again with the chosen value.
 */
package `in`.here.volvo.android.fleetdashboard.chargemanagement

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson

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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the filter sheet's callback through onApply and as the adapter's item listener.
 */
class VehiclePluggedInActivity : VECVBaseLocaleActivity(), BottomFilterPlugInFragment.BottomFilter,
    VehiclePlugInAdapter.ItemClickListener {
    var mPref: SharedPreferenceUtils? = null
    private lateinit var vehiclePlugInAdapter: VehiclePlugInAdapter

    /**
     * Starts at 0, rises by one on each end-of-scroll while isPaginate is true, and returns to 0
     * in onApply.
     */
    private var currentPagecount = 0
    /**
     * Holds every vehicle received since the last filter change; this same list is passed to the
     * adapter on each update.
     */
    private var arrayList = arrayListOf<PlugInData>()
    /**
     * Passed to every new filter sheet; onCreate fills the defaults and onApply overwrites them
     * with the last applied choices.
     */
    val filterData = bundleOf()
    var token: String = ""
    var deviceId: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Turns false once the page count reaches the adapter's total, which stops further paging
     * until onApply sets it back to true.
     */
    private var isPaginate = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Global flags in MyConstants are switched here each time the activity is created.
        MyConstants.IS_CHARGING_SUMMARY_FRAGMENT = false
        MyConstants.IS_PLUG_IN_ACTIVITY = true
        setContentView(R.layout.activity_vehicle_plugged_in)
        // The header text must be in the intent before setupActionBar reads that intent.
        intent.putExtra("HEADER_VALUE", resources.getString(R.string.vehicle_pluggedin))
        setupActionBar(findViewById(R.id.headerLayout), intent)
        setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        setBottomView()
        findViewById<RecyclerView>(R.id.rvPluggedData).layoutManager =
            LinearLayoutManager(this)
        vehiclePlugInAdapter = VehiclePlugInAdapter(this, this, "plugedIn")
        findViewById<RecyclerView>(R.id.rvPluggedData).adapter = vehiclePlugInAdapter
        // The listener is attached before any data arrives, so paging works from the first
        // response.
        setRecyclerScrollListener()
        filterData.putString("savedValue", "")
        filterData.putString("savedKey", "")
        filterData.putString("savedVehTxt", "All Vehicles")
        filterData.putString("savedDuration", "Yesterday")
        findViewById<AppCompatImageView>(R.id.btnFilter).setOnClickListener {
            showFragment()
        }
        // mPref must exist before token and deviceId are read; the !! operators throw if either
        // stored value comes back null.
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")!!
        val encryptedDeviceId = mPref!!.getString("deviceid", "")
        // The device id is stored encrypted and is decrypted here once, then sent with every
        // request.
        deviceId = OurServicesActivity.CryptoAES.decrypt(encryptedDeviceId!!)
        // Called with the default empty value, so the first load uses no vehicle filter.
        apiForPlugIn()
    }

    /**
     * Builds a request in which only value changes between calls, then posts it asynchronously
     * with the token, key and device id.
     */
    private fun apiForPlugIn(value: String = "") {
        // Every path through the callback hides this progress dialog again.
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val requestDataCharge =
            RequestDataCharge(1, value, 1, "", "", "", "", "", "", "", "", "", "", false)
        val param = RequestChargeModel(ChargeRequest(requestDataCharge))
        val apiClientFleet = ApiClient.getApiClientFleet()!!
        val apiInterface = apiClientFleet.create(
            ApiInterface::class.java
        )
        val call = apiInterface.getChargePlugInList(token, secretkey, deviceId, param)
        call.enqueue(object : Callback<PlugInResponse> {
            override fun onResponse(call: Call<PlugInResponse>, response: Response<PlugInResponse>) {
                if (response.isSuccessful) {
                    Log.e("sdjbsjkadbskad", Gson().toJson(response.body()))
                    // A successful response with a null body changes no views; only the progress
                    // dialog is hidden.
                    if (response.body() != null) {
                        val plugInData =
                            response.body()!!.plugInResponseObject.vehiclePlugedIdList
                        Log.e("sdjbsjkadbskad", Gson().toJson(plugInData))
                        for (value in plugInData) {
                            // arrayList is emptied before a filtered request, and any entry
                            // already held (by equals) is skipped, so one vehicle is never
                            // listed twice.
                            if (!arrayList.contains(value)) {
                                arrayList.add(value)
                            }
                        }

                        // Example: if the merged list holds 3 vehicles, the list is shown, the
                        // adapter is updated and the count reads "3 Vehicles".
                        if (arrayList.isNotEmpty()) {
                            findViewById<LinearLayout>(R.id.ll_no_data).isGone()
                            findViewById<TextView>(R.id.noDataFoundTv).isGone()
                            findViewById<MaterialTextView>(R.id.tvTotal).isVisible()
                            vehiclePlugInAdapter.updateList(arrayList)
                            Log.e("sdjbsjkadbskad", Gson().toJson(arrayList))
                            findViewById<MaterialTextView>(R.id.tvVehicleCount).setText(
                                "${arrayList.size} Vehicles"
                            )
                            findViewById<ConstraintLayout>(R.id.layoutCount).visibility =
                                View.VISIBLE
                        } else {
                            // With nothing to show, only ll_no_data stays visible; noDataFoundTv,
                            // the total and the count row are hidden.
                            findViewById<LinearLayout>(R.id.ll_no_data).isVisible()
                            findViewById<TextView>(R.id.noDataFoundTv).isGone()
                            findViewById<MaterialTextView>(R.id.tvTotal).isGone()
                            findViewById<ConstraintLayout>(R.id.layoutCount).visibility =
                                View.GONE

                        }


                    }
                } else {
                    // A 401 opens the session-expired dialog; every other error code shows a
                    // generic error popup.
                    when (response.code()) {
                        401 -> {
                            CommonMethods.dialogtokenPopup(
                                this@VehiclePluggedInActivity,
                                SharedPreferenceUtils(this@VehiclePluggedInActivity),
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                        else -> CommonMethods.openToastMessagePopup(
                            this@VehiclePluggedInActivity,
                            resources.getString(R.string.something_wrong_with_response)
                        )
                    }
                }
                // Runs after both the success and the error branches.
                ProgressDialogUtils.getInstance().hideProgress()
            }

            // Called when no HTTP response is received, for example on a network error, and shows
            // the same generic popup as other errors.
            override fun onFailure(call: Call<PlugInResponse>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Log.e("TAG", "onFailure: " + t.message)
                CommonMethods.openToastMessagePopup(
                    this@VehiclePluggedInActivity,
                    resources.getString(R.string.something_wrong_with_response)
                )
            }
        })


    }


    fun setRecyclerScrollListener() {
        findViewById<RecyclerView>(R.id.rvPluggedData).addOnScrollListener(
            object : RecyclerViewScrollListener() {
                // Moves the adapter to the next page until the last page is reached
                override fun onEndOfScrollReached(view: RecyclerView?) {

                    // Example: with a total of 3 pages, three end-of-scroll events set the count
                    // to 1, 2 and 3; at 3 paging stops and later scrolls change nothing.
                    if (isPaginate) {
                        currentPagecount++

                        vehiclePlugInAdapter.updatePageCount(currentPagecount)

                        if (currentPagecount == vehiclePlugInAdapter.totalPageCount) {
                            isPaginate = false
                        }
                    }
                }
            })
    }

    /**
     * Shows the bottom bar variant that has a home button, with home in grey and Our Services in
     * the primary dark colour.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
            ContextCompat.getColor(
                this, R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
            resources.getColor(
                R.color.colorPrimaryDark
            )
        )
    }

    /**
     * Acts as a toggle: if the sheet held by BottomFilterPlugInFragment.getInstance() is showing,
     * it is closed; otherwise a new sheet is opened with the current filterData.
     */
    private fun showFragment() {
        val filterFragment: BottomFilterPlugInFragment? = BottomFilterPlugInFragment.getInstance()
        val bottomSheetDialog = filterFragment?.bottomSheetDialog
        if ((bottomSheetDialog != null) && bottomSheetDialog.isShowing) {
            bottomSheetDialog.dismiss()
        } else {
            val bottomSheetDialog = BottomFilterPlugInFragment.newInstance(filterData, "PlugInActivity")
            bottomSheetDialog.show(supportFragmentManager, "BottomFilterPlugInFragment")
        }
    }


    /**
     * Receives the sheet's choices and stores them in filterData so the next sheet opens with
     * them.
     */
    override fun onApply(
        vehicleTxt: String, durationTxt: String, key: String, value: String, startDate: String,
        endDate: String, vehicleCount: Int, selectedTypeVal: Int
    ) {
        filterData.putString("savedKey", key)
        filterData.putString("savedValue", value)
        filterData.putString("savedVehTxt", vehicleTxt)
        filterData.putString("savedDuration", durationTxt)
        filterData.putString("startDate", startDate)
        filterData.putString("endDate", endDate)
        filterData.putInt("type", selectedTypeVal)

        // Example: a value of "AB12-XYZ" shows "AB12", the part before the first dash; a value
        // without a dash shows vehicleTxt instead.
        if (value.contains("-", true)) {
            val selected = value.split("-")
            findViewById<AppCompatTextView>(R.id.tvFilterVehicleText).text =
                selected[0]
        } else {
            findViewById<AppCompatTextView>(R.id.tvFilterVehicleText).text = vehicleTxt
        }
        // Paging and both lists are reset before the new request; without clearing arrayList,
        // vehicles from the old filter would stay in the results, because merging only adds new
        // entries.
        isPaginate = true
        currentPagecount = 0
        arrayList.clear()
        vehiclePlugInAdapter.clearList()
        apiForPlugIn(value)

    }


    override fun onItemClick(position: Int) {

    }

}
