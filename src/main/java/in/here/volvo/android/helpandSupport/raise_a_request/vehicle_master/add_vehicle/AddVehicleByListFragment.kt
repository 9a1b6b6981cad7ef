/*
 * Shows the fragment_add_vehicle_list layout and keeps a typed reference to its host when that
 * host is a HelpAndSupportHomeActivity. Once the view exists, it reads the stored token through
 * SharedPreferenceUtils. The lazy preference, credential and API service properties are built on
 * first access, which requires the fragment to be attached because they rely on requireContext.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

class AddVehicleByListFragment : Fragment() {

    companion object {
        /**
         * Returns a fresh fragment whose arguments Bundle is empty, so nothing is passed in
         * through arguments.
         */
        fun newInstance(): AddVehicleByListFragment {
            val args = Bundle()
            val addVehicleByListFragment = AddVehicleByListFragment()
            addVehicleByListFragment.arguments = args
            return addVehicleByListFragment
        }

        const val TAG = "RaiseARequestFragment"

    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached, so the first
     * access of this or any lazy property built on it must happen while attached.
     */
    private val sharedUtils by lazy { SharedPreferenceUtils(requireContext()) }
    /**
     * Read once and cached, with an empty string when the key is absent; later preference changes
     * are not seen.
     */
    private val authorization by lazy { sharedUtils.getString("token", "") }
    private val deviceId by lazy { sharedUtils.getString("deviceid", "") }
    private val apiService by lazy { ApiClient.getApiClientSecure()?.create(ApiInterface::class.java) }

    /**
     * Left uninitialized for any other host, where reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity

    var mPref: SharedPreferenceUtils? = null
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_vehicle_list, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPref = SharedPreferenceUtils.getInstance(requireActivity())
        token = mPref!!.getString("token", "")

    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (activity is HelpAndSupportHomeActivity) {
            helpAndSupportAct = activity
        }
    }

    override fun onResume() {
        super.onResume()
        activity
    }
}
