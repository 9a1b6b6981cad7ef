/*
 * Lets a user cancel a service booking for one vehicle by working through levels of cancellation
 * reasons sent by the server. On start it runs three requests one after another, each one started
 * from the previous callback. First comes the vehicle metric, which stores the odometer reading,
 * then the city and pincode list, then the reason codes under the root code "204". One progress
 * dialog stays up across that chain and is hidden by whichever step ends it. Each batch of reason
 * codes becomes rows in mainList for AdapterCancelBooking and entries in cancelBookingList; when
 * the adapter reports a pick, rows after it are dropped and the next level is fetched. The cancel
 * button turns cancelBookingList into a LevelCode list headed by "204", posts it with chassyNo,
 * and a success message leads back to DashBoardHomeActivity.
 */
package `in`.here.volvo.android.bookservice

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterCancelBooking
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.bookservice.model.CancelBookingRequest
import `in`.here.volvo.android.bookservice.model.CancelBookingRequestData
import `in`.here.volvo.android.bookservice.model.CancelBookingRequestModel
import `in`.here.volvo.android.bookservice.model.CancelBookingResponse
import `in`.here.volvo.android.bookservice.model.CityAndPincodeResponse
import `in`.here.volvo.android.bookservice.model.CityDetail
import `in`.here.volvo.android.bookservice.model.LevelCode
import `in`.here.volvo.android.bookservice.model.CancelReasonLevelCode
import `in`.here.volvo.android.bookservice.model.RequestCityAndPincode
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.Modelcancelbook
import `in`.here.volvo.android.model.ResponseCancelBooking
import `in`.here.volvo.android.model.ResponsevehicleMetric
import `in`.here.volvo.android.modelServer.PojoCancelBooking
import `in`.here.volvo.android.modelServer.PojovehicleMetric
import `in`.here.volvo.android.productivityservices.utils.AppConstants
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelBookingActivity : VECVBaseLocaleActivity() {
    companion object {
        /**
         * Held in the companion, so it is shared by every instance of this screen. iniT assigns it
         * and iniTcontrol reads it, so iniT must run first or the lateinit access throws.
         */
        lateinit var cancelButton: TextView
        /**
         * Set by getVehicleMetric to the whole-number part of the vehicle's totalDistance. It
         * stays empty if that request fails or returns no vehicle details, and it keeps its last
         * value across instances because it lives in the companion.
         */
        var odometerReading = ""
        /**
         * cityApi clears and refills these lists on each load that returns cities.
         */
        var citylist = arrayListOf<String>()
        var pincodeList = arrayListOf<String>()
    }

    lateinit var adapterCancelBooking: AdapterCancelBooking
    /**
     * Holds the most recent reason-code request started by getReasonCategories; each new level
     * overwrites it.
     */
    var cancelbookresponse: Call<ResponseCancelBooking>? = null
    /**
     * Read from the launching intent, defaulting to 0 when absent, and passed on unchanged when
     * the bell icon opens BellIconInitActivity.
     */
    var countvalue = 0
    var enroll = false
    var mPref: SharedPreferenceUtils? = null
    /**
     * Read from preferences in iniT. It is sent with deviceId and secretkey as the first three
     * arguments of every request on this screen.
     */
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"
    /**
     * Decrypted from the stored preference in iniT; it stays empty until then.
     */
    var deviceId = ""
    var count = ""
    /**
     * Rows shown by AdapterCancelBooking. setData only appends to it, and rows are removed only
     * when the adapter callback trims everything after the picked position.
     */
    var mainList: ArrayList<Modelcancelbook> = ArrayList<Modelcancelbook>()
    /**
     * Collect the current level's "select" and "option" codes. getReasonCategories clears both
     * before each setData call, so they never mix codes from two levels.
     */
    var spinnerarray = ArrayList<ResponseCancelBooking.ResponseObject.ServiceLevelCode>()
    var optionarray = ArrayList<ResponseCancelBooking.ResponseObject.ServiceLevelCode>()
    var key = ""
    var level = ""
    var value = ""
    var type = ""
    /**
     * Holds one entry per non-grouped code plus one placeholder for a select row, and the cancel
     * button reads it to build the request. The option row adds a row to mainList but no entry
     * here, so the two lists' indices line up only while no option row exists.
     */
    var cancelBookingList = arrayListOf<CancelReasonLevelCode>()
    /**
     * Rebuilt from scratch on each cancel tap and sent as the request's code list.
     */
    var cancelBookingMainList = arrayListOf<LevelCode>()
    /**
     * Taken from the intent extra "chassyNo" and left empty if that extra is absent; it is sent
     * with both the vehicle metric request and the cancel request.
     */
    var chassyNo = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cancel_booking)
        // Order matters: iniT sets cancelButton and starts the request chain before iniTcontrol
        // attaches the click listener to it. Any exception here is swallowed, so a failure leaves
        // the screen partly set up with no message.
        try {
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            iniT()
            iniTcontrol()
            // Sets up the shared bottom navigation with this screen's intent; setBottomView then
            // marks Home as the current tab.
            setupBottomNavigationControls(findViewById<View>(R.id.bottomView), this@CancelBookingActivity, intent)
            setBottomView()

        } catch (ex: Exception) {

        }
    }

    @SuppressLint("SetTextI18n")
    private fun iniT() {
        try {
            val tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
            if (tvHeader != null) {
                tvHeader.text = resources?.getString(R.string.cancel_booking)
            }
            // Falls back to "0" when no notification count is stored.
            count = MyConstants.getNotiCount() ?: "0"
            val txt_noti_count = findViewById<TextView>(R.id.txt_noti_count)
            if (txt_noti_count != null) {
                txt_noti_count.text = count.toString()
            }
            cancelButton = findViewById<AppCompatTextView>(R.id.btnCancelBooking)
            if (intent != null) {
                val id = intent.getStringExtra("chassyNo")
                if (id != null) {
                    chassyNo = id
                }

            }

            countvalue = intent?.getIntExtra("countvalue", 0) ?: 0
            mPref = SharedPreferenceUtils(this@CancelBookingActivity)
            token = "${mPref?.getString("token", "")}"
            // The device id is stored encrypted and is decrypted here with the helper nested in
            // OurServicesActivity.
            deviceId = OurServicesActivity.CryptoAES.decrypt("${mPref?.getString("deviceid", "")}")
            // The button starts disabled and half transparent, and setCancelBookingAdapter resets
            // it the same way on every rebuild.
            if (cancelButton != null) {
                cancelButton.isEnabled = false
            }
            if (cancelButton != null) {
                cancelButton.alpha = .5f
            }
            // This progress dialog stays visible through getVehicleMetric and cityApi. It is
            // normally hidden by the reason-code response in getReasonCategories, or earlier by
            // any step that fails.
            ProgressDialogUtils.getInstance()?.showProgress(this@CancelBookingActivity, false)
            getVehicleMetric()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun iniTcontrol() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
            val intent = Intent(this@CancelBookingActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        cancelButton.setOnClickListener {
            try {
                // The list is rebuilt on each tap, so repeated taps never duplicate entries. The
                // root code "204" always comes first; it is the same code cityApi uses to fetch
                // the first level.
                cancelBookingMainList.clear()
                cancelBookingMainList.add(0, LevelCode("204", "Service Not Required", "LEVEL1", ""))

                // Mandatory entries are always sent, while optional ones are sent only when their
                // value is non-empty. SELECT and OPTION entries go out with an empty value, and
                // all others with the value they hold at tap time. Example: a mandatory entry of
                // another viewType holding "abc", an optional one holding "", and the optional
                // empty select placeholder give [204, the "abc" entry].
                for (i in cancelBookingList.indices) {

                    // Each entry has its own catch, so a bad entry is left out while the rest are
                    // still sent.
                    try {
                        if (cancelBookingList[i].isMandatory) {
                            cancelBookingMainList.add(
                                if (cancelBookingList[i].viewType != AppConstants.SELECT && cancelBookingList[i].viewType != AppConstants.OPTION) LevelCode(cancelBookingList[i].codeId, cancelBookingList[i].key, cancelBookingList[i].level, cancelBookingList[i].value) else LevelCode(
                                    cancelBookingList[i].codeId, cancelBookingList[i].key, cancelBookingList[i].level, ""
                                )
                            )
                        }

                        if (!cancelBookingList[i].isMandatory) {
                            if (cancelBookingList[i].value.isNotEmpty()) {
                                cancelBookingMainList.add(
                                    if (cancelBookingList[i].viewType != AppConstants.SELECT && cancelBookingList[i].viewType != AppConstants.OPTION
                                    ) LevelCode(
                                        cancelBookingList[i].codeId, cancelBookingList[i].key, cancelBookingList[i].level, cancelBookingList[i].value
                                    )
                                    else LevelCode(
                                        cancelBookingList[i].codeId, cancelBookingList[i].key, cancelBookingList[i].level, ""
                                    )
                                )
                            }
                        }
                    } catch (ex: NullPointerException) {
                        ex.printStackTrace()
                    } catch (ex: IndexOutOfBoundsException) {
                        ex.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
                // Called even when only the root code made it into the list.
                cancelBookingApi()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    private fun getReasonCategories(codeId: String) {
        // Fetches the codes under codeId and passes a non-empty list to setData. An empty list
        // clears the grouped arrays but adds no rows. A null list or a failed response only hides
        // the progress dialog, plus a session-expired popup on HTTP 401.
        try {
            val obj = PojoCancelBooking(PojoCancelBooking.Request(PojoCancelBooking.Request.RequestData(codeId)))
            // Uses apiClientFleet, as getVehicleMetric does; cityApi and cancelBookingApi use
            // apiClientSecure.
            val apiService = ApiClient.apiClientFleet?.create(ApiInterface::class.java)
            cancelbookresponse = apiService?.CancelbookItemAPI(deviceId, token, secretkey, obj)
            cancelbookresponse?.enqueue(object : Callback<ResponseCancelBooking> {

                override fun onResponse(
                    call: Call<ResponseCancelBooking>, response: Response<ResponseCancelBooking>
                ) {
                    try {
                        // A non-null body is required, so a successful response with no body takes
                        // the else branch below and only hides the progress dialog.
                        if (response.isSuccessful && response.body() != null) {
                            val break_booking = response.body()!!
                            val serviceLevelCodes = break_booking.responseObject?.serviceLevelCodes
                            if (serviceLevelCodes != null) {
                                ProgressDialogUtils.getInstance()?.hideProgress()
                                // Cleared before setData so the grouped rows built next hold only
                                // this level's codes.
                                spinnerarray.clear()
                                optionarray.clear()
                                if (serviceLevelCodes.isNotEmpty()) {
                                    setData(serviceLevelCodes)
                                }
                            } else {
                                ProgressDialogUtils.getInstance()?.hideProgress()
                                if (response.code() == 401) {
                                    if (mPref != null) CommonMethods.dialogtokenPopup(
                                        this@CancelBookingActivity,
                                        mPref!!,
                                        getString(R.string.invalid_session_expired_people_login_again)
                                    )
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance()?.hideProgress()
                            if (response.code() == 401) {
                                if (mPref != null) CommonMethods.dialogtokenPopup(
                                    this@CancelBookingActivity,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseCancelBooking>, t: Throwable) {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                    t.printStackTrace()
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun setData(serviceLevelCode: ArrayList<ResponseCancelBooking.ResponseObject.ServiceLevelCode>) {
        // Appends the new level's rows after whatever mainList already holds, then rebuilds the
        // adapter over the whole list.
        try {
            // mandatoryOption ends up true if any "select" code is mandatory, and it sets the
            // select row's mandatory flag below.
            var mandatorySpinner = false
            var mandatoryOption = false

            for (x in serviceLevelCode.indices) {
                try {
                    // Codes are split by codeType, ignoring case. "select" codes go into one
                    // grouped row, "option" codes into another, and every other type gets its own
                    // row in mainList and its own CancelReasonLevelCode in cancelBookingList.
                    if (serviceLevelCode[x].codeType.lowercase() == "select") {
                        if (!mandatoryOption) {
                            mandatoryOption = serviceLevelCode[x].mandatory
                        }
                        serviceLevelCode[x].codeType
                        spinnerarray.add(serviceLevelCode[x])

                    } else if (serviceLevelCode[x].codeType.lowercase() == "option") {
                        if (!mandatorySpinner) {
                            mandatorySpinner = serviceLevelCode[x].mandatory
                        }
                        serviceLevelCode[x].codeType
                        optionarray.add(serviceLevelCode[x])
                    } else {
                        // Single-code rows start with an empty value and no grouped code list.
                        mainList.add(
                            Modelcancelbook(
                                serviceLevelCode[x].codeId, serviceLevelCode[x].codeDesc, serviceLevelCode[x].levelId, "", null, serviceLevelCode[x].codeType, serviceLevelCode[x].mandatory
                            )
                        )
                        cancelBookingList.add(
                            CancelReasonLevelCode(
                                serviceLevelCode[x].codeId,
                                serviceLevelCode[x].codeDesc,
                                serviceLevelCode[x].levelId,
                                "",
                                serviceLevelCode[x].mandatory,
                                serviceLevelCode[x].codeType,
                            )
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
            // The option row is always built as mandatory, whatever each code's own flag says. It
            // is added before the select row. Each row keeps its own copy of its codes, because the
            // grouped arrays are cleared when the next level's codes arrive.
            if (optionarray.isNotEmpty()) {
                mainList.add(
                    Modelcancelbook(
                        "", "", "", "", ArrayList(optionarray), optionarray.firstOrNull()?.codeType
                            ?: "", true
                    )
                )
            }
            if (spinnerarray.isNotEmpty()) {
                mainList.add(
                    Modelcancelbook(
                        "", "", "", "", ArrayList(spinnerarray), spinnerarray.firstOrNull()?.codeType
                            ?: "", mandatoryOption
                    )
                )
                // Only the select row gets a placeholder here. Because it is optional with an
                // empty value, the cancel button skips it unless a value has been set on it.
                cancelBookingList.add(CancelReasonLevelCode("", "", "", "", false, AppConstants.SELECT))
            }
            setCancelBookingAdapter()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private fun setCancelBookingAdapter() {
        // A new adapter is created for every level and attached in place of the old one. Its
        // callback is how a pick in one row triggers the request for the next level.
        try {
            adapterCancelBooking = AdapterCancelBooking(this@CancelBookingActivity, mainList, object : AdapterCancelBooking.callCancelBookingApiInterface {
                override fun callCancelBookingApi(parentCodeId: String, position: Int) {
                    try {
                        // Everything after the picked row is discarded before the next level
                        // loads. Example: with 5 rows and position 1, removedCount is 5 - 2 = 3,
                        // subList(2, 5) is cleared, and rows 0 and 1 remain; the new level's rows
                        // are then appended after them.
                        if (mainList.isNotEmpty()) {
                            if (position + 1 < mainList.size) {
                                val removedCount = mainList.size - (position + 1)
                                mainList.subList(position + 1, mainList.size).clear()
                                // The removal is reported to the adapter currently attached,
                                // before getReasonCategories replaces it.
                                findViewById<RecyclerView>(R.id.rvCancelBook)?.adapter?.notifyItemRangeRemoved(position + 1, removedCount)
                            }
                            // cancelBookingList is cut at the same position, and the check against
                            // its own size keeps the cut in range.
                            if (position + 1 < cancelBookingList.size) {
                                cancelBookingList.subList(position + 1, cancelBookingList.size).clear()
                            }
                        }

                        // The getReasonCategories callback hides this dialog again.
                        ProgressDialogUtils.getInstance()?.showProgress(this@CancelBookingActivity, false)
                        getReasonCategories(parentCodeId)
                    } catch (ex: IndexOutOfBoundsException) {
                        ex.printStackTrace()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })

            findViewById<RecyclerView>(R.id.rvCancelBook)?.adapter = adapterCancelBooking
            // Each rebuild resets the button to disabled and half transparent.
            if (cancelButton != null) {
                cancelButton.isEnabled = false
            }
            if (cancelButton != null) {
                cancelButton.alpha = .5f
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun setBottomView() {
        // Shows the bottom bar that includes Home and marks Home as current with the red icon and
        // primary text color. The other tabs are painted blue-grey and dark blue.
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptime_icon)
        findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(ContextCompat.getColor(this@CancelBookingActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimary))
        findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
        findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
        findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(ContextCompat.getColor(this@CancelBookingActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.darkblue))
    }


    private fun getVehicleMetric() {
        // First step of the load chain. A successful response stores odometerReading and moves on
        // to cityApi. An unsuccessful one hides the progress dialog, shows the session popup on
        // 401, and still moves on to cityApi. A network failure shows the error message and ends
        // the chain, so no reason codes load.
        try {
            var call: Call<ResponsevehicleMetric>? = null
            val obj = PojovehicleMetric(PojovehicleMetric.Request(PojovehicleMetric.Request.RequestData(chassyNo)))
            val apiService = ApiClient.apiClientFleet?.create(ApiInterface::class.java)
            call = apiService?.GetVehicleMetric(deviceId, token, secretkey, obj)
            call?.enqueue(object : Callback<ResponsevehicleMetric> {
                override fun onResponse(
                    call: Call<ResponsevehicleMetric>, response: Response<ResponsevehicleMetric>
                ) {
                    try {
                        if (response.isSuccessful) {
                            val vehicle_details = response.body()?.responseObject?.vehicleDetails
                            if (vehicle_details != null) {
                                // toInt() truncates the distance, so a totalDistance of 12345.9
                                // gives "12345".
                                odometerReading = vehicle_details.totalDistance.toInt().toString()
                            }
                        } else {
                            ProgressDialogUtils.getInstance()?.hideProgress()
                            if (response.code() == 401) {
                                if (mPref != null) CommonMethods.dialogtokenPopup(this@CancelBookingActivity, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                            }
                        }
                    } catch (ex: NullPointerException) {
                        println("Null pointer exception: ${ex.message}")
                    } catch (ex: IndexOutOfBoundsException) {
                        println("Index out of bound exception: ${ex.message}")
                    }
                    // Reached after either branch above, unless an exception other than the two
                    // caught ones escapes the try.
                    cityApi()
                }

                override fun onFailure(call: Call<ResponsevehicleMetric>, t: Throwable) {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                    try {
                        t.message?.let { CommonMethods.openToastMessagePopup(this@CancelBookingActivity, it) }
                    } catch (ex: Exception) {
                        println("Exception during onFailure: ${ex.message}")
                    }
                }
            })
        } catch (ex: Exception) {
            println("Exception during API call: ${ex.message}")
        }

    }

    private fun cityApi() {
        // Second step of the load chain: it asks for all cities and pincodes, then starts the
        // first reason-code level.
        try {
            val request = RequestCityAndPincode.Request(RequestCityAndPincode.Request.RequestData("ALL"))
            val pincode = RequestCityAndPincode(request)
            val apiService = ApiClient.apiClientSecure?.create(ApiInterface::class.java)
            val call = apiService?.GetCityAndPincodes(deviceId, token, secretkey, pincode)

            call?.enqueue(object : Callback<CityAndPincodeResponse> {
                override fun onResponse(call: Call<CityAndPincodeResponse>, response: Response<CityAndPincodeResponse>) {
                    try {

                        if (response.isSuccessful) {
                            // From here on, response names the body; the else branch below still
                            // sees the HTTP response.
                            val response = response.body()
                            if (response?.statusCode == "200") {
                                val responseObject = response.responseObject
                                if (responseObject != null) {
                                    if (responseObject.cityDetailList.isNotEmpty()) {
                                        val cityDetailList: List<CityDetail> = responseObject.cityDetailList
                                        // Both lists are replaced only when the body has status
                                        // "200" and a non-empty city list; otherwise their
                                        // previous contents stay. Blank cities and blank pincodes
                                        // are skipped separately, so the two lists can differ in
                                        // length and their indices need not pair up.
                                        citylist.clear()
                                        pincodeList.clear()
                                        for (i in cityDetailList.indices) {
                                            val city = cityDetailList[i].city
                                            val pincode = cityDetailList[i].pinCode

                                            if (city.isNullOrEmpty().not()) citylist.add(city!!)
                                            if (pincode.isNullOrEmpty().not()) pincodeList.add(pincode!!)
                                        }
                                    }
                                }
                            }
                            // Runs for any successful HTTP response, even when the body's status
                            // is not "200" or the city list is empty.
                            getReasonCategories("204")
                        } else {
                            ProgressDialogUtils.getInstance()?.hideProgress()
                            if (response.code() == 401) {
                                if (mPref != null) CommonMethods.dialogtokenPopup(
                                    this@CancelBookingActivity,
                                    mPref!!,
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }


                }

                override fun onFailure(call: Call<CityAndPincodeResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                    try {
                        t.message?.let { CommonMethods.openToastMessagePopup(this@CancelBookingActivity, it) }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun cancelBookingApi() {
        try {
            // This JSON object is only printed; the request body is the model built below.
            var obj=JSONObject()
            obj.put("ids",cancelBookingMainList)
            println("list=${obj}")
            ProgressDialogUtils.getInstance()?.showProgress(this@CancelBookingActivity, false)
            // Sends chassyNo together with cancelBookingMainList as the cancel button click built
            // it.
            val model = CancelBookingRequestModel(CancelBookingRequest(CancelBookingRequestData(chassyNo, cancelBookingMainList)))
            val apiService = ApiClient.apiClientSecure?.create(ApiInterface::class.java)
            val call = apiService?.cancelBookingService(deviceId, token, secretkey, model)


            call?.enqueue(object : Callback<CancelBookingResponse> {
                override fun onResponse(call: Call<CancelBookingResponse>, response: Response<CancelBookingResponse>) {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                    if (response.isSuccessful) {
                        // Only a body status of "200" with a message leads to the dashboard popup.
                        // Any other status shows its own message and keeps the user here, while a
                        // "200" with no message shows nothing.
                        if (response.body()?.statusCode == "200") {
                            if (response.body() != null) {
                                response.body()!!.message?.let {
                                    openToastMessagePopupToDashboard(this@CancelBookingActivity, it)
                                }
                            }
                        } else {
                            ProgressDialogUtils.getInstance()?.hideProgress()
                            if (response.body() != null) {
                                response.body()!!.message?.let {
                                    CommonMethods.openToastMessagePopup(this@CancelBookingActivity, it)
                                }
                            }
                        }
                    } else {
                        ProgressDialogUtils.getInstance()?.hideProgress()
                        if (response.code() == 401) {
                            if (mPref != null) CommonMethods.dialogtokenPopup(this@CancelBookingActivity, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                        }
                    }
                }

                override fun onFailure(call: Call<CancelBookingResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance()?.hideProgress()
                    // Shows the network error text, if there is one, and the user stays on this
                    // screen.
                    t.message?.let { CommonMethods.openToastMessagePopup(this@CancelBookingActivity, it) }
                }
            })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun openToastMessagePopupToDashboard(activity: Activity, message: String) {
        // The dialog is not cancelable, so Back cannot close it. The only way out is OK, which
        // dismisses it, opens DashBoardHomeActivity and finishes the given activity.
        try {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            // A transparent background and window-filling size leave all visible drawing to the
            // dialogdate layout.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            val header = dialog.findViewById<AppCompatTextView>(R.id.txt1)
            // The header view is hidden, and the message goes into the txt view.
            header?.visibility = View.GONE

            val text = dialog.findViewById<AppCompatTextView>(R.id.txt)
            text?.text = message

            val okbtn = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)

            okbtn?.setOnClickListener {
                dialog.dismiss()
                activity.startActivity(Intent(activity, DashBoardHomeActivity::class.java))
                activity.finish()
            }
            dialog.show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * This uses the same layout as openToastMessagePopupToDashboard, but OK only dismisses the dialog and
     * the user stays on this screen.
     */
    fun openToastMessagePopup(message: String) {
        try {
            // Also not cancelable, so Back does not close it and only OK dismisses it.
            val dialog = Dialog(this@CancelBookingActivity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialogdate)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            val header = dialog.findViewById<AppCompatTextView>(R.id.txt1)
            header?.visibility = View.GONE

            val text = dialog.findViewById<AppCompatTextView>(R.id.txt)
            text?.text = message

            val okbtn = dialog.findViewById<AppCompatTextView>(R.id.txt_go_back)

            okbtn?.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()

        } catch (ex: Exception) {

            ex.printStackTrace()
        }
    }
}
