package `in`.here.volvo.android

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import backend.LiveTrackingStandIn
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity.CryptoAES
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Modifier
import java.nio.file.Paths

/** Runs the app's screens as a person would, against the backend and live-tracking stand-ins on this machine. */
class AppDriver(recordFile: File? = null) {

    val backend: BackendStandIn =
        BackendStandIn(Paths.get("stubs/backend/data"), 0, recordFile?.toPath()).start()

    /** The live-tracking server whose socket the live cluster subscribes to. */
    val live: LiveTrackingStandIn = LiveTrackingStandIn(Paths.get("stubs/backend/data")).start()

    val app: Application = RuntimeEnvironment.getApplication()

    init {
        System.setProperty("backend.url", backend.url())
        System.setProperty("live.url", live.url())
        // Retrofit answers on the main looper, as on a phone, only if it takes the VM for Android.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        Class.forName("retrofit2.Platform")
        System.setProperty("java.vm.name", vm)
        // The user allows every permission that the app asks for.
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        // A phone creates the providers that the manifest declares as the app starts; Robolectric only on first use.
        // FileProvider keeps the folders it serves in a static, which would outlive the test whose folders they are.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
        // The app keeps its progress dialog in a static, which outlives a test in Robolectric's sandbox: one an
        // earlier test left open would, once dismissed here, remove a looper barrier token that is now another's.
        ProgressDialogUtils.progressDialog = null
        // So do the access flags and lists in MyConstants, which a phone's process would start afresh.
        FRESH_CONSTANTS.forEach { (field, value) -> (value as? MutableCollection<*>)?.clear(); field.set(null, value) }
    }

    fun stop() {
        // Requests still queued in OkHttp would fail once the stand-in stops, and their answers would land on the
        // next test's main looper: the stand-in stops once no request has come for a while.
        val end = System.currentTimeMillis() + 3_000
        var seen = -1
        while (backend.calls().size != seen && System.currentTimeMillis() < end) {
            seen = backend.calls().size
            Thread.sleep(150)
        }
        ProgressDialogUtils.getInstance().hideProgress()
        backend.stop()
        live.stop()
        System.setProperty("backend.url", "http://127.0.0.1:9")
        System.setProperty("live.url", "http://127.0.0.1:9")
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /** The activity that [from] started last, started in turn. */
    fun next(from: Activity): Activity {
        val intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Runs the main looper until [done] holds: network answers arrive from OkHttp's threads. */
    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    /** The prefs that signing in as the sample owner writes (token, device id, role, customer). */
    fun signedIn() {
        val prefs = SharedPreferenceUtils.getInstance(app)
        prefs.putBoolean("IS_LOGIN", true)
        prefs.putString("token", "owner-token-5001")
        prefs.putString("deviceid", CryptoAES.encrypt(android.os.Build.ID))
        for ((key, value) in listOf("rolename" to "Owner", "custId" to "C5001", "custId2" to "C5001",
                "SELECT_CUSTOMER_ID" to "C5001", "mobile" to "9000000001", "permob" to "+919000000001",
                "custmobile" to "+919000000001"))
            prefs.putString(key, CryptoAES.encrypt(value))
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun click(activity: Activity, id: Int) {
        check(activity.findViewById<View>(id).performClick())
        idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
        idle()
    }

    /** Row [position] of [list] as laid out on the screen: a list with no layout manager shows none. */
    fun row(list: RecyclerView, position: Int = 0): View {
        waitFor("row $position of ${list.resources.getResourceEntryName(list.id)}") {
            list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** On a fleet filter [sheet] (insights, reports): vehicle row [vehicle] by vehicle and duration row [duration], applied. */
    fun applyFilter(sheet: View, vehicle: Int, duration: Int) {
        fun tap(v: View) = check(v.performClick()).also { idle() }
        fun tap(id: Int) = tap(sheet.findViewById<View>(id))
        fun pick(id: Int, position: Int) = sheet.findViewById<RecyclerView>(id).let { it.scrollToPosition(position); tap(row(it, position)) }
        waitFor("the vehicles, models, pilots and groups") { backend.calls("subscription-management/vehicle/dropdown/list").size == 4 }
        tap(R.id.filterByTextView)
        pick(R.id.sortRecyclerView, 1)
        pick(R.id.vehiclesListRecyclerView, vehicle)
        tap(R.id.llFilterViewRight) // Done
        tap(R.id.durationTextView)
        pick(R.id.durationListRecyclerView, duration)
        tap(R.id.llFilterViewRight) // Done
        tap(R.id.llFilterViewRight) // Apply
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val width = if (root.width > 0) root.width else 1080
        val height = if (root.height > 0) root.height else 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private val FRESH_CONSTANTS = MyConstants.Companion::class.java.declaredFields
            .filter { Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) }
            .onEach { it.isAccessible = true }.associateWith { it.get(null) }
    }
}
