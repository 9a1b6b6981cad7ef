package `in`.here.volvo.android.hotspotzone

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import `in`.here.volvo.android.bottom_filter_my_dashboard.BottomFilterFragmentForHotspot
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.graph.FuelWithFilterVehicleAdapter
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.fuelmanagement.model.DropDownHelpe
import `in`.here.volvo.android.hotspotzone.interfaces.HotspotZoneDataInterface
import `in`.here.volvo.android.hotspotzone.model.DropDownHelper
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.trackfleet.customDatePicker.DayRangeWithTimeInterface
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.text.SimpleDateFormat
import java.util.ArrayList

class HotSpotZoneActivity : VECVBaseLocaleActivity(), View.OnClickListener,
    DayRangeInterface, DayRangeWithTimeInterface, VehicalListInterface,
    BottomFilterFragmentForHotspot.BottomFilter {
    private var isDurationListOpen: Boolean = false
    private var isModelListOpen: Boolean = false
    var selectType = 1
    var selectFrag = 1
    var value = ""
    var startDateValue = ""
    var enddateValue = ""
    var durationSelect = ""
    var durationSelectLast: String = ""
    var newStartDate = ""
    var newEndDate = ""
    var selectVehicale = ""
    var selectVehicaleChassis = ""
    var groupId = ""
    var subGroupId = ""
    /**
     * The reference is fixed but the Bundle's contents can still change, so every reader sees the
     * same filter state.
     */
    val filterData = bundleOf()
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()

    var modelsList = ArrayList<String>()
    private lateinit var durationSelected: EnumHotspotFilterDuration
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<DropDownHelper>()
    private var isSubGroupListOpen: Boolean = false
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<DropDownHelper>()
    var vehiclesList = ArrayList<DropDownHelpe>()
    var vehiclesListString = ArrayList<String>()
    var filterAccordinglyList = ArrayList<String>()
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    var thresoldSelected = ""
    var param1 = ""
    /**
     * Pattern gives eight digits with no separators, year then month then day. SimpleDateFormat
     * keeps state while parsing or formatting, so this shared instance must not be used from more
     * than one thread at once.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var isSeachByVin = false
    var count = ""
    var lastDay = ""
    var lastDay1 = ""
    var lastDay2 = ""
    var ApiCallingCount = 0
    var enroll=false
    var idlingAccess=false
    var stoppageAccess=false
    var mPref: SharedPreferenceUtils? = null
    var countvalue = 0

    lateinit var dialogdurationText: TextView
    lateinit var dialogVehicalText: TextView
    lateinit var dialogparameter1Text: TextView
    var defaultDurationText: String = "Last 7 Days"
    private var isFilterByListOpen: Boolean = false
    /**
     * Created on first access; its entries follow the declaration order of
     * EnumHotspotFilterDuration.
     */
    private val mAdapter by lazy {
        HotspotDurationAdapter(this, this,this, EnumHotspotFilterDuration.values(),"hotspot")
    }

    /**
     * Built once on first access and given the list object that vehiclesListString holds at that
     * moment, so assigning a new list to vehiclesListString afterwards does not reach this
     * adapter.
     */
    private val vehicleAdapter by lazy {
        FuelWithFilterVehicleAdapter(this,
            this,
            vehiclesListString,
            vehiclesListString,
            "Spot")
    }
    var startTime = ""
    var endTimee = ""

    lateinit var  dayRangeInterface: DayRangeInterface
    lateinit var  durationList: ArrayList<String>
    lateinit var selectTypeList: ArrayList<String>

    var filterListString= ArrayList<String>()

    /**
     * Reading any lateinit field before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var frag1 : StoppageFragment
    lateinit var frag2 : IdlingFragment
    lateinit var frag3 : FuelFillFragment

    var hotspotZoneDataInterface:  HotspotZoneDataInterface?=null


}
