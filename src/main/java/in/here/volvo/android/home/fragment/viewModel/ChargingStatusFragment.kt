/*
 * Displays charging status: counts of plugged-in and charging vehicles, a time span from midnight
 * to now, and two panels that open detail screens. onViewCreated resolves the host
 * DashBoardHomeActivity, reads the token and device id from shared preferences and starts
 * apiForChargePlugInit. It then wires the click listeners and fills the counts from the host's
 * cached pluginResponseObject, or with zeros. When the asynchronous response arrives, onResponse
 * stores the new body in this fragment's own pluginResponseObject and overwrites both counts with
 * its list sizes.
 */
package `in`.here.volvo.android.home.fragment.viewModel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.textview.MaterialTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.chargemanagement.ChargingCountActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.VehiclePluggedInActivity
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.ChargeRequest
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInResponse
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.PlugInResponseObject
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestChargeModel
import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.RequestDataCharge
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.text.SimpleDateFormat
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * setData must be called before onViewCreated, because the plug-in counts read
 * activity.pluginResponseObject; a fragment the system recreates takes its home host instead.
 */
class ChargingStatusFragment: Fragment() {


    /**
     * This is set by setData, or by the host fallback in onViewCreated. If neither runs, the
     * isInitialized checks skip the network call and the counts show zeros.
     */
    lateinit var activity: DashBoardHomeActivity
    var mPref: SharedPreferenceUtils? = null
    var pluginResponseObject : PlugInResponseObject? = null
    /**
     * These header values are passed to getChargePlugInList. tokenn and deviceId are filled from
     * preferences in onViewCreated.
     */
    var tokenn = ""
    var deviceId = ""
    var secretkey = "YOUR_SECRET_KEY"


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_charging_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast yields null for any other host type, which leaves activity uninitialized.
        if (!::activity.isInitialized) {
            (requireActivity() as? DashBoardHomeActivity)?.let { activity = it }
        }

        // The network fetch only starts when setData has already run or the host is the home. The
        // stored device id is decrypted before it is sent.
        if(::activity.isInitialized && activity != null){
            mPref = SharedPreferenceUtils(activity)
            tokenn = "${mPref?.getString("token", "")}"
            deviceId = "${mPref?.getString("deviceid", "")?.let { OurServicesActivity.CryptoAES.decrypt(it) }}"
            apiForChargePlugInit()
        }
        val simpleDateFormat = SimpleDateFormat("hh:mm a")
        // Unlike the today card, this label always shows a range, e.g. "12:00 AM - 03:45 PM".
        requireView().findViewById<TextView>(R.id.tv_current_time).text = "12:00 AM - ${simpleDateFormat.format(Date())}"

        requireView().findViewById<ConstraintLayout>(R.id.layoutPlugIn).setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(),VehiclePluggedInActivity::class.java))
        }
        requireView().findViewById<ConstraintLayout>(R.id.layoutChargeCount).setOnClickListener {
            requireActivity().startActivity(Intent(requireActivity(),ChargingCountActivity::class.java))
        }

        // These reads run after apiForChargePlugInit has already received tokenn and deviceId as
        // arguments. The new values only affect later requests.
        mPref = SharedPreferenceUtils(requireActivity())

        tokenn = mPref!!.getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref!!.getString("deviceid",""))

        // Each count is the size of its list, e.g. three plugged-in ids show "3".
        if (::activity.isInitialized && activity.pluginResponseObject != null)
        {
            requireView().findViewById<MaterialTextView>(R.id.tvPlugInCount).text = "${activity.pluginResponseObject?.vehiclePlugedIdList?.size}"
            requireView().findViewById<MaterialTextView>(R.id.tvCharge).text = "${activity.pluginResponseObject?.chargingCountList?.size}"
        }
        else {
            requireView().findViewById<MaterialTextView>(R.id.tvPlugInCount).text = "0"
            requireView().findViewById<MaterialTextView>(R.id.tvCharge).text = "0"
        }

    }


    private fun apiForChargePlugInit() {

        // Every call sends the same fixed request data. It is wrapped twice to match the nesting
        // of RequestChargeModel.
        val requestDataCharge = RequestDataCharge(1, "", 1, "", "", "", "", "", "", "", "",null,null,false)
        val chargeRequest = ChargeRequest(requestDataCharge);
        val requestChargeModel = RequestChargeModel(chargeRequest)
        ApiClient.apiClientFleet!!.create(ApiInterface::class.java).getChargePlugInList(
            tokenn,
            secretkey,
            deviceId,
            requestChargeModel
        ).enqueue(object :
            Callback<PlugInResponse> {
            override fun onResponse(
                call: Call<PlugInResponse>,
                response: Response<PlugInResponse>
            ) {
                try {
                    // Only a successful status with a non-null body updates the counts. Error
                    // responses, and failures reaching the empty onFailure, leave the values set
                    // in onViewCreated.
                    if (response.isSuccessful && response.body() != null) {
                        pluginResponseObject = response.body()!!.plugInResponseObject

                            // requireView throws if the view is destroyed before the response
                            // arrives. The catch below swallows that exception.
                            requireView().findViewById<MaterialTextView>(R.id.tvPlugInCount).text = "${pluginResponseObject?.vehiclePlugedIdList?.size}"
                            requireView().findViewById<MaterialTextView>(R.id.tvCharge).text = "${pluginResponseObject?.chargingCountList?.size}"


                    }

                }catch(ex:Exception){

                }

            }

            override fun onFailure(call: Call<PlugInResponse>, t: Throwable) {

            }

        })
    }

    fun setData(activity: DashBoardHomeActivity) {
        this.activity = activity
    }
}
