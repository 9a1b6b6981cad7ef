/*
 * Supplies subclass fragments with shared helpers: a singleton progress dialog, a preferences
 * wrapper built from the host activity, reads of the stored token and device id, toasts, call and
 * dial intents, Gson conversion and keyboard hiding. Preference reads build a new wrapper on each
 * call, so they need the fragment attached to an activity. The properties delegate to the matching
 * get functions.
 */
package `in`.here.volvo.android.locale

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.GsonBuilder
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.lang.reflect.Type

abstract class BaseFragment : Fragment() {


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(this@BaseFragment.requireView(), savedInstanceState)
    }

    fun showProgressDialog(context: Context) {
        // Show and hide go through the same singleton instance, so hideProgressDialog closes
        // whatever this call opened.
        ProgressDialogUtils.getInstance().showProgress(
            context, false
        )
    }

    fun hideProgressDialog() {
        ProgressDialogUtils.getInstance().hideProgress()
    }

    fun getVECVSharedPrefManager(): SharedPreferenceUtils {
        return SharedPreferenceUtils(activity)
    }

    fun showShortToast(msg:String){
        try {
            // Exceptions from building or showing the toast are swallowed, for example when the
            // fragment has no activity.
            Toast.makeText(activity, ""+msg, Toast.LENGTH_SHORT).show()
        } catch (ignored: Exception) {
        }
    }

    fun getAppDeviceId(): String {
        // The stored "deviceid" value is decrypted before it is returned. A missing key falls back
        // to an empty string.
        return OurServicesActivity.CryptoAES
            .decrypt(
                getVECVSharedPrefManager().getString(
                    "deviceid", ""
                )
            )
    }

    fun getAppToken(): String {
        val appToken = getVECVSharedPrefManager().getString("token", "")
        // Only whether the token is non-empty is logged, never its value.
        Log.d("appToken", "token present: " + appToken.isNotEmpty())
        return appToken
    }

    fun getSecretKey(): String {
        return MyConstants.VECV_SECRET_KEY
    }

    val vecvSharedPrefManager get() = getVECVSharedPrefManager()
    /**
     * JvmName renames the property getters, because a getter named getAppToken would clash with
     * the function of the same JVM signature.
     */
    @get:JvmName("appTokenProperty") val appToken get() = getAppToken()
    @get:JvmName("appDeviceIdProperty") val appDeviceId get() = getAppDeviceId()
    @get:JvmName("secretKeyProperty") val secretKey get() = getSecretKey()


    /**
     * ACTION_CALL places the call without user confirmation, which Android allows only with the
     * CALL_PHONE permission. The number is trimmed before use.
     */
    fun openCallerByNumber(number: String?) {
        if (number == null) {
            showShortToast("Invalid calling number - " + number)
        } else {
            val callIntent = Intent(Intent.ACTION_CALL)
            callIntent.data = Uri.parse("tel:" + number.trim())
            startActivity(callIntent)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so it needs no call permission.
     */
    fun openDialerByNumber(number: String?) {
        if (number == null) {
            showShortToast("Invalid calling number - " + number)
        } else {
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse("tel:" + number.trim())
            startActivity(dialIntent)
        }
    }

    fun convertModeltoJson(data: Any?): String {

        // serializeNulls writes null fields as JSON null instead of leaving them out.
        val gson = GsonBuilder().serializeNulls().create()

        return gson.toJson(data)
    }


    fun parseJsonToAny(data: String?, myType: Type?): Any? {
        val gson = GsonBuilder().serializeNulls().create()
        // The result is typed Any?, so callers cast it to the type they passed in myType.
        return gson.fromJson(data, myType)
    }

    fun hideKeyboard(context: Context?) {
        try {
            if (context != null) {
                val inputManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                // `view` is checked first because requireView throws when the fragment has no
                // view. The context is used only to look up the input method service.
                if (view != null && inputManager != null) {
                    inputManager.hideSoftInputFromWindow(
                        requireView().windowToken,
                        0
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
