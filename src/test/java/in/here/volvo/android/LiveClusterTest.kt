package `in`.here.volvo.android

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import `in`.here.volvo.android.clustor.activity.LiveClusterActivity
import `in`.here.volvo.android.clustor.fragment.LiveParametersFragment
import `in`.here.volvo.android.model.Reports
import `in`.here.volvo.android.uptime.CaseDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J13: the live cluster shows the vehicle's latest report, then each report its live-tracking topic pushes, and its open case under Health status. */
@RunWith(RobolectricTestRunner::class)
class LiveClusterTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun clusterShowsTheLatestReportThenLiveOnes() {
        driver.signedIn()
        // Speed, rpm and gear as the screen shows them, each time the speed changes: the screen may take longer to
        // start than the stand-in's reports take to arrive.
        val shown = mutableListOf<List<String>>()
        driver.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) {}
            override fun onActivityPostCreated(a: Activity, b: Bundle?) {
                if (a !is LiveClusterActivity) return
                fun texts() = listOf(R.id.tv_vehicle_speed, R.id.tv_engine_speed, R.id.tv_gear_volt).map { a.findViewById<TextView>(it).text.toString() }
                a.findViewById<TextView>(R.id.tv_vehicle_speed).addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) { if (shown.lastOrNull() != texts()) shown.add(texts()) }
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        val live = driver.start(LiveClusterActivity::class.java,
            Intent(driver.app, LiveClusterActivity::class.java).putExtra("HEADER_VALUE", "Live Cluster")
                .putExtra("countvalue", 0).putExtra("chasyno", "XXXA1BRC0NA000101").putExtra("regisNo", "KA01AB1234"))
        // The latest report, then the reports the stand-in sends from stubs/backend/data/live-tracking/, a second apart.
        driver.waitFor("the live reports") { shown.size >= 4 }
        assertEquals(listOf(listOf("42", "1350", "6"), listOf("55", "1500", "7"), listOf("61", "1620", "8"), listOf("48", "1280", "7")), shown)
        assertEquals(listOf("/topic/volvo/live/cluster/tracking/XXXA1BRC0NA000101"), driver.live.subscriptions())

        // Health status: the vehicle's open case, not the in-service or breakdown rows of a vehicle that is neither; its arrow opens the case
        live.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        driver.idle()
        assertTrue(live.findViewById<TextView>(R.id.tvStopName).let { it.isShown && it.text == "ACTIVE VISIT SOON CASE" })
        assertFalse(live.findViewById<View>(R.id.llClusterInService).isShown || live.findViewById<View>(R.id.llClusterBreakdown).isShown)
        live.findViewById<View>(R.id.ivStopArrow).performClick()
        val case = driver.next(live) as CaseDetailsActivity
        driver.waitFor("the vehicle's case") { case.findViewById<TextView>(R.id.tv_case_id).text.toString() == "UC-6102" }
    }

    /** A cluster 3 report with trip fuel shows its trip fuel and its cruise speed, each in its own field, and fills its oil pressure bar. */
    @Test
    fun cluster3ShowsTripFuelAndCruiseSpeedApart() {
        val live = liveCluster()
        val shown = show(live, """{"clusterType":"cluster 3","fuelLevelInLtr":180.0,"fuelLevelInPer":60.0,
            "engineCoolantTemp":85.0,"engineOilPressure":350.0,"tripFuel":42.4,"cca":1.0,"ccss":63.6,"currentBattery":26.1}""")
        assertEquals("42", shown.requireView().findViewById<TextView>(R.id.tv_tf_hide_and_cm_show_trip_fuel_c2).text.toString())
        assertEquals("64", shown.requireView().findViewById<TextView>(R.id.tv_tf_hide_and_cm_show_cruise_mode_c2).text.toString())
        // 350 of 700 is half the scale: three green segments.
        val bar = shown.requireView().findViewById<ImageView>(R.id.pb_tf_hide_and_cm_show_engine_oil_pressure_c2).background
        assertEquals(R.drawable.icon_green_shadow_3, bar?.let { shadowOf(it).createdFromResId })
    }

    /** A cluster 1 Diesel report without trip fuel draws low oil pressure in orange and normal pressure in green, as the other clusters do. */
    @Test
    fun cluster1DieselWithoutTripFuelWarnsOfLowOilPressure() {
        val live = liveCluster()
        for ((pressure, segments) in listOf(70.0 to R.drawable.icon_orange_shadow_1, 350.0 to R.drawable.icon_green_shadow_3)) {
            val shown = show(live, """{"clusterType":"cluster 1","fuelType":"Diesel","deviceId":"TCU-4101","fuelLevelInLtr":90.0,
                "fuelLevelInPer":60.0,"engineCoolantTemp":85.0,"sootLoadPercent":12.0,"defLevel":60.0,"defLevelInLtr":30.0,
                "engineOilPressure":$pressure,"tripFuel":0.0,"cca":1.0,"ccss":63.6,"currentBattery":26.1}""")
            val bar = shown.requireView().findViewById<ImageView>(R.id.pb_only_cm_hide_engine_oil_pressure_c21).background
            assertEquals("pressure $pressure", segments, bar?.let { shadowOf(it).createdFromResId })
        }
    }

    /** A cluster 1 report with trip fuel of a vehicle that does not run on Diesel fills its battery bar, with a device id or without. */
    @Test
    fun cluster1NotOnDieselWithTripFuelFillsTheBatteryBar() {
        val live = liveCluster()
        for (deviceId in listOf(null, "TCU-4101")) {
            val shown = show(live, """{"clusterType":"cluster 1","fuelType":"CNG","fuelLevelInLtr":90.0,"fuelLevelInPer":60.0,
                "engineCoolantTemp":85.0,"sootLoadPercent":12.0,"engineOilPressure":350.0,"tripFuel":42.4,"cca":1.0,"ccss":63.6,
                "currentBattery":26.1${deviceId?.let { ",\"deviceId\":\"$it\"" } ?: ""}}""")
            // 26.1 V scaled by 6/100 is under one segment, which shows as one.
            val bar = shown.requireView().findViewById<ImageView>(R.id.pb_only_cm_hide2_battry_c12).background
            assertEquals("device id $deviceId", R.drawable.icon_green_shadow_1, bar?.let { shadowOf(it).createdFromResId })
        }
    }

    /** A coolant temperature past the warning mark fills the cluster 1 temperature bar in orange instead of leaving it empty. */
    @Test
    fun cluster1HotCoolantFillsTheTemperatureBarInOrange() {
        val shown = show(liveCluster(), """{"clusterType":"cluster 1","fuelLevelInLtr":90.0,"fuelLevelInPer":60.0,
            "engineCoolantTemp":130.0,"sootLoadPercent":12.0,"engineOilPressure":350.0,"tripFuel":0.0,"currentBattery":26.1}""")
        val bar = shown.requireView().findViewById<ImageView>(R.id.pb_temparature_c1).background
        assertEquals(R.drawable.icon_orange_shadow_6, bar?.let { shadowOf(it).createdFromResId })
    }

    /** The live cluster of the sample vehicle, once it shows its latest report. */
    private fun liveCluster(): LiveClusterActivity {
        driver.signedIn()
        val live = driver.start(LiveClusterActivity::class.java,
            Intent(driver.app, LiveClusterActivity::class.java).putExtra("HEADER_VALUE", "Live Cluster")
                .putExtra("countvalue", 0).putExtra("chasyno", "XXXA1BRC0NA000101").putExtra("regisNo", "KA01AB1234"))
        driver.waitFor("the latest report") { live.supportFragmentManager.findFragmentById(R.id.frameContainer) != null }
        return live
    }

    /** The fragment as the screen builds it from the report [json], shown in the screen's frame. */
    private fun show(live: LiveClusterActivity, json: String): LiveParametersFragment {
        val report = Gson().fromJson(json, Reports::class.java)
        val shown = LiveParametersFragment().apply { arguments = Bundle().apply { putSerializable("report", report) } }
        live.supportFragmentManager.beginTransaction().replace(R.id.frameContainer, shown).commitNow()
        return shown
    }
}
