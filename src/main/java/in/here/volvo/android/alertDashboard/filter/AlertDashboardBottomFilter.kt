package `in`.here.volvo.android.alertDashboard.filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.here.volvo.android.R
import `in`.here.volvo.android.alertDashboard.activity.AlertDashboardActivity
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat
import java.util.ArrayList

class AlertDashboardBottomFilter : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {


    private var isDurationListOpen = false
    private var isFilterByListOpen = false
    private var isModelListOpen = false
    private var isSubGroupListOpen= false


    private var mFleetGroupList = ArrayList<FleetGroupModel>()

    var ApiCallingCount = 0

    lateinit var dayRangeInterface: DayRangeInterface
    private var isDateRangeSelected = false
    var kpiParamLevel = 0
    var baseParamLevel = 0
    lateinit var viewItem: View
    var selectType: Int = 1
    var startDateValue = ""
    var enddateValue = ""
    private val mFleetSubGroupList: ArrayList<FleetGroupModel> = ArrayList()

    var durationLevel = 0
    var fuelEventType: Int = 2
    var groupId = ""
    var subGroupId = ""
    var secretKey = ""
    var searchKey = ""
    var value = ""
    var valueToShow = ""
    var durationValue = ""
    var kpiParamValueToShow= ""
    var baseParamValue= "All Alerts"
    var tabSelected="Driving Behaviour"

    var valueId = ""
    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    var driversListPlat =
        ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var modelsList = ArrayList<String>()
    var groupNameList= ArrayList<String>()
    var groupList= ArrayList<FleetGroupModel>()
    var subGroupNameList= ArrayList<String>()
    var subgroupList= ArrayList<FleetGroupModel>()
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    var vehiclesListPlat =
        ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>()
    var filterAccordinglyList = ArrayList<String>()
    var legendList = ArrayList<String>()
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    var vehicleLevel = 0
    var isVehicleClicked = false
    var isVehicleClickedOnZeroPosition = false
    private var isSeachByVin = false
    var savedKeyData = ""
    var savedValueData = ""
    var savedVehTxtData = ""
    var savedDuration = ""
    var mPref: SharedPreferenceUtils? = null
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    /**
     * Formats dates as eight digits, year then month then day, with no separators, using the
     * default locale.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd")
    var currentTab=0
    var countvalue=0
    var alertType=""

    lateinit var selectTypeList: ArrayList<FilterModel1>
    lateinit var alertTypeList: ArrayList<FilterModel1>
    lateinit var durationList: ArrayList<FilterModel1>


    companion object {

            var TAG = "Mobilzer"
        // Both factories set the shared TAG, so its value comes from whichever factory ran last,
        // not from this instance. This one sets the dashboard tag; the Bundle may be null, leaving
        // the fragment without arguments.
        fun newInstance(filterData : Bundle?): AlertDashboardBottomFilter {
            val bottomFilter = AlertDashboardBottomFilter()
            bottomFilter.arguments = filterData
            TAG = "Mobilzer";
            return bottomFilter
        }

            // Builds the same sheet as newInstance, but switches the shared TAG to the summary
            // tag.
            fun newInstanceSummry(filterData: Bundle?): AlertDashboardBottomFilter {
                val bottomFilter = AlertDashboardBottomFilter()
                bottomFilter.arguments = filterData
                TAG = "MobilzerSummery";
                return bottomFilter

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, or it has no
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);

    }



    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so this cast holds.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Keep the sheet from being dragged once it is shown
        dialog.setOnShowListener {
            // The material sheet container exists only once the dialog is shown, so it is looked
            // up here. If it is missing, the sheet stays draggable.
            val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            layout?.let {
                val behaviour = BottomSheetBehavior.from(it)
                behaviour.setDraggable(false)
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog attaches the view itself.
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter, container, false)


        return viewItem
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Any exception here, such as the host not being AlertDashboardActivity, is swallowed. The
        // steps after the failing line then never run, including the fleet group request and
        // setSavedData.
        try {
            token = SharedPreferenceUtils(requireContext()).getString("token", "")
            deviceId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "deviceid",
                    ""
                )
            )
            customerId = OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "custId",
                    ""
                )
            )
            secretKey= "YOUR_SECRET_KEY"
            alertType= (requireActivity() as AlertDashboardActivity).getAlertType()

            // This fragment is its own DayRangeInterface, so day range callbacks come back here.
            dayRangeInterface = this

            // These are cleared before the group fetch and setSavedData, so they start empty each
            // time this runs.
            valueToShow=""
            value=""

            _getFleetGroupListApi()

            setSavedData()

        } catch (e: Exception) {

        }
    }



}
