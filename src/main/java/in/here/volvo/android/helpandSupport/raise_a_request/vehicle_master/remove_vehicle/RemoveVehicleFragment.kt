/*
 * Shows a form for asking that a vehicle be removed from the customer's account. It fills in the
 * customer's details from shared preferences, loads the customer's vehicles from the server,
 * offers a fixed list of removal reasons, and on submit posts a "Remove Vehicle" workflow request.
 * onViewCreated sets the submit button's state, starts the vehicle fetch and wires the listeners.
 * The fetch callback fills registrationNumberList and then sets up the reason spinner, whose
 * choices feed checkvalidation. The submit handler fills workFlowDetail, which sendRemoveRequest
 * wraps and sends; on success dialogSubmitted shows the ticket number and pops the back stack.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoRequest
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.Request
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.WorkFlowHeader
import `in`.here.volvo.android.model.ResponseNewGetVehicleList
import `in`.here.volvo.android.modelServer.PojoGetVehicles
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.dialog_complain_submitted.*
import kotlinx.android.synthetic.main.fragment_remove_vehicle.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoveVehicleFragment : Fragment() {
    //wf item
    var workFlowDetail: ArrayList<WorkFlowDetail> = ArrayList()
    /**
     * Sent as the value of the single chassis row; checkvalidation treats the empty string as no
     * vehicle chosen.
     */
    var selectedVehicleId: String = ""
    /**
     * Holds the reason text itself, such as "Scrap", not an index, because the spinner listener
     * copies selectReasonList[newIndex].
     */
    var selectedReasonId: String = ""
    var selectReasonList: List<String> = emptyList()
    /**
     * Guard shared by the submit click handler and the send callbacks, so that one request is in
     * flight at a time.
     */
    var clickSubmit: Boolean = true


    /**
     * One label per fetched vehicle: the registration number, or the chassis number when the
     * registration number is empty.
     */
    var registrationNumberList: List<String> = emptyList()
    /**
     * Lazy because requireContext() only works once the fragment is attached; the first use is in
     * onViewCreated.
     */
    private val sharedUtils by lazy {
        SharedPreferenceUtils(requireContext())
    }
    private val authorization: String by lazy {
        sharedUtils.getString("token", "")
    }
    /**
     * The device id is stored encrypted and is decrypted once, on first access.
     */
    private val deviceId: String by lazy {
        OurServicesActivity.CryptoAES.decrypt(sharedUtils.getString("deviceid", ""))
    }
    /**
     * Can be null when ApiClient.apiClientSecure is null; the safe calls in sendRemoveRequest then
     * skip the request.
     */
    private val apiService by lazy {
        ApiClient.apiClientSecure?.create(ApiInterface::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_remove_vehicle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reset whenever the view is created, so a recreated view accepts a submit again.
        clickSubmit = true

        // Runs before any selection exists, so with selectedVehicleId still empty the button
        // starts disabled.
        checkvalidation()
        fetchRegistrationNumberList()

        // Assigned before the fetch callback runs, since Retrofit delivers enqueue callbacks later
        // on the main thread, so the spinner gets these items.
        selectReasonList = listOf("Other", "Resale", "Scrap")

        // Expands or collapses the hidden section; the label reads "-" while it is shown and "+"
        // while it is hidden.
        requireView().icon_toggleTv.setOnClickListener {
            if (requireView().hidden_view.visibility == View.VISIBLE) {
                requireView().hidden_view.visibility = View.GONE
                requireView().icon_toggleTv.text = "+"
            } else {
                requireView().hidden_view.visibility = View.VISIBLE
                requireView().icon_toggleTv.text = "-"
            }
        }
        setData()
        requireView().btnSubmit.setOnClickListener {
            // Only the first tap sends a request. The flag is set back to true in onViewCreated
            // or when the request fails, so later taps do nothing while a request is pending.
            if (clickSubmit) {
                clickSubmit = false

                // Cleared first, so a retry after a failed send does not append a second copy of
                // the rows.
                workFlowDetail.clear()
                val chassisFlowDetail = java.util.ArrayList<ChassisFlowDetail>()
                // A single row; the last argument carries the chosen reason text.
                chassisFlowDetail.add(
                    ChassisFlowDetail(
                        "Registration Number", selectedVehicleId,
                        "", "", "", "", "false", selectedReasonId
                    )
                )
                // The row list is serialized into one JSON string and sent as the "chassisDetails"
                // value; "noOfChassis" is "1" to match that single row.
                val json = Gson().toJson(chassisFlowDetail)
                workFlowDetail.add(WorkFlowDetail("chassisDetails", json, false))
                workFlowDetail.add(WorkFlowDetail("noOfChassis", "1", false))
                sendRemoveRequest()
            }
        }
    }

    override fun onPause() {
        // Closes any open spinner popups before the screen is paused.
        requireView().spnrSelectReason.dismiss()
        requireView().spnrProvideReson.dismiss()
        super.onPause()
    }

    private fun setData() {
        var customer_name = sharedUtils.getString("customername", "")
        // The !! throws if the stored name comes back null; otherwise it is shown trimmed.
        requireView().customer_name.text = customer_name!!.trim().toString()

        // Every contact field follows the same rule: a null or empty preference is shown as "-".
        // Each value is read twice, once to test it and once to display it.
        if (!sharedUtils.getString(
                "contactdetail",
                ""
            ).isNullOrEmpty()
        ) {
            requireView().tv_contact_no.text =
                sharedUtils.getString("contactdetail", "")
        } else {
            requireView().tv_contact_no.text = "-"
        }

        if (!sharedUtils.getString(
                "emaildetail",
                ""
            ).isNullOrEmpty()
        ) {
            requireView().tv_email_id.text =
                sharedUtils.getString("emaildetail", "")
        } else {
            requireView().tv_email_id.text = "-"
        }
        if (!sharedUtils.getString(
                "addressdetail",
                ""
            ).isNullOrEmpty()
        ) {
            requireView().tv_address.text =
                sharedUtils.getString("addressdetail", "")
        } else {
            requireView().tv_address.text = "-"
        }

        if (!sharedUtils.getString("citydetail", "").isNullOrEmpty()) {
            requireView().tv_city.text =
                sharedUtils.getString("citydetail", "")
        } else {
            requireView().tv_city.text = "-"
        }

        if (!sharedUtils.getString("statedetail", "").isNullOrEmpty()) {
            requireView().tv_state.text =
                sharedUtils.getString("statedetail", "")

        } else {
            requireView().tv_state.text = "-"
        }
        // The region is read from the "redetail" key.
        if (!sharedUtils.getString("redetail", "").isNullOrEmpty()) {
            requireView().tv_region.text =
                sharedUtils.getString("redetail", "")
        } else {
            requireView().tv_region.text = "-"
        }
    }

    private fun checkvalidation() {
        // Managers cannot submit the request
        if (sharedUtils.getString("rolename", "") == "Manager") {
            requireView().btnSubmit.isEnabled = false
            requireView().btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
            return
        }
        // Enables only when both the vehicle and the reason are non-empty. With a vehicle set and
        // an empty reason, the button keeps its current state because the inner if has no else.
        if (selectedVehicleId != "") {
            if (selectedReasonId != "") {
                requireView().btnSubmit.isEnabled = true
                requireView().btnSubmit.setBackgroundResource(R.drawable.bg_btn_background)
            }
        } else {
            requireView().btnSubmit.isEnabled = false
            requireView().btnSubmit.setBackgroundResource(R.drawable.bg_light_btn_background)
        }
    }

    private fun fetchRegistrationNumberList() {
        // The stored mobile number is nested as RequestData inside Request inside PojoGetVehicles
        // to form the request body.
        val mobileNumber = SharedPreferenceUtils(activity).getString("mobile", "")
        var requestData: PojoGetVehicles.Request.RequestData =
            PojoGetVehicles.Request.RequestData(
                mobileNumber
            )
        var request: PojoGetVehicles.Request = PojoGetVehicles.Request(requestData)
        val request1 = PojoGetVehicles(request)


        // Unlike apiService, this uses !!, so a null apiClientSecure throws here instead of
        // skipping the call.
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .GetVehiclesList(
                deviceId,
                authorization,
                "cep@123",
                request1
            ).enqueue(object : Callback<ResponseNewGetVehicleList> {
                override fun onFailure(call: Call<ResponseNewGetVehicleList>, t: Throwable) {
                    // Accessing resources after detach throws IllegalStateException, so the toast
                    // is skipped once the fragment is gone.
                    if (!isAdded) return
                    showToast(resources.getString(R.string.something_wrong_with_response))
                }

                override fun onResponse(
                    call: Call<ResponseNewGetVehicleList>,
                    response: Response<ResponseNewGetVehicleList>
                ) {
                    // The progress dialog is hidden only on an HTTP success. The list is used only
                    // when statusCode is the string "200", responseObject is non-null and
                    // vehicleList is non-empty; otherwise nothing is shown.
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        if (response.body()!!.statusCode == "200"){
                            if (response.body()!!.responseObject != null){
                                if (response.body()!!.responseObject.vehicleList.isNotEmpty()) {
                                    val vehiclesListPojo = response.body()!!.responseObject.vehicleList
                                    setRegistrationList(vehiclesListPojo)
                                }
                            }
                        }
                    } else {
                        showToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }

            })
    }

    /**
     * Example: regNo "" with chassisNo "C1" yields "C1"; regNo "R1" yields "R1". Output order
     * matches the server's list.
     */
    private fun setRegistrationList( vehiclesListPojo: ArrayList<ResponseNewGetVehicleList.ResponseObject.Vehicle>) {
        val registrationList: MutableList<String> = ArrayList()
        for (iterator in vehiclesListPojo.indices) {
            if (vehiclesListPojo[iterator].vehicleRegNo.toString() == "") {
                registrationList.add(vehiclesListPojo[iterator].vehicleChassisNo.toString())
            } else {
                registrationList.add(vehiclesListPojo[iterator].vehicleRegNo.toString())
            }
        }
        registrationNumberList = registrationList
        // The reason spinner is wired only after a fetch that returned at least one vehicle.
        selectRegistrationList()
    }


    private fun selectRegistrationList() {
        selectedReasonId()
    }

    private fun selectedReasonId() {
        if (requireView().spnrSelectReason!=null){
            requireView().spnrSelectReason.setItems(selectReasonList)
            requireView().spnrSelectReason.lifecycleOwner = activity as LifecycleOwner
            // After each pick, the validation is re-run so the button can become enabled.
            requireView().spnrSelectReason.setOnSpinnerItemSelectedListener { oldIndex: Int, oldItem: String?, newIndex: Int, newItem: String ->
                selectedReasonId = selectReasonList[newIndex]
                checkvalidation()
            }
            // A touch outside the popup closes it.
            requireView().spnrSelectReason.setOnSpinnerOutsideTouchListener { view, motionEvent ->
                requireView().spnrSelectReason.dismiss()
            }
        }
    }

    companion object {
        const val TAG = "RemoveVehicleFragment"
        /**
         * Passes an empty arguments bundle; this fragment reads no arguments.
         */
        fun newInstance(): RemoveVehicleFragment {
            val args = Bundle()
            val fragment = RemoveVehicleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun sendRemoveRequest() {
        // workFlowDetail is passed into the header, so the submit handler must fill it before this
        // call.
        val workFlowHeader = WorkFlowHeader(
            false, "Vehicle Mapping", "Vehicle Mapping",
            "Remove Vehicle", null, null,
            workFlowDetail
        )
        val requestData = RequestData(workFlowHeader)
        val requestobj = Request(requestData)
        val wfrequest = EicherDemoRequest(requestobj)
        val call =
            apiService?.saveWorkFlow(
                authorization,
                "cep@123",
                deviceId,
                wfrequest
            )
        call?.enqueue(
            object : Callback<EicherDemoResponse> {
                override fun onResponse(
                    call: Call<EicherDemoResponse>,
                    response: Response<EicherDemoResponse>
                ) {
                    // A non-successful response shows nothing and sets the submit guard back to true.
                    if (response.isSuccessful) {
                        val wfResponse = response.body()
                        // The ticket dialog opens only while an activity is attached. clickSubmit
                        // stays false after a success, so no second request is sent before the
                        // dialog leaves the screen.
                        activity?.let { dialogSubmitted(it, wfResponse!!.responseObject.ticketNo) }
                    } else {
                        clickSubmit = true
                    }
                }

                override fun onFailure(call: Call<EicherDemoResponse>, t: Throwable) {
                    // On a network failure the guard is reopened for a retry and the error message
                    // is shown as a toast.
                    clickSubmit = true
                    showToast(t.localizedMessage)
                }
            }
        )
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it; OK then pops the back stack and leaves
     * this screen.
     */
    private fun dialogSubmitted(requireActivity: FragmentActivity, requestId: String) {

        val dialog = Dialog(requireActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_complain_submitted)
        val window = dialog.window
        // A transparent window background lets the layout's own background shape show.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.tvpasschanged.text = "Request Submitted"
        dialog.compaint_no_tv.text = "Request ID : $requestId"

        dialog.tvOk.setOnClickListener {
            dialog.dismiss()
            requireActivity.supportFragmentManager.popBackStack()
        }
        dialog.show()
    }


}
