/*
 * Keeps the fleet in three layers. allFleetList holds the last fleet reply. filteredFleetList is
 * derived from it by narrow(), using the sheet's vehicle choice and health choice. shownFleetList
 * is what showOnMap() puts on the map, in the list and into the cluster manager. Sheet callbacks
 * store their selection and pass a predicate to chooseVehicles(), which narrows again; status
 * cards only change shownFleetList. The requests finish asynchronously, the health request is sent
 * only after the fleet reply, and the map may be ready before or after the fleet arrives.
 */
package `in`.here.volvo.android.trackfleet

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ApiResponseSingleObject
import `in`.here.volvo.android.apimodel.DriverDetailsModel
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.apimodel.responseobjects.FleetHealthResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.FleetResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleByGroupSubGroupResponseObject
import `in`.here.volvo.android.apimodel.responseobjects.VehicleGroupResponseObject
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ResponseFaqCategories.ResponseObject.Option
import `in`.here.volvo.android.trackfleet.adapter.FleetHealthStatusAdapter
import `in`.here.volvo.android.trackfleet.adapter.SearchByVehicleAdapter
import `in`.here.volvo.android.trackfleet.adapter.VehicleListBottomSheetAdapter
import `in`.here.volvo.android.trackfleet.fragments.SearchByLocationFragment
import `in`.here.volvo.android.trackfleet.fragments.SearchByVehicleParamsFragment
import `in`.here.volvo.android.trackfleet.fragments.SelectFleetHealthFragment
import `in`.here.volvo.android.trackfleet.fragments.VehicleTrackSearchBottomSheet
import `in`.here.volvo.android.trackfleet.fragments.VehiclesInClusterBottomSheet
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.trackfleet.model.PlacesSuggestionModel
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.constants.VECVConstants
import `in`.here.volvo.android.utils.vecvgmaputils.TruckMarkerRenderer
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * All vehicles of the fleet on a map, clustered, with moving / idling / stopped /
 * non-communicable counts that filter the map, a search by registration or chassis number, and
 * the filter sheet (model, group, pilot, plan, fleet health, location), whose choice narrows the
 * map and the counts. The map switches to a list of the vehicles it shows. A vehicle opens its tracking screen.
 */
