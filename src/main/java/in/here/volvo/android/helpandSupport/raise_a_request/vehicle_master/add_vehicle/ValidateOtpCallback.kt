/*
 * Handles the reply to an OTP check for the given mobile number. A 200 closes the dialog, resets
 * the fragment's add-vehicle form and opens AddVehicleListActivity with values held in the
 * fragment. A 409 clears the four OTP boxes and counts a failed attempt. If the message contains
 * "0", the dialog is locked and the fragment is moved to its unverified path. Otherwise a new
 * ResendOtpCountDownTimer replaces any running one. Non-2xx replies only hide the progress
 * indicator.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.AddVehicleListActivity
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.utils.ProgressDialogUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The dialog's OTP views are read and changed here, and the fragment is both read for form state
 * and written for otpattempt, allatemptFail and countDownTimer.
 */
class ValidateOtpCallback(
    private val dailog: Dialog,
    private val fragment: AddVehicleFragment,
    private val mobile: String
) : Callback<RemoveVehicleOtpRes> {
    override fun onResponse(
        call: Call<RemoveVehicleOtpRes?>,
        response: Response<RemoveVehicleOtpRes?>
    ) {
        // Progress is hidden on every HTTP outcome, but a null body or a status other than 200 or
        // 409 otherwise leaves the dialog unchanged.
        if (response.isSuccessful) {
            ProgressDialogUtils.getInstance().hideProgress()
            if (response.body() != null) {
                if (response.body()!!.statusCode == "200") {
                    // Dismissing before the view check means the dialog closes even when the early
                    // return below skips the rest.
                    dailog.dismiss()
                    // The hiding and clearing below run after setUpView, so they override any
                    // visibility setUpView sets. A response that arrives after the fragment's
                    // view is gone is ignored.
                    if (fragment.view == null) return
                    fragment.setUpView()
                    (fragment.view!!.findViewById<View>(R.id.llButtonsOption) as LinearLayout)
                        .setVisibility(View.GONE)
                    (fragment.view!!.findViewById<View>(R.id.tvChassName) as TextView)
                        .setVisibility(View.GONE)
                    (fragment.view!!.findViewById<View>(R.id.rlChassiNumber) as RelativeLayout)
                        .setVisibility(View.GONE)
                    (fragment.view!!.findViewById<View>(R.id.llRegister) as LinearLayout).visibility =
                        View.GONE
                    (fragment.view!!.findViewById<View>(R.id.llChasiNumber) as LinearLayout).visibility =
                        View.GONE
                    (fragment.view!!
                        .findViewById<View>(R.id.etRegisterNumber) as AutoCompleteTextView).setText(
                        ""
                    )
                    (fragment.view!!.findViewById<View>(R.id.etChassisNumber) as AutoCompleteTextView).setText(
                        ""
                    )
                    (fragment.view!!
                        .findViewById<View>(R.id.spnrSelectVehicleId) as PowerSpinnerView).setText(
                        ""
                    )

                    (fragment.view!!.findViewById<View>(R.id.rl_cross_Coopan) as RelativeLayout).visibility =
                        View.GONE
                    (fragment.view!!.findViewById<View>(R.id.rl_cross_Invoice) as RelativeLayout).visibility =
                        View.GONE
                    (fragment.view!!.findViewById<View>(R.id.rl_cross_LatService) as RelativeLayout)
                        .setVisibility(View.GONE)
                    (fragment.view!!.findViewById<View>(R.id.rl_cross_Odomter) as RelativeLayout).visibility =
                        View.GONE
                    // The extras come from fragment properties, not from the text boxes cleared
                    // above, so clearing those boxes does not blank what is passed on.
                    val intent: Intent =
                        Intent(fragment.activity, AddVehicleListActivity::class.java)
                    intent.putExtra("ApiMob", fragment.mobileNumberForOtp)
                    intent.putExtra("selectedChasis", fragment.chassisForDetailApi)
                    intent.putExtra("selectedReg", fragment.mTextRegister)
                    intent.putExtra("ApiMob", fragment.mobileNumberForOtp)
                    fragment.startActivity(intent)
                    return
                } else if (response.body()!!.statusCode == "409") {
                    (dailog.findViewById<View?>(R.id.ed_otp1) as AppCompatEditText).setText("")
                    (dailog.findViewById<View?>(R.id.ed_otp2) as AppCompatEditText).setText("")
                    (dailog.findViewById<View?>(R.id.ed_otp3) as AppCompatEditText).setText("")
                    (dailog.findViewById<View?>(R.id.ed_otp4) as AppCompatEditText).setText("")
                    (dailog.findViewById<View?>(R.id.ed_otp1) as AppCompatEditText).requestFocus()
                    (dailog.findViewById<View?>(R.id.tvValidate) as AppCompatButton).isEnabled =
                        true
                    (dailog.findViewById<View?>(R.id.tvValidate) as AppCompatButton).setBackgroundResource(
                        R.drawable.rectdashboardblr
                    )
                    // The counter grows on every 409 whatever the message says; the lockout below
                    // is decided from the message text, not from this count.
                    fragment.otpattempt += 1
                    // no attempts left
                    if (response.body()!!.message.contains("0")) {
                        (dailog.findViewById<View?>(R.id.otpViewAll) as RelativeLayout).setVisibility(View.GONE)
                        // Cancelling keeps the running timer's onTick from overwriting the lockout
                        // text set below, and its onFinish from re-enabling resend.
                        if (fragment.countDownTimer != null) {
                            fragment.countDownTimer?.cancel()
                        }
                        // Marks the fragment as out of attempts; the question request runs only
                        // while isQuestionResSucess is false, so it is skipped when that flag is
                        // already true.
                        fragment.allatemptFail = true
                        if (!fragment.isQuestionResSucess) {
                            fragment.APIForGetQuestionToVerify()
                        }
                        // The label ends with the etRegisterNumber text when selectedVehicleId
                        // equals "Registration Number" exactly, and with the etChassisNumber text
                        // for any other value.
                        val label =
                            if ((fragment.selectedVehicleId == "Registration Number")) ("Mobile Number " + mobile + " is not Validated. Fill in the below details to add the vehicle " + (fragment.view!!
                                .findViewById<View>(R.id.etRegisterNumber) as AutoCompleteTextView).getText()) else ("Mobile Number " + mobile + " is not Validated. Fill in the below details to add the vehicle " + ((fragment.view!!
                                .findViewById<View>(R.id.etChassisNumber) as AutoCompleteTextView).getText()))

                        (fragment.view!!
                            .findViewById<View>(R.id.tvNoMobileVerifyed) as TextView)
                            .setText(label)
                        (dailog.findViewById<View?>(R.id.tvValidate) as AppCompatButton).setText(
                            "OK"
                        )
                        (dailog.findViewById<View?>(R.id.img_error_wrongotp) as ImageView).visibility =
                            View.VISIBLE
                        (dailog.findViewById<View?>(R.id.text_resend_otpTextRemove) as AppCompatTextView).setEnabled(
                            false
                        )
                        (dailog.findViewById<View?>(R.id.tvValidate) as AppCompatButton).setBackgroundResource(
                            R.drawable.rectdashboard
                        )
                        // Offsets 13 to 31 color "3 attempts failed!" red; the string is 31
                        // characters long, so 31 is its end.
                        val pwdString = "Invalid OTP! 3 attempts failed!"
                        val spannable: Spannable = SpannableString(pwdString)
                        // add color span
                        spannable.setSpan(
                            ForegroundColorSpan(fragment.getResources().getColor(R.color.redd)),
                            13,
                            31,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        (dailog.findViewById<View?>(R.id.text_resend_otpTextRemove) as AppCompatTextView).setText(
                            spannable
                        )
                    } else {
                        // With attempts left, any running countdown is cancelled before the new
                        // one starts, so only the new timer writes to text_resend_otpTextRemove.
                        if (fragment.countDownTimer != null) {
                            fragment.countDownTimer?.cancel()
                        }
                        (dailog.findViewById<View?>(R.id.img_error_wrongotp) as ImageView).visibility =
                            View.VISIBLE
                        // The server message becomes the countdown prefix; with message M and 12
                        // seconds left, the text reads "M. Please try again in 00:12 Sec".
                        val messageTest: String = response.body()!!.message
                        fragment.countDownTimer = ResendOtpCountDownTimer(
                            dailog,
                            messageTest,
                            fragment
                        ).start()
                    }
                }
            }
        } else {
            // A non-2xx reply only hides progress, with no toast and no change to the dialog or
            // attempt count.
            ProgressDialogUtils.getInstance().hideProgress()
        }
    }

    override fun onFailure(call: Call<RemoveVehicleOtpRes?>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
        // Network or conversion failures show the throwable's message and leave the dialog, timer
        // and otpattempt untouched.
        Toast.makeText(fragment.activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
