/*
 * Feeds data-only messages straight into MyFirebaseMessagingServiceJava.onMessageReceived and
 * checks what Robolectric's shadow NotificationManager holds afterwards. Plain messages with a
 * title and body are read back under id 1, and their content intent is replayed into a started
 * activity to see what a tap opens. Messages flagged __gamooga go to the Gamooga TargetAct SDK,
 * whose timer service, carousel and in-app handlers the later tests run directly. In-app tests
 * sign in and start the home first, then hand it to InAppHandler as the screen to draw on.
 */
package `in`.here.volvo.android

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.gamooga.targetact.client.GamoogaEventsCallBack
import com.gamooga.targetact.client.GcmActivityShower
import com.gamooga.targetact.client.InAppHandler
import com.gamooga.targetact.client.TargetActClient
import com.gamooga.targetact.client.TimerNotificationService
import `in`.here.volvo.android.firebase.MyFirebaseMessagingServiceJava
import `in`.here.volvo.android.home.DashBoardHomeActivity
import `in`.here.volvo.android.login_sinup.LoginActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl

/** J37 push: a message handed to the app's messaging service (as Firebase does) is shown, and its tap opens a screen. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    private val driver = AppDriver()
    /**
     * The manager whose shadow records each notification posted during the test. Every assertion
     * reads it through shadowOf.
     */
    private val notifications = driver.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


    /**
     * Keeps event names in the order the SDK reports them to onEvent, so a test can assert exactly
     * which events fired. The callback's second argument is ignored.
     */
    private val events = mutableListOf<String>()
    private val onEvent = GamoogaEventsCallBack { event, _ -> events.add(event) }

    @After
    fun stop() = driver.stop()

    /**
     * Builds a RemoteMessage carrying only a data payload and delivers it the way Firebase would.
     * Robolectric.setupService creates the service and runs onCreate, so each message reaches a
     * fresh service instance.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build()
        Robolectric.setupService(MyFirebaseMessagingServiceJava::class.java).onMessageReceived(message)
    }

    /**
     * Shorthand for the plain push shape, which has only the title and body keys.
     */
    private fun receive(title: String, body: String) = receive("title" to title, "body" to body)

    @Test
    fun plainPushIsShownAndOpensTheHome() {
        receive("Service due", "KA01AB1234 is due for service")
        // Id 1 is where the plain pushes in these tests are read from. getNotification returns
        // null when nothing was posted under that id.
        val shown = shadowOf(notifications).getNotification(1)
        assertEquals("Service due", shadowOf(shown).contentTitle)
        assertEquals("KA01AB1234 is due for service", shadowOf(shown).contentText)
        // savedIntent is the intent wrapped in the notification's PendingIntent. Its component is
        // therefore the screen a tap would open.
        assertEquals(DashBoardHomeActivity::class.java.name, shadowOf(shown.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun deactivationPushSignsTheOwnerOutAtTheHome() {
        receive("CUSTOMER DEACTIVATE", "Your account has been deactivated")
        // The sign-in comes after the push arrives, so the token checked at the end is the one
        // this session stored.
        driver.signedIn()
        // The tap is replayed by starting the home with the very intent stored in the
        // notification, extras included. That is the only path by which the deactivation message
        // reaches the home here.
        val opens = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).savedIntent
        val home = driver.start(DashBoardHomeActivity::class.java, opens)
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("Your account has been deactivated", popup.findViewById<TextView>(R.id.txt).text.toString())
        popup.findViewById<View>(R.id.txt_go_back).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        // An empty stored token shows that Go back signed the owner out, rather than only opening
        // LoginActivity.
        assertEquals("", SharedPreferenceUtils(driver.app).getString("token", ""))
    }

    @Test
    fun campaignPushIsShownBySdkAndItsTapOpensTheScreenItNames() {
        // __gamooga hands the message to the SDK. activity and kvs name the screen a tap opens and
        // the extras it gets; here that is scr=promo, which is checked below.
        receive("__gamooga" to "true", "trig_id" to "T1", "title" to "Winter camp", "message" to "Free check-up",
            "typeofaction" to "0", "activity" to DashBoardHomeActivity::class.java.name, "kvs" to "{\"scr\":\"promo\"}")
        // single fails if the SDK posted no notification, or more than one.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals("Winter camp", shadowOf(shown).contentTitle)
        // GcmActivityShower receives the tap and passes it on. nextStartedActivity reads the
        // activity it started, along with the extras copied from kvs.
        val tap = driver.start(GcmActivityShower::class.java, shadowOf(shown.contentIntent).savedIntent)
        val opened = shadowOf(tap).nextStartedActivity
        assertEquals(DashBoardHomeActivity::class.java.name, opened.component!!.className)
        assertEquals("promo", opened.getStringExtra("scr"))
    }

    // A timer push whose action buttons are not a JSON list crashed the timer service instead of being shown.
    @Test
    fun timerPushWhoseButtonsAreNotAListIsShownWithoutThem() {
        // action_buttons is a single JSON object, not a list. timer_ttl lies one minute ahead, so
        // the timer has not run out when the service builds it. __trace_id 42 is the id the
        // notification is read back under below.
        receive("__gamooga" to "true", "trig_id" to "T2", "__trace_id" to "42", "timer_title" to "Offer ends soon",
            "message" to "Free check-up", "timer_ttl" to (System.currentTimeMillis() + 60_000).toString(),
            "progress_bar" to "false", "typeofaction" to "0", "activity" to DashBoardHomeActivity::class.java.name,
            "action_buttons" to "{\"title\":\"Book now\",\"type\":\"0\",\"activity\":\"${DashBoardHomeActivity::class.java.name}\"}")
        // The messaging service only asks for TimerNotificationService to start.
        // nextStartedService captures that intent so the test can run the service with it.
        val start = shadowOf(driver.app).nextStartedService
        assertEquals(TimerNotificationService::class.java.name, start.component!!.className)
        // Robolectric does not run started services by itself. So the service is built with the
        // captured intent, created, and given one start command with flags 0 and start id 1.
        Robolectric.buildService(TimerNotificationService::class.java, start).create().startCommand(0, 1)
        // Reading the message text proves the timer notification was posted despite the malformed
        // buttons.
        assertEquals("Free check-up", shadowOf(shadowOf(notifications).getNotification(42)).contentText)
    }

    // A carousel item whose URL is not an image dropped the whole carousel.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun carouselWithAnItemThatIsNotAnImageIsShown() {
        // base is driver.backend's URL. The two carousel items point at its files, one PNG and one
        // PDF, and the NATIVE graphics mode lets the PNG actually be decoded.
        val base = driver.backend.url()
        receive("__gamooga" to "true", "trig_id" to "T3", "__run_id" to "7", "__trace_id" to "43", "carousel_type" to "carousel",
            "carouselInfo" to "{\"activity\":\"${DashBoardHomeActivity::class.java.name}\",\"typeofaction\":\"0\",\"icon\":\"\"," +
                "\"sicon\":\"\",\"title\":\"Winter camp\",\"msg\":\"Free check-up\",\"data\":[" +
                "{\"url\":\"$base/files/sample.png\",\"title\":\"Check-up\"},{\"url\":\"$base/files/sample.pdf\",\"title\":\"Brochure\"}]}")
        // Exactly one notification, rather than none, shows the carousel was kept despite the item
        // that is not an image.
        assertEquals(1, shadowOf(notifications).allNotifications.size)
    }

    // A push with a body but no title was dropped: nothing was shown.
    @Test
    fun pushWithoutTitleIsShown() {
        // Only a body key is sent, so the push has no title at all.
        receive("body" to "KA01AB1234 is due for service")
        val shown = shadowOf(notifications).getNotification(1)
        assertNotNull(shown)
        assertEquals("KA01AB1234 is due for service", shadowOf(shown).contentText)
    }

    // After an earlier push, the deactivation push's tap reused the earlier tap's intent: the home showed no
    // deactivation popup and the owner stayed signed in.
    @Test
    fun deactivationAfterAnotherPushShowsItsPopup() {
        receive("Service due", "KA01AB1234 is due for service")
        receive("CUSTOMER DEACTIVATE", "Your account has been deactivated")
        driver.signedIn()
        // Both pushes are read from id 1, so after the second push that id holds the deactivation
        // notification. Its intent must carry the deactivation extras, not those of the earlier
        // push.
        driver.start(DashBoardHomeActivity::class.java, shadowOf(shadowOf(notifications).getNotification(1).contentIntent).savedIntent)
        // The null-aware calls make a missing popup fail this assertion with null instead of
        // throwing before it.
        assertEquals("Your account has been deactivated",
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txt)?.text?.toString())
    }

    // A strip message missing a field threw while removing the strip it had never added, so no view error was reported.
    @Test
    fun stripMissingAFieldIsReportedAsAViewError() {
        // Registers onEvent with a list holding only the view-error name for trigger T5. events
        // therefore records that report and nothing else the test expects.
        TargetActClient.getInstance().registerGamoogaEventsCallback(onEvent, listOf("^mobile notif view error - T5"))
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        val trigger = Bundle().apply {
            putString("trig_id", "T5")
            // The strip message carries nst, ttl and ctext but none of the colour, image or action
            // fields that the strip in the last test has.
            putString("mobile_notif", "{\"nst\":\"2\",\"ttl\":\"Winter camp\",\"ctext\":\"Free check-up\"}")
        }
        // The SDK runs this on the UI thread and reports anything it throws as a launching error.
        runCatching { InAppHandler().createStripNotification(home, trigger) }
        // The view error must be reported exactly once, whether or not the creation call threw.
        assertEquals(listOf("^mobile notif view error - T5"), events)
    }

    // An image message whose image could not be read, and a modal message missing a field, each showed a dialog
    // that could not be closed over the screen.
    @Test
    fun imageOrModalMessageThatCannotBeBuiltShowsNoDialog() {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        // Counts only showing dialogs that contain the in-app close button, so other dialogs on
        // the home do not affect the result.
        fun inAppShown() = ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<View>(R.id.close_img_inapp) != null }
        val image = Bundle().apply {
            putString("trig_id", "T7")
            putString("image_key", "I7")
            // Unlike I6 in the last test, image key I7 has no bitmap stored in
            // TargetActClient.inAppImages. The image therefore cannot be read.
            putString("mobile_notif", "{\"nst\":\"1\",\"iurl\":\"https://cdn.example.com/camp.png\",\"bc\":\"#FFFFFF\"," +
                "\"bgc\":\"#FFFFFF\",\"typeofact\":\"0\",\"aact\":\"${DashBoardHomeActivity::class.java.name}\"}")
        }
        // Neither call may leave an in-app dialog showing. The count is checked after each one
        // separately, so a failure points at the message kind that caused it.
        InAppHandler().createImageNotification(home, image)
        assertEquals(0, inAppShown())
        val modal = Bundle().apply {
            putString("trig_id", "T8")
            // The modal message lacks the colour and action fields that the image message carries.
            putString("mobile_notif", "{\"nst\":\"0\",\"ttl\":\"Winter camp\",\"ctext\":\"Free check-up\"}")
        }
        InAppHandler().createModalNotification(home, modal)
        assertEquals(0, inAppShown())
    }

    /** A strip not styled for the top was placed at the top, with a vertical margin of 50 screen heights: off the screen. */
    @Test
    fun stripNotStyledForTheTopIsShownAtTheBottom() {
        driver.signedIn()
        val home = driver.start(DashBoardHomeActivity::class.java)
        // Stores the bitmap the strip's image_key I6 points to, so building the strip does not
        // fail on its image.
        TargetActClient.inAppImages["I6"] = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        val trigger = Bundle().apply {
            putString("trig_id", "T6")
            putString("image_key", "I6")
            // The message has no field asking for the top. The strip must therefore take the
            // bottom placement checked below.
            putString("mobile_notif", "{\"nst\":\"1\",\"ttl\":\"Winter camp\",\"ctext\":\"Free check-up\",\"tc\":\"#000000\"," +
                "\"cc\":\"#333333\",\"bc\":\"#FFFFFF\",\"bgc\":\"#FFFFFF\",\"typeofact\":\"0\",\"aact\":\"${DashBoardHomeActivity::class.java.name}\"}")
        }
        InAppHandler().createStripNotification(home, trigger)
        // The strip is added straight to the home's window manager rather than shown as a dialog.
        // It is therefore looked up among that manager's views by its title text.
        val strip = Shadow.extract<ShadowWindowManagerImpl>(home.windowManager).views
            .single { it.findViewById<TextView>(R.id.title_strip)?.text == "Winter camp" }
        val placed = strip.layoutParams as WindowManager.LayoutParams
        assertEquals(Gravity.BOTTOM, placed.gravity)
        // An offset of 50 in y with a verticalMargin of 0 keeps the strip near the bottom edge.
        // verticalMargin is a fraction of the screen height, so a value of 50 there would push the
        // strip far off screen.
        assertEquals(50, placed.y)
        assertEquals(0f, placed.verticalMargin, 0f)
    }
}
