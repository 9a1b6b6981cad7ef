/*
 * Lets the user choose which vehicles are assigned to one person, whose id, type, mobile, name and
 * photo arrive as intent extras, and sends that choice to the server. onCreate runs iniT, which
 * reads preferences and extras and starts the first paged vehicle fetch, then initControl wires
 * the Select All and Done controls. The Retrofit callbacks run later on the main thread. The first
 * successful page records the already assigned chassis numbers and builds the adapter through
 * setRecyclerScrollListener, and each later page, requested by the scroll listener, is appended.
 * Done joins the selected chassis into one comma-separated string for ApiToAssignVehicles, and its
 * success dialog returns to ActivityManageTeam.
 */
package `in`.here.volvo.android.manageTeam

import android.annotation.SuppressLint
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
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityAssignManagerFleetBinding
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.manageTeam.adapter.AdapterManagerFleetAssign
import `in`.here.volvo.android.model.ErrorResponse
import `in`.here.volvo.android.model.ResponseAssignvegicle
import `in`.here.volvo.android.model.ResponseGetVehicleListPagination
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
import java.util.ArrayList
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityAssignManagerFleet : VECVBaseLocaleActivity() {
    private lateinit var binding: ActivityAssignManagerFleetBinding
    /**
     * Created in iniT. Most handlers use it with !!, so they depend on iniT having run first.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Holds the most recent vehicle-page call; each APIToGetVehicles run replaces it.
     */
    var vehiclePojo: Call<ResponseGetVehicleListPagination>? = null
    /**
     * All vehicles loaded so far across pages. Later pages are appended here, and the adapter is
     * refreshed with this list.
     */
    var vehicleList: ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle> =
        ArrayList()
    /**
     * Second list handed to the adapter. Select All walks this list, and the first page sets it
     * from the same response list as vehicleList.
     */
    var filtervehiclelist: ArrayList<ResponseGetVehicleListPagination.ResponseObject.Vehicle> =
        ArrayList()
    /**
     * Chassis numbers currently chosen. It starts as the server's already assigned set, it is what
     * Done sends, and the rlSelect click rebuilds it from empty.
     */
    var listMultiple: ArrayList<String> = ArrayList()
    /**
     * Read from the "role" extra. dialogopen changes its message text only when this equals
     * "manager".
     */
    var role: String = ""
    var personmobile: String = ""
    var persontype: String = ""
    var mobileno: String = ""
    var assignpojo: Call<ResponseAssignvegicle>? = null
    /**
     * Chassis numbers the server reported as already assigned. It is filled once from the first
     * response and used to flag matching vehicles on every page.
     */
    var listassignedVehicles: ArrayList<String> = ArrayList()
    var personName: String = ""
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    var rolename: String = ""
    var count: String = ""
    /**
     * True while Select All is in effect. The rlSelect click flips it along with its label, and
     * any later page load resets it to false.
     */
    var selectkey: Boolean = false
    var countvalue: Int = 0
    var enroll: Boolean = false
    /**
     * Number of pages, computed once in onCreate from MyConstants.countvehicle and capsize.
     */
    var totalPageCount: Int = 0
    /**
     * Page number sent with the next request, starting at 1. The scroll listener increments it
     * before fetching, and restorePaging steps it back after a failed load.
     */
    var currentPagecount: Int = 1
    /**
     * Page size sent with every vehicle request and used in the page-count division.
     */
    var capsize: Int = 10
    /**
     * Whether reaching the end of the list may load another page. It becomes false once the last
     * page has been requested.
     */
    var isPaginate: Boolean = false
    /**
     * True until the first non-empty vehicle page arrives. It decides between building the adapter
     * and appending to the existing lists.
     */
    var isApiCallFirstTime: Boolean = true
    var personId: String = ""
    /**
     * Guards the one-time copy of assignedChassis, so later pages never overwrite listMultiple
     * while the user is editing the selection.
     */
    var isApiCallFirstTimeAssineg: Boolean = true
    /**
     * Value produced by CryptoAES.decrypt, passed as the first argument of both API calls.
     */
    var deviceId: String = ""
    var activity: Activity? = null
    var mulitpleAdapter: AdapterManagerFleetAssign? = null
    /**
     * Created only after the first page arrives. The search watcher and paging code reach it
     * through ?., so they do nothing before then.
     */
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    /**
     * All setup runs inside one try, so an exception in any step silently skips the steps after
     * it. iniT must come before initControl because it creates mPref and reads personId and
     * persontype, which the first request uses.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding =
                DataBindingUtil.setContentView(this, R.layout.activity_assign_manager_fleet)
            homestatus()
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            activity = this
            if (intent.hasExtra("role")) {
                role = intent.getStringExtra("role")!!
            }
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }
            // Ceiling division into pages of capsize. With 25 vehicles: (25 + 9) / 10 = 3 pages.
            // With 0 vehicles the result is 0, and with 10 it is exactly 1.
            totalPageCount = (MyConstants.countvehicle.toInt() + this.capsize - 1) / this.capsize
            iniT()
            setupBottomNavigationControls(
                findViewById(R.id.bottomViewMechanicFleet),
                this,
                intent
            )
            // Runs after setupBottomNavigationControls, so where both touch the same views, these
            // settings are the ones that remain.
            setBottomView()
           initControl()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the bottom-bar variant that has a Home item and hides the other variant. It then sets
     * each item's icon, tint and label colour.
     */
    override fun setBottomView() {

        try {
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                resources.getColor(
                    R.color.colorPrimaryDark
                )
            )
            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )

            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(
                R.drawable.ic_fleet_monitor
            )
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.blue_grey
                ), PorterDuff.Mode.SRC_IN
            )

            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(
                resources.getColor(
                    R.color.darkblue
                )
            )

        } catch (e: Exception) {

        }
    }

    /**
     * Wires the bell, back and Done buttons. Its Done handler sends the stored customer mobile
     * exactly as read, while the Done handler in initControl passes it through CryptoAES.decrypt
     * first.
     */
    private fun viewInitialization() {
        try {
            findViewById<ImageView?>(R.id.ivNoti1).setOnClickListener { v: View? ->
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            }
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { v: View? -> onBackPressed() }
            binding.tvdone.setOnClickListener { v: View? ->
                try {
                    if (listMultiple.isEmpty()) {
                        Toast.makeText(
                            this,
                            getString(R.string.please_select_vehicle_toassign),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Turns the list's toString into a comma-joined string: ["A1", "B2"]
                        // prints as "[A1, B2]", losing spaces gives "[A1,B2]", and losing the
                        // brackets gives "A1,B2". Every space is removed, including any inside a
                        // chassis number.
                        val chssino =
                            listMultiple.toString().replace(" ", "").trim().replace("[", "").trim()
                                .replace("]", "").trim()

                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        if (chssino.isNotEmpty()) {
                            val cust_number = mPref!!.getString("custmobile", "")
                            ApiToAssignVehicles(
                                cust_number,
                                persontype,
                                personmobile,
                                chssino
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Sets the header and notification count, loads tokens and the person extras, fills the person
     * card, starts the first vehicle fetch and attaches the search watcher. The fetch starts
     * before the watcher is attached, but its result is handled only after this method and the
     * rest of onCreate have finished.
     */
    private fun iniT() {
        try {
            (findViewById<View>(R.id.tvHeader) as AppCompatTextView).text =
                getString(R.string.assign_or_modify_fleet)
            count = MyConstants.notiCount
            (findViewById<View>(R.id.txt_noti_count) as TextView).text = count
            mPref = SharedPreferenceUtils(this)
            token = mPref!!.getString("token", "")
            // deviceid and, below, rolename are read from preferences through CryptoAES.decrypt.
            // token and mobile are used as stored.
            deviceId =
                CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
            mobileno = mPref!!.getString("mobile", "")
            val intent = this.intent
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
                    personId = intent.getStringExtra("personId")!!
                }
                // The photo loads only for a non-empty URL. Glide shows userplaceholder while
                // loading and on error.
                if (intent.hasExtra("image")) {
                    val imge = intent.getStringExtra("image")
                    if (!imge.isNullOrEmpty()) {
                        Glide.with(activity!!).load(imge).placeholder(R.drawable.userplaceholder)
                            .error(R.drawable.userplaceholder).into(binding.ivPerson)
                    }
                }
            }
            try {
                binding.ivPersonName.text = personName
                binding.ivPersonStatus.text = persontype
                rolename = CryptoAES.decrypt(mPref!!.getString("rolename", ""))
                // Starts the first page request. Its result is handled later in the enqueue
                // callback.
                APIToGetVehicles()
            } catch (e: Exception) {
            }
            binding.edSearchVehicle.addTextChangedListener(object : TextWatcher {
                // Runs on every edit of the search box, using the trimmed text lowercased with the
                // default locale.
                override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                    val text =
                        binding.edSearchVehicle.text?.toString()?.trim()?.lowercase(
                            Locale.getDefault()
                        )
                    // Paging is switched off while a search term is present, so scrolling through
                    // filtered rows does not fetch pages. It is switched back on when the box is
                    // cleared.
                    if (text.isNullOrEmpty()) {
                        recyclerViewScrollListener?.enableScrollListener()
                    } else {
                        recyclerViewScrollListener?.disableScrollListener()
                    }

                    // mulitpleAdapter is null until the first page has built it, so typing before
                    // then only toggles the scroll listener.
                    mulitpleAdapter?.filter?.filter(text)
                    // The count label is written 200 ms later rather than straight after filter(),
                    // so it shows the adapter's item count at that later moment.
                    Handler().postDelayed({

                        findViewById<AppCompatTextView>(R.id.tvcountvehicles).setText(
                            getString(R.string.showing_all) + " " +
                                    mulitpleAdapter?.itemCount + " " +
                                    getString(R.string.vehicles)
                        )


                    }, 200)
                }

                @SuppressLint("DefaultLocale")
                override fun afterTextChanged(arg0: Editable) {
                }

                override fun beforeTextChanged(
                    arg0: CharSequence,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int,
                ) {
                }
            })
        } catch (e: Exception) {
        }
    }


    /**
     * Fetches page currentPagecount for the person and either builds the list, on the first page,
     * or appends to it. It shows a progress dialog that every response and failure branch hides.
     */
    private fun APIToGetVehicles() {
        try {
            ProgressDialogUtils.getInstance()
                .showProgress(this, false)
            // Requests page currentPagecount of capsize vehicles for personId and persontype. For
            // example, the third scroll-triggered load asks for page 4 with size 10.
            val requestData = PojoGetVehiclesWithPagination.Request.RequestData(
                true, personId,
                persontype, currentPagecount, capsize
            )
            val requestObj = PojoGetVehiclesWithPagination.Request(requestData)
            val pojo = PojoGetVehiclesWithPagination(requestObj)
            val restadapterLogin = ApiClient.apiClientSecure
            val apiService = restadapterLogin?.create(ApiInterface::class.java)
            vehiclePojo =
                apiService?.GetVehiclesListPagination(deviceId, token, secretkey, pojo)
            // Success handling is nested: HTTP success, then a body, then statusCode "200", then a
            // responseObject, then a non-empty vehicleList. Each failed level shows its own
            // message or the empty state.
            vehiclePojo?.enqueue(object : Callback<ResponseGetVehicleListPagination> {
                @SuppressLint("ResourceType")
                @Suppress("KotlinConstantConditions")
                override fun onResponse(
                    call: Call<ResponseGetVehicleListPagination>, response: Response<ResponseGetVehicleListPagination>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            if (response.body() != null) {
                                if (response.body()?.statusCode == "200") {
                                    if (response.body()?.responseObject != null) {


                                        // Only the first successful response fills the assigned
                                        // lists. A non-empty assignedChassis replaces
                                        // listMultiple, so those vehicles start out selected, and
                                        // Done resends them unless the user changes the selection.
                                        if (isApiCallFirstTimeAssineg) {
                                            isApiCallFirstTimeAssineg = false
                                            if (response.body()?.responseObject?.assignedChassis?.isNullOrEmpty() == false) {
                                                listMultiple = java.util.ArrayList()
                                                listassignedVehicles = java.util.ArrayList()
                                                if (response.body()?.responseObject?.assignedChassis != null && response.body()?.responseObject?.assignedChassis?.isNullOrEmpty() == false) {
                                                    for (i in 0 until response.body()?.responseObject!!.assignedChassis.size) {
                                                        listassignedVehicles.add(
                                                            response.body()?.responseObject!!.assignedChassis.get(
                                                                i
                                                            )
                                                        )
                                                        listMultiple.add(listassignedVehicles.get(i))
                                                    }
                                                }
                                            }
                                        }




                                        // A null or empty vehicleList on any page goes to the else
                                        // branch below.
                                        if (response.body()?.responseObject?.vehicleList != null && response.body()?.responseObject?.vehicleList?.isNullOrEmpty() == false) {
                                            binding.tvNovehicle.visibility = View.GONE
                                            binding.rvAssignfleet.visibility = View.VISIBLE
                                            // First page: take the response list, allow paging
                                            // only if there is more than one page, flag
                                            // pre-assigned vehicles, then build the scroll
                                            // listener and adapter.
                                            if (isApiCallFirstTime) {
                                                isApiCallFirstTime = false
                                                vehicleList =
                                                    response.body()?.responseObject?.vehicleList!!
                                                filtervehiclelist =
                                                    response.body()?.responseObject?.vehicleList!!
                                                isPaginate = totalPageCount > 1
                                                if (vehicleList.isNotEmpty()) {
                                                    // Flags each vehicle whose chassis equals any
                                                    // assigned chassis. For example, assigned [C2] over
                                                    // vehicles [C1, C2, C3] sets the flag only on C2.
                                                    // The work grows with vehicles times assigned
                                                    // chassis.
                                                    for (i in 0 until vehicleList.size) {
                                                        for (j in 0 until listassignedVehicles.size) {
                                                            if (vehicleList[i]?.vehicleChassisNo == listassignedVehicles[j]) {  //pre assign case
                                                                vehicleList[i]?.set_assined(1)
                                                                filtervehiclelist[i]?.set_assined(1)
                                                            }
                                                        }
                                                    }
                                                }
                                                setRecyclerScrollListener()
                                            } else {
                                                // Later page: clear the Select All state, because
                                                // newly appended vehicles are not selected. Then
                                                // append the page, re-flag every loaded vehicle and
                                                // refresh the adapter.
                                                findViewById<AppCompatTextView>(R.id.tvSelect).text =
                                                    getString(R.string.select_all)
                                                selectkey = false
                                                if (response.body()?.responseObject?.vehicleList != null) {
                                                    for (i in 0 until response.body()?.responseObject?.vehicleList?.size!!) {
                                                        vehicleList.add(response.body()?.responseObject?.vehicleList!![i])
                                                    }
                                                }
                                                if (vehicleList.isNotEmpty()) {
                                                    if (listassignedVehicles.isNotEmpty()) {
                                                        for (i in 0 until vehicleList.size) {
                                                            for (j in 0 until listassignedVehicles.size) {
                                                                if (vehicleList[i]?.vehicleChassisNo == listassignedVehicles[j]) {  //pre assign case
                                                                    vehicleList[i]?.set_assined(1)
                                                                    filtervehiclelist[i]?.set_assined(
                                                                        1
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // The label counts every vehicle loaded so far, not
                                                // the server total.
                                                binding.tvcountvehicles.text =
                                                    getString(R.string.showing_all) + " " +
                                                            vehicleList.size + " " +
                                                            getString(R.string.vehicles)

                                                mulitpleAdapter?.refreshData(vehicleList)
                                            }
                                            // After the last page, infinite scroll stays off.
                                            // Otherwise it is re-enabled, undoing the disable in
                                            // onEndOfScrollReached. With 3 pages, loading page 3
                                            // keeps it disabled.
                                            if (currentPagecount == totalPageCount) {
                                                recyclerViewScrollListener?.disableScrollListener()
                                            } else {
                                                recyclerViewScrollListener?.enableScrollListener()
                                            }
                                        } else {
                                            // An empty list on any page, including a later one,
                                            // hides the RecyclerView and shows the no-vehicle
                                            // text, even when earlier pages were loaded.
                                            binding.tvNovehicle.visibility = View.VISIBLE
                                            binding.rvAssignfleet.visibility = View.GONE
                                        }

                                    } else {

                                        binding.tvNovehicle.visibility = View.VISIBLE
                                        binding.rvAssignfleet.visibility = View.GONE
                                    }
                                } else {
                                    // A 2xx response whose statusCode is not "200" shows the
                                    // server message, if there is one.
                                    response.body()?.message?.let { openToastMessagePopup(it) }
                                }
                            } else {
                                response.body()?.message?.let { openToastMessagePopup(it) }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Undoes the page increment of a failed later page, so the next
                            // end-of-scroll requests the same page again.
                            restorePaging()

                            // A 401 status opens CommonMethods.dialogtokenPopup with the
                            // session-expired text.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityAssignManagerFleet,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            } else {
                                val responseErrorBody = response.errorBody()?.string()
                                if (!responseErrorBody.isNullOrEmpty()) {
                                    // A non-JSON error body makes Gson throw; the generic
                                    // message is shown in that case.
                                    val errorResponse = try {
                                        Gson().fromJson(
                                            responseErrorBody,
                                            ErrorResponse::class.java
                                        )
                                    } catch (e: Exception) {
                                        null
                                    }
                                    // A parsed body without a message falls back to the fixed
                                    // text, and a blank message is not shown.
                                    val finalMessage =
                                        errorResponse?.message ?: "Unknown error occurred"
                                    if (finalMessage.isNotBlank()) {
                                        openToastMessagePopup(finalMessage)
                                    }

                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                // Network or conversion failure: hide progress, roll the page number back and show
                // the throwable's message as a toast.
                override fun onFailure(call: Call<ResponseGetVehicleListPagination>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    restorePaging()
                    Toast.makeText(
                        this@ActivityAssignManagerFleet,
                        t.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Steps currentPagecount back by one and re-enables paging after a failed load. It does
     * nothing before the first page has loaded or while on page 1. Example: if page 3 fails,
     * currentPagecount returns to 2, and the next scroll to the end asks for page 3 again.
     */
    private fun restorePaging() {
        if (!isApiCallFirstTime && currentPagecount > 1) {
            currentPagecount--
            isPaginate = true
            recyclerViewScrollListener?.enableScrollListener()
        }
    }

    /**
     * Applies the edit permission and wires the bell, back, Select All and Done controls. These
     * listeners replace any that viewInitialization set on the same views.
     */
    private fun initControl() {

        try {

            // Without managerEdit or pilotEdit, Done and Select All are disabled and dimmed to 0.4
            // alpha, so the list can be viewed but not submitted.
            if (!(MyConstants.managerEdit) && !(MyConstants.pilotEdit)) {
                binding.tvdone.isEnabled = false
                binding.hh.setAlpha(0.4f)
                binding.rlSelect.isEnabled = false
                binding.rlSelect.setAlpha(0.4f)


            } else {
                binding.hh.setAlpha(1f)
                binding.tvdone.isEnabled = true
                binding.rlSelect.setAlpha(1f)
                binding.rlSelect.isEnabled = true
            }

            findViewById<ImageView?>(R.id.ivNoti1).setOnClickListener { v: View? ->
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            }
            findViewById<ImageView>(R.id.ivBack).setOnClickListener { v: View? -> onBackPressed() }
            // Toggles between selecting and clearing every vehicle in filtervehiclelist. It then
            // rebuilds the adapter and reapplies the current search text, so the rows show the
            // changed flags under the active filter.
            findViewById<RelativeLayout>(R.id.rlSelect).setOnClickListener { v: View? ->
                try {

                    // Both branches start from an empty selection, so chassis chosen before the
                    // toggle are dropped and only the loop result remains.
                    listMultiple = ArrayList()

                    // Select All: each vehicle gets selected = 1 and assined = 0, and its trimmed
                    // chassis goes into listMultiple. With 12 loaded vehicles, the label reads 12
                    // followed by the uppercased "selected" text.
                    if (!selectkey) {
                        if (filtervehiclelist.isNotEmpty()) {
                            for (i in 0 until filtervehiclelist.size) {
                                filtervehiclelist[i]?.set_selected(1)
                                filtervehiclelist[i]?.set_assined(0)
                                listMultiple.add(filtervehiclelist[i]?.vehicleChassisNo!!.trim())
                            }
                        }
                        findViewById<AppCompatTextView>(R.id.tvAssignedval).text =
                            listMultiple.size.toString() + " " + getString(R.string.selected).uppercase(Locale.getDefault())
                        findViewById<AppCompatTextView>(R.id.tvSelect).text =
                            getString(R.string.unselect_all)
                        selectkey = true
                    } else {
                        // Unselect All: removing from a list that was just emptied leaves it
                        // empty, so the loop's effect is to clear the selected and assined flags,
                        // and the label shows 0.
                        if (filtervehiclelist.isNotEmpty()) {
                            for (i in 0 until filtervehiclelist.size) {
                                filtervehiclelist[i]?.set_selected(0)
                                filtervehiclelist[i]?.set_assined(0)
                                listMultiple.remove(filtervehiclelist[i]?.vehicleChassisNo!!.trim())
                            }
                        }
                        findViewById<AppCompatTextView>(R.id.tvSelect).text =
                            resources.getString(R.string.select_all)

                        selectkey = false
                        findViewById<AppCompatTextView>(R.id.tvAssignedval).text = listMultiple.size.toString()+ " " +getString(R.string.selected).uppercase(Locale.getDefault())
                    }
                    // A fresh adapter gets vehicleList, filtervehiclelist and tvAssignedval,
                    // replacing the one built in setRecyclerScrollListener.
                    mulitpleAdapter =
                        AdapterManagerFleetAssign(
                            this,
                            activity!!,
                            vehicleList,
                            binding.tvAssignedval,
                            filtervehiclelist
                        )
                    mulitpleAdapter?.filter?.
                    filter(
                        binding.edSearchVehicle.text?.toString()?.trim()!!.lowercase
                            (Locale.getDefault()))
                    binding.rvAssignfleet.adapter = (mulitpleAdapter)
                } catch (e: java.lang.Exception) {
                }
            }

            // Done: with nothing selected, a toast asks for a vehicle. Otherwise the selection is
            // joined and sent with the decrypted customer mobile.
            binding.tvdone.setOnClickListener { v: View? ->
                try {
                    if (listMultiple.isEmpty()) {
                        Toast.makeText(
                            this,
                            getString(R.string.please_select_vehicle_toassign),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Same joining as above: ["A1", "B2"] becomes "A1,B2".
                        val chssino =
                            listMultiple.toString().replace(" ", "").trim().replace("[", "").trim()
                                .replace("]", "").trim()

                        ProgressDialogUtils.getInstance().showProgress(this, false)
                        if (chssino.isNotEmpty()) {
                            val mobileno = CryptoAES.decrypt(mPref!!.getString("custmobile", ""))
                            ApiToAssignVehicles(
                                mobileno,
                                persontype,
                                personmobile,
                                chssino
                            )
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Sends the comma-joined chassis string with the customer mobile, the person's mobile and the
     * person type. A statusCode of "200" opens the success dialog. The caller shows the progress
     * dialog, and the response and failure branches hide it.
     */
    private fun ApiToAssignVehicles(
        mobileno: String, persontype: String, personmobile: String,
        chssino: String,
    ) {
        try {

            val requestData = PojoAssignVehicle.Request.RequestData(
                chssino, mobileno
                , personmobile
                , persontype
            )
            val requestObj = PojoAssignVehicle.Request(requestData)
            val pojo = PojoAssignVehicle(requestObj)
            // Logs the full request JSON at error level under the given tag.
            Log.e("BottomFilterResponseAct", "1" + Gson().toJson(pojo))
            val restadapterLogin = ApiClient.apiClientSecure
            val apiService = restadapterLogin?.create(ApiInterface::class.java)
            assignpojo = apiService?.assignvehicle(deviceId, token, secretkey, pojo)
            assignpojo!!.enqueue(object : Callback<ResponseAssignvegicle> {
                @SuppressLint("ResourceType")
                override fun onResponse(
                    call: Call<ResponseAssignvegicle>, response: Response<ResponseAssignvegicle>
                ) {
                    try {
                        if (response.isSuccessful) {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 200 statusCode in the body opens the success dialog; other codes
                            // show the server message.
                            if (response.body()?.statusCode == "200") {
                                dialogopen()
                            } else {
                                response.body()?.message?.let { openToastMessagePopup(it) }
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()

                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(
                                    this@ActivityAssignManagerFleet,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            } else {
                                // Here a Gson parse failure is caught and printed, so a non-JSON
                                // error body shows no popup.
                                try {
                                    var errorMessage = ""
                                    val responseErrorBody = response.errorBody()?.string()
                                    if (!responseErrorBody.isNullOrEmpty()) {
                                        val errorResponse =
                                            Gson().fromJson(
                                                responseErrorBody,
                                                ErrorResponse::class.java
                                            )
                                        errorMessage =
                                            errorResponse.message ?: "Unknown error occurred"
                                        if (errorMessage.isNotBlank()) {
                                            openToastMessagePopup(errorMessage)
                                        }
                                    }
                                    Log.e("chk_", "Error: $errorMessage")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                    }
                }

                // Network or conversion failure hides progress and toasts the throwable's message.
                // The selection is kept, so Done can be pressed again.
                override fun onFailure(call: Call<ResponseAssignvegicle>, t: Throwable) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        Toast.makeText(
                            this@ActivityAssignManagerFleet,
                            t.message,
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: java.lang.Exception) {
                    }
                }
            })
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Back opens ActivityManageTeam with countvalue and finishes this screen, instead of returning
     * to whatever was below it.
     */
    override fun onBackPressed() {
        try {
            val intent = Intent(this, ActivityManageTeam::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
            finish()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Success dialog with a transparent background that cannot be cancelled. For the "manager"
     * role its text depends on whether listMultiple is empty; other roles keep the layout's own
     * text.
     */
    private fun dialogopen() {
        try {
            val yesorNo: Dialog = Dialog(this)
            yesorNo.requestWindowFeature(Window.FEATURE_NO_TITLE)
            yesorNo.setCancelable(false)
            yesorNo.setContentView(R.layout.dialogvehicleassign)
            if (yesorNo.window != null) {
                yesorNo.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
            if (role == "manager") {
                if (listMultiple.isNotEmpty()) {
                    (yesorNo.findViewById<View>(R.id.tvName) as AppCompatTextView).text =
                        getString(R.string.vehicle_assigned_successfully)
                } else {
                    (yesorNo.findViewById<View>(R.id.tvName) as AppCompatTextView).text =
                        getString(R.string.vehicle_unassigned_successfully)
                }
            }
            val tvOkk = yesorNo.findViewById<AppCompatButton>(R.id.tvOkk)
            // OK opens ActivityManageTeam with countvalue, finishes this activity and dismisses
            // the dialog. Because the dialog is not cancelable, this button is its only way out.
            tvOkk?.setOnClickListener { v: View? ->
                val intent = Intent(this@ActivityAssignManagerFleet, ActivityManageTeam::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
                finish()
                yesorNo.dismiss()
            }
            yesorNo.show()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Called once, from the first page's handling. It creates the paging listener, writes the
     * selected-count and total labels, shows the list and attaches a new adapter over vehicleList
     * and filtervehiclelist.
     */
    fun setRecyclerScrollListener() {
        try {
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {

                // Disables itself first, so repeated end-of-scroll events cannot start overlapping
                // requests; the response or restorePaging re-enables it. With 3 pages, reaching
                // the end on page 2 makes currentPagecount 3, clears isPaginate and fetches page
                // 3.
                override fun onEndOfScrollReached(view: RecyclerView?) {
                    recyclerViewScrollListener?.disableScrollListener()
                    if (isPaginate) {
                        currentPagecount++
                        if (currentPagecount == totalPageCount) {
                            isPaginate = false
                            recyclerViewScrollListener?.disableScrollListener()

                        }
                        APIToGetVehicles()
                    }

                }
            }
            // Shows how many chassis are pre-selected from assignedChassis before the user changes
            // anything.
            findViewById<AppCompatTextView>(R.id.tvAssignedval).text =
                (listMultiple.size.toString() + " " + getString(R.string.selected).uppercase(Locale.getDefault()))
            binding.rvAssignfleet.addOnScrollListener(recyclerViewScrollListener!!)
            binding.tvcountvehicles.text =
                getString(R.string.showing_all) + " " +
                        filtervehiclelist.size + " " +
                        getString(R.string.vehicles)
            findViewById<AppCompatTextView>(R.id.tvNovehicle).visibility = View.GONE
            binding.rvAssignfleet.visibility = View.VISIBLE
            mulitpleAdapter = AdapterManagerFleetAssign(
                this,
                activity!!,
                vehicleList,
                binding.tvAssignedval,
                filtervehiclelist
            )
            binding.rvAssignfleet.adapter = mulitpleAdapter
        } catch (e: Exception) {

        }

    }

    /**
     * Shows message in a full-screen dialog with a transparent background that cannot be
     * cancelled. The secondary text is hidden, and only txt_go_back closes it.
     */
    fun openToastMessagePopup(message: String) {
        try {
            val cancelDialog = Dialog(this)
            cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            cancelDialog.setCancelable(false)
            cancelDialog.setContentView(R.layout.dialogdate)
            if (cancelDialog.window != null) {
                cancelDialog.window!!.setBackgroundDrawable(
                    ColorDrawable(Color.TRANSPARENT)
                )
            }
            if (cancelDialog.window != null) {
                cancelDialog.window!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            // txt1 and txt are looked up with ?., so a layout missing either view skips that step.
            // txt_go_back is used without ?..
            cancelDialog.findViewById<AppCompatTextView>(R.id.txt1)?.visibility = View.GONE
            cancelDialog.findViewById<AppCompatTextView>(R.id.txt)?.text = message

            cancelDialog.findViewById<View>(R.id.txt_go_back)
                .setOnClickListener { view: View? -> cancelDialog.dismiss() }
            cancelDialog.show()
        } catch (e: java.lang.Exception) {
        }
    }

}
