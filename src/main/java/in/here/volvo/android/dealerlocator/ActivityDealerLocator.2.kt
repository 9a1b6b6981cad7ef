package `in`.here.volvo.android.dealerlocator

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerState
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import org.matomo.sdk.extra.MatomoApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dealer locator screen: sets up the header and bottom bar, checks runtime permissions and loads
 * the dealer state list.
 */
open class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    private var enroll: Boolean = false
    var mPref: SharedPreferenceUtils? = null
    var selectedLatitude = 0.0
    var selectedLongitude = 0.0
    var preselectedLatitude = 0.0
    var preselectedLongitude = 0.0
    var reset_clicked: Boolean = false
    var isFiletrApply: Boolean = false
    private var token = ""
    private var secretkey = "YOUR_SECRET_KEY"
    private var citylist = ArrayList<String>()
    private var countvalue: Int = 0
    private var count: String? = ""
    var only_done: Boolean = false

    private var activity: Activity? = null
    private var deviceId: String = ""

    var endLatitude = "0.0"
    var endLongitude = "0.0"
    var end2Latitude = "0.0"
    var end2Longitude = "0.0"
    var strachLevel = 4.0
    var markerType = ""
    var addressFirst = ""
    var addressSecond = ""
    var addressThird = ""
    var addressFourth = ""
    var addressFirstApply = ""
    var addressSecondApply = ""
    var addressThirdApply = ""
    var addressFourthApply = ""
    var listOfRouteCordinates = ArrayList<LatLng>()
    private val REQUEST_CODE_ASK_PERMISSIONS: Int
    private val RUNTIME_PERMISSIONS: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before iniT() and the bottom-bar setup, because they look up
        // views by id.
        try {
            setContentView(R.layout.activity_dealer_locator)
            enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
            iniT()
            iniTcontrol()
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
        } catch (e: Exception) {

        }

    }


    override fun onStart() {
        super.onStart()

        try {
            // This runs on every start, so each return to this screen is reported again.
            MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication, this, "1002010", "Value Added Services-Dealer Locator", "Dealer Locator")

        } catch (e: Exception) {

        }
    }
    /**
     * Shows the bottom bar variant with Home and tints the Our Services tab as the active one.
     */
    override fun setBottomView(){
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility= View.GONE
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(resources.getColor(R.color.colorPrimaryDark))

        }
        catch (e : java.lang.Exception){

        }

    }

    private fun iniT() {
        try {
            findViewById<AppCompatTextView>(R.id.tvUserName).text = resources.getString(R.string.dealer_locator).toString()
            count = MyConstants.notiCount
            findViewById<TextView>(R.id.txt_noti_count).setText(count)
            findViewById<AppCompatImageView>(R.id.ivMenu).setVisibility(View.VISIBLE)
            findViewById<AppCompatImageView>(R.id.ivMenu).setImageResource(R.drawable.whiteback)

            // countvalue stays 0 when the extra is absent.
            if (intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0)
            }

            this.activity = this
            mPref = SharedPreferenceUtils(this)
            token = this.mPref?.getString("token", "").toString()
            // The stored device id is decrypted before it is sent with the state request.
            deviceId = OurServicesActivity.CryptoAES.decrypt(this.mPref?.getString("deviceid", "").toString())

            citylist = ArrayList()
            val shareUtils = ShareUtils(this)
            shareUtils.bindEvent(EventDescriptions.Value_Added_Services_Dealer_Locator.getDes(), EventModals.Dealer_Locator.getModal(), this.mPref)
            // initialize() runs here only when every runtime permission is held; otherwise the
            // system prompt is shown instead.
            if (hasPermissions(this@ActivityDealerLocator, RUNTIME_PERMISSIONS)) {
                initialize()
            } else {
                ActivityCompat.requestPermissions(this@ActivityDealerLocator, RUNTIME_PERMISSIONS,
                        REQUEST_CODE_ASK_PERMISSIONS)
            }
            // The state request is sent whether or not the permissions were already granted.
            apiToGetState(token, secretkey)


        } catch (exception: Exception) {
        }

    }

    private fun apiToGetState(token: String, secretkey: String) {
        try {
            // If any link in this chain is null, no request is queued and no callback runs.
            val call = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)?.GetStates(deviceId, token, secretkey)
            call?.enqueue(object : Callback<ResponseDealerState> {
                override fun onResponse(call: Call<ResponseDealerState>, response: Response<ResponseDealerState>) {
                    val status: String
                    try {
                        if (response.isSuccessful) {

                            if (response.body() != null) {
                                status = response.body()!!.statusCode
                                // The body carries its own status string, separate from the HTTP
                                // code; any value other than "200" only hides the progress dialog
                                // and keeps the previous list.
                                if (status == "200") {
                                    if (response.body()!!.responseObject != null){
                                        // Clearing first makes a repeated response replace the
                                        // list, and "All" is always the first entry, ahead of
                                        // every state from the server.
                                        stateList!!.clear()
                                        stateList!!.add("All")
                                        val dealerStates = response.body()!!.responseObject.dealerStates
                                        val ListSize: Int = dealerStates.size
                                        for (i in 0 until ListSize) {
                                            // Null or empty state names are skipped, so an
                                            // all-empty response leaves only "All".
                                            if (!dealerStates.get(i).isNullOrEmpty()) {
                                                stateList!!.add(dealerStates.get(i))
                                            }
                                        }
                                    }

                                } else {
                                    ProgressDialogUtils.getInstance().hideProgress()
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()
                            // Only an HTTP 401 shows the session-expired dialog; other
                            // unsuccessful codes just hide the progress dialog.
                            if (response.code() == 401) {
                                CommonMethods.dialogtokenPopup(this@ActivityDealerLocator as Activity, mPref!!, getString(R.string.invalid_session_expired_people_login_again))
                            }

                        }
                    } catch (e: Exception) {

                    }
                }

                // A transport failure leaves the state list unchanged and only hides the progress
                // dialog.
                override fun onFailure(call: Call<ResponseDealerState>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })

        } catch (e: Exception) {
        }

    }

}
