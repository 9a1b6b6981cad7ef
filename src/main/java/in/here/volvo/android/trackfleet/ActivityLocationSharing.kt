/*
 * Screen for sharing a vehicle's location with a contact for a date and time window. onCreate
 * inflates the layout, wires the shared header and bottom navigation, and hands off to
 * viewInitialization. viewInitialization reads the FleetModel passed as "KEY_DATA", prefills the
 * vehicle field and attaches the submit handler. On submit, validateFormData checks the form,
 * records the first error in mFormErrorMsg and builds mShareLocationModel. Only when it returns
 * true does _saveShareLocationApi post that model to the fleet service, so the model must exist
 * before the request is built.
 */
package `in`.here.volvo.android.trackfleet

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataShareLocation
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.model.ShareLocationModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ActivityLocationSharing : VECVBaseLocaleActivity() {

    /**
     * Vehicle taken from the launching intent. It stays null when "KEY_DATA" is absent;
     * validateFormData then throws at its `!!` dereference and returns false with mFormErrorMsg
     * still empty.
     */
    open var mSelectedFleetModel: FleetModel? = null
    /**
     * Written only by a successful validateFormData and read by _saveShareLocationApi; each valid
     * submit replaces it.
     */
    var mShareLocationModel: ShareLocationModel? = null
    /**
     * Cleared at the start of each validation and set to the message for the first empty required
     * field; it is the text shown when submit is rejected.
     */
    var mFormErrorMsg: String = ""

    /**
     * Steps run in order: layout first, because every later findViewById depends on it, then the
     * header and navigation from the launching intent, then tab highlighting, then field setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_location_sharing)
            setupActionBar(findViewById<View>(R.id.headerLayout), intent)
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
            setBottomView()
            viewInitialization()
        } catch (ex: Exception) {
        }
    }

    /**
     * Marks Fleet Tracking as the current tab by tinting its icon and label with colorPrimary and
     * showing the other tabs in darkblue or grey. Its own layout is disabled, so tapping the
     * current tab does nothing.
     */
    override fun setBottomView() {
        try {
            findViewById<AppCompatTextView>(R.id.tvFleetTracking).setTextColor(resources.getColor(R.color.colorPrimary))
            findViewById<ImageView>(R.id.ivFleetTracking).setImageResource(R.drawable.trackgrey)
            findViewById<ImageView>(R.id.ivFleetTracking).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
            findViewById<ImageView>(R.id.ivUptimeManagement).setImageResource(R.drawable.uptimegrey)
            findViewById<AppCompatTextView>(R.id.tvUptimeManagement).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivFleetMonitoring).setImageResource(R.drawable.ic_fleet_monitor)
            findViewById<AppCompatTextView>(R.id.tvFleetMonitoring).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<ImageView>(R.id.ivUptimeManagement).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
            findViewById<LinearLayout>(R.id.llfleetTracking).isEnabled = false
        } catch (ex: Exception) {
        }
    }

    /**
     * Fills the vehicle field from the passed FleetModel and registers the click handlers,
     * including the submit flow.
     */
    fun viewInitialization() {
        try {
            if (intent.hasExtra("KEY_DATA")) {
                mSelectedFleetModel = intent.getSerializableExtra("KEY_DATA") as FleetModel
            }
            if (mSelectedFleetModel != null) {
                // The registration number is preferred. When it is null or empty, the chassis
                // number is shown instead, so a vehicle with no registration still gets an
                // identifier.
                if (mSelectedFleetModel!!.registrationNo != null && mSelectedFleetModel!!.registrationNo!!.isNotEmpty()) {
                    findViewById<AppCompatEditText>(R.id.et_vehicle_reg_no).setText(VECVTextUtils.getStringDashFromNull(mSelectedFleetModel!!.registrationNo))
                } else {
                    findViewById<AppCompatEditText>(R.id.et_vehicle_reg_no).setText(VECVTextUtils.getStringDashFromNull(mSelectedFleetModel!!.chassisNo))
                }
            }
            findViewById<AppCompatEditText>(R.id.et_start_date).setOnClickListener {
                showShortToast("Open Start Calender")
            }

            findViewById<AppCompatEditText>(R.id.et_end_date).setOnClickListener {
                showShortToast("Open End Calender")
            }

            findViewById<AppCompatEditText>(R.id.et_start_time).setOnClickListener {
                showShortToast("Open Start Time")
            }

            findViewById<AppCompatEditText>(R.id.et_end_time).setOnClickListener {
                showShortToast("Open End Time")
            }

            // Validation runs first because it builds mShareLocationModel, which the request
            // sends. When it fails, the stored error text is shown as a toast instead.
            findViewById<Button>(R.id.btn_submit).setOnClickListener {
                if (validateFormData()) {
                    _saveShareLocationApi()
                } else {
                    showShortToast("${mFormErrorMsg}")
                }
            }

        } catch (ex: Exception) {
        }
    }

    /**
     * Checks name, phone, start date, end date, start time and end time in that order and stops at
     * the first empty one. Email is read but never checked, so an empty email is sent as "". For
     * example, with a name entered and the phone left blank, it returns false with "Enter Phone
     * Number".
     */
    private fun validateFormData(): Boolean {
        try {
            mFormErrorMsg = ""
            val etName = findViewById<AppCompatEditText>(R.id.et_name).text
            val etContactNo = findViewById<AppCompatEditText>(R.id.et_contact_no).text
            val etEmail = findViewById<AppCompatEditText>(R.id.et_email).text
            val etStartDate = findViewById<AppCompatEditText>(R.id.et_start_date).text
            val etEndDate = findViewById<AppCompatEditText>(R.id.et_end_date).text
            val etStartTime = findViewById<AppCompatEditText>(R.id.et_start_time).text
            val etEndTime = findViewById<AppCompatEditText>(R.id.et_end_time).text

            if (etName.isNullOrEmpty()) {
                mFormErrorMsg = "Enter Name"
                return false
            }

            if (etContactNo.isNullOrEmpty()) {
                mFormErrorMsg = "Enter Phone Number"
                return false
            }

            if (etStartDate.isNullOrEmpty()) {
                mFormErrorMsg = "Select Start Date"
                return false
            }

            if (etEndDate.isNullOrEmpty()) {
                mFormErrorMsg = "Select End Date"
                return false
            }

            if (etStartTime.isNullOrEmpty()) {
                mFormErrorMsg = "Select Start Time"
                return false
            }

            if (etEndTime.isNullOrEmpty()) {
                mFormErrorMsg = "Select End Time"
                return false
            }

            // Combines the vehicle's chassis and registration numbers with the form text. sharedBy
            // is the decrypted first name and the decrypted last name from shared preferences,
            // joined by a space. driverInfo is always false.
            mShareLocationModel = ShareLocationModel(chassisNo = mSelectedFleetModel!!.chassisNo, regNo = mSelectedFleetModel!!.registrationNo,
                    sharedToUser = etName.toString(), userMailId = etEmail.toString(), userPhoneNo = etContactNo.toString(),
                    sharedBy = CryptoAES.decrypt(VECVTextUtils.getEmptyStringFromNull(vecvSharedPrefManager?.getString("firstname", ""))) + " " +
                            CryptoAES.decrypt(VECVTextUtils.getEmptyStringFromNull(vecvSharedPrefManager?.getString("lastname", ""))),
                    startTime = etStartTime.toString(), endTime = etEndTime.toString(), driverInfo = false)
        } catch (ex: Exception) {
            // Any exception while reading fields or building the model rejects the form.
            // mFormErrorMsg keeps whatever value it had at that point.
            return false
        }
        return true
    }

    /**
     * Sends mShareLocationModel, wrapped as
     * CommonRequestModel(Request(RequestDataShareLocation(...))), together with the app token, the
     * secret key and the device id. The call is made only when both the fleet client and the
     * interface are available.
     */
    private fun _saveShareLocationApi() {
        try {
            ProgressDialogUtils.getInstance().showProgress(applicationContext, false)
            val commonRequestModel = CommonRequestModel(Request(RequestDataShareLocation(mShareLocationModel)))

            var callShareLocationApi: Call<ApiResponseSingleObject<ShareLocationModel>>? = null
            val retrofitFleet = ApiClient.getApiClientFleet()
            if (retrofitFleet != null) {
                val apiInterface = retrofitFleet.create(ApiInterface::class.java)
                if (apiInterface != null) {
                    callShareLocationApi = apiInterface.saveShareLocationApi(appToken, getSecretKey(), appDeviceId, commonRequestModel)
                }
            }

            if (callShareLocationApi != null) {
                // enqueue runs the request asynchronously, and Retrofit delivers the callbacks on
                // the Android main thread, so the toasts and finish() are called on the UI thread.
                callShareLocationApi.enqueue(object : Callback<ApiResponseSingleObject<ShareLocationModel>> {
                    override fun onResponse(call: Call<ApiResponseSingleObject<ShareLocationModel>>, response: Response<ApiResponseSingleObject<ShareLocationModel>>) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        try {
                            // The screen closes only when the body and its responseObject are
                            // non-null and status is true. A missing body or responseObject shows
                            // the generic error instead.
                            if (response.isSuccessful) {
                                val apiResponseData = response.body()
                                if (apiResponseData != null && apiResponseData?.responseObject != null) {
                                    if (apiResponseData.status!!) {
                                        showShortToast("Shared")
                                        finish()
                                    }
                                } else {
                                    ProgressDialogUtils.getInstance().hideProgress()
                                    showShortToast(resources.getString(R.string.something_wrong_with_response))
                                }
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                                // HTTP 401 is handled as an expired session:
                                // CommonMethods.dialogtokenPopup is shown with the login-again
                                // message instead of a toast.
                                if (response.code() == 401) {
                                    CommonMethods.dialogtokenPopup(this@ActivityLocationSharing, vecvSharedPrefManager, getString(R.string.invalid_session_expired_people_login_again))
                                } else {
                                    showShortToast(resources.getString(R.string.something_wrong_with_response))
                                }
                            }
                        } catch (e: Throwable) {
                            throw e
                        }

                    }

                    // A transport-level failure hides the progress dialog and shows the
                    // throwable's message. A null message is shown as the text "null".
                    override fun onFailure(call: Call<ApiResponseSingleObject<ShareLocationModel>>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        showShortToast("${t.message}")
                    }
                })
            }
        } catch (ex: Exception) {
        }
    }
}
