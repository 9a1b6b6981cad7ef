/*
 * Tests the documents screens. It covers listing documents, sharing one as an image, adding a new
 * one with type, number, expiry date and a picked photo, and leaving the list before its requests
 * are answered. The first test opens the home so the persona pref is written, then goes from
 * DocumentsActivity to AddDocumentActivity. It ends with the multipart upload and the return to
 * the list. pickImage walks through the permission activity, if one opened, and the picker,
 * feeding a small PNG as the gallery pick. The second test keeps answers back by holding the
 * backend object's lock while the activity is destroyed.
 */
package `in`.here.volvo.android

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.skydoves.powerspinner.PowerSpinnerView
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.myDocuments.activity.AddDocumentActivity
import `in`.here.volvo.android.myDocuments.activity.DocumentsActivity
import `in`.here.volvo.android.utils.MyConstants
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
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.time.Duration

/** J35: my documents are listed, one is shared, and a new one is added with its expiry date and a picked photo. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun documentsAreListedAndOneIsUploaded() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        // VALUEADDEDSERVICEMAP is written from the persona answer, so the documents screen opens
        // only after that answer has been handled.
        driver.waitFor("the persona") { SharedPreferenceUtils(driver.app).getString(MyConstants.VALUEADDEDSERVICEMAP, "").isNotEmpty() }
        val intent = Intent(driver.app, DocumentsActivity::class.java).putExtra("countvalue", 2)
        val documents = driver.start(DocumentsActivity::class.java, intent)
        val list = documents.findViewById<RecyclerView>(R.id.rvDocuments)
        // The safe calls let the wait keep polling while the list or its adapter is missing; the
        // served data holds two documents.
        driver.waitFor("my documents") { list?.adapter?.itemCount == 2 }
        // texts gathers only visible, non-blank TextViews, so both document numbers must be on
        // screen.
        assertTrue(driver.texts(documents).containsAll(listOf("INS-44120", "PUC-88213")))

        driver.row(list).findViewById<View>(R.id.shareMyDoc).performClick()
        System.gc() // a collection while the image loads must not drop the share: Picasso holds its target weakly
        // Picasso hands its finished loads on in batches, 200 ms apart.
        driver.waitFor("the share chooser") {
            // idle() runs only tasks already due and never moves the clock, so each pass advances
            // it by 200 ms to let Picasso's batched loads through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            shadowOf(documents).peekNextStartedActivity() != null
        }
        // nextStartedActivity removes the intent it returns, so the later driver.next(documents)
        // sees only the add screen.
        val chooser = shadowOf(documents).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", shared.type)
        // The shared image's URI must come from the app's FileProvider authority, whose provider
        // the driver created at start.
        assertEquals("in.here.volvo.android.provider", shared.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)?.authority)

        driver.click(documents, R.id.tvAddDocument)
        val add = driver.next(documents) as AddDocumentActivity
        val type = add.findViewById<PowerSpinnerView>(R.id.spnrDrivingLicense)
        // Four document types are served; index 2 is "Permit", which the upload body must carry.
        driver.waitFor("the document types") { type.getSpinnerAdapter<String>().getItemCount() == 4 }
        type.selectItemByIndex(2)
        driver.type(add, R.id.edtDocumentNumber, "PRM-5521")
        driver.click(add, R.id.imgcalendar)
        val calendar = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months start at 0, so month 5 is June, which the body shows as
        // "2027-6-30".
        calendar.updateDate(2027, 5, 30)
        calendar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        driver.click(add, R.id.btnChangePhoto)
        val picker = pickImage(add)
        // The picker's result goes back to the add screen under the intent that started the
        // picker.
        shadowOf(add).receiveResult(picker.first, picker.second.resultCode, picker.second.resultIntent)
        driver.click(add, R.id.btnSaveOrChoosePhoto)
        // The add screen finishes once the upload answer arrives.
        driver.waitFor("the upload") { add.isFinishing }
        // The list's own requests used the same path too; last() picks the upload, which must be a
        // POST.
        val sent = driver.backend.calls("user/person-document-operation").last()
        assertEquals("POST", sent.method())
        val body = sent.text()
        // "filename=" appears only in a multipart file part, so the photo was attached.
        assertTrue(body, listOf("Permit", "PRM-5521", "2027-6-30", "filename=").all { body.contains(it) })
        // After the upload, the add screen starts DocumentsActivity again.
        assertTrue(driver.next(add) is DocumentsActivity)
    }

    @Test
    fun leavingMyDocumentsBeforeTheListsArrive() {
        driver.signedIn()
        driver.start(DashBoardHomeActivity::class.java)
        driver.waitFor("the persona") { SharedPreferenceUtils(driver.app).getString(MyConstants.VALUEADDEDSERVICEMAP, "").isNotEmpty() }
        // The secure API client's call factory is cast to OkHttpClient so that its dispatcher's
        // running calls can be counted.
        val http = ApiClient.getApiClientSecure()!!.callFactory() as OkHttpClient
        driver.waitFor("the home's answers") { http.dispatcher().runningCallsCount() == 0 } // so none holds a connection that the lists need
        // The stand-in records each request under its own lock before it answers: holding that lock holds the answers back.
        synchronized(driver.backend) {
            // The activity is built with Robolectric directly rather than driver.start, keeping
            // its controller so its lifecycle can be driven by hand inside the lock.
            val documents = Robolectric.buildActivity(DocumentsActivity::class.java,
                Intent(driver.app, DocumentsActivity::class.java).putExtra("countvalue", 2)).setup()
            driver.waitFor("a list request") { driver.backend.calls("user/person-document-operation").isNotEmpty() }
            // The lifecycle goes pause, stop, destroy, the order in which leaving a screen runs.
            documents.pause().stop().destroy() // the user goes back before the lists arrive
        }
        // Once the lock is released, the held answers complete. The idle afterwards delivers their
        // callbacks to the destroyed activity on the main looper, where any crash fails the test.
        driver.waitFor("the answers") { http.dispatcher().runningCallsCount() == 0 }
        driver.idle()
    }

    /** Runs the image picker the app started (after the permission check) and picks a photo from the gallery. */
    private fun pickImage(from: Activity): Pair<Intent, org.robolectric.shadows.ShadowActivity> {
        var request = shadowOf(from).nextStartedActivity
        // When the app must ask for a permission first, a Dexter activity is started before the
        // picker. It is run, and the picker intent is read next.
        if (request.component?.className?.contains("dexter") == true) {
            driver.start(Class.forName(request.component!!.className) as Class<Activity>, request)
            request = shadowOf(from).nextStartedActivity
        }
        val picker = driver.start(Class.forName(request.component!!.className) as Class<Activity>, request)
        val gallery = shadowOf(picker).nextStartedActivity
        val photo = Uri.parse("content://media/external/images/media/7")
        // A 40 by 30 PNG, compressed in memory, stands as the gallery photo's content.
        val png = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        val bytes = java.io.ByteArrayOutputStream().also { png.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The shadow content resolver returns these bytes when the app opens the photo URI.
        shadowOf(driver.app.contentResolver).registerInputStream(photo, ByteArrayInputStream(bytes.toByteArray()))
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(photo))
        // The picker must finish after it receives the gallery result.
        assertTrue(picker.isFinishing)
        // Returns the intent that started the picker together with the picker's shadow, which
        // holds the result code and result intent that the caller hands back.
        return request to shadowOf(picker)
    }
}
