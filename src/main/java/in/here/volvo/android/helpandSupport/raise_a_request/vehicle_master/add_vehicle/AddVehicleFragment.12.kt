package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.skydoves.powerspinner.PowerSpinnerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.RemoveMultipleVehicleRequest
import `in`.here.volvo.android.helpandSupport.getting_started.EicherDemoRequestForClose
import `in`.here.volvo.android.helpandSupport.getting_started.Request
import `in`.here.volvo.android.helpandSupport.getting_started.RequestData
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.WorkFlowHeader
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.ChassisFlowDetail
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherDemoResponse
import `in`.here.volvo.android.helpandSupport.model.RemoveMultipleVehicleRes
import `in`.here.volvo.android.helpandSupport.model.onBordRes.OnBordRes
import `in`.here.volvo.android.modelServer.RequestPojoForOnbordOrNot
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.showToast
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddVehicleFragment : Fragment() {
    /**
     * Raises the mapping ticket directly from the current form selections, without calling
     * APIforAddVehicle.
     */
    fun cinfrimToAddVehicle() {

        validationForTicket()
    }

    /**
     * Shows a non-cancelable progress dialog, then posts the add-vehicle request. The progress is
     * hidden on every outcome: success, non-2xx, and network failure. The uid sent is Build.ID,
     * which identifies the OS build rather than the device.
     */
    private fun APIforAddVehicle(reqst: RemoveMultipleVehicleRequest) {
        ProgressDialogUtils.getInstance().showProgress(requireContext(), false)
        val uid = Build.ID
        val ss = ApiClient.apiClientSecure!!
        val apiService: ApiInterface = ss.create(ApiInterface::class.java)
        val apiCall = apiService.aDDMultipleVehicle(token, secretkey, uid, reqst)
        apiCall!!.enqueue(object : Callback<RemoveMultipleVehicleRes> {
            override fun onResponse(
                call: Call<RemoveMultipleVehicleRes>,
                response: Response<RemoveMultipleVehicleRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    // A 2xx HTTP status alone is not enough; the body's own statusCode must also
                    // be the string "200" before the ticket is raised.
                    if (response.body() != null && response.body()!!.statusCode == "200") {
                        // The ticket request goes out before this dialog is shown. Its callback
                        // opens a second success dialog carrying the request id.
                        validationForTicket()
                        updateNumberDialog(response.body()!!.message)
                    } else if (response.body()!!.statusCode == "403") {
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<RemoveMultipleVehicleRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@AddVehicleFragment.activity, t.message, Toast.LENGTH_SHORT)
                    .show()

            }
        })
    }

    /**
     * Reuses the OTP layout as a plain message box by hiding the OTP inputs and relabelling the
     * header and button. It cannot be cancelled, so OK is the only way to close it.
     */
    @SuppressLint("ResourceAsColor")
    fun updateNumberDialog(str: String) {

        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_enter_otp)
        dialog.window!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 is MATCH_PARENT, so the dialog fills the window in both directions and the
        // transparent background shows the layout's own frame.
        dialog.window!!.setLayout(-1, -1)
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).visibility = View.GONE
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp2).visibility = View.GONE
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp3).visibility = View.GONE
        dialog.findViewById<AppCompatEditText>(R.id.ed_otp4).visibility = View.GONE
        dialog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).visibility = View.GONE
        dialog.findViewById<RelativeLayout>(R.id.llRightButton).visibility = View.VISIBLE
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text = str
        dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).gravity =
            Gravity.CENTER
        dialog.findViewById<AppCompatButton>(R.id.tvValidate).text = "OK"
        dialog.findViewById<AppCompatTextView>(R.id.tvotp_headerRemove).text = "SUCCESS"
        dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
        dialog.findViewById<AppCompatButton>(R.id.tvValidate)
            .setBackgroundResource(R.drawable.rectdashboard)

        // OK resets the screen to its starting state: the vehicle section is shown again, and
        // every step after vehicle-id selection is hidden. requireView throws if the fragment's
        // view has already been destroyed when OK is tapped.
        dialog.findViewById<AppCompatButton>(R.id.tvValidate).setOnClickListener {
            dialog.dismiss()
            requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify)!!.visibility =
                View.GONE
            requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle)!!.visibility =
                View.VISIBLE

            // Clearing the selected id type means the next submission needs a fresh choice.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSelectVehicleId)!!.text = ""
            requireView().findViewById<LinearLayout>(R.id.llRegister)!!.visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rlChassiNumber)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvChassName)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llChasiNumber)!!.visibility = View.GONE
            requireView().findViewById<AppCompatImageView>(R.id.imgClick)!!.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtPleaseProvideReson)!!.visibility =
                View.GONE
            requireView().findViewById<PowerSpinnerView>(R.id.spnrProvideReson)!!.visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.btnSubmitRemoveText)!!.visibility = View.GONE
            requireView().findViewById<Button>(R.id.btnSubmitRemove)!!.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llButtonsOption)!!.visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvrecordTrck)!!.visibility = View.GONE
        }
        dialog.show()
    }

    private var workFlowDetail = ArrayList<WorkFlowDetail>()
    private var selectedDocmentType = ""
    private var selectedVehicleId = ""

    /**
     * Rebuilds the ticket payload from stored profile values. When mPref is null, the name, email
     * and contact fields are null.
     */
    private fun validationForTicket() {

        val firsrname = mPref?.getString("firstname", "")
        val lastname = mPref?.getString("lastname", "")
        val email = mPref?.getString("useremail", "")
        val mobNumber = mPref?.getString("custmobile", "")
        // Cleared first so repeated submissions do not append duplicate fields.
        workFlowDetail!!.clear()


        val cdf = ArrayList<ChassisFlowDetail>()
        // For "Registration Number", the second field carries the typed registration number. For
        // any other id type, the chassis number fills both fields.
        if (selectedVehicleId == "Registration Number") {
            cdf.add(
                ChassisFlowDetail(
                    selectedVehicleId,
                    requireView().findViewById<AutoCompleteTextView>(R.id.etRegisterNumber)!!
                        .text.toString(),
                    chassisForDetailApi,
                    selectedDocmentType,
                    "",
                    "",
                    "false",
                    "",
                    ArrayList(),
                    ArrayList()
                )
            )
        } else {
            cdf.add(
                ChassisFlowDetail(
                    selectedVehicleId,
                    chassisForDetailApi,
                    chassisForDetailApi,
                    selectedDocmentType,
                    "",
                    "",
                    "false",
                    "",
                    ArrayList(),
                    ArrayList()
                )
            )
        }

        // The chassis list is sent as a JSON string nested inside the "chassisDetails" value, not
        // as a structured field.
        val groupListString = Gson().toJson(cdf)
        workFlowDetail!!.add(WorkFlowDetail("firstName", firsrname, false))
        workFlowDetail!!.add(WorkFlowDetail("lastName", lastname, false))
        workFlowDetail!!.add(WorkFlowDetail("contact", mobNumber, false))
        workFlowDetail!!.add(WorkFlowDetail("email", email, false))

        workFlowDetail!!.add(WorkFlowDetail("language", "English", false))
        workFlowDetail!!.add(WorkFlowDetail("methodOfContact", "Phone", false))
        workFlowDetail!!.add(WorkFlowDetail("preferTimeOfContact", "Any Time", false))

        // Must match the size of cdf, which always holds exactly one entry.
        workFlowDetail!!.add(WorkFlowDetail("noOfChassis", "1", false))
        workFlowDetail!!.add(WorkFlowDetail("chassisDetails", groupListString, false))

        sendAddVehicleRequestTicket()
    }

    // Send Request For Ticket
    private fun sendAddVehicleRequestTicket() {
        val workFlowHeader = WorkFlowHeader(
            false,
            "Vehicle Mapping",
            "Vehicle Mapping",
            "Add Vehicle",
            workFlowDetail = workFlowDetail!!
        )
        val requestData = RequestData("", workFlowHeader)
        val request = Request(requestData)
        val ob = EicherDemoRequestForClose(request)
        val uid = Build.ID
        // When apiService is null, no request is sent and no callback runs, so the user sees
        // nothing.
        val call = apiService?.saveWorkFlowTicket(
            token,
            "YOUR_SECRET_KEY", uid, ob
        )
        call?.enqueue(object : Callback<EicherDemoResponse?> {
            override fun onResponse(
                call: Call<EicherDemoResponse?>,
                response: Response<EicherDemoResponse?>
            ) {
                if (response.isSuccessful) {
                    // The success dialog appears only when the body carries a responseObject. A
                    // 2xx response without one gives no feedback.
                    if (response.body()?.responseObject != null) {
                        // For example, message "Ticket created" with ticketNo 1024 gives "Ticket
                        // created\nRequest Id:1024".
                        val requiestNumber =
                            "Request Id:${response.body()?.responseObject!!.ticketNo}"
                        val msg = response.body()!!.message + "\n" + requiestNumber
                        updateNumberDialog(msg)

                    }

                    if (response.body() != null) {
                    }
                }
            }

            override fun onFailure(call: Call<EicherDemoResponse?>, t: Throwable) {
                // No progress dialog is hidden here because this request never shows one.
                showToast(t.localizedMessage)
            }
        })
    }

    /**
     * Null until a chassis number is chosen, and passed as-is into both the ticket and onboarding
     * requests.
     */
    private var chassisForDetailApi: String? = null

    @SuppressLint("ResourceAsColor")
    private fun APIForCheckOnbordOrnot() {
        val uid = Build.ID
        val id = "1"
        val chasiNumberOnbord = RequestPojoForOnbordOrNot.Request.RequestData(id, chassisForDetailApi)
        val reqst = RequestPojoForOnbordOrNot.Request(chasiNumberOnbord)
        val requestPojoForOnbord = RequestPojoForOnbordOrNot(reqst)
        val ss = ApiClient.apiClientSecure!!
        val apiService: ApiInterface = ss.create(ApiInterface::class.java)
        val apiCall = apiService.checkOnbordOrnot(token, secretkey, uid, requestPojoForOnbord)
        apiCall!!.enqueue(object : Callback<OnBordRes> {
            override fun onResponse(
                call: Call<OnBordRes>,
                response: Response<OnBordRes>
            ) {
                if (response.isSuccessful) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.body() != null && response.body()!!.statusCode == "200") {
                        // Records that a valid status reply arrived, whether the vehicle is
                        // onboarded or not.
                        setOnbordRes(true)
                        if (response.body()!!.responseObject.onboardStatus) {
                            setVehicleOnBord(true)

                            // The submit control becomes enabled and is styled red only for an
                            // onboarded vehicle. When the vehicle is not onboarded, its state is
                            // left untouched.
                            if (isVehicleOnBord()) {
                                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)!!.isEnabled =
                                    true
                                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)!!.setTextColor(
                                    resources.getColor(R.color.red)
                                )
                                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount)!!.setBackgroundResource(
                                    R.drawable.rect_red_bordered
                                )
                            }
                        } else {
                            setVehicleOnBord(false)

                        }
                    } else if (response.body()!!.statusCode == "403") {
                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            }

            override fun onFailure(call: Call<OnBordRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(this@AddVehicleFragment.activity, t.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
    }

    private var isVehicleOnBord = false

    private var secretkey: String = "YOUR_SECRET_KEY"
    private var token: String = ""

    companion object {
        /**
         * The flag goes through setFromRemoveVehicle, not the arguments bundle, which stays empty.
         */
        fun newInstance(isFromAddVehicle: Boolean): AddVehicleFragment {
            val args = Bundle()

            val fragment = AddVehicleFragment()
            fragment.arguments = args
            fragment.setFromRemoveVehicle(isFromAddVehicle)
            return fragment
        }
    }

    private var mPref: SharedPreferenceUtils? = null

}
