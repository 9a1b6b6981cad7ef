/*
 * Shows a bottom sheet that cannot be cancelled, holding a three-tab pager for choosing track
 * filters by vehicle, fleet health or location. A caller builds it through newInstance, which
 * stores the current selections, lists and listeners in fields. onViewCreated then passes all of
 * them to VehicleTrackSearchViewPagerAdapter, links the tabs to the pager and preselects the
 * stored tab. Tab changes, reset and apply go back through FilterListener, while the pages report
 * through the vehicle, fleet-health and location listeners passed in. Tabs are shown only when the
 * view type is "TRACK_MAP_VIEW".
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.DriverDetailsModel
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.model.ResponseFaqCategories.ResponseObject.Option
import `in`.here.volvo.android.trackfleet.adapter.VehicleTrackSearchViewPagerAdapter
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.trackfleet.model.PlacesSuggestionModel
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

class VehicleTrackSearchBottomSheet : ParentBottomSheet() {

    /**
     * Receives the reset, apply and tab-position callbacks. It stays null unless newInstance set
     * it, and then every `?.` call here does nothing.
     */
    private var listener: FilterListener? = null
    private var mFleetHealthClickListener: SelectFleetHealthFragment.FleetHealthClickListener? = null
    private var mSearchByLocationFragListener: SearchByLocationFragment.SearchByLocationFragListener? = null
    private var mSelectedFleetGroup: FleetGroupModel? = null
    private var mSelectedFleetHealthModel: ArrayList<String>? = null
    private var mSelectedFleetModel: FleetModel? = null
    private var mSelectedFleetSubGroup: FleetSubGroupModel? = null
    private var mSelectedModel: String? = null
    private var mSelectedPilotModel: DriverDetailsModel? = null
    private var mSelectedPlacesSuggestionModel: PlacesSuggestionModel? = null
    /**
     * Index of the tab to select when the view opens, matching the positions in tabTitleArray.
     */
    private var mSelectedTab: Int = 0
    private var searchByVehicleListener: SearchByVehicleParamsFragment.SearchByVehicleFilterListner? = null
    private var mSelecFilterType: String = "FILTER_ALL_FLEET"
    /**
     * Compared in onViewCreated to decide tab visibility and the header text; any value other than
     * "TRACK_MAP_VIEW" hides the tabs.
     */
    private var mTrackViewType: String = "TRACK_MAP_VIEW"
    private var mAllFleetList: ArrayList<FleetModel> = ArrayList()
    private var mIsAllVehicleFilterSelected: Boolean = true
    private var mModelFleetHashMap: HashMap<String, ArrayList<FleetModel>> = HashMap()
    private var mPilotsList: ArrayList<DriverDetailsModel> = ArrayList()
    private var mFleetGroupList: ArrayList<FleetGroupModel> = ArrayList()

    var plansNameList: ArrayList<Option> = ArrayList()
    /**
     * Stays the empty string unless newInstance receives a non-null plan.
     */
    var selectedPlan: String=""

    /**
     * Titles are looked up by pager position in the TabLayoutMediator callback, so position n gets
     * element n.
     */
    private val tabTitleArray = arrayOf(
        "Vehicle",
        "Fleet Health",
        "Location"
    )

    companion object {
        fun newInstance(
            listener: FilterListener,
            trackViewType: String,
            selectedTab: Int,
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
            searchByVehicleListener: SearchByVehicleParamsFragment.SearchByVehicleFilterListner,
            fleetHealthClickListener: SelectFleetHealthFragment.FleetHealthClickListener?,
            searchByLocationFragListener: SearchByLocationFragment.SearchByLocationFragListener?,
            selectedPlacesSuggestionModel: PlacesSuggestionModel?,
            subscriptionList : ArrayList<Option>,
            mSelectedPlans : String?
        ): VehicleTrackSearchBottomSheet {
            val trackSearchBottomSheet = VehicleTrackSearchBottomSheet()
            trackSearchBottomSheet.listener = listener
            trackSearchBottomSheet.mTrackViewType = trackViewType
            trackSearchBottomSheet.mSelectedTab = selectedTab
            trackSearchBottomSheet.mSelecFilterType = selectedFilterType
            // The fleet list, model map and pilot list are copied into the sheet's own containers,
            // while the fleet-group list and plans list are kept by reference. Changes the caller
            // later makes to its own fleet list do not reach this sheet, but changes to fleet
            // groups or plans do.
            trackSearchBottomSheet.mAllFleetList.addAll(mAllFleetList)
            trackSearchBottomSheet.mIsAllVehicleFilterSelected = isAllVehicleFilterSelected
            trackSearchBottomSheet.mSelectedFleetModel = selectedFleetModel
            trackSearchBottomSheet.mModelFleetHashMap.putAll(modelFleetHashMap)
            trackSearchBottomSheet.mSelectedModel = selectedModel
            trackSearchBottomSheet.mPilotsList.addAll(pilotsList)
            trackSearchBottomSheet.mSelectedPilotModel = selectedPilotModel
            trackSearchBottomSheet.mFleetGroupList = fleetGroupList
            trackSearchBottomSheet.mSelectedFleetGroup = selectedFleetGroup
            trackSearchBottomSheet.mSelectedFleetSubGroup = selectedFleetSubGroup
            trackSearchBottomSheet.mSelectedFleetHealthModel = selectedFleetHealthModel
            trackSearchBottomSheet.searchByVehicleListener = searchByVehicleListener
            trackSearchBottomSheet.mSearchByLocationFragListener = searchByLocationFragListener
            trackSearchBottomSheet.mFleetHealthClickListener = fleetHealthClickListener
            trackSearchBottomSheet.mSelectedPlacesSuggestionModel = selectedPlacesSuggestionModel
            trackSearchBottomSheet.plansNameList = subscriptionList
            // A null plan keeps the empty-string default instead of storing null.
            if (mSelectedPlans != null) {
                trackSearchBottomSheet.selectedPlan = mSelectedPlans
            }
            // Back presses and outside taps do not close the sheet. In this class only the reset
            // action calls dismiss.
            trackSearchBottomSheet.isCancelable = false
            // Set here so the style is in place before the dialog is created.
            trackSearchBottomSheet.setStyle(STYLE_NORMAL, R.style.DialogStyle)
            return trackSearchBottomSheet
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_vehicle_track_search_bottomsheet,container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any exception during setup is caught and ignored, so a failure leaves the sheet showing
        // whatever was wired before it.
        try {
            // The pager is built only while the fragment is attached to a manager. The view-type
            // check below still runs either way.
            if (fragmentManager != null) {
                // Pages are hosted by this sheet's fragment manager and tied to this sheet's
                // lifecycle.
                val viewPager2Adapter = VehicleTrackSearchViewPagerAdapter(
                    requireFragmentManager(), lifecycle,
                    mTrackViewType,
                    mSelecFilterType,
                    mAllFleetList,
                    mIsAllVehicleFilterSelected,
                    mSelectedFleetModel,
                    mModelFleetHashMap,
                    mSelectedModel,
                    mPilotsList,
                    mSelectedPilotModel,
                    mFleetGroupList,
                    mSelectedFleetGroup, mSelectedFleetSubGroup,
                    mSelectedFleetHealthModel,
                    searchByVehicleListener,
                    mFleetHealthClickListener,
                    mSearchByLocationFragListener,
                    mSelectedPlacesSuggestionModel,
                    plansNameList,
                    selectedPlan
                )
                requireView().findViewById<ViewPager2>(R.id.viewPager).adapter = viewPager2Adapter
                // With swiping off, the page can change only through a tab tap or a selectTab
                // call.
                requireView().findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
                // Added before the mediator attaches and before the preselection, so the listener
                // also hears tab selections made during setup, not only user taps.
                requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Reports the tab's position, 0 to 2 in tabTitleArray order, not its
                        // title.
                        listener?.setFilterTypeVehicleOrLocation(tab.position)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {

                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {

                    }
                })
                // Creates one tab per adapter page and keeps the selected tab and the current page
                // in step.
                TabLayoutMediator(
                    requireView().findViewById<TabLayout>(R.id.tabLayout),
                    requireView().findViewById<ViewPager2>(R.id.viewPager)
                ) { tab, position ->
                    tab.text = tabTitleArray[position]
                }.attach()
                // When mSelectedTab differs from the tab already selected, this fires
                // onTabSelected and reports the position to listener. Selecting the tab that is
                // already selected goes to onTabReselected, which does nothing.
                requireView().findViewById<TabLayout>(R.id.tabLayout)
                    .selectTab(requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(mSelectedTab))
            }

            if (mTrackViewType == "TRACK_MAP_VIEW") {
                requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
                requireView().findViewById<AppCompatTextView>(R.id.txtAllFilter).text = "Search by"
            } else {
                // With the tabs hidden and swiping off, the page chosen through mSelectedTab is
                // the only one the user can reach.
                requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                requireView().findViewById<AppCompatTextView>(R.id.txtAllFilter).text = "Filter By Vehicle"
            }

            // Reset tells the listener and then closes the sheet.
            requireView().findViewById<AppCompatTextView>(R.id.tv_reset_filters).setOnClickListener {
                listener?.resetFilters()
                this.dismiss()
            }

            // Apply only tells the listener; this class leaves the sheet open afterwards.
            requireView().findViewById<AppCompatButton>(R.id.btn_apply).setOnClickListener {
                listener?.applyFilters()
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Implemented by the screen that opens the sheet, to react to the footer buttons and tab
     * changes.
     */
    interface FilterListener {

        fun resetFilters()

        fun applyFilters()

        /**
         * Gets the selected tab's position: 0 for Vehicle, 1 for Fleet Health, 2 for Location.
         */
        fun setFilterTypeVehicleOrLocation(type: Int)
    }


}
