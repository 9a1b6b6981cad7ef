/*
 * Lets a user view a paged list of vehicles for one team member and assign a vehicle to that
 * person, either undated from the done button or with dates through the list adapter's callback.
 * Setup reads intent extras and stored preferences, works out the page count and starts
 * APIToGetVehicles. The first good page builds the adapter and scroll listener. After that, each
 * end-of-scroll raises currentPagecount and fetches again, and the new rows are appended to
 * vehicleList and pushed to the adapter. Chassis numbers the server reports as assigned mark
 * matching vehicles and fill listSingle, the value the done button sends. A dated request that
 * gets status 409 opens an override prompt, which resends it with confirmation "Yes".
 */
package `in`.here.volvo.android.manageTeam

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityAssignFleetPilotBinding
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageTeam.adapter.AdapterPilotAssignFleetWithDate
import `in`.here.volvo.android.model.ResponseAssignvegicle
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination.ResponseObject.Vehicle
import `in`.here.volvo.android.modelServer.PojoAssignPilotFleet
import `in`.here.volvo.android.modelServer.PojoAssignVehicle
import `in`.here.volvo.android.modelServer.PojoGetVehiclesWithPagination
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements AdapterPilotAssignFleetWithDate.ListenerAssign so the adapter can call onClick when a
 * dated assignment is confirmed in a row. The activity passes itself as that listener when it
 * builds the adapter in setRecyclerScrollListener.
 */
class ActivityAssignPilotFleetWithDate : VECVBaseLocaleActivity(), AdapterPilotAssignFleetWithDate.ListenerAssign, LifecycleOwner {

    private lateinit var binding: ActivityAssignFleetPilotBinding
    /**
     * Created once, on the first good page, and then switched on and off to gate paging. It stays
     * null until then, so the calls on it before that do nothing.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    var activity: Activity? = null
    /**
     * Holds every page loaded so far; later pages are appended here and handed to the adapter
     * through refreshData.
     */
    var vehicleList = ArrayList<Vehicle>()
    /**
     * The second list given to the adapter. Its rows are flagged _assined and _selected in the
     * same loops that flag vehicleList.
     */
    var filtervehiclelist = ArrayList<Vehicle>()
    /**
     * Derived once in onCreate from MyConstants.countvehicle and capsize. Paging stops when
     * currentPagecount reaches this value.
     */
    var totalPageCount = 0
    var mPref: SharedPreferenceUtils? = null
    var enroll = false
    /**
     * True while more pages may be requested. It is set from totalPageCount on the first page and
     * cleared once the last page number is reached.
     */
    var isPaginate = false
    var countvalue = 0
    var singleAdapter: AdapterPilotAssignFleetWithDate? = null
    var vehiclePojo: Call<ResponseGetVehicleListPagination>? = null
    var assignpojo: Call<ResponseAssignvegicle>? = null
    /**
     * Chassis numbers taken from the server's assignedChassis. The done button accepts it only
     * when it holds exactly one entry, and dialogopen picks its text from whether it is empty.
     */
    var listSingle = ArrayList<String>()
    var role = ""
    var personmobile = ""
    var persontype = ""
    var mobileno = ""
    /**
     * Rebuilt from each response that carries a non-empty assignedChassis. An empty or null one
     * leaves the previous values in place.
     */
    var listassignedVehicles = ArrayList<String>()
    var personName = ""
    var token = ""
    private var deviceId = ""
    /**
     * Sent as the third argument of every API call in this class, after deviceId and token.
     */
    var secretkey = "YOUR_SECRET_KEY"
    var rolename = ""
    var count = ""
    /**
     * One-based page number sent with each vehicle request. It is raised before a request and
     * lowered again by restorePaging if that request fails.
     */
    var currentPagecount = 1
    /**
     * Page size sent with each request, and the divisor in the page-count formula.
     */
    var capsize = 10
    /**
     * Tells the first response apart from later pages: only the first builds the adapter and
     * listener, and later ones append.
     */
    var isApiCallFirstTime = true
    var personId = ""


