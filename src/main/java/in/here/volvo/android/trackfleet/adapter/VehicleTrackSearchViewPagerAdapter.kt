/*
 * Feeds a three-tab ViewPager2 in which position 0 filters by vehicle parameters, position 1 by
 * fleet health and position 2 searches by location. The constructor copies the filter state into
 * private fields and builds the tab 0 and tab 1 fragments from it. createFragment rebuilds them
 * from the same fields each time it is called. The adapter is also the ClearSelectionsListener for
 * both fragments, and each clear callback calls clearSelections on the other of the two kept
 * fragments.
 */
package `in`.here.volvo.android.trackfleet.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import `in`.here.volvo.android.apimodel.DriverDetailsModel
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.model.ResponseFaqCategories
import `in`.here.volvo.android.trackfleet.fragments.SearchByLocationFragment
import `in`.here.volvo.android.trackfleet.fragments.SearchByVehicleParamsFragment
import `in`.here.volvo.android.trackfleet.fragments.SelectFleetHealthFragment
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.trackfleet.model.PlacesSuggestionModel
import java.util.ArrayList
import java.util.HashMap

private const val NUM_TABS = 3

class VehicleTrackSearchViewPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    trackViewType: String,
    selectedFilterType: String,
    mAllFleetList: ArrayList<FleetModel>,
    isAllVehicleFilterSelected: Boolean,
    selectedFleetModel: FleetModel?,
    modelFleetHashMap: HashMap<String, ArrayList<FleetModel>>,
    selectedModel: String?,
    pilotsList: ArrayList<DriverDetailsModel>,
    selectedPilotModel: DriverDetailsModel?,
    fleetGroupList: ArrayList<FleetGroupModel>,
    selectedFleetGroup: FleetGroupModel?,
    selectedFleetSubGroup: FleetSubGroupModel?,
    selectedFleetHealthModel: ArrayList<String>?,
    searchByVehicleParamsListener: SearchByVehicleParamsFragment.SearchByVehicleFilterListner?,
    fleetHealthClickListener: SelectFleetHealthFragment.FleetHealthClickListener?,
    searchByLocationFragListener: SearchByLocationFragment.SearchByLocationFragListener?,
    selectedPlacesSuggestionModel: PlacesSuggestionModel?,
    plansNameList: ArrayList<ResponseFaqCategories.ResponseObject.Option>,
    selectedPlan: String

) :
    FragmentStateAdapter(fragmentManager, lifecycle),
    SelectFleetHealthFragment.ClearSelectionsListener,
    SearchByVehicleParamsFragment.ClearSelectionsListener
{
    // Property initializers run before the init block, so these defaults are always replaced by
    // the constructor arguments.
    private var mTrackViewType = "TRACK_MAP_VIEW"
    private var mSelectedFilterType = "FILTER_ALL_FLEET"
    private var mAllFleetList = arrayListOf<FleetModel>()

    private var mIsAllVehicleFilterSelected: Boolean = true

    private var mSelectedFleetModel: FleetModel? = null
    private var mModelFleetHashMap = HashMap<String, ArrayList<FleetModel>>()

    // These hold the most recently built tab 0 and tab 1 fragments; the clear callbacks act on
    // these, not on earlier instances.
    private var mFleetHealthFragment: SelectFleetHealthFragment? = null
    private var mVehicleParamFrag: SearchByVehicleParamsFragment? = null

    //Filter by Model
    private var mSelectedModel: String? = null

    //Filter by Driver
    private var mPilotsList = arrayListOf<DriverDetailsModel>()
    private var mSelectedPilotModel: DriverDetailsModel? = null

    //Filter by group
    private var mFleetGroupList = arrayListOf<FleetGroupModel>()
    private var mSelectedFleetGroup: FleetGroupModel? = null
    private var mSelectedFleetSubGroup: FleetSubGroupModel? = null

    private var mSearchByLocationFragListener: SearchByLocationFragment.SearchByLocationFragListener? = null
    private var mSelectedPlacesSuggestionModel: PlacesSuggestionModel? = null
    private var mSelectedFleetHealthModel: ArrayList<String>? = null

    private var mFleetHealthClickListener: SelectFleetHealthFragment.FleetHealthClickListener? = null
    private var mSearchByVehicleParamsListener: SearchByVehicleParamsFragment.SearchByVehicleFilterListner? = null

    // These are public and read by initVehicleFilterFragment, so a change made from outside
    // reaches only tab 0 fragments built after it.
    var mSelectedPlansNameList = arrayListOf<ResponseFaqCategories.ResponseObject.Option>()
    var mSelectedPlan = ""

    init {
        if (searchByVehicleParamsListener!=null) {
            mSearchByVehicleParamsListener = searchByVehicleParamsListener
        }
        if (fleetHealthClickListener!=null) {
            mFleetHealthClickListener = fleetHealthClickListener
        }
        if(searchByLocationFragListener!=null){
            mSearchByLocationFragListener = searchByLocationFragListener
        }

        mTrackViewType = trackViewType
        mSelectedFilterType = selectedFilterType
        // The parameter shadows the property, so this. is needed here. The caller's list itself is
        // stored and later handed to the tab 0 fragment, whereas the model map and the pilots are
        // copied entry by entry into the adapter's own collections.
        this.mAllFleetList = mAllFleetList
        mIsAllVehicleFilterSelected = isAllVehicleFilterSelected
        mSelectedFleetModel = selectedFleetModel
        mModelFleetHashMap.putAll(modelFleetHashMap)
        mSelectedModel = selectedModel
        mPilotsList.addAll(pilotsList)
        mSelectedPilotModel = selectedPilotModel
        // Like mAllFleetList, the group list and the plans list are kept by reference, not copied.
        mFleetGroupList = fleetGroupList
        mSelectedFleetGroup = selectedFleetGroup
        mSelectedFleetSubGroup = selectedFleetSubGroup
        mSelectedPlacesSuggestionModel = selectedPlacesSuggestionModel
        mSelectedFleetHealthModel = selectedFleetHealthModel
        mSelectedPlansNameList = plansNameList
        mSelectedPlan = selectedPlan

        // Built here so both fragments exist before the pager asks for any page; the !! in the
        // clear callbacks relies on this.
        initVehicleFilterFragment()
        initFleetHealthFragment()
    }
    override fun getItemCount(): Int {
        return NUM_TABS
    }
    // Every position gets a new fragment on each call. Positions 0 and 1 also keep theirs for the
    // clear callbacks. The else branch is never reached while getItemCount returns 3.
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                initVehicleFilterFragment()
                mVehicleParamFrag!!
            }
            1 -> {
                initFleetHealthFragment()
                mFleetHealthFragment!!
            }
            // Tab 2 is neither kept nor given this adapter as a listener, so no clear callback
            // reaches it.
            2-> SearchByLocationFragment.newInstance(mSearchByLocationFragListener, mSelectedPlacesSuggestionModel)
            else -> {
                SearchByVehicleParamsFragment()
            }
        }
    }

    private fun initVehicleFilterFragment(){
        // Passes this adapter as the clear listener along with the current field values, so each
        // rebuild starts from the state the adapter was given, plus any later change to
        // mSelectedPlansNameList or mSelectedPlan.
        mVehicleParamFrag = SearchByVehicleParamsFragment.newInstance(
            mSearchByVehicleParamsListener,
            this,
            mTrackViewType,
            mSelectedFilterType,
            mAllFleetList,
            mIsAllVehicleFilterSelected,
            mSelectedFleetModel,
            mModelFleetHashMap,
            mSelectedModel,
            mPilotsList,
            mSelectedPilotModel,
            mFleetGroupList,
            mSelectedFleetGroup,
            mSelectedFleetSubGroup,
            mSelectedPlansNameList,
            mSelectedPlan
        )
    }

    // Calling this again replaces the tab 1 instance that the clear callbacks reach.
    fun initFleetHealthFragment(){
        mFleetHealthFragment = SelectFleetHealthFragment.newInstance(
            mFleetHealthClickListener,
            mSelectedFleetHealthModel,
            this
        )
    }

    override fun clearOtherThanFleetHealthSelection() {
        // Resets the tab 0 fragment's selections; the target is whichever instance
        // initVehicleFilterFragment built last.
        mVehicleParamFrag!!.clearSelections()
    }

    override fun clearOtherThanVehicletTypeFilters() {
        // Resets the tab 1 fragment's selections, again on the instance built last, which
        // initFleetHealthFragment replaces whenever it is called from outside.
        mFleetHealthFragment!!.clearSelections()
    }
}
