package `in`.here.volvo.android.profile

import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseLocaleWithBaseActivity

/**
 * Base of the vehicle detail screen: the locale base plus the subscription badge that
 * VECVBaseLocaleActivity also offers.
 */
open class ParentActivity : BaseLocaleWithBaseActivity() {

    /** Shows the badge for "SILVER", "GOLD" or "PLATINUM" (exact match) and hides the view otherwise. */
    fun subscriptionImageSet(planName: String, gpsDeviceImageView: ImageView): ImageView {
        val badge = when (planName) {
            "SILVER" -> R.drawable.latest_gpsicon
            "GOLD" -> R.drawable.new_eicher_gold
            "PLATINUM" -> R.drawable.latest_platinumicon
            else -> 0
        }
        if (badge == 0) {
            gpsDeviceImageView.visibility = View.GONE
        } else {
            gpsDeviceImageView.visibility = View.VISIBLE
            Glide.with(applicationContext).load(badge).into(gpsDeviceImageView)
        }
        return gpsDeviceImageView
    }

    /** True when the request was answered and every permission in it was granted. */
    fun isAllPermissionsGranted(grantResults: IntArray): Boolean =
        grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
}
