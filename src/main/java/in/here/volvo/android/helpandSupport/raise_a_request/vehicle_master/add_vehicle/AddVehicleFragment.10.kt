package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.ActionBar
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.AddVehicleValidationOptions
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.model.GetQuetionsRes
import `in`.here.volvo.android.modelServer.PojoGetVehicleDetail
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.getString
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddVehicleFragment : Fragment() {

    private var token:String=""
    private var secretkey:String="YOUR_SECRET_KEY"
    private var chassisForDetailApi:String?=null
    var deatilObj: AddVehicleValidationOptions? = null

    internal fun sendotpDialog(mobile: String) {

        val dailog = Dialog(requireActivity())
        dailog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back and outside taps cannot close the dialog. It closes only through the
        // mailContainerFroOTP tap or the all-attempts-failed path on Validate.
        dailog.setCancelable(false)
        dailog.setCanceledOnTouchOutside(false)
        dailog.setContentView(R.layout.dialog_enter_otp)
        // A transparent window background with MATCH_PARENT size lets the layout's own full-screen
        // container act as the backdrop.
        dailog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dailog.window!!.setLayout(
            ActionBar.LayoutParams.MATCH_PARENT,
            ActionBar.LayoutParams.MATCH_PARENT
        )

        val builder = SpannableString("Enter the OTP sent to your registered mobile no. $mobile")
        // The prefix before $mobile is exactly 49 characters, so indices 49 to 62 color the first
        // 13 characters of the number. Editing the prefix wording means moving both bounds, and
        // setSpan needs mobile to be at least 13 characters long.
        builder.setSpan(ForegroundColorSpan(resources.getColor(R.color.blue_alert)), 49,62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dailog.findViewById<AppCompatTextView>(R.id.tvotp_sentToMob).setText(builder)

        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled=true
        var resendBuilder = SpannableString("Didn’t receive the code? Resend")
        // "Didn’t receive the code? " is 25 characters, so 25 to 31 colors exactly "Resend". Keep
        // these bounds in step with the string on the line above.
        resendBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.redd)), 25,31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).setText(resendBuilder)
        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled=true


        dailog.findViewById<RelativeLayout>(R.id.mailContainerFroOTP).setOnClickListener {
            dailog.dismiss()
        }

        // An empty listener still makes this inner layout clickable. Taps inside the OTP card are
        // consumed here and never reach mailContainerFroOTP, which would dismiss the dialog.
        dailog.findViewById<LinearLayout>(R.id.otpouterLayout).setOnClickListener {
        }
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(SendOtpWatcher1(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(SendOtpWatcher2(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(SendOtpWatcher3(dailog,this))
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(SendOtpWatcher4(dailog,this))



        dailog.findViewById<AppCompatButton>(R.id.tvValidate).setOnClickListener {

            // After all attempts have failed, Validate no longer checks an OTP. It closes the
            // dialog and swaps the main add-vehicle layout for the verification-question panel.
            if(isAllatemptFail){
                dailog.dismiss()
                requireView().findViewById<LinearLayout>(R.id.llQuestionForVerify).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llupperMainForAddVehicle).visibility=View.GONE
                return@setOnClickListener
            }
            // All four boxes must be non-empty before a request is sent. If any box is empty, only
            // the snackbar is shown.
            if (!(dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).getString().length == 0 || dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).getString().length == 0 || dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).getString().length == 0 || dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).getString().length == 0)) {
                // The OTP is concatenated in box order 1 to 4. For example, boxes 1, 2, 3, 4 give
                // "1234".
                val OTPForValidate =
                    dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).getString().toString() + dailog.findViewById<AppCompatEditText>(R.id.ed_otp2)
                        .getString().toString() + dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).getString()
                        .toString() + dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).getString().toString()
                APIForValidateOTP(OTPForValidate, mobile, dailog)

            } else {
                Snackbar.make(it, resources.getString(R.string.error_otp), Snackbar.LENGTH_LONG)
                    .show()

            }
        }

        dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).setOnClickListener {

            if (dailog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text.toString().contains("Didn’t receive the code?")){

            // Clear every box and refocus the first one, so the resent code is typed in from the
            // start.
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).setText("")
            dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
            

            //api call
            mPref?.getString("custmobile", "")
            APIForOTPTOMobileNumber(mobileNumberForOtp,true)

            // Cancel the running countdown before starting a new one, so two timers never drive
            // the same dialog.
            countDownTimer?.cancel()
            countDownTimer = ResendOtpTimer(dailog,this).start()
        }}

        otpText(dailog)
        dailog.show()

    }

    /**
     * These watchers are added after the SendOtpWatcher ones registered in sendotpDialog, so each
     * box carries two watchers.
     */
    fun otpText(dailog: Dialog) {
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp1).addTextChangedListener(
            OtpTextWatcher1(dailog)
        )
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp2).addTextChangedListener(
            OtpTextWatcher2(dailog)
        )
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp3).addTextChangedListener(
            OtpTextWatcher3(dailog)
        )
        dailog.findViewById<AppCompatEditText>(R.id.ed_otp4).addTextChangedListener(
            OtpTextWatcher4(dailog)
        )
    }
    fun APIForGetQuestionToVerify() {

        var simId =Build.ID
        val requestData: PojoGetVehicleDetail.Request.RequestData = PojoGetVehicleDetail.Request.RequestData(chassisForDetailApi)
        val params: PojoGetVehicleDetail.Request = PojoGetVehicleDetail.Request(requestData)
        val details: PojoGetVehicleDetail = PojoGetVehicleDetail(params)
        // The !! throws if the secure client or the call comes back null, before any request is
        // queued.
        val requestBodyAddHeader =  ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val ygpl: Call<GetQuetionsRes> = requestBodyAddHeader.findQuestionForVerify(token,secretkey,simId,details)!!

        ygpl.enqueue(object : Callback<GetQuetionsRes> {
            override fun onResponse(call: Call<GetQuetionsRes>, response: Response<GetQuetionsRes>) {
                if (response.isSuccessful) {
                    // The progress indicator is hidden on every path: success, non-2xx response
                    // and onFailure.
                    ProgressDialogUtils.getInstance().hideProgress()
                    Log.e("myqueresssss", Gson().toJson(response.body()?.responseObject))

                    if (response.body() != null) {
                        // statusCode is a string carried inside the body, checked separately from
                        // the HTTP status tested by isSuccessful.
                        if (response.body()!!.statusCode == "200") {
                            isQuestionResSucess = true
                            deatilObj = response.body()!!.responseObject.addVehicleValidationOptions
                            // hasTelematics decides the prompt wording. With telematics the user
                            // enters the latest reading from the vehicle, otherwise the reading
                            // from the last servicing.
                            if(deatilObj!!.hasTelematics){
                                requireView().findViewById<TextView>(R.id.tvOdometerTypeToEnter).text="Please Enter Latest Odometer Reading From Vehicle."
                            }else{
                                requireView().findViewById<TextView>(R.id.tvOdometerTypeToEnter).text="Please Enter Odometer Reading From Last Servicing."

                            }
                        } else if (response.body()!!.statusCode == "403") {
                        }


                    }
                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                }

            }

            override fun onFailure(call: Call<GetQuetionsRes>, t: Throwable) {
                ProgressDialogUtils.getInstance().hideProgress()
                Toast.makeText(requireActivity(), t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
    /**
     * Editing any of the four answer fields disables tvSubmitQuestionCount and gives it the faded
     * style. Nothing in these watchers enables it again.
     */
    private fun updateQuetionForVerify() {
        requireView().findViewById<EditText>(R.id.etQueCoopan).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {

            }
        })

        requireView().findViewById<EditText>(R.id.etRetailInvoice).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {

            }
        })

        requireView().findViewById<EditText>(R.id.etLastserviceDate).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {

            }
        })

        requireView().findViewById<EditText>(R.id.etOdometer).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).isEnabled = false
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setTextColor(resources.getColor(R.color.colorfadedred))
                requireView().findViewById<AppCompatTextView>(R.id.tvSubmitQuestionCount).setBackgroundResource(R.drawable.rect_red_bordered_disable)
            }

            override fun beforeTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

            override fun onTextChanged(
                arg0: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }
        })
    }


    companion object {
        /**
         * The flag is set directly on the instance as isFromRemoveVehicle and is not placed in the
         * arguments Bundle.
         */
        fun newInstance(isFromAddVehicle:Boolean): AddVehicleFragment {
            val args = Bundle()
            val fragment = AddVehicleFragment()
            fragment.arguments = args
            fragment.isFromRemoveVehicle = isFromAddVehicle
            return fragment
        }
    }

    private var mobileNumberForOtp:String?=null
    private var countDownTimer: CountDownTimer? = null
    private var isAllatemptFail=false
    private var mPref: SharedPreferenceUtils? = null

}
