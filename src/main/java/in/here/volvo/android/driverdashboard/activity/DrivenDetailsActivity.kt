/*
 * Shows the distance driven and the moving time for one chassis, fetched from a server for a
 * chosen time frame. onCreate reads the token and the stored device id from preferences and the
 * chassis and vertical from the intent, then builds the views. The duration spinner's selection
 * listener is what starts each request. APIToGetVehicleInsightDetails sends the request through
 * Retrofit and either writes the first insight entry into the kms and hrs labels or resets them to
 * "--". A 401 goes to a token dialog; other HTTP errors go to a full-screen message dialog.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.DriverDashboardDetailResponse
import `in`.here.volvo.android.model.DriverDashboardInsightVehicleDetailRequest
import `in`.here.volvo.android.model.ErrorBean
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DrivenDetailsActivity : VECVBaseLocaleActivity() {
    /**
     * Set in onCreate and passed with every request, so the empty default only lasts until then.
     */
    var deviceId: String = ""
    var token: String = ""
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Server code for the selected duration. "Y" matches spinner position 0, so the default agrees
     * with the first item shown.
     */
    var timeFrame: String = "Y"
    var chassisNumber: String = ""
    var vertical: String = ""
    /**
     * Recomputed from vertical on each request. If vertical is neither "HD" nor "LMD" it keeps its
     * previous value, which starts out empty.
     */
    var vehicletype: String = ""
    /**
     * Nullable but assigned in onCreate before any other use, so the later !! calls depend on
     * onCreate having run first.
     */
    var mPref: SharedPreferenceUtils? = null
    /**
     * Assigned in setDurationSpinner and setVehicleCatSpinner. Reading either spinner before
     * viewInitialization throws UninitializedPropertyAccessException.
     */
    lateinit var duration_spinner: Spinner
    lateinit var vehicle_spinner: Spinner


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deriven_details)
        homestatus()
        mPref = SharedPreferenceUtils(this)
        // Preferences must be created before the token and the device id can be read. The stored
        // device id goes through CryptoAES.decrypt before use.
        token = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        // The !! on both extras means the activity throws if it is started without ChassisNumber
        // or vertical.
        chassisNumber = intent.getStringExtra("ChassisNumber")!!
        vertical = intent.getStringExtra("vertical")!!
        // The inherited isVehicleListEmpty is only overwritten when the extra is present;
        // otherwise it keeps its current value.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            isVehicleListEmpty = intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
        }
        setupDriverBottomNavigationControls(this@DrivenDetailsActivity, intent)
        setBottomView()
        // Runs last because the duration spinner's listener starts the network call, which needs
        // token, deviceId, chassisNumber and vertical to be set already.
        viewInitialization()
    }

    /**
     * Marks Home as the active tab with the homered icon and colorPrimaryDark text. The other tabs
     * get darkblue text, and all but navigation also get blue_grey tinted icons; navigation only
     * swaps in greyloc.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(ContextCompat.getColor(this@DrivenDetailsActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.darkblue))

        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(ContextCompat.getColor(this@DrivenDetailsActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.darkblue))


        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(ContextCompat.getColor(this@DrivenDetailsActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.darkblue))

    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()

        }
        // "-- km" and "-- hrs" stay visible until a response fills the labels. The same text is
        // restored when the server returns no insight data.
        findViewById<AppCompatTextView>(R.id.textKms).setText("-- " + resources.getString(R.string.txt_km))
        findViewById<AppCompatTextView>(R.id.texthrs).setText("-- " + resources.getString(R.string.txt_hrs))
        setDurationSpinner()
        setVehicleCatSpinner()
    }

    /**
     * The adapter holds a single item, so a selection only copies that label into last_weak_tv and
     * never changes what is requested.
     */
    private fun setVehicleCatSpinner() {
        vehicle_spinner = findViewById(R.id.vehicle_spinner)

        var vehicleList = arrayOf(resources.getString(R.string.txt_all_veh))


        val adapter =
            ArrayAdapter(this, R.layout.spinner_list, vehicleList)
        adapter.setDropDownViewResource(R.layout.spinner_list)
        vehicle_spinner.adapter = adapter
        vehicle_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // position indexes the same array given to the adapter, so it is always within
                // range.
                findViewById<AppCompatTextView>(R.id.last_weak_tv).text = vehicleList.get(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    private fun setDurationSpinner() {
        duration_spinner = findViewById(R.id.duration_spinner)

        var duration = arrayOf(
            resources.getString(R.string.txt_last_one_day), resources.getString(R.string.txt_last_one_week), resources.getString(R.string.txt_last_one_month)
        )
        val adapter = ArrayAdapter(this, R.layout.spinner_list, duration)
        adapter.setDropDownViewResource(R.layout.spinner_list)
        duration_spinner.adapter = adapter
        duration_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The three labels map by index to time frame codes. For example, picking the
                // second item (position 1) shows the week label and sends "W". A position outside
                // 0 to 2 would leave timeFrame unchanged.
                findViewById<AppCompatTextView>(R.id.selectedDay_tv).text = duration.get(position)
                // Time frame codes sent to the server: day -> "Y", week -> "W", month -> "M"
                if (position == 0) {
                    timeFrame = "Y"
                }
                if (position == 1) {
                    timeFrame = "W"
                }
                if (position == 2) {
                    timeFrame = "M"
                }

                // Each selection starts a new request and earlier calls are not cancelled. Every
                // response that arrives overwrites the labels.
                APIToGetVehicleInsightDetails(timeFrame)

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    /**
     * Maps vertical to the vehicle type the server expects: "HD" becomes "H" and "LMD" becomes
     * "L".
     */
    private fun APIToGetVehicleInsightDetails(timeFrame: String?) {
        if (vertical == "HD") {
            vehicletype = "H"
        } else if (vertical == "LMD") {
            vehicletype = "L"
        }

        ProgressDialogUtils.getInstance().showProgress(this, false)

        // Request body fields are an empty first value, the chassis number, the time frame, the
        // vehicle type, and two constant strings.
        var requestData = DriverDashboardInsightVehicleDetailRequest.Request.RequestData("",chassisNumber.toString(), timeFrame.toString(),vehicletype.toString(),"1900-01-01", "1900-01-01")
        var request1 = DriverDashboardInsightVehicleDetailRequest.Request(requestData)
        var driverDashboardInsightVehicleDetailRequest = DriverDashboardInsightVehicleDetailRequest(request1)

        // The !! makes the call throw if getApiClientSecure returns null, before any request is
        // sent.
        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call = apiInterface.getDriverVehicleInsightDetails(
            token.toString(), secretkey.toString(), deviceId.toString(), driverDashboardInsightVehicleDetailRequest
        )
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views and show toasts directly.
        call.enqueue(object : Callback<DriverDashboardDetailResponse?> {
            override fun onResponse(
                call: Call<DriverDashboardDetailResponse?>,
                response: Response<DriverDashboardDetailResponse?>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // The !! assumes a successful response always carries a body; an empty body
                    // throws here.
                    val baseResponse = response.body()!!

                    if (baseResponse.status) {
                        if (baseResponse.responseObject != null) {
                            if (baseResponse.responseObject.vehicleDriverInsightResponse != null) {
                                // Only the first entry of driverInsightData is shown. A null or
                                // empty list resets both labels to "--".
                                if (!baseResponse.responseObject.vehicleDriverInsightResponse.driverInsightData.isNullOrEmpty()) {
                                    val baseResponse = baseResponse.responseObject.vehicleDriverInsightResponse

                                    findViewById<AppCompatTextView>(R.id.textKms).setText(baseResponse.driverInsightData.get(0).totalDistance + " " + resources.getString(R.string.txt_km))
                                    findViewById<AppCompatTextView>(R.id.texthrs).setText(baseResponse.driverInsightData.get(0).movingTime + " " + resources.getString(R.string.txt_hrs))

                                } else {

                                    findViewById<AppCompatTextView>(R.id.textKms).setText("-- " + resources.getString(R.string.txt_km))
                                    findViewById<AppCompatTextView>(R.id.texthrs).setText("-- " + resources.getString(R.string.txt_hrs))
                                }

                            }
                        } else {
                            // A successful status without a responseObject shows the server's
                            // message as a toast.
                            ProgressDialogUtils.getInstance().hideProgress()
                            Toast.makeText(
                                this@DrivenDetailsActivity,
                                baseResponse.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    val gson = Gson()
                    val errorBody = response.errorBody()
                    // A missing or malformed error body makes parsing fail or return null. The
                    // message then falls back to the HTTP reason phrase from response.message().
                    val errorBean = try {
                        gson.fromJson(errorBody?.charStream(), ErrorBean::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    val errorMessage = errorBean?.message ?: response.message()
                    // A 401 is passed to CommonMethods.dialogtokenPopup together with the
                    // preferences; every other error code uses openToastMessagePopup.
                    if (response.code() == 401) {
                        CommonMethods.dialogtokenPopup(this@DrivenDetailsActivity, mPref!!, errorMessage)
                    } else {
                        openToastMessagePopup(errorMessage)
                    }
                }
            }

            // Called for network or conversion failures, where no HTTP response exists. It hides
            // the progress dialog and shows the throwable's message.
            override fun onFailure(call: Call<DriverDashboardDetailResponse?>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@DrivenDetailsActivity, t.message, Toast.LENGTH_SHORT).show()
            }
        })

    }

    /**
     * Shows the message in a full-screen, transparent dialog built from the dialogdate layout,
     * with txt1 hidden. setCancelable(false) blocks back presses and outside touches, so only
     * txt_go_back dismisses it.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val txt1 = dialog.findViewById(R.id.txt1) as AppCompatTextView
        val txt = dialog.findViewById(R.id.txt) as AppCompatTextView
        val button3 = dialog.findViewById(R.id.txt_go_back) as AppCompatTextView
        txt1.setVisibility(View.GONE)
        txt.setText(message)
        button3.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