    override fun onCreate(savedInstanceState: Bundle?) {

        try {
            super.onCreate(savedInstanceState)
            binding = DataBindingUtil.setContentView(this, R.layout.activity_assign_fleet_pilot)

            homestatus()

            val preferenceUtils = SharedPreferenceUtils(this)
            enroll = preferenceUtils.getBoolean(MyConstants.ENROLLSTATUS, false)

            activity = this@ActivityAssignPilotFleetWithDate

            if (intent.hasExtra("role")) {
                role = intent.getStringExtra("role")!!
            }

            // Number of pages needed for all vehicles, rounded up
            totalPageCount = ((MyConstants.countvehicle.toInt() + capsize) - 1) / capsize

            // Reads the token, device id and person extras, then starts the first fetch, so it
            // must run before any request depends on those fields.
            iniT()

            // Sets up the done, back and notification handlers. Taps are handled only after
            // onCreate returns, so mPref from iniT is set by then.
            viewInitialization()
            this?.let { setupBottomNavigationControls(findViewById<View>(R.id.bottomView), it, intent) }
            setBottomView()

        } catch (e: Exception) {
        }
    }

    /**
     * Shows the bottom bar variant that has the home tab and hides the one without it, then sets
     * the icons and text colours of each tab.
     */
    override fun setBottomView() {

        try {
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE

            // Bottom view fleet tracking selected not selected handling
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))

