/*
 * Presents the fleet filter choices (all vehicles, model, group with subgroup, pilot, subscription
 * plan), opens a bottom sheet for each one and receives the pick back through the ClickListener
 * callbacks it implements. One filter is active at a time, named by mSelectedFilterType. Each
 * selection callback first clears the text of the filter that was active, then sets the new type,
 * stores the value and redraws it. Picking a group starts a network request for its subgroups,
 * which opens a second sheet. The apply button sends the stored value to
 * SearchByVehicleFilterListner according to the active type, and newInstance must be used so the
 * fields hold the caller's state.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.DriverDetailsModel
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.apimodel.responseobjects.VehicleSubGroupResponseObject
import `in`.here.volvo.android.extentions.clear
import `in`.here.volvo.android.locale.BaseFragment
import `in`.here.volvo.android.model.ResponseFaqCategories
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.trackfleet.model.FleetHealthStatusSelectionModel
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import kotlinx.android.synthetic.main.fragment_search_by_vehicle.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements every bottom sheet's ClickListener so each sheet, given this as its listener, reports
 * its choice straight back to this instance.
 */
class SearchByVehicleParamsFragment : BaseFragment(), SelectModelBottomSheet.ClickListener, SelectPilotBottomSheet.ClickListener ,
    SelectFleetGroupBottomSheet.ClickListener,SelectFleetSubGroupBottomSheet.ClickListener,SelectSingleVehicleBottomSheet.ClickListener,SelectSubscriptionPlanBottomSheet.ClickListener {
    companion object{
        fun newInstance(
            listener: SearchByVehicleFilterListner?,clearSelectionsListener: ClearSelectionsListener?,
            trackViewType:String,selectedFilterType:String,mAllFleetList: ArrayList<FleetModel>,
            isAllVehicleFilterSelected:Boolean,selectedFleetModel: FleetModel?,modelFleetHashMap:HashMap<String, ArrayList<FleetModel>>,
            selectedModel: String?, pilotsList: ArrayList<DriverDetailsModel>,selectedPilotModel: DriverDetailsModel?,
            fleetGroupList: ArrayList<FleetGroupModel>,selectedFleetGroup: FleetGroupModel?,selectedFleetSubGroup:FleetSubGroupModel?,
            mSelectedPlansNameList: java.util.ArrayList<ResponseFaqCategories.ResponseObject.Option>, mSelectedPlan: String
            ):SearchByVehicleParamsFragment{
            val searchByVehicleParamsFragment=SearchByVehicleParamsFragment()
            searchByVehicleParamsFragment.listener=listener
            searchByVehicleParamsFragment.mClearSelectionsListener=clearSelectionsListener
            searchByVehicleParamsFragment.mTrackViewType=trackViewType
            searchByVehicleParamsFragment.mSelectedFilterType=selectedFilterType
            // The fleet list, the model map and the pilot list are copied into this fragment's own
            // collections, while the group list and plan list are assigned by reference, so the
            // caller's later changes to those two are seen here.
            searchByVehicleParamsFragment.mAllFleetList.addAll(mAllFleetList)
            searchByVehicleParamsFragment.mIsAllVehicleFilterSelected=isAllVehicleFilterSelected
            searchByVehicleParamsFragment.mSelectedFleetModel=selectedFleetModel
            searchByVehicleParamsFragment.mModelFleetHashMap.putAll(modelFleetHashMap)
            searchByVehicleParamsFragment.mSelectedModel=selectedModel
            searchByVehicleParamsFragment.mPilotsList.addAll(pilotsList)
            searchByVehicleParamsFragment.mSelectedPilotModel=selectedPilotModel
            searchByVehicleParamsFragment.mFleetGroupList=fleetGroupList
            searchByVehicleParamsFragment.mSelectedFleetGroup=selectedFleetGroup
            searchByVehicleParamsFragment.mSelectedFleetSubGroup=selectedFleetSubGroup
            searchByVehicleParamsFragment.mSelectedPlanNameList = mSelectedPlansNameList
            searchByVehicleParamsFragment.mSelectedSubscriptionPlan = mSelectedPlan
            return searchByVehicleParamsFragment
        }
    }
    /**
     * Receives the final filter when apply is pressed; a null listener makes apply do nothing.
     */
    private var listener:SearchByVehicleFilterListner?=null
    /**
     * Only the model selection path calls this listener.
     */
    private var mClearSelectionsListener:ClearSelectionsListener?=null
    private var mSelectedFleetGroup:FleetGroupModel?=null
    private var mSelectedFleetHealthModel:FleetHealthStatusSelectionModel?=null
    private var mSelectedFleetModel:FleetModel?=null
     private var mSelectedFleetSubGroup:FleetSubGroupModel?=null
    private var mSelectedModel:String?=null
    private var mSelectedPilotModel:DriverDetailsModel?=null
     /**
      * Public and nullable; clearSelections sets it back to null.
      */
     var mSelectedSubscriptionPlan:String?=null
    private var mTrackViewType="TRACK_MAP_VIEW"
    /**
     * One of the FILTER_* strings; it picks the branch in updateSelectFilterValue,
     * clearSelectedFilterValue and applyFilters, so it must change only after the old selection is
     * cleared.
     */
    private var mSelectedFilterType="FILTER_ALL_FLEET"
    private var mAllFleetList=ArrayList<FleetModel>()
    private var mIsAllVehicleFilterSelected=true
    /**
     * Its keys are the model names offered by the model sheet; the values are not read here.
     */
    private var mModelFleetHashMap=HashMap<String,ArrayList<FleetModel>>()
    private var mPilotsList=ArrayList<DriverDetailsModel>()
    private var mFleetGroupList=ArrayList<FleetGroupModel>()
    /**
     * A val that is emptied and refilled on each subgroup request and handed to the subgroup
     * sheet.
     */
    private val mFleetSubGroupList=ArrayList<FleetSubGroupModel>()
    /**
     * Short text such as "model X" or "all vehicles", rewritten on each selection.
     */
    private var mSummaryText=""
    var mSelectedPlanNameList: ArrayList<ResponseFaqCategories.ResponseObject.Option> = ArrayList()
    // filter type -> text view showing the selected value for that filter
    private var mSelectedItemTextViews:HashMap<String,AppCompatTextView>? = HashMap()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_by_vehicle, container,false)
    }
    /**
     * Maps filter type keys to their synthetic view references, so it must run once the view
     * exists. There is no entry for FILTER_BY_VEHICLE, so clearing while that type is active finds
     * nothing to empty.
     */
    private fun initializeData() {
        try {
            mSelectedItemTextViews?.put("FILTER_BY_MODEL",tv_selected_model)
            mSelectedItemTextViews?.put("FILTER_BY_GROUP",tv_selected_group)
            mSelectedItemTextViews?.put("FILTER_BY_PILOT",tv_selected_pilot)
            mSelectedItemTextViews?.put("FILTER_BY_FLEET_HEALTH",tv_selected_fleet_health)
            mSelectedItemTextViews?.put("FILTER_BY_PLAN_NAME",tv_selected_subscriptionPlan)
        }catch (e:Exception){
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            initializeData()
            // Shows whatever selection newInstance passed in, before any listener is attached.
            updateSelectFilterValue()
            // The subscription row appears only when more than one plan type exists, e.g. a count
            // of 2 shows it and 1 hides it.
            if(MyConstants.PLAN_TYPE_COUNT > 1){
                ll_view_by_subscription.setVisibility(View.VISIBLE)
            }else{
                ll_view_by_subscription.setVisibility(View.GONE)
            }
            // Works as a toggle. Unticking only sets the flag false and leaves the filter type as
            // it was, so an apply with type FILTER_ALL_FLEET then sends false.
            ll_all_vehicles.setOnClickListener {
                //select all vehicles and clear all other selections
                if(ic_tick_all_vehicle.getVisibility()==View.VISIBLE){
                    ic_tick_all_vehicle.setVisibility(View.GONE)
                    mIsAllVehicleFilterSelected=false
                }else{
                    // Clearing has to come before the type changes, because
                    // clearSelectedFilterValue uses the current type to find which text view to
                    // empty.
                    clearSelectedFilterValue()
                    mSelectedFilterType="FILTER_ALL_FLEET"
                    ic_tick_all_vehicle.setVisibility(View.VISIBLE)
                    mIsAllVehicleFilterSelected=true
                    mSummaryText="all vehicles"
                }
            }
            ll_view_by_model.setOnClickListener {
                //get bottom sheet for model selection
                val bottomSheet=SelectModelBottomSheet.newInstance(mModelFleetHashMap.keys,mSelectedModel,this)
                bottomSheet.show(childFragmentManager,"filterByModel")

            }
            ll_view_by_group.setOnClickListener {
                //get bottom sheet for group selection
                val bottomSheet=SelectFleetGroupBottomSheet.newInstance(mFleetGroupList,mSelectedFleetGroup,this)
                bottomSheet.show(childFragmentManager,"filterByGroup")
            }
            ll_view_by_pilot.setOnClickListener {
                // An empty pilot list shows a toast instead of opening an empty sheet; the plan
                // row below does the same.
                if (mPilotsList.isEmpty()) {
                    showShortToast("No Pilots Data Available")
                }else {
                    //get bottom sheet for pilot selection
                    val bottomSheet = SelectPilotBottomSheet.newInstance(mPilotsList, mSelectedPilotModel, this)
                    bottomSheet.show(childFragmentManager, "filterByPilot")
                }
            }
            ll_view_by_subscription.setOnClickListener {
                if (mSelectedPlanNameList.isEmpty()) {
                    showShortToast("No Subscription Plan Data Available")
                }else {
                    val bottomSheet = SelectSubscriptionPlanBottomSheet.newInstance(mSelectedPlanNameList, mSelectedSubscriptionPlan, this)
                    bottomSheet.show(childFragmentManager, "filterBySubscriptionPlan")
                }
            }
            btn_apply.setOnClickListener{
                applyFilters()
            }
        }catch (e:Exception){
        }

    }
    /**
     * Writes the active selection into its text view. For a group it joins the group name and
     * subgroup name with a space, e.g. "North" and "East" give "North East", or only "North"
     * before a subgroup is picked. FILTER_BY_VEHICLE has no branch, so nothing is shown for it.
     */
    private fun updateSelectFilterValue() {
        try {
            when (mSelectedFilterType) {
                "FILTER_BY_GROUP" -> {
                    var selectedGroup = ""
                    if (mSelectedFleetGroup != null) {
                        selectedGroup = selectedGroup +mSelectedFleetGroup?.groupname
                    }
                    if (mSelectedFleetSubGroup != null) {
                        selectedGroup =selectedGroup+" "+mSelectedFleetSubGroup?.subgroupname
                    }
                    tv_selected_group.setText(selectedGroup)
                }
                "FILTER_BY_MODEL" -> {
                    tv_selected_model.setText(mSelectedModel)
                }
                "FILTER_BY_PILOT" -> {
                    // Requires a selected pilot; if it is null the throw is caught below and the
                    // text stays as it was.
                    tv_selected_pilot.setText(mSelectedPilotModel!!.pilotName)
                }
                "FILTER_BY_PLAN_NAME" -> {
                    tv_selected_subscriptionPlan.setText(mSelectedSubscriptionPlan)
                }
                "FILTER_ALL_FLEET" -> if (mIsAllVehicleFilterSelected) ic_tick_all_vehicle.setVisibility(View.VISIBLE) else ic_tick_all_vehicle.setVisibility(
                    View.GONE
                )
            }
        }catch (e:Exception){
        }
    }
    /**
     * Undoes the display of the active filter only: it unticks all vehicles, or empties the mapped
     * text view. The stored values are left in place.
     */
    private fun clearSelectedFilterValue(){
        try {
            if (mSelectedFilterType.equals("FILTER_ALL_FLEET")) {
                ic_tick_all_vehicle.setVisibility(View.GONE)
                mIsAllVehicleFilterSelected = false
            } else {
                val selectedTextView = mSelectedItemTextViews!!.get(mSelectedFilterType)
                if (selectedTextView != null) {
                    selectedTextView.clear()
                }
            }
        }catch (e:Exception){
        }
    }

    /**
     * Empties the subgroup list and asks the fleet API for the subgroups of groupID. On success it
     * opens the subgroup sheet whenever a response object is present, even if its content is
     * empty.
     */
    private fun _getFleetSubGroupListApi(groupID:Int) {
        try {
            if(mFleetSubGroupList!=null)
                mFleetSubGroupList.clear()
            val apiService = ApiClient.getApiClientFleet()?.create(ApiInterface::class.java)
            val call = apiService?.getFleetSubGroupsApi(appToken,
                secretKey,
                appDeviceId,
                groupID,
                200,
                0)
            if (call != null) {
                call.enqueue(object : Callback<ApiResponseSingleObject<VehicleSubGroupResponseObject>?> {
                    override fun onResponse(
                        call: Call<ApiResponseSingleObject<VehicleSubGroupResponseObject>?>, response: Response<ApiResponseSingleObject<VehicleSubGroupResponseObject>?>
                    ) {
                        // The progress dialog is hidden on every path, including the ones below,
                        // so it never stays up after the call ends.
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Stops if the fragment is detached, before it reads childFragmentManager,
                        // which needs an attached fragment.
                        if (!isAdded) return
                        if (response.isSuccessful) {
                            if (response.body() != null && response.body()!!.responseObject != null) {
                                if (response.body()!!.responseObject!!.content != null && !response.body()!!.responseObject!!.content!!.isEmpty()) {
                                    mFleetSubGroupList.addAll(response.body()!!.responseObject!!.content!!)
                                }
                                val bottomSheet = SelectFleetSubGroupBottomSheet.newInstance(
                                    mFleetSubGroupList,
                                    mSelectedFleetSubGroup,
                                    this@SearchByVehicleParamsFragment
                                )
                                bottomSheet.show(childFragmentManager, "filterBySubGroup")
                            } else {
                                ProgressDialogUtils.getInstance().hideProgress()
                            }
                        } else {
                            ProgressDialogUtils.getInstance().hideProgress()

                            // A 401 means the session token was rejected, so the user is shown the
                            // session-expired dialog.
                            if (response.code()==401){
                                activity?.let { CommonMethods.dialogtokenPopup(it,vecvSharedPrefManager,getString(R.string.invalid_session_expired_people_login_again)) }
                            }
                        }

                    }
                    override fun onFailure(call: Call<ApiResponseSingleObject<VehicleSubGroupResponseObject>?>, t: Throwable) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A network failure shows the throwable's message as a toast, only while a
                        // context is still available.
                        context?.let { Toast.makeText(it, t.message, Toast.LENGTH_SHORT).show() }
                    }
                })
            }
        } catch (ex: Exception) {
        }
    }
    /**
     * Besides storing the model, this tells the host to clear its other filters through
     * mClearSelectionsListener. No other selection does that.
     */
    override fun onModelSelected(itemModel: String) {
        try {
            clearSelectedFilterValue()
            mSelectedFilterType = "FILTER_BY_MODEL"
            mSelectedModel = itemModel
            updateSelectFilterValue()
            mSummaryText = "model $mSelectedModel"
            if (mClearSelectionsListener != null) {
                mClearSelectionsListener?.clearOtherThanVehicletTypeFilters()
            }
        } catch (e:Exception){

        }
    }

    /**
     * Follows the same order as the other selections: clear the old display, switch the type,
     * store the value, redraw.
     */
    override fun onPlanSelected(itemModel: String) {
        try {
            clearSelectedFilterValue()
            mSelectedFilterType = "FILTER_BY_PLAN_NAME"
            mSelectedSubscriptionPlan = itemModel
            updateSelectFilterValue()
            mSummaryText = "subscription $mSelectedSubscriptionPlan"
        }catch (e: Exception){

        }
    }

    /**
     * The back callbacks need no work here; the sheet handles its own dismissal.
     */
    override fun onClickBackFromModelSelection() {
    }

    override fun onClickBackFromPlanSelection() {
    }

    /**
     * Has the same effect as ticking the all-vehicles row: it clears the active filter display and
     * makes all vehicles the active filter.
     */
    override fun onClickResetFromSubMenu() {
        try {
            clearSelectedFilterValue()
            mSelectedFilterType= "FILTER_ALL_FLEET"
            ic_tick_all_vehicle.setVisibility(View.VISIBLE)
            mIsAllVehicleFilterSelected=true
            mSummaryText="all vehicles"
        }catch (e:Exception){

        }
    }

    /**
     * The old subgroup is dropped, so apply refuses until a subgroup of the new group is picked.
     * The subgroup request runs only when the group has an id.
     */
    override fun onGroupSelected(itemModel: FleetGroupModel) {
        try {
            clearSelectedFilterValue()
            mSelectedFilterType = "FILTER_BY_GROUP"
            mSelectedFleetGroup = itemModel
            mSelectedFleetSubGroup = null
            updateSelectFilterValue()
            itemModel.groupid?.let { _getFleetSubGroupListApi(it) }

        }catch (e:Exception){

        }
    }

    override fun onClickBackFromGroupSelection() {
    }

    /**
     * Only replaces the stored group; the filter type and the shown text are not changed.
     */
    override fun onGroupReset(itemModel: FleetGroupModel?) {
        mSelectedFleetGroup = itemModel
    }

    /**
     * The type is already FILTER_BY_GROUP after a group pick, so the clear empties the group text
     * and the update rewrites it as group plus subgroup.
     */
    override fun onSubGroupSelected(itemModel: FleetSubGroupModel?) {
        try {
            clearSelectedFilterValue()
            mSelectedFilterType = "FILTER_BY_GROUP"
            mSelectedFleetSubGroup = itemModel
            updateSelectFilterValue()
        }catch (e:Exception){

        }
    }

    override fun onClickBackFromSubGroupSelection() {
    }

    override fun onPilotSelected(itemModel: DriverDetailsModel) {
        try {
            clearSelectedFilterValue()
            mSelectedFilterType = "FILTER_BY_PILOT"
            mSelectedPilotModel = itemModel
            updateSelectFilterValue()
            mSummaryText = "pilot " + mSelectedPilotModel?.pilotName
        } catch (ex: Exception) {

        }
    }
    override fun onClickBackFromPilotSelection() {
    }
    override fun onPilotReset(itemModel: DriverDetailsModel?) {
        mSelectedPilotModel=itemModel
    }
    /**
     * There is no text view for vehicles, so this selection changes only the stored state and the
     * summary.
     */
    override fun onVehicleSelected(itemModel: FleetModel) {
        try {
            clearSelectedFilterValue()
            mSelectedFilterType = "FILTER_BY_VEHICLE"
            mSelectedFleetModel = itemModel
            updateSelectFilterValue()
            mSummaryText = "vehicle " + mSelectedFleetModel?.vehicleNo
        } catch (e: Exception) {
        }
    }
    /**
     * Like the other reset callbacks, it only replaces the stored value.
     */
    override fun onVehicleReset(itemModel: FleetModel?) {
        mSelectedFleetModel=itemModel
    }
    /**
     * Sends the active filter to the listener. Each branch expects its value to be set; a null
     * value throws, the catch swallows it, and nothing is sent.
     */
    private fun applyFilters() {
        try {
            when (mSelectedFilterType) {
                "FILTER_BY_MODEL" -> {
                    listener?.onModelSelected(mSelectedFilterType, mSelectedModel!!)
                }
                "FILTER_BY_PILOT" -> {
                    listener?.onPilotSelected(mSelectedFilterType, mSelectedPilotModel!!)
                }
                "FILTER_BY_GROUP" -> {
                    // The group and subgroup must match: with group 5 chosen, a subgroup from
                    // group 3, or no subgroup at all (its groupid is null), gives "Select Sub
                    // Group First".
                    if (mSelectedFleetGroup?.groupid == null) {
                        showShortToast("Select Group First")
                        return
                    }
                    if (mSelectedFleetGroup?.groupid == null || mSelectedFleetGroup?.groupid != mSelectedFleetSubGroup?.groupid) {
                        showShortToast("Select Sub Group First")
                        return
                    }
                    // A matching subgroup without an id stops apply without any message.
                    if (mSelectedFleetSubGroup?.subgroupid == null) {
                        return
                    }
                    mSummaryText = "group " + mSelectedFleetGroup?.groupname

                    listener?.onGroupSubSelected(mSelectedFilterType, mSelectedFleetGroup!!, mSelectedFleetSubGroup!!)

                }
                "FILTER_BY_PLAN_NAME" -> {
                    listener?.onPlanSelected(mSelectedFilterType, mSelectedSubscriptionPlan!!)
                }
                "FILTER_ALL_FLEET" -> {
                    listener?.filterByAllVehicles(mIsAllVehicleFilterSelected);
                }
                "FILTER_BY_VEHICLE" -> {
                    listener?.onVehicleSelected(mSelectedFilterType, mSelectedFleetModel!!)
                }
                else ->{
                    showShortToast("Make Selection First")
                }
            }
        }catch (e:Exception){
        }
    }
    /**
     * Called from outside to reset everything. It relies on initializeData having filled the map;
     * otherwise the first lookup throws, the catch ends the method, and none of the fields below
     * are reset.
     */
    fun clearSelections(){
        try {
            //reset selection views and data on clear
            ic_tick_all_vehicle.setVisibility(View.GONE)
            mIsAllVehicleFilterSelected=false
            mSelectedItemTextViews!!["FILTER_BY_MODEL"]!!.clear()
            mSelectedItemTextViews!!["FILTER_BY_GROUP"]!!.clear()
            mSelectedItemTextViews!!["FILTER_BY_PILOT"]!!.clear()
            mSelectedItemTextViews!!["FILTER_BY_FLEET_HEALTH"]!!.clear()
            mSelectedItemTextViews!!["FILTER_BY_PLAN_NAME"]!!.clear()
            // The flag ends up true even though the tick stays hidden, and mSelectedFilterType is
            // not changed here.
            mIsAllVehicleFilterSelected=true
            mSelectedModel=null
            mSelectedFleetGroup=null
            mSelectedFleetSubGroup=null
            mSelectedFleetModel=null
            mSelectedPilotModel=null
            mSelectedFleetHealthModel=null
            mSelectedSubscriptionPlan=null
        }catch (e:Exception){
        }
    }
    /**
     * Implemented by the host to receive the result of apply; each call carries the active filter
     * type string with its value.
     */
    interface SearchByVehicleFilterListner{
        fun filterByAllVehicles(isAllVehicleFilterSelected:Boolean)

        fun onModelSelected(selectedFilterType:String,selectedModel:String)
        fun onGroupSelected(selectedFilterType:String,groupModel:FleetGroupModel)
        fun onPlanSelected(selectedFilterType:String,selectedSubsciptionPlan:String)

        fun onGroupSubSelected(selectedFilterType:String,groupModel:FleetGroupModel,subGroupModel: FleetSubGroupModel)
        fun onPilotSelected(selectedFilterType:String,itemModel:DriverDetailsModel)

        fun onVehicleSelected(selectedFilterType:String,itemModel: FleetModel)
    }
    /**
     * Lets this fragment ask the host to clear filters kept outside it; only a model selection
     * triggers it.
     */
    interface ClearSelectionsListener{
        fun clearOtherThanVehicletTypeFilters()
    }

}
