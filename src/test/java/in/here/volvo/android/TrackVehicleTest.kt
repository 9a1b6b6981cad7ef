/*
 * Covers one vehicle's playback screen and the screens reached from it. These are the trace and
 * odometer span, the odometer filter sheet, and the filter after an activity recreate. They also
 * include points of interest, location sharing with its list, and the low fuel list's booster
 * modes. Most tests start ActivityTrackVehicleDetails with the same four extras, naming one
 * registration and chassis, and odometerSheet() gives a shared path down to the odometer sheet.
 * Results are read from views, toasts and the bodies the driver's backend recorded. Where one
 * screen hands a result back to another, the test delivers that result itself through
 * Robolectric's shadow.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.home.Current_Fuel_Level_Activity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.trackfleet.ActivityLocationSharing
import `in`.here.volvo.android.trackfleet.ActivityTrackFleet
import `in`.here.volvo.android.trackfleet.ActivityTrackPoi
import `in`.here.volvo.android.trackfleet.ActivityTrackVehicleDetails
import `in`.here.volvo.android.trackfleet.fleetlocationsharing.FleetLocationSharingLiveDetails
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J12: one vehicle's trip playback loads its trace and shows the track points and odometer span, and its filter
 * narrows by odometer and resets; the points of interest picked around it are pinned on its screen, and its location
 * is shared and the shares listed and stopped. Opened from the home's low fuel list, it shows the vehicle's last-day
 * booster modes.
 */
