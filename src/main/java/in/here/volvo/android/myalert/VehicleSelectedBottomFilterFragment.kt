/*
 * A bottom-sheet dialog lets the user choose how the alert vehicle list is filtered: all vehicles,
 * one vehicle, one model, or a fleet group with a subgroup. When the activity is created, it reads
 * the session values from shared preferences and rebuilds the four filter rows from the fragment
 * arguments. It then starts a chained series of dropdown requests and a separate fleet-group
 * request, which fill the lists that filter() and the list adapters read. Tapping a row switches
 * selectType and shows a search field or a pick list. The action button first checks the pick
 * while labelled "Done", and then, labelled "Apply", hands it to the host
 * VehicleSelectionForMyAlertActivity through selectedFilterId and dismisses. All selection state
 * lives in mutable fields shared by the click callbacks, so what gets sent depends on the order of
 * the taps.
 */
package `in`.here.volvo.android.myalert

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.SubGroupAdapterMyAlert
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.RequestSubscriptionDropDownValues
import `in`.here.volvo.android.apimodel.ResponseSubscriptionDropDownValue
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleSubGroupResponseObject
import `in`.here.volvo.android.bottom_filter.model.BottomFilterRequest
import `in`.here.volvo.android.bottom_filter.model.BottomFilterResponse
import `in`.here.volvo.android.bottom_filter.model.DropDownHelper
import `in`.here.volvo.android.bottom_filter.model.FilterModel2
import `in`.here.volvo.android.cbop.utils.CalenderUtils
import `in`.here.volvo.android.fleetdashboard.interfaces.DayRangeInterface
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.myalert.adapter.SearchModalListAdapter
import `in`.here.volvo.android.myalert.adapter.SelectGroupAdapter
import `in`.here.volvo.android.myalert.adapter.SelectSubGroupAdapter
import `in`.here.volvo.android.myalert.adapter.SelectedModalOrVehicleBottomFilterAdapter
import `in`.here.volvo.android.myalert.adapter.SortVehicleSelectedBottomFilterAdapter
import `in`.here.volvo.android.myalert.modal.VehicleSelectedFilterModal
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_vehicle_selected_bottom_filter.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment is itself the listener for the model, group and subgroup adapters, for view clicks
 * and for day-range picks, so it passes `this` wherever one of those callbacks is needed.
 */
