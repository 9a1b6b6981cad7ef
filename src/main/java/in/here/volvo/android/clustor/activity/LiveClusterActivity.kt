/*
 * Shows a live instrument-cluster screen for one vehicle. A one-time snapshot request fills the
 * shared reports field and the lamp fields, then draws the gauges, lamps, compass, battery bars
 * and health badge, and opens a STOMP socket whose topic messages repeat the same refresh. The
 * chassis number, token and decrypted device id are read in onCreate before either request is
 * sent, because both requests and the topic name use them. The clusterType of each report picks
 * which layout block is shown and which of the four lamp-binding methods fills it. Tabs swap three
 * fragments that get the current report in their arguments when there is one, and a second request
 * stores a health-detail JSON in preferences.
 */
package `in`.here.volvo.android.clustor.activity

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import `in`.here.volvo.android.R
import `in`.here.volvo.android.clustor.RequestLiveClusterInServBreakDown
import `in`.here.volvo.android.clustor.ResponseLiveClusterInServBreakDown
import `in`.here.volvo.android.clustor.fragment.HealthStatusFragment
import `in`.here.volvo.android.clustor.fragment.LiveParametersFragment
import `in`.here.volvo.android.clustor.fragment.VehicleInfoFragment
import `in`.here.volvo.android.databinding.ActivityClusterBinding
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.LiveClusterResponse
import `in`.here.volvo.android.model.Reports
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.CommonMethods
import `in`.here.volvo.android.utils.ProgressDialogUtils
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.stomp.Stomp
import `in`.here.volvo.android.utils.stomp.StompClient
import `in`.here.volvo.android.utils.stomp.dto.StompMessage
import `in`.here.volvo.android.utils.vecvgmaputils.AddressResultObserver
import `in`.here.volvo.android.utils.vecvgmaputils.GMapRevGeocode
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.ParseException
import java.text.SimpleDateFormat

import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Most fields below are written by the snapshot callback and by each topic message, both on the
 * main thread, and are then read by the bind methods. Nothing guards them beyond that
 * single-thread access.
 */
class LiveClusterActivity : BaseLocaleActivity() {

    /**
     * Assigned in onCreate before either request is built, and read for the token and the
     * encrypted device id.
     */
    lateinit var mPref: SharedPreferenceUtils
    lateinit var binding: ActivityClusterBinding
    var frameLayout: FrameLayout? = null
    var tabLayout: TabLayout? = null
    /**
     * Holds the last fragment built by the tab listener or by the snapshot callback. The tab
     * listener commits whatever this holds once its when block ends.
     */
    var fragment: Fragment? = null
    var fragmentManager: FragmentManager? = null
    /**
     * Session token taken from preferences and sent with both requests. It is empty when none is
     * stored.
     */
    var tokenn = ""
    var currentAddress = ""
    var secretkey = "YOUR_SECRET_KEY"
    var deviceId = ""
    /**
     * Key for the snapshot request, the health request and the topic suffix. When the intent gives
     * "" or "0", onCreate replaces it with the registration number.
     */
    var vehicleChassisNo = ""
    var vehicleRegistrationNumber: String? = ""
    /**
     * Typed Any because the value comes straight from reports. bindLiveCluster5 compares it with
     * strings, so only a String value can ever match there.
     */
    var ruleId: Any? = ""
    /**
     * checkHealth sets this to "1" or "2", the number of alert kinds present. Its green branch
     * leaves the previous value in place.
     */
    var healthStatus = "0"
    var uptimealert: String? = null
    var engineType: String? = null
    /**
     * The lamp fields start as Int 0 and later hold whatever reports gives, or Double 0.0 when
     * that is missing. This is why some bind methods test both 0 and 0.0, and why a test against
     * one form alone misses the other.
     */
    var malfunctionLamp: Any = 0
    var redStopLamp: Any = 0
    var checkLamp: Any = 0
    var sweetSpot: Any = 0
    var regenerationLevel: Any = 0
    var waterInFuelIndicator: Any = 0
    var emergencyStatus: Any = 0
    var tamperAlertStatus = ""
    var heading: Any = 0
    /**
     * Used only for the first fragment created by the snapshot callback. Each tab switch builds a
     * fresh Bundle instead.
     */
    var mBundle = Bundle()
    var fragmentTransaction: FragmentTransaction? = null


    /**
     * These four indicators are read only by bindLiveCluster5.
     */
    var adblue: Any = 0
    var battry_low: Any = 0
    var engine_oil_pressure: Any = 0
    var cooling_temperature: Any = 0

    /**
     * Latest report, read by every bind method and handed to the fragments. The snapshot callback
     * and each parsed topic message replace it. It stays null until a snapshot succeeds, and
     * checkHealth then takes its all-clear branch.
     */
    var reports: Reports? = null

    /**
     * Created and connected in the snapshot callback, so it is null before that. Until then
     * topicSubscribe and every disconnect call do nothing.
     */
    private var mStompClient: StompClient? = null
    /**
     * Both values are chosen in the snapshot callback according to whether reports.deviceId is
     * empty. The topic string is later joined with the chassis number.
     */
    private var serverUrl = ""
    private var subscribeTopic = ""

    private var compositeDisposable: CompositeDisposable? = null
    private var mRestPingDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before the layout is inflated, so the
        // inflated views pick it up.
        setTheme(R.style.LiveClusterTheme)
        super.onCreate(savedInstanceState)
        // The first exception skips the rest of this try. The second try below still runs, so the
        // click handlers, init and the health request are attempted even when this part fails.
        try {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_cluster)
            mPref = SharedPreferenceUtils(this)
            ShareUtils(this).bindEvent(
                EventDescriptions.Uptime_Management_Fleet_Health.des,
                EventModals.Live_Vehicle_Cluster.modal, mPref
            )
            // Hidden until the snapshot callback decides whether any data came back.
            binding.tvDataNotFound.visibility = View.GONE

            // The presence of this extra alone decides whether VehicleUsageTrackerAPI runs. The
            // Boolean tested inside is read from the "sComeFromSpecificValue" extra with a default
            // of true, so it passes whenever that extra is absent.
            if (intent.hasExtra("isComeFromSpecificValue")) {
                if (intent.getBooleanExtra("sComeFromSpecificValue", true)) {
                    // getStringExtra returns null when the extra is missing or is not a String,
                    // and the !! then throws and ends the whole first try.
                    vehicleChassisNo = intent.getStringExtra("chasyno")!!
                    if (intent.getStringExtra("regisNo") != null && intent.getStringExtra("regisNo")!!
                            .isNotEmpty()
                    ) {
                        vehicleRegistrationNumber = intent.getStringExtra("regisNo")!!
                    }
                }
                VehicleUsageTrackerAPI("5010100")
            }
            // These reads repeat regardless of the flag above, so a chasyno or regisNo extra
            // always wins over anything read earlier. An empty regisNo leaves the previous
            // registration value.
            if (intent.hasExtra("chasyno")) {
                vehicleChassisNo = intent.getStringExtra("chasyno")!!
            }
            if (intent.hasExtra("regisNo")) {
                if (intent.getStringExtra("regisNo") != null && intent.getStringExtra("regisNo")!!
                        .isNotEmpty()
                ) {
                    vehicleRegistrationNumber = intent.getStringExtra("regisNo")!!
                }
            }
            // For example, chasyno "0" with regisNo "AB12" makes vehicleChassisNo "AB12". A null
            // registration number leaves "" or "0" in place, and that value is then sent as the
            // key.
            if (vehicleChassisNo == "" || vehicleChassisNo == "0") {
                if (vehicleRegistrationNumber != null) {
                    vehicleChassisNo = vehicleRegistrationNumber as String
                }
            }
            // The token and device id must be set before GetLiveClusterDataApi builds its call,
            // because the call reads these fields when it is created.
            tokenn = mPref.getString("token", "")
            deviceId =
                OurServicesActivity.CryptoAES.decrypt(mPref.getString("deviceid", ""))

