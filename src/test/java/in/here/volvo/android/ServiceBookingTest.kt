package `in`.here.volvo.android

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.bookservice.BookServiceActivity
import `in`.here.volvo.android.manageFleet.VehicleListActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** J28: a scheduled service is booked for a fleet vehicle at the nearest dealer. */
@RunWith(RobolectricTestRunner::class)
class ServiceBookingTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun bookingIsSubmittedAndItsReferenceShown() {
        driver.signedIn()
        val prefs = SharedPreferenceUtils.getInstance(driver.app) // the location sign-in saves
        prefs.putString(MyConstants.LATITUDE, "12.97")
        prefs.putString(MyConstants.LONGITUDE, "77.59")
        val intent = Intent(driver.app, VehicleListActivity::class.java).putExtra("countvalue", 0)
            .putExtra("screen", "bottom")
        val list = driver.start(VehicleListActivity::class.java, intent)
        val rows = list.findViewById<RecyclerView>(R.id.rvAssignfleet)
        driver.waitFor("the vehicles") { rows.findViewHolderForAdapterPosition(1) != null }
        check(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvBookService).performClick())
        val book = driver.next(list) as BookServiceActivity
        val types = book.findViewById<PowerSpinnerView>(R.id.spnrService)
        driver.waitFor("dealer and service types") {
            book.findViewById<TextView>(R.id.tvServiceName).text.toString() == "Sri Motors" &&
                types.getSpinnerAdapter<String>().getItemCount() == 3
        }
        types.selectItemByIndex(0)
        driver.type(book, R.id.tvActualRun, "132700")
        driver.type(book, R.id.edtComments, "Brakes squeal")
        // A day four days on, as the calendar reports a tap (months counted from 1, as the app reads them).
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 4) }
        MaterialCalendarView::class.java.getDeclaredMethod("dispatchOnDateSelected", CalendarDay::class.java,
            Boolean::class.javaPrimitiveType).apply { isAccessible = true }.invoke(book.findViewById(R.id.calendarView),
            CalendarDay.from(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), true)
        driver.click(book, R.id.btnBook)
        driver.waitFor("the booking") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.serviceId) != null }
        val sent = driver.backend.calls("service/save").single().text()
        val date = "%tF".format(day)
        assertTrue(sent, listOf("MC2A1BRC0NA000102", "Paid Service", "D101", "132700", "Brakes squeal", date)
            .all { sent.contains(it) })
        assertEquals("Service id BK-30021",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.serviceId).text.toString())
    }
}