class ActivityTrackFleet : BaseLocaleActivity(), OnMapReadyCallback,
    VehicleTrackSearchBottomSheet.FilterListener,
    SearchByVehicleParamsFragment.SearchByVehicleFilterListner,
    SelectFleetHealthFragment.FleetHealthClickListener,
    SearchByLocationFragment.SearchByLocationFragListener,
    VehicleListBottomSheetAdapter.ClickListener, FleetHealthStatusAdapter.ClickListener {

    /**
     * Session values sent with every request; each is empty when its preference is missing.
     */
    private var token = ""
    private var deviceId = ""
    private val secretKey = "YOUR_SECRET_KEY"
    private var map: GoogleMap? = null
    /**
     * Null until onMapReady. Before then, showOnMap still updates the list but leaves the map
     * alone.
     */
    private var clusterManager: ClusterManager<FleetModel>? = null
    /**
     * Every vehicle of the last fleet reply, never narrowed. Search, plans, model groups and the
     * filter sheet read it, and health statuses are written into its models.
     */
    private val allFleetList = ArrayList<FleetModel>()
    /** The fleet as narrowed by the filter sheet; the counts and the status cards work on it. */
    private val filteredFleetList = ArrayList<FleetModel>()
    private val pilotsList = ArrayList<DriverDetailsModel>()
    private val fleetGroupList = ArrayList<FleetGroupModel>()
    private val plansList = ArrayList<Option>()
    /**
     * The sheet's current vehicle choice as a predicate. It keeps every vehicle until a choice is
     * made, and each choice replaces the previous one.
     */
    private var vehicleFilter: (FleetModel) -> Boolean = { true }
    private var selectedPilot: DriverDetailsModel? = null
    private var selectedFleetGroup: FleetGroupModel? = null
    private var selectedFleetSubGroup: FleetSubGroupModel? = null
    private var selectedPlan: String? = null
    private var filterSheet: VehicleTrackSearchBottomSheet? = null
    /**
     * What the map and the list currently show. It is filled even before the map is ready, so
     * onMapReady can draw it.
     */
    private val shownFleetList = ArrayList<FleetModel>()
    /**
     * Backing list of searchAdapter, changed in place so the adapter sees the new results.
     */
    private val searchList = ArrayList<FleetModel>()
    private var searchAdapter: SearchByVehicleAdapter? = null
    private var selectedFleetModel: FleetModel? = null
    /**
     * Null until the sheet is first opened, and again after a model choice or a reset; narrow()
     * ignores entries starting with "All".
     */
    private var selectedFleetHealth: ArrayList<String>? = null
    private var selectedPlace: PlacesSuggestionModel? = null
    private var selectedModel: String? = null
    /**
     * Empty means there is no vehicle choice; the sheet is then opened on "FILTER_ALL_FLEET".
     */
    private var selectedFilterType = ""
    /**
     * True while the vehicle list is visible; it also tells the sheet which view it was opened
     * from.
     */
    private var listView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_track_fleet)
        supportActionBar?.hide()
        val mPref = SharedPreferenceUtils(this)
        token = mPref.getString("token", "") ?: ""
        // The device id is stored encrypted; a null decrypt result leaves it empty.
        deviceId = OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", "")) ?: ""

        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.ivFilter).setOnClickListener { openFilterSheet() }
        findViewById<TextView>(R.id.tvList).setOnClickListener {
            // The label names the view a tap switches to, so it reads "Map" while the list is
            // visible.
            listView = !listView
            findViewById<View>(R.id.rvFleetList).visibility = if (listView) View.VISIBLE else View.GONE
            (it as TextView).text = if (listView) "Map" else "List"
        }
        findViewById<View>(R.id.tvSharingStatus).apply {
            visibility = if (MyConstants.shareLiveLoc || MyConstants.shareCurrentLoc) View.VISIBLE else View.GONE
            setOnClickListener { startActivity(Intent(this@ActivityTrackFleet, ActivityLocationSharingStatus::class.java)) }
        }
        findViewById<CardView>(R.id.cv_moving).setOnClickListener { showStatus("MOVING") }
        findViewById<CardView>(R.id.cv_idling).setOnClickListener { showStatus("IDLING") }
        findViewById<CardView>(R.id.cv_stopped).setOnClickListener { showStatus("STOPPED") }
        findViewById<CardView>(R.id.cv_non_communicable).setOnClickListener { showStatus("NON-COMMUNICABLE") }

        searchAdapter = SearchByVehicleAdapter(this, searchList, VehicleSearchItemClickListener(this))
        findViewById<RecyclerView>(R.id.rvSearchVehicle).apply {
            layoutManager = LinearLayoutManager(this@ActivityTrackFleet)
            adapter = searchAdapter
        }
        findViewById<AppCompatEditText>(R.id.et_search_vehicle_map).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = searchVehicles(s?.toString() ?: "")
        })

        (supportFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync(this)
        // The fleet and group requests run in parallel with map loading, and any of them may
        // finish first.
        getFleetList()
        getFleetGroups()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        val manager = ClusterManager<FleetModel>(this, googleMap)
        manager.renderer = TruckMarkerRenderer(this, googleMap, manager, "TrackFleet")
        // Returning true consumes the tap, so the map does not also center on the marker or open
        // its info window.
        manager.setOnClusterItemClickListener { onVehicleSelected("FILTER_BY_VEHICLE", it); true }
        manager.setOnClusterClickListener { cluster ->
            VehiclesInClusterBottomSheet.newInstance(ArrayList(cluster.items), this)
                .show(supportFragmentManager, "VehiclesInClusterBottomSheet")
            true
        }
        // The cluster manager reclusters when the camera goes idle, so zooming splits or merges
        // clusters; it also gets marker taps and routes them to the listeners above.
        googleMap.setOnCameraIdleListener(manager)
        googleMap.setOnMarkerClickListener(manager)
        clusterManager = manager
        // Draws vehicles that arrived before the map did. Passing shownFleetList itself relies on
        // the identity check in showOnMap.
        showOnMap(shownFleetList)
    }

    fun showProgress() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
    }

    private fun hideProgress() {
        ProgressDialogUtils.getInstance().hideProgress()
    }

    private fun getFleetList() {
        showProgress()
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .getFleetList("ALL", token, secretKey, deviceId)
            .enqueue(object : Callback<ApiResponseSingleObject<FleetResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetResponseObject>>,
                    response: Response<ApiResponseSingleObject<FleetResponseObject>>
                ) {
                    hideProgress()
                    // With no body, every list stays as it was and nothing is redrawn.
                    val body = response.body()?.responseObject ?: return
                    allFleetList.clear()
                    // A model keeps the position it was built with; the map takes the coordinates that arrived.
                    allFleetList.addAll(body.fleets.onEach {
                        // A coordinate that cannot be parsed becomes 0.0, which showOnMap treats
                        // as having no location.
                        it.setPosition(LatLng(it.latitude.toDoubleOrNull() ?: 0.0, it.longitude.toDoubleOrNull() ?: 0.0))
                    })
                    pilotsList.clear()
                    pilotsList.addAll(body.vehicleDetails?.showForDetails?.driverDetails ?: ArrayList())
                    plansList.clear()
                    // Builds one plan option per distinct name, with the name as the id when
                    // planId is null. For example, plans Gold, Gold and Silver give two options.
                    allFleetList.filter { !it.planName.isNullOrEmpty() }.distinctBy { it.planName }
                        .forEach { plansList.add(Option(it.planName!!, it.planId ?: it.planName!!)) }
                    // The map and counts appear as soon as the fleet is known; health is requested
                    // only now because it writes into these models.
                    narrow()
                    getFleetHealth()
                }

                override fun onFailure(call: Call<ApiResponseSingleObject<FleetResponseObject>>, t: Throwable) {
                    hideProgress()
                    showShortToast(t.message ?: "")
                }
            })
    }

    /** Each vehicle's health status, which the fleet-health filter reads. */
    private fun getFleetHealth() {
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java)
            .getFleetHealthStatusApi(token, secretKey, deviceId)
            .enqueue(object : Callback<ApiResponseSingleObject<FleetHealthResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<FleetHealthResponseObject>>,
                    response: Response<ApiResponseSingleObject<FleetHealthResponseObject>>
                ) {
                    val health = response.body()?.responseObject?.vehicleFleetHealthStatus ?: return
                    // Vehicles are matched by chassis number and the first entry wins; a vehicle
                    // without an entry keeps its previous status.
                    allFleetList.forEach { fleet ->
                        health.firstOrNull { it.chassisNo == fleet.chassisNo }?.let { fleet.healthStatus = it.healthStatus }
                    }
                    // Only the list is refreshed; filteredFleetList, the counts and the map are
                    // not narrowed again. A health choice uses the new statuses at the next
                    // narrow().
                    findViewById<RecyclerView>(R.id.rvFleetList).adapter?.notifyDataSetChanged()
                }

                override fun onFailure(call: Call<ApiResponseSingleObject<FleetHealthResponseObject>>, t: Throwable) {}
            })
    }

    /** The groups the sheet offers. */
    private fun getFleetGroups() {
        ApiClient.apiClientFleet!!.create(ApiInterface::class.java)
            .getFleetGroupsApi(token, secretKey, deviceId, 200, 0)
            .enqueue(object : Callback<ApiResponseSingleObject<VehicleGroupResponseObject>> {
                override fun onResponse(
                    call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>,
                    response: Response<ApiResponseSingleObject<VehicleGroupResponseObject>>
                ) {
                    // The list is cleared before the null check, so a reply without content leaves
                    // the sheet with no groups.
                    fleetGroupList.clear()
                    fleetGroupList.addAll(response.body()?.responseObject?.content ?: return)
                }

                override fun onFailure(call: Call<ApiResponseSingleObject<VehicleGroupResponseObject>>, t: Throwable) {}
            })
    }

    /** The fleet narrowed by the sheet's vehicle choice and fleet-health choice, on the map and in the counts. */
    private fun narrow() {
        // Choices starting with "All" are dropped, and an empty result means no health narrowing.
        val health = selectedFleetHealth?.filter { !it.startsWith("All") } ?: emptyList()
        filteredFleetList.clear()
        // A vehicle passes if some choice starts with its status, ignoring case, and a null status
        // counts as "Good". For example, the choice "Critical Issues" keeps a vehicle whose status
        // is "critical"; an empty status matches every choice.
        filteredFleetList.addAll(allFleetList.filter { fleet ->
            vehicleFilter(fleet) && (health.isEmpty() || health.any { it.startsWith(fleet.healthStatus ?: "Good", true) })
        })
        // The counts and the map both follow the new filteredFleetList.
        setStatusCounts()
        showOnMap(filteredFleetList)
    }

    private fun setStatusCounts() {
        // Matches movingStatus exactly and case-sensitively; a vehicle with any other status is
        // counted under none of the four cards.
        fun count(status: String) = filteredFleetList.count { it.movingStatus == status }.toString()
        findViewById<AppCompatTextView>(R.id.tvMovingCount).text = count("MOVING")
        findViewById<AppCompatTextView>(R.id.tvIdlingCount).text = count("IDLING")
        findViewById<AppCompatTextView>(R.id.tvStoppedCount).text = count("STOPPED")
        findViewById<AppCompatTextView>(R.id.tvNonCommunicableCount).text = count("NON-COMMUNICABLE")
    }

    /** Only the vehicles in one status on the map; the same card again shows all. */
    private fun showStatus(status: String) {
        // Maps each status to its card and to the indicator view that marks that card as selected.
        val cards = mapOf(
            "MOVING" to (R.id.cv_moving to R.id.view_red),
            "IDLING" to (R.id.cv_idling to R.id.view_idling),
            "STOPPED" to (R.id.cv_stopped to R.id.view_stopped),
            "NON-COMMUNICABLE" to (R.id.cv_non_communicable to R.id.view_not_reachable)
        )
        // The indicator's visibility holds the selection state: visible means this card is already
        // chosen, so this tap clears the choice.
        val again = findViewById<View>(cards.getValue(status).second).visibility == View.VISIBLE
        cards.forEach { (key, ids) ->
            val on = key == status && !again
            findViewById<CardView>(ids.first).elevation = if (on) 6F else 0F
            // INVISIBLE, unlike GONE, keeps the card's layout unchanged.
            findViewById<View>(ids.second).visibility = if (on) View.VISIBLE else View.INVISIBLE
        }
        // Filters filteredFleetList, so a status works inside the sheet's choice rather than over
        // the whole fleet.
        showOnMap(if (again) filteredFleetList else filteredFleetList.filter { it.movingStatus == status })
    }

    private fun showOnMap(fleets: List<FleetModel>) {
        // onMapReady passes shownFleetList itself, and clearing it before copying would empty the
        // source.
        if (fleets !== shownFleetList) {
            shownFleetList.clear()
            shownFleetList.addAll(fleets)
        }
        // The new adapter gets a copy, so later changes to shownFleetList do not alter rows
        // already bound. This runs before the map check, so the list works without a map.
        findViewById<RecyclerView>(R.id.rvFleetList).adapter = FleetHealthStatusAdapter(this, ArrayList(shownFleetList), this)
        val manager = clusterManager ?: return
        manager.clearItems()
        // Vehicles with a zero or unparsable latitude stay in the list but get no marker.
        val located = shownFleetList.filter { (it.latitude.toDoubleOrNull() ?: 0.0) != 0.0 }
        manager.addItems(located)
        manager.cluster()
        if (located.isNotEmpty()) {
            val bounds = LatLngBounds.Builder()
            located.forEach { bounds.include(it.position) }
            // newLatLngBounds throws while the map has no size yet; the camera then centers on the
            // first vehicle at zoom 10.
            try {
                map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100))
            } catch (e: Exception) {
                map?.moveCamera(CameraUpdateFactory.newLatLngZoom(located[0].position, 10f))
            }
        }
    }

    private fun searchVehicles(text: String) {
        searchList.clear()
        if (text.isNotEmpty()) {
            // Matches a case-insensitive substring of the registration or chassis number across
            // the whole fleet, not the filtered one; empty text leaves the results empty.
            searchList.addAll(allFleetList.filter {
                (it.registrationNo ?: "").contains(text, true) || (it.chassisNo ?: "").contains(text, true)
            })
        }
        searchAdapter?.notifyDataSetChanged()
        // The dropdown is shown only while there are matches.
        findViewById<CardView>(R.id.llCardSearchDropdown).visibility =
            if (searchList.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openFilterSheet() {
        // the health page ticks its choices in this list, which Apply then reads
        val health = selectedFleetHealth ?: ArrayList<String>().also { selectedFleetHealth = it }
        // Model groups are rebuilt from allFleetList on each opening, with a null model number
        // grouped under the empty string. The flag after the fleet tells the sheet whether no
        // vehicle choice is active.
        filterSheet = VehicleTrackSearchBottomSheet.newInstance(
            this, if (listView) VECVConstants.TRACK_LIST_VIEW else VECVConstants.TRACK_MAP_VIEW, 0, selectedFilterType.ifEmpty { "FILTER_ALL_FLEET" }, allFleetList,
            selectedFilterType.isEmpty(), selectedFleetModel,
            HashMap(allFleetList.groupBy { it.modelNo ?: "" }.mapValues { ArrayList(it.value) }),
            selectedModel, pilotsList, selectedPilot, fleetGroupList, selectedFleetGroup, selectedFleetSubGroup,
            health, this, this, this, selectedPlace, plansList, selectedPlan
        ).also { it.show(supportFragmentManager, "VehicleTrackSearchBottomSheet") }
    }

    /** The sheet's vehicle choice: the filter type and which vehicles it keeps. */
    private fun chooseVehicles(filterType: String, keep: (FleetModel) -> Boolean) {
        // Only one vehicle choice applies at a time. Selections of other kinds, such as
        // selectedPilot after a model choice, stay set for the sheet but no longer narrow.
        selectedFilterType = filterType
        vehicleFilter = keep
        narrow()
    }

    /** Opens the tracking screen of the picked vehicle. */
    override fun onVehicleSelected(selectedFilterType: String, itemModel: FleetModel) {
        // Remembered so the sheet can preselect it; the filter type argument is not used.
        selectedFleetModel = itemModel
        // The header falls back to the chassis number when the registration is null or empty.
        val header = if (itemModel.registrationNo.isNullOrEmpty()) itemModel.chassisNo else itemModel.registrationNo
        startActivity(
            Intent(this, ActivityTrackVehicleDetails::class.java)
                .putExtra("HEADER_VALUE", header)
                .putExtra("PAGE", "Yes")
                .putExtra("KEY_REGISTRATION_NO", itemModel.registrationNo)
                .putExtra("KEY_CHASSIS_NO", itemModel.chassisNo)
        )
    }

    override fun onClickClusterListVehicle(itemModel: FleetModel) {
        onVehicleSelected("FILTER_BY_VEHICLE", itemModel)
    }

    override fun onClickItem(itemModel: FleetModel) = onVehicleSelected("FILTER_BY_VEHICLE", itemModel)

    override fun filterByAllVehicles(isAllVehicleFilterSelected: Boolean) {
        // The flag is not read; only the model selection is cleared, and the other selections stay
        // set for the sheet.
        selectedModel = null
        chooseVehicles("") { true }
    }

    override fun onModelSelected(selectedFilterType: String, selectedModel: String) {
        this.selectedModel = selectedModel
        selectedFleetHealth = null // a model choice clears the health page's
        // Model numbers are compared exactly, so a vehicle with a null modelNo never matches.
        chooseVehicles(selectedFilterType) { it.modelNo == selectedModel }
    }

    override fun onPlanSelected(selectedFilterType: String, selectedSubsciptionPlan: String) {
        selectedPlan = selectedSubsciptionPlan
        chooseVehicles(selectedFilterType) { it.planName == selectedSubsciptionPlan }
    }

    override fun onGroupSelected(selectedFilterType: String, groupModel: FleetGroupModel) {
        // This only records the group, and nothing narrows until a sub group is picked. The old
        // sub group is cleared because it belonged to the previous group.
        this.selectedFilterType = selectedFilterType
        selectedFleetGroup = groupModel
        selectedFleetSubGroup = null
    }

    /** Keeps the vehicles the backend lists in the group's sub group. */
    override fun onGroupSubSelected(selectedFilterType: String, groupModel: FleetGroupModel, subGroupModel: FleetSubGroupModel) {
        selectedFleetGroup = groupModel
        selectedFleetSubGroup = subGroupModel
        showProgress()
        // A missing sub group id or group id is sent as 0.
        ApiClient.apiClientSecure!!.create(ApiInterface::class.java).getFleetListByGroupSubGroupWithAddApi(
            token, secretKey, deviceId, subGroupModel.subgroupid ?: 0, groupModel.groupid ?: 0
        ).enqueue(object : Callback<ApiResponseSingleObject<VehicleByGroupSubGroupResponseObject>> {
            override fun onResponse(
                call: Call<ApiResponseSingleObject<VehicleByGroupSubGroupResponseObject>>,
                response: Response<ApiResponseSingleObject<VehicleByGroupSubGroupResponseObject>>
            ) {
                hideProgress()
                // With no body, the progress is hidden and the current vehicle choice stays in
                // effect.
                val chassis = response.body()?.responseObject?.fleets?.map { it.chassisNo } ?: return
                // selectedFilterType here is the callback's parameter, which shadows the field;
                // vehicles are kept when their chassis number appears in the reply.
                chooseVehicles(selectedFilterType) { it.chassisNo in chassis }
            }

            override fun onFailure(call: Call<ApiResponseSingleObject<VehicleByGroupSubGroupResponseObject>>, t: Throwable) {
                hideProgress()
                showShortToast(t.message ?: "")
            }
        })
    }

    override fun onPilotSelected(selectedFilterType: String, itemModel: DriverDetailsModel) {
        selectedPilot = itemModel
        // Vehicles are kept by person id, so a pilot with a null id keeps the vehicles that have
        // none.
        chooseVehicles(selectedFilterType) { it.personId == itemModel.personId }
    }

    override fun onFleetHealthSelected(itemModel: ArrayList<String>) {
        // Replaces the list that openFilterSheet handed out, so later openings tick this one.
        selectedFleetHealth = itemModel
        narrow()
    }

    override fun onPlaceSelected(itemModel: PlacesSuggestionModel) {
        selectedPlace = itemModel
        hideProgress()
        // latLng holds latitude, then longitude; with fewer than two entries the place is only
        // recorded. A place moves the camera but does not narrow the vehicles.
        if (itemModel.latLng.size >= 2) {
            map?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(itemModel.latLng[0], itemModel.latLng[1]), 12f))
        }
    }

    override fun resetFilters() {
        selectedModel = null
        selectedPilot = null
        selectedFleetGroup = null
        selectedFleetSubGroup = null
        selectedPlan = null
        selectedFleetHealth = null
        selectedPlace = null
        // Goes back to keeping every vehicle with no health choice; the sheet stays open.
        chooseVehicles("") { true }
    }

    /** Apply narrows by what the sheet holds and closes it. */
    override fun applyFilters() {
        // Vehicle choices were already applied when made, so this mainly picks up health ticks
        // made in the shared list.
        narrow()
        filterSheet?.dismiss()
    }

    override fun setFilterTypeVehicleOrLocation(type: Int) {}
}
