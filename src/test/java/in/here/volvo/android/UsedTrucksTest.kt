/*
 * Drives the used-truck sell form. sellForm() signs in, waits for the two brands and picks a brand
 * and a quantity. It then types the model, the year and the given phone number and presses Next,
 * and the tests go on to read the latest dialog. A valid number opens the contact dialog, whose
 * save sends a service request. A ticket dialog follows, and its OK opens help and support with
 * the ticket number. A nine-digit number gets an error dialog instead.
 */
package `in`.here.volvo.android

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.eicher_sure.EicherSureActivity
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J51: an owner offers used trucks for exchange and gets the enquiry's ticket. */
@RunWith(RobolectricTestRunner::class)
class UsedTrucksTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    /** Fills the sell form as far as Next, which opens the contact form or refuses the phone number. */
    private fun sellForm(phone: String): EicherSureActivity {
        driver.signedIn()
        val screen = driver.start(EicherSureActivity::class.java)
        val brands = screen.findViewById<PowerSpinnerView>(R.id.brandNamedropdown)
        // Brands arrive from the backend, so the spinner is picked only once its two items are
        // there.
        driver.waitFor("the brands") { brands.getSpinnerAdapter<String>().getItemCount() == 2 }
        brands.selectItemByIndex(0)
        // The body check expects "2" after quantity index 1 is picked.
        screen.findViewById<PowerSpinnerView>(R.id.quantitydropdown).selectItemByIndex(1)
        driver.type(screen, R.id.etModelName, "Hauler 20")
        driver.type(screen, R.id.etModelYear, "2020")
        driver.type(screen, R.id.etPhoneNo, phone)
        driver.click(screen, R.id.btnNext)
        return screen
    }

    @Test
    fun sellEnquiryIsSentAndItsTicketFollowed() {
        val screen = sellForm("9000000001")
        val form = ShadowDialog.getLatestDialog()
        for ((id, text) in listOf(R.id.etFtName to "Ravi", R.id.etContatNumber to "9000000001",
                R.id.etEmalAddress to "ravi.kumar@example.com")) form.findViewById<EditText>(id).setText(text)
        form.findViewById<View>(R.id.btnSave).performClick()
        // The ticket dialog is a new latest dialog with an OK view, and comparing it with the form
        // rules out the contact dialog itself.
        driver.waitFor("the ticket") { ShadowDialog.getLatestDialog().let { it != form && it.findViewById<View>(R.id.tvOk) != null } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOk).performClick()
        // nextStartedActivity takes the intent that the OK tap started.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(HelpAndSupportHomeActivity::class.java.name, next.component!!.className)
        assertEquals("TI-1001", next.getStringExtra("tokenNo"))
        val sent = driver.backend.calls("workflow-services/saveServiceRequest").single().text()
        // The request must carry the service type, the model year and the quantity.
        assertTrue(sent, sent.contains("Exchange Used Trucks") && sent.contains("2020") && sent.contains("\"2\""))
    }

    @Test
    fun aShortPhoneNumberIsRefused() {
        // Nine digits, one short of the ten used elsewhere, bring the invalid-number dialog.
        sellForm("900000000")
        assertEquals("Mobile number is not valid.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvpasschanged).text.toString())
    }

    /** An owner who types the fields first and picks brand and quantity last can go on (Next stayed disabled). */
    @Test
    fun nextIsEnabledWhenTheSpinnersArePickedLast() {
        driver.signedIn()
        val screen = driver.start(EicherSureActivity::class.java)
        val brands = screen.findViewById<PowerSpinnerView>(R.id.brandNamedropdown)
        driver.waitFor("the brands") { brands.getSpinnerAdapter<String>().getItemCount() == 2 }
        driver.type(screen, R.id.etModelName, "Hauler 20")
        driver.type(screen, R.id.etModelYear, "2020")
        driver.type(screen, R.id.etPhoneNo, "9000000001")
        // The spinners are picked only after every text field is typed.
        brands.selectItemByIndex(0)
        screen.findViewById<PowerSpinnerView>(R.id.quantitydropdown).selectItemByIndex(1)
        driver.idle()
        // Next must be enabled once the last spinner is picked, even though the text fields came
        // first.
        assertTrue(screen.findViewById<Button>(R.id.btnNext).isEnabled)
    }
}
