package `in`.here.volvo.android.fuelmanagement

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.OnMapReadyCallback
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.RecyclerViewScrollListener
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.TooltipWindow
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AllFuelMngFragment : Fragment(), FuelManagementDataInterface,
    CompoundButton.OnCheckedChangeListener, OnMapReadyCallback{

    private var mPref: SharedPreferenceUtils? = null
    private var recyclerViewScrollListener: RecyclerViewScrollListener? = null
    private var startY = 0
    private var isViewVisible = false
    private var tipWindow: TooltipWindow? = null


    private var isViewAll = false
    private var fuelFillCount = 0
    private var isMapLLVisible = false
    private var isApiDataReceived = false

    var sortingMethod: String? = null
    private var type = 0

    private var value: String? = null

    private fun viewInit() {
        try {

            mPref?.putString("ISUPDATEDCUSTOMERLOG", "")

            // Show or hide the header views when the list is dragged vertically
            requireView().findViewById<View>(R.id.rvFuelMngEventlist).setOnTouchListener { v, event ->
              run {
                  when (event.action) {
                      MotionEvent.ACTION_DOWN -> {
                          startY = event.y.toInt()
                          true
                      }
                      MotionEvent.ACTION_MOVE -> {
                          val endY = event.y
                          // A downward drag of more than 120 px shows the header, and an upward
                          // drag of more than 120 px hides it. For example, startY 500 and endY
                          // 640 gives -140, so the header is shown. isViewVisible keeps each
                          // change from repeating on every move event.
                          if (startY - endY < -120) {
                              if (!isViewVisible) {
                                  scrollUpdater!!.scrollBehave("VISIBLE")
                                  requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.VISIBLE
                                  requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.VISIBLE
                                  isViewVisible = true
                              }
                          } else if (startY - endY > 120) {
                              if (isViewVisible) {
                                  scrollUpdater!!.scrollBehave("Gone")
                                  requireView().findViewById<FrameLayout>(R.id.frameLayout).visibility = View.GONE
                                  requireView().findViewById<LinearLayout>(R.id.maptoggelLayout).visibility = View.GONE
                                  isViewVisible = false
                              }
                          }
                          // Returning false lets the RecyclerView still receive the move and
                          // scroll normally.
                          false
                      }
                      else -> false
                  }
              }
            }
            requireView().findViewById<ImageView>(R.id.tvInfo).visibility = View.VISIBLE
            // The total reads "0 " plus the tab type until data is loaded.
            requireView().findViewById<TextView>(R.id.tvTotalEvents).text =
                "0 " + (activity as FuelManagementActivity?)!!.tabType

            // The order of this array must match the index mapping in the sort listener: 0 is
            // VEHICLE, 1 is VOLUME and 2 is DATE_AND_TIME.
            val sortingData: MutableList<String> = resources.getStringArray(R.array.fuelmanage_sortby).toMutableList()
            requireView().findViewById<AppCompatToggleButton>(R.id.toggleTDT)
                .setOnCheckedChangeListener(this) // Set the Listener
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setItems(sortingData)
            // The item is selected before the selection listener is attached below, so setup never
            // starts a fetch. sortingMethod is set by hand to match index 0.
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).selectItemByIndex(0)
            sortingMethod = "VEHICLE"
            threshold = "0"
            requireView().findViewById<RelativeLayout>(R.id.rlLegacy).setOnClickListener(View.OnClickListener {
                if (tipWindow != null) {
                    val tooltipView = requireView().findViewById<AppCompatImageView>(R.id.info_legacy)
                    tipWindow!!.showToolTip(tooltipView)
                }
            }
            )
            requireView().findViewById<ImageView>(R.id.tvInfo).setOnClickListener(View.OnClickListener {
                fuelManagementActivity.startActivity(
                    Intent(fuelManagementActivity, FuelManagemtTnCActivity::class.java)
                )
            })
            requireView().findViewById<LinearLayout>(R.id.ll_view_details).setOnClickListener(View.OnClickListener {
                fuelManagementActivity.startActivity(
                    Intent(fuelManagementActivity, FuelManagemtTnCActivity::class.java)
                )
            })


            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setLifecycleOwner(activity)
            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).setOnSpinnerItemSelectedListener { _, _, newIndex, _ ->
                sortingMethod = when (newIndex) {
                    0 -> "VEHICLE"
                    1 -> "VOLUME"
                    2 -> "DATE_AND_TIME"
                    else -> sortingMethod
                }
                requireView().findViewById<TextView>(R.id.t_static).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.t_high_blue).visibility = View.GONE
                isTextShowing = false
                isTextShowingBlue = false
                // A fetch happens only when validation passes, no reset is in progress, and the
                // fragment is attached. The RESUMED check also skips it when the spinner changes
                // while the fragment is not in the foreground.
                if (isvalidate() && !isFromReset && activity != null) {
                    resetValue()
                    val currentState: Lifecycle.State = this.lifecycle.currentState
                    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        ApiToGetFuelFillData("")
                    }
                }
            }

            requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy)
                .setOnSpinnerOutsideTouchListener { _, _ ->
                    requireView().findViewById<PowerSpinnerView>(R.id.spnrSortBy).dismiss()
                }
            requireView().findViewById<LinearLayout>(R.id.lllist).setOnClickListener { v ->
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.lllist)
                    .setBackgroundResource(R.drawable.bluebackleft)
                requireView().findViewById<LinearLayout>(R.id.llmap)
                    .setBackgroundResource(R.drawable.greybackright)
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.white)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.colorLightGrey)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_bold)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_regular)
                )
                // Until API data has arrived, switching between list and map only calls resetValue
                // and leaves the containers as they are.
                if (isApiDataReceived) {
                    isMapLLVisible = false
                    requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                        .scrollToPosition(0)
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility =
                        View.VISIBLE
                } else {
                    resetValue()
                }
            }
            requireView().findViewById<LinearLayout>(R.id.llmap).setOnClickListener { v ->
                requireView().findViewById<LinearLayout>(R.id.llType).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llFMViewAll).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llmap)
                    .setBackgroundResource(R.drawable.bluebackright)
                requireView().findViewById<LinearLayout>(R.id.lllist)
                    .setBackgroundResource(R.drawable.greybackleft)
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.white)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTextColor(
                    ContextCompat.getColor(fuelManagementActivity!!, R.color.colorLightGrey)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvlist).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_regular)
                )
                requireView().findViewById<AppCompatTextView>(R.id.tvmap).setTypeface(
                    ResourcesCompat.getFont(fuelManagementActivity!!, R.font.montserrat_bold)
                )
                if (isApiDataReceived) {
                    isMapLLVisible = true
                    requireView().findViewById<LinearLayout>(R.id.lisview).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.mapContainerLayout).visibility =
                        View.VISIBLE
                    // With no fuel fills the map is centred by moveToCenter, otherwise
                    // setMapBounds is used.
                    if (fuelFillCount == 0) {
                        moveToCenter()
                    } else {
                        setMapBounds()
                    }
                } else {
                    resetValue()
                }
            }
            // isViewAll is set before the delayed reload, so setFuelFillData already sees it after
            // the one-second progress dialog.
            requireView().findViewById<LinearLayout>(R.id.llFMViewAll).setOnClickListener { v ->
                isViewAll = true
                ProgressDialogUtils.getInstance().showProgress(fuelManagementActivity!!, false)
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    ProgressDialogUtils.getInstance().hideProgress()
                    setFuelFillData(fuelResponseList, "")
                }, 1000)
            }
            llManager = LinearLayoutManager(fuelManagementActivity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist).layoutManager = llManager
            recyclerViewScrollListener = object : RecyclerViewScrollListener() {
                override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(view, dx, dy)
                    // This becomes a count, not an index. If positions 0..7 are fully visible it
                    // is 8. When nothing is fully visible, NO_POSITION (-1) gives 0.
                    currentVisibleCountonList = llManager!!.findLastCompletelyVisibleItemPosition() + 1
                }

                override fun onEndOfScrollReached(view: RecyclerView) {
                    if (isPaginate) {
                        // Times are in whole seconds and the check is a strict "> 2". With prev
                        // 100, a reach at 102 is skipped and one at 103 loads.
                        val curSec: Long = TimeUnit.MILLISECONDS.toSeconds(
                            System.currentTimeMillis()
                        )

                        // Skip if the previous page load was less than about two seconds ago
                        if (curSec - prev > 2) {
                            // prev is stored before the delayed load, so further end-of-scroll
                            // events during the one-second wait are dropped.
                            prev = curSec
                            ProgressDialogUtils.getInstance()
                                .showProgress(fuelManagementActivity!!, false)
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                                ProgressDialogUtils.getInstance().hideProgress()
                                currentPagecount = currentPagecount + 1
                                // The listener is disabled before the next page is added, so
                                // end-of-scroll stays silent until it is enabled again.
                                recyclerViewScrollListener?.disableScrollListener()
                                setPaginatedData(true)
                            }, 1000)
                        }
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rvFuelMngEventlist)
                .addOnScrollListener(recyclerViewScrollListener!!)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        try {
            // Any visible tooltip is dismissed before super.onDestroy.
            if (tipWindow != null && tipWindow!!.isTooltipShown()) {
                if (tipWindow != null) {
                    tipWindow!!.dismissTooltip()
                }
            }
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    private var threshold: String? = null

    var isPaginate = false

    var isFromReset = false

    private var fuelResponseList: ArrayList<FuelTheftViewsItem> = ArrayList()

    /**
     * Shows a toast for the first rule that fails and returns false. Types 2, 3, 4 and 5 need a
     * non-empty value: vehicle, model, pilot and group, in that order. Any other type needs no
     * value. A sort method must always be set.
     */
    fun isvalidate(): Boolean {
        if (type != 0 && type == 2) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_vehicle)
                )
                return false
            }
        }
        if (type != 0 && type == 3) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_model)
                )
                return false
            }
        }
        if (type != 0 && type == 4) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_pilot)
                )
                return false
            }
        }
        if (type != 0 && type == 5) {
            if (value == null || value!!.isEmpty()) {
                CommonMethods.openToastMessagePopup(
                    fuelManagementActivity, resources.getString(R.string.please_select_group)
                )
                return false
            }
        }
        // A null or empty sortingMethod fails even when the type check passed.
        if (sortingMethod == null || sortingMethod!!.isEmpty()) {
            CommonMethods.openToastMessagePopup(
                fuelManagementActivity, resources.getString(R.string.please_select_sortby)
            )
            return false
        }
        return true
    }


    override fun onPause() {
        super.onPause()
        // The overlay dialog is hidden on every pause, not only when leaving the screen.
        hideOverLayDialog()
    }
}
