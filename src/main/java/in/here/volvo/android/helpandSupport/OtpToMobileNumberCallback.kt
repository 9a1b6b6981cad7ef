/*
 * Handles the server's reply to a request that sends an OTP to a mobile number. A 200 status in
 * the body stops the progress indicator and, unless flag is true, opens the fragment's OTP dialog
 * for that number. Every other reply shows a fixed "Unable to send OTP" toast, and a network
 * failure shows the exception message instead.
 */
package `in`.here.volvo.android.helpandSupport

import android.widget.Toast

import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.showToast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class OtpToMobileNumberCallback(
    private val flag: Boolean,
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
            // Only a non-null body with statusCode "200" returns early. A 403, any other status or
            // a null body falls through to the toast below.
            if (response.body() != null && response.body()!!.statusCode == "200") {
                // When flag is true no dialog is opened; the only effect is that the progress
                // indicator is hidden.
                if (!flag) {
                    fragment.sendotpDialog(mobile)
                }
                return
            } else if (response.body()?.statusCode == "403") {
            }
        } else {
            ProgressDialogUtils.getInstance().hideProgress()
        }
        showToast(fragment, "Unable to send OTP. Please try again.")
    }

    /**
     * onFailure covers a request that produced no HTTP response, so the toast shows the
     * Throwable's message.
     */
    override fun onFailure(call: Call<RemoveVehicleOtpRes?>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
        Toast.makeText(fragment.activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
