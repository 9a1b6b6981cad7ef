/*
 * Offers the same status-bar, keyboard and usage-tracker helpers as BaseActivity, but onCreate
 * does no location or permission work, so subclasses get a plain AppCompatActivity start. Each
 * helper stands alone, and none depends on another being called first.
 */
package `in`.here.volvo.android.base

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseVehicleUsageTracker
import `in`.here.volvo.android.modelServer.PojovehicleUsageTracker
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import retrofit2.Call

open class CommonActivity : AppCompatActivity() {
    var vehUsagePojo: Call<ResponseVehicleUsageTracker>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun homestatus() {
        try {
            // Below API 23 the window is left unchanged, and any exception from the window calls
            // is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
                window.setTitleColor(
                    ContextCompat.getColor(this,
                        R.color.black_color
                    )
                )
            }
        } catch (ignored: Exception) {
        }
    }

    fun hideKeyboard(activity: Activity) {
        try {
            // The as? cast gives null instead of throwing if the service is not an
            // InputMethodManager, and the null check below then skips the hide.
            val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
            var view = activity.currentFocus
            // Without a focused view, a new View stands in so the hide call still has a token
            // argument.
            if (view == null) {
                view = View(activity)
            }
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (ignored: Exception) {
        }

    }


    /**
     * Builds the same three-level request as BaseActivity: featureId inside RequestData, inside
     * Request, inside PojovehicleUsageTracker.
     */
    fun VehicleUsageTrackerAPI(featureId: String) {
        val uniqueID = android.os.Build.ID
        // Token defaults to an empty string when no "token" preference exists.
        var Token = SharedPreferenceUtils.getInstance(this@CommonActivity).getString("token", "")
        var vehicleFeatureUsed_trackerData2: PojovehicleUsageTracker.Request.RequestData? = null
        var vehicleUsageTracker_request2: PojovehicleUsageTracker.Request? = null
        var vehicleUsageTracker_pojo2: PojovehicleUsageTracker? = null

        vehicleFeatureUsed_trackerData2 =
            PojovehicleUsageTracker.Request.RequestData(featureId)

        vehicleUsageTracker_request2 =
            PojovehicleUsageTracker.Request(vehicleFeatureUsed_trackerData2)
        vehicleUsageTracker_pojo2 =
            PojovehicleUsageTracker(vehicleUsageTracker_request2)
    }
}
