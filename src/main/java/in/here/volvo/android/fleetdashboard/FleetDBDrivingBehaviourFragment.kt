/*
 * Renders a fleet dashboard's driving-behaviour page: four speed-band percentages with rank-based
 * backgrounds, eight gear-utilisation bars, three echo-drive percentages, and the vehicle counts
 * for each panel. Data comes from three places: serialized responses in the fragment arguments on
 * first setup, the host FleetDBActivity's mBoosterData map and eligibleVehicle, and two POST
 * requests started by refreshPageData. Request results are cached in responseForSpeedBand and
 * responseForSpeedgear and forwarded to the host through OnDataPass. The host registers this
 * fragment as its FilterInterface, and filterKpiDriverBehav stores the chosen KPI names in
 * showKpiList, which each render step checks before showing a panel. Requests run on the io
 * scheduler, deliver on the main thread, and are disposed in onDestroyView so their callbacks stop
 * once the view is gone.
 */
package `in`.here.volvo.android.fleetdashboard

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.rx2androidnetworking.Rx2ANRequest
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.interfaces.FilterInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.FleetDbInterface
import `in`.here.volvo.android.fleetdashboard.interfaces.OnDataPass
import `in`.here.volvo.android.fleetdashboard.model.ResponseObject1
import `in`.here.volvo.android.fleetdashboard.model.SpeedBandRespModel
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.EligibleVehicles
import `in`.here.volvo.android.fleetdashboard.model.gear_util.GearUtilizeRespModel
import `in`.here.volvo.android.fleetdashboard.model.gear_util.ResponseObject
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fleet_dashboard_driving_behaviour.view.*

import org.json.JSONObject

/**
 * A fragment hosted by FleetDBActivity. The host must also implement OnDataPass, because onAttach
 * casts to it without a check.
 */
class FleetDBDrivingBehaviourFragment : Fragment(), FilterInterface {

