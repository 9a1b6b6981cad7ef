package `in`.here.volvo.android.helpandSupport

import android.widget.Toast
import `in`.here.volvo.android.helpandSupport.model.RemoveVehicleOtpRes
import `in`.here.volvo.android.utils.ProgressDialogUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reply to the OTP request for a mobile number change: on "200" the OTP dialog opens (a resend
 * keeps the open one), any other reply shows its message.
 */
class ApiOtpMobileCallback(
    private val isFromResend: Boolean,
    private val fragment: UpdateMobileFragment,
    private val mobile: String
) : Callback<RemoveVehicleOtpRes> {

    override fun onResponse(call: Call<RemoveVehicleOtpRes>, response: Response<RemoveVehicleOtpRes>) {
        ProgressDialogUtils.getInstance().hideProgress()
        val body = response.body() ?: return
        if (body.statusCode == "200") {
            if (!isFromResend) {
                fragment.sendotpDialog(mobile)
            }
        } else if (!body.message.isNullOrEmpty()) {
            Toast.makeText(fragment.activity, body.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailure(call: Call<RemoveVehicleOtpRes>, t: Throwable) {
        ProgressDialogUtils.getInstance().hideProgress()
        Toast.makeText(fragment.activity, t.message, Toast.LENGTH_SHORT).show()
    }
}
