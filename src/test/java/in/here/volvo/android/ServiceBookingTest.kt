/*
 * Drives the service-booking, dealer-search and booking-cancel screens under Robolectric through
 * one AppDriver per test, checking both what the screens show and the request bodies the backend
 * recorded for each path. Each test signs in with a stored location, starts an activity with the
 * extras it is opened with, and waits on that screen's own state before acting on views found by
 * id. The cancel tests all open their screen through openCancel. Calendar taps go through dayCell,
 * which walks the month pages for the shown cell of a day. Everything goes through the shared
 * driver, which is stopped after every test.
 */
package `in`.here.volvo.android

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.bookservice.ActivityDealerSearch
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.bookservice.CancelBookingActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

/** J28: a scheduled service is booked for a fleet vehicle at the nearest dealer; the dealer search lists the nearby ones and those found by name; the home's booking card cancels a booking with a reason picked from those the backend gives. */
@RunWith(RobolectricTestRunner::class)
class ServiceBookingTest {

    /**
     * JUnit 4 builds a new instance of the class for each test, so every test gets its own driver
     * and nothing recorded carries over between tests.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Signed in where the phone's location is known, as the sign-in saves it. */
    private fun signedInHere() {
        // Sign-in comes first and the coordinates are written after it, as strings under the
        // MyConstants keys.
        driver.signedIn()
        val prefs = SharedPreferenceUtils.getInstance(driver.app)
        prefs.putString(MyConstants.LATITUDE, "12.97")
        prefs.putString(MyConstants.LONGITUDE, "77.59")
    }

