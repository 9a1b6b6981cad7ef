/*
 * Shows the My documents screen: it reads a JSON list of value added services from shared
 * preferences, finds the active "My documents" entry and builds a tabbed pager from that entry's
 * tabs. While scanning the tabs it writes shared static access flags in MyConstants. Those flags
 * then decide whether the add-document button is enabled and whether onResume sends a view event.
 * Selecting a tab reports an analytics event through ShareUtils and Matomo. The notification count
 * and the countvalue extra are shown on screen or passed on to the bell and add-document screens.
 */
package `in`.here.volvo.android.myDocuments.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.myDocuments.adapter.TabPagerAdapter
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.matomo.MatomoHelperMethod

import kotlinx.android.synthetic.main.activity_get_documents.*

import org.matomo.sdk.extra.MatomoApplication

class DocumentsActivity : VECVBaseLocaleActivity() {

    /**
     * Read from the stored enrollment status in iniT.
     */
    var enroll: Boolean = false
    var count: String = ""
    var token = ""
    var secretkey = "YOUR_SECRET_KEY"

    var deviceId = ""
    var mPref: SharedPreferenceUtils? = null
    /**
     * Notification value passed on to the screens this activity opens; stays 0 when the launching
     * intent has no "countvalue" extra.
     */
    var countvalue: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_documents)
        // The badge text comes from the shared static count, not from the intent extra.
        count = MyConstants.notiCount
        tvHeader.text = getString(R.string.mydocs)
        txt_noti_count.text = count

        if (intent.hasExtra("countvalue")) {
            countvalue = intent.getIntExtra("countvalue", 0)
        }

        // iniT must run before the click wiring and the tab listeners, because it sets the access
        // flags, builds the pager and attaches the tab listener.
        iniT()
        iniTControl()

        setupBottomNavigationControls(bottomView, this@DocumentsActivity, intent)

        setBottomView()

    }


    /**
     * Shows the bottom bar variant that has a Home entry and tints the Home icon and label with
     * colorPrimaryDark.
     */
    override fun setBottomView() {
        rlbottomViewWithHome.visibility = View.VISIBLE
        rlbottomViewWithoutHome.visibility = View.GONE
        ivHome.setImageResource(R.drawable.homegrey)
        tvOurServices.setTextColor(resources.getColor(R.color.darkblue))
        ivHome.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN)
        tvHome.setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }


    /**
     * Wires the bell, back and add-document controls. The bell and add screens both receive
     * countvalue.
     */
    private fun iniTControl() {
        ivNoti1.setOnClickListener {
            val intent = Intent(this@DocumentsActivity, BellIconInitActivity::class.java)
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
        }
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // Opens the add screen in "add" mode and then finishes this activity, so it is no longer
        // on the back stack behind the add screen.
        tvAddDocument.setOnClickListener {
            val intent = Intent(this@DocumentsActivity, AddDocumentActivity::class.java)
            intent.putExtra("scr", "add")
            intent.putExtra("countvalue", countvalue)
            startActivity(intent)
            finish()
        }

    }

    /**
     * Loads preferences, parses the stored service list, resets and recomputes the document access
     * flags, builds the tabs and finally enables the add button.
     */
    private fun iniT() {
        mPref = SharedPreferenceUtils(this)
        val mPref = SharedPreferenceUtils(this)
        enroll = mPref.getBoolean(MyConstants.ENROLLSTATUS, false)

        token = this.mPref!!.getString("token", "")
        // The stored device id is passed through CryptoAES.decrypt before it is kept.
        deviceId = OurServicesActivity.CryptoAES.decrypt(this.mPref!!.getString("deviceid", ""))
        var valueAddedService = this.mPref!!.getString(MyConstants.VALUEADDEDSERVICEMAP, "")
        // A TypeToken keeps the generic list element type, so Gson can build ValueAddedService
        // objects rather than plain maps.
        val listOrdertype = object : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ValueAddedService>>() {}.type
        var list: ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.ValueAddedService>
        list = Gson().fromJson(valueAddedService, listOrdertype)
        // All four flags are cleared first, so that values left over from an earlier visit cannot
        // carry into this one.
        MyConstants.uploadedMeAccess = false
        MyConstants.uploadedByMeViewAccess = false
        MyConstants.uploadedOthersAccess = false
        MyConstants.uploadedAll = false
        for (i in 0 until list.size) {
            // The page name is compared ignoring case, so "MY DOCUMENTS" also matches.
            if (list[i].pageName.equals("My documents", true)) {
                if (list[i].subscriptionActive) {
                    // An active entry with no tabs gets no pager or adapter, and sets no access
                    // flag.
                    if (list[i].tabs.isEmpty()) {
                    } else {
                        // Tab ids: 1003010 uploaded by me, 1003020 uploaded by others, 1003030 uploaded by all
                        for (j in 0 until list[i].tabs.size) {
                            // The MyConstants flags are shared statics, cleared before this loop and
                            // set only when a matching tab id appears. A tab that is absent leaves
                            // its flag false.
                            if (list[i].tabs[j].pageTabId == 1003010) {
                                MyConstants.uploadedMeAccess = list[i].tabs[j].editAccess
                                MyConstants.uploadedByMeViewAccess = list[i].tabs[j].viewAccess

                            } else if (list[i].tabs[j].pageTabId == 1003020) {
                                MyConstants.uploadedOthersAccess = list[i].tabs[j].editAccess
                            } else if (list[i].tabs[j].pageTabId == 1003030) {
                                MyConstants.uploadedAll = list[i].tabs[j].editAccess
                            }

                        }


                        // Runs once for each matching active entry that has tabs. A later match
                        // sets a new adapter and adds a further selection listener.
                        val viewPager = findViewById<ViewPager>(R.id.viewPager)
                        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
                        // The adapter receives this entry's tab list, so the pages and their
                        // titles follow the stored tab order.
                        val adapter = TabPagerAdapter(supportFragmentManager, list.get(i).tabs)
                        viewPager.adapter = adapter
                        tabLayout.setupWithViewPager(viewPager)
                        findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(
                            object : TabLayout.OnTabSelectedListener {

                                override fun onTabSelected(tab: TabLayout.Tab) {
                                    // The tab is chosen by its name at the selected position. Any
                                    // name other than the two checked here falls through to the
                                    // "Uploaded By All" event.
                                    if (list[i].tabs[tab.position].tabName.equals("Uploaded By Me", true)) {
                                        Log.e("documentclick", "1 true")
                                        // Each branch sends the same ShareUtils event; only the
                                        // Matomo id and the label differ between branches.
                                        ShareUtils(this@DocumentsActivity)
                                            .bindEvent(EventDescriptions.Value_Added_Services_My_Documents.des,
                                                EventModals.My_Documents.modal,
                                                this@DocumentsActivity.mPref)
                                        MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                                            this@DocumentsActivity,
                                            "1003010",
                                            "Value Added Services-My Documents",
                                            "Uploaded By Me")

                                    } else if (list[i].tabs[tab.position].tabName.equals("Uploaded By Others", true)) {
                                        Log.e("documentclick", "2 true")
                                        ShareUtils(this@DocumentsActivity)
                                            .bindEvent(EventDescriptions.Value_Added_Services_My_Documents.des,
                                                EventModals.My_Documents.modal,
                                                this@DocumentsActivity.mPref)
                                        MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                                            this@DocumentsActivity,
                                            "1003020",
                                            "Value Added Services-My Documents",
                                            "Uploaded By Others")
                                    } else {
                                        Log.e("documentclick", "3 true")
                                        ShareUtils(this@DocumentsActivity)
                                            .bindEvent(EventDescriptions.Value_Added_Services_My_Documents.des,
                                                EventModals.My_Documents.modal,
                                                this@DocumentsActivity.mPref)
                                        MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                                            this@DocumentsActivity,
                                            "1003030",
                                            "Value Added Services-My Documents",
                                            "Uploaded By All")
                                    }
                                }

                                // Reselecting a tab sends no event, so only a change of tab is
                                // reported.
                                override fun onTabReselected(tab: TabLayout.Tab) {

                                }

                                override fun onTabUnselected(tab: TabLayout.Tab) {

                                }
                            }
                        )


                    }

                }
            }

        }

        // Edit access on any one of the three tabs is enough to enable the button. If none grants
        // it, the button is left in whatever state the layout gives it.
        if (MyConstants.uploadedMeAccess) {
            tvAddDocument.isEnabled = true
            tvAddDocument.alpha = 1f
        }
        if (MyConstants.uploadedOthersAccess) {
            tvAddDocument.isEnabled = true
            tvAddDocument.alpha = 1f
        }
        if (MyConstants.uploadedAll) {
            tvAddDocument.isEnabled = true
            tvAddDocument.alpha = 1f
        }
    }

    /**
     * onResume follows onCreate, so the view event fires on first display and again on every
     * return to this screen, as long as view access on the "uploaded by me" tab was granted.
     */
    override fun onResume() {
        super.onResume()
        if (MyConstants.uploadedByMeViewAccess) {
            MatomoHelperMethod.sendDataToMatomo(application as MatomoApplication,
                this,
                "1003010",
                "Value Added Services-My Documents",
                "Uploaded By Me")
        }
    }


}
