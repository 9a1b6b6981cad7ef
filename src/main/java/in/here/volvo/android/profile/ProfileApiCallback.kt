package `in`.here.volvo.android.profile

import android.widget.Toast
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseUpdateProfile
import `in`.here.volvo.android.profile.apimanager.ProfileApiManager

/**
 * Outcome of the profile update: a "200" reply shows the success dialog, any other reply its
 * message, and a failed call a generic message.
 */
class ProfileApiCallback(private val activity: ProfileActivity) : ProfileApiManager.APICallBackResult {

    override fun onSuccess(response: Any?) {
        val model = response as ResponseUpdateProfile
        if (model.statusCode == "200") {
            activity.showProfileSuccessDialog()
        } else {
            Toast.makeText(activity, model.message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onFailed(error: Throwable) {
        Toast.makeText(activity, activity.getString(R.string.something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show()
    }
}
