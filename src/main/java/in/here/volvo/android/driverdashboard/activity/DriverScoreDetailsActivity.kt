/*
 * Sets up the score screen: it reads the token and the decrypted device id from shared preferences
 * and configures the driver bottom bar with Home selected. As segments are tapped, it swaps one of
 * three fragments into the container. Tab fragments call APIToGetDashboardDetails with a callback;
 * the request, progress dialog and error handling live here, and only a successful body reaches
 * the callback. token and deviceId are sent with each request, so onCreate must load them first.
 */
package `in`.here.volvo.android.driverdashboard.activity

import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.driverdashboard.fragment.DriverDashboardFuelFragment
import `in`.here.volvo.android.driverdashboard.fragment.DriverDashboardOverAllFragment
import `in`.here.volvo.android.driverdashboard.fragment.DriverDashboardTripFragment
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.DriverDashboardDetailRequest
import `in`.here.volvo.android.model.DriverDashboardProductivityDetailResponse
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

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl

/**
 * The driver's score details: overall, fuel and trip tabs. Each tab's fragment asks this screen
 * for its productivity details with its score type (4 overall, 1 fuel, 2 trip).
 */
class DriverScoreDetailsActivity : VECVBaseLocaleActivity() {
    var deviceId: String = ""
    var token: String = ""
    /**
     * Sent unchanged as the secret-key argument of every dashboard request.
     */
    var secretkey: String = "YOUR_SECRET_KEY"
    /**
     * Created in onCreate; the 401 branch dereferences it with !!.
     */
    var mPref: SharedPreferenceUtils? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_score_details)
        homestatus()
        mPref = SharedPreferenceUtils(this)
        token = mPref!!.getString("token", "")
        // The stored device id goes through OurServicesActivity.CryptoAES.decrypt before it is
        // sent.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid", ""))
        // Without the extra, isVehicleListEmpty keeps whatever value it already had.
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            isVehicleListEmpty = intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY, false)
        }
        setupDriverBottomNavigationControls(this@DriverScoreDetailsActivity, intent)
        // Runs after the bottom bar setup and restyles it with Home as the selected tab.
        setBottomView()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }

        val segmentedControl = findViewById<SegmentedControl>(R.id.segmented_control)
        // Segment 0 is selected and its tab shown directly, so the first screen matches the
        // control before any click.
        segmentedControl.setSelectedSegment(0)
        segmentedControl.addOnSegmentClickListener { holder -> showTab(holder.column) }
        showTab(0)
    }

    private fun showTab(position: Int) {
        // Column 1 gives the fuel tab and 2 the trip tab; anything else, 0 included, gives the
        // overall tab.
        val fragment: Fragment = when (position) {
            1 -> DriverDashboardFuelFragment()
            2 -> DriverDashboardTripFragment()
            else -> DriverDashboardOverAllFragment()
        }
        // replace leaves one fragment in the container, and a new instance is made on every click,
        // even for the tab already showing. commit runs the transaction later, not at once.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }

    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.darkblue))

        // Home is the only tab drawn as selected: red icon, colorPrimaryDark text and no tint.
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homered)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.darkblue))
        // The navigation icon gets no colour filter in this screen.
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)

        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.darkblue))

        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.darkblue))
    }

    /**
     * Sends the dashboard's productivity request for scoreType and hands a successful body to
     * driverDBProductivityInterface.
     */
    fun APIToGetDashboardDetails(scoreType: Int, driverDBProductivityInterface: DriverDBProductivityInterface) {
        val requestData =
            DriverDashboardDetailRequest.Request.RequestData("-99", 8, "1900-01-01", "1900-01-01", "M", "L", -99, scoreType, "-99")
        val request = DriverDashboardDetailRequest(DriverDashboardDetailRequest.Request(requestData))
        ProgressDialogUtils.getInstance().showProgress(this, false)
        val apiClient = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        apiClient.getDriverDashboardProductivityDetails(token, secretkey, deviceId, request)
            .enqueue(object : Callback<DriverDashboardProductivityDetailResponse> {
                override fun onResponse(
                    call: Call<DriverDashboardProductivityDetailResponse>,
                    response: Response<DriverDashboardProductivityDetailResponse>
                ) {
                    // Both callbacks hide the progress dialog first, so it never stays up after a
                    // reply or failure.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful && response.body() != null) {
                        // Success needs a 2xx code and a body; a 204 with no body falls through to
                        // the toast, not to the callback.
                        driverDBProductivityInterface.driverDBProductivityResponseData(response.body()!!)
                    } else if (response.code() == 401) {
                        // A 401 goes to the token popup with the HTTP status message instead of
                        // the callback.
                        CommonMethods.dialogtokenPopup(this@DriverScoreDetailsActivity, mPref!!, response.message())
                    } else {
                        Toast.makeText(this@DriverScoreDetailsActivity, getString(R.string.something_went), Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<DriverDashboardProductivityDetailResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // On failure the callback is not called; only a toast shows.
                    Toast.makeText(this@DriverScoreDetailsActivity, t.message, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
