package `in`.here.volvo.android.fuelmanagement

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.OnscrollUpdate
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.util.ArrayList

class AllFuelMngFragment : Fragment(), FuelManagementDataInterface, CompoundButton.OnCheckedChangeListener, OnMapReadyCallback {
    private lateinit var clusterManager: ClusterManager<FuelTheftViewsItem>
    private var mGoogleMap: GoogleMap? = null
    private var mPref: SharedPreferenceUtils? = null
    private var geoCoordinatesList: ArrayList<LatLng> = ArrayList()
    private var type: Int = 0
    private var value: String? = null

    private var totalCount: Int = 0
    private var totalVol: Double = 0.0

    private var totalPageCount: Int = 0

    /**
     * Only a FuelManagementActivity host is kept; any host is cast to OnscrollUpdate, and if that
     * cast fails the exception is swallowed, leaving scrollUpdater unset.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        try {
            if (activity is FuelManagementActivity) {
                fuelManagementActivity = activity
            }
            scrollUpdater = context as OnscrollUpdate
        } catch (e: Exception) {
        }
    }

    override fun getStoppageidlingFuelRefillRequestValue(
        type: Int,
        value: String,
        startDate: String,
        enddate: String
    ) {


        try {
            // A reset happens only when the type, value or date range differs, so repeating the
            // same request keeps the paging and map state.
            if (this.type != type || this.value != value ||
                this.startDate != startDate || this.endDate != enddate) {

                this.type = type
                this.value = value
                this.startDate = startDate
                this.endDate = enddate
                resetValue()


            }

        } catch (_: Exception) {

        }
    }


    // reset the list and map state when the filter type or value changes

    override fun resetAdapter(type: Int, value: String) {
        try {
            // Unlike the request above, this compares only type and value; the stored dates are
            // left unchanged.
            if (this.type != type || this.value != value) {

                this.value = value
                this.type = type
                resetValue()


            }
        } catch (e: Exception) {

        }
    }

    fun resetValue() {
        try {

            // While CLICKEDONDETAIL is "YES", the whole reset is skipped and the flag is left as
            // it is.
            if (mPref?.getString("CLICKEDONDETAIL", "") != "YES") {

                //reset the counters, the views and the map state
                if (isAdded && activity != null) {
                    totalCount = 0
                    if (requireView().findViewById<TextView>(R.id.tvTotalEvents) != null) {
                        // Shows the zero count followed by the host's tab type.
                        requireView().findViewById<TextView>(R.id.tvTotalEvents).text = "0 " + (activity as FuelManagementActivity).getTabType()
                    }
                    totalVol = 0.0
                    totalPageCount = 0
                    // Paging restarts at page 1, and the next load counts as the first API call
                    // again.
                    currentPagecount = 1
                    isPaginate = false
                    isApiCalledFirstTime = true
                    fuelFillCount = 0
                    if (requireView().findViewById<LinearLayout>(R.id.lisview) != null && requireView().findViewById<LinearLayout>(R.id.mapContainerLayout) != null && requireView().findViewById<LinearLayout>(
                            R.id.ll_no_data
                        ) != null) {
                        requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.VISIBLE
                        if (requireView().findViewById<LinearLayout>(R.id.mapContainerLayout) != null) {
                            if (!isApiDataReceived) {

                                requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE

                            }

                        }
                        if (activity != null) {
                            requireView().findViewById<TextView>(R.id.pleaseSelectFilter)
                                .setText(resources.getString(R.string.txt_no_event_det_range))
                        }

                        // The map is hidden whatever the data state; the no-data panel is shown
                        // only if no API data has arrived.
                        requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility = View.GONE
                        if (!isApiDataReceived) {
                            requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                        }

                    }

                    requireView().findViewById<TextView>(R.id.pleaseSelectFilter).text =
                        activity?.resources?.getString(R.string.txt_no_event_det_range)
                    if (requireView().findViewById<TextView>(R.id.noDataFoundTv) != null) {
                        requireView().findViewById<TextView>(R.id.noDataFoundTv).visibility =
                            View.GONE
                    }

                    hideOverLayDialog()

                    // clusterManager is lateinit and is only set up once the map exists, so
                    // touching it earlier would throw.
                    if (::clusterManager.isInitialized) {
                        clusterManager.clearItems()
                        // cluster() redraws the map so the cleared items actually disappear.
                        clusterManager.cluster()
                    }

                    geoCoordinatesList.clear()

                    if (mGoogleMap != null) {

                        // Removes any markers or overlays drawn outside the cluster manager.
                        mGoogleMap!!.clear()
                    }
                    // The flag is cleared only after a reset has actually run.
                    mPref?.putString("CLICKEDONDETAIL", "")
                }
            }
        } catch (_: Exception) {
        }
    }

    //Remove the marker from map
    private fun resetMap() {
        try {
            hideOverLayDialog()
            if (::clusterManager.isInitialized) {
                clusterManager.clearItems()
                clusterManager.cluster()
            }

            if (mGoogleMap != null) {
                mGoogleMap!!.clear()
            }
            geoCoordinatesList.clear()

        } catch (_: Exception) {
        }
    }

    private var fuelFillCount = 0
    override fun onResume() {
        super.onResume()

        try {
            requireView().findViewById<RelativeLayout>(R.id.rlLegacy).visibility = View.VISIBLE

            // fuelMap acts as a one-shot flag: a resume that finds it set skips loading and clears
            // it.
            if (MyConstants.fuelMap) {
                MyConstants.fuelMap = false
            } else {
                if (!(requireActivity() as FuelManagementActivity).isComeFromQuickLink()) {
                    Log.e("MethodName", "onResume1")

                    // A specific vehicle loads at once with its registration; every other path
                    // waits for the filter views.
                    if ((requireActivity() as FuelManagementActivity).isComeFromSpecificVehicle()) {
                        Log.e("MethodName", "onResume11")
                        ApiToGetFuelFillData((requireActivity() as FuelManagementActivity).getSpecificVehicleReg())
                    } else {
                        isFirstTime = false
                        Log.e("MethodName", "onResume131")
                        // Runs after a 1000 ms delay. The fragment may be detached or paused by
                        // then, so both the activity and the RESUMED state are checked again
                        // before loading.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (activity != null) {
                                Log.e("MethodName", "onResume141")
                                // The filters are refreshed even if the load is then skipped.
                                invalidateFilterViews((requireActivity() as FuelManagementActivity).getFuelType())
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    Log.e("MethodName", "onResume1461")
                                    ApiToGetFuelFillData("")
                                }
                            }
                        }, 1000)
                    }
                } else {
                    if ((requireActivity() as FuelManagementActivity).isComeFromSpecificVehicle()) {
                        ApiToGetFuelFillData((requireActivity() as FuelManagementActivity).getSpecificVehicleReg())
                    } else {
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (activity != null) {
                                invalidateFilterViews((requireActivity() as FuelManagementActivity).getFuelType())
                                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                                    ApiToGetFuelFillData("")
                                }
                            }
                        }, 1000)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    private var startDate: String? = null
    private var endDate: String? = null
    private var isApiCalledFirstTime: Boolean = false
    private var isFirstTime: Boolean = false


    private var currentPagecount = 0
    private var isPaginate = false


    private var isApiDataReceived = false


}