    @Test
    fun bookingIsSubmittedAndItsReferenceShown() {
        signedInHere()
        // The list screen is opened with the same two extras here and in the rebook test below.
        val intent = Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0)
            .putExtra("screen", "bottom")
        val list = driver.start(VehicleListActivity::class.java, intent)
        val rows = list.findViewById<RecyclerView>(R.id.rvAssignfleet)
        // More than one row is needed because the tap below goes to the second vehicle, at index
        // 1.
        driver.waitFor("the vehicles") { (rows.adapter?.itemCount ?: 0) > 1 }
        rows.scrollToPosition(1) // the second vehicle's card, scrolled to
        // check() throws IllegalStateException when performClick returns false, which happens when
        // the view has no click listener, so a dead button fails the test at this line.
        check(driver.row(rows, 1).findViewById<TextView>(R.id.tvBookService).performClick())
        // The cast throws ClassCastException if the tap opened any screen other than the booking
        // form.
        val book = driver.next(list) as BookServiceActivity
        val types = book.findViewById<PowerSpinnerView>(R.id.spnrService)
        // The dealer name and the service types load separately, so both are waited for; picking
        // an index before the spinner holds its three items would select nothing.
        driver.waitFor("dealer and service types") {
            book.findViewById<TextView>(R.id.tvServiceName).text.toString() == "Sri Motors" &&
                types.getSpinnerAdapter<String>().getItemCount() == 3
        }
        // Index 0 is the type whose label, Paid Service, the saved request is checked for below.
        types.selectItemByIndex(0)
        // The mileage and the comment typed here are two of the values looked for in the save
        // request body.
        driver.type(book, R.id.tvActualRun, "132700")
        driver.type(book, R.id.edtComments, "Brakes squeal")
        // A tap on the day four days on, in the calendar's month pages (turned on if that day is in the next month).
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 4) }
        // The calendar opens on the current month, so only a day that falls in the next month
        // needs a page turn.
        val calendar = book.findViewById<MaterialCalendarView>(R.id.calendarView)
        // Only the month is compared, which also covers a year end: four days after the thirtieth
        // of December is the third of January, month 0 against month 11, so the calendar turns its
        // page.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) calendar.goToNext()
        // Idling lets the turned page lay out its day cells before dayCell looks for a shown one.
        driver.idle()
        // The !! throws if no shown cell holds that day, failing the test here rather than at the
        // booking.
        check(dayCell(calendar, CalendarDay.from(day))!!.performClick())
        driver.idle()
        driver.click(book, R.id.btnBook)
        // The booking counts as answered once the latest dialog holds the serviceId view.
        driver.waitFor("the booking") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.serviceId) != null }
        // single() fails unless exactly one save request was made.
        val sent = driver.backend.calls("service/save").single().text()
        // %tF formats the day as zero-padded year-month-day, so the ninth of a month is written
        // with day 09.
        val date = "%tF".format(day)
        // The request body is passed as the failure message, so a failed check prints what was
        // actually sent.
        assertTrue(sent, listOf("XXXA1BRC0NA000102", "Paid Service", "D101", "132700", "Brakes squeal", date)
            .all { sent.contains(it) })
        assertEquals("Service id BK-30021",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.serviceId).text.toString())
    }

    @Test
    fun dealerSearchListsTheNearbyServiceDealersAndThoseFoundByName() {
        signedInHere()
        // The chassis number and an empty type are the extras the booking screen's Find Dealers
        // passes.
        val search = driver.start(ActivityDealerSearch::class.java, // as the booking's Find Dealers starts it
            Intent(driver.app, ActivityDealerSearch::class.java).putExtra("chassyno", "XXXA1BRC0NA000102").putExtra("type", ""))
        // Reads the dealer name from the row driver.row returns when it is given no index.
        fun dealer(list: RecyclerView) = driver.row(list).findViewById<TextView>(R.id.tvServiceName).text.toString()
        val nearby = search.findViewById<RecyclerView>(R.id.rvdealermain)
        // A non-null adapter marks the moment the nearby results have been put on the list.
        driver.waitFor("the nearby dealers") { nearby.adapter != null }
        assertEquals("Sri Motors", dealer(nearby))
        // Typing a name fills the separate search results list; the nearby list stays where it is.
        driver.type(search, R.id.edsearchloc, "Sri")
        val found = search.findViewById<RecyclerView>(R.id.rvsearchdealers)
        driver.waitFor("the dealers found") { found.adapter != null }
        assertEquals("Sri Motors", dealer(found))
        // The quotes around Sri show the name went out as a JSON string value, and single()
        // requires exactly one name search.
        assertTrue(driver.backend.calls("networklocator/getDealerByNameOrLocation").single().text().contains("\"Sri\""))
    }

    @Test
    fun bookingCardCancelsTheBookingWithThePickedReason() {
        signedInHere()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val cards = home.findViewById<ViewPager>(R.id.vpHomeMyBooking)
        // isShown is true only when the view and all of its ancestors are visible, so the wait
        // ends once the card carrying the cancel link is actually displayed.
        driver.waitFor("the booking card") { cards.findViewById<View>(R.id.tv_booking_cancel)?.isShown == true }
        check(cards.findViewById<View>(R.id.tv_booking_cancel).performClick())
        val cancel = driver.next(home) as CancelBookingActivity
        val button = cancel.findViewById<TextView>(R.id.btnCancelBooking)
        // The reason spinner sits in the first row of the cancel screen's list.
        val reasons = driver.row(cancel.findViewById(R.id.rvCancelBook)).findViewById<PowerSpinnerView>(R.id.spnrcancelreason)
        // getGlobalVisibleRect returns false for a view entirely clipped off the screen, so both
        // views must be at least partly on it.
        assertTrue("the drop-down and the button are on the screen", listOf(reasons, button).all { it.getGlobalVisibleRect(Rect()) })
        // The reasons under "Service not required" (root code 204), as the opened drop-down lists them.
        reasons.show()
        driver.idle()
        val shown = reasons.getSpinnerRecyclerView()
        assertEquals(listOf("Vehicle not available on the booked date", "Service done at another workshop", "Booked by mistake"),
            (0 until shown.adapter!!.itemCount).map { (driver.row(shown, it) as TextView).text.toString() })
        // The first code request is the one that fetched these reasons, under parent code 204.
        assertTrue(driver.backend.calls("service/getServiceLevelCode").first().text().contains("\"parentCodeId\":\"204\""))
        assertFalse(button.isEnabled) // nothing picked yet
        // Calls made so far; each pick below adds exactly one, so the first pick waits for asked +
        // 1 and the second for asked + 2.
        val asked = driver.backend.calls("service/getServiceLevelCode").size
        // Each pick asks for the codes under the picked reason (none here), behind the progress.
        fun answered(calls: Int) = driver.waitFor("the codes under the picked reason") {
            // The wait ends only when the call count matches and the progress dialog has closed,
            // so the button is checked after the answer has been handled.
            driver.backend.calls("service/getServiceLevelCode").size == calls && !ProgressDialogUtils.getInstance().checkDialogShown() }
        reasons.selectItemByIndex(1)
        answered(asked + 1)
        assertTrue(button.isEnabled)
        // A second pick must replace the first: index 2 is Booked by mistake, and the body checked
        // below must carry its 204-3 code and not 204-2.
        reasons.selectItemByIndex(2) // the owner thinks again
        answered(asked + 2)
        assertTrue(button.isEnabled)
        assertEquals("Booked by mistake", reasons.text.toString())
        // The tap happens only after the button was seen enabled, so the cancel request carries
        // the last pick.
        driver.click(cancel, R.id.btnCancelBooking)
        driver.waitFor("the cancellation") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt) != null }
        val sent = driver.backend.calls("service/cancel").single().text()
        // The body must carry the chassis number, the root code 204, the picked code 204-3 and the
        // picked reason's label.
        assertTrue(sent, listOf("XXXA1BRC0NA000101", "\"204\"", "\"204-3\"", "Booked by mistake").all { sent.contains(it) })
        assertFalse(sent, sent.contains("204-2"))
        val answer = ShadowDialog.getLatestDialog()
        assertEquals("Your service booking has been cancelled.", answer.findViewById<TextView>(R.id.txt).text.toString())
        // OK on the answer dialog must both start the home screen and close the cancel screen, and
        // both are checked below.
        check(answer.findViewById<View>(R.id.txt_go_back).performClick()) // OK: back to the home
        assertTrue(driver.next(cancel) is DashBoardHomeActivity)
        assertTrue(cancel.isFinishing)
    }

    // Modify booking confirmed with its default choice opened the cancel screen instead of the reschedule.
    @Test
    fun modifyBookingConfirmedAsOfferedOpensTheReschedule() {
        // Row 0 here is the vehicle whose Book Service tap first asks about the booking in a
        // dialog instead of opening the form.
        signedInHere()
        val list = driver.start(VehicleListActivity::class.java,
            Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0).putExtra("screen", "bottom"))
        val rows = list.findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the vehicles") { (rows.adapter?.itemCount ?: 0) > 1 }
        check(driver.row(rows, 0).findViewById<TextView>(R.id.tvBookService).performClick())
        driver.idle()
        // tvOkkam is the dialog's default choice; the test confirms it as offered.
        check(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOkkam).performClick())
        // Each check advances the main looper by 200 ms, so delayed posts run until the list
        // screen has started its next activity.
        driver.waitFor("the booking looked up") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(list).peekNextStartedActivity() != null
        }
        val next = driver.next(list)
        assertEquals(BookServiceActivity::class.java, next.javaClass)
        // The rebook extra and the booking reference show the form was opened to change the
        // existing booking.
        assertEquals("rebook", next.intent.getStringExtra("serviceTypeBook"))
        assertEquals("BK-30011", next.intent.getStringExtra("bookingReferenceNo"))
    }

    // Clearing a dealer search left the nearby dealers' list hidden.
    @Test
    fun clearingTheSearchShowsTheNearbyDealersAgain() {
        signedInHere()
        val search = driver.start(ActivityDealerSearch::class.java,
            Intent(driver.app, ActivityDealerSearch::class.java).putExtra("chassyno", "XXXA1BRC0NA000102").putExtra("type", ""))
        val nearby = search.findViewById<RecyclerView>(R.id.rvdealermain)
        driver.waitFor("the nearby dealers") { nearby.adapter != null }
        // Once the search finds dealers, the nearby list is hidden, as the GONE check below shows.
        driver.type(search, R.id.edsearchloc, "Sri")
        val found = search.findViewById<RecyclerView>(R.id.rvsearchdealers)
        driver.waitFor("the dealers found") { found.adapter != null }
        assertEquals(View.GONE, nearby.visibility)
        // Clearing the text must bring the nearby list back; both checks run straight after
        // typing, with no wait.
        driver.type(search, R.id.edsearchloc, "")
        assertEquals(View.VISIBLE, nearby.visibility)
        assertEquals("Sri Motors", driver.row(nearby).findViewById<TextView>(R.id.tvServiceName).text.toString())
    }

    // Reasons to tick below an optional comments row took that row's flag, so a tick left the cancel button off.
    @Test
    fun tickingAReasonBelowAnOptionalRowEnablesTheCancel() {
        // The token decides which reason rows the cancel screen gets from the backend.
        val cancel = openCancel("owner-token-5001-options")
        val rows = cancel.findViewById<RecyclerView>(R.id.rvCancelBook)
        // Row 1 is the one holding tickable options, so at least two rows must be on the list.
        driver.waitFor("the reasons") { (rows.adapter?.itemCount ?: 0) > 1 }
        rows.scrollToPosition(1)
        val options = driver.row(rows, 1).findViewById<RecyclerView>(R.id.optionRv)
        val button = cancel.findViewById<TextView>(R.id.btnCancelBooking)
        assertFalse(button.isEnabled) // nothing ticked yet
        // Ticking the first option of row 1 is enough on its own to enable the button.
        driver.row(options, 0).findViewById<View>(R.id.cbCancelBooking).performClick()
        driver.idle()
        assertTrue(button.isEnabled)
    }

    // A ticked reason's row, bound again (as when it scrolls back), showed its box unticked and failed the cancel button's check.
    @Test
    fun tickedReasonStaysTickedWhenItsRowIsBoundAgain() {
        val cancel = openCancel("owner-token-5001-options")
        val rows = cancel.findViewById<RecyclerView>(R.id.rvCancelBook)
        driver.waitFor("the reasons") { (rows.adapter?.itemCount ?: 0) > 1 }
        rows.scrollToPosition(1)
        // The box is looked up afresh on every call, because after a rebind the row's views need
        // not be the ones that were clicked.
        fun box() = driver.row(driver.row(rows, 1).findViewById(R.id.optionRv), 0).findViewById<CheckBox>(R.id.cbCancelBooking)
        box().performClick()
        // Each notifyItemChanged rebinds row 1, and the idle after it lets that bind run before
        // the next one starts.
        repeat(2) { rows.adapter!!.notifyItemChanged(1); driver.idle() }
        assertTrue(box().isChecked)
        assertTrue(cancel.findViewById<TextView>(R.id.btnCancelBooking).isEnabled)
    }

    // A day picked in a cancel reason's calendar went out a month early.
    @Test
    fun pickedDayIsSentInItsOwnMonth() {
        val cancel = openCancel("owner-token-5001-date")
        val calendar = driver.row(cancel.findViewById(R.id.rvCancelBook)).findViewById<MaterialCalendarView>(R.id.calendarView)
        // Yesterday, or tomorrow when today is the first, so the day always stays in the month
        // page already on screen: the fifteenth gives the fourteenth, the first gives the second.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, if (get(Calendar.DATE) == 1) 1 else -1) }
        check(dayCell(calendar, CalendarDay.from(day))!!.performClick())
        driver.click(cancel, R.id.btnCancelBooking)
        driver.waitFor("the cancellation") { driver.backend.calls("service/cancel").isNotEmpty() }
        val sent = driver.backend.calls("service/cancel").single().text()
        // Calendar.MONTH counts from 0, hence the + 1, and nothing is zero-padded: the fifth of
        // March goes out as the year, then 3, then 5.
        assertTrue(sent, sent.contains("\"%d-%d-%d\"".format(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE))))
    }

    /** Signs in with [token], whose stand-in answers give the cancel reasons, and opens the cancel screen. */
    private fun openCancel(token: String): CancelBookingActivity {
        signedInHere()
        // Written after signedInHere, so this token replaces any stored under the same key.
        SharedPreferenceUtils.getInstance(driver.app).putString("token", token)
        return driver.start(CancelBookingActivity::class.java,
            Intent(driver.app, CancelBookingActivity::class.java).putExtra("chassyNo", "XXXA1BRC0NA000101").putExtra("countvalue", 0))
    }

    /** The shown cell of [day] in the calendar's month pages. */
    private fun dayCell(v: View, day: CalendarDay): View? =
        if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { dayCell(v.getChildAt(it), day) }
        else v.takeIf { it.isShown && it.javaClass.simpleName == "DayView" &&
            it.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(it) == day }
}
