/*
 * Shows one header's knowledge-center entries, split into tabs by second-level category.
 * viewInitialization reads the header, an optional selected tab and a JSON list of
 * ECabDataResponse from the intent. It builds the distinct tabs for that header and fills
 * ecabFilteredListData with the rows of the starting tab, then setListData shows those rows or a
 * no-data text. Tapping a tab refills the same filtered list and calls setListData again.
 * setBottomView, run after viewInitialization in onCreate, styles the bottom bar and, for four
 * known headers, disables that section's entry and logs an analytics event.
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

import android.content.Intent

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.e_cabinate.model.ECabDataResponse
import `in`.here.volvo.android.e_cabinate.model.ECabTabModel
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod

import java.util.Locale

import org.matomo.sdk.extra.MatomoApplication

class ECabinateActivity : VECVBaseLocaleActivity(){
    var mPref: SharedPreferenceUtils? = null
    var enroll: Boolean=false

    /**
     * Every parsed entry from the ECAB_LIST_DATA extra, across all headers; it stays empty when
     * the extra is missing or unparsable, and then no tabs or rows are set up.
     */
    var ecabListData = ArrayList<ECabDataResponse>()
    /**
     * Rows shown in rvMaintenance, holding entries of the current header and tab; the same
     * instance is cleared and refilled on each tab tap.
     */
    var ecabFilteredListData = ArrayList<ECabDataResponse>()

    /**
     * Lower-cased (default locale) second-level names already made into tabs, used only to drop
     * names that differ by case; index 0 is the first tab found.
     */
    var ecabTabNameListString = ArrayList<String>()
    /**
     * Tab models in first-seen order, keeping the case of the first entry seen for each name, each
     * with its selected flag.
     */
    var ecabTabNameList = ArrayList<ECabTabModel>()
    /**
     * Notification count handed to BellIconInitActivity; set from the incoming countvalue extra,
     * else 0.
     */
    var countvalue=0
    var count=""
    /**
     * Second-level name to open on; empty means the first tab found is used.
     */
    var selected_tab:String=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ecabinate)
        mPref = SharedPreferenceUtils(this)


        // Enrollment flag from stored preferences, false when never saved.
        enroll = SharedPreferenceUtils(this).getBoolean(MyConstants.ENROLLSTATUS, false)
        // Reads the intent and builds tabs and rows; it throws if HEADER_VALUE is absent, because
        // the extra is read with !!.
        viewInitialization()

        val bottomView = findViewById<View>(R.id.bottomView)
        setupBottomNavigationControls(bottomView, this, intent)
        setBottomView()
    }
    /**
     * Marks Our Services as the active bottom-bar item and, when the header equals one of four
     * known strings, disables that section's entry and records the visit.
     */
    public override fun setBottomView() {
        val ivHome = findViewById<ImageView>(R.id.ivHome)
        ivHome.setImageResource(
            R.drawable.homegrey
        )

        val tvHome = findViewById<AppCompatTextView>(R.id.tvHome)
        tvHome.setTextColor(
            getResources().getColor(
                R.color.darkblue
            )
        )

        val ivOurServices = findViewById<ImageView>(R.id.ivOurServices)
        ivOurServices.setColorFilter(
            ContextCompat.getColor(
                this,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )

        val tvOurServices = findViewById<AppCompatTextView>(R.id.tvOurServices)
        tvOurServices.setTextColor(
            getResources().getColor(
                R.color.colorPrimaryDark
            )
        )


        // A missing extra throws here; an empty header or one matching none of the four strings
        // skips all disabling and event logging.
        val head =getIntent().getStringExtra("HEADER_VALUE")!!
        if (head.isNotEmpty()) {
            // Each branch disables the entry for the section already open and sends the same
            // category, with its own event id and action name, to Matomo and to
            // ShareUtils.bindEvent.
            if(head ==getString(R.string.tvVehicle)) {
                val llECabVehicle = findViewById<LinearLayout>(R.id.llECabVehicle)
                llECabVehicle.isEnabled = false
                MatomoHelperMethod.Companion?.sendDataToMatomo(application as MatomoApplication, this@ECabinateActivity, "1101010", "Value Added Services-Knowledge Center", "Vehicle")
                ShareUtils(this)?.bindEvent(EventDescriptions.Value_Added_Services_Knowledge_Center.des,
                    EventModals.Vehicle.modal,mPref)
            }else if(head ==getString(R.string.tvMaintenance)) {
                val llECabMaintenance = findViewById<LinearLayout>(R.id.llECabMaintenance)
                llECabMaintenance.isEnabled = false
                ShareUtils(this)?.bindEvent(EventDescriptions.Value_Added_Services_Knowledge_Center.des,
                    EventModals.Maintenance.modal,mPref)
                MatomoHelperMethod.Companion?.sendDataToMatomo(application as MatomoApplication, this@ECabinateActivity, "1101020", "Value Added Services-Knowledge Center", "Maintenance")
            }else if(head ==getString(R.string.tvLifetimeSupportSolutions)) {
                val llECabLifetimeSupport = findViewById<LinearLayout>(R.id.llECabLifetimeSupport)
                llECabLifetimeSupport.isEnabled = false
                ShareUtils(this)?.bindEvent(EventDescriptions.Value_Added_Services_Knowledge_Center.des,
                    EventModals.Lifetime_Support_Solutions.modal,mPref)
                MatomoHelperMethod.Companion?.sendDataToMatomo(application as MatomoApplication, this@ECabinateActivity, "1101030", "Value Added Services-Knowledge Center", "Lifetime Support Solutions")
            }else if(head ==getString(R.string.tvMagazinesNewsletters)) {
                val llECabMagazines = findViewById<LinearLayout>(R.id.llECabMagazines)
                llECabMagazines.isEnabled = false
                ShareUtils(this)?.bindEvent(EventDescriptions.Value_Added_Services_Knowledge_Center.des,
                    EventModals.Magazines_And_Newsletters.modal,mPref)
                MatomoHelperMethod.Companion?.sendDataToMatomo(application as MatomoApplication, this@ECabinateActivity, "1101040", "Value Added Services-Knowledge Center", "Magazines & Newsletters")
            }
        }
    }


    private fun viewInitialization() {
        val ivBack = findViewById<ImageView>(R.id.ivBack)
        ivBack.setOnClickListener{
            onBackPressed()
        }
        val ivNoti = findViewById<ImageView>(R.id.ivNoti1)
        // countvalue is read when tapped, so the value set from the intent further down is the one
        // passed on.
        ivNoti.setOnClickListener{
            val intent = Intent(this, BellIconInitActivity::class.java)
                .putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        count = MyConstants.notiCount
        val txt_noti_count = findViewById<TextView>(R.id.txt_noti_count)
        txt_noti_count.setText(count)


        if(intent.hasExtra("countvalue")){
            countvalue=intent.getIntExtra("countvalue", 0)
        }

        // Only the presence of the dash extra matters, not its value; it hides the bottom bar and
        // the fragment frame.
        if(intent.hasExtra("dash")){
            val bottomView = findViewById<View>(R.id.bottomView)
            bottomView.visibility = View.GONE
            val llfragment = findViewById<FrameLayout>(R.id.ll_frmae)
            llfragment.visibility = View.GONE
        }


        // header is read again by the tab building below and by the tab click callback.
        header =getIntent().getStringExtra("HEADER_VALUE")!!
        if(getIntent().getStringExtra("ECAB_LIST_DATA") != null){
            try {


                val gson = Gson()
                // TypeToken keeps the generic element type so Gson builds ECabDataResponse objects
                // rather than plain maps.
                val listType = object :
                    TypeToken<ArrayList<ECabDataResponse?>?>() {}.type
                ecabListData = gson.fromJson(getIntent().getStringExtra("ECAB_LIST_DATA"),listType)
            }catch (e: Exception){
                // unparsable list data leaves the list as it was
            }
        }


        if(getIntent().getStringExtra("selected_tab") != null){
            selected_tab =getIntent().getStringExtra("selected_tab")!!
        }

        val tvHeader = findViewById<AppCompatTextView>(R.id.tvHeader)
        tvHeader.text = header

        // With an empty list nothing below runs, so neither rvTabs nor rvMaintenance gets an
        // adapter and the no-data text keeps its layout visibility.
        if(ecabListData.size>0){
            // one tab per distinct second-level category under this header
            for(i in ecabListData.indices){
                if(header.equals(ecabListData.get(i).level_one_cat,true)){
                    // Example: for entries under this header with level-two names Engine, ENGINE
                    // and Brakes, the strings list becomes engine and brakes, and tabs Engine and
                    // Brakes are added; the ENGINE entry adds nothing.
                    if(!ecabTabNameListString.contains(ecabListData.get(i).level_two_cat.lowercase(Locale.getDefault()))){
                        ecabTabNameListString.add(ecabListData.get(i).level_two_cat.lowercase(Locale.getDefault()))

                        // A tab starts selected when its name equals selected_tab ignoring case;
                        // if none match, no tab starts selected.
                        if(selected_tab.isNotEmpty()){
                            if(ecabListData.get(i).level_two_cat.equals(selected_tab,true)){
                                ecabTabNameList.add(ECabTabModel(ecabListData.get(i).level_two_cat,true))
                            }else{
                                ecabTabNameList.add(ECabTabModel(ecabListData.get(i).level_two_cat,false))
                            }
                        }else{
                            // With no selected_tab, the first distinct tab of this header starts
                            // selected.
                            if(ecabTabNameList.isEmpty()){
                                ecabTabNameList.add(ECabTabModel(ecabListData.get(i).level_two_cat,true))
                            }else{
                                ecabTabNameList.add(ECabTabModel(ecabListData.get(i).level_two_cat,false))
                            }
                        }

                    }
                }
            }

            val rvTabs = findViewById<RecyclerView>(R.id.rvTabs)
            // The callback gets the tapped tab's name and rebuilds the rows for this header from
            // the full list.
            rvTabs.adapter = ECabTabsAdapter(this,ecabTabNameList,object : ECabTabsAdapter.ClickedPositionInterface{
                override fun onPositionClicked(tabName: String) {
                    // Clearing first keeps rows of the previously shown tab out of the shared
                    // list.
                    ecabFilteredListData.clear()
                    for(i in ecabListData.indices) {
                        if (header.equals(ecabListData.get(i).level_one_cat, true)) {
                            if (tabName.equals(ecabListData.get(i).level_two_cat,true)) {
                                ecabFilteredListData.add(ecabListData.get(i))
                            }
                        }
                    }
                    setListData()
                }

            })

            // Starting rows use the same case-insensitive match as the tab flags, so the list
            // agrees with the highlighted tab; a selected_tab that matches nothing gives an empty
            // list and the no-data text.
            if(selected_tab.isNotEmpty()){
                for (i in ecabListData.indices) {
                    if (header.equals(ecabListData.get(i).level_one_cat, true)) {
                        if (selected_tab.lowercase(Locale.getDefault()).equals(ecabListData.get(i).level_two_cat,true)) {
                            ecabFilteredListData.add(ecabListData.get(i))
                        }
                    }
                }
            }else if (ecabTabNameListString.isNotEmpty()) {
                // Without selected_tab, rows come from the first tab name, the one flagged
                // selected above; with names engine and brakes, the Engine rows are shown.
                for (i in ecabListData.indices) {
                    if (header.equals(ecabListData.get(i).level_one_cat, true)) {
                        if (ecabTabNameListString.get(0)
                                .equals(ecabListData.get(i).level_two_cat, true)
                        ) {
                            ecabFilteredListData.add(ecabListData.get(i))
                        }
                    }
                }
            }


            setListData()

        }
    }

    /**
     * Shows the no-data text when the filtered list is empty, otherwise shows rvMaintenance with a
     * new ECabLevelThreeAdapter each time instead of updating the old one.
     */
    private fun setListData() {
        if(ecabFilteredListData.isEmpty()){
            val tvNoDta = findViewById<AppCompatTextView>(R.id.tvNoDta)
            tvNoDta.visibility =View.VISIBLE
            val rvMaintenance = findViewById<RecyclerView>(R.id.rvMaintenance)
            rvMaintenance.visibility =View.GONE
        }else{
            val tvNoDta = findViewById<AppCompatTextView>(R.id.tvNoDta)
            tvNoDta.visibility =View.GONE
            val rvMaintenance = findViewById<RecyclerView>(R.id.rvMaintenance)
            rvMaintenance.visibility =View.VISIBLE
            rvMaintenance.adapter = ECabLevelThreeAdapter(this,ecabFilteredListData)
        }
    }

}
