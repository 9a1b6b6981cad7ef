/*
 * Handles the reply to a request that sends an OTP to a mobile number. On status code 200 it hides
 * the progress indicator and, for a first send only, asks the fragment to open the OTP dialog for
 * that number. Every other outcome that reaches onResponse ends in a fixed toast. Transport
 * failures show the throwable's message instead.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.widget.Toast
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.showToast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OtpToMobileNumberCallback(
    private val isFromResend: Boolean,
    private val fragment: AddVehicleFragment,
    private val mobile: String
) : Callback<RemoveVehicleOtpRes> {
    override fun onResponse(
        call: Call<RemoveVehicleOtpRes?>,
        response: Response<RemoveVehicleOtpRes?>
    ) {
        if (response.isSuccessful) {
            ProgressDialogUtils.getInstance().hideProgress()
            if (response.body() != null) {
                if (response.body()!!.statusCode == "200") {
                    // When isFromResend is true, sendotpDialog is skipped, so a resend never opens
                    // a dialog from here.
                    if (!isFromResend) {
                        fragment.sendotpDialog(mobile)
                    }
                    // Returning here skips the toast below. Every other path falls through to it,
                    // including 403, a null body and a non-2xx HTTP status.
                    return
                } else if (response.body()!!.statusCode == "403") {
                }
            }
        } else {
            ProgressDialogUtils.getInstance().hideProgress()
        }
        showToast(fragment, "Unable to send OTP. Please try again.")
    }

    override fun onFailure(call: Call<RemoveVehicleOtpRes?>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
        // A network or conversion failure shows the throwable's own message rather than the fixed
        // text used in onResponse.
        Toast.makeText(fragment.activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