            // The our-services icon and label are tinted with colorPrimaryDark, while the other
            // labels use darkblue.
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))

            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(this, R.color.blue_grey),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.darkblue))

        } catch (e: Exception) {
        }
    }

    /**
     * Loads the header, the notification count, the stored credentials and the person shown on
     * this screen, starts the first vehicle fetch, and adds live search over the adapter's filter.
     */
    private fun iniT() {
        try {
            findViewById<AppCompatTextView>(R.id.tvHeader).text = getString(R.string.assign_or_modify_fleet)

            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }

            count = MyConstants.notiCount
            findViewById<TextView>(R.id.txt_noti_count).text = count

            mPref = SharedPreferenceUtils(this)
            // If the stored token is null, the !! throws and the catch skips everything after it,
            // including the fetch.
            token = mPref!!.getString(MyConstants.TOKEN, "")!!

            // The device id is stored encrypted and decrypted here. Every request header in this
            // class uses the decrypted value.
            deviceId = CryptoAES.decrypt(mPref!!.getString(MyConstants.DEVICEID, ""))
            mobileno = mPref!!.getString(MyConstants.MOBILE, "")!!

            if (intent != null) {
                if (intent.hasExtra("personmobile")) {
                    personmobile = intent.getStringExtra("personmobile")!!
                }
                if (intent.hasExtra("persontype")) {
                    persontype = intent.getStringExtra("persontype")!!
                }
                if (intent.hasExtra("personName")) {
                    personName = intent.getStringExtra("personName")!!
                }
                if (intent.hasExtra("personId")) {
                    // personId and persontype must be set before APIToGetVehicles, because they go
                    // into the request body.
                    personId = intent.getStringExtra("personId")!!
                }
                if (intent.hasExtra("image")) {
                    val image = intent.getStringExtra("image")
                    if (!image.isNullOrEmpty()) {
                        // Glide loads the image URL into ivPerson and shows the placeholder while
                        // loading or on error. An empty or null extra leaves the view unchanged.
                        Glide.with(activity!!).load(image).placeholder(R.drawable.userplaceholder)
                            .error(R.drawable.userplaceholder).into(
                                binding.ivPerson
                            )
                    }
                }
            }
            binding.ivPersonName.text = personName
            binding.ivPersonStatus.text = persontype

            // Decrypted like the device id.
            rolename = CryptoAES.decrypt(mPref!!.getString(MyConstants.ROLENAME, ""))

            // Called only after every field the request uses has been read.
            APIToGetVehicles()
             binding.edSearchVehicle.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                    // Search is trimmed and lower-cased before it reaches the adapter's filter.
                    val searchFleet = binding.edSearchVehicle.text?.toString()?.trim()?.toLowerCase()

                    // While a search is active, reaching the list end must not load another page
                    // into the filtered view. Clearing the text turns paging back on.
                    if (searchFleet.isNullOrEmpty()) {
                        // Enable the scroll listener only when the search text is empty
                        recyclerViewScrollListener?.enableScrollListener()
                    } else {
                        // Disable the scroll listener while searching
                        recyclerViewScrollListener?.disableScrollListener()
                    }

                    // With nothing typed, the filter receives an empty or null string.
                    singleAdapter?.filter?.filter(searchFleet)

                    // Android's Filter publishes results on a later pass, so the count is read 200
                    // ms afterwards. Filtering that takes longer leaves the previous count on the
                    // label.
                    Handler().postDelayed({
                        findViewById<AppCompatTextView>(R.id.tvcountvehicles).text = "${getString(R.string.showing_all)} ${singleAdapter?.itemCount?.toString()} ${getString(R.string.vehicles)}"
                    }, 200)
                }

                override fun afterTextChanged(arg0: Editable) {
                }

                override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                }
            })
        }catch (e: Exception){
        }
    }

    /**
     * Plain accessor pair for the decrypted device id used in request headers.
     */
    fun getDeviceId_2(): String {
        return deviceId
    }

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    /**
     * Requests one page of vehicles for personId and persontype, using currentPagecount and
     * capsize. The first good page builds the list state; later pages append to it. The same
     * response also updates the assigned-chassis lists and the paging gate.
     */
    private fun APIToGetVehicles() {
        try {
            // Not cancelable. Every response and failure branch below hides it.
            ProgressDialogUtils.getInstance().showProgress(this@ActivityAssignPilotFleetWithDate, false)
            val data = PojoGetVehiclesWithPagination.Request.RequestData(
                true,
                personId,
                persontype,
                currentPagecount,
                capsize
            )
            val requestData = PojoGetVehiclesWithPagination.Request(data)
            val pojo = PojoGetVehiclesWithPagination(requestData)
            val client = ApiClient.getApiClientSecure()
            // Built from the secure client. If the client is null, vehiclePojo is null, the !!
            // below throws and the outer catch ends the call.
            vehiclePojo = client?.create(ApiInterface::class.java)
                ?.GetVehiclesListPagination(deviceId, token, secretkey, pojo)
            vehiclePojo!!.enqueue(object : Callback<ResponseGetVehicleListPagination> {
                override fun onResponse(call: Call<ResponseGetVehicleListPagination>, response: Response<ResponseGetVehicleListPagination>) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body() != null) {
                                // This is the status inside the response body, not the HTTP code,
                                // which was already checked as successful.
                                if (response.body()!!.statusCode == "200") {
                                    try {
                                        if (response.body()?.responseObject != null) {

                                            // The assigned lists are replaced only when the server
                                            // sends chassis numbers. Otherwise they keep their
                                            // earlier contents, which are empty before the first
                                            // such response.
                                            if (response.body()?.responseObject?.assignedChassis.isNullOrEmpty()) {
                                            } else {
                                                listSingle = ArrayList()
                                                listassignedVehicles = ArrayList()

                                                if (response.body()?.responseObject?.assignedChassis.isNullOrEmpty()) {
                                                } else {
                                                    val list = response.body()?.responseObject?.assignedChassis
                                                    // Copies each chassis into both lists in order. For
                                                    // example, ["A","B"] makes both lists [A,B], and the
                                                    // done button then refuses it because it holds more
                                                    // than one entry.
                                                    for (i in list?.indices!!) {
                                                        listassignedVehicles.add(list[i])
                                                        listSingle.add(listassignedVehicles[i])
                                                    }
                                                }
                                            }

                                            // Any empty page, including a later one, hides the
                                            // list and shows the no-vehicle text.
                                            if (response.body()?.responseObject?.vehicleList.isNullOrEmpty()) {
                                                binding.tvNovehicle.visibility = View.VISIBLE
                                                binding.rvAssignfleet.visibility = View.GONE
                                            } else {
                                                binding.tvNovehicle.visibility = View.GONE
                                                binding.rvAssignfleet.visibility = View.VISIBLE

                                                if (isApiCallFirstTime) {
                                                    isApiCallFirstTime = false
                                                    // The first page becomes both vehicleList and
                                                    // filtervehiclelist.
                                                    vehicleList = response.body()?.responseObject?.vehicleList!!
                                                    filtervehiclelist = response.body()?.responseObject?.vehicleList!!

                                                    // With 3 total pages this is true. With 1 page, or 0
                                                    // when the count is zero, no paging is attempted.
                                                    isPaginate = totalPageCount > 1

                                                    // Compares each vehicle with each assigned chassis.
                                                    // A match sets _assined on both lists and _selected
                                                    // on the filter list, so the adapter can show it as
                                                    // already assigned.
                                                    if (!vehicleList.isNullOrEmpty() && !listassignedVehicles.isNullOrEmpty()) {
                                                        for (vehicleIndex in vehicleList.indices) {
                                                            for (assignedIndex in listassignedVehicles.indices) {
                                                                if (vehicleList[vehicleIndex].vehicleChassisNo == listassignedVehicles[assignedIndex]) {
                                                                    vehicleList[vehicleIndex]._assined = 1
                                                                    filtervehiclelist[vehicleIndex]._assined = 1
                                                                    filtervehiclelist[vehicleIndex]._selected = 1
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Creates the scroll listener and the adapter only
                                                    // after the lists are filled, because the adapter
                                                    // receives these list objects.
                                                    setRecyclerScrollListener()
                                                } else {
                                                    // Appends the next page vehicle list
                                                    val nextPageList: ArrayList<Vehicle>? =
                                                        response.body()?.responseObject?.vehicleList
                                                    if (nextPageList is ArrayList<Vehicle>) {
                                                        // Rows of later pages are added after the rows
                                                        // already loaded, so their positions continue from
                                                        // the previous size.
                                                        for (i in 0 until response.body()!!.responseObject.vehicleList.size) {
                                                            vehicleList.add(response.body()!!.responseObject.vehicleList[i])
                                                        }
                                                    }
                                                    // The whole accumulated list is scanned again, so
                                                    // rows from earlier pages are marked again along
                                                    // with the new ones.
                                                    if (vehicleList.isNotEmpty() && listassignedVehicles.isNotEmpty()) {
                                                        for (vehicleIndex in vehicleList.indices) {
                                                            for (assignedIndex in listassignedVehicles.indices) {
                                                                if (vehicleList[vehicleIndex].vehicleChassisNo == listassignedVehicles[assignedIndex]) {
                                                                    vehicleList[vehicleIndex]._assined = 1
                                                                    filtervehiclelist[vehicleIndex]._assined = 1
                                                                    filtervehiclelist[vehicleIndex]._selected = 1
                                                                }
                                                            }
                                                        }
                                                    }


                                                        binding.tvcountvehicles.text =
                                                            "${getString(R.string.showing_all)} ${vehicleList?.size ?: null} ${getString(R.string.vehicles)}"

                                                    // Notify the adapter of the change in data
                                                    if (singleAdapter != null) {
                                                        // Hands the accumulated list to the adapter. The
                                                        // adapter only exists if the first page succeeded.
                                                        singleAdapter?.refreshData(vehicleList)
                                                    }
                                                }

                                                // onEndOfScrollReached switched the listener off
                                                // before requesting. It is switched back on only
                                                // while pages remain. For example, with
                                                // totalPageCount 3, page 3 leaves it off.
                                                if (currentPagecount == totalPageCount) {
                                                    recyclerViewScrollListener?.disableScrollListener()
                                                } else {
                                                    recyclerViewScrollListener?.enableScrollListener()
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                } else {
                                    // The server's own message is shown when the body status is
                                    // not "200".
                                    openToastMessagePopup(response.body()!!.message)
                                }
                            } else {
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // An HTTP error rolls the page counter back, so the same page is
                            // requested on the next end-of-scroll.
                            restorePaging()
                            if (response.code() == 401) {
                                // A 401 goes to the shared session-expired popup, which receives
                                // the preferences.
                                CommonMethods.dialogtokenPopup(this@ActivityAssignPilotFleetWithDate, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                            } else {
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseGetVehicleListPagination>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // Network failure follows the same rollback as an HTTP error, then shows the
                    // throwable's message in a toast.
                    restorePaging()
                    Toast.makeText(this@ActivityAssignPilotFleetWithDate, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Undoes the page increment made in onEndOfScrollReached. It does nothing for the first
     * request or for page 1, since nothing was incremented then.
     */
    private fun restorePaging() {
        if (!isApiCallFirstTime && currentPagecount > 1) {
            // Example: at the end of page 2 the counter becomes 3 and that request fails. It goes
            // back to 2, paging is turned back on, and the next end-of-scroll asks for page 3
            // again.
            currentPagecount--
            isPaginate = true
            recyclerViewScrollListener?.enableScrollListener()
        }
    }

    /**
     * Runs once, from the first good page. It attaches the paging listener, sets the count label
     * and creates the adapter with this activity as its ListenerAssign.
     */
    fun setRecyclerScrollListener() {
        try {
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onEndOfScrollReached(recyclerView: RecyclerView) {
                    // Turned off first so further scroll events cannot start a second request
                    // while this one is in flight. APIToGetVehicles turns it back on.
                    recyclerViewScrollListener?.disableScrollListener()
                    if (isPaginate) {
                        currentPagecount += 1

                        // When the page about to be requested is the last one, paging ends here,
                        // before the request is even sent.
                        if (currentPagecount == totalPageCount) {
                            isPaginate = false
                            recyclerViewScrollListener?.disableScrollListener()
                        }
                        APIToGetVehicles()
                    }
                }

            }
            findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility = View.GONE
            // Added only once, because this method runs only while isApiCallFirstTime is still
            // true.
            binding.rvAssignfleet.addOnScrollListener(recyclerViewScrollListener!!)
            //Below line sets the data on UI
            binding.tvcountvehicles.text = "${getString(R.string.showing_all)} ${filtervehiclelist?.size} ${getString(R.string.vehicles)}"

            // The adapter gets the activity as context and again as listener, both vehicle lists,
            // the tvAssignedval view, the decrypted customer mobile and the person's mobile.
            singleAdapter = AdapterPilotAssignFleetWithDate(this, activity!!, vehicleList, binding.tvAssignedval, filtervehiclelist, CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTOMERMOBILE, "")), personmobile, this)
            binding.rvAssignfleet.adapter = singleAdapter

        } catch (e: Exception) {
        }
    }

    /**
     * Sets the done button's enabled state from the edit flags and wires the notification, back
     * and done taps.
     */
    private fun viewInitialization() {

        try {
            // The done button works only when MyConstants.managerEdit or MyConstants.pilotEdit is
            // set. Otherwise its container is dimmed to 0.4 alpha.
            if (MyConstants.managerEdit || MyConstants.pilotEdit) {
                binding.hh.alpha = 1f
                binding.tvdone.isEnabled = true
            } else {
                binding.tvdone.isEnabled = false
                binding.hh.alpha = 0.4f
            }
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val intent = Intent(this@ActivityAssignPilotFleetWithDate, BellIconInitActivity::class.java)
                // Passes on the countvalue received in this screen's own intent.
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            }


            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
            binding.tvdone.setOnClickListener {
                // The undated assignment needs exactly one chassis: none and more than one each
                // get their own toast.
                if (listSingle.isNullOrEmpty()) {
                    Toast.makeText(
                        this@ActivityAssignPilotFleetWithDate,
                        getString(R.string.please_select_vehicle_toassign),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (listSingle.size > 1) {
                    Toast.makeText(
                        this@ActivityAssignPilotFleetWithDate,
                        getString(R.string.one_vehicle_should_be_added),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // With one element, the list's toString is "[X1]", and removing spaces and
                    // brackets leaves "X1". Spaces inside a chassis number are removed as well.
                    val sb = listSingle.toString().replace(" ", "").trim().replace("[", "").trim()
                        .replace("]", "").trim()

                    // Shown before the request and hidden by ApiToAssignVehicles' response and
                    // failure callbacks.
                    ProgressDialogUtils.getInstance()
                        .showProgress(this@ActivityAssignPilotFleetWithDate, false)

                    if (sb.isNotEmpty()) {
                        ApiToAssignVehicles(
                            CryptoAES.decrypt(
                                mPref!!.getString(
                                    MyConstants.CUSTOMERMOBILE,
                                    ""
                                )
                            ),
                            persontype, personmobile, sb
                        )
                    }
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Sends one undated assignment of chassis sb to the person, together with the customer mobile.
     * A body status of "200" opens the success dialog.
     */
    private fun ApiToAssignVehicles(custmobile: String, persontype: String, personmobile: String, sb: String) {
        try {
            val data = PojoAssignVehicle.Request.RequestData(
                    sb,
                    custmobile,
                    personmobile,
                    persontype
            )
            val requestData = PojoAssignVehicle.Request(data)
            val pojo = PojoAssignVehicle(requestData)
            val client = ApiClient.getApiClientSecure()
            assignpojo =
                client?.create(ApiInterface::class.java)?.assignvehicle(deviceId,token,secretkey,pojo)
            assignpojo?.enqueue(object : Callback<ResponseAssignvegicle> {
                override fun onResponse(call: Call<ResponseAssignvegicle>, response: Response<ResponseAssignvegicle>) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body()?.statusCode == "200") {
                                dialogopen()
                            } else {
                                // A non-200 body status shows the server's message. If the body or
                                // message is null, nothing is shown.
                                response.body()?.message?.let { openToastMessagePopup(it) }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(this@ActivityAssignPilotFleetWithDate, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                            } else {
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseAssignvegicle>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityAssignPilotFleetWithDate, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Always opens ActivityManageTeam and finishes this screen, instead of returning to whatever
     * was underneath.
     */
    override fun onBackPressed() {
        try {
            startActivity(Intent(this@ActivityAssignPilotFleetWithDate, ActivityManageTeam::class.java))
            finish()
        } catch (e: Exception) {
        }
    }

    /**
     * Success dialog that cannot be cancelled, so the OK button is the only way out. OK opens
     * ActivityManageTeam and finishes this screen.
     */
    private fun dialogopen() {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogvehicleassign)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val name = dialog.findViewById<AppCompatTextView>(R.id.tvName)
            if (listSingle != null) {
                // The text comes from listSingle as loaded by the last fetch, not from which
                // assignment request succeeded.
                if (listSingle.isEmpty()){
                    name?.text = getString(R.string.vehicle_unassigned_successfully)
                }else{
                    name?.text = getString(R.string.vehicle_assign_succesfully)
                }
            }
            val done = dialog.findViewById<AppCompatButton>(R.id.tvOkk)
            done?.setOnClickListener {
                startActivity(Intent(this@ActivityAssignPilotFleetWithDate, ActivityManageTeam::class.java))
                finish()
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows a message in the dialogdate layout, stretched to full screen, with its first title
     * hidden. The dialog cannot be cancelled, so only txt_go_back closes it.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // FILL_PARENT is the older name for MATCH_PARENT.
            dialog.window?.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT)
            val title1 = dialog.findViewById<AppCompatTextView>(R.id.txt1)
            title1?.visibility = View.GONE
            val title = dialog.findViewById<AppCompatTextView>(R.id.txt)
            title?.text = message
            dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)?.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Adapter callback for a dated assignment. The request uses this screen's persontype and
     * personmobile fields and the decrypted customer mobile. Chassis, dates, confirmation status
     * and the 12-month flag come from the adapter.
     */
    override fun onClick(chasisno: String, confirmstatus: String, enddate: String, mobNo: String, personMobile: String, personType: String, startdate: String, is12MonthEnable: Boolean) {
        try {
            ProgressDialogUtils.getInstance().showProgress(this@ActivityAssignPilotFleetWithDate, false)
            ApiToAssignVehiclesPilotWithDate(CryptoAES.decrypt(mPref!!.getString(MyConstants.CUSTOMERMOBILE, "")), persontype, personmobile, chasisno, startdate, enddate, confirmstatus, is12MonthEnable)

        } catch (e: Exception) {
        }
    }

    /**
     * Sends a dated assignment. A body status of "200" opens the success dialog, "409" opens the
     * override prompt, and a null or other status shows the generic error.
     */
    private fun ApiToAssignVehiclesPilotWithDate(custmobile: String?, persontype: String, personmobile: String, chasisno: String, startdate: String, enddate: String, confirmstatus: String, is12MonthEnable: Boolean) {
        try {
            // A null custmobile makes the !! throw, and the outer catch ends the call with the
            // progress dialog still showing.
            val data = PojoAssignPilotFleet.Request.RequestData(
                chasisno,
                confirmstatus,
                enddate,
                custmobile!!,
                personmobile,
                persontype,
                startdate,
                is12MonthEnable
            )
            val requestData = PojoAssignPilotFleet.Request(data)
            val pojo = PojoAssignPilotFleet(requestData)
            val client = ApiClient.getApiClientSecure()

            assignpojo = client?.create(ApiInterface::class.java)?.assignpilotvehicle(deviceId,token,secretkey,pojo)
            assignpojo?.enqueue(object : Callback<ResponseAssignvegicle> {
                override fun onResponse(call: Call<ResponseAssignvegicle>, response: Response<ResponseAssignvegicle>) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body()?.statusCode == null) {
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            } else {
                                // Kotlin's equals on String? is null-tolerant, though the null
                                // case was already handled above.
                                if (response.body()?.statusCode.equals("200")) {
                                    dialogopen()
                                } else if (response.body()?.statusCode.equals("409")) {
                                    // Vehicle already assigned: ask the user to confirm an override
                                    dialogovveride(custmobile, persontype, personmobile, chasisno, startdate, enddate, is12MonthEnable)
                                } else {
                                    openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(this@ActivityAssignPilotFleetWithDate, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                            } else {
                                openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(call: Call<ResponseAssignvegicle>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    Toast.makeText(this@ActivityAssignPilotFleetWithDate, t.message, Toast.LENGTH_SHORT).show()
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Confirmation prompt shown when a dated assignment returns status 409. Neither back nor an
     * outside touch closes it; the cross and cancel only dismiss it. Assign resends the same
     * request with confirmstatus "Yes", and another 409 would open the prompt again.
     */
    private fun dialogovveride(
        custmobile: String,
        persontype: String,
        personmobile: String,
        chasisno: String,
        startdate: String,
        enddate: String,
        is12MonthEnable: Boolean
    ) {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setContentView(R.layout.popup_override)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val CrossIV = dialog.findViewById<AppCompatImageView>(R.id.CrossIV)
            CrossIV.setOnClickListener { dialog.dismiss() }
            val tvCancel = dialog.findViewById<AppCompatTextView>(R.id.tvCancel)
            tvCancel.setOnClickListener { dialog.dismiss() }
            val btnAssign = dialog.findViewById<AppCompatTextView>(R.id.btnAssign)
            btnAssign.setOnClickListener {
                // Progress is shown again because the earlier request's callback already hid it.
                ProgressDialogUtils.getInstance().showProgress(this@ActivityAssignPilotFleetWithDate, false)
                ApiToAssignVehiclesPilotWithDate(custmobile, persontype, personmobile, chasisno, startdate, enddate, "Yes", is12MonthEnable)
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
        }
    }

}
