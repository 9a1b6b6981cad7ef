/*
 * Shows the signed-in customer ID and the vehicle-mapped details returned for it over the last six
 * months. On create it reads the stored customer ID, device ID and token, decrypting the two IDs,
 * then fills the header, notification count and bottom bar. It computes a six-month date window,
 * shows a progress dialog and sends one secured request. The async callback hides the dialog and
 * fills a RecyclerView with the returned list, shows a no-data view instead, or reacts to the HTTP
 * error code. Each step catches and drops its own exceptions.
 */
package `in`.here.volvo.android.promisepoints.activity

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.promisepoints.adapter.AdapterCustomerIds
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsRequest
import `in`.here.volvo.android.promisepoints.model.ModelPromisePointsResponse
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CustomerIDDetailActivity : VECVBaseLocaleActivity() {
    var availablePointAdapter: AdapterCustomerIds? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Snapshot of the shared notification count, taken in iniT and shown in the header badge.
     */
    var count = ""
    private var token = ""
    private var deviceId = ""
    var customerId = ""
    /**
     * Window bounds as yyyyMMdd strings; they stay empty until calculateDatesForSixmonths sets
     * them, and the request reads them as they are.
     */
    private var startDate:String=""
    private var endDate:String=""

    /**
     * The API level guard is needed because iniT and the date calculation use java.time.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_customer_id_detail)
            // Both calls share one try block, so the click listeners are wired only if iniT
            // returns without throwing.
            iniT()
            setOnClickListener()
        } catch (e: Exception) {
        }
    }

    private fun setOnClickListener() {
        try {

            val ivBack = findViewById<ImageView>(R.id.ivBack)
            ivBack?.setOnClickListener {
                onBackPressed()
            }

            val ivNoti1 = findViewById<ImageView>(R.id.ivNoti1)
            ivNoti1?.setOnClickListener {
                val iBellICon = Intent(this, BellIconInitActivity::class.java)
                // Passes the shared notification count to the bell screen under the "countvalue"
                // key.
                iBellICon.putExtra("countvalue", MyConstants.notiCount)
                startActivity(iBellICon)
            }
        } catch (e: Exception) {

        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun iniT() {
        try {
            mPref = SharedPreferenceUtils(this)
            count = MyConstants.notiCount
            var tvHeader =
                findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHeader)
            tvHeader.text = resources.getString(R.string.cust_id_detail)
            val tvNotiCount = findViewById<TextView>(R.id.txt_noti_count)
            tvNotiCount.text = count
        // The customer and device IDs are stored encrypted and are decrypted before use, while the
        // token is sent exactly as stored.
        val custId = SharedPreferenceUtils(this).getString(MyConstants.CUSTOMERID,"")
            customerId= OurServicesActivity.CryptoAES.decrypt(custId!!)
            token = SharedPreferenceUtils(this).getString(MyConstants.TOKEN,"")!!
            val deviceIdEnc = SharedPreferenceUtils(this).getString(MyConstants.DEVICEID,"")
            deviceId = OurServicesActivity.CryptoAES.decrypt(deviceIdEnc!!)

            var tvCustId =
                findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvCust_ID)
            tvCustId.text = customerId
            val bottomView = findViewById<View>(R.id.bottomView1)
            // setBottomView runs after the shared navigation setup, so its icon colours and layout
            // visibility are the last ones applied.
            bottomView.let {
                setupBottomNavigationControls(it, this, intent)
                setBottomView()
            }


            // This must run before the request is built, because the request body reads startDate
            // and endDate.
            calculateDatesForSixmonths()

            // The dialog shown here is hidden again in both onResponse and onFailure.
            ProgressDialogUtils.getInstance().showProgress(this, false)
            apiToGetVehicleMapedData()
        } catch (e: Exception) {
        }
    }

    /**
     * Styles the bottom bar for this screen: it shows the variant containing Home and hides the
     * other one. Home gets a grey icon with dark blue text, and Our Services is tinted
     * colorPrimaryDark.
     */
    override fun setBottomView() {
        try {
            val imgHome = findViewById<ImageView>(R.id.ivHome)
            imgHome.setImageResource(R.drawable.homegrey)
            val tvHome = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHome)
            tvHome.setTextColor(resources.getColor(R.color.darkblue))

            val rlwithoutHome = findViewById<RelativeLayout>(R.id.rlbottomViewWithHome)
            rlwithoutHome.visibility = View.VISIBLE

            val rlwithoutOurServices = findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome)
            rlwithoutOurServices.visibility = View.GONE


            val imgOur = findViewById<ImageView>(R.id.ivOurServices)
            imgOur.setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN)
            var txtOur = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvOurServices)
            txtOur.setTextColor(resources.getColor(R.color.colorPrimaryDark))


        } catch (e: Exception) {

        }
    }

    /**
     * Wraps the window dates in the nested RequestData, Request and ModelPromisePointsRequest
     * layers, then sends them with the token and decrypted device ID as call arguments. The
     * enqueue returns at once, and the results arrive in the callback below.
     */
    private fun apiToGetVehicleMapedData() {
        try {
            val dataBean = ModelPromisePointsRequest.Request.RequestData(startDate,endDate,false,1,"")
            var requestBean = ModelPromisePointsRequest.Request(dataBean)
            var requestModel = ModelPromisePointsRequest(requestBean)
            val apiClient = ApiClient.getApiClientSecure()
            val apiService = apiClient?.create(ApiInterface::class.java)
            var CallCOde =
                apiService?.getVehicleMapedData(token, "API_KEY_PLACEHOLDER", deviceId, requestModel)
            CallCOde?.enqueue(object : Callback<ModelPromisePointsResponse?> {
                @RequiresApi(Build.VERSION_CODES.O)
                override fun onResponse(
                    call: Call<ModelPromisePointsResponse?>,
                    response: Response<ModelPromisePointsResponse?>,
                ) {
                    try {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.isSuccessful) {
                            // A successful reply with no body or no responseObject changes nothing
                            // on screen, apart from the dialog already being hidden.
                            if (response.body()?.responseObject!=null){
                                var vehicleMappedList=response.body()?.responseObject?.vehicleMappedDetails

                                // A null list and an empty list are handled alike: the ID and the
                                // list are hidden and only the no-data text stays visible.
                                if (vehicleMappedList.isNullOrEmpty()){
                                    findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvCust_ID).setVisibility(
                                        View.GONE)
                                    findViewById<RecyclerView>(R.id.rvCustIds).setVisibility(View.GONE)
                                    findViewById<AppCompatTextView>(R.id.noData).setVisibility(View.VISIBLE)

                                }else{

                                    findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvCust_ID).setVisibility(
                                        View.VISIBLE)
                                    findViewById<RecyclerView>(R.id.rvCustIds).setVisibility(View.VISIBLE)
                                    findViewById<AppCompatTextView>(R.id.noData).setVisibility(View.GONE)

                                    // Each successful reply builds a new adapter from the returned
                                    // list rather than updating an existing one.
                                    availablePointAdapter =
                                        AdapterCustomerIds(this@CustomerIDDetailActivity, vehicleMappedList)
                                    findViewById<RecyclerView>(R.id.rvCustIds).adapter = availablePointAdapter
                                }
                            }


                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // A 401 opens the session-expired popup, which is given the shared
                            // preferences. Any other error code shows a generic toast.
                            when (response.code()) {
                                // Unauthorized: the session token is no longer valid
                                401 -> CommonMethods.dialogtokenPopup(
                                    this@CustomerIDDetailActivity,
                                    SharedPreferenceUtils(this@CustomerIDDetailActivity),
                                    getString(R.string.invalid_session_expired_people_login_again)
                                )

                                else -> {
                                    CommonMethods.openToastMessagePopup(
                                        this@CustomerIDDetailActivity,
                                        resources.getString(R.string.something_wrong_with_response)
                                    )
                                }

                            }
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(
                    call: Call<ModelPromisePointsResponse?>,
                    t: Throwable,
                ) {
                    // A transport failure only dismisses the dialog, so the screen stays as it was
                    // and no message is shown.
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Sets endDate to today and startDate to the same day six months earlier, both as yyyyMMdd.
     * Each date is first formatted as "dd MMM yyyy", then parsed back with the same pattern in the
     * default locale, and then reformatted.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun calculateDatesForSixmonths() {
        try{
            val currentDate = LocalDate.now()
            // minusMonths clamps to the last valid day, so a day 31 that lands in a shorter month
            // becomes that month's final day.
            val sixMonthsAgoDate = currentDate.minusMonths(6)

            Log.d("dates-", sixMonthsAgoDate.toString()+",- "+currentDate)
            val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")

            val sixMonthsAgoDateString = sixMonthsAgoDate.format(dateFormatter)
            val currentDateString = currentDate.format(dateFormatter)

// Create the parsing and target formats
            val inputFormat = SimpleDateFormat("dd MMM yyyy")
            // This target pattern gives eight digits, a four-digit year followed by a two-digit
            // month and a two-digit day.
            val format = SimpleDateFormat("yyyyMMdd")

// Parse the date strings into Date objects
            val sixMonthsAgoDate1 = inputFormat.parse(sixMonthsAgoDateString)
            val currentDate1 = inputFormat.parse(currentDateString)

// Format the Date objects as yyyyMMdd
            sixMonthsAgoDate1?.let { startDate = format.format(it) }

            // If either parse throws, the catch below leaves that bound and any later one as empty
            // strings, and the request then sends those empty values.
            currentDate1?.let { endDate = format.format(it) }

        }catch (e:Exception){

        }

    }







}