            // Only enqueues the request. Retrofit delivers the callback later on the main thread,
            // after onCreate has returned, so init has already registered the tab listener by
            // then.
            GetLiveClusterDataApi()
            // Logs the URL field, which is still empty here because the snapshot callback has not
            // run yet.
            Log.d("TAG", "onCreate: $serverUrl")
            // bilinking runs before setBottomView and the two setup calls. Any exception it throws
            // therefore skips the bottom view and both action and navigation setup.
            bilinking()
            setBottomView()
            setupActionBar(findViewById(R.id.clusterHeader), intent)
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even when the first try failed, which lets the user leave the screen and still get
        // the health request.
        try {
            // The header text and the back icon share this behaviour: they disconnect a live
            // socket first, then take the back path. On newer platforms that back path does not
            // disconnect by itself.
            findViewById<AppCompatTextView>(R.id.tvHeader).setOnClickListener {
                if (mStompClient != null && mStompClient!!.isConnected) {
                    mStompClient!!.disconnect()
                }
                onBackPressed()
            }
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                if (mStompClient != null && mStompClient!!.isConnected) {
                    mStompClient!!.disconnect()
                }
                onBackPressed()
            }
            // Registers the tab listener before the health request is sent. Neither step depends
            // on the snapshot response.
            init()
            apiToGetLiveClusterDetailsByChassisNo()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Registers the tab listener only and selects no tab. The first visible fragment therefore
     * comes from the snapshot callback, and tabs change it only when the user picks one.
     */
    fun init() {
        frameLayout = findViewById(R.id.frameContainer)
        // This sets the view background. bilinking animates the view's drawable, which this call
        // leaves untouched.
        binding.ivblinking.setBackgroundResource(R.drawable.blinking)
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each branch builds a new fragment, passes it the latest report, updates the health
            // badge and queues a one-shot scroll. The transaction opened just below is committed
            // after the when block with whatever fragment then holds.
            override fun onTabSelected(tab: TabLayout.Tab) {
                var bundle: Bundle
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                when (tab.position) {
                    0 -> {
                        try {
                            bundle = Bundle()
                            // Before the first snapshot arrives, reports is null and the fragment
                            // gets no "report" key at all.
                            if (reports != null) {
                                bundle.putSerializable("report", reports)
                            }
                            fragment = LiveParametersFragment()
                            fragment!!.arguments = bundle
                            checkHealth(false)
                            // The listener removes itself on the first layout pass, so the
                            // ScrollView jumps to the bottom once per tab switch and not on every
                            // later layout.
                            binding.scroll.viewTreeObserver
                                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        binding.scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        binding.scroll.fullScroll(View.FOCUS_DOWN)
                                    }
                                })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    1 -> {
                        try {
                            bundle = Bundle()
                            if (reports != null) {
                                bundle.putSerializable("report", reports)
                            }
                            // currentAddress is filled asynchronously by callApiForAddress. The
                            // fragment receives whatever it held at the moment the tab was picked,
                            // "" when no address has arrived yet.
                            bundle.putSerializable("currentAddress", currentAddress)
                            fragment = VehicleInfoFragment()
                            fragment!!.arguments = bundle
                            checkHealth(false)
                            binding.scroll.viewTreeObserver
                                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        binding.scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        binding.scroll.fullScroll(View.FOCUS_DOWN)
                                    }
                                })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    2 -> {
                        try {
                            bundle = Bundle()
                            fragment = HealthStatusFragment()
                            if (reports != null) {
                                bundle.putSerializable("report", reports)
                            }
                            fragment!!.arguments = bundle
                            binding.scroll.viewTreeObserver
                                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        binding.scroll.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                        binding.scroll.fullScroll(View.FOCUS_DOWN)
                                    }
                                })
                            // Passes true where the other tabs pass false. In checkHealth both
                            // branches of that flag set the same visibilities.
                            checkHealth(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // Runs outside the branch tries. If the position is not 0, 1 or 2, the fragment
                // from an earlier selection is replaced in again.
                fragmentTransaction.replace(R.id.frameContainer, fragment!!)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                fragmentTransaction.commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    // Listens for live cluster updates of this vehicle
    fun topicSubscribe() {
        // Needs the client and subscribeTopic that the snapshot callback sets. The topic name is
        // subscribeTopic followed by the chassis number, so a prefix "/t/" and chassis "CH1" give
        // "/t/CH1".
        if (mStompClient != null) {
            mStompClient!!.topic(subscribeTopic + vehicleChassisNo)
                ?.doOnError { }
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(object : Subscriber<StompMessage?> {
                    override fun onSubscribe(s: Subscription) {
                        // Requests Long.MAX_VALUE, which means unbounded demand, so every message
                        // is delivered with no further request calls.
                        s.request(Long.MAX_VALUE)
                    }

                    override fun onNext(topicMessage: StompMessage?) {
                        // A new Gson is built for each message. It is used only to turn the
                        // payload into a Reports object.
                        var gsonBuilder = GsonBuilder()
                        var gson: Gson = gsonBuilder.create()
                        // This runs on the io scheduler, so the message is parsed here and
                        // `reports` is replaced on the main thread just before the redraw. A null
                        // message leaves the previous report in place, and the block below then
                        // redraws that older report.
                        val newReports: Reports? = if (topicMessage != null) {
                            gson.fromJson(topicMessage.payload, Reports::class.java)
                        } else null
                        // When the message is null and no report exists yet, nothing is posted.
                        // Otherwise the UI block redraws with the newest report it has.
                        if (newReports != null || reports != null) {
                            this@LiveClusterActivity.runOnUiThread {
                                if (newReports != null) {
                                    reports = newReports
                                }
                                try {
                                    // Assignments run in order inside one try. Missing lamp
                                    // values fall back to Double 0.0, as in the snapshot path.
                                    // The binding try below still runs on whatever `reports`
                                    // now holds.
                                    malfunctionLamp = reports?.malfunctionLamp ?: 0.0

                                    redStopLamp = reports?.redStopLamp ?: 0.0

                                    adblue = reports?.defLevelIndication ?: 0.0

                                    engine_oil_pressure =
                                        reports?.engineOilPressureIndication ?: 0.0

                                    battry_low = reports?.batteryIndication ?: 0.0

                                    cooling_temperature =
                                        reports?.engineCollentTempIndication ?: 0.0


                                    // Unlike the snapshot path, a missing alert becomes "" and not
                                    // null. The bind methods' equals tests treat both the same
                                    // way.
                                    uptimealert = reports?.uptimeAlert ?: ""

                                    // The rule id is kept only when an uptime alert is present.
                                    // Otherwise it becomes "", which matches neither string in
                                    // bindLiveCluster5.
                                    ruleId =
                                        if (reports?.uptimeAlert != null) reports?.ruleId else ""

                                    checkLamp = reports?.checkLamp ?: 0.0

                                    sweetSpot = reports?.sweetSpot ?: 0.0

                                    regenerationLevel = reports?.regenerationLevel ?: 0.0

                                    engineType =
                                        if (reports?.engineType != null) reports?.engineType
                                            .toString() else ""

                                    waterInFuelIndicator =
                                        reports?.waterInFuelIndicator ?: 0.0

                                    emergencyStatus = reports?.emergencyStatus ?: 0.0

                                    // A missing tamper status becomes the text "0.0". Only the
                                    // exact string "OPEN" lights the tamper lamp.
                                    tamperAlertStatus =
                                        reports?.tamperAlertStatus?.toString() ?: "0.0"

                                    // This is the last assignment, so a null heading throws only
                                    // after every other field is updated, and heading keeps its
                                    // previous value.
                                    heading = reports?.heading!!
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {

                                    // These calls run in order inside one try. Most of them catch
                                    // their own errors, so one failing normally does not stop the
                                    // rest.
                                    bindBatteryStatus()
                                    bindSpeedoMeter()
                                    bindCampas()
                                    checkHealth(false)
                                    callApiForAddress(
                                        reports?.latitude.toString(),
                                        reports?.longitude.toString()
                                    )
                                    // A null clusterType becomes "null", which matches no branch,
                                    // so the layout and lamps stay as the previous report left
                                    // them.
                                    checkClusterType(reports?.clusterType.toString())

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    override fun onError(ex: Throwable?) {
                        if (ex != null) {
                            Log.d("TAG", "topicSubscribe: " + ex.message)
                        }
                    }

                    override fun onComplete() {}
                })
        }
    }

    /**
     * Matches case-insensitively: "cluster 1" or "C1", "cluster 2" or "cluster 4", "cluster 3" or
     * "C3", "cluster 5" or "C5". Any other string changes nothing. Each branch first sets the
     * block visibilities and then calls that cluster's lamp binder.
     */
    fun checkClusterType(clusterType: String) {
        if (clusterType.equals("cluster 1", true) || clusterType.equals("C1", true)) {
            try {
                binding.cluster1234.visibility = View.VISIBLE
                binding.cluster5.visibility = View.GONE
                // Hides section 3 when teleUnit is "5" in any case or parses to 5, so "05" also
                // hides it. A non-numeric value such as "T5" throws in toInt, and the catch then
                // skips the margin and bindLiveCluster1.
                if (reports?.teleUnit.equals("5", true) || (reports?.teleUnit != null && reports?.teleUnit!!.toInt() == 5)) {
                    binding.llSection3.visibility = View.GONE
                } else {
                    binding.llSection3.visibility = View.VISIBLE
                }
                binding.llLiveClusterFirsrtSection2.visibility = View.VISIBLE
                binding.llLiveClusterFirstSecondRowSection2.visibility = View.VISIBLE
                binding.llLiveClusterSecondSection2.visibility = View.GONE
                binding.llLiveClusterThirdSection2.visibility = View.GONE

                // setMargins takes pixels, so this is a 120 px top margin. Only the cluster 1 and
                // cluster 3 branches set it, so it stays when a later report switches to cluster
                // 2, 4 or 5.
                var layoutParams =
                    binding.llSpeedometer?.getLayoutParams() as? ViewGroup.MarginLayoutParams
                layoutParams?.setMargins(0, 120, 0, 0)
                binding.llSpeedometer?.setLayoutParams(layoutParams)

                bindLiveCluster1()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (clusterType.equals("cluster 2", true) || clusterType.equals(
                "cluster 4",
                true
            )
        ) {
            try {
                binding.cluster1234.visibility = View.VISIBLE
                binding.cluster5.visibility = View.GONE

                binding.llLiveClusterFirsrtSection2.visibility = View.GONE
                binding.llLiveClusterFirstSecondRowSection2.visibility = View.GONE
                binding.llLiveClusterThirdSection2.visibility = View.GONE
                binding.llSection3.visibility = View.GONE
                binding.llLiveClusterSecondSection2.visibility = View.VISIBLE

                bindLiveCluster2()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (clusterType.equals("cluster 3", true) || clusterType.equals("C3", true)) {
            try {
                binding.cluster1234.visibility = View.VISIBLE
                binding.cluster5.visibility = View.GONE
                binding.llLiveClusterFirsrtSection2.visibility = View.GONE
                binding.llLiveClusterFirstSecondRowSection2.visibility = View.GONE
                binding.llSection3.visibility = View.VISIBLE
                binding.llLiveClusterSecondSection2.visibility = View.GONE
                binding.llLiveClusterThirdSection2.visibility = View.VISIBLE


                var layoutParams =
                    binding.llSpeedometer?.getLayoutParams() as? ViewGroup.MarginLayoutParams
                layoutParams?.setMargins(0, 120, 0, 0)
                binding.llSpeedometer?.setLayoutParams(layoutParams)

                bindLiveCluster3()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (clusterType.equals("cluster 5", true) || clusterType.equals("C5", true)) {
            try {
                binding.cluster1234.visibility = View.GONE
                binding.cluster5.visibility = View.VISIBLE

                bindLiveCluster5()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts to the UI thread. Callers here are already on the main thread, so the block runs
     * immediately and in order with the bind calls that follow it.
     */
    fun bindBatteryStatus() {
        this@LiveClusterActivity.runOnUiThread {
            try {
                // Status matching ignores case. Only the fallback branch sets the label text; the
                // four named statuses change only colour and icon.
                if ((reports?.deviceStatus.equals("MOVING", true))) {
                    binding.tvIgnition.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.live_cluster_start
                        )
                    )
                    binding.ivIgnition.setBackgroundResource(R.drawable.ignitionstart)
                } else if ((reports?.deviceStatus.equals("IDLING", true))) {
                    binding.tvIgnition.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.live_cluster_idling
                        )
                    )
                    binding.ivIgnition.setBackgroundResource(R.drawable.ignition_idling)
                } else if ((reports?.deviceStatus.equals("NON-COMMUNICABLE", true))) {
                    binding.tvIgnition.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.live_cluster_not_reachable
                        )
                    )
                    binding.ivIgnition.setBackgroundResource(R.drawable.ignition_not_reachable)
                } else if ((reports?.deviceStatus.equals("STOPPED", true))) {
                    binding.tvIgnition.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.live_cluster_stop
                        )
                    )
                    binding.ivIgnition.setBackgroundResource(R.drawable.ignitionstop)
                } else {
                    binding.tvIgnition.setText("Stopped")
                    binding.tvIgnition.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.live_cluster_stop
                        )
                    )
                    binding.ivIgnition.setBackgroundResource(R.drawable.ignitionstop)
                }
                // lastUpdated!! throws when the field is null, and the catch then skips gear,
                // voltage and the bars. The shown format comes from getDate's own pattern, not
                // from the string passed here.
                binding.tvLastUpdate.setText(
                    getDate(
                        reports?.lastUpdated!!,
                        "yyyy.MM.dd hh:mm a"
                    )
                )
                binding.tvGearVolt.setText(
                    Math.round((reports?.transmissionCurrentGear).toString().toDouble()).toString()
                )
                // The cast requires a non-null Double and rounds to whole volts, so 24.6 shows "25
                // v".
                binding.tvBatteryStatus.setText(
                    Math.round(reports?.currentBattery as Double).toString() + " v"
                )
                // number of filled bars out of 10
                var numbOfBar = Math.round((reports?.currentBattery as Double) * 10 / 100)
                // Worked values: 24.6 V gives round(2.46) = 2 bars, 27.8 V gives 3, and 3.0 V
                // gives 0, which is raised to 1 because the voltage is non-zero. 0.0 V keeps 0
                // bars, and 120 V gives 12, which fills all ten.
                if ((reports?.currentBattery).toString().toDouble() == 0.0 || reports?.currentBattery == null
                ) {
                } else if (numbOfBar <= 1) {
                    numbOfBar = 1
                }

                val layout = findViewById<LinearLayout>(R.id.ll_battrye)
                // The row is cleared and ten bar views are inflated again on every update, so bars
                // never pile up across messages.
                layout.removeAllViews()
                val inflater = layoutInflater
                for (i in 1..10) {
                    val children = inflater.inflate(R.layout.layout_battry_status, layout, false)
                    if (numbOfBar >= i) {
                        children.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
                    } else {
                        children.setBackgroundColor(ContextCompat.getColor(this, R.color.colorGrey))
                    }
                    layout.addView(children)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * engineSpeed and vehicleSpeed must be non-null Doubles. A failing cast on the first line
     * leaves every gauge untouched.
     */
    fun bindSpeedoMeter() {
        try {
            // Math.round returns a Long, so the division by 100 is integer division: 1549.6 rpm
            // rounds to 1550, and 1550 / 100 gives 15 on the gauge.
            val rpm = Math.round(reports?.engineSpeed as Double) / 100
            val speed = Math.round(reports?.vehicleSpeed as Double)

            binding.tvEngineSpeed.setText(
                Math.round((reports?.engineSpeed).toString().toDouble()).toString()
            )
            binding.gaugeView.setTargetValue(rpm)
            binding.tvVehicleSpeed.setText(speed.toString())
            binding.gauge3.setValue(Math.round(speed.toDouble()).toInt())
            binding.gauge2.setTargetValue(Math.round(speed.toDouble()))
            // Only the long form "cluster 5" feeds the cluster 5 gauges here. checkClusterType
            // also accepts "C5".
            if ((reports?.clusterType).toString().equals("cluster 5", true)) {
                binding.tvVehicleCluste5.setText(speed.toString())
                binding.cvVehicleSpeed5.setValue(Math.round(speed.toDouble()).toInt())
                binding.gvVehicleSpeed5.setTargetValue(Math.round(speed.toDouble()))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Lamps light only when the indicator is set and uptimealert matches one of the listed alerts,
     * ignoring case. A null uptimealert matches none of them.
     */
    fun bindLiveCluster1() {
        try {
            // Unlike sweetSpot below, this test compares only with the Int 1, so a Double 1.0
            // leaves the lamp off.
            if (malfunctionLamp == 1 && (uptimealert.equals("ACTIVE STOP NOW CASE", true) || uptimealert.equals(
                    "ACTIVE VISIT SOON CASE",
                    true
                ) || uptimealert.equals("ACTIVE DRIVER ALERT CASE", true) || uptimealert.equals(
                    "ACTIVE CUSTOMER ACTION CASE",
                    true
                ))
            ) {
                binding.tvMillLamp.visibility = View.VISIBLE
                binding.ivMillLamp.setImageResource(R.drawable.ic_millamp1)
            } else {
                binding.tvMillLamp.visibility = View.INVISIBLE
                binding.ivMillLamp.setImageResource(R.drawable.ic_millamp)
            }
            // The red stop lamp needs the stop-now alert alone. The other three alerts do not
            // light it.
            if (redStopLamp == 1 && uptimealert.equals("ACTIVE STOP NOW CASE", true)) {
                binding.tvStopLamp.visibility = View.VISIBLE
                binding.ivStopLamp.setImageResource(R.drawable.stopicon1)
            } else {
                binding.tvStopLamp.visibility = View.INVISIBLE
                binding.ivStopLamp.setImageResource(R.drawable.stoplamp)
            }
            if (checkLamp == 1 && (uptimealert.equals("ACTIVE STOP NOW CASE", true) || uptimealert.equals(
                    "ACTIVE VISIT SOON CASE",
                    true
                ) || uptimealert.equals("ACTIVE DRIVER ALERT CASE", true) || uptimealert.equals(
                    "ACTIVE CUSTOMER ACTION CASE",
                    true
                ))
            ) {
                binding.tvCheckLamp.visibility = View.VISIBLE
                binding.ivCheckLamp.setImageResource(R.drawable.checklamp1)
            } else {
                binding.tvCheckLamp.visibility = View.INVISIBLE
                binding.ivCheckLamp.setImageResource(R.drawable.checklamp)
            }
            if (sweetSpot == 1 || sweetSpot == 1.0) {
                binding.tvSweetSpot.visibility = View.VISIBLE
                binding.ivSweetSpot.setImageResource(R.drawable.sweetspot_green)
            } else {
                binding.tvSweetSpot.visibility = View.INVISIBLE
                binding.ivSweetSpot.setImageResource(R.drawable.ic_sweetspot)
            }
            // An empty engine type shows only levels 2 and 3, with no tint. A non-empty type also
            // shows level 1 and tints the icon for levels 1 and 2.
            if (engineType.isNullOrEmpty()) {
                if (regenerationLevel == 2 || regenerationLevel == 2.0) {
                    binding.tvRegenerationLevel.visibility = View.VISIBLE
                    binding.tvRegenerationLevel.text = "Regeneration required"
                    binding.tvRegenerationLevel.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.regeneration
                        )
                    )
                    binding.ivRegenrationLevel.setImageResource(R.drawable.ic_regenerationmoderate_level1)
                } else if (regenerationLevel == 3 || regenerationLevel == 3.0) {
                    binding.tvRegenerationLevel.visibility = View.VISIBLE
                    binding.tvRegenerationLevel.text = "Regeneration required immediately"
                    binding.tvRegenerationLevel.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.stop_lamp
                        )
                    )
                    binding.ivRegenrationLevel.setImageResource(R.drawable.ic_regenerationmoderate_level2)
                } else {
                    binding.tvRegenerationLevel.visibility = View.INVISIBLE
                    binding.ivRegenrationLevel.setImageResource(R.drawable.ic_regenerationmoderatelevel)
                }
            } else {
                if (regenerationLevel == 1 || regenerationLevel == 1.0) {
                    binding.tvRegenerationLevel.visibility = View.VISIBLE
                    binding.tvRegenerationLevel.text = "Active Regeneration"
                    binding.tvRegenerationLevel.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.grass_color
                        )
                    )
                    binding.ivRegenrationLevel.setImageResource(R.drawable.ic_regenerationmoderate_level1)
                    // ImageView keeps a colour filter until it is changed. Levels 3 and the
                    // default set no filter, so a tint from an earlier update stays on the new
                    // icon.
                    binding.ivRegenrationLevel.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.grass_color
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else if (regenerationLevel == 2 || regenerationLevel == 2.0) {
                    binding.tvRegenerationLevel.visibility = View.VISIBLE
                    binding.tvRegenerationLevel.text = "Reg. needed & soot load is at mod level"
                    binding.tvRegenerationLevel.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.regeneration_orange_color
                        )
                    )
                    binding.ivRegenrationLevel.setImageResource(R.drawable.ic_regenerationmoderate_level1)
                    binding.ivRegenrationLevel.setColorFilter(
                        ContextCompat.getColor(
                            this,
                            R.color.regeneration_orange_color
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else if (regenerationLevel == 3 || regenerationLevel == 3.0) {
                    binding.tvRegenerationLevel.visibility = View.VISIBLE
                    binding.tvRegenerationLevel.text = "Reg. needed & soot load is at high level"
                    binding.tvRegenerationLevel.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.stop_lamp
                        )
                    )
                    binding.ivRegenrationLevel.setImageResource(R.drawable.ic_regenerationmoderate_level2)
                } else {
                    binding.tvRegenerationLevel.visibility = View.INVISIBLE
                    binding.ivRegenrationLevel.setImageResource(R.drawable.ic_regenerationmoderatelevel)
                }
            }

            if (waterInFuelIndicator == 1.0 || waterInFuelIndicator == 1) {
                binding.tvWaterFuel.visibility = View.VISIBLE
                binding.ivWaterFuel.setImageResource(R.drawable.ic_waterinfuel1)
            } else {
                binding.tvWaterFuel.visibility = View.INVISIBLE
                binding.ivWaterFuel.setImageResource(R.drawable.ic_waterinfuel)
            }
            // Anything other than 0 or 0.0 counts as an alert, including a value of another type.
            if (emergencyStatus == 0.0 || emergencyStatus == 0) {
                binding.tvEmergencyAlert.visibility = View.INVISIBLE
                binding.ivEmergencyAlert.setImageResource(R.drawable.emergencyalert)
            } else {
                binding.tvEmergencyAlert.visibility = View.VISIBLE
                binding.ivEmergencyAlert.setImageResource(R.drawable.emergencyalert1)
            }
            // The comparison is exact and case-sensitive. The snapshot path can store "null" and
            // the live path "0.0", and both leave the lamp off.
            if (tamperAlertStatus == "OPEN") {
                binding.tvTemperAlert.visibility = View.VISIBLE
                binding.ivTemperAlert.setImageResource(R.drawable.tempalert1)
            } else {
                binding.tvTemperAlert.visibility = View.INVISIBLE
                binding.ivTemperAlert.setImageResource(R.drawable.tempalert)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cluster 2 and 4 show only the malfunction, stop, check and sweet-spot lamps. They use the
     * same alert rules as bindLiveCluster1.
     */
    private fun bindLiveCluster2() {
        try {
            if (malfunctionLamp == 1 && (uptimealert.equals("ACTIVE STOP NOW CASE", true) || uptimealert.equals(
                    "ACTIVE VISIT SOON CASE",
                    true
                ) || uptimealert.equals("ACTIVE DRIVER ALERT CASE", true) || uptimealert.equals(
                    "ACTIVE CUSTOMER ACTION CASE",
                    true
                ))
            ) {
                binding.tvMillLamp2.visibility = View.VISIBLE
                binding.ivMillLamp2.setImageResource(R.drawable.ic_millamp1)
            } else {
                binding.tvMillLamp2.visibility = View.INVISIBLE
                binding.ivMillLamp2.setImageResource(R.drawable.ic_millamp)
            }
            if (redStopLamp == 1 && uptimealert.equals("ACTIVE STOP NOW CASE", true)) {
                binding.tvStopLamp2.visibility = View.VISIBLE
                binding.ivStopLamp2.setImageResource(R.drawable.stopicon1)
            } else {
                binding.tvStopLamp2.visibility = View.INVISIBLE
                binding.ivStopLamp2.setImageResource(R.drawable.stoplamp)
            }
            if (checkLamp == 1 && (uptimealert.equals("ACTIVE STOP NOW CASE", true) || uptimealert.equals(
                    "ACTIVE VISIT SOON CASE",
                    true
                ) || uptimealert.equals("ACTIVE DRIVER ALERT CASE", true) || uptimealert.equals(
                    "ACTIVE CUSTOMER ACTION CASE",
                    true
                ))
            ) {
                binding.tvCheckLamp2.visibility = View.VISIBLE
                binding.ivCheckLamp2.setImageResource(R.drawable.checklamp1)
            } else {
                binding.tvCheckLamp2.visibility = View.INVISIBLE
                binding.ivCheckLamp2.setImageResource(R.drawable.checklamp)
            }
            if (sweetSpot == 1 || sweetSpot == 1.0) {
                binding.tvSweetSpot2.visibility = View.VISIBLE
                binding.ivSweetSpot2.setImageResource(R.drawable.ic_sweet_spot_3)
            } else {
                binding.tvSweetSpot2.visibility = View.INVISIBLE
                binding.ivSweetSpot2.setImageResource(R.drawable.ic_sweetspot)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun bindLiveCluster3() {
        try {
            if (malfunctionLamp == 1 && (uptimealert.equals("ACTIVE STOP NOW CASE", true) || uptimealert.equals(
                    "ACTIVE VISIT SOON CASE",
                    true
                ) || uptimealert.equals("ACTIVE DRIVER ALERT CASE", true) || uptimealert.equals(
                    "ACTIVE CUSTOMER ACTION CASE",
                    true
                ))
            ) {
                binding.tvMillLamp3.visibility = View.VISIBLE
                binding.ivMillLamp3.setImageResource(R.drawable.ic_millamp1)
            } else {
                binding.tvMillLamp3.visibility = View.INVISIBLE
                binding.ivMillLamp3.setImageResource(R.drawable.ic_millamp)
            }
            if (redStopLamp == 1 && uptimealert.equals("ACTIVE STOP NOW CASE", true)) {
                binding.tvStopLamp3.visibility = View.VISIBLE
                binding.ivStopLamp3.setImageResource(R.drawable.stopicon1)
            } else {
                binding.tvStopLamp3.visibility = View.INVISIBLE
                binding.ivStopLamp3.setImageResource(R.drawable.stoplamp)
            }
            // Here the check lamp accepts three alerts; the stop-now alert does not light it on
            // this cluster.
            if (checkLamp == 1 && (uptimealert.equals(
                    "ACTIVE VISIT SOON CASE",
                    true
                ) || uptimealert.equals("ACTIVE DRIVER ALERT CASE", true) || uptimealert.equals(
                    "ACTIVE CUSTOMER ACTION CASE",
                    true
                ))
            ) {
                binding.tvCheckLamp3.visibility = View.VISIBLE
                binding.ivCheckLamp3.setImageResource(R.drawable.checklamp1)
            } else {
                binding.tvCheckLamp3.visibility = View.INVISIBLE
                binding.ivCheckLamp3.setImageResource(R.drawable.checklamp)
            }
            if (sweetSpot == 1 || sweetSpot == 1.0) {
                binding.tvSweetSpot3.visibility = View.VISIBLE
                binding.ivSweetSpot3.setImageResource(R.drawable.ic_sweet_spot_3)
            } else {
                binding.tvSweetSpot3.visibility = View.INVISIBLE
                binding.ivSweetSpot3.setImageResource(R.drawable.ic_sweetspot)
            }
            // Only Double 0.0 counts as off here, so the starting Int 0 shows the alert until a
            // report sets the field.
            if (emergencyStatus == 0.0) {
                binding.tvEmergencyAlert3.visibility = View.INVISIBLE
                binding.ivEmergencyAlert3.setImageResource(R.drawable.emergencyalert)
            } else {
                binding.tvEmergencyAlert3.visibility = View.VISIBLE
                binding.ivEmergencyAlert3.setImageResource(R.drawable.emergencyalert1)
            }
            if (tamperAlertStatus == "OPEN") {
                binding.tvTemperAlert3.visibility = View.VISIBLE
                binding.ivTemperAlert3.setImageResource(R.drawable.tempalert1)
            } else {
                binding.tvTemperAlert3.visibility = View.INVISIBLE
                binding.ivTemperAlert3.setImageResource(R.drawable.tempalert)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cluster 5 reads the cooling, battery, AdBlue and oil-pressure fields and tests uptimealert
     * against shorter alert texts than the other clusters use.
     */
    fun bindLiveCluster5() {
        try {
            // Both 0 forms count as off for the coolant lamp. For battery, AdBlue and oil pressure
            // below, only Double 0.0 counts as off.
            if (cooling_temperature != 0.0 && cooling_temperature != 0) {
                binding.tvCoolantTamp5.visibility = View.VISIBLE
                binding.ivCoolantTamp5.setImageResource(R.drawable.temperature)
            } else {
                binding.tvCoolantTamp5.visibility = View.INVISIBLE
                binding.ivCoolantTamp5.setImageResource(R.drawable.tamperature1)
            }
            if (battry_low == 0.0) {
                binding.tvBatteryLow5.visibility = View.INVISIBLE
                binding.ivBatteryLow5.setImageResource(R.drawable.battery_low1)
            } else {
                binding.tvBatteryLow5.visibility = View.VISIBLE
                binding.ivBatteryLow5.setImageResource(R.drawable.battery_low)
            }
            // These two alerts are matched ignoring case and do not depend on malfunctionLamp.
            if (uptimealert.equals("STOP NOW", true) || uptimealert.equals(
                    "VISIT SOON",
                    true
                )
            ) {
                binding.tvMillLamp5.visibility = View.VISIBLE
                binding.ivMillLamp5.setImageResource(R.drawable.ic_millamp1)
            } else {
                binding.tvMillLamp5.visibility = View.INVISIBLE
                binding.ivMillLamp5.setImageResource(R.drawable.ic_millamp)
            }
            if (adblue == 0.0) {
                binding.tvAdblue5.visibility = View.INVISIBLE
                binding.ivAdblue5.setImageResource(R.drawable.adblue_gray)
            } else {
                binding.tvAdblue5.visibility = View.VISIBLE
                binding.ivAdblue5.setImageResource(R.drawable.adblue)
            }
            if (engine_oil_pressure == 0.0) {
                binding.tvEngineOilPressure5.visibility = View.INVISIBLE
                binding.ivEngineOilPressure5.setImageResource(R.drawable.engineoilpressure1)
            } else {
                binding.tvEngineOilPressure5.visibility = View.VISIBLE
                binding.ivEngineOilPressure5.setImageResource(R.drawable.engineoilpressure)
            }
            // The alert text match is case-sensitive here. ruleId must be one of these two
            // Strings, so a numeric rule id never matches.
            if (uptimealert == "STOP NOW" && (ruleId == "151" || ruleId == "911")) {
                binding.tvStopLamp5.visibility = View.VISIBLE
                binding.ivStopLamp5.setImageResource(R.drawable.stopicon1)
            } else {
                binding.tvStopLamp5.visibility = View.INVISIBLE
                binding.ivStopLamp5.setImageResource(R.drawable.stoplamp)
            }
            // Only "VISIT SOON" ignores case; "DRIVER ALERT" and "CUSTOMER ACTION" must match
            // exactly.
            if (uptimealert.equals("VISIT SOON", true) || uptimealert.equals("DRIVER ALERT") || uptimealert.equals(
                    "CUSTOMER ACTION"
                )
            ) {
                binding.tvCheckLamp5.visibility = View.VISIBLE
                binding.ivCheckLamp5.setImageResource(R.drawable.checklamp1)
            } else {
                binding.tvCheckLamp5.visibility = View.INVISIBLE
                binding.ivCheckLamp5.setImageResource(R.drawable.checklamp)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * On Lollipop and later the task is finished without disconnecting here, and onDestroy then
     * disconnects. Older versions disconnect and finish directly.
     */
    override fun onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask()
        } else {
            try {
                if (mStompClient != null && mStompClient!!.isConnected) {
                    mStompClient!!.disconnect()
                }
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the bottom bar variant that has Home and sets the colours of the Home and Our Services
     * items.
     */
    fun setBottomView() {
        try {
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimaryDark
                ), PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(
                resources.getColor(R.color.colorPrimaryDark)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Badge rules: with no uptime and no service alert the green mark shows; with exactly one of
     * them the count "1" shows; with both, "2". A null reports counts as no alerts.
     */
    fun checkHealth(isclick: Boolean) {
        if (reports?.uptimeAlert == null && reports?.serviceAlert == null) {
            try {
                binding.tvHealthAlert.visibility = View.GONE
                binding.ivVehicleHealth.visibility = View.VISIBLE
                // Both branches set the same visibilities, so the flag does not change the result.
                if (isclick) {
                    binding.ivGreen.visibility = View.VISIBLE
                    binding.ivGrey.visibility = View.GONE
                } else {
                    binding.ivGreen.visibility = View.VISIBLE
                    binding.ivGrey.visibility = View.GONE
                }
                binding.ivVehicleHealth.setImageResource(R.drawable.icon_vehicle_health_right)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (reports?.uptimeAlert == null && reports?.serviceAlert != null) {
            try {
                healthStatus = "1"
                binding.tvHealthAlert.visibility = View.VISIBLE
                binding.ivVehicleHealth.visibility = View.GONE
                binding.ivGreen.visibility = View.GONE
                binding.ivGrey.visibility = View.VISIBLE
                binding.tvHealthAlert.text = healthStatus
                binding.ivGrey.setImageResource(R.drawable.red_circle_img)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (reports?.uptimeAlert != null && reports?.serviceAlert == null) {
            try {
                healthStatus = "1"
                binding.tvHealthAlert.visibility = View.VISIBLE
                binding.ivVehicleHealth.visibility = View.GONE
                binding.ivGreen.visibility = View.GONE
                binding.ivGrey.visibility = View.VISIBLE
                binding.tvHealthAlert.text = healthStatus
                binding.ivGrey.setImageResource(R.drawable.red_circle_img)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                healthStatus = "2"
                binding.tvHealthAlert.visibility = View.VISIBLE
                binding.ivVehicleHealth.visibility = View.GONE
                binding.ivGreen.visibility = View.GONE
                binding.ivGrey.visibility = View.VISIBLE
                binding.tvHealthAlert.text = healthStatus
                binding.ivGrey.setImageResource(R.drawable.red_circle_img)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch. Only the go-back text dismisses
     * it, and the second text view is hidden.
     */
    fun openToastMessagePopup(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialogdate)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val textView1: AppCompatTextView = dialog.findViewById(R.id.txt1)
        textView1.visibility = View.GONE
        val textView: AppCompatTextView = dialog.findViewById(R.id.txt)
        textView.text = message
        val back: AppCompatTextView = dialog.findViewById(R.id.txt_go_back)
        back.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }


    /**
     * Shows progress, then fetches the snapshot. On success it fills the fields, opens the socket,
     * subscribes, binds everything and commits the first fragment, each step in its own try. Any
     * error shows the not-found text.
     */
    private fun GetLiveClusterDataApi() {
        ProgressDialogUtils.getInstance().showProgress(this, false)
        ApiClient.getApiClientLiveCluster()!!.create(ApiInterface::class.java)
            .getLiveClusterDetail(tokenn, secretkey, deviceId, vehicleChassisNo)
            .enqueue(object : Callback<LiveClusterResponse> {
                override fun onResponse(
                    call: Call<LiveClusterResponse>,
                    response: Response<LiveClusterResponse>,
                ) {
                    if (response.isSuccessful) {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // When responseObject is null, none of the tries run, reports keeps its
                        // earlier value, and the null check below decides what is shown.
                        if (response.body()!!.responseObject != null) {
                            try {
                                reports = response.body()!!.responseObject.reports

                                // Missing lamp values fall back to Double 0.0, which every bind
                                // method treats as off.
                                malfunctionLamp = reports?.malfunctionLamp ?: 0.0

                                // The content becomes visible only when this try gets this far,
                                // which needs a responseObject with reports and the lamp fields
                                // set without error.
                                binding.rlBackground.visibility = View.VISIBLE

                                redStopLamp = reports?.redStopLamp ?: 0.0

                                adblue = reports?.defLevelIndication ?: 0.0

                                engine_oil_pressure = reports?.engineOilPressureIndication ?: 0.0

                                battry_low = reports?.batteryIndication ?: 0.0

                                cooling_temperature = reports?.engineCollentTempIndication ?: 0.0

                                // Unlike the topic path, these two take the raw values with no
                                // fallback, so uptimealert may stay null.
                                uptimealert = response.body()?.responseObject?.reports?.uptimeAlert

                                ruleId = response.body()?.responseObject?.reports?.ruleId
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // The endpoint and topic prefix depend only on whether
                                // reports.deviceId is null or empty. A null reports throws here,
                                // so no client is made and topicSubscribe later does nothing.
                                if (reports!!.deviceId == null || reports!!.deviceId == "") {
                                    serverUrl =
                                        "wss://live-tracking.example/volvolive/volvo-live-tracking"
                                    subscribeTopic = "/topic/volvo/live/cluster/tracking/"
                                    mStompClient = Stomp.over(
                                        Stomp.ConnectionProvider.OKHTTP,
                                        serverUrl
                                    )
                                    // connect is called right away. The topic subscription is made
                                    // in the next try, after the remaining fields are set.
                                    mStompClient?.connect()
                                } else {
                                    serverUrl =
                                        "wss://live-tracking.example/webcolive/wabco-live-tracking"
                                    subscribeTopic = "/topic/wabco/live/cluster/tracking/"
                                    mStompClient = Stomp.over(
                                        Stomp.ConnectionProvider.OKHTTP,
                                        serverUrl
                                    )
                                    mStompClient?.connect()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // Second batch of fields, in its own try. Missing values fall back
                                // to Double 0.0. An exception here skips the subscribe and every
                                // bind call that follows, but the initial fragment below is still
                                // committed.
                                checkLamp = response.body()!!.responseObject.reports?.checkLamp ?: 0.0
                                sweetSpot = response.body()!!.responseObject.reports?.sweetSpot ?: 0.0
                                regenerationLevel = response.body()!!.responseObject.reports?.regenerationLevel ?: 0.0
                                engineType = if (response.body()!!.responseObject.reports?.engineType.isNullOrEmpty()) "" else
                                    response.body()!!.responseObject.reports?.engineType!!
                                waterInFuelIndicator =
                                    response.body()!!.responseObject.reports?.waterInFuelIndicator ?: 0.0
                                emergencyStatus =
                                    response.body()!!.responseObject.reports?.emergencyStatus ?: 0.0
                                // A missing status becomes the text "null", which every lamp check
                                // treats like any value other than "OPEN".
                                tamperAlertStatus =
                                    response.body()!!.responseObject.reports?.tamperAlertStatus.toString()
                                heading = response.body()!!.responseObject.reports?.heading ?: 0.0
                                // This callback already runs on the main thread, so the block runs
                                // at once. topicSubscribe is reached only when isConnected reports
                                // false here, or when the client is null, in which case it does
                                // nothing.
                                runOnUiThread {
                                    if (mStompClient == null || !mStompClient!!.isConnected) {
                                        topicSubscribe()
                                    }
                                }
                                bindBatteryStatus()
                                bindSpeedoMeter()
                                bindCampas()
                                checkHealth(false)
                                callApiForAddress(
                                    reports?.latitude.toString(),
                                    reports?.longitude.toString()
                                )
                                checkClusterType(response.body()!!.responseObject.reports?.clusterType.toString())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                // The shared mBundle carries the report, which may be null if
                                // reports was never set, into the first fragment.
                                mBundle.putSerializable("report", reports)
                                fragment = LiveParametersFragment()
                                fragment!!.arguments = mBundle
                                fragmentManager = supportFragmentManager
                                // The commit is skipped once the activity is finishing or
                                // destroyed, because the response can arrive after the user has
                                // left.
                                if (!this@LiveClusterActivity.isFinishing && !isDestroyed) {
                                    fragmentTransaction = fragmentManager!!.beginTransaction()
                                    fragmentTransaction!!.replace(
                                        R.id.frameContainer,
                                        fragment as LiveParametersFragment
                                    )
                                    fragmentTransaction!!.setTransition(
                                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                    fragmentTransaction!!.commit()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // Covers both a missing responseObject and a responseObject without
                        // reports: the content is hidden and the not-found text is shown.
                        if (reports == null) {
                            binding.rlBackground.visibility = View.GONE
                            binding.tvDataNotFound.visibility = View.VISIBLE
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // A 401 response opens the session-expired dialog through CommonMethods.
                        // Other failures show the generic-error popup.
                        if (response.code() == 401) {
                            binding.rlBackground.visibility = View.GONE
                            binding.tvDataNotFound.visibility = View.VISIBLE
                            CommonMethods.dialogtokenPopup(
                                this@LiveClusterActivity,
                                mPref,
                                this@LiveClusterActivity.getString(R.string.invalid_session_expired_people_login_again)
                            )
                        } else {
                            binding.rlBackground.visibility = View.GONE
                            binding.tvDataNotFound.visibility = View.VISIBLE
                            openToastMessagePopup(resources.getString(R.string.something_wrong_with_response))
                        }
                    }
                }

                // Network or parsing failure: progress is hidden, the not-found text is shown, and
                // the throwable's message is toasted.
                override fun onFailure(call: Call<LiveClusterResponse>, t: Throwable) {
                    ProgressDialogUtils.getInstance().hideProgress()
                    try {
                        binding.rlBackground.visibility = View.GONE
                        binding.tvDataNotFound.visibility = View.VISIBLE
                        Toast.makeText(this@LiveClusterActivity, t.message, Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }


    /**
     * Disconnects the socket whenever a client exists, whether or not it connected, and disposes
     * any set disposables before calling super.
     */
    override fun onDestroy() {
        try {
            if (mStompClient != null) {
                mStompClient!!.disconnect()
            }
            if (mRestPingDisposable != null) {
                mRestPingDisposable!!.dispose()
            }
            if (compositeDisposable != null) {
                compositeDisposable!!.dispose()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * heading goes through toString and toFloat and is rounded to whole degrees, so 123.6 rotates
     * both compass pins by 124. A non-numeric value leaves the rotation unchanged.
     */
    fun bindCampas() {
        try {
            val ang = Math.round(heading.toString().toFloat()).toFloat()
            binding.compassPin1.rotation = ang
            binding.compassPin5.rotation = ang
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var orientation = FloatArray(3)
    /**
     * Animates the alpha of the view's drawable toward 255 if it is now 0, and toward 0 otherwise.
     * A null drawable throws before either try and ends onCreate's first try.
     */
    private fun bilinking() {
        val background = binding.ivblinking.drawable
        if (background.alpha == 0) {
            try {
                val e = PropertyValuesHolder.ofInt("alpha", 255)
                val animator = ObjectAnimator.ofPropertyValuesHolder(background, e)
                animator.target = background
                animator.duration = 500L
                animator.setEvaluator(ArgbEvaluator())
                animator.repeatCount = 2
                // This second assignment replaces the count of 2, so the 500 ms fade repeats
                // indefinitely. With the default restart mode, each cycle jumps back to the start
                // value.
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val e = PropertyValuesHolder.ofInt("alpha", 0)
                val animator = ObjectAnimator.ofPropertyValuesHolder(background, e)
                animator.target = background
                animator.duration = 500L
                animator.setEvaluator(ArgbEvaluator())
                animator.repeatCount = 2
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Parses both strings as doubles and asks GMapRevGeocode for an address. The observer stores
     * the result in currentAddress, which is read only when the second tab is picked.
     */
    fun callApiForAddress(sLatitude: String, sLongitude: String) {
        try {
            GMapRevGeocode.getAddressByLatLngHMap(
                sLatitude.toDouble(),
                sLongitude.toDouble(),
                getString(R.string.here_maps_key),
                object : AddressResultObserver {
                    override fun onAddressReceived(address: String) {
                        currentAddress = address
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(ParseException::class)
    private fun getDate(milliSeconds: Long, dateFormat: String): String {
        // The Long is not epoch milliseconds. Its decimal digits are read as yyyyMMddHHmmss, so a
        // 14-digit value is split into year, month, day, hour, minute and second, then shown as
        // dd.MM.yyyy hh:mm with an AM/PM marker. Digits that do not parse throw ParseException,
        // which aborts the rest of bindBatteryStatus, so gear, voltage and bars keep their old
        // values.
        val date = SimpleDateFormat("yyyyMMddHHmmss").parse(milliSeconds.toString())
        return SimpleDateFormat("dd.MM.yyyy hh:mm a").format(date)
    }

    /**
     * Sends the chassis number in a nested request to the secure client. A successful reply stores
     * liveClusterStatusDetails as JSON in preferences under "PREF_LIVE_CLUSTER_HEALTH_RESPONSE".
     */
    private fun apiToGetLiveClusterDetailsByChassisNo() {
        val requestData: RequestLiveClusterInServBreakDown.Request.RequestData =
            RequestLiveClusterInServBreakDown.Request.RequestData(vehicleChassisNo)
        val request: RequestLiveClusterInServBreakDown.Request =
            RequestLiveClusterInServBreakDown.Request(requestData)
        val liveclsuterInfo = RequestLiveClusterInServBreakDown(request)

        ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
            .getLiveClusterInServBreakDown(tokenn, "YOUR_SECRET_KEY", deviceId, liveclsuterInfo)
            .enqueue(object : Callback<ResponseLiveClusterInServBreakDown> {
                override fun onResponse(
                    call: Call<ResponseLiveClusterInServBreakDown>,
                    response: Response<ResponseLiveClusterInServBreakDown>,
                ) {
                    // Calls hideProgress on ProgressDialogUtils.getInstance(), the same accessor
                    // GetLiveClusterDataApi uses to show its progress.
                    ProgressDialogUtils.getInstance().hideProgress()
                    if (response.isSuccessful) {
                        try {

                            // With a null responseObject or null details nothing is written, and
                            // the previous preference value stays.
                            if (response.body()?.responseObject != null) {
                                if (response.body()?.responseObject!!.liveClusterStatusDetails != null) {
                                    this@LiveClusterActivity.getVECVSharedPrefManager()
                                        .putString(
                                            "PREF_LIVE_CLUSTER_HEALTH_RESPONSE",
                                            convertModeltoJson(
                                                response.body()?.responseObject!!.liveClusterStatusDetails
                                            )
                                        )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        ProgressDialogUtils.getInstance().hideProgress()
                        // Only a 401 response is reported, through the session-expired dialog
                        // built with a fresh SharedPreferenceUtils. Other error codes are silent.
                        if (response.code() == 401) {
                            CommonMethods.dialogtokenPopup(
                                this@LiveClusterActivity,
                                SharedPreferenceUtils(this@LiveClusterActivity),
                                this@LiveClusterActivity.getString(R.string.invalid_session_expired_people_login_again)
                            )
                        }
                    }
                }

                // A failure only hides progress, so no message is shown and the stored health JSON
                // is left as it was.
                override fun onFailure(
                    call: Call<ResponseLiveClusterInServBreakDown>,
                    t: Throwable,
                ) {
                    ProgressDialogUtils.getInstance().hideProgress()
                }
            })
    }
}
