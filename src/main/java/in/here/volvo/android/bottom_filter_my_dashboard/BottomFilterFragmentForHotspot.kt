package `in`.here.volvo.android.bottom_filter_my_dashboard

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
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel1
import `in`.here.volvo.android.bottom_filter.model.FilterModel2
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.hotspotzone.HotSpotZoneActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import java.text.SimpleDateFormat

class BottomFilterFragmentForHotspot : BottomSheetDialogFragment(), View.OnClickListener,
    DayRangeInterface {

    lateinit var viewItem: View
    var ApiCallingCount = 0
    var vehicleLevel: Int = 0
    var countvalue: Int = 0
    /**
     * The patterns give a compact numeric date, a day-month-year date with a short month name, and
     * a day-month date. Month names follow the default locale.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    private var dateFormat2 = SimpleDateFormat("dd MMM yyyy")
    private var dateFormat3 = SimpleDateFormat("dd MMM")
    var selectType: Int = 1
    lateinit var dayRangeInterface: DayRangeInterface
    private var isModelListOpen: Boolean = false
    private var isDurationListOpen: Boolean = false
    private var isSubGroupListOpen: Boolean = false
    private var isFilterByListOpen: Boolean = false
    private var isDateRangeSelected: Boolean = false
    var startDateValue: String = ""
    var enddateValue: String = ""
    var thresoldSelected: String = ""
    var param1: String = ""
    var selectFrag: Int = 1
    var fuelEventType: Int = 2
    var groupId: String = ""
    var subGroupId: String = ""
    var secretKey: String = ""
    var searchKey: String = ""
    var value: String = ""
    var Vahicalname: String = ""
    var valueToShow: String = ""
    var durationValue: String = ""
    var valueId: String = ""
    var durationLevel: Int = 0
    internal var isSeachByVin: Boolean = false

    var driversList = ArrayList<DropDownHelper>()
    var driversListString = ArrayList<String>()
    var modelsList = ArrayList<String>()
    var groupNameList = ArrayList<String>()
    var groupList = ArrayList<DropDownHelper>()
    var subGroupNameList = ArrayList<String>()
    var subGroupList = ArrayList<FilterModel2>()
    var vehiclesList = ArrayList<DropDownHelper>()
    var vehiclesListString = ArrayList<String>()
    var filterAccordinglyList = ArrayList<String>()
    lateinit var durationList: ArrayList<FilterModel1>
    lateinit var selectTypeList: ArrayList<FilterModel1>

    companion object {

        const val TAG = "BootomFilterFragment"
        const val selectedFr = 1
        // selectFrag is set as a plain field, not in the arguments, so a recreated fragment falls
        // back to the default of 1.
        fun newInstance(filterData: Bundle, selectedFr: Int) =
            BottomFilterFragmentForHotspot().apply {
                this.selectFrag = selectedFr
                arguments = filterData
            }
    }

    lateinit var dashboardActivity: HotSpotZoneActivity
    private var token: String = ""
    private var deviceId: String = ""
    private var customerId: String = ""
    var savedValue: String = ""
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet's container view is only reachable once the dialog is showing, so the lookup
        // waits for the show event. If it is missing, dragging keeps its default.
        dialog.setOnShowListener {
            val layout = dialog
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (layout != null) {
                val behave = BottomSheetBehavior.from(layout)
                // With dragging off, a swipe cannot move or dismiss the sheet.
                behave.isDraggable = false
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewItem is lateinit, so reading it before this point throws.
        viewItem = inflater.inflate(R.layout.fragment_bottom_filter_hotspot_zone, container, false)
        return viewItem

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be a HotSpotZoneActivity, or this cast throws ClassCastException.
        dashboardActivity = (activity as HotSpotZoneActivity)
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        // The device id and customer id are stored encrypted and are decrypted here. The token is
        // read as stored.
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
        secretKey = "YOUR_SECRET_KEY"
        // This fragment serves as its own day-range listener. It is assigned before the setup
        // calls because reading an unassigned lateinit property throws.
        dayRangeInterface = this
        setDataForDropDown()
        viewInit()
        setSavedData()
    }

}
