/*
 * Shows a vehicle's health card from a report passed in the fragment arguments, and lets the user
 * open the case, service booking, in-service or breakdown screens. onCreate pulls the report.
 * onCreateView picks which rows and icons show from the report's uptime and service alert texts,
 * then reads a cached live-cluster status from preferences and hands it to
 * getLiveClusterDetailsByChassisNo. That method fills the chassis, registration, model and ticket
 * fields, and may hide the health row in favour of in-service or breakdown rows. The click
 * listeners read those fields and alertType only when tapped, so they see the values the later
 * steps stored.
 */
package `in`.here.volvo.android.clustor.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.ServiceCenterModel
import `in`.here.volvo.android.apimodel.UptimeAlertResponseObject
import `in`.here.volvo.android.apimodel.requestmodel.CommonRequestModel
import `in`.here.volvo.android.apimodel.requestmodel.Request
import `in`.here.volvo.android.apimodel.requestmodel.RequestDataServiceBookingDetails
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.breakdown.eosbreakdownstatus.ActivityBreakdownEOSStatus
import `in`.here.volvo.android.clustor.ResponseLiveClusterInServBreakDown
import `in`.here.volvo.android.clustor.activity.LiveClusterActivity
import `in`.here.volvo.android.databinding.FragmentHealthStatusBinding
import `in`.here.volvo.android.manageFleet.VehicleDetailActivity
import `in`.here.volvo.android.model.Reports
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.uptime.CaseDetailsActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.DateTimeUtils
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.lang.reflect.Type
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HealthStatusFragment : Fragment() {

    /**
     * Non-null view of _binding, which is assigned in onCreateView; reading it before that throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentHealthStatusBinding? = null
    var mPref: SharedPreferenceUtils? = null
    private var reportData: Reports? = null
    /**
     * Set by the alert branches in onCreateView. The value "Active Service Alert" makes the stop
     * arrow book a service instead of opening case details; in the both-alerts branch it stays
     * empty.
     */
    var alertType: String = ""
    private var token: String = ""
    private var deviceId : String = ""
    /**
     * These four start empty and are overwritten only with non-empty values from the cached
     * live-cluster status, so the in-service and breakdown screens receive empty strings when the
     * cache has none.
     */
    var ticketId : String = "" ;
    var chassisNo : String = "" ;
    var regNo : String = "" ;
    var modelNo : String = "" ;


    /**
     * Reads the optional "report" argument; without it reportData stays null and every alert check
     * below treats both alerts as null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            if (bundle.getSerializable("report") != null) {
                reportData = bundle.getSerializable("report") as Reports
            }
        }
    }

    /**
     * Order matters here: the alert rows are set first, then the live-cluster step may set
     * llHealth again. Any exception in the whole setup is printed and the current binding root is
     * still returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            _binding = FragmentHealthStatusBinding.inflate(inflater, container, false)
            mPref = SharedPreferenceUtils(requireActivity())
            token =
                SharedPreferenceUtils(requireContext()).getString(MyConstants.TOKEN, "")
            // The stored device id is encrypted and is decrypted before use, the same way
            // getAppDeviceId does it.
            deviceId = OurServicesActivity.CryptoAES.decrypt(SharedPreferenceUtils(requireContext()).getString(MyConstants.DEVICEID, ""))
            if (reportData?.uptimeAlert == null && reportData?.serviceAlert == null) {
                // This branch runs only when both alerts are null, so a
                // missing "report" argument also lands here and shows the plain health row.
                binding.llHealth.setVisibility(View.VISIBLE)
                binding.llService.setVisibility(View.GONE)
                binding.llStopNow.setVisibility(View.GONE)
            }else if (!reportData?.uptimeAlert.isNullOrEmpty() && reportData?.serviceAlert.isNullOrEmpty()){
                binding.llHealth.setVisibility(View.GONE)
                binding.llService.setVisibility(View.INVISIBLE)
                binding.llStopNow.setVisibility(View.VISIBLE)
                binding.tvStopName.setText(reportData?.uptimeAlert.toString())
                alertType = "${reportData?.uptimeAlert}"
                // The !! cannot fail here because this branch requires a non-empty uptime alert.
                // For example, "ACTIVE DRIVER ALERT CASE" or exactly "DRIVER ALERT" get the driver
                // icon, and any text without the listed phrases gets the stop icon.
                if (reportData?.uptimeAlert!!.contains("VISIT SOON") || reportData?.uptimeAlert!!.contains("ACTIVE VISIT SOON CASE")) {
                    binding.ivStopIcon.setImageResource(R.drawable.health_status_visit_soon)
                } else if (reportData?.uptimeAlert!!.contains("ACTIVE DRIVER ALERT CASE") || reportData?.uptimeAlert!!.contains("ACTIVE CUSTOMER ACTION CASE") || "${reportData?.uptimeAlert}" == "DRIVER ALERT") {
                    binding.ivStopIcon.setImageResource(R.drawable.heath_status_driver_aletr)
                } else {
                    binding.ivStopIcon.setImageResource(R.drawable.health_status_stop)
                }
            } else if (reportData?.uptimeAlert.isNullOrEmpty() && !reportData?.serviceAlert.isNullOrEmpty()){
                // Only a service alert: the stop row is reused for the service text with the
                // calendar icon, and alertType routes the stop arrow to booking.
                binding.llHealth.setVisibility(View.GONE)
                binding.llService.setVisibility(View.INVISIBLE)
                binding.llStopNow.setVisibility(View.VISIBLE) // se ya calendar ka condition
                binding.tvStopName.setText(reportData?.serviceAlert.toString())
                alertType = "Active Service Alert"
                binding.ivStopIcon.setImageResource(R.drawable.health_status_calander)
            } else {
                // Both alerts present: the stop row carries the uptime text and the service row
                // the service text. alertType is left unset, so the stop arrow opens case details
                // and the service arrow books.
                binding.llHealth.setVisibility(View.GONE)
                binding.tvStopName.setText(reportData?.uptimeAlert.toString())
                binding.tvServiceAlert.setText(reportData?.serviceAlert.toString())
                binding.llService.setVisibility(View.VISIBLE)
                binding.llStopNow.setVisibility(View.VISIBLE)

                binding.ivServiceIcon.setImageResource(R.drawable.health_status_calander)
                // orEmpty keeps these checks null-safe; this branch is also reached when one alert
                // is an empty string and the other is null.
                if (reportData?.uptimeAlert.orEmpty().contains("VISIT SOON") || reportData?.uptimeAlert.orEmpty().contains("ACTIVE VISIT SOON CASE")) {
                    binding.ivStopIcon.setImageResource(R.drawable.health_status_visit_soon)
                } else if (reportData?.uptimeAlert.orEmpty().contains("ACTIVE DRIVER ALERT CASE") || reportData?.uptimeAlert.orEmpty().contains("ACTIVE CUSTOMER ACTION CASE")) {
                    binding.ivStopIcon.setImageResource(R.drawable.heath_status_driver_aletr)
                } else {
                    // An exact "DRIVER ALERT" gets the driver icon, matching the only-uptime
                    // branch above.
                    if ("${reportData?.uptimeAlert}" != "DRIVER ALERT") {
                        binding.ivStopIcon.setImageResource(R.drawable.health_status_stop)
                    } else {
                        binding.ivStopIcon.setImageResource(R.drawable.heath_status_driver_aletr)
                    }
                }
            }

            /* Live cluster status cached in preferences */
           val jsonResponseLiveClusterStatusDetails = getVECVSharedPrefManager().getString("PREF_LIVE_CLUSTER_HEALTH_RESPONSE", null)
            // A TypeToken captures the nested generic-free target type at runtime for the JSON
            // parse.
            val type: Type = object : TypeToken<ResponseLiveClusterInServBreakDown.ResponseObject.LiveClusterStatusDetails>() {}.getType()

            // Any exception from the cast, the parse or the status step is swallowed here, so the
            // alert rows set above stay as they are.
            try {
                val responseInServAndBreakdown: ResponseLiveClusterInServBreakDown.ResponseObject.LiveClusterStatusDetails = (requireActivity() as LiveClusterActivity).parseJsonToAny(
                    jsonResponseLiveClusterStatusDetails, type) as ResponseLiveClusterInServBreakDown.ResponseObject.LiveClusterStatusDetails

                // Logs the parsed status back as JSON under the "liveCluster" tag.
                Log.e("liveCluster",  "1" + Gson().toJson(responseInServAndBreakdown))
                getLiveClusterDetailsByChassisNo(responseInServAndBreakdown)

            }
            catch (e : Exception){

            }

            // The choice is made at tap time from alertType, not when the listener is attached.
            binding.ivStopArrow.setOnClickListener {
                if (alertType == "Active Service Alert"){
                    getBookingDetailsApi()
                } else {
                    val VehicleIntent = Intent(activity, CaseDetailsActivity::class.java)
                    VehicleIntent.putExtra("HEADER_VALUE", getString(R.string.case_detail))
                    // The case number comes from the report, not from the live-cluster ticket.
                    VehicleIntent.putExtra("caseno", "${reportData?.uptimeCaseNumber}")
                    VehicleIntent.putExtra("PageType", "ClusterActivity")
                    startActivity(VehicleIntent)
                }
            }
            // Always books, whatever alertType holds.
            binding.ivServiceArrow.setOnClickListener {
                getBookingDetailsApi()
            }

           // Uses the chassis, registration, model and ticket fields filled by
           // getLiveClusterDetailsByChassisNo; unknown extras are sent as "" or "-".
           binding.llClusterInService.setOnClickListener {
                val VehicleDetailIntent = Intent(activity, VehicleDetailActivity::class.java)
                VehicleDetailIntent.putExtra("chassyno", chassisNo)
                VehicleDetailIntent.putExtra("emission", "-")
                VehicleDetailIntent.putExtra("vehicleRegNo", regNo)
                VehicleDetailIntent.putExtra("segment", "")
                VehicleDetailIntent.putExtra("model", modelNo)
                VehicleDetailIntent.putExtra("pilotname", "")
                VehicleDetailIntent.putExtra("pilotimage", "")
                VehicleDetailIntent.putExtra("pilotmob", "")
                VehicleDetailIntent.putExtra("vehicleImage", "")
                VehicleDetailIntent.putExtra("breakDownReferenceNo", ticketId)
                VehicleDetailIntent.putExtra("odometer", "")
                VehicleDetailIntent.putExtra("vertical", "")
                VehicleDetailIntent.putExtra("count", "")
                VehicleDetailIntent.putExtra("hasTelematicsDevice", "")
                VehicleDetailIntent.putExtra("lastservice", "")
                requireActivity().startActivity(VehicleDetailIntent)
            }
            // Opens the breakdown status screen for the same live-cluster ticket and vehicle.
            binding.llClusterBreakdown.setOnClickListener {
                val activityBreakdownEOSStatus = Intent(context, ActivityBreakdownEOSStatus::class.java)
                activityBreakdownEOSStatus.putExtra("scr", "dashboard")
                activityBreakdownEOSStatus.putExtra("ticketId", ticketId)
                activityBreakdownEOSStatus.putExtra("chasyno", chassisNo)
                activityBreakdownEOSStatus.putExtra("regisNo", regNo)
                activityBreakdownEOSStatus.putExtra("lastService", "-")
                activityBreakdownEOSStatus.putExtra("createdOn", "-")
                activityBreakdownEOSStatus.putExtra("modelNo", modelNo)
                requireActivity().startActivity(activityBreakdownEOSStatus)
            }


        } catch (e: Exception) {
            println("Exception-" + e.message)
        }
        return binding.root
    }

    /**
     * @return VECVSharedPrefManager object to access SharedPreferences
     */
    fun getVECVSharedPrefManager(): SharedPreferenceUtils {
        // Builds a new preferences helper on each call from the current context.
        return SharedPreferenceUtils(context)
    }

    /**
     * @return String
     * device id
     */
    fun getAppDeviceId(): String {
        // Reads the device id fresh from preferences and decrypts it, so each booking request uses
        // the stored value at call time.
        return OurServicesActivity.CryptoAES.decrypt(getVECVSharedPrefManager().getString(MyConstants.DEVICEID, ""))
    }

    /**
     * @return String
     * token
     */
    fun getAppToken(): String {
        return getVECVSharedPrefManager().getString(MyConstants.TOKEN, "")
    }

    /**
     * @return String
     * secret key
     */
    fun getSecretKey(): String {
        return MyConstants.VECV_SECRET_KEY
    }

    /*Booking details api*/
    private fun getBookingDetailsApi() {
        /* show progress bar */
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        /* make request model object */
        val commonRequestModel =
            CommonRequestModel(Request(RequestDataServiceBookingDetails(chassisNo = reportData?.chassisNo)))
        // The !! throws if the secure client is null; this call sits outside any try, so the
        // exception reaches the click handler.
        val apiInterface = ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        // The request carries the report's chassis number, not the one read from the live-cluster
        // cache.
        val call = apiInterface.getBookingDetailsApi(
            getAppDeviceId(), getAppToken(),
            getSecretKey(), commonRequestModel
        )
        // The reply arrives asynchronously through the Callback on enqueue, so this method returns
        // before any result is known.
        call.enqueue(object :
            Callback<ApiResponseSingleObject<UptimeAlertResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                response: Response<ApiResponseSingleObject<UptimeAlertResponseObject>>
            ) {
                try {
                    // The progress dialog is hidden first in both the success and error branches,
                    // so a later exception cannot leave it showing.
                    if (response.isSuccessful) {
                        /* hide progress bar */
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Success is judged by the body's statusCode string; any other value shows
                        // the body's message as a toast. A null body makes the !! throw, which the
                        // outer catch swallows.
                        if (response.body()!!.statusCode == "200") {
                            val bookingDetails =
                                response.body()!!.responseObject.bookServiceDetails
                            var serviceCentersList: ArrayList<ServiceCenterModel>? = null
                            val vehicleDetailsModel = bookingDetails?.vehicleDetails
                            serviceCentersList =
                                response.body()!!.responseObject.bookServiceDetails?.serviceCenters
                            // The booking screen opens only when the reply includes vehicle
                            // details; otherwise nothing happens after the progress hides.
                            if (vehicleDetailsModel != null) {
                                try {
                                    val mIntent =
                                        Intent(activity, BookServiceActivity::class.java)
                                    mIntent.putExtra(
                                        "HEADER_VALUE",
                                        getString(R.string.book_service)
                                    )
                                    mIntent.putExtra("countvalue", 0)
                                    mIntent.putExtra(
                                        "KEY_CALLED_FROM",
                                        "UPTIME_MODULE"
                                    )
                                    mIntent.putExtra("chassyNo", vehicleDetailsModel.vehicleChassisNo)
                                    mIntent.putExtra("vehicleRegNo", vehicleDetailsModel.vehicleRegNo)
                                    mIntent.putExtra("driverMobile", vehicleDetailsModel.pilotMobile)
                                    mIntent.putExtra("driverName", vehicleDetailsModel.pilotName)
                                    mIntent.putExtra(
                                        "serviceTypeBook",
                                        "book"
                                    )
                                    mIntent.putExtra(
                                        "serviceType",
                                        VECVTextUtils.getEmptyStringFromNull("book")
                                    )
                                    mIntent.putExtra("toggle", "schedule")

                                    mIntent.putExtra("hasTelematicsDevice", vehicleDetailsModel.hasTelematicsDevice)
                                    mIntent.putExtra("hasTelematicsSubscriptionActive", vehicleDetailsModel.hasTelematicsSubscriptionActive)
                                    mIntent.putExtra(
                                        "odometer",
                                        "" + vehicleDetailsModel.estimatedRun
                                    )
                                    mIntent.putExtra(
                                        "actualrun",
                                        "" + vehicleDetailsModel.actualRun
                                    )
                                    // The last-service timestamp is converted to a dash-separated
                                    // date before passing it on.
                                    mIntent.putExtra(
                                        "lastDate", DateTimeUtils.timestampToDateCustomDashSeparated("" + vehicleDetailsModel.lastService))
                                    mIntent.putExtra(
                                        "modelNo", vehicleDetailsModel.modelNo
                                    )
                                    mIntent.putExtra("scr", "alerts");
                                    // Only the first service center in the list is passed; a null
                                    // or empty list leaves the service-center extras unset.
                                    if (null != serviceCentersList) {
                                        if (serviceCentersList.size > 0) {
                                            mIntent.putExtra(
                                                "serviceName",
                                                serviceCentersList[0].nameOfServiceCenter
                                            )
                                            mIntent.putExtra(
                                                "serviceCode",
                                                serviceCentersList[0].serviceCenterCode
                                            )
                                            mIntent.putExtra(
                                                "adress",
                                                serviceCentersList[0].serviceCenterAddress
                                            )
                                            mIntent.putExtra(
                                                "servicemob",
                                                serviceCentersList[0].serviceCenterMobile
                                            )
                                        }
                                    }
                                    startActivity(mIntent)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            Toast.makeText(
                                context,
                                "" + response.body()!!.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        /* hide progress bar */
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A 401 shows the session-expired dialog while the fragment is still
                        // attached to an activity; other error codes are ignored.
                        when (response.code()) {
                            401 -> {
                                val activity = activity
                                if (null != activity) {
                                    /* show alert dialog */
                                    CommonMethods.dialogtokenPopup(activity,getVECVSharedPrefManager(), getString(R.string.invalid_session_expired_people_login_again))
                                }
                            }
                            else -> {

                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                }
            }

            // Network or conversion failures hide the progress dialog and toast the message, but
            // only when it is non-null.
            override fun onFailure(
                call: Call<ApiResponseSingleObject<UptimeAlertResponseObject>>,
                t: Throwable
            ) {
                /* hide progress bar */
                ProgressDialogUtils.getInstance().hideProgress()
                val throwable = t.message
                if (throwable != null) {
                    Toast.makeText(
                        context,
                        "" + throwable, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }


    /**
     * Copies identifiers from the cached status into the fields used by the click listeners, then
     * chooses between the in-service/breakdown rows and the alert rows. Exceptions are swallowed.
     */
    private fun getLiveClusterDetailsByChassisNo(liveCluster: ResponseLiveClusterInServBreakDown.ResponseObject.LiveClusterStatusDetails) {
        try {
            val vehicleInServ = liveCluster.vehicleInserviceStatus
            val vehicleLoadedInBreakdown = liveCluster.breakdownStatus

            // Blank or null values leave the earlier field value, which starts as "".
            if (null != liveCluster.ticketNo && liveCluster.ticketNo?.isNotEmpty() == true) {
                ticketId = liveCluster.ticketNo.toString()
            }
            if (null != liveCluster.chassisNo && liveCluster.chassisNo?.isNotEmpty() == true) {
                chassisNo = liveCluster.chassisNo.toString()
            }
            if (null != liveCluster.regNo && liveCluster.regNo?.isNotEmpty() == true) {
                regNo = liveCluster.regNo.toString()
            }
            if (null != liveCluster.modelNo && liveCluster.modelNo?.isNotEmpty() == true) {
                // The cast assumes modelNo is a String.
                modelNo = liveCluster.modelNo as String
            }

            // Show the in-service / breakdown status of this vehicle
            if (vehicleInServ && vehicleLoadedInBreakdown) {
                // Both flags set: both status rows show and the health row hides. With one flag
                // set, only its row shows.
                binding.llHealth.setVisibility(View.GONE)
                binding.llInserviceBreakDown.setVisibility(View.VISIBLE)
                binding.llClusterInService.setVisibility(View.VISIBLE)
                binding.llClusterBreakdown.setVisibility(View.VISIBLE)
            } else if (vehicleInServ) {
                binding.llHealth.setVisibility(View.GONE)

                binding.llInserviceBreakDown.setVisibility(View.VISIBLE)
                binding.llClusterInService.setVisibility(View.VISIBLE)
                binding.llClusterBreakdown.setVisibility(View.GONE)
            } else if (vehicleLoadedInBreakdown) {
                binding.llHealth.setVisibility(View.GONE)

                binding.llInserviceBreakDown.setVisibility(View.VISIBLE)
                binding.llClusterInService.setVisibility(View.GONE)
                binding.llClusterBreakdown.setVisibility(View.VISIBLE)
            } else {
                // Neither flag set: the health row shows only when both alerts are null, as in
                // onCreateView; every other case hides it.
                if (reportData?.uptimeAlert == null && reportData?.serviceAlert == null) {
                    binding.llHealth.setVisibility(View.VISIBLE)
                }else if (!reportData?.uptimeAlert.isNullOrEmpty() && reportData?.serviceAlert.isNullOrEmpty()){
                    binding.llHealth.setVisibility(View.GONE)
                } else if (reportData?.uptimeAlert.isNullOrEmpty() && !reportData?.serviceAlert.isNullOrEmpty()){
                    binding.llHealth.setVisibility(View.GONE)
                } else {
                    binding.llHealth.setVisibility(View.GONE)
                }
                // The container for the in-service and breakdown rows hides whenever neither
                // status applies.
                binding.llInserviceBreakDown.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }
}
