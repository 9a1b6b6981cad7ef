/*
 * Exercises the fleet tracking screen against a canned fleet of three vehicles. It reads the
 * status counts, the vehicle search, map markers from a Play Services shadow, list mode and the
 * filter bottom sheet. The first test checks counts, search, clustering and the list, then narrows
 * to idling vehicles and opens one vehicle's details. The second test drives the sheet's health,
 * pilot and group pages and checks how each Apply changes the moving, idling and stopped counts.
 * After Apply the sheet is gone, so every step reopens it through the filter icon and finds it
 * again by its tag.
 */
package `in`.here.volvo.android

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayout
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.trackfleet.fragments.SearchByVehicleParamsFragment
import `in`.here.volvo.android.trackfleet.fragments.SelectFleetHealthFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import playservices.PlayServicesStandIn

/** J11: the fleet map counts and shows the vehicles by status, also as a list, finds one by part of its registration and narrows by the filter sheet. */
@RunWith(RobolectricTestRunner::class)
class TrackFleetTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun fleetIsCountedByStatusAndSearched() {
        driver.signedIn()
        val screen = driver.start(ActivityTrackFleet::class.java)
        // This reads a count view's text as a plain string.
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // The moving count reaching 1 is taken as the fleet having loaded; the other three counts
        // are then read at once.
        driver.waitFor("the fleet") { text(R.id.tvMovingCount) == "1" }
        assertEquals(listOf("1", "1", "0"),
            listOf(R.id.tvIdlingCount, R.id.tvStoppedCount, R.id.tvNonCommunicableCount).map(::text))
        // Part of a registration is enough: "5678" matches one of the three vehicles.
        driver.type(screen, R.id.et_search_vehicle_map, "5678")
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rvSearchVehicle).adapter!!.itemCount)
        // On the map the three vehicles are one cluster at the map's zoom; a status card leaves its vehicle's marker.
        val map = Shadow.extract<PlayServicesStandIn.MapFragment>(screen.supportFragmentManager.findFragmentById(R.id.map))
        fun markers() = map.markers().map { it.position }
        // Waiting for exactly one marker confirms that clustering has run, since three vehicles
        // each with its own marker would give three.
        driver.waitFor("the fleet's cluster") { markers().size == 1 }
        driver.click(screen, R.id.tvList) // the shown vehicles as a list
        val list = screen.findViewById<RecyclerView>(R.id.rvFleetList)
        // It scrolls before reading so rows past the visible ones also get a view holder.
        fun listRow(i: Int) = list.let { it.scrollToPosition(i); driver.row(it, i) }
        fun regNo(i: Int) = listRow(i).findViewById<TextView>(R.id.tv_reg_no).text.toString()
        // The list shows all three registrations in this order.
        assertEquals(listOf("KA01AB1234", "KA01AB5678", "KA01EV0003"), (0..2).map(::regNo))
        // KA01AB1234 runs on diesel and reports its fuel level as 65 percent, with no litres.
        assertEquals("65%", listRow(0).findViewById<TextView>(R.id.tv_fuel).text.toString())
        // The idling card narrows the map to one marker at that vehicle's coordinates and the list
        // to one row.
        driver.click(screen, R.id.cv_idling)
        driver.waitFor("the idling vehicle's marker") { markers() == listOf(LatLng(12.9352, 77.6245)) }
        assertEquals("KA01EV0003", regNo(0))
        // check() fails the test when performClick reports that no click listener ran.
        check(driver.row(list).findViewById<View>(R.id.cv_list_item).performClick())
        // The row opens the vehicle's details and passes its chassis number as KEY_CHASSIS_NO.
        assertEquals("XXXE1ERC0PA000103", driver.next(screen).intent.getStringExtra("KEY_CHASSIS_NO"))
        driver.click(screen, R.id.ivFilter) // in list mode the filter is by vehicle only
        // In list mode the sheet's title offers filtering by vehicle only.
        assertEquals("Filter By Vehicle", (screen.supportFragmentManager.findFragmentByTag("VehicleTrackSearchBottomSheet")
            as DialogFragment).requireView().findViewById<TextView>(R.id.txtAllFilter).text.toString())
    }

    @Test
    fun fleetIsNarrowedByHealthPilotAndGroupThroughTheFilterSheet() {
        driver.signedIn()
        val screen = driver.start(ActivityTrackFleet::class.java)
        fun counts() = listOf(R.id.tvMovingCount, R.id.tvIdlingCount, R.id.tvStoppedCount)
            .map { screen.findViewById<TextView>(it).text.toString() }
        // The sheet's pages need the health statuses and groups, so the wait also covers those two
        // calls, on top of all three counts reading 1.
        driver.waitFor("the fleet, its health and groups") {
            counts() == listOf("1", "1", "1") && driver.backend.calls("uptime/getVehicleFleetHealthStatus").isNotEmpty()
                && driver.backend.calls("admin/api/v1/group-operation").isNotEmpty()
        }
        // tap() fails when no click listener ran, then idles so the click's posted work finishes
        // before the next step.
        fun tap(v: View) = check(v.performClick()).also { driver.idle() }
        fun sheet(): DialogFragment {
            driver.click(screen, R.id.ivFilter)
            return screen.supportFragmentManager.findFragmentByTag("VehicleTrackSearchBottomSheet") as DialogFragment
        }
        // row() finds the single row whose vehicle-number text equals the given text. It reads a
        // view holder at every position, so every row must be bound. single() throws if no row or
        // several rows match.
        fun row(list: RecyclerView, text: String) = (0 until list.adapter!!.itemCount)
            .map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { it.findViewById<TextView>(R.id.tv_vehicle_number).text == text }

        // fleet health "Stop Now" on its page, then the sheet's Apply
        var filters = sheet()
        // Tab 1 is the health page. Taking last() picks the most recently added
        // SelectFleetHealthFragment.
        filters.requireView().findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(1)) }
        driver.idle()
        val health = screen.supportFragmentManager.fragments.filterIsInstance<SelectFleetHealthFragment>().last()
        tap(row(health.requireView().findViewById(R.id.rv_items), "Stop Now").findViewById(R.id.iv_check))
        tap(filters.requireView().findViewById(R.id.btn_apply))
        // Only the stopped vehicle has the Stop Now status, so the counts become 0, 0, 1 and Apply
        // removes the sheet.
        assertEquals(listOf("0", "0", "1"), counts())
        assertNull(screen.supportFragmentManager.findFragmentByTag("VehicleTrackSearchBottomSheet"))

        // reset, then a pilot of the fleet's list on the vehicle page, its Apply and the sheet's
        filters = sheet()
        tap(filters.requireView().findViewById(R.id.tv_reset_filters))
        // Reset brings back all three vehicles at once, with no backend wait.
        assertEquals(listOf("1", "1", "1"), counts())
        fun vehiclePage() = screen.supportFragmentManager.fragments.filterIsInstance<SearchByVehicleParamsFragment>().last()
        // pick() waits for the tagged list dialog among the vehicle page's child fragments, ticks
        // the row with the given text and confirms with Done.
        fun pick(tag: String, text: String) {
            driver.waitFor(tag) { vehiclePage().childFragmentManager.findFragmentByTag(tag) != null }
            val list = vehiclePage().childFragmentManager.findFragmentByTag(tag) as DialogFragment
            tap(row(list.requireView().findViewById(R.id.rv_items), text).findViewById(R.id.ll_vehicle))
            tap(list.requireView().findViewById(R.id.btn_done))
        }
        filters = sheet()
        tap(vehiclePage().requireView().findViewById(R.id.ll_view_by_pilot))
        pick("filterByPilot", "Manoj Shetty")
        // The vehicle page has its own Apply, and it is pressed before the sheet's Apply.
        tap(vehiclePage().requireView().findViewById(R.id.btn_apply))
        tap(filters.requireView().findViewById(R.id.btn_apply))
        // The chosen pilot's only vehicle is the idling one.
        assertEquals(listOf("0", "1", "0"), counts())

        // a group's sub group instead: the vehicles the backend lists in it
        filters = sheet()
        tap(vehiclePage().requireView().findViewById(R.id.ll_view_by_group))
        pick("filterByGroup", "South")
        pick("filterBySubGroup", "City")
        tap(vehiclePage().requireView().findViewById(R.id.btn_apply))
        // The sub group's vehicles come from a backend search, so their counts are awaited rather
        // than read straight after the tap.
        driver.waitFor("the sub group's vehicles") { counts() == listOf("1", "1", "0") }
        tap(filters.requireView().findViewById(R.id.btn_apply))
        assertEquals(listOf("1", "1", "0"), counts())
        // The single search carries the sub group id before the group id.
        assertTrue(driver.backend.calls("fleet/searchVehicleData/withadd").single().query().contains("subgroupid=11&groupid=1"))
    }
}
