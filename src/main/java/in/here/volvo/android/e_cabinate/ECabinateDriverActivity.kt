/*
 * Shows the rows passed in as JSON under the "ECAB_LIST_DATA" extra, narrowed to those whose
 * level_one_cat matches the screen header and split into tabs by level_two_cat. onCreate reads the
 * enrollment flag and calls viewInitialization, which sets the header, parses the data, builds the
 * tabs and fills the list for the first tab. Then the bottom navigation is set up and highlighted.
 * The full list stays fixed, while the filtered list is cleared and refilled on each tab click and
 * then handed to setListData, which rebuilds the row adapter.
 */
package `in`.here.volvo.android.e_cabinate

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.e_cabinate.model.ECabTabModel
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

import java.lang.reflect.Type

class ECabinateDriverActivity : VECVBaseLocaleActivity() {
    /**
     * Taken from the "countvalue" intent extra when present, otherwise it stays 0.
     */
    var countvalue: Int = 0
    /**
     * Stays empty when the "ECAB_LIST_DATA" extra is absent, and then no tabs or rows are built.
     */
    var ecabListData: ArrayList<ECabDataResponse> = ArrayList()
    /**
     * The same list object is given to the row adapter, so it is refilled in place and a fresh
     * adapter is set after each change.
     */
    var ecabFilteredListData: ArrayList<ECabDataResponse> = ArrayList()
    /**
     * Lowercased tab names kept only for the duplicate check, so "Oil" and "oil" make one tab;
     * index 0 picks the tab shown first.
     */
    var ecabTabNameListString: ArrayList<String> = ArrayList()
    /**
     * Tab models in first-seen order, keeping the original letter case of the name for display.
     */
    var ecabTabNameList: ArrayList<ECabTabModel> = ArrayList()
    var enroll: Boolean = false
    var count =""
    /**
     * Assigned first in onCreate; reading it earlier would throw because it is lateinit.
     */
    lateinit var mPref:SharedPreferenceUtils


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ecabinate_driver)
        mPref = SharedPreferenceUtils(this@ECabinateDriverActivity)
        // Read from preferences with false as the default when no value is stored.
        enroll = mPref.getBoolean(MyConstants.ENROLLSTATUS, false)
        // Must run before setBottomView, which reads the header set here to choose which section
        // to disable.
        viewInitialization()
        setupDriverBottomNavigationControls(this@ECabinateDriverActivity,intent)
        setBottomView()

    }
    /**
     * Greys the other navigation items and marks the ecabinate item in colorPrimaryDark. The
     * section layout whose title equals the current header is disabled; a header matching none of
     * the four titles leaves all four enabled.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivBreakdown).setImageResource(R.drawable.brakdown_nav)
        findViewById<ImageView>(R.id.ivBreakdown).setColorFilter(ContextCompat.getColor(this@ECabinateDriverActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvBreakdown).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<ImageView>(R.id.ivHome).setColorFilter(ContextCompat.getColor(this@ECabinateDriverActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<AppCompatTextView>(R.id.tvnavigate).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivnavi).setImageResource(R.drawable.greyloc)
        findViewById<ImageView>(R.id.iventertain).setImageResource(R.drawable.radio)
        findViewById<ImageView>(R.id.iventertain).setColorFilter(ContextCompat.getColor(this@ECabinateDriverActivity, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEntetain).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivecabinate).setImageResource(R.drawable.knowcentre)
        findViewById<ImageView>(R.id.ivecabinate).setColorFilter(ContextCompat.getColor(this@ECabinateDriverActivity, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvEcabinate).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        val header = getHeader()
        if (header == getString(R.string.tvVehicle)) {
            findViewById<LinearLayout>(R.id.llECabVehicle).isEnabled = false
        } else if (header == getString(R.string.tvMaintenance)) {
            findViewById<LinearLayout>(R.id.llECabMaintenance).isEnabled = false
        } else if (header == getString(R.string.tvLifetimeSupportSolutions)) {
            findViewById<LinearLayout>(R.id.llECabLifetimeSupport).isEnabled = false
        } else if (header == getString(R.string.tvMagazinesNewsletters)) {
            findViewById<LinearLayout>(R.id.llECabMagazines).isEnabled = false
        }
    }

    private fun viewInitialization() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        // The notification count text comes from a shared static value, not from the intent.
        count = MyConstants.notiCount
        findViewById<TextView>(R.id.txt_noti_count).setText(count)
        if (intent.hasExtra(MyConstants.ISVEHICLELISTEMPTY)) {
            setVehicleListEmpty(intent.getBooleanExtra(MyConstants.ISVEHICLELISTEMPTY,false))
        }
        if (intent.hasExtra("countvalue")) {
            countvalue= intent.getIntExtra("countvalue",0)
        }
        // Only the presence of the "dash" extra matters here; its value is never read.
        if (intent.hasExtra("dash")) {
            findViewById<FrameLayout>(R.id.ll_frmae).visibility=View.GONE

        }
        val hdrValue = intent.getStringExtra("HEADER_VALUE")
        // The "HEADER_VALUE" extra is required: when it is missing, `!!` throws a
        // NullPointerException before anything else is shown.
        setHeader(hdrValue!!)

        if (intent.getStringExtra("ECAB_LIST_DATA") != null) {
            val list = intent.getStringExtra("ECAB_LIST_DATA")
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // ECabDataResponse objects rather than plain maps.
            val type: Type = object : TypeToken<ArrayList<ECabDataResponse>>() {}.type
            ecabListData = Gson().fromJson(list, type)
        }
        findViewById<AppCompatTextView>(R.id.tvHeader).text = getHeader()
        // With an empty list no adapter is attached to either RecyclerView, and tvNoDta keeps its
        // layout visibility.
        if (ecabListData.size > 0) {
            // Collect the distinct level-two categories of the current header as tabs
            for (i in 0 until ecabListData.size) {
                // Example: header "Maintenance" and rows with level_two_cat "Oil", "oil" and
                // "Brakes" give two tabs, "Oil" selected and "Brakes" not, with the lowercased
                // names ["oil","brakes"].
                if (getHeader().toLowerCase() == ecabListData[i].level_one_cat.toLowerCase()) {
                    if (!ecabTabNameListString.contains(ecabListData[i].level_two_cat.toLowerCase())) {
                        ecabTabNameListString.add(ecabListData[i].level_two_cat.toLowerCase())
                        // A tab starts selected only when it is the first tab collected, which
                        // comes from the first matching row.
                        if (ecabTabNameList.isEmpty()) {
                            ecabTabNameList.add(ECabTabModel(ecabListData[i].level_two_cat, true))
                        } else {
                            ecabTabNameList.add(ECabTabModel(ecabListData[i].level_two_cat, false))
                        }
                    }
                }
            }
            findViewById<RecyclerView>(R.id.rvTabs).adapter = ECabTabsAdapter(
                this@ECabinateDriverActivity,
                ecabTabNameList,
                object :
                    ECabTabsAdapter.ClickedPositionInterface {

                    // Uses the same case-insensitive header and tab matches as the tab build, so a
                    // tab click shows the same rows the initial fill would show for that tab.
                    override fun onPositionClicked(tabName: String) {
                        ecabFilteredListData.clear()
                        for (i in 0 until ecabListData.size) {
                            if (getHeader().toLowerCase() == ecabListData[i].level_one_cat.toLowerCase()) {
                                if (tabName.toLowerCase() == ecabListData[i].level_two_cat.toLowerCase()) {
                                    ecabFilteredListData.add(ecabListData[i])
                                }
                            }
                        }
                        setListData()
                    }
                })
            // Initial fill for the first tab. In the example above, both rows whose level_two_cat
            // is "Oil" or "oil" match "oil" and are shown.
            for (i in 0 until ecabListData.size) {
                if (getHeader().toLowerCase() == ecabListData[i].level_one_cat.toLowerCase()) {
                    if (ecabTabNameListString[0].toLowerCase() == ecabListData[i].level_two_cat.toLowerCase()) {
                        ecabFilteredListData.add(ecabListData[i])
                    }
                }
            }
            setListData()
        }
    }

    /**
     * An empty filtered list shows the tvNoDta message and hides the rows; otherwise a new
     * ECabLevelThreeAdapter replaces the old one.
     */
    private fun setListData() {
        if (ecabFilteredListData.isEmpty() || ecabFilteredListData.size == 0) {
            findViewById<AppCompatTextView>(R.id.tvNoDta).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvMaintenance).visibility = View.GONE
        } else {
            findViewById<AppCompatTextView>(R.id.tvNoDta).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvMaintenance).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvMaintenance).adapter = ECabLevelThreeAdapter(this@ECabinateDriverActivity, ecabFilteredListData)

        }
    }
    /**
     * Reached both from the system back action and from the ivBack click set in
     * viewInitialization.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }

}