    /**
     * Filled in onActivityCreated from shared preferences. Both API calls send it as the
     * authorization header, so the requests need onActivityCreated to have run first.
     */
    private var token = ""
    /**
     * Decrypted from the stored "deviceid" preference in onActivityCreated. It falls back to ""
     * when decryption returns null, and is sent as the deviceId header.
     */
    private var deviceId = ""
    /**
     * Last speed-band payload, taken either from the "APIdata" argument or from a successful
     * speed-band response. The filter logic reads the gear cache below, but this one is only used
     * for rendering.
     */
    var responseForSpeedBand: ResponseObject1? = null
    /**
     * Last gear-utilisation payload. filterKpiDriverBehav reads its eligible count to keep the
     * gear panel hidden when that count is 0.
     */
    var responseForSpeedgear: ResponseObject? = null
    /**
     * Set to 1 when the speed-band panel ends up hidden, whether from an error, a false status or
     * the KPI filter. This class never resets it to 0.
     */
    var noDataCheckSP = 0
    /**
     * Set to 1 when the gear request fails or reports a false status. This class never resets it.
     */
    var noDataCheckGear = 0
    /**
     * Set to 1 by setMBoosterData when the KPI filter hides llMBMain.
     */
    var noDataCheckMb = 0
    var eligibleVehicles: EligibleVehicles? = null
    lateinit var fleetDbInterface: FleetDbInterface
    private val secretKey = "YOUR_SECRET_KEY"
    private val disposables = CompositeDisposable()
    /**
     * A copy of the last accepted driver-behaviour KPI selection. It is filled and cleared
     * alongside showKpiList, but visibility decisions only read showKpiList.
     */
    var showKPIsListForFilterDrivBehav: ArrayList<String> = arrayListOf()
    lateinit var dataPasser: OnDataPass
    lateinit var fleetDBActivity: FleetDBActivity
    lateinit var filterInterface: FilterInterface
    /**
     * KPI names chosen in the driver-behaviour filter. When it is empty, no filter applies and
     * each panel's visibility depends only on its eligible-vehicle count. When it is non-empty, a
     * panel shows only if its name ("Speed Band", "M Booster", "Gear Utilization") is in the list.
     */
    val showKpiList = ArrayList<String>()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws ClassCastException if the host does not implement OnDataPass. The
        // success callbacks of both API calls rely on dataPasser being set.
        dataPasser = context as OnDataPass
        // fleetDBActivity stays uninitialised for any other host, and viewInitialization would
        // then fail on its first line.
        if (activity is FleetDBActivity) {
            Log.e("Method", "onAttach")
            fleetDBActivity = activity
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fleet_dashboard_driving_behaviour, container, false)
    }

    override fun onDestroyView() {
        // Disposing the pending requests here means their callbacks never call requireView() after
        // the view is destroyed, where it would throw.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        try {
            Log.e("Method", "onResume")
            // Re-applies the M Booster panel visibility every time the page returns to the
            // foreground, because the host's eligibility data or the KPI filter may have changed
            // while it was away.
            val fleetDbActivity = activity as FleetDBActivity

            val eligibleVehicle = fleetDbActivity.eligibleVehicle
            // The explicit throw jumps to the catch, so with no eligibility data neither the panel
            // update nor the usage-tracker call below happens.
            if (eligibleVehicle == null) throw NullPointerException("eligibleVehicles is null")

            requireView().llMBMain.visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle.sizeOfMBooster)

            // A non-empty KPI selection overrides the count-based result, so a panel with eligible
            // vehicles can still be hidden by the filter.
            if (showKpiList.isNotEmpty()) {
                requireView().llMBMain.visibility =
                    AppHelperMethod.showHideViewOnList(showKpiList, "M Booster")
            }
            (activity as FleetDBActivity).VehicleUsageTrackerAPI("10030")

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        try {
            Log.e("Method", "onActivityCreated")
            // The "token" preference is read with "" as the default, and a null result also
            // becomes "".
            token = SharedPreferenceUtils(requireContext()).getString("token", "") ?: ""
            deviceId = OurServicesActivity.CryptoAES
                .decrypt(SharedPreferenceUtils(requireContext()).getString("deviceid", ""))
                ?: ""
            //this fragment receives the filter callbacks
            filterInterface = this
            // This must come after filterInterface is assigned, because viewInitialization hands
            // that lateinit field to the host, and reading it earlier would throw.
            viewInitialization()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun viewInitialization() {
        try {
            // Registers this fragment with the host so the filter dialog's callbacks, such as
            // filterKpiDriverBehav, reach it.
            fleetDBActivity.initFilterInterface(filterInterface)
            val bundle = arguments
            // The arguments may carry responses already fetched elsewhere, so the page can render
            // without new requests. A missing key yields null, and that branch is skipped.
            responseForSpeedBand = bundle?.getSerializable("APIdata") as ResponseObject1?
            responseForSpeedgear = bundle?.getSerializable("APIdataGear") as ResponseObject?

            if(responseForSpeedBand != null) {
                responseForSpeedBand?.let { showSpeedBandData(it) }
                println("bjbjbbjbjbbjbjhj " + Gson().toJson(responseForSpeedBand))
            }
            // With no gear payload the gear panel is hidden right away rather than left showing
            // its layout defaults.
            if (responseForSpeedgear != null) {
                responseForSpeedgear?.let { showGearUtilizationData(it) }
            } else
            { requireView().llGUMain.visibility = View.GONE }

            fleetDBActivity.initFilterInterface(filterInterface)

            //set M booster data
            setMBoosterData()
            val fleetDbActivity = activity as FleetDBActivity
            fleetDbActivity.reqData

            if (responseForSpeedBand != null) {
                if (responseForSpeedBand != null) responseForSpeedBand?.let { showSpeedBandData(it) }
            }

            if (responseForSpeedgear != null) { if (responseForSpeedgear != null) responseForSpeedgear?.let { showGearUtilizationData(it) } } else { requireView().llGUMain.visibility = View.GONE }

            //set Driving behaviour base param title dynamically
            when(fleetDbActivity.baseParamType){
                1->{
                    requireView().tvTitleSB.text = "Speed Band ( % Km Operated )"
                    requireView().tvTitleMB.text = "M Booster ( % Km Operated )"
                    requireView().tvTitleGU.text = "Gear Utilization ( % Km Operated )"
                }
                2->{
                    requireView().tvTitleSB.text = "Speed Band ( % Engine Hours )"
                    requireView().tvTitleMB.text = "M Booster ( % Engine Hours )"
                    requireView().tvTitleGU.text = "Gear Utilization ( % Engine Hours )"

                }
                3->{
                    requireView().tvTitleSB.text = "Speed Band ( % Fuel Consumption )"
                    requireView().tvTitleMB.text = "M Booster ( % Fuel Consumption )"
                    requireView().tvTitleGU.text = "Gear Utilization ( % Fuel Consumption )"
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reloads the page using the host's current request body, for example after a filter or date
     * change. The M Booster values render synchronously from the host, while speed band and gear
     * update later, when their responses arrive.
     */
    fun refreshPageData(){

        try {
            val fleetDbActivity = activity as FleetDBActivity
            val reqObject: JSONObject = fleetDbActivity.reqData

            //call api data from server
            setMBoosterData()
            // Both requests are sent with the same reqObject and run in parallel. Their callbacks
            // may complete in either order, and each one updates only its own panel.
            callApiForSpeedBand(reqObject)
            callApiForGearUtilize(reqObject)

            //set title header dynamically for kpi
            when(fleetDbActivity.baseParamType){
                1->{
                    requireView().tvTitleSB.text = "Speed Band ( % Km Operated )"
                    requireView().tvTitleMB.text = "M Booster ( % Km Operated )"
                    requireView().tvTitleGU.text = "Gear Utilization ( % Km Operated )"
                }
                2->{
                    requireView().tvTitleSB.text = "Speed Band ( % Engine Hours )"
                    requireView().tvTitleMB.text = "M Booster ( % Engine Hours )"
                    requireView().tvTitleGU.text = "Gear Utilization ( % Engine Hours )"

                }
                3->{
                    requireView().tvTitleSB.text = "Speed Band ( % Fuel Consumption )"
                    requireView().tvTitleMB.text = "M Booster ( % Fuel Consumption )"
                    requireView().tvTitleGU.text = "Gear Utilization ( % Fuel Consumption )"
                }
            }

        }catch (e : Exception){


        }

    }

    /**
     * Fills the echo-drive panel from the host's mBoosterData, then sets its vehicle counts and
     * visibility from eligibleVehicle and the KPI filter. It uses two separate try blocks, so a
     * failure in the first does not stop the visibility logic in the second.
     */
    private fun setMBoosterData() {

        try {
            val fleetDbActivity = activity as FleetDBActivity
            val mBoosterData = fleetDbActivity.mBoosterData
            Log.e("MboosterData", Gson().toJson(mBoosterData))

            // A missing key gives null, and the !! below then throws. That jumps to the empty
            // catch and leaves the rest of the echo views unchanged.
            val echoDrivePercent = mBoosterData["echoDrivePercent"]
            val echoDrivePlusPercent = mBoosterData["echoDrivePlusPercent"]
            val echoDrivePowerPercent = mBoosterData["echoDrivePowerPercent"]
            val sizeOfMBoosterEcho = mBoosterData["sizeOfEchoDrivePercent"]

            //set m booster data
            requireView().cpbEcho.progress = echoDrivePercent!!.toInt().toFloat()
            requireView().tvEcho.text ="${Math.round(echoDrivePercent)}%"
            requireView().cpbEchoPlus.progress = echoDrivePlusPercent!!.toInt().toFloat()
            requireView().tvEchoPlus.text ="${Math.round(echoDrivePlusPercent)}%"
            requireView().cpbEchoPower.progress = echoDrivePowerPercent!!.toInt().toFloat()
            requireView().tvEchoPower.text ="${Math.round(echoDrivePowerPercent)}%"
            // The "drive count" line is the echo-drive size from the same map, not the eligibility
            // count set below.
            requireView().tvMBoosterVSP.text =AppHelperMethod.setEligibleVehicleDriveCount(sizeOfMBoosterEcho!!.toInt())

        } catch (e: Exception) {

        }

        try {
            val fleetDbActivity = activity as FleetDBActivity
            val eligibleVehicle = fleetDbActivity.eligibleVehicle

            // The eligible count comes from the host's eligibleVehicle, which may be null. In that
            // case the helper receives null.
            requireView().tvMBoosterVSPEligibleCount.text = AppHelperMethod.setEligibleVehicleCount(eligibleVehicle?.sizeOfMBooster)

            requireView().llMBMain.visibility =
                AppHelperMethod.showHideViewOnInt(eligibleVehicle?.sizeOfMBooster)

            // Runs after the count-based visibility so that a non-empty KPI selection has the
            // final say.
            if (showKpiList.size > 0) {
                requireView().llMBMain.visibility =
                    AppHelperMethod.showHideViewOnList(showKpiList, "M Booster")
                //check no data is available or not
                if (requireView().llMBMain.visibility == View.GONE) {
                    //set boolean for show no data
                    noDataCheckMb = 1
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * POSTs reqObject to the speed-band endpoint and maps the JSON to SpeedBandRespModel. On a
     * success status with a payload it caches the payload, renders it and passes it to the host.
     * Otherwise it hides the speed-band panel and flags noDataCheckSP.
     */
    private fun callApiForSpeedBand(reqObject: JSONObject) {
        try {
            val headerMap = HashMap<String, String>()
            // The same four headers are built again in callApiForGearUtilize. Both endpoints
            // expect an auth token, a device id, the secret key and a JSON content type.
            headerMap["authorization"] = token
            headerMap["deviceId"] = deviceId
            headerMap["secret-key"] = secretKey
            headerMap["Content-Type"] = "application/json"
            val requestBuilder: Rx2ANRequest.PostRequestBuilder =
                Rx2AndroidNetworking.post(MyConstants.ENDPOINT_FLEETDB_SPEEDBAND)
            disposables.add(requestBuilder.addHeaders(headerMap).addJSONObjectBody(reqObject)
                .build().getObjectObservable(SpeedBandRespModel::class.java)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                //on response for speed band api
                ProgressDialogUtils.getInstance().hideProgress()
                // status is compared with true, so both false and null take the no-data branch.
                if (it.status == true) {
                    //status called sucess
                    if (it.responseObject != null) {
                        responseForSpeedBand = it.responseObject
                        //fill data in view
                        showSpeedBandData(it.responseObject)
                        // Hands the fresh payload to the host, which can then supply it to a later
                        // instance through the "APIdata" argument.
                        dataPasser.onDataPass(it.responseObject)
                    }
                } else
                //no data found in response
                {
                    //hide the view
                    if (requireView().llMBMain != null)
                        requireView().llSBMain.visibility = View.GONE

                    // Marks speed band as having no data. noDataCheckGear and noDataCheckMb are
                    // the matching flags for the other two panels.
                    noDataCheckSP = 1

                    if(noDataCheckGear == 1 && noDataCheckMb == 1)
                    {
                    }
                }
            }
            ) { e -> ProgressDialogUtils.getInstance().hideProgress()
                //hide the view
                if (requireView().llMBMain != null) {
                    requireView().llSBMain.visibility = View.GONE
                }
                noDataCheckSP = 1
                if(noDataCheckGear == 1 && noDataCheckMb == 1)
                {
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * POSTs reqObject to the gear endpoint and maps the reply to GearUtilizeRespModel. Success
     * with a payload caches, renders and forwards it through dataPasser.onDataPassGear. A false
     * status or an error hides llGUMain and sets noDataCheckGear.
     */
    fun callApiForGearUtilize(reqObject: JSONObject){
        try {
            val headerMap = HashMap<String, String>()
            headerMap["authorization"] = token
            headerMap["deviceId"] = deviceId
            headerMap["secret-key"] = secretKey
            headerMap["Content-Type"] = "application/json"
            val requestBuilder: Rx2ANRequest.PostRequestBuilder =
                Rx2AndroidNetworking.post(MyConstants.ENDPOINT_FLEETDB_GEAR)
            disposables.add(requestBuilder.addHeaders(headerMap).addJSONObjectBody(reqObject)
                .build().getObjectObservable(GearUtilizeRespModel::class.java)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                //on response for gear utilization api
                ProgressDialogUtils.getInstance().hideProgress()
                if (it.status == true) {
                    //status called sucess
                    if (it.responseObject != null) {
                        // Cached so that filterKpiDriverBehav can later check the eligible count
                        // before showing the gear panel.
                        responseForSpeedgear = it.responseObject

                        // Hides the panel when the eligible count is exactly 0. A null count is
                        // ignored here, so showGearUtilizationData decides in that case.
                        if (it.responseObject.eligibleVehicles?.sizeOfGearUtilization != null &&
                            it.responseObject.eligibleVehicles?.sizeOfGearUtilization == 0) {
                            //hide main layout of gear utilization
                            if (requireView().llGUMain != null)
                                requireView().llGUMain.visibility = View.GONE
                        }
                        showGearUtilizationData(it.responseObject)
                        dataPasser.onDataPassGear(it.responseObject)
                    }
                } else
                //no data found in response
                {
                    //hide the view
                    if (requireView().llGUMain != null)
                        requireView().llGUMain.visibility = View.GONE

                    noDataCheckGear = 1
                }
            }
            ) { e->ProgressDialogUtils.getInstance().hideProgress()
                //hide the view
                if (requireView().llGUMain != null)
                    requireView().llGUMain.visibility = View.GONE

                noDataCheckGear = 1
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Shows the four rounded speed-band percentages and gives each label a background by its rank
     * among the four values. It then sets the vehicle counts and the panel's visibility from the
     * eligible count and the KPI filter.
     */
    private fun showSpeedBandData(it: ResponseObject1) {

        try {
            if(it.reports != null) {
                // checkNullThenReturnZero turns a missing band value into 0 before rounding, so a
                // missing band is shown as "0%".
                val speedBand1 =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports.speedBand1)).toInt()
                val speedBand2 =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports.speedBand2)).toInt()
                val speedBand3 =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports.speedBand3)).toInt()
                val speedBand4 =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports.speedBand4)).toInt()
                //set data for speedband
                requireView().tvSpeedBand1.text = "$speedBand1%"
                requireView().tvSpeedBand2.text = "$speedBand2%"
                requireView().tvSpeedBand3.text = "$speedBand3%"
                requireView().tvSpeedBand4.text = "$speedBand4%"

                var sbIndexList = ArrayList<Int>()
                sbIndexList.add(speedBand1)
                sbIndexList.add(speedBand2)
                sbIndexList.add(speedBand3)
                sbIndexList.add(speedBand4)

                // After sorting in ascending order, each band's index in the list is its rank. For
                // bands 40, 10, 30, 20 the list becomes [10, 20, 30, 40], giving indexes 3, 0, 2,
                // 1. indexOf returns the first match, so equal values share a rank: for 25, 25,
                // 30, 20 both 25s get index 1 and index 2 goes unused.
                sbIndexList.sort()

                requireView().tvSpeedBand1.setBackgroundResource(
                    AppHelperMethod.setSpeedBandBackground(
                        sbIndexList.indexOf(speedBand1)
                    )
                )
                requireView().tvSpeedBand2.setBackgroundResource(
                    AppHelperMethod.setSpeedBandBackground(
                        sbIndexList.indexOf(speedBand2)
                    )
                )
                requireView().tvSpeedBand3.setBackgroundResource(
                    AppHelperMethod.setSpeedBandBackground(
                        sbIndexList.indexOf(speedBand3)
                    )
                )
                requireView().tvSpeedBand4.setBackgroundResource(
                    AppHelperMethod.setSpeedBandBackground(
                        sbIndexList.indexOf(speedBand4)
                    )
                )
            }

            // Counts and visibility are only updated when eligibleVehicles is present. Without it,
            // llSBMain keeps whatever visibility it had before.
            if (it.eligibleVehicles != null) {
                requireView().tvSpeedBandCount.text =
                    AppHelperMethod.setEligibleVehicleDriveCount(it.reports?.sizeOfSpeedBand1)
                requireView().tvSpeedBandEligibleCount.text =
                    AppHelperMethod.setEligibleVehicleCount(it.eligibleVehicles?.sizeOfSpeedBand1)
                requireView().llSBMain.visibility =
                    AppHelperMethod.showHideViewOnInt(it.eligibleVehicles?.sizeOfSpeedBand1)

                // A non-empty KPI selection replaces the count-based visibility. If the selection
                // excludes "Speed Band", the panel hides and noDataCheckSP is set.
                if (showKpiList.size > 0) {
                    requireView().llSBMain.visibility =
                        AppHelperMethod.showHideViewOnList(showKpiList, "Speed Band")

                    //check no data is available or not
                    if (requireView().llSBMain.visibility == View.GONE) {
                        //set boolean for show no data
                        noDataCheckSP = 1
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * Fills the eight gear labels and progress bars, then sets the counts and visibility.
     * Visibility is resolved in three steps: a zero eligible count hides the panel, then the
     * count-based and filter-based helpers may change it, and finally a zero count hides it again.
     */
    private fun showGearUtilizationData(it: ResponseObject) {

        try {
            // Hiding the panel first means it stays hidden even if the eligibleVehicles block
            // below is skipped.
            if (it.eligibleVehicles?.sizeOfGearUtilization != null &&
                it.eligibleVehicles?.sizeOfGearUtilization == 0
            ) {
                //hide main layout of gear utilization
                if (requireView().llGUMain != null)
                    requireView().llGUMain.visibility = View.GONE
            }

            if (it.reports != null) {
                //set gear utilization data
                requireView().tvGear1.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization1)) + "%"
                requireView().pbGear1.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization1)).toFloat()
                requireView().tvGear2.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization2)) + "%"
                requireView().pbGear2.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization2)).toFloat()
                requireView().tvGear3.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization3)) + "%"
                requireView().pbGear3.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization3)).toFloat()
                requireView().tvGear4.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization4)) + "%"
                requireView().pbGear4.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization4)).toFloat()
                requireView().tvGear5.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization5)) + "%"
                requireView().pbGear5.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization5)).toFloat()
                requireView().tvGear6.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization6)) + "%"
                requireView().pbGear6.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization6)).toFloat()
                requireView().tvGear7.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization7)) + "%"
                requireView().pbGear7.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization7)).toFloat()
                requireView().tvGear8.text =
                    "" + Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization8)) + "%"
                requireView().pbGear8.progress =
                    Math.round(AppHelperMethod.checkNullThenReturnZero(it.reports!!.gearUtilization8)).toFloat()
            }

            // This block can make llGUMain visible again through the count or filter helpers,
            // which is why the zero-count check is repeated after it.
            if (it.eligibleVehicles != null) {

                requireView().tvGearUtilizeCount.text =
                    AppHelperMethod.setEligibleVehicleDriveCount(it.reports?.sizeOfGearUtilization1)
                requireView().tvGearUtilizeCeigiblecount.text =
                    AppHelperMethod.setEligibleVehicleCount(it.eligibleVehicles?.sizeOfGearUtilization)

                requireView().llGUMain.visibility =
                    AppHelperMethod.showHideViewOnInt(it.eligibleVehicles?.sizeOfGearUtilization)


                if (showKpiList.size > 0) {
                    requireView().llGUMain.visibility =
                        AppHelperMethod.showHideViewOnList(showKpiList, "Gear Utilization")
                }

            }

            // The final check makes sure a zero eligible count always leaves the panel hidden,
            // whatever the KPI filter selected.
            if (it.eligibleVehicles?.sizeOfGearUtilization != null &&
                it.eligibleVehicles?.sizeOfGearUtilization == 0) {
                //hide main layout of gear utilization
                if (requireView().llGUMain != null)
                    requireView().llGUMain.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only the driver-behaviour filter concerns this page. The other FilterInterface callbacks are
     * deliberately empty.
     */
    override fun filterKpi(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiSafety(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiEV(kpiViewList: ArrayList<String>) {
    }

    override fun filterKpiFuel(kpiViewList: ArrayList<String>) {
    }

    /**
     * Applies the host filter dialog's KPI selection to the three panels. It only takes effect
     * when the stored "SELECTED_FILTER" is 4; for any other value, including the default 1, the
     * selection is dropped.
     */
    override fun filterKpiDriverBehav(kpiViewList: ArrayList<String>) {
        try {
            val sharedPrefs = SharedPreferenceUtils(requireContext())
            if(sharedPrefs.getInt("SELECTED_FILTER",1) != 4) {
                // This also clears the caller's kpiViewList, so the branch below sees an empty
                // list and showKpiList stays empty.
                kpiViewList.clear()
                showKpiList.clear()
                showKPIsListForFilterDrivBehav.clear()
            }
            // A non-empty selection replaces both stored lists with a copy of the new names.
            if (kpiViewList.size > 0) {
                //clear kpi list for load selected
                showKPIsListForFilterDrivBehav.clear()
                showKpiList.clear()

                showKPIsListForFilterDrivBehav.addAll(kpiViewList)
                showKpiList.addAll(kpiViewList)
            } else {
                showKpiList.clear()
            }

            // With an empty selection nothing is changed here, so the panels keep the visibility
            // they were last given.
            if (showKpiList.size > 0) {

                requireView().llSBMain.visibility =
                    AppHelperMethod.showHideViewOnList(showKpiList, "Speed Band")
                requireView().llMBMain.visibility =
                    AppHelperMethod.showHideViewOnList(showKpiList, "M Booster")
                //check whether gear utilize data is available then change filter dynamically
                try {
                    // Even when "Gear Utilization" is selected, a cached zero eligible count keeps
                    // the gear panel hidden. With no cached gear response, the filter alone
                    // decides.
                    if(responseForSpeedgear?.eligibleVehicles?.sizeOfGearUtilization != null &&

                            responseForSpeedgear?.eligibleVehicles?.sizeOfGearUtilization == 0) {
                        //hide layout
                        requireView().llGUMain.visibility = View.GONE
                    }
                    else
                        requireView().llGUMain.visibility = AppHelperMethod.showHideViewOnList(
                            showKpiList,
                            "Gear Utilization"
                        )

                }
                catch (e : NullPointerException){}

            }
        } catch (e: Exception) {

        }
    }

}