class VehicleSelectedBottomFilterFragment : BottomSheetDialogFragment(), SearchModalListAdapter.ClickListener,SelectGroupAdapter.ClickListener,
    SelectSubGroupAdapter.ClickListener, View.OnClickListener,DayRangeInterface {
    /**
     * Mode code read by filter() and setModelOrVehiclesList: 2 means vehicles, 3 means models and
     * 6 means groups. The starting 1 is replaced by 2 in viewInit before any list is built.
     */
    var selectType = 1
    lateinit var viewItem: View
    /**
     * Holds the four rows of the filter list. The index of a row is what filterSelectedParantindex
     * stores: 0 is all vehicles, 1 is by vehicle, 2 is by model and 3 is by group.
     */
    lateinit var selectTypeList: ArrayList<VehicleSelectedFilterModal>
    var sortAdapter: SortVehicleSelectedBottomFilterAdapter? = null
    lateinit var durationList: ArrayList<VehicleSelectedFilterModal>
    /**
     * Index of the row the user last tapped. It chooses both the check branch and the arguments
     * that onClick passes to selectedFilterId.
     */
    var filterSelectedParantindex: Int = 0

    /**
     * The vehicle string picked from the vehicle list, sent as the second argument of
     * selectedFilterId. Choosing a model, choosing a group or tapping any row clears it.
     */
    var value: String = ""
    var valueId: String = ""
    /**
     * Set to true only when the by-vehicle row opens its search field. The model and group rows
     * set it to false.
     */
    internal var isSeachByVin = false
    var countvalue: Int = 0
    /**
     * Counts how many dropdown requests have finished or failed. Its values 1 to 3 decide which
     * request the callbacks start next, and from 4 on the chain stops.
     */
    var ApiCallingCount: Int = 0
    var durationValue: String = ""
    var Vahicalname: String = ""
    /**
     * Both property names would compile to the same JVM getter and setter names. The JvmName
     * annotations give this delegating alias its own accessor names so the class can compile.
     */
    @get:JvmName("vahicalnameAlias") @set:JvmName("vahicalnameAlias") var vahicalname by this::Vahicalname

    private var mSelectedItemModel: String? = null
    /**
     * The chosen model name, which is also handed to the list adapters so they can mark it. Both
     * null and "" count as no model when the by-model row is checked.
     */
    internal var mSelectedModel: String? = null
    /**
     * The group and subgroup pick. The group filter is only accepted, and only sent with the group
     * branch of onClick, when both are non-null.
     */
    private var mSelectedFleetGroupModel: FleetGroupModel? = null
    private var mSelectedFleetSubGroupModel: FleetSubGroupModel? = null
    private lateinit var mSelectFleetGroupAdapter: SelectGroupAdapter
    private lateinit var mSubGroupAdapter: SelectSubGroupAdapter
    var durationLevel: Int = 0
    var vehicleLevel: Int = 0
    private var isModelListOpen = false
    private var isFilterByListOpen = false
    private var isDurationListOpen = false
    private var isDateRangeSelected = false
    private var isSubGroupListOpen = false
    /**
     * Assigned in onActivityCreated only when an activity is attached. The other casts to the host
     * activity in this class do not read it.
     */
    lateinit var vehicleSelectActivity: VehicleSelectionForMyAlertActivity
    var subGroupId: String = ""

    companion object {
        const val TAG = "BootomFilterFragment"
        /**
         * The bundle is stored as the fragment arguments. setDataForDropDown reads the keys
         * savedKey, filterGroup, filterSubGroup and filterPosition from it.
         */
        fun newInstance(filterData: Bundle): VehicleSelectedBottomFilterFragment {
            val vehicleFilterFragment = VehicleSelectedBottomFilterFragment()
            vehicleFilterFragment.arguments = filterData
            return vehicleFilterFragment
        }
    }

    /**
     * Both dates are kept as yyyyMMdd strings produced by dateFormat. viewInit sets them to
     * yesterday, and selectedDays overwrites them.
     */
    var startDateValue: String = ""
    var enddateValue: String = ""
    /**
     * Every call through this interface uses ?., so date and adapter notifications are skipped
     * while it is unset.
     */
    var hotspotZoneDataInterface: FuelManagementDataInterface? = null
    lateinit var dayRangeInterface: DayRangeInterface
    var fuelEventType = 2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate because the dialog built by onCreateDialog reads it.
        // It removes the dialog title and applies R.style.DialogStyle.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vehicle_selected_bottom_filter, container, false)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom sheet's container view is only looked up once the dialog is showing, which is
        // why the lookup runs inside the show listener.
        dialog.setOnShowListener { dialogInterface: DialogInterface? ->
            val f = dialog.findViewById<FrameLayout>(`in`.here.volvo.android.R.id.design_bottom_sheet)
            if (f != null) {
                val b = BottomSheetBehavior.from(f)
                // With dragging turned off, swipe gestures on the sheet no longer move or collapse
                // it.
                b.isDraggable = false
            }
        }
        return dialog
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (activity != null) vehicleSelectActivity = activity as VehicleSelectionForMyAlertActivity
        // The token and the decrypted device id are sent as headers with every API request in this
        // class.
        token = SharedPreferenceUtils(requireContext()).getString("token", "")
        deviceId = OurServicesActivity.CryptoAES.decrypt(
            SharedPreferenceUtils(requireContext()).getString(
                "deviceid",
                ""
            )
        )
        secretKey = "YOUR_SECRET_KEY"
        // callApis and filter() use this KPI text to choose the endpoint and the source list for
        // vehicles.
        kpiId = (requireActivity() as VehicleSelectionForMyAlertActivity).getKpiId().toString()
        dayRangeInterface = this
        // The order matters. setDataForDropDown must create selectTypeList before viewInit hands
        // it to the row adapter in setSortByListAdapter.
        setDataForDropDown()
        viewInit()
    }


    /**
     * Rebuilds the four filter rows and restores the earlier pick from the arguments. The saved
     * key becomes the row text, and it also becomes value for a vehicle or mSelectedModel for a
     * model.
     */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private fun setDataForDropDown() {
        selectTypeList = ArrayList()
        var saveKey = arguments?.getString("savedKey")
        var filterGroup = arguments?.getString("filterGroup")
        var filterSubGroup = arguments?.getString("filterSubGroup")

        // Gson returns null for a null JSON string, so a missing group or subgroup argument leaves
        // the matching model null.
        mSelectedFleetGroupModel =
            Gson().fromJson(filterGroup, FleetGroupModel::class.java)
        mSelectedFleetSubGroupModel =
            Gson().fromJson(filterSubGroup, FleetSubGroupModel::class.java)
        // The group name is only shown when both a group and a subgroup were passed in.
        if (mSelectedFleetSubGroupModel != null && mSelectedFleetGroupModel != null)
            valueToShow = mSelectedFleetGroupModel?.groupname.toString()

        var filterPosition  = arguments?.getString("filterPosition")

        // Position "1" means the saved key is a vehicle, so it goes into value. Position "2" means
        // it is a model, so it goes into mSelectedModel and value is cleared. Any other position
        // keeps the group name set above.
        if (filterPosition == "1") {
            valueToShow = "${saveKey}"
            value = "${saveKey}"
            mSelectedModel = ""
        }  else if (filterPosition == "2") {
            value = ""
            mSelectedModel = saveKey
            valueToShow = "${saveKey}"
        }

        Log.d(TAG, "setDataForDropDown: ${filterPosition}")
        // A saved key that is not empty and is not "All Vehicles" (ignoring case) marks a filter
        // as active. In that case resetFilterFlag becomes true and row 0 is built with its second
        // flag false instead of true.
        if (!saveKey.isNullOrEmpty() && !saveKey.equals("All Vehicles", true))
        {
            resetFilterFlag = true
            selectTypeList.add(
                VehicleSelectedFilterModal(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    false,
                    false,
                    "")
            )
        } else {
            resetFilterFlag = false
            selectTypeList.add(
                VehicleSelectedFilterModal(
                    requireContext().resources.getString(R.string.txt_all_veh),
                    true,
                    false,
                    "")
            )
        }
        // Rows 1 to 3 must stay in this order, because onClick and onPositionClicked read the row
        // meaning from its index.
        selectTypeList.add(
            VehicleSelectedFilterModal(

                requireContext().resources.getString(R.string.view_by_vehicle),
                true,
                true,
                "")
        )
        selectTypeList.add(
            VehicleSelectedFilterModal(

                requireContext().resources.getString(R.string.view_by_model),
                true,
                true,
                "")
        )
         selectTypeList.add(
            VehicleSelectedFilterModal(
                requireContext().resources.getString(R.string.view_by_group),
                true,
                true,
                "")
        )


        // Restores the tapped-row index and writes the summary text on that row. For example,
        // filterPosition "2" with savedKey "X" shows "X" on the by-model row, while a row-3 pick
        // with both models shows the group name.
        if (filterPosition != null) {
            filterSelectedParantindex = filterPosition.toInt()
            if (mSelectedFleetGroupModel != null && mSelectedFleetSubGroupModel != null) {
                selectTypeList.get(filterPosition.toInt()).showVehicle =
                    "${mSelectedFleetGroupModel?.getGroupname()}"
            } else {
                selectTypeList.get(filterPosition.toInt()).showVehicle = "${saveKey}"
            }
        }



        // The duration list is only created empty here. selectedDays reads from it when a single
        // day is picked.
        durationList = ArrayList()


    }

    /**
     * Resets the fragment to vehicle mode and sets both date strings to yesterday. It then wires
     * the search field and the buttons, builds the row list and starts the two independent network
     * chains.
     */
    @SuppressLint("SimpleDateFormat")
    fun viewInit() {
        selectType = 2
        value = ""
        val cal = Calendar.getInstance()
        // Subtracts one calendar day from now, so the start and end dates both become yesterday in
        // yyyyMMdd form.
        cal.add(Calendar.DATE, -1)
        startDateValue = dateFormat.format(cal.time)
        enddateValue = dateFormat.format(cal.time)
        // The search field's listeners are attached before any list is shown, so the first typed
        // character already triggers filter().
        setDropdownData()
        filterByTextView.setOnClickListener(this)
        durationTextView.setOnClickListener(this)
        setSortByListAdapter()
        crossLayout.setOnClickListener(this)
             btnReset.setOnClickListener(this)
        llFilterViewLeft.setOnClickListener(this)
        llFilterViewRight.setOnClickListener(this)
        sortByCard.visibility = View.VISIBLE
        isFilterByListOpen = false
        // callApis starts the chained dropdown requests. _getFleetGroupListApi runs alongside it,
        // and both finish asynchronously in any order.
        callApis()
        _getFleetGroupListApi()
    }

    /**
     * Handles the back arrow, the reset text, the search clear cross and the main button. The main
     * button's current label decides whether a tap checks the pick or submits it.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.leftBackImageView -> {
                activity?.onBackPressed()
            }
            // Goes from a detail list back to the row list. It clears valueToShow, hides the
            // search and list cards and sets the button back to "Apply", while the tapped-row
            // index stays unchanged.
            R.id.llFilterViewLeft -> {
                selectType = 2
                valueToShow = ""
                sortByCard.visibility = View.VISIBLE
                searchLayout.visibility = View.GONE
                vehiclesListCard.visibility = View.GONE
                searchOrDropdownLayout.visibility = View.GONE
                llFilterViewCentre.text = "Filter By Vehicle"
                btnReset.text = "Apply"
                llFilterViewLeft.visibility = View.GONE
                sortAdapter?.notifyDataSetChanged()
            }
            R.id.llFilterViewRight -> {
                resetFilter()
            }
            // Clearing the text fires the search field's watcher, which runs filter("") again, so
            // the full list comes back.
            R.id.crossLayout -> {
                searchByVINEditText.setText("")
                vehiclesListCard.visibility = View.VISIBLE
                crossLayout.visibility = View.GONE
            }
            // The button label works as a state flag. "Apply" submits to the host, and any other
            // label (set to "Done" when a row is opened) checks the current pick and returns to
            // the row list.
            R.id.btnReset -> {
                if (btnReset.text.toString().trim().equals("Apply", true)) {
                    // Row 3 with both group and subgroup sends the group name and the models with
                    // an empty value. Row 0 sends blanks and nulls to clear the filter. Any other
                    // row sends valueToShow, value and whatever models are still set.
                    if (mSelectedFleetGroupModel != null && mSelectedFleetSubGroupModel != null && filterSelectedParantindex==3) {
                        (getActivity() as VehicleSelectionForMyAlertActivity).selectedFilterId(
                            valueToShow,
                            "",
                            filterSelectedParantindex,
                            mSelectedFleetGroupModel,
                            mSelectedFleetSubGroupModel
                        )
                    }else if ( filterSelectedParantindex == 0) {
                        (getActivity() as VehicleSelectionForMyAlertActivity).selectedFilterId(
                            "",
                            "",
                            filterSelectedParantindex,
                            null,
                            null
                        )
                    }
                    else {
                        (getActivity() as VehicleSelectionForMyAlertActivity).selectedFilterId(
                            valueToShow,
                            "${value}",
                            filterSelectedParantindex,
                            mSelectedFleetGroupModel, mSelectedFleetSubGroupModel
                        )
                    }
                    // The sheet closes only after selectedFilterId has received the choice.
                    dismiss()
                } else {

                    llFilterViewCentre.text = "Filter By Vehicle"
                    // The checks run in this order: no group, then no subgroup, then no vehicle
                    // for row 1, then no model for row 2. Each failed check shows a toast and
                    // returns with the button still reading "Done".
                    if (filterSelectedParantindex == 3 && mSelectedFleetGroupModel == null && mSelectedFleetSubGroupModel == null) {
                        showShortToast("Select  Group First")
                        return
                    } else if ( filterSelectedParantindex == 3 && mSelectedFleetGroupModel != null && mSelectedFleetSubGroupModel == null) {
                        showShortToast("Select Sub Group First")
                        return

                    }else if (filterSelectedParantindex == 1 && value.equals("", true)) {
                        showShortToast("Select Vehicle First")
                        return
                    }else if (filterSelectedParantindex == 2 && (mSelectedModel.equals("",true) || mSelectedModel == null )) {
                        showShortToast("Select Modal First")
                        return
                    }
                    else if (filterSelectedParantindex == 3 && mSelectedFleetGroupModel != null && mSelectedFleetSubGroupModel != null) {
                        mSelectedModel = null
                        value = ""
                        valueToShow = "${mSelectedFleetGroupModel?.groupname}"
                        for (i in 0 until selectTypeList.size) {
                            if (i == filterSelectedParantindex) {
                                selectTypeList[i].setShowVehicle(valueToShow)
                            } else {
                                selectTypeList[i].setShowVehicle("")
                            }
                        }
                        sortAdapter?.notifyDataSetChanged()
                        sortByCard.visibility = View.VISIBLE

                        // Which layouts get hidden depends on the mode that was open: only the
                        // search and list for vehicles, and also the search-or-dropdown wrapper
                        // for models and groups.
                        if (selectType == 2) {
                            searchLayout.visibility = View.GONE
                            vehiclesListCard.visibility = View.GONE
                            llFilterViewCentre.text = "Filter By Vehicle"
                        } else if (selectType == 3 || selectType == 6) {
                            searchOrDropdownLayout.visibility = View.GONE
                            searchLayout.visibility = View.GONE
                            vehiclesListCard.visibility = View.GONE
                            llFilterViewCentre.text = "Filter By Vehicle"
                        }
                        btnReset.text = "Apply"
                        llFilterViewLeft.visibility = View.GONE



                    } else {
                        mSelectedFleetGroupModel = null
                        mSelectedFleetSubGroupModel = null

                        for (i in 0 until selectTypeList.size) {
                            if (i == filterSelectedParantindex) {
                                selectTypeList[i].setShowVehicle(valueToShow)
                            } else {
                                selectTypeList[i].setShowVehicle("")
                            }
                        }
                        sortAdapter?.notifyDataSetChanged()
                        sortByCard.visibility = View.VISIBLE

                        if (selectType == 2) {
                            searchLayout.visibility = View.GONE
                            vehiclesListCard.visibility = View.GONE
                        } else if (selectType == 3 || selectType == 6) {
                            searchOrDropdownLayout.visibility = View.GONE
                            searchLayout.visibility = View.GONE
                            vehiclesListCard.visibility = View.GONE
                        }
                        btnReset.text = "Apply"
                        llFilterViewLeft.visibility = View.GONE
                    }

                }


            }
        }
    }

    /**
     * Returns to the all-vehicles state: row index 0, no group, every row text cleared, row 0
     * ticked without an arrow and the other rows with arrows. value and mSelectedModel are left as
     * they are, and Apply with index 0 ignores them.
     */
    fun resetFilter() {
        selectType = 2
        valueToShow = ""
        filterSelectedParantindex = 0
        mSelectedFleetGroupModel = null
        mSelectedFleetSubGroupModel=null
        llFilterViewCentre.text = "Filter By Vehicle"
        for (i in 0 until selectTypeList.size) {
            selectTypeList[i].setShowVehicle("")
            if(i==0){
                selectTypeList[i].setShowNotation(true)
                selectTypeList[i].setShowArrow(false)
            }else {
                selectTypeList[i].setShowNotation(true)
                selectTypeList[i].setShowArrow(true)
            }
            // The layout is only reset when a non-default filter was active. Otherwise only the
            // row models change, and the adapter is not notified here.
            if(resetFilterFlag) {
                sortByCard.visibility = View.VISIBLE
                searchLayout.visibility = View.GONE
                vehiclesListCard.visibility = View.GONE
                searchOrDropdownLayout.visibility = View.GONE
                btnReset.text = "Apply"
                llFilterViewLeft.visibility = View.GONE
                sortAdapter?.notifyDataSetChanged()
            }
        }

    }


    /**
     * Builds the adapter for the four rows. Its click callback opens the detail view that belongs
     * to the tapped row and switches selectType to match.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setSortByListAdapter() {
        sortAdapter = SortVehicleSelectedBottomFilterAdapter(
            requireContext(),
            selectTypeList,
            object : SortVehicleSelectedBottomFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(
                    adapter: SortVehicleSelectedBottomFilterAdapter,
                    holder: SortVehicleSelectedBottomFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    // Every row tap drops the previous vehicle pick and records the new row index
                    // before the row is handled.
                    value = ""
                    vehicleLevel = 2
                    filterSelectedParantindex = position
                    // Row 0 needs no detail list. It only clears the summaries and resets the
                    // ticks, and it leaves the button label as it was.
                    if (position == 0) {
                        resetFilterFlag = false
                        selectType = 2
                        valueToShow = ""
                        for (i in 0 until selectTypeList.size) {
                            selectTypeList[i].setShowVehicle("")
                            if (i == 0) {
                                selectTypeList[i].setShowNotation(true)
                                selectTypeList[i].setShowArrow(false)
                            } else {
                                selectTypeList[i].setShowNotation(true)
                                selectTypeList[i].setShowArrow(true)
                            }
                        }
                        adapter.notifyDataSetChanged()

                    } else {
                        resetFilterFlag = true
                        llFilterViewLeft.visibility = View.VISIBLE
                        btnReset.text = "Done"
                        for (item in selectTypeList.indices) {
                            if (item == 0) {
                                selectTypeList[item].setShowNotation(false)
                                selectTypeList[item].setShowArrow(true)
                            } else {
                                selectTypeList[item].setShowNotation(true)
                                selectTypeList[item].setShowArrow(true)
                            }
                        }

                        adapter.notifyDataSetChanged()
                        // The model and group rows open a pick list straight away. The vehicle row
                        // opens a search field and fills the list through filter("").
                        if (position == 2 || position == 3) {
                            if (position == 2) {
                                isSeachByVin = false
                                isModelListOpen = true
                                isSubGroupListOpen = false
                                searchOrDropdownLayout.visibility = View.VISIBLE
                                searchLayout.visibility = View.GONE
                                sortBySubGroup.visibility = View.GONE
                                llFilterViewCentre.text = requireContext().resources.getString(R.string.view_by_model)
                                searchByVINEditText.setText("")
                                searchByVINEditText.hint = "${getString(R.string.view_by_model)} "
                                selectType = 3
                                // Shows every loaded model, with the current mSelectedModel
                                // marked. Taps reach onModelClicked.
                                searchModalList(modelsList, mSelectedModel)
                            }
                            if (position == 3) {
                                try {
                                    isSeachByVin = false
                                    isModelListOpen = false
                                    isSubGroupListOpen = true
                                    searchOrDropdownLayout.visibility = View.VISIBLE
                                    searchLayout.visibility = View.GONE
                                    vehiclesListCard.visibility = View.GONE
                                    llFilterViewCentre.text = requireContext().resources.getString(R.string.view_by_group)
                                    searchByVINEditText.setText("")
                                    selectType = 6
                                    // A new group pick starts without subgroup text.
                                    txtSubGroupValue.text = ""
                                    // Shows every loaded group, with the current group marked.
                                    // Taps reach onGroupSelected, which loads that group's
                                    // subgroups.
                                    searchGroupList(mFleetGroupList,mSelectedFleetGroupModel)

                                    searchByVINEditText.hint = "${getString(R.string.view_by_group)} "
                                } catch (e: Exception) {
                                }

                            }

                            hotspotZoneDataInterface?.resetAdapter(selectType, "")
                            // The order matters. closeOtherDropDown hides the list card and sets
                            // isModelListOpen to false. The toggle that follows then flips it back
                            // to true and makes the list card visible, so the model or group list
                            // ends up shown.
                            closeOtherDropDown()
                            isSubGroupListOpen = false
                            sortBySubGroup.visibility = View.GONE

                            closeModelOrVehicleListDropdown()
                        } else {
                            isSeachByVin = true
                            isModelListOpen = false
                            isSubGroupListOpen = false
                            searchOrDropdownLayout.visibility = View.VISIBLE
                            searchLayout.visibility = View.VISIBLE
                            vehiclesListCard.visibility = View.GONE
                            sortBySubGroup.visibility = View.GONE
                            vehiclesListCard.visibility = View.GONE
                            llFilterViewCentre.text = requireContext().resources.getString(R.string.view_by_vehicle)
                            searchByVINEditText.setText("")
                            if(position == 1) {
                                selectType = 2
                                searchByVINEditText.hint = "${getString(R.string.vehicle_regnum)} "
                                // This first builds the list from the "value (name)" strings. The
                                // filter("") call just below rebuilds it from plain values or
                                // names and, when that list is not empty, replaces this adapter.
                                setModelOrVehiclesList(vehiclesListString)
                            }
                            filter("")
                        }
                    }
                }
            }
        )
        sortRecyclerView.adapter = sortAdapter
    }



    /**
     * A toggle. Each call flips isModelListOpen and shows or hides the list card to match the new
     * state.
     */
    private fun closeModelOrVehicleListDropdown() {


        if (isModelListOpen) {
            isModelListOpen = false
            vehiclesListCard.visibility = View.GONE
        } else {
            isModelListOpen = true
            vehiclesListCard.visibility = View.VISIBLE
        }
    }

    /**
     * Hides every dropdown card and clears the open flags, so exactly one list can be shown again
     * afterwards.
     */
    private fun closeOtherDropDown() {
        isFilterByListOpen = false
        sortByCard.visibility = View.GONE
        isDurationListOpen = false
        durationListCard.visibility = View.GONE
        llVehicleFilter.visibility = View.GONE
        durationLayout.visibility = View.GONE
        isModelListOpen = false
        isSubGroupListOpen = false
        vehiclesListCard.visibility = View.GONE
        sortBySubGroup.visibility = View.GONE
        vehiclesListCard.visibility = View.GONE
    }
    private var token = ""
    private var deviceId = ""
    private var customerId = ""
    var secretKey = ""
    /**
     * The "Plat" lists are filled from the bottom-filter endpoint by setDropDownDataPlat.
     * vehiclesList and driversList are filled from the subscription endpoint by setDropDownData.
     */
    var vehiclesListPlat: ArrayList<DropDownHelper> = java.util.ArrayList()
    var driversListPlat: ArrayList<DropDownHelper> = java.util.ArrayList()
    var driversList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail> =
        java.util.ArrayList()
    var vehiclesList: ArrayList<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail> =
        java.util.ArrayList()
    /**
     * Display strings shaped like "value (name)", or "-- (name)" when there is no value. Both
     * setDropDownData and setDropDownDataPlat rewrite this list, so the last one to run decides
     * its contents.
     */
    var vehiclesListString: ArrayList<String> = java.util.ArrayList()
    var driversListString: ArrayList<String> = java.util.ArrayList()
    var modelsList: ArrayList<String> = java.util.ArrayList()
    var subGroupNameList: ArrayList<String> = java.util.ArrayList()
    var subGroupList: ArrayList<FilterModel2> = java.util.ArrayList()
    /**
     * Filled by _getFleetGroupListApi and read when the group row is opened or searched.
     */
    private var mFleetGroupList: ArrayList<FleetGroupModel> = java.util.ArrayList()
    private val mFleetSubGroupList: ArrayList<FleetSubGroupModel> = java.util.ArrayList()

    var featureId = ""
    var groupId = ""
    var kpiId = ""
    /**
     * One formatter is used both to write and to parse the yyyyMMdd date strings, so all date
     * fields keep that form.
     */
    private var dateFormat = SimpleDateFormat("yyyyMMdd")
    /**
     * Wraps each non-empty string in a row model and shows them in the shared list. A row whose
     * model part matches mSelectedModel gets the selected flags. A tapped row stores its full text
     * in both value and valueToShow.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setModelOrVehiclesList(filterAccordinglyListt: ArrayList<String>) {

        var modelsOrVehicles = ArrayList<VehicleSelectedFilterModal>()
        for (item in filterAccordinglyListt) {
            if (item.length > 0)
                if (selectType == 6) {
                    modelsOrVehicles.add(VehicleSelectedFilterModal(item, false, true))
                } else {
                    // For text such as "AB12 (Pro)", removing ")" and splitting on "(" gives "AB12
                    // " and then "AB12" after trimming. That part is compared with mSelectedModel,
                    // ignoring case.
                    if (item.contains("(", true)) {
                        if (item.replace(")", "").split("(")[0].trim()
                                .equals(mSelectedModel, true)
                        ) {
                            modelsOrVehicles.add(VehicleSelectedFilterModal(item, false, false))
                        } else {
                            modelsOrVehicles.add(VehicleSelectedFilterModal(item))
                        }

                    } else {
                        // Text without brackets must equal mSelectedModel exactly, with case
                        // counted, to be built as selected.
                        if (item == mSelectedModel) {
                            modelsOrVehicles.add(VehicleSelectedFilterModal(item, true, false))
                        } else {
                            modelsOrVehicles.add(VehicleSelectedFilterModal(item))
                        }
                    }
                }
        }
        // This local adapter is separate from the sortAdapter field, so the four-row list keeps
        // its own adapter.
        var sortAdapter = SelectedModalOrVehicleBottomFilterAdapter(
            requireContext(),
            modelsOrVehicles, mSelectedModel,
            object : SelectedModalOrVehicleBottomFilterAdapter.SearchFilterInterface {
                override fun onPositionClicked(
                    adapter: SelectedModalOrVehicleBottomFilterAdapter,
                    holder: SelectedModalOrVehicleBottomFilterAdapter.ViewHolder,
                    position: Int
                ) {
                    // mark only the tapped entry as selected
                    for (i in 0 until modelsOrVehicles.size) {
                        modelsOrVehicles[i].setShowNotation(i == position)
                    }
                    // The stored text is the displayed string, so a vehicle picked here keeps its
                    // "(name)" part when the list was built from vehiclesListString.
                    valueToShow = filterAccordinglyListt[position]
                    value = filterAccordinglyListt[position]
                    adapter.notifyDataSetChanged()
                }
            }
        )
        vehiclesListRecyclerView
            .setAdapter(sortAdapter)
    }

    /**
     * Tapping the field closes the other dropdowns and lists all entries. Each text change closes
     * them again and filters with the current text.
     */
    private fun setDropdownData() {
        searchByVINEditText.setOnClickListener {
            closeOtherDropDown()
            filter("")
        }

        searchByVINEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                closeOtherDropDown()
                if (s != null) {
                    crossLayout.visibility = View.VISIBLE
                }
                if (s != null) {
                    filter(s.toString())
                } else {
                   filter("")
                }
                if (!TextUtils.isEmpty(s)) {

                    if (s.toString().length > 6) {
                        s.toString().contains(")")
                    }
                }
            }
        })
    }

    /**
     * Builds every short toast from requireContext(), so this may only run while the fragment is
     * attached.
     */
    fun showShortToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }


    /**
     * Chooses the endpoint for the first dropdown request from kpiId. The two subscription groups
     * set a featureId and call callApiForDropdownData. Breakdown and Service Reminder use the
     * bottom-filter endpoint. Renewals chooses by the KPI name shown in the host. Any other kpiId
     * starts no dropdown chain.
     */
    fun callApis() {

        if (kpiId.equals("Driving Behaviour Alerts", true) ||
            kpiId.equals("Geo-Fence Alerts", true)
        ) {
            featureId = "5010"
            callApiForDropdownData(2, "Vehicle", "")
        } else
            if (kpiId.equals("Fuel Alerts", true) ||
                kpiId.equals("Predictive Uptime Alerts", true)
            ) {
                featureId = "7010"
                callApiForDropdownData(2, "Vehicle", "")

            } else
                if (kpiId.equals("Breakdown reported", true) ||
                    kpiId.equals("Service Reminder", true)
                ) {
                    callApiForDropdownDataBothSubscription(2, "Vehicle", "")

                } else
                    if (kpiId.equals("Renewals", true)) {

                        // Reads the title text straight from the host's tvKPIName view, so the
                        // host has to be showing that view when this runs.
                        val name =
                            (requireActivity() as VehicleSelectionForMyAlertActivity)
                                .findViewById<AppCompatTextView>(R.id.tvKPIName).text.toString()
                        if (name.equals("Insurance", true) ||
                            name.equals("Amc", true)) {
                            callApiForDropdownDataBothSubscription(2, "Vehicle", "")

                        } else {
                            featureId = "5010"
                            callApiForDropdownData(2, "Vehicle", "")
                        }
                    }

    }

    /**
     * Puts a model adapter into the shared RecyclerView, replacing whatever list it showed before.
     * This also initializes modalSearchAdapter, which onModelClicked uses.
     */
    @SuppressLint("NotifyDataSetChanged", "CutPasteId")
    fun searchModalList(modalList: ArrayList<String>, mSelectedItemModel: String?) {
        modalSearchAdapter = SearchModalListAdapter(
            context,
            modalList,
            mSelectedItemModel,
            this
        )
        vehiclesListRecyclerView
            .setAdapter(modalSearchAdapter)
    }
    private lateinit var modalSearchAdapter: SearchModalListAdapter

    /**
     * Puts a group adapter into the shared RecyclerView, with this fragment as the click listener.
     * This also initializes mSelectFleetGroupAdapter, which onGroupSelected uses.
     */
    @SuppressLint("NotifyDataSetChanged", "CutPasteId")
    fun searchGroupList(mFleetGroupList: ArrayList<FleetGroupModel>, mSelectedFleetGroupModel: FleetGroupModel?) {
        mSelectFleetGroupAdapter = SelectGroupAdapter(
            context,
            mFleetGroupList,
            mSelectedFleetGroupModel,
            this
        )
        vehiclesListRecyclerView
            .setAdapter(mSelectFleetGroupAdapter)
    }
    /**
     * Stores the tapped model and clears value, so the model is the only pick sent for row 2. It
     * then redraws the list so the new model is marked.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onModelClicked(itemModel: String?) {

        mSelectedItemModel = itemModel
        valueToShow = itemModel.toString()
        mSelectedModel = itemModel.toString()
        value = ""
        modalSearchAdapter.setMSelectedFleetModel(itemModel)
        modalSearchAdapter.notifyDataSetChanged()
    }
    /**
     * Picking a group clears the subgroup, so the "Done" check asks for a subgroup next. It then
     * asks for that group's subgroups, and a null group id sends no request.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onGroupSelected(itemModel: FleetGroupModel) {
            mSelectedFleetGroupModel = itemModel
            mSelectedFleetSubGroupModel = null
            mSelectFleetGroupAdapter.setMSelectedFleetGroupModel(itemModel)
            mSelectFleetGroupAdapter.notifyDataSetChanged()
            mSelectedFleetGroupModel!!.getGroupid()?.let { _getFleetSubGroupListApi(it) }

    }
    /**
     * The row text shows the group name, not the subgroup name. The subgroup only travels in
     * mSelectedFleetSubGroupModel.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onSubGroupSelected(itemModel: FleetSubGroupModel) {
            mSelectedFleetSubGroupModel = itemModel
            valueToShow = "${mSelectedFleetGroupModel?.getGroupname().toString()}"
            mSubGroupAdapter.setMSelectedFleetSubGroupModel(itemModel)
            mSubGroupAdapter.notifyDataSetChanged()
    }


    /**
     * Builds the candidates for the current mode, then keeps those whose lowercase text, with
     * whitespace removed, contains the lowercase query. For example, query "ab1" matches "AB 12",
     * because "ab12" contains "ab1". It then installs the adapter that fits the mode.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun filter(charText: String) {
        try {

        var text: String = charText
        val driverList = ArrayList<String>()
            val subGroupList = ArrayList<FleetGroupModel>()

        when (selectType) {
            2 -> {
                // The vehicle source depends on the KPI. The subscription-endpoint KPIs read
                // vehiclesList. Renewals reads vehiclesListPlat unless the KPI name equals one
                // particular label. Every other KPI reads vehiclesListPlat. Each entry uses its
                // value, or its name when the value is empty.
                if (kpiId.equals("Driving Behaviour Alerts", true) ||
                    kpiId.equals("Geo-Fence Alerts", true)  ||
                    kpiId.equals("Fuel Alerts", true) ||
                    kpiId.equals("Predictive Uptime Alerts", true)) {
                    for (i in 0 until vehiclesList.size) {
                        if (!vehiclesList[i].value.isNullOrEmpty()) {
                            driverList.add(vehiclesList[i].value!!)
                        } else {
                            driverList.add(vehiclesList[i].name!!)
                        }
                    }
                } else if (kpiId.equals("Renewals", true)) {
                    val name =
                        (requireActivity() as VehicleSelectionForMyAlertActivity)
                            .findViewById<AppCompatTextView>(R.id.tvKPIName).text.toString()
                    if (!name.equals("Eicher Live +", true)) {
                        for (i in 0 until vehiclesListPlat.size) {
                            if (!vehiclesListPlat[i].getValue().isNullOrEmpty()) {
                                driverList.add(vehiclesListPlat[i].getValue()!!)
                            } else {
                                driverList.add(vehiclesListPlat[i].getName()!!)
                            }
                        }
                    } else {
                        for (i in 0 until vehiclesList.size) {
                            if (!vehiclesList[i].value.isNullOrEmpty()) {
                                driverList.add(vehiclesList[i].value!!)
                            } else {
                                driverList.add(vehiclesList[i].name!!)
                            }
                        }
                    }
                } else {
                    for (i in 0 until vehiclesListPlat.size) {
                        if (!vehiclesListPlat[i].getValue().isNullOrEmpty()) {
                            driverList.add(vehiclesListPlat[i].getValue()!!)
                        } else {
                            driverList.add(vehiclesListPlat[i].getName()!!)
                        }
                    }
                }

            }
            // Model mode skips empty names and duplicates, so each model appears once.
            3 -> for (i in 0 until modelsList.size) {
                if (modelsList[i].isNotEmpty()) {
                    if (!driverList.contains(modelsList[i]))
                        driverList.add("${modelsList[i]}")
                }
            }
            // Group mode copies every group, whether or not it has a name.
            6 -> for (i in 0 until mFleetGroupList.size) {
                if (!mFleetGroupList[i].getGroupname().isNullOrEmpty()) {
                    subGroupList.add(mFleetGroupList[i])
                }else {
                    subGroupList.add(mFleetGroupList[i])
                }
            }
        }


        var locale = Locale.getDefault()
        text = charText.lowercase(locale)
        // Both result lists are cleared first, and only one of them is filled for the current
        // mode. That lets the check below treat the two of them together as "no results".
        filterAccordinglyList.clear()
            filterAccordinglyGroupList.clear()
        if (text.isEmpty()) {
                if(selectType ==  6) {
                    filterAccordinglyGroupList.addAll(subGroupList)
                } else {
                    filterAccordinglyList.addAll(driverList)
                }

        } else {
            if(selectType ==  6){
                for (item in subGroupList) {
                    if (item.getGroupname()!!.lowercase(locale).filterNot { it.isWhitespace() } .startsWith(text) || item.getGroupname()!!.lowercase(locale).filterNot { it.isWhitespace() } .contains(text)
                    ) {
                        filterAccordinglyGroupList.add(item)
                    }
                }

            }else {
                for (item in driverList) {
                    if (item!!.lowercase(locale).filterNot { it.isWhitespace() } .startsWith(text) || item!!.lowercase(locale).filterNot { it.isWhitespace() } .contains(text)
                    ) {
                        filterAccordinglyList.add(item)
                    }
                }
            }
        }
            // With no results, the list card and the apply button are hidden. Otherwise both are
            // shown and the adapter for the current mode replaces the list.
            if(filterAccordinglyList.isEmpty() && filterAccordinglyGroupList.isEmpty()) {
            vehiclesListCard.visibility=View.GONE
                btnApply.visibility=View.GONE
        } else {
            vehiclesListCard.visibility=View.VISIBLE
                btnApply.visibility=View.VISIBLE
            if(selectType ==3) {

                searchModalList(filterAccordinglyList, mSelectedModel)
            }else if(selectType ==  6){
                searchGroupList(filterAccordinglyGroupList, mSelectedFleetGroupModel)
            }else{
                setModelOrVehiclesList(filterAccordinglyList)
            }
            }
    }catch (e: Exception) {
        // Any exception thrown while building or filtering the lists ends in this toast instead of
        // a crash.
        showShortToast(getString(R.string.filter_data_not_set_properly))
        }
     }


    /**
     * Builds a new SharedPreferenceUtils from the current context on every read. It is handed to
     * the session popup when a request returns 401.
     */
    val VECVSharedPrefManager: SharedPreferenceUtils
        get() {
            return SharedPreferenceUtils(context)
        }

    /**
     * Posts a subscription dropdown request for one category named by showFor. On success the
     * returned filter details go to setDropDownData together with selectType, which decides the
     * list they fill. The callbacks then start the next category.
     */
    internal fun callApiForDropdownData(selectType: Int, showFor: String, groupId: String) {
        val requestData = RequestSubscriptionDropDownValues.Request.RequestData(
            customerId,
            featureId,
            false,
            showFor
        )
        val request = RequestSubscriptionDropDownValues.Request(requestData)
        val subscriptionDropDownValues = RequestSubscriptionDropDownValues(request)
        val apiService =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call =
            apiService.subscriptionDropDownAPI(
                token,
                secretKey,
                deviceId,
                subscriptionDropDownValues
            )
        call!!.enqueue(object : Callback<ResponseSubscriptionDropDownValue> {
            override fun onResponse(
                call: Call<ResponseSubscriptionDropDownValue>,
                response: Response<ResponseSubscriptionDropDownValue>
            ) {
                // When the fragment is no longer attached, the response is dropped before the
                // counter moves, so the chain stops there.
                if (!isAdded) return
                if (response.isSuccessful) {

                    if (response.body()?.responseObject != null && response.body()!!
                            .getResponseObject()?.filterDetails != null
                    ) {
                        setDropDownData(response.body()!!.responseObject?.filterDetails, selectType)
                    } else {
                       if (showFor== "SubGroup"){ showShortToast("No sub group available")}
                    }

                } else if (response.code() == 401) {

                    showShortToast(getString(R.string.invalid_session_expired_people_login_again))
                }
                // each finished request triggers the next dropdown request in sequence
                ApiCallingCount += 1
                // Starting from callApis, the counter goes to 1 after Vehicle (mode 2) and starts
                // Model (3). It goes to 2 and starts Pilot (4), then to 3 and starts Group (6). At
                // 4 no branch matches and the chain ends.
                when (ApiCallingCount) {
                    1 -> {
                        callApiForDropdownData(3, "Model", "")
                    }
                    2 -> {
                        callApiForDropdownData(4, "Pilot", "")
                    }
                    3 -> {
                        callApiForDropdownData(selectType =6,"Group", "")
                    }
                }
            }

            // A failed request still moves the counter forward, so one network error does not stop
            // the later categories from loading.
            override fun onFailure(
                call: Call<ResponseSubscriptionDropDownValue>,
                t: Throwable
            ) {
                ApiCallingCount += 1
                when (ApiCallingCount) {
                    1 -> {
                        callApiForDropdownData(3, "Model", "")
                    }
                    2 -> {
                        callApiForDropdownData(4, "Pilot", "")
                    }
                    3 -> {
                        callApiForDropdownData(6, "Group", "")
                    }
                }
            }
        })
    }

    /**
     * Posts the first dropdown request to the bottom-filter endpoint, using the customer id
     * decrypted from preferences, and passes the results to setDropDownDataPlat. Only this first
     * call uses that endpoint. The follow-up requests go through callApiForDropdownData and ask
     * for "Manager" instead of "Pilot" at step 2.
     */
    private fun callApiForDropdownDataBothSubscription(
        selectType: Int,
        showFor: String,
        groupId: String
    ) {
        val customerIdValue =
            OurServicesActivity.CryptoAES.decrypt(
                SharedPreferenceUtils(requireContext()).getString(
                    "custId",
                    ""
                )
            )
        val requestData = BottomFilterRequest.Request.RequestData(
            customerId = customerIdValue,
            showFor = showFor,
            groupId = groupId,
            searchValue = "",
            isSelected = false
        )
        val request = BottomFilterRequest.Request(requestData)
        val bottomFilterRequest = BottomFilterRequest(request)
        Log.e("manager request", Gson().toJson(bottomFilterRequest))
        val apiService =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call =
            apiService.getBottomFilterDropdownData(token, secretKey, deviceId, bottomFilterRequest)

        call.enqueue(object : Callback<BottomFilterResponse> {
            override fun onResponse(
                call: Call<BottomFilterResponse>,
                response: Response<BottomFilterResponse>
            ) {
                if (!isAdded) return
                if (response.isSuccessful) {

                    if (response.body()?.responseObject != null && response.body()!!
                            .getResponseObject()?.dropDownHelpers != null
                    ) {

                        setDropDownDataPlat(
                            response.body()!!.responseObject?.dropDownHelpers,
                            selectType
                        )

                    } else {

                        if (showFor== "SubGroup"){ showShortToast("No sub group available")}

                    }

                } else if (response.code() == 401) {

                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.invalid_session_expired_people_login_again),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        context,
                        "plz check Internet",
                        Toast.LENGTH_LONG
                    ).show()
                }
                // The counter is shared with callApiForDropdownData, so this first response starts
                // the same three-step sequence.
                ApiCallingCount += 1
                when (ApiCallingCount) {
                    1 -> {
                        callApiForDropdownData(3, "Model", "")
                    }
                    2 -> {
                        callApiForDropdownData(4, "Manager", "")
                    }
                    3 -> {
                        callApiForDropdownData(selectType =6,"Group", "")
                    }
                }
            }


            override fun onFailure(call: Call<BottomFilterResponse>, t: Throwable) {
                if (!isAdded) return
                Toast.makeText(
                    context,
                    "plz check Internet",
                    Toast.LENGTH_LONG
                ).show()
                ApiCallingCount += 1
                when (ApiCallingCount) {
                    1 -> {
                        callApiForDropdownData(3, "Model", "")
                    }
                    2 -> {
                        callApiForDropdownData(4, "Manager", "")
                    }
                    3 -> {
                        callApiForDropdownData(selectType = 6,"Group", "")
                    }
                }
            }
        })
    }

    /**
     * Fills the lists for one category. Mode 2 fills vehicles and their "value (name)" strings,
     * mode 3 fills unique model names, mode 4 fills driver names, and mode 7 fills subgroup rows
     * and shows them. Any exception is only logged, so the lists can stay partly filled.
     */
    private fun setDropDownData(allList: List<ResponseSubscriptionDropDownValue.ResponseObject.FilterDetail>?, selectType: Int) {
        try {
            if (selectType == 2) {
                vehiclesList.clear()
                vehiclesListString.clear()
                if (!allList.isNullOrEmpty()) {
                    vehiclesList.addAll(allList)
                    for (i in 0 until vehiclesList.size) {
                        if (!vehiclesList[i].value.isNullOrEmpty()) {
                            // For example, value "KA01" and name "Truck" give "KA01 (Truck)". An
                            // empty value gives "-- (Truck)".
                            vehiclesListString.add(vehiclesList[i].value!! + " (" + vehiclesList[i].name!! + ")")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesList[i].name!! + ")")
                        }
                    }

                }
            }
            if (selectType == 3) {
                modelsList.clear()
                if (!allList.isNullOrEmpty()) {
                    for (i in 0 until allList.size) {
                        if (!allList[i].name.isNullOrEmpty()) {
                            if(!modelsList.contains(allList[i].name))
                            modelsList.add(allList[i].name!!)
                        }
                    } }   }
            if (selectType == 4) {
                driversList.clear()
                driversListString.clear()
                if (!allList.isNullOrEmpty()) {
                    driversList.addAll(allList)
                    for (i in 0 until driversList.size) {
                        if (!driversList[i].name.isNullOrEmpty()) {
                            driversListString.add(driversList[i].name!!)
                        }

                    } }
            }
            if (selectType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                if (!allList.isNullOrEmpty() && allList.size > 0) {

                    for (i in allList) {

                        // The part of savedValue before the first "-" is compared with each name.
                        // For example, savedValue "East-12" marks the subgroup named "East". This
                        // is the same name-id shape that a subgroup tap writes into value.
                        val str = savedValue
                        val res = str.split("-")
                        if (i.name == res[0]) {

                            subGroupList.add(
                                FilterModel2(
                                    i.name,
                                    i.value,
                                    true,
                                    false)
                            )
                        } else {
                            subGroupList.add(
                                FilterModel2(
                                    i.name,
                                    i.value,
                                    false,
                                    false)
                            )
                        }
                    }
                    for (i in 0 until subGroupList.size) {
                        if (!subGroupList[i].getName().isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[i].getName().toString())
                        }

                    }
                    setSubGroupData()
                } else {
                    // An empty subgroup response shows a toast and leaves the subgroup lists
                    // empty.
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (exception: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Replaces the group list in the shared RecyclerView with the loaded subgroups and marks the
     * current subgroup. Taps reach onSubGroupSelected.
     */
    fun setSubGroupAdapter() {
        mSubGroupAdapter = SelectSubGroupAdapter(
            context,
            mFleetSubGroupList,
            mSelectedFleetSubGroupModel,
           this
        )
        vehiclesListRecyclerView
            .setAdapter(mSubGroupAdapter)
    }


    var savedValue = ""
    /**
     * Switches the sheet to the subgroup view. It hides every other dropdown, shows the subgroup
     * list and sets vehicleLevel to 3.
     */
    private fun setSubGroupData(){
        vehicleLevel = 3
        closeOtherDropDown()
        sortBySubGroup.visibility = View.VISIBLE
        subGroupRecyclerView.visibility = View.VISIBLE
        llFilterViewCentre.text = requireContext().resources.getString(R.string.view_by_subgroup)

        subGroupRecyclerView.adapter=SubGroupAdapterMyAlert(
            requireContext(),subGroupList, object :SubGroupAdapterMyAlert.SubGroupInterface {

                override fun onPositionClicked(
                    adapter: SubGroupAdapterMyAlert,
                    holder: SubGroupAdapterMyAlert.ViewHolder,
                    subgroupId: String,
                    name: String,
                    position: Int
                ) {
                        // A tapped subgroup stores its id and name and sets value to name plus "-"
                        // plus id. For example, name "East" with id "12" gives "East-12".
                        valueId = subgroupId
                        searchKey = "SubGroup"
                        valueToShow = name
                        value = "" + name +"-"+ subgroupId
                    // Clears the flags on every row, then sets the notation on the tapped row
                    // only, so at most one subgroup is marked.
                    for (i in 0 until subGroupList.size) {
                        subGroupList[i].setShowNotation(false)
                        subGroupList[i].setShowArrow(false)
                        if (i == position) {
                            subGroupList[i].setShowNotation(true)
                            subGroupList[i].setShowArrow(false)
                        }
                    }

                    adapter.notifyDataSetChanged()
                }
            }
        )
    }


    var searchKey: String = ""
    /**
     * The text shown on the chosen row and sent as the first argument of selectedFilterId.
     */
    var valueToShow: String = ""
    /**
     * True while a filter other than all vehicles is active. resetFilter only resets the layout
     * when this is true.
     */
    var resetFilterFlag: Boolean = false
    var filterAccordinglyList: ArrayList<String> = java.util.ArrayList()
     var filterAccordinglyGroupList: ArrayList<FleetGroupModel> = java.util.ArrayList()


    /**
     * Loads the fleet groups from the fleet client and appends them to mFleetGroupList. No adapter
     * is refreshed here, because the list is only read when the group row is opened or searched.
     */
    private fun _getFleetGroupListApi() {

        val apiService =  ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val call =
            apiService.getFleetGroupsApi(token, secretKey, deviceId, 200,0)

        call.enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>?> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>?>
            ) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject?.content.isNullOrEmpty())
                            response.body()!!.responseObject?.content?.let {
                                mFleetGroupList.addAll(
                                    it)
                            }
                        Log.d(TAG, "onResponse: "+mFleetGroupList.size)


                    }

                } else if (response.code() == 401) {
                    // A 401 response opens the session popup built from VECVSharedPrefManager, and
                    // any other error status shows a toast.
                    CommonMethods.dialogtokenPopup(
                        requireActivity(),
                        VECVSharedPrefManager,
                        getString(R.string.invalid_session_expired_people_login_again)
                    )
                } else {
                    showShortToast(resources.getString(R.string.something_wrong_with_response))
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>?>,
                t: Throwable) {
                if (!isAdded) return
                Toast.makeText(requireActivity(), t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Loads the subgroups of one group. The old list is cleared first, so results from an earlier
     * group do not mix in. On success the list switches to the subgroup adapter.
     */
    private fun _getFleetSubGroupListApi(groupId: Int) {

        mFleetSubGroupList.clear()
        val apiService =  ApiClient.getApiClientFleet()!!.create(ApiInterface::class.java)
        val call =
            apiService.getFleetSubGroupsApi(token, secretKey, deviceId, groupId, 200, 0)
        call.enqueue(object :
            Callback<ApiResponseSingleObject<VehicleSubGroupResponseObject>?> {
            override
            fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleSubGroupResponseObject>?>,
                response: Response<ApiResponseSingleObject<VehicleSubGroupResponseObject>?>
            ) {
                // The shared progress dialog is hidden on every path, before the isAdded check, so
                // it does not stay on screen after a detach.
                ProgressDialogUtils.getInstance().hideProgress()
                if (!isAdded) return
                if (response.isSuccessful) {

                    if (response.body()!!.responseObject != null) {
                        if (!response.body()!!.responseObject?.content.isNullOrEmpty())
                        response.body()!!.responseObject?.content?.let {
                            mFleetSubGroupList.addAll(
                                it)
                        }

                        setSubGroupAdapter()
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }

                } else {
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.code() == 401) {
                        activity?.let {
                            CommonMethods.dialogtokenPopup(
                                it,
                                VECVSharedPrefManager,
                                getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    } else {
                        showShortToast(resources.getString(R.string.something_wrong_with_response))
                    }
                }
            }

            override fun onFailure(
                call: Call<ApiResponseSingleObject<VehicleSubGroupResponseObject>?>,
                t: Throwable
            ) {
                ProgressDialogUtils.getInstance().hideProgress()
                if (!isAdded) return
                Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Does the same job as setDropDownData but for bottom-filter results. It reads names and
     * values through DropDownHelper getters and fills vehiclesListPlat and driversListPlat
     * instead.
     */
    private fun setDropDownDataPlat(allList: List<DropDownHelper>?, selectType: Int) {
        try {

            if (selectType == 2) {
                vehiclesListPlat.clear()
                vehiclesListString.clear()
                if (!allList.isNullOrEmpty()) {
                    vehiclesListPlat.addAll(allList)
                    for (i in 0 until vehiclesListPlat.size) {
                        if (!vehiclesListPlat[i].getValue().isNullOrEmpty()) {
                            vehiclesListString.add("" + vehiclesListPlat[i].getValue() + " (" + vehiclesListPlat[i].getName()!! + ")")
                        } else {
                            vehiclesListString.add("-- (" + vehiclesListPlat[i].getName()!! + ")")
                        }
                    }

                }
            }
            if (selectType == 3) {
                modelsList.clear()
                if (!allList.isNullOrEmpty()) {
                    for (i in 0 until allList.size) {
                        if (!allList[i].getName().isNullOrEmpty()) {
                            if(!modelsList.contains(allList.get(i).getName()))
                            modelsList.add(allList[i].getName().toString())
                        }
                    } }   }
            if (selectType == 4) {
                driversListPlat.clear()
                driversListString.clear()
                if (!allList.isNullOrEmpty()) {
                    driversListPlat.addAll(allList)
                    for (i in 0 until driversListPlat.size) {
                        if (!driversListPlat[i].getName().isNullOrEmpty()) {
                            driversListString.add("" + driversListPlat[i].getName().toString())
                        }

                    } }
            }
            if (selectType == 7) {
                subGroupList.clear()
                subGroupNameList.clear()
                if (!allList.isNullOrEmpty() && allList.size > 0) {

                    for (i in allList) {

                        // The same savedValue rule applies here: the text before the first "-" has
                        // to equal the name for that subgroup to be marked.
                        val str = savedValue
                        val res = str.split("-")
                        if (i.getName() == res[0]) {

                            subGroupList.add(
                                FilterModel2(
                                    i.getName(),
                                    i.getValue(),
                                    true,
                                    false)
                            )
                        } else {
                            subGroupList.add(
                                FilterModel2(
                                    i.getName(),
                                    i.getValue(),
                                    false,
                                    false)
                            )
                        }
                    }
                    for (i in 0 until subGroupList.size) {
                        if (!subGroupList[i].getName().isNullOrEmpty()) {
                            subGroupNameList.add(subGroupList[i].getName().toString())
                        }

                    }
                    setSubGroupData()
                } else {
                    Toast.makeText(requireContext(), "No SubGroup data", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (exception: Exception) {
            Log.d("ErrorMessage", "Error occurred in setDropDownData")
        }
    }

    /**
     * Handles a picked date or date range. It stores the dates as yyyyMMdd strings, builds the
     * readable durationValue label and reports selectType, value and both dates to
     * hotspotZoneDataInterface, if one is set.
     */
    @SuppressLint("SimpleDateFormat")
    override fun selectedDays(startDate: Date, endDate: Date?, isDateRange: Boolean) {
        var startDt: String = dateFormat.format(startDate)
        var endDt: String = ""
        // A null end date leaves endDt empty. Only the range branch reads endDt.
        if (endDate != null) {
            endDt = dateFormat.format(endDate)
            val days =
                CalenderUtils.gapBetweenTwoDates(startDate, endDate)
        }
        if (isDateRange) {
            isDateRangeSelected = true
            startDateValue = startDt
            enddateValue = endDt
            var format = SimpleDateFormat("dd MMM")
            var firstDate = format.format(dateFormat.parse("${startDateValue}"))
            var lastDate = format.format(dateFormat.parse("${enddateValue}"))
            var startYear = CalenderUtils.getYearFromDate(dateFormat.parse("${startDateValue}"))
            var startMonth = CalenderUtils.getMonthFromDate(dateFormat.parse("${startDateValue}"))
            var endYear = CalenderUtils.getYearFromDate(dateFormat.parse("${enddateValue}"))
            var endMonth = CalenderUtils.getMonthFromDate(dateFormat.parse("${enddateValue}"))
            // When the months match, the year is printed once at the end, as "dd MMM - dd MMM
            // yyyy". Otherwise each side gets its own year.
            if (startMonth == endMonth) {
                durationValue = "" + firstDate + " - " + lastDate + " " + endYear
            } else {
                durationValue = "" + firstDate + " " + startYear + " - " + lastDate + " " + endYear
            }
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        } else {
            durationValue = durationList[3].name
            startDateValue = startDt
            enddateValue = startDt
            // For a single day the start and end strings are the same, and the label uses the "dd
            // MMM yyyy" pattern.
            var format = SimpleDateFormat("dd MMM yyyy")
            var outputDate = format.format(dateFormat.parse("${startDateValue}"))
            durationValue = outputDate
            hotspotZoneDataInterface?.getStoppageidlingFuelRefillRequestValue(
                selectType,
                value,
                startDateValue,
                enddateValue
            )
        }
    }

}
