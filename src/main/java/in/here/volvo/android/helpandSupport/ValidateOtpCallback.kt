/*
 * Processes the server's verdict on an entered OTP. A 200 status closes the dialog. It then either
 * fetches the vehicle list for the new number, or, on the first verification, reveals the
 * new-number input and marks the fragment so the next success takes the other path. A 409 status
 * clears the four boxes, counts a failed attempt and locks the dialog for 20 seconds via
 * ValidateOtpCountDownTimer. If the message contains a 0, it instead ends the session with an "OK"
 * button and sets isAllAtemptFails, which the field watchers respect. The fragment's
 * countDownTimer is shared, so any old countdown is cancelled before a new one starts or the
 * dialog is locked.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.ProgressDialogUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ValidateOtpCallback(
    private val dialog: Dialog,
    private val fragment: UpdateMobileFragment,
    private val mobile: String
) :
    Callback<RemoveVehicleOtpRes?> {

    override fun onResponse(
        call: Call<RemoveVehicleOtpRes?>,
        response: Response<RemoveVehicleOtpRes?>
    ) {
        if (response.isSuccessful) {
            ProgressDialogUtils.getInstance().hideProgress()
            // Only a non-null body with statusCode "200" counts as verified; other codes besides
            // 409 change nothing except hiding the progress indicator.
            if (response.body() != null && response.body()!!.statusCode == "200") {
                dialog.dismiss()
                // isNewMobileNumberView is false on the first success, when the current number is
                // verified. It is set to true below, so a later success verifies the new number.
                if (fragment.isNewMobileNumberView) {

                    // The stored "custmobile" preference is decrypted with CryptoAES and passed
                    // along with the newly verified number.
                    fragment.APIforVehicList(
                        mobile,
                        OurServicesActivity.CryptoAES.decrypt(fragment.mPref?.getString("custmobile", "")!!)
                    )


                } else {
                    dialog.dismiss()
                    fragment.requireView()
                        .findViewById<TextView>(R.id.tvNewMobille).visibility = View.VISIBLE
                    fragment.requireView()
                        .findViewById<EditText>(R.id.etNewMobileNumber).visibility = View.VISIBLE

                    fragment.requireView()
                        .findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated)
                        .setBackgroundResource(R.drawable.rect_red_bordered_disable)

                    fragment.requireView()
                        .findViewById<TextView>(R.id.tvNoMobileVerifyed).visibility = View.GONE

                    fragment.requireView()
                        .findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).isEnabled = false

                    // This flip is what routes the next successful validation into the
                    // vehicle-list branch above.
                    fragment.isNewMobileNumberView = true

                    fragment.requireView()
                        .findViewById<AppCompatTextView>(R.id.tvSendOtpUpdated).setTextColor(
                            fragment.resources.getColor(R.color.colorfadedred)
                        )

                }
            } else if (response.body()?.statusCode == "409") {
                // Clearing all four boxes triggers their watchers, which may move focus backwards,
                // so focus is explicitly set to box 1 afterwards.
                dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).setText("")
                dialog.findViewById<AppCompatEditText>(R.id.ed_otp2)
                    .setText("")
                dialog.findViewById<AppCompatEditText>(R.id.ed_otp3)
                    .setText("")
                dialog.findViewById<AppCompatEditText>(R.id.ed_otp4)
                    .setText("")
                dialog.findViewById<AppCompatEditText>(R.id.ed_otp1).requestFocus()
                dialog.findViewById<AppCompatButton>(R.id.tvValidate).isEnabled = true
                dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                    .setBackgroundResource(R.drawable.rectdashboardblr)
                // The attempt counter is only increased here, on a 409 response.
                fragment.otpattempt = fragment.otpattempt + 1
                // Any "0" in the server message selects the final-failure branch. Otherwise the
                // message is shown as the prefix of a retry countdown.
                if (response.body()!!.message.contains("0")) {
                    dialog.findViewById<RelativeLayout>(R.id.otpViewAll).visibility = View.GONE
                    // Cancelling the running countdown stops its later onTick or onFinish from
                    // overwriting the failure text set below.
                    if (fragment.countDownTimer != null) {
                        fragment.countDownTimer?.cancel()
                    }
                    // OtpFieldsWatcher checks this flag and stops disabling the button, so the
                    // "OK" button stays enabled.
                    fragment.isAllAtemptFails = true
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate).text = "OK"
                    dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility =
                        View.VISIBLE
                    dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).isEnabled =
                        false
                    dialog.findViewById<AppCompatButton>(R.id.tvValidate)
                        .setBackgroundResource(R.drawable.rectdashboard)

                    val attemptsFailedText: Spannable =
                        SpannableString("Invalid OTP! 3 attempts failed!")
                    // "Invalid OTP! " is 13 characters, so 13 to 31 colours "3 attempts failed!"
                    // in red up to the end of the text.
                    attemptsFailedText.setSpan(
                        ForegroundColorSpan(fragment.resources.getColor(R.color.redd)),
                        13,
                        31,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    dialog.findViewById<AppCompatTextView>(R.id.text_resend_otpTextRemove).text =
                        attemptsFailedText
                } else {
                    // Only one countdown may write to the resend text, so the previous one is
                    // stopped before a new one is created.
                    if (fragment.countDownTimer != null) {
                        fragment.countDownTimer?.cancel()
                    }
                    dialog.findViewById<ImageView>(R.id.img_error_wrongotp).visibility =
                        View.VISIBLE

                    // The new timer is stored on the fragment so that the next 409 response, or
                    // the final failure, can cancel it.
                    fragment.countDownTimer = ValidateOtpCountDownTimer(
                        dialog,
                        response.body()!!.message,
                        fragment
                    ).start()
                }
            }
        } else {
            // A non-2xx HTTP response only hides the progress indicator; the user sees no message
            // and the dialog stays as it is.
            ProgressDialogUtils.getInstance().hideProgress()
        }
    }

    /**
     * A transport failure shows the exception message as a toast and leaves the dialog unchanged.
     */
    override fun onFailure(call: Call<RemoveVehicleOtpRes?>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
        Toast.makeText(fragment.activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
