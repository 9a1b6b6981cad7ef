/*
 * Runs the subscription, renewal and payment journeys against the driver's backend, reaching My
 * Subscriptions through a helper that signs in, lets the home store the persona and renewals, and
 * then opens the screen. Tests either read the backend's recorded calls to check what the app
 * sent, or point the app at a one-off BackendStandIn through the backend.url system property and
 * set it back to the driver's backend at the end. Waits on network replies pair a recorded call
 * with an idle OkHttp dispatcher and then idle the main thread, so the reply's callback has run
 * before spinners or popups are checked.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import `in`.here.volvo.android.digitalPayment.PaymentInfoActivity
import `in`.here.volvo.android.digitalPayment.PaymentProgressActivity
import `in`.here.volvo.android.digitalPayment.PaymentWebviewActivity
import `in`.here.volvo.android.digitalPayment.model.PaymentUrlResponse
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.mySubcription.activity.MySubscriptionActivity
import `in`.here.volvo.android.mySubcription.activity.PaymentExtendedWebActivity
import `in`.here.volvo.android.mySubcription.activity.PaymentInfoActivityEligible
import `in`.here.volvo.android.mySubcription.activity.ViewDetailCommercialActivity
import `in`.here.volvo.android.mySubcription.filter.BottomFilterNewAmcUtilization
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.webservice.ApiClient
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.time.Duration

/** J39 my subscriptions by tab; J40 renewing the telematics subscription, online or offline; J41 buying an extended warranty. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    /**
     * JUnit creates a new instance for each test, so each test has its own driver and its own
     * recorded calls.
     */
    private val driver = AppDriver()

    /**
     * Stops only the driver; tests that start their own BackendStandIn stop that one themselves.
     */
    @After
    fun stop() = driver.stop()

    /** Signs in, lets the home store the persona, its access flags and the renewals due, and opens My Subscriptions as Our Services does;
     *  a [token] picks the stand-in's answers for the lists. */
    private fun subscriptions(role: String = "Owner", token: String? = null): MySubscriptionActivity {
        driver.signedIn()
        // The role is written encrypted before the home starts, so the home and every later screen
        // read it; estimate passes "Dealer" here to get the counter-sale form instead of the
        // gateway page.
        SharedPreferenceUtils.getInstance(driver.app).putString("rolename", CryptoAES.encrypt(role))
        driver.start(DashBoardHomeActivity::class.java)
        val prefs = SharedPreferenceUtils(driver.app)
        // Waiting for both a stored subscription map and a renewal count above zero makes sure the
        // home's persona and renewal replies have both landed before My Subscriptions opens.
        driver.waitFor("the persona and renewals") { prefs.getString(MyConstants.MYSUBSCRIPTIONMAP, "").isNotEmpty() && prefs.getInt(MyConstants.RENEWALCOUNT, 0) > 0 }
        // The token is swapped only after the home has loaded, so the home's own requests keep the
        // signed-in token and only the lists opened later use this one.
        token?.let { SharedPreferenceUtils.getInstance(driver.app).putString("token", it) }
        val intent = Intent(driver.app, MySubscriptionActivity::class.java).putExtra("countvalue", 2)
        return driver.start(MySubscriptionActivity::class.java, intent)
    }

    /**
     * Callers use ?. on the result inside waits, so a list not yet inflated reads as not ready
     * instead of failing.
     */
    private fun list(screen: MySubscriptionActivity, id: Int) = screen.findViewById<RecyclerView>(id)

    /** Whether a message popup that starts with [text] is on the screen. */
    private fun popup(text: String) = ShadowDialog.getShownDialogs()
        .any { it.isShowing && it.findViewById<TextView>(R.id.txt)?.text?.toString()?.startsWith(text) == true }

    /** A backend stand-in that answers only [path] (under the app's "cepauthmgr" prefix), with [json]. */
    private fun answering(path: String, json: String): BackendStandIn {
        // Each call gets its own temporary directory, so two answering backends never share files.
        val data = Files.createTempDirectory("one-answer")
        // Files.writeString does not create missing folders, so the path's parent is made first;
        // for "payment/allPlans" that is the payment folder.
        Files.createDirectories(data.resolve(path).parent)
        Files.writeString(data.resolve("$path.json"), json)
        // start() returns the BackendStandIn itself, so callers can read its url() and recorded
        // calls and stop it.
        return BackendStandIn(data, 0, null).start()
    }

    @Test
    fun contractsAndTelematicsPlansAreListedWithTheirInvoices() {
        val screen = subscriptions()
        driver.click(screen, R.id.amccfilter_chip)
        // Two contracts are expected; their registrations are then looked for among all texts on
        // the screen.
        driver.waitFor("the AMC contracts") { list(screen, R.id.recyclerAMCList)?.adapter?.itemCount == 2 }
        assertTrue(driver.texts(screen).containsAll(listOf("KA01AB1234", "KA01AB5678")))
        driver.click(screen, R.id.Livefilter_chip)
        driver.waitFor("the telematics plans") { list(screen, R.id.recyclerEicher)?.adapter?.itemCount == 3 }
        // The first plan's view-detail link opens its detail screen, whose texts must include the
        // registration, the end date and the invoice month.
        driver.row(list(screen, R.id.recyclerEicher)).findViewById<View>(R.id.eicherlivetvViewDetail).performClick()
        val detail = driver.next(screen)
        assertTrue(driver.texts(detail).containsAll(listOf("KA01AB1234", "17/03/2027", "March 2026")))
        driver.click(detail, R.id.relDownloadEicherLive)
        // The download is proven twice: the PDF named after the invoice number appears in the
        // public Downloads folder, and exactly one download request for that invoice is recorded.
        driver.waitFor("the invoice") { File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "TEL-INV-3101.pdf").exists() }
        assertEquals(1, driver.backend.calls("payment/downloadPaymentInvoice/TEL-INV-3101").size)
    }

    /** The telematics plans answered with a true status but no plans, then not answered at all: the spinner goes each time. */
    @Test
    fun telematicsPlansAnsweredWithoutPlansOrNotAtAllHideTheSpinner() {
        val screen = subscriptions()
        // A true status with no plan list at all, the reply the spinner must not outlive.
        val empty = answering("vehicle/telematicSubscription", """{"status":true,"statusCode":"200","message":"Success"}""")
        System.setProperty("backend.url", empty.url())
        // The fleet client's OkHttp dispatcher shows when no call is in flight, so the wait ends
        // only after the reply has been delivered, not merely recorded.
        val http = ApiClient.getApiClientFleet()!!.callFactory() as OkHttpClient
        driver.click(screen, R.id.Livefilter_chip)
        driver.waitFor("the plans without plans") {
            empty.calls("vehicle/telematicSubscription").isNotEmpty() && http.dispatcher().runningCallsCount() == 0 }
        // Idling the main thread runs the Retrofit callback posted from the network thread before
        // the spinner is checked.
        driver.idle()
        assertFalse("the spinner after the answer without plans", ProgressDialogUtils.getInstance().checkDialogShown())
        empty.stop() // nothing answers now
        // With nothing listening the request cannot connect, and the failure popup's text must
        // begin with "Failed to connect".
        driver.click(screen, R.id.Livefilter_chip)
        driver.waitFor("the failure popup") { popup("Failed to connect") }
        assertFalse("the spinner after no answer", ProgressDialogUtils.getInstance().checkDialogShown())
        // Restores the driver's backend for whatever runs next in this process.
        System.setProperty("backend.url", driver.backend.url())
    }

    @Test
    fun upcomingRenewalsTabOpensFirstWithTheRenewalsDue() {
        val screen = subscriptions()
        // The upcoming-renewals chip is visible as soon as the screen opens, with no tab clicked.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.upcomingfilter_chip).visibility)
        val renewals = list(screen, R.id.rv_vehicle_info)
        assertEquals(3, renewals.adapter?.itemCount)
        // The row's result is unused; the call is made so the first row exists before the screen's
        // texts are read.
        driver.row(renewals)
        // Counts are shown with two digits, so two and one read "02" and "01".
        assertTrue(driver.texts(screen).containsAll(listOf("AMC renewals", "02", "Insurance renewals", "01", "Live Renewals")))
    }

    /** Ticking an active plan warns of a second subscription only when the chassis has one. */
    @Test
    fun tickingAPlanWarnsOnlyOfAChassisWithASecondSubscription() {
        val screen = subscriptions()
        driver.click(screen, R.id.Livefilter_chip)
        val plans = list(screen, R.id.recyclerEicher)
        driver.waitFor("the telematics plans") { plans?.adapter?.itemCount == 3 }
        // Only the first two rows are searched, and single throws unless exactly one of them shows
        // the registration; the main thread is idled after the tick so any warning dialog is up
        // before warnings() reads it.
        fun tick(reg: String) = (0..1).map { driver.row(plans, it) }.single { reg in driver.texts(it) }
            .findViewById<CheckBox>(R.id.chkNameEicher).performClick().also { driver.idle() }
        // Only dialogs still showing count, and only texts mentioning "subscription", so other
        // popups do not change the comparison.
        fun warnings() = ShadowDialog.getShownDialogs().filter { it.isShowing }
            .mapNotNull { it.findViewById<TextView>(R.id.txt)?.text?.toString() }.filter { it.contains("subscription") }
        tick("KA01EV0003") // one subscription
        assertEquals(listOf<String>(), warnings())
        tick("KA01AB1234") // two
        assertEquals(listOf("The chassis already has more than 1 subscription."), warnings())
    }

    /** Ticks the first telematics plan, renews it, confirms the billing customer and reaches the estimate. */
    private fun estimate(role: String): PaymentProgressActivity {
        val screen = subscriptions(role)
        driver.click(screen, R.id.Livefilter_chip)
        val plans = list(screen, R.id.recyclerEicher)
        driver.waitFor("the telematics plans") { plans?.adapter?.itemCount == 3 }
        // Ticks the first row without checking its registration; the total asserted below depends
        // on which plan that is.
        driver.row(plans).findViewById<CheckBox>(R.id.chkNameEicher).performClick()
        driver.click(screen, R.id.btnRenew)
        val info = driver.next(screen) as PaymentInfoActivity
        // The billing form counts as ready once its city field has been filled from the billing
        // customers reply.
        driver.waitFor("the billing customers") { info.findViewById<TextView>(R.id.et_bill_city).text.toString() == "Bengaluru" }
        driver.click(info, R.id.tv_btn_submit)
        val estimate = driver.next(info) as PaymentProgressActivity
        val proceed = estimate.findViewById<TextView>(R.id.d_pay_proceed)
        // The exact label must match, en dash and comma grouping included; 5,898.82 is 4,999 plus
        // 18 percent tax of 899.82, the same tax and total the paise test feeds the client.
        driver.waitFor("the plans") { proceed.text.toString() == "Proceed to Pay – ₹ 5,898.82" }
        return estimate
    }

    /** The plans answered with an empty list, then refused with a false status: the estimate stays open, its loader goes
     *  and the refusal is told. */
    @Test
    fun estimateWithoutPlansOrWithRefusedPlansLetsTheLoaderGo() {
        driver.signedIn()
        // Taken once before the loop, the secure client's dispatcher tells when each round's plans
        // reply has been delivered.
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        // Each pair is a reply and the message its popup must begin with; null means the empty
        // plan list should show no popup.
        for ((json, told) in listOf("""{"status":true,"responseObject":{"plansResponse":{"plans":[]}}}""" to null,
                """{"status":false,"message":"No plans for this customer"}""" to "No plans for this customer")) {
            val plans = answering("payment/allPlans", json)
            System.setProperty("backend.url", plans.url())
            // A fresh estimate per round, so the second round's view count is not affected by the
            // first round's screen.
            val estimate = driver.start(PaymentProgressActivity::class.java)
            driver.waitFor("the plans") { plans.calls("payment/allPlans").isNotEmpty() && http.dispatcher().runningCallsCount() == 0 }
            driver.idle()
            // A count of one means nothing, such as a loader overlay, is left in the content frame
            // beside the layout.
            assertEquals("views on the estimate besides its layout", 1, estimate.findViewById<ViewGroup>(android.R.id.content).childCount)
            told?.let { assertTrue(it, popup(it)) }
            // Stopped before the next round starts its own backend on a fresh directory.
            plans.stop()
        }
        System.setProperty("backend.url", driver.backend.url())
    }

    @Test
    fun telematicsRenewalOpensTheGatewayPageUnpaid() {
        val estimate = estimate("Owner")
        driver.click(estimate, R.id.d_pay_proceed)
        // peekNextStartedActivity leaves the intent queued, so driver.next can still take the
        // gateway activity.
        driver.waitFor("the payment link") { shadowOf(estimate).peekNextStartedActivity() != null }
        val gateway = driver.next(estimate) as PaymentWebviewActivity
        val page = gateway.findViewById<WebView>(R.id.webviewForPaymentPage)
        // The gateway loads the checkout page on the driver's backend for the link id that
        // generatePaymentLink returned.
        assertEquals(driver.backend.url() + "/payment/checkout/PL-77001", shadowOf(page).lastLoadedUrl)
        val sent = driver.backend.calls("payment/generatePaymentLink").single().text()
        // The payment link request must carry the plan code, the chassis and the customer code.
        assertTrue(sent, sent.contains("TEL1Y") && sent.contains("XXXA1BRC0NA000101") && sent.contains("C5001"))
        // Advances the main looper's clock three seconds so delayed work posted by the gateway,
        // such as the confirmation poll waited for next, can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        driver.waitFor("a confirmation poll") { driver.backend.calls("payment/paymentConfirmation").isNotEmpty() }
        // The first poll names the same link id the page was loaded with.
        assertTrue(driver.backend.calls("payment/paymentConfirmation")[0].text().contains("PL-77001"))
        assertEquals("Payments", gateway.findViewById<TextView>(R.id.tvHeader).text.toString())
    }

    /** The payment link refused with a false status: the owner is told why and can ask again, and the retry opens one gateway page. */
    @Test
    fun ownerCanAskAgainForARefusedPaymentLink() {
        val estimate = estimate("Owner")
        // Looked up before the refused click so the same view is checked after the refusal.
        val proceed = estimate.findViewById<View>(R.id.d_pay_proceed)
        val refusing = answering("payment/generatePaymentLink", """{"status":false,"message":"Payment link could not be created"}""")
        // This backend answers only the payment link, with a false status; its message is what the
        // popup must begin with.
        System.setProperty("backend.url", refusing.url())
        driver.click(estimate, R.id.d_pay_proceed)
        driver.waitFor("the refusal") { popup("Payment link could not be created") }
        // The button must be enabled again after a refusal, or the retry below could not be
        // tapped.
        assertTrue("the proceed button after the refusal", proceed.isEnabled)
        // Restored before the retry so the second request reaches the driver's backend and gets a
        // link.
        System.setProperty("backend.url", driver.backend.url())
        refusing.stop()
        driver.click(estimate, R.id.d_pay_proceed)
        driver.waitFor("the payment link") { shadowOf(estimate).peekNextStartedActivity() != null }
        driver.idle()
        // nextStartedActivity removes the queued intent, unlike peek, so the following call sees
        // only intents started after it.
        assertEquals(PaymentWebviewActivity::class.java.name, shadowOf(estimate).nextStartedActivity.component!!.className)
        // A second read returning null proves the retry started exactly one gateway activity.
        assertEquals("pages opened for one link", null, shadowOf(estimate).nextStartedActivity)
    }

    /** The payment link reply, read as the app's client reads it, keeps its link when the tax and total carry paise. */
    @Test
    fun paymentLinkWithAmountsInPaiseIsRead() {
        val reply = """{"status":true,"responseObject":{"paymentLinkResponse":{"payment_link":{"payment_link_id":"PL-77001"}},""" +
            """"taxAmount":899.82,"totalAmount":5898.82,"taxPercentage":18}}"""
        // Uses the converter the secure client was built with, so the app's own JSON settings
        // decide whether the fractional amounts parse into PaymentUrlResponse.
        val link = ApiClient.getApiClientSecure()!!.responseBodyConverter<PaymentUrlResponse>(PaymentUrlResponse::class.java, arrayOf())
            .convert(ResponseBody.create(MediaType.parse("application/json"), reply))!!
        assertEquals("PL-77001", link.responseObject?.paymentLinkResponse?.paymentLink?.paymentLinkId)
        // The total comes back as the Double 5898.82 with its paise kept.
        assertEquals(5898.82, link.responseObject?.totalAmount)
    }

    @Test
    fun extendedWarrantyIsBoughtForAnEligibleVehicle() {
        val screen = subscriptions()
        driver.click(screen, R.id.exdendedfilter_chip)
        val list = list(screen, R.id.recyclerEicherWarnty)
        // The warranty chip first lists the one active warranty; the toggle then switches the same
        // list to vehicles eligible for purchase.
        driver.waitFor("the active warranties") { list?.adapter?.itemCount == 1 }
        driver.click(screen, R.id.toggleBtnWarnty)
        // childCount counts laid-out rows, so one row plus the eligible registration among the
        // screen's texts means the switch is done.
        driver.waitFor("the eligible vehicles") { list.childCount == 1 && driver.texts(screen).contains("KA01AB5678") }
        val row = driver.row(list)
        row.findViewById<CheckBox>(R.id.chkNameChassis).performClick()
        // Index 1 picks the second package, and the selected total then reads 42,000 rupees.
        row.findViewById<PowerSpinnerView>(R.id.spnrPackageWarnty).selectItemByIndex(1)
        driver.idle()
        assertEquals("₹ 42,000", screen.findViewById<TextView>(R.id.tvTotalPriceSelected).text.toString())
        driver.click(screen, R.id.relViewBuyNow)
        val estimate = driver.next(screen) as PaymentInfoActivityEligible
        // 49,560.00 is 42,000 with 18 percent (7,560) added, the total the estimate shows once the
        // billing customer has loaded.
        driver.waitFor("the billing customer") { estimate.findViewById<TextView>(R.id.tv_total_cost).text.toString() == "₹ 49,560.00" }
        driver.type(estimate, R.id.et_ShippingAddress, "12 Ring Road, Hebbal")
        driver.type(estimate, R.id.ed_EmailValue, "ravi.kumar@example.com")
        driver.click(estimate, R.id.d_pay_proceed_eligible)
        driver.waitFor("the payment link") { shadowOf(estimate).peekNextStartedActivity() != null }
        val gateway = driver.next(estimate) as PaymentExtendedWebActivity
        assertEquals(driver.backend.url() + "/payment/checkout/EW-PL-1001",
            shadowOf(gateway.findViewById<WebView>(R.id.webviewForPaymentPage)).lastLoadedUrl)
        val sent = driver.backend.calls("payment/warranty/create/payment").single().text()
        // The body must hold the package code, the chassis, the total as 49560.0 and the typed
        // email.
        assertTrue(sent, listOf("EW2", "XXXA1BRC0NA000102", "49560.0", "ravi.kumar@example.com").all { sent.contains(it) })
        // Besides the numeric 49560.0, the total must also appear as a quoted string with two
        // decimals.
        assertTrue(sent, sent.contains("\"49560.00\"")) // rupees and paise
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val result = gateway.findViewById<TextView>(R.id.tvPaymentEx)
        // After the clock advance, the result label must come to read the unsuccessful status.
        driver.waitFor("the unpaid status") { result.text.toString() == "PAYMENT UNSUCCESSFUL" }
    }

    @Test
    fun dealerRecordsACashPaymentOffline() {
        val estimate = estimate("Dealer")
        driver.click(estimate, R.id.d_pay_proceed)
        // A dealer gets a counter-sale dialog instead of a gateway page; the cash radio button
        // being present marks the form as ready.
        driver.waitFor("the counter sale form") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rb_cash) != null }
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<RadioButton>(R.id.rb_cash).isChecked = true
        form.findViewById<View>(R.id.btn_pay).performClick()
        val order = estimate.findViewById<TextView>(R.id.tvTxnIdOffline)
        // The order id from the offline payment reply is shown on the estimate screen itself.
        driver.waitFor("the offline payment") { order.text.toString() == "Order ID ORD-77001" }
        val sent = driver.backend.calls("payment/offlinePayment").single().text()
        assertTrue(sent, sent.contains("ORD-77001") && sent.contains("Cash"))
        // An offline payment makes no confirmation poll, unlike the gateway path.
        assertTrue(driver.backend.calls("payment/paymentConfirmation").isEmpty())
    }

    /** A dealer's offline payment, then the payment link asked again, answered with an error: the spinner goes each time.
     *  The payment link not answered at all: the dealer is told so. After either the button can be tapped again. */
    @Test
    fun dealerPaymentAnsweredWithAnErrorHidesTheSpinner() {
        val estimate = estimate("Dealer")
        driver.click(estimate, R.id.d_pay_proceed)
        driver.waitFor("the counter sale form") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.rb_cash) != null }
        val form = ShadowDialog.getLatestDialog()
        // Started while the form is already open, so the form was built against the driver's
        // backend and only the requests that follow go to this one.
        val refusing = BackendStandIn(Files.createTempDirectory("no-data"), 0, null).start() // 404 to every request
        System.setProperty("backend.url", refusing.url())
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        // Waits for the path to have been requested with nothing left in flight, then idles so the
        // error callback has run before the spinner is checked.
        fun refused(path: String) = driver.waitFor("the refused $path") {
            refusing.calls(path).isNotEmpty() && http.dispatcher().runningCallsCount() == 0 }.also { driver.idle() }
        form.findViewById<RadioButton>(R.id.rb_cash).isChecked = true
        form.findViewById<View>(R.id.btn_pay).performClick()
        refused("payment/offlinePayment")
        assertFalse("the spinner after the refused offline payment", ProgressDialogUtils.getInstance().checkDialogShown())
        form.cancel()
        // The second tap asks for a payment link, which this backend also answers with 404.
        driver.click(estimate, R.id.d_pay_proceed)
        refused("payment/generatePaymentLink")
        assertFalse("the spinner after the refused payment link", ProgressDialogUtils.getInstance().checkDialogShown())
        assertTrue("the proceed button after the refused payment link", estimate.findViewById<View>(R.id.d_pay_proceed).isEnabled)
        refusing.stop() // nothing answers now
        // With the backend stopped the request cannot connect, a third failure that must also
        // leave the spinner hidden and the button enabled.
        driver.click(estimate, R.id.d_pay_proceed)
        driver.waitFor("the failure popup") { popup("Failed to connect") }
        assertFalse("the spinner after no answer", ProgressDialogUtils.getInstance().checkDialogShown())
        assertTrue("the proceed button after no answer", estimate.findViewById<View>(R.id.d_pay_proceed).isEnabled)
        System.setProperty("backend.url", driver.backend.url())
    }

    @Test
    fun warrantyBoughtMonthsAgoCanNoLongerBeCancelled() {
        val screen = subscriptions()
        driver.click(screen, R.id.exdendedfilter_chip)
        val list = list(screen, R.id.recyclerEicherWarnty)
        driver.waitFor("the active warranties") { list?.adapter?.itemCount == 1 }
        driver.row(list).findViewById<View>(R.id.eicherlivetvViewDetail).performClick()
        val detail = driver.next(screen)
        // The cancel action shows "Not Applicable", and tapping it must send no cancel request.
        assertEquals("Not Applicable", detail.findViewById<TextView>(R.id.tvCancelEicherExtended).text.toString())
        driver.click(detail, R.id.tvCancelEicherExtended)
        assertTrue(driver.backend.calls("payment/warranty/subscription/cancel/request").isEmpty())
    }

    @Test
    fun invoiceWithoutAStartDateLeavesTheNextLabelOnItsOwnInvoice() {
        driver.signedIn()
        // The first invoice has no contract dates and the second has both; both share one chassis.
        val invoices = """[{"chassisNo":"XXXA1BRC0NA000101","invoiceNo":"TEL-INV-3100"},""" +
            """{"chassisNo":"XXXA1BRC0NA000101","invoiceNo":"TEL-INV-3101","contractStartDate":"2026-03-18T00:00:00","contractEndDate":"2027-03-17T00:00:00"}]"""
        // The invoices travel as a JSON string in the invoiceDetail extra, so the detail sees
        // exactly the two invoices built above.
        val intent = Intent(driver.app, ViewDetailCommercialActivity::class.java) // as a telematics plan's view detail starts it
            .putExtra("countvalue", "0").putExtra("screen", "bottom").putExtra("HEADER_VALUE", "Eicher Live+")
            .putExtra("RegNo", "KA01AB1234").putExtra("chassisNo", "XXXA1BRC0NA000101").putExtra("invoiceDetail", invoices)
        val detail = driver.start(ViewDetailCommercialActivity::class.java, intent)
        // The index comes from the activity's own invoiceListMonthYear, so the chosen spinner
        // entry is the one with the named label; indexOf gives -1 if no invoice produced that
        // label.
        detail.findViewById<PowerSpinnerView>(R.id.spEicherLiveDocType).selectItemByIndex(detail.invoiceListMonthYear.indexOf("March 2026"))
        driver.idle()
        driver.click(detail, R.id.relDownloadEicherLive)
        // Keeps only invoice downloads from every recorded call, so other requests the detail
        // makes do not count.
        fun downloads() = driver.backend.calls().map { it.path() }.filter { it.startsWith("payment/downloadPaymentInvoice/") }
        driver.waitFor("the invoice") { downloads().isNotEmpty() }
        // Exactly one download, and for the dated invoice: the undated one must not take the
        // selected month's label.
        assertEquals(listOf("payment/downloadPaymentInvoice/TEL-INV-3101"), downloads())
    }

    /** Opens the detail of AMC contract [row] from the contracts sent with no invoice details. */
    private fun amcDetailWithoutInvoices(row: Int): Activity {
        val screen = subscriptions(token = "owner-token-5001-AMC-noinvoice")
        driver.click(screen, R.id.amccfilter_chip)
        val contracts = list(screen, R.id.recyclerAMCList)
        driver.waitFor("the AMC contracts") { contracts?.adapter?.itemCount == 2 }
        // Row 0 is the contract with a registration and row 1 the one without, as the two tests
        // below read from txtReg.
        driver.row(contracts, row).findViewById<View>(R.id.tvViewDetail).performClick()
        return driver.next(screen)
    }

    @Test
    fun amcContractWithoutInvoicesOpensItsDetail() {
        assertEquals("KA01AB1234", amcDetailWithoutInvoices(0).findViewById<TextView>(R.id.txtReg).text.toString())
    }

    @Test
    fun amcDetailShowsTheChassisOfAnUnregisteredVehicle() {
        // The second contract has no registration, so the field shows its chassis number instead.
        assertEquals("XXXA1BRC0NA000102", amcDetailWithoutInvoices(1).findViewById<TextView>(R.id.txtReg).text.toString())
    }

    @Test
    fun telematicsPlanWithoutInvoicesOpensItsDetail() {
        val screen = subscriptions(token = "owner-token-5001-AMC-noinvoice")
        driver.click(screen, R.id.Livefilter_chip)
        val plans = list(screen, R.id.recyclerEicher)
        driver.waitFor("the telematics plans") { plans?.adapter?.itemCount == 3 }
        driver.row(plans).findViewById<View>(R.id.eicherlivetvViewDetail).performClick()
        // With the same token, a telematics plan sent without invoice details still opens a detail
        // that shows its registration.
        assertTrue(driver.texts(driver.next(screen)).contains("KA01AB1234"))
    }

    @Test
    fun smartSolutionRowsShowTheNextDueDate() {
        val screen = subscriptions()
        driver.click(screen, R.id.filter_chipSmartSolution)
        val plans = list(screen, R.id.recylerInsurance)
        driver.waitFor("the smart solution plans") { plans?.adapter?.itemCount == 2 }
        // Two plans are expected, and only the first row's due date is checked.
        assertEquals("21/03/2027", driver.row(plans).findViewById<TextView>(R.id.tvsmartEndDate).text.toString())
    }

    @Test
    fun amcUtilizationFilterListsTheModels() {
        val screen = subscriptions()
        driver.click(screen, R.id.amccfilter_chip)
        val toggle = screen.findViewById<AppCompatToggleButton>(R.id.toggleWR_EOSR)
        toggle.performClick() // the AMC status list
        toggle.performClick() // the utilization cards
        driver.idle()
        driver.click(screen, R.id.ivFilter)
        // The AMC tab's fragment is found by its tag; the filter sheet is its child fragment,
        // tagged with the sheet's class name.
        val amc = screen.supportFragmentManager.findFragmentByTag("fragmentTag")!!
        val sheet = (amc.childFragmentManager.findFragmentByTag("BottomFilterNewAmcUtilization") as BottomFilterNewAmcUtilization).requireView()
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        // The models are ready once a dropdown request with "Model" in its body has been recorded
        // and the secure client has nothing in flight.
        driver.waitFor("the models") { driver.backend.calls("vehicle/getFilterDropDownDetails").any { it.text().contains("\"Model\"") } && http.dispatcher().runningCallsCount() == 0 }
        driver.idle()
        sheet.findViewById<View>(R.id.filterByTextView).performClick()
        // Tapping the third sort option is expected to fill the vehicle list with models, and its
        // first row must include "Hauler 20".
        driver.row(sheet.findViewById(R.id.sortRecyclerView), 2).performClick()
        driver.idle()
        assertTrue(driver.texts(driver.row(sheet.findViewById(R.id.vehiclesListRecyclerView))).contains("Hauler 20"))
    }
}
