/*
 * Drives the Help & Support screens under Robolectric through an AppDriver, which starts
 * activities, runs the main looper, waits on conditions and records each call the app makes to its
 * backend. Each test signs in and opens the Help home, either directly or through the dashboard's
 * bottom bar. It then taps rows of the top fragment's list to reach nested pages and fills
 * spinners and text fields. Finally it checks the request body the backend recorded, the dialog
 * shown, or the activity started next. Nearly every step is followed by an idle or a waitFor,
 * because clicks and network answers are handled later on the main looper. Several tests leave a
 * screen before its answers arrive, then let the answers land, to check that the app keeps
 * running.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.github.dhaval2404.imagepicker.ImagePicker
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.complain.ComplaintListActivity
import `in`.here.volvo.android.complain.ComplaintStatusActivity
import `in`.here.volvo.android.e_cabinate.PDFViewerActivity
import `in`.here.volvo.android.helpandSupport.AddVehicleListActivity
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeFragment
import `in`.here.volvo.android.helpandSupport.ViewCaseSatusDetailActivity
import `in`.here.volvo.android.helpandSupport.getting_started.GettingStartedFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.RaiseARequestFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.FacingIssueViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.sales.SalesFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.soft_product.SoftProductFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.market_place.MarketPlaceServiceFragment
import `in`.here.volvo.android.helpandSupport.my_request.issue.MyRequestIssueFragment
import `in`.here.volvo.android.helpandSupport.my_request.new_service.MyRequestNewServiceFragment
import `in`.here.volvo.android.helpandSupport.my_request.vehicle_master.MyRequestVehicleMasterFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.add_vehicle.AddVehicleFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.remove_vehicle.RemoveVehicleUpdatedFragment
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webview.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** J42-J47: Help & Support, from its home to self-help, requests, complaints and their tracking. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own driver and its
     * own record of backend calls.
     */
    private val driver = AppDriver()
    /**
     * Reads the same shared preferences the app writes, so tests can wait for values the screens
     * store, such as the persona map or the encrypted customer name.
     */
    private val prefs = SharedPreferenceUtils(driver.app)

    /**
     * Runs after every test, whether it passed or failed, so no screen or backend from one test is
     * left for the next.
     */
    @After
    fun stop() = driver.stop()

    /** Help as the bottom bar opens it; through the home first when the access flags it sets matter. */
    private fun openHelp(fromHome: Boolean = false): HelpAndSupportHomeActivity {
        // Called before any screen is created, so the screen starts in the signed-in state.
        driver.signedIn()
        val help = if (fromHome) {
            val home = driver.start(DashBoardHomeActivity::class.java)
            // The dashboard stores the persona under HELPANDSUPPORTMAP. If llHelp were tapped
            // before that key is non-empty, Help could open without its access flags, and buttons
            // that tap() expects to be enabled could stay disabled.
            driver.waitFor("the persona") { prefs.getString("HELPANDSUPPORTMAP", "").isNotEmpty() }
            driver.click(home, R.id.llHelp)
            // The click starts a new activity rather than a fragment, so the Help screen is taken
            // from the activity the dashboard started.
            driver.next(home) as HelpAndSupportHomeActivity
        } else driver.start(HelpAndSupportHomeActivity::class.java,
            Intent(driver.app, HelpAndSupportHomeActivity::class.java).putExtra("countvalue", 0))
        // Help shows a dialog as soon as it opens. Closing it through crossImg means that later
        // reads of the latest dialog find the ones the tests wait for, such as the OTP or
        // request-ID dialogs.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.crossImg).performClick()
        return help
    }

    /**
     * Help hosts its current page as a fragment in R.id.container. The !! makes a test fail at
     * once if nothing is there.
     */
    private fun top(screen: FragmentActivity) = screen.supportFragmentManager.findFragmentById(R.id.container)!!

    /** The list of the fragment on top; [row]'s button tapped when given. */
    private fun list(screen: FragmentActivity, row: Int = -1, id: Int = R.id.rcvDataList): RecyclerView {
        // The list is looked up before any tap, so the list returned is the one that was tapped,
        // not the one that replaces it. With the default row of -1 nothing is tapped.
        val list = top(screen).requireView().findViewById<RecyclerView>(id)
        if (row >= 0) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out.
            // Scrolling and idling first binds the row, so the !! below does not throw for rows
            // below the fold.
            list.scrollToPosition(row)
            driver.idle()
            list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btnSubmit).performClick()
            // Lets the fragment change started by the tap commit, so the next top() call sees the
            // new page.
            driver.idle()
        }
        return list
    }

    /**
     * Pages such as Sales or Add Vehicle are child fragments of the top fragment. first throws if
     * no child of type T exists yet, so the test fails at the lookup rather than later.
     */
    private inline fun <reified T : Fragment> page(screen: FragmentActivity): View =
        top(screen).childFragmentManager.fragments.first { it is T }.requireView()

    private fun View.pick(id: Int, index: Int) {
        // Selecting by index runs the spinner's listener. The idle lets any follow-up request,
        // such as loading dealers for a city, start before the caller goes on.
        findViewById<PowerSpinnerView>(id).selectItemByIndex(index)
        driver.idle()
    }

    /** Taps a button that the form's checks (and the access flags) must have enabled. */
    private fun View.tap(id: Int) {
        // View.performClick runs the click listener even on a disabled view, so the assertion
        // below is what checks that the form's own rules enabled the button.
        val button = findViewById<View>(id)
        assertTrue(button.isEnabled)
        button.performClick()
        driver.idle()
    }

    /**
     * Gives 0 while the spinner has no adapter yet, so a waitFor on "> 0" keeps waiting instead of
     * throwing.
     */
    private fun View.items(id: Int) = findViewById<PowerSpinnerView>(id).getSpinnerRecyclerView().adapter?.itemCount ?: 0

    private fun submitted(path: String): String {
        // Three conditions together: the call was recorded, a dialog is showing, and that dialog
        // holds compaint_no_tv. Only the success dialog carrying the request ID meets all three.
        // Because of the &&, hasRequestId is only evaluated once a showing dialog exists.
        driver.waitFor(path) { driver.backend.calls(path).isNotEmpty() && ShadowDialog.getLatestDialog()?.isShowing == true && hasRequestId() }
        // single() throws if the path was called more than once, so this helper only suits a first
        // submission. Tests that submit twice read the calls list themselves.
        return driver.backend.calls(path).single().text()
    }

    /**
     * getLatestDialog is not null-checked here. Callers only reach this after confirming that a
     * dialog is showing.
     */
    private fun hasRequestId() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.compaint_no_tv) != null

    /**
     * Returns the label as displayed, prefix included, for example "Request ID : CO-1001".
     */
    private fun requestId() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.compaint_no_tv).text.toString()

    /**
     * True once the app's shared progress dialog has closed. Tests use it as the sign that a load
     * has finished.
     */
    private fun noProgress() = !ProgressDialogUtils.getInstance().checkDialogShown()

    /** Waits until [path] has been asked [count] times, then runs the main looper a while so that its answers arrive. */
    private fun answered(path: String, count: Int) {
        // A reached count only means the requests were sent, not that their answers were handled.
        driver.waitFor("$count calls to $path") { driver.backend.calls(path).size >= count }
        // The deadline is wall-clock time, so the second wait lasts about 1.5 s whatever the
        // count. For example, answered(path, 2) first waits for two recorded calls, then keeps the
        // looper running until 1500 ms have passed.
        val end = System.currentTimeMillis() + 1500
        driver.waitFor("the answers to $path") { System.currentTimeMillis() > end }
    }

    /** My Requests as the Help home opens it, with its Account Details requests loaded. */
    private fun openMyRequests(): HelpAndSupportHomeActivity {
        val help = openHelp()
        // Row 2 of the Help home opens My Requests. The wait below expects exactly two Account
        // Details requests, so a partly filled list does not count as loaded.
        list(help, row = 2)
        val requests = page<MyRequestVehicleMasterFragment>(help).findViewById<RecyclerView>(R.id.rcvDataList)
        driver.waitFor("the requests") { requests.adapter!!.itemCount == 2 }
        return help
    }

    /** Back on the Help home, its list of what it offers shown. */
    private fun homeShown(help: HelpAndSupportHomeActivity) {
        // The Help home's own fragment must be the top page. Checking only the list would also
        // pass for any other page using rcvDataList.
        assertTrue(top(help) is HelpAndSupportHomeFragment)
        assertTrue(list(help).isShown)
    }

    /** The Sales form with a sub-category, a vehicle, Bengaluru's first dealer (D101) and [remark]. */
    private fun salesForm(help: HelpAndSupportHomeActivity, remark: String): View {
        // Row 1 of the Help home, then row 3 of the list that replaces it, reaches the page that
        // hosts SalesFragment.
        list(help, row = 1)
        list(help, row = 3)
        val sales = page<SalesFragment>(help)
        // The city spinner is filled from an answer. Picking index 0 before it arrives would
        // select nothing.
        driver.waitFor("the cities") { sales.items(R.id.spnrSelectCity) > 0 }
        sales.pick(R.id.spnrSelectSubCategory, 0)
        // Index 1 is the vehicle that salesComplaintIsRegistered expects to find in the request
        // body.
        sales.pick(R.id.spnrSelectRegistrationNumber, 1)
        sales.pick(R.id.spnrSelectCity, 0)
        // Picking a city asks for that city's dealers, so the dealer pick has to wait for them.
        // Picking index 0 gives D101, as the helper's doc states.
        driver.waitFor("the dealers") { sales.items(R.id.spnrSelectDealerName) > 0 }
        sales.pick(R.id.spnrSelectDealerName, 0)
        sales.findViewById<EditText>(R.id.etDetailsRemark).setText(remark)
        // Lets the remark's change be handled before the caller checks or taps Submit.
        driver.idle()
        return sales
    }

    /** Add Vehicle opened from the Help home, [number] searched by registration number and its answers in. */
    private fun searched(number: String): AddVehicleFragment {
        // Opened from the dashboard so the persona's access flags are set. Row 1 and then row 0
        // reach Add Vehicle.
        val help = openHelp(fromHome = true)
        list(help, row = 1)
        list(help, row = 0)
        // Cast and returned as the fragment itself, because
        // addVehicleSubmitSendsTheRequestAgainAfterASaveFails calls its onActivityResult directly.
        val fragment = top(help).childFragmentManager.fragments.first { it is AddVehicleFragment } as AddVehicleFragment
        val form = fragment.requireView()
        // The search type is chosen before the number is typed, and imgClick then runs the search.
        form.pick(R.id.spnrSelectVehicleId, 0)
        form.findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText(number)
        driver.idle()
        form.findViewById<View>(R.id.imgClick).performClick()
        driver.waitFor("the vehicle's mobile") {
            // Both conditions are needed. The mobile line shows that the answer was handled, and
            // the closed progress dialog shows that no further load is still running.
            form.findViewById<TextView>(R.id.tvrecordTrck).text.contains("linked to mobile number") && noProgress() }
        return fragment
    }

    @Test
    fun helpHomeFetchesTheCustomerAndContactUsDials() {
        val help = openHelp()
        // Opening Help sets the first-time flag. The false default makes a missing key fail the
        // assertion.
        assertTrue(prefs.getBoolean("isHelpSupportFirstTime", false))
        driver.waitFor("the customer details") { prefs.getString("customername", "").isNotEmpty() }
        // The customer name is stored encrypted, so it is decrypted with CryptoAES before the
        // comparison.
        assertEquals("Kumar Logistics", CryptoAES.decrypt(prefs.getString("customername", "")))
        // Because list() returns the list it tapped, this is the Help home's list of four rows.
        // Tapping its row 3 opens a page whose own list has three rows.
        assertEquals(4, list(help, row = 3).adapter!!.itemCount)
        // Tapping row 0 of that three-row list starts a dial intent, which is read on the next
        // line.
        assertEquals(3, list(help, row = 0).adapter!!.itemCount)
        assertEquals("tel:1800-000-0000", shadowOf(help).nextStartedActivity.data.toString())
    }

    @Test
    fun userGuideOpensItsPdf() {
        val help = openHelp()
        // Row 0 twice: Getting Started from the Help home, then the user guides from it.
        list(help, row = 0)
        list(help, row = 0)
        // Takes the first child fragment. This relies on the guides page being first in the child
        // fragment manager.
        val guides = top(help).childFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.rcvDataList)
        driver.waitFor("the guides") { guides.adapter!!.itemCount == 1 }
        // The row's rlMain area holds the click listener. The started intent carries the PDF's
        // address in its URL extra.
        guides.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rlMain).performClick()
        val pdf = shadowOf(help).nextStartedActivity
        assertEquals(PDFViewerActivity::class.java.name, pdf.component!!.className)
        assertTrue(pdf.getStringExtra("URL")!!.endsWith("/files/sample.pdf"))
    }

    @Test
    fun salesComplaintIsRegistered() {
        val sales = salesForm(openHelp(fromHome = true), "Delivery was late")
        sales.tap(R.id.btnSubmit)
        val sent = submitted("reminder/registerComplaint")
        // The body is passed as the failure message, so a failing run prints exactly what was
        // sent. All four values must appear somewhere in it.
        assertTrue(sent, listOf("KA01AB5678", "D101", "Delivery was late", "Sales").all { sent.contains(it) })
        assertEquals("Request ID : CO-1001", requestId())
    }

    @Test
    fun softProductAndMarketplaceServicesAreRequested() {
        val help = openHelp(fromHome = true)
        list(help, row = 1)
        // Row 2 of Raise a Request opens the new-service page, whose first tab is
        // SoftProductFragment.
        list(help, row = 2)
        val form = page<SoftProductFragment>(help)
        driver.waitFor("the vehicles") { form.items(R.id.spnrSelectRegistrationNumber) > 0 }
        form.pick(R.id.spnrSelectVehicleId, 1)
        form.pick(R.id.spnrSelectRegistrationNumber, 0)
        form.findViewById<EditText>(R.id.etDetailsSp).setText("Quote for two years")
        // rv_email chooses email as the way to be contacted, which is why "Email" is expected in
        // the body.
        form.findViewById<View>(R.id.rv_email).performClick()
        form.tap(R.id.btnSubmit)
        val sent = submitted("workflow-services/saveServiceRequest")
        assertTrue(sent, listOf("Extended Warranty", "KA01AB1234", "Quote for two years", "Email").all { sent.contains(it) })
        assertEquals("Request ID : TI-1001", requestId())

        // The radio button lives in the parent fragment and switches its child page to the
        // marketplace form.
        top(help).requireView().findViewById<View>(R.id.radioMarketPlace).performClick()
        val market = page<MarketPlaceServiceFragment>(help)
        market.pick(R.id.spnrSelectCategory, 1)
        // Each marketplace spinner is filled from the answer to the previous pick: category, then
        // services, then providers and languages.
        driver.waitFor("the services") { market.items(R.id.spnrSelectService) > 0 }
        market.pick(R.id.spnrSelectService, 0)
        driver.waitFor("the providers and languages") { market.items(R.id.spnrSelectServiceProvider) > 0 && market.items(R.id.spnrPreferredLanguage) > 0 }
        market.pick(R.id.spnrSelectServiceProvider, 0)
        for ((id, text) in listOf(R.id.etFirstName to "Ravi", R.id.etLastName to "Kumar", R.id.etDetailsMp to "Fuel cards for two trucks"))
            market.findViewById<EditText>(id).setText(text)
        market.findViewById<View>(R.id.rv_emailMp).performClick()
        market.tap(R.id.btnSubmit)
        // The earlier soft-product save is already recorded, so the marketplace save shows up as a
        // size of 2. submitted() is not used here because its single() would throw.
        driver.waitFor("the marketplace request") { driver.backend.calls("workflow-services/saveServiceRequest").size == 2 }
        val mp = driver.backend.calls("workflow-services/saveServiceRequest").last().text()
        // The regex needs "Email" after methodOfContact with no closing brace between them, that
        // is, inside the same JSON object.
        assertTrue(mp, mp.contains("Fuel card") && Regex("methodOfContact[^}]*Email").containsMatchIn(mp))
    }

    @Test
    fun vehicleIsRemovedAfterTheOtp() {
        val help = openHelp(fromHome = true)
        list(help, row = 1)
        list(help, row = 0)
        // Switches the vehicle-master page to removal, and the idle lets the child page appear
        // before page() looks for it.
        top(help).requireView().findViewById<View>(R.id.radioRemoveVehicle).performClick()
        driver.idle()
        val form = page<RemoveVehicleUpdatedFragment>(help)
        form.pick(R.id.spnrSelectVehicleId, 0)
        driver.waitFor("the vehicles") {
            // The vehicle search is only tapped after the vehicle filter call and its progress
            // dialog have finished, so the list it shows is complete.
            driver.backend.calls("dashboard/vehicleFilter").isNotEmpty() && !ProgressDialogUtils.getInstance().checkDialogShown()
        }
        form.findViewById<View>(R.id.imgClick).performClick()
        driver.idle()
        val vehicles = form.findViewById<RecyclerView>(R.id.vehicleListRv)
        assertEquals(2, vehicles.adapter!!.itemCount)
        val box = driver.row(vehicles, 1).findViewById<View>(R.id.selectCheckBoxAlert)
        // A down event is dispatched before the click, as a finger would send it. The same pair is
        // used for the select-all box and the status filter below.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        box.performClick()
        form.pick(R.id.spnrProvideReson, 1)
        form.tap(R.id.btnSendOtp)
        driver.waitFor("the OTP") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ed_otp1) != null }
        val otp = ShadowDialog.getLatestDialog()
        // Four boxes of "1" make the code 1111 that the validate request is expected to carry.
        listOf(R.id.ed_otp1, R.id.ed_otp2, R.id.ed_otp3, R.id.ed_otp4).forEach { otp.findViewById<EditText>(it).setText("1") }
        otp.findViewById<View>(R.id.tvValidate).performClick()
        driver.waitFor("the removal") { driver.backend.calls("workflow-services/removeVehicle").isNotEmpty() }
        assertTrue(driver.backend.calls("workflow-services/generateOtp").single().text().contains("9000000001"))
        assertTrue(driver.backend.calls("workflow-services/validateOtp").single().text().contains("1111"))
        val removed = driver.backend.calls("workflow-services/removeVehicle").single().text()
        // Only the second row was ticked, so only its chassis number may appear in the removal
        // request.
        assertTrue(removed, removed.contains("XXXA1BRC0NA000102") && !removed.contains("XXXA1BRC0NA000101"))
    }


    @Test
    fun myRequestsListTheVehicleAndMarketplaceRequests() {
        val help = openHelp()
        list(help, row = 2)
        val requests = page<MyRequestVehicleMasterFragment>(help).findViewById<RecyclerView>(R.id.rcvDataList)
        driver.waitFor("the requests") { requests.adapter!!.itemCount == 2 }
        // Without a position, driver.row reads the first row. Its ID, type and status are compared
        // in order.
        val row = driver.row(requests)
        assertEquals(listOf("TI-2001", "Add Vehicle", "New"),
            listOf(R.id.tvRequestId, R.id.tvRequestType, R.id.tvStatus).map { row.findViewById<TextView>(it).text.toString() })
        assertTrue(driver.backend.calls("workflow-services/serviceRequest").single().text().contains("Vehicle Mapping"))

        top(help).requireView().findViewById<View>(R.id.radioNewService).performClick()
        // A lambda rather than a value, so each check inside waitFor reads the calls recorded so
        // far.
        val services = { driver.backend.calls("workflow-services/getServiceRequest").map { it.text() } }
        driver.waitFor("the soft product requests") { services().isNotEmpty() }
        page<MyRequestNewServiceFragment>(help).findViewById<View>(R.id.radioMarketPlaces).performClick()
        // Switching to the marketplace tab triggers another getServiceRequest call, which is told
        // apart by its body naming Marketplace Services.
        driver.waitFor("the marketplace requests") { services().any { it.contains("Marketplace Services") } }
    }

    @Test
    fun complaintsFromTheDrawerListNewestFirstAndOpenTheirStatus() {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        driver.click(home, R.id.tvComplaintModule)
        val complaints = driver.next(home) as ComplaintListActivity
        val rows = complaints.findViewById<RecyclerView>(R.id.pending_rv)
        // An item count of 2 is not enough to read the row. Row 0 must also be bound before its
        // text can be read.
        driver.waitFor("the complaints") { rows.adapter?.itemCount == 2 && rows.findViewHolderForAdapterPosition(0) != null }
        // The first pending row is the newer complaint, which is what "newest first" means in the
        // test's name.
        assertEquals(listOf("CO-1002", "02 Dec, 2026"),
            listOf(R.id.complaintId, R.id.tvPendingdate).map { driver.row(rows).findViewById<TextView>(it).text.toString() })
        driver.click(complaints, R.id.resolved_LL)
        val resolved = complaints.findViewById<RecyclerView>(R.id.resolved_rv)
        driver.waitFor("the resolved complaints") { resolved.findViewHolderForAdapterPosition(0) != null }
        assertEquals("CO-0999", driver.row(resolved).findViewById<TextView>(R.id.complaintId).text.toString())
        driver.click(complaints, R.id.pending_LL)
        // Switching tabs rebinds the pending list, so row 0 is awaited again before it is clicked.
        driver.waitFor("the pending complaints") { rows.findViewHolderForAdapterPosition(0) != null }
        // check throws if performClick returns false, which means the row has no click listener.
        check(driver.row(rows).performClick())
        val status = driver.next(complaints) as ComplaintStatusActivity
        // The status screen fills company_name from the getComplaintStatus answer, so the expected
        // text shows that the answer was shown.
        driver.waitFor("the status") { status.findViewById<TextView>(R.id.company_name).text.toString() == "01-12-2026 10:30" }
        assertTrue(driver.backend.calls("reminder/getComplaintStatus").single().text().contains("CO-1002"))
    }

    /** Back from the guides and videos: the video page asks for its categories again as it pauses, and the answer finds its view gone. */
    @Test
    fun backFromTheGuidesAndVideosReturnsToGettingStarted() {
        val help = openHelp()
        list(help, row = 0)
        list(help, row = 0)
        val categories = "cmshandlear/getUserCategory"
        // The guides and video pages each ask for categories once. Both answers are handled before
        // the count is taken.
        answered(categories, 2)
        val asked = driver.backend.calls(categories).size
        help.onBackPressed()
        driver.idle()
        // The pause asks once more, and the test waits until that late answer has been handled
        // while the page is gone, before checking where Help stands.
        answered(categories, asked + 1)
        assertTrue(top(help) is GettingStartedFragment)
    }

    /** A vehicle ticked, then all ticked: each vehicle is added once, and the ticket counts them. */
    @Test
    fun vehiclesTickedThenAllTickedAreEachAddedOnce() {
        val help = openHelp(fromHome = true)
        list(help, row = 1)
        list(help, row = 0)
        val form = page<AddVehicleFragment>(help)
        form.pick(R.id.spnrSelectVehicleId, 0)
        form.findViewById<AutoCompleteTextView>(R.id.etRegisterNumber).setText("KA01AB1234")
        driver.idle()
        form.findViewById<View>(R.id.imgClick).performClick()
        driver.waitFor("the vehicle's mobile") {
            form.findViewById<TextView>(R.id.tvrecordTrck).text.contains("linked to mobile number") && noProgress() }
        // The search answers two vehicles and the typed one comes first: it is shown as found, with the document step.
        assertEquals("Record Found", form.findViewById<TextView>(R.id.tvNoFound).text.toString())
        assertEquals("XXXA1BRC0NA000101", form.findViewById<TextView>(R.id.txtChassNumber).text.toString())
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.spnrDocmentType).visibility)
        form.findViewById<View>(R.id.tvSndOtp).performClick()
        driver.waitFor("the OTP") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ed_otp1) != null }
        val otp = ShadowDialog.getLatestDialog()
        listOf(R.id.ed_otp1, R.id.ed_otp2, R.id.ed_otp3, R.id.ed_otp4).forEach { otp.findViewById<EditText>(it).setText("1") }
        otp.findViewById<View>(R.id.tvValidate).performClick()
        driver.waitFor("the vehicle list") { shadowOf(help).peekNextStartedActivity() != null }
        val vehicles = driver.next(help) as AddVehicleListActivity
        val rows = vehicles.findViewById<RecyclerView>(R.id.rcvDataList)
        driver.waitFor("the vehicles") { rows.adapter?.itemCount == 2 && noProgress() }
        // Ticking row 1 first and then select-all ticks that vehicle twice. The counts below check
        // that it is still sent only once.
        driver.row(rows, 1).findViewById<View>(R.id.iv_isSelecte).performClick()
        driver.idle()
        val all = vehicles.findViewById<CheckBox>(R.id.selectAllCheckBoxAlert)
        all.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        all.performClick()
        driver.idle()
        driver.click(vehicles, R.id.tvSubmitAddVehicle)
        // Confirms the dialog that Submit shows; without it no request is sent.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvSucessYes).performClick()
        // The ticket is sent after the add-vehicle request. Once it is recorded, addVehicle can be
        // read with single(), which also checks that it was sent exactly once.
        driver.waitFor("the ticket") { driver.backend.calls("workflow-services/saveServiceRequest").isNotEmpty() }
        val added = driver.backend.calls("workflow-services/addVehicle").single().text()
        assertEquals(added, 1, Regex("XXXA1BRC0NA000102").findAll(added).count())
        assertEquals(added, 1, Regex("XXXA1BRC0NA000101").findAll(added).count())
        val ticket = driver.backend.calls("workflow-services/saveServiceRequest").single().text()
        // The number of chassis is expected as the string "2", inside the same JSON object as
        // noOfChassis.
        assertTrue(ticket, Regex("noOfChassis[^}]*\"2\"").containsMatchIn(ticket))
    }

    /** My Requests left before Account Details and My Eicher Issues have their answers: the app goes on, on the Help home. */
    @Test
    fun myRequestsLeftBeforeTheirAnswersDoNotCrashTheApp() {
        // Counted before Help opens, so the two calls awaited below are the ones made by My
        // Requests' Account Details and Issues pages.
        val names = driver.backend.calls("workflow-services/getFilterForName").size
        val help = openHelp()
        list(help, row = 2)
        help.onBackPressed()
        driver.idle()
        // Both late answers are handled while the Help home is showing. The test fails if handling
        // them crashes or leaves another page on top.
        answered("workflow-services/getFilterForName", names + 2)
        homeShown(help)
    }

    /** Complaints left before New Services, Complaints and Eicher Sure have their answers: the app goes on, on the Help home. */
    @Test
    fun complaintsLeftBeforeTheirAnswersDoNotCrashTheApp() {
        val help = openMyRequests()
        // Counted after My Requests has loaded, so the three calls awaited are the ones the
        // complaints page starts.
        val names = driver.backend.calls("workflow-services/getFilterForName").size
        top(help).requireView().findViewById<View>(R.id.radioDemo).performClick()
        help.onBackPressed()
        driver.idle()
        answered("workflow-services/getFilterForName", names + 3)
        homeShown(help)
    }

    /** My Eicher Issues left before its categories and languages have their answers: the app goes on, on Raise a Request. */
    @Test
    fun myEicherIssueLeftBeforeItsAnswersDoesNotCrashTheApp() {
        val help = openHelp()
        val categories = driver.backend.calls("service/getAppCodeDetails").size
        val languages = driver.backend.calls("reminder/getCategoryLanguageAndDevision").size
        // Row 1 opens Raise a Request, and the tap below opens its row 1 page.
        list(help, row = 1)
        // left at once, so that its answers can only come after
        list(help).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnSubmit).performClick()
        help.onBackPressed()
        driver.idle()
        answered("reminder/getCategoryLanguageAndDevision", languages + 1)
        answered("service/getAppCodeDetails", categories + 1)
        // A single back press closes only the page opened last, so Raise a Request must still be
        // on top.
        assertTrue(top(help) is RaiseARequestFragment)
    }

    /** Complaints filtered by a status that has none (Closed), then by All: the complaints come back. */
    @Test
    fun complaintsComeBackWhenAllFollowsAFilterWithNone() {
        val help = openMyRequests()
        top(help).requireView().findViewById<View>(R.id.radioDemo).performClick()
        val issues = page<MyRequestIssueFragment>(help)
        val rows = issues.findViewById<RecyclerView>(R.id.rcvIssueList)
        driver.waitFor("the complaints") { rows.adapter?.itemCount == 2 }
        // The down event comes before the pick, as with the checkboxes, then the index is selected
        // and the looper idled.
        fun status(index: Int) {
            issues.findViewById<View>(R.id.spnrFilterByStatus)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            issues.pick(R.id.spnrFilterByStatus, index)
        }
        val path = "reminder/getComplaintsByStatus"
        val asked = driver.backend.calls(path).size
        status(4) // Closed: the stand-in has none
        // Each filter change makes one call. If asked were 3, Closed would wait for call 4 and All
        // for call 5.
        answered(path, asked + 1)
        assertEquals(0, rows.adapter?.itemCount)
        status(0) // All
        answered(path, asked + 2)
        assertEquals(2, rows.adapter?.itemCount)
    }

    /** A dealer picked for one city, then another city picked: no dealer is sent until one of the new city's is picked. */
    @Test
    fun salesDealerIsPickedAgainAfterTheCityChanges() {
        val sales = salesForm(openHelp(fromHome = true), "Delivery was late")
        val dealers = driver.backend.calls("networklocator/getDealer").size
        sales.pick(R.id.spnrSelectCity, 1) // Pune
        answered("networklocator/getDealer", dealers + 1)
        // A new city clears the dealer picked before, so Submit stays disabled until a dealer from
        // the new list is chosen.
        assertFalse(sales.findViewById<View>(R.id.btnSubmit).isEnabled)
        sales.pick(R.id.spnrSelectDealerName, 1) // Deccan Trucks, Pune
        sales.tap(R.id.btnSubmit)
        val sent = submitted("reminder/registerComplaint")
        // Both halves are needed: the new city's dealer was sent, and the old one was not kept in
        // the body.
        assertTrue(sent, sent.contains("D102") && !sent.contains("D101"))
    }

    /** The server turns a complaint down: the user changes the remark and sends it again. */
    @Test
    fun salesComplaintTurnedDownCanBeSentAgain() {
        val sales = salesForm(openHelp(fromHome = true), "Vehicle handed over late")
        sales.tap(R.id.btnSubmit)
        // Only the first call's answer is awaited. The server turns it down, so no request ID
        // dialog is expected at this point.
        answered("reminder/registerComplaint", 1)
        sales.findViewById<EditText>(R.id.etDetailsRemark).setText("Delivery was late")
        sales.tap(R.id.btnSubmit)
        driver.waitFor("the second complaint") {
            // The second save counts as done only when the request ID dialog shows after it. The
            // last call's body must carry the changed remark.
            driver.backend.calls("reminder/registerComplaint").size == 2 && ShadowDialog.getLatestDialog()?.isShowing == true && hasRequestId() }
        assertTrue(driver.backend.calls("reminder/registerComplaint").last().text().contains("Delivery was late"))
    }

    /** A complaint sent, then the screen left before its answer: the app goes on. */
    @Test
    fun salesComplaintLeftBeforeItsAnswerDoesNotCrashTheApp() {
        val help = openHelp(fromHome = true)
        val sales = salesForm(help, "Delivery was late")
        // performClick returns true only when a listener ran, which shows the complaint was sent
        // before the back press.
        assertTrue(sales.findViewById<View>(R.id.btnSubmit).performClick())
        help.onBackPressed()
        driver.idle()
        answered("reminder/registerComplaint", 1)
        assertTrue(top(help) !is FacingIssueViewPagerFragment)
    }

    /** A marketplace provider picked, then the owner changed: the old provider is not kept for the new owner. */
    @Test
    fun marketplaceProviderIsPickedAgainAfterTheOwnerChanges() {
        val help = openHelp(fromHome = true)
        list(help, row = 1)
        list(help, row = 2)
        top(help).requireView().findViewById<View>(R.id.radioMarketPlace).performClick()
        driver.idle()
        val market = page<MarketPlaceServiceFragment>(help)
        market.pick(R.id.spnrSelectCategory, 1)
        driver.waitFor("the services") { market.items(R.id.spnrSelectService) > 0 }
        market.pick(R.id.spnrSelectService, 0)
        driver.waitFor("the providers") { market.items(R.id.spnrSelectServiceProvider) > 0 }
        market.pick(R.id.spnrSelectServiceProvider, 0)
        for ((id, text) in listOf(R.id.etFirstName to "Ravi", R.id.etLastName to "Kumar", R.id.etDetailsMp to "Fuel cards for two trucks"))
            market.findViewById<EditText>(id).setText(text)
        driver.idle()
        assertTrue(market.findViewById<View>(R.id.btnSubmit).isEnabled)
        market.pick(R.id.spnrSelectCategory, 0) // Eicher
        // Changing the category clears the chosen provider, and the form's check turns Submit off
        // at once.
        assertFalse(market.findViewById<View>(R.id.btnSubmit).isEnabled)
    }

    /** The save fails once (the server answers an error page); Submit tapped again sends the request, with each field once. */
    @Test
    fun addVehicleSubmitSendsTheRequestAgainAfterASaveFails() {
        val fragment = searched("KA01AB5678")
        val form = fragment.requireView()
        form.pick(R.id.spnrDocmentType, 0)
        // A three-byte temporary file is enough to be uploaded as the registration document.
        val photo = File.createTempFile("regcert", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Delivers the picker's result straight to the fragment with the picker's request code, as
        // if the user had picked the file.
        fragment.onActivityResult(ImagePicker.REQUEST_CODE, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The document is uploaded before the form is filled, and its progress dialog must be
        // closed first.
        driver.waitFor("the document") { driver.backend.calls("user/saveDocumentToS3").isNotEmpty() && noProgress() }
        for ((id, text) in listOf(R.id.etFtName to "Ravi", R.id.etLtName to "Kumar", R.id.etEmalAddress to "ravi@exmple.in"))
            form.findViewById<EditText>(id).setText(text)
        driver.idle()
        // The toast count before Submit is the baseline, so the failed save is recognised by a new
        // toast.
        val toasts = ShadowToast.shownToastCount()
        form.tap(R.id.btnSubmit)
        val path = "workflow-services/saveServiceRequest"
        driver.waitFor("the failed save and its message") { driver.backend.calls(path).size == 1 && ShadowToast.shownToastCount() > toasts }
        // The email is corrected before the second tap. The checks below show that the corrected
        // value replaced the first one rather than being added next to it.
        form.findViewById<EditText>(R.id.etEmalAddress).setText("ravi@example.in")
        driver.idle()
        form.tap(R.id.btnSubmit)
        driver.waitFor("the second save") { driver.backend.calls(path).size == 2 && ShadowDialog.getLatestDialog()?.isShowing == true && hasRequestId() }
        val sent = driver.backend.calls(path).last().text()
        // firstName appearing exactly once shows that the second save did not carry the fields of
        // the first one again.
        assertEquals(sent, 1, Regex("firstName").findAll(sent).count())
        assertTrue(sent, sent.contains("ravi@example.in") && !sent.contains("ravi@exmple.in"))
        assertEquals("Request ID : TI-1001", requestId())
    }

    /** Not my number for an onboarded vehicle, three questions answered, confirmed: the ticket carries the owner's mobile as text, not as stored ciphertext. */
    @Test
    fun addVehicleTicketFromTheQuestionsCarriesTheOwnersMobile() {
        val form = searched("KA01AB1234").requireView()
        // Not my number opens the questions path instead of the OTP step.
        form.findViewById<View>(R.id.tvNotMyNumber).performClick()
        driver.waitFor("the questions") { form.findViewById<TextView>(R.id.tvOdometerTypeToEnter).text.contains("Latest Odometer") }
        // Waits for the onboarded-status answer so that the question form is fully set up before
        // its fields are filled.
        answered("workflow-services/onboardedStatus", 1)
        for ((id, text) in listOf(R.id.etQueCoopan to "Free service coupon", R.id.etRetailInvoice to "RE-1001", R.id.etOdometer to "84210"))
            form.findViewById<EditText>(id).setText(text)
        form.findViewById<View>(R.id.tvSubmitForCheckQue).performClick()
        driver.idle()
        // tap() checks that answering the three questions enabled the final confirmation.
        form.tap(R.id.tvSubmitQuestionCount)
        val path = "workflow-services/saveServiceRequest"
        driver.waitFor("the ticket") { driver.backend.calls(path).isNotEmpty() }
        val ticket = driver.backend.calls(path).single().text()
        // The owner's mobile must appear as plain digits with its country code, not in the
        // encrypted form it is stored in.
        assertTrue(ticket, ticket.contains("+919000000001"))
    }

    /** An Add Vehicle request with a video and a PDF attached, opened from My Requests: the video's own link is loaded, the PDF opens in the viewer. */
    @Test
    fun aRequestsAttachedVideoAndPdfOpenTheirOwnLinks() {
        val help = openMyRequests()
        val requests = page<MyRequestVehicleMasterFragment>(help).findViewById<RecyclerView>(R.id.rcvDataList)
        // llDetail on the first request opens its detail screen, whose vehicle list is loaded from
        // an answer.
        driver.row(requests, 0).findViewById<View>(R.id.llDetail).performClick()
        driver.idle()
        val detail = driver.next(help) as ViewCaseSatusDetailActivity
        val vehicles = detail.findViewById<RecyclerView>(R.id.rvVehicleCount)
        driver.waitFor("the request's vehicles") { vehicles.adapter?.itemCount == 1 }
        val docs = driver.row(vehicles, 0).findViewById<RecyclerView>(R.id.rv_docs_listView)
        // The first document is the video. Tapping it starts WebActivity, and the shadow WebView
        // gives the address it last loaded.
        driver.row(docs, 0).findViewById<View>(R.id.linearLayout9).performClick()
        driver.idle()
        val video = driver.next(detail) as WebActivity
        assertEquals("the attached video's link",
            "https://files.example/tickets/TI-2001/KA01EV0003-walkaround.mp4",
            shadowOf(video.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        driver.row(docs, 1).findViewById<View>(R.id.linearLayout9).performClick()
        driver.idle()
        // The second document is the PDF. It starts PDFViewerActivity and passes the file's own
        // address in the URL extra.
        val pdf = shadowOf(detail).nextStartedActivity
        assertEquals("what the attached PDF opens", PDFViewerActivity::class.java.name, pdf?.component?.className)
        assertEquals("https://files.example/tickets/TI-2001/KA01EV0003-invoice.pdf", pdf.getStringExtra("URL"))
    }
}