@RunWith(RobolectricTestRunner::class)
class TrackVehicleTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun vehicleTraceIsShown() {
        driver.signedIn()
        // The extras give the header, the page flag, the registration and the chassis; the trace
        // request is expected to carry the chassis.
        val screen = driver.start(ActivityTrackVehicleDetails::class.java,
            Intent(driver.app, ActivityTrackVehicleDetails::class.java).putExtra("HEADER_VALUE", "KA01AB1234")
                .putExtra("PAGE", "Yes").putExtra("KEY_REGISTRATION_NO", "KA01AB1234")
                .putExtra("KEY_CHASSIS_NO", "XXXA1BRC0NA000101"))
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        val points = screen.findViewById<RecyclerView>(R.id.rv_track_points)
        // The canned trace has two points, and its first and last readings become the odometer
        // span.
        driver.waitFor("the trace") { points.adapter?.itemCount == 2 }
        // Odometer readings are shown with thousands grouping, from the first point to the last.
        assertEquals(listOf("84,200", "84,218"), listOf(text(R.id.tv_start_odometer), text(R.id.tv_end_odometer)))
        val sent = driver.backend.calls("fleet/vehicle/trace").first().text()
        assertTrue(sent, sent.contains("XXXA1BRC0NA000101"))
    }

    /** The vehicle's playback, its trace shown, with the odometer filter sheet open. */
    private fun odometerSheet(): View {
        driver.signedIn()
        val screen = driver.start(ActivityTrackVehicleDetails::class.java,
            Intent(driver.app, ActivityTrackVehicleDetails::class.java).putExtra("HEADER_VALUE", "KA01AB1234")
                .putExtra("PAGE", "Yes").putExtra("KEY_REGISTRATION_NO", "KA01AB1234")
                .putExtra("KEY_CHASSIS_NO", "XXXA1BRC0NA000101"))
        val points = screen.findViewById<RecyclerView>(R.id.rv_track_points)
        driver.waitFor("the trace") { points.adapter?.itemCount == 2 }
        // This takes the secure API client's call factory as an OkHttpClient so its dispatcher can
        // show when no calls are still running.
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        // Waiting for zero running calls, not for one answer, covers every request the screen had
        // started.
        driver.waitFor("the vehicle's answers") { http.dispatcher().runningCallsCount() == 0 } // the current odometer reading too
        driver.idle()
        driver.click(screen, R.id.iv_filter)
        // The filter dialog is found by its tag.
        val filter = screen.supportFragmentManager.findFragmentByTag("filterByFragment") as DialogFragment
        check(filter.requireView().findViewById<View>(R.id.rl_odometer).performClick())
        driver.idle()
        // The odometer sheet is a child of the filter dialog, so it is looked up in that dialog's
        // child fragment manager.
        return (filter.childFragmentManager.findFragmentByTag("filterByOdometer") as DialogFragment).requireView()
    }

    // The current odometer reading was never asked for on this screen, so "current reading" filled To with "null".
    @Test
    fun currentReadingFillsToKms() {
        val sheet = odometerSheet()
        sheet.findViewById<CheckBox>(R.id.cb_current_reading).performClick()
        driver.idle()
        // The current reading is expected as a decimal string, 84210.0, which falls inside the
        // trace's 84,200 to 84,218 span.
        assertEquals("84210.0", sheet.findViewById<TextView>(R.id.et_to_kms).text.toString())
    }

    // From Kms that is no number (a lone decimal point) passed the check, and Apply then crashed.
    @Test
    fun fromKmsThatIsNoNumberIsRefused() {
        val sheet = odometerSheet()
        // A lone decimal point is text but not a number.
        sheet.findViewById<TextView>(R.id.et_from_kms).text = "."
        // To holds a valid number, so only From can fail the check.
        sheet.findViewById<TextView>(R.id.et_to_kms).text = "84300"
        driver.idle()
        check(sheet.findViewById<View>(R.id.btn_apply).performClick())
        driver.idle()
        // The toast names the bad value, and the sheet stays attached rather than closing.
        assertEquals("Enter valid Kms", ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAttachedToWindow)
    }

    // Turning the phone with the playback filter open, then resetting the filter, crashed the app.
    @Test
    fun theFilterIsResetAfterThePhoneIsTurned() {
        driver.signedIn()
        // buildActivity keeps the controller so the activity can be recreated later, and setup()
        // takes it through create, start and resume.
        val screen = Robolectric.buildActivity(ActivityTrackVehicleDetails::class.java,
            Intent(driver.app, ActivityTrackVehicleDetails::class.java).putExtra("HEADER_VALUE", "KA01AB1234")
                .putExtra("PAGE", "Yes").putExtra("KEY_REGISTRATION_NO", "KA01AB1234")
                .putExtra("KEY_CHASSIS_NO", "XXXA1BRC0NA000101")).setup()
        val points = screen.get().findViewById<RecyclerView>(R.id.rv_track_points)
        driver.waitFor("the trace") { points.adapter?.itemCount == 2 }
        driver.click(screen.get(), R.id.iv_filter)
        // The filter's view must exist before recreate, so the dialog is part of the saved state.
        driver.waitFor("the filter") { screen.get().supportFragmentManager.findFragmentByTag("filterByFragment")?.view != null }
        screen.recreate() // the phone is turned
        // recreate() replaces the activity, so every view from here on is read from the new
        // instance.
        val turned = screen.get()
        driver.idle()
        // The restored dialog fragment keeps its tag in the new activity's fragment manager.
        val sheet = turned.supportFragmentManager.findFragmentByTag("filterByFragment") as DialogFragment
        assertTrue(sheet.requireView().findViewById<TextView>(R.id.tv_reset_filters).performClick())
        driver.waitFor("the filter closed") { turned.supportFragmentManager.findFragmentByTag("filterByFragment") == null }
        // Reset closes the sheet and returns the label to the default 24-hour text.
        assertEquals("Showing results for past 24 hours", turned.findViewById<TextView>(R.id.tv_filter_text).text.toString())
    }

    @Test
    fun pointsOfInterestArePinnedAndTheLocationIsShared() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        // The home is started only to have it set shareLiveLocEditAccess before the rest of the
        // journey.
        driver.waitFor("the persona's share location access") { MyConstants.shareLiveLocEditAccess }
        val low = driver.start(Current_Fuel_Level_Activity::class.java)
        // View All on the first low fuel row asks for that vehicle's booster modes.
        check(driver.row(low.findViewById(R.id.id_RecyclerView)).findViewById<View>(R.id.tv_View_All).performClick())
        // peekNextStartedActivity leaves the started intent queued, so driver.next can still take
        // it.
        driver.waitFor("the booster modes") { shadowOf(low).peekNextStartedActivity() != null }
        val modes = driver.texts(driver.next(low))
        // The joined texts are the failure message. The modes screen must show the registration,
        // the mode and the last-day distance, hours and fuel.
        assertTrue("$modes", modes.containsAll(listOf("KA01AB5678", "Eco", "120.4 Km", "3.5 Hrs", "28.1 L", "Last 24 Hrs")))
        val fleet = driver.start(ActivityTrackFleet::class.java)
        val found = fleet.findViewById<RecyclerView>(R.id.rvSearchVehicle)
        // The typing is repeated inside the wait, since a search made before the fleet loads finds
        // nothing.
        driver.waitFor("the fleet") {
            driver.type(fleet, R.id.et_search_vehicle_map, "1234")
            found.findViewHolderForAdapterPosition(0) != null
        }
        check(found.findViewHolderForAdapterPosition(0)!!.itemView.performClick())
        val screen = driver.next(fleet) as ActivityTrackVehicleDetails
        // The details request names the chassis number in its path.
        driver.waitFor("the vehicle's details") { driver.backend.calls("fleet/vehicle/details/XXXA1BRC0NA000101").isNotEmpty() }

        // points of interest: the categories around the vehicle, one picked and applied, then pinned here
        driver.click(screen, R.id.tvPoi)
        val poi = driver.next(screen) as ActivityTrackPoi
        val categories = poi.findViewById<RecyclerView>(R.id.rvShow)
        // category() returns null while the row at i has no view holder.
        fun category(i: Int) = categories.findViewHolderForAdapterPosition(i)?.itemView
        driver.waitFor("the points of interest") {
            // The category label counts its points in parentheses: one fuel station here.
            category(0)?.findViewById<TextView>(R.id.tvCategory)?.text == "Fuel station(1)"
        }
        val asked = driver.backend.calls("networklocator/customer/poi/details").last().text()
        // The request must contain that coordinate and a radius field of 10.
        assertTrue(asked, asked.contains("12.9816") && asked.contains("\"radius\":10"))
        check(category(0)!!.performClick())
        driver.click(poi, R.id.tvApply)
        // Apply finishes the points screen. The test then passes its result code and data to the
        // details screen itself through receiveResult.
        assertTrue(poi.isFinishing)
        shadowOf(screen).receiveResult(poi.intent, shadowOf(poi).resultCode, shadowOf(poi).resultIntent)
        val pinned = screen.findViewById<RecyclerView>(R.id.rvPinnedPoi)
        driver.waitFor("the pinned point") { pinned.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, pinned.adapter!!.itemCount)
        // The pinned row joins the point's name with its category.
        assertEquals("Indian Oil, Hebbal Fuel station",
            pinned.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvCategory).text.toString())

        // share the location with someone for a while
        // in the owner's name, stored encrypted as sign-in stores it
        for ((key, value) in listOf("firstname" to "Ravi", "lastname" to "Kumar"))
            // The expected sharedBy value below is these first and last names joined by a space.
            SharedPreferenceUtils.getInstance(driver.app).putString(key, CryptoAES.encrypt(value))
        driver.click(screen, R.id.tvShareLocation)
        val share = driver.next(screen) as ActivityLocationSharing
        // The share form opens with the vehicle's registration already filled in.
        assertEquals("KA01AB1234", share.findViewById<TextView>(R.id.et_vehicle_reg_no).text.toString())
        for ((id, value) in listOf(R.id.et_name to "Anita Desai", R.id.et_contact_no to "9000000077",
                R.id.et_email to "anita@example.com", R.id.et_start_date to "20/12/2026", R.id.et_end_date to "21/12/2026",
                R.id.et_start_time to "09:00", R.id.et_end_time to "18:00"))
            driver.type(share, id, value)
        driver.click(share, R.id.btn_submit)
        // The share screen finishing is taken as the submit having gone through.
        driver.waitFor("the share") { share.isFinishing }
        // single() requires exactly one share request, carrying the chassis, the contact details
        // and both times.
        val shared = driver.backend.calls("eletl/time/series/chart").single().text()
        for (value in listOf("XXXA1BRC0NA000101", "Anita Desai", "9000000077", "anita@example.com", "09:00", "18:00"))
            assertTrue(shared, shared.contains(value))
        assertTrue(shared, shared.contains("\"sharedBy\":\"Ravi Kumar\""))
        // regNo must be the registration shown on the form.
        assertTrue("the registration shown on the form: $shared", shared.contains("\"regNo\":\"KA01AB1234\""))

        // the vehicle's shares
        driver.click(screen, R.id.tvSharingStatus)
        val shares = driver.next(screen) as FleetLocationSharingLiveDetails
        val listed = shares.findViewById<RecyclerView>(R.id.rv_location_sharing_details)
        driver.waitFor("the shares") { listed.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Anita Desai", listed.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.tv_location_shared_with).text.toString())
        // The shares list is fetched by chassis number, once.
        assertTrue(driver.backend.calls("fleet/getShareLocationByChassisNo").single().text().contains("XXXA1BRC0NA000101"))
    }

    // A share made without an e-mail address showed no times and could not be stopped.
    @Test
    fun aShareWithoutEmailIsShownAndCanBeStopped() {
        driver.signedIn()
        // This screen reads its vehicle from the chassyNo, regisNo, model and movingStatus extras.
        val shares = driver.start(FleetLocationSharingLiveDetails::class.java,
            Intent(driver.app, FleetLocationSharingLiveDetails::class.java).putExtra("chassyNo", "XXXA1BRC0NA000117")
                .putExtra("regisNo", "KA01AB1171").putExtra("model", "Hauler 20").putExtra("movingStatus", "MOVING"))
        val row = driver.row(shares.findViewById<RecyclerView>(R.id.rv_location_sharing_details))
        assertEquals("Suresh Rao", row.findViewById<TextView>(R.id.tv_location_shared_with).text.toString())
        // A share with no e-mail shows a dash in the e-mail cell.
        assertEquals("the e-mail of a share without one", "-", row.findViewById<TextView>(R.id.tv_location_share_email).text.toString())
        // performClick returning true shows that the stop button has a click listener.
        assertTrue("the stop button answers", row.findViewById<TextView>(R.id.location_sharing_stop_btn).performClick())
        driver.waitFor("the share stopped") {
            ShadowToast.getTextOfLatestToast() == "Stopped sharing Live Location." }
        // The delete request names the share as S-517.
        assertTrue(driver.backend.calls("fleet/deleteShareLocation").single().text().contains("S-517"))
    }

    // View All on a low fuel row with the connection gone left the spinner blocking the screen.
    @Test
    fun viewAllWithNoConnectionHidesTheSpinner() {
        driver.signedIn()
        val low = driver.start(Current_Fuel_Level_Activity::class.java)
        val row = driver.row(low.findViewById(R.id.id_RecyclerView))
        // The address is changed only after the list has loaded, so the earlier requests are
        // unaffected.
        System.setProperty("backend.url", "http://127.0.0.1:9") // no connection
        check(row.findViewById<View>(R.id.tv_View_All).performClick())
        // The spinner is up as the request starts and must be gone once the request has failed.
        assertTrue(ProgressDialogUtils.getInstance().checkDialogShown())
        driver.waitFor("the spinner gone after the failed request") { !ProgressDialogUtils.getInstance().checkDialogShown() }
    }
}
