/*
 * Runs the help-and-support section in one activity. On creation it builds a six-page walkthrough
 * list, sets up the toolbar, requests customer details in the background and puts a starting
 * fragment into R.id.container. That fragment is MyRequestViewPagerFragment when the launching
 * intent marks the route as EicherSure, and HelpAndSupportHomeFragment otherwise. Later fragment
 * changes reach onBackStackChanged, which reads the fragment now in the container, rewires the
 * toolbar back action and sets the header text for the known fragment types. The walkthrough
 * dialog opens on its own until the isHelpSupportFirstTime preference is set by finishing or
 * closing it, and the info icon can reopen it at any time.
 */
package `in`.here.volvo.android.helpandSupport

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.viewpagerindicator.CirclePageIndicator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterWalkThrough
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.helpandSupport.contact_us.ContactUsFragment
import `in`.here.volvo.android.helpandSupport.getting_started.GettingStartedFragment
import `in`.here.volvo.android.helpandSupport.getting_started.eicher_demo.EicherVideoDemoFragment
import `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base.KnowledgeBaseFragment
import `in`.here.volvo.android.helpandSupport.getting_started.user_guide_video_tutorial.UserGuideViewPagerFragment
import `in`.here.volvo.android.helpandSupport.myEicherIssue.MyEicherIssueFragment
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.CustomerDeatilReq
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Responses.userDetailRes.UserDetailRes
import `in`.here.volvo.android.helpandSupport.my_request.MyRequestViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.RaiseARequestFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue.FacingIssueViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.need_new_service.NewServiceViewPagerFragment
import `in`.here.volvo.android.helpandSupport.raise_a_request.vehicle_master.VehicleMasterViewPagerFragment
import `in`.here.volvo.android.locale.BaseLocaleActivity
import `in`.here.volvo.android.model.ResponseWalkThrough
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.FragmentObject
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.NonSwipeableViewPager
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HelpAndSupportHomeActivity : BaseLocaleActivity(), FragmentManager.OnBackStackChangedListener {

    /**
     * Fragment last read from R.id.container. It is refreshed just before each toolbar back click
     * and on every back-stack change, then handed to FragmentObject.checkFragmentInstance.
     */
    private var mFragment: Fragment? = null
    /**
     * Set once in setFragment from the isComingFrom extra. onBackStackChanged reads it again to
     * decide whether an empty back stack finishes the activity.
     */
    private var comingFrom: String? = null
    /**
     * Walkthrough pages, one per entry of images, filled once in onCreate. The dialog takes its
     * page count and its last-page test from this list's size.
     */
    private var list: ArrayList<ResponseWalkThrough> = ArrayList()
    private lateinit var mPref: SharedPreferenceUtils
    /**
     * Drawables for the walkthrough pages in display order. Six entries give six pages, so the
     * last page index in the dialog is 5.
     */
    private val images = intArrayOf(

        R.drawable.helpnsupport_1,
        R.drawable.helpnsupport_2,
        R.drawable.helpnsupport_3,
        R.drawable.helpnsupport_4,
        R.drawable.helpnsupport_5,
        R.drawable.helpnsupport_6
    )
    /**
     * Holds the page index last reported by the walkthrough dialog's onPageSelected.
     */
    private var pos: Int = 0

    /**
     * The order of steps matters. The layout must be set before any findViewById, and mPref must
     * exist before the customer-detail request and the first-time check read it. The list is also
     * filled before the dialog can open.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help_and_support_home)
        mPref = SharedPreferenceUtils(this@HelpAndSupportHomeActivity)

        try {
            // This loop variable shadows the field pos, so filling the list leaves the field at 0.
            for (pos in images.indices) {
                list.add(ResponseWalkThrough(images[pos]))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // Must run before setFragment, because changeTitle there calls supportActionBar!!, which
        // exists only after setSupportActionBar.
        setConfig()
        currentActivity("HelpAndSupportHomeActivity")
        setupBottomNavigationControlsMain(this@HelpAndSupportHomeActivity, intent)
        // The stored customer id is decrypted with OurServicesActivity.CryptoAES and sent as the
        // feature id of the details request. The reply comes back asynchronously, so the rest of
        // onCreate does not wait for it.
        getUserDetailHelpAndSupport(OurServicesActivity.CryptoAES.decrypt(mPref.getString("SELECT_CUSTOMER_ID","")!!)!!)

        /*Set Fragment*/
        setFragment()
        // Reports this screen to the tracker through hitTrackerApi with a fixed code.
        hitTrackerApi("1901010")
        ShareUtils(this@HelpAndSupportHomeActivity).bindEvent(
            EventDescriptions.Help_Support_Home.des,
            EventModals.Landing_Page_Help_And_Support.modal, mPref
        )
        // The bell badge shows whatever MyConstants.notiCount holds when the screen is created. It
        // is not updated afterwards in this class.
        val titleTextView: TextView = findViewById(R.id.txt_noti_count)
        titleTextView.text = MyConstants.notiCount


       println("HomeBanner${mPref.getBoolean("isHelpSupportFirstTime",false)}")

        // A missing key reads as false, so on first launch the walkthrough opens. After Finish or
        // the cross has stored true, it no longer opens automatically.
        if (!mPref.getBoolean("isHelpSupportFirstTime",false)) {
                dialogFragmentHelpSupportEicherStoryOpen(list)
        }

    }


    private fun setConfig() {
        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.MyTitleTextApperanceHelpAndSupport)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // Registering here makes every back-stack change in the support fragment manager call
        // onBackStackChanged on this activity.
        supportFragmentManager.addOnBackStackChangedListener(this)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // A negative start margin pulls the toolbar title 100 pixels to the left, toward the
        // navigation icon.
        findViewById<Toolbar>(R.id.toolbar).setTitleMargin(-100, 0, 0, 0)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.whiteback)

    }

    /**
     * Runs on every return to the foreground, so the bottom bar highlight is restored after coming
     * back from another screen.
     */
    override fun onResume() {
        super.onResume()
        setBottomView()
    }

    private fun setFragment() {

        changeTitle(R.string.help_and_support)

        // getStringExtra returns null when the extra is absent, and toString() turns that into the
        // text "null", so comingFrom is never null. Only an exact, case-sensitive "EicherSure" opens
        // My Request directly.
        comingFrom = intent.getStringExtra("isComingFrom").toString()
        if (comingFrom.equals("EicherSure", ignoreCase = false)) {
            // The same toString rule applies to tokenNo and subRequestType, so an absent extra
            // reaches the fragment as the text "null".
            val tokenNo: String = intent.getStringExtra("tokenNo").toString()
            val mType: String = intent.getStringExtra("subRequestType").toString()
            val myRequestViewPagerFragment = MyRequestViewPagerFragment.newInstance()


            val bundle = Bundle()
            bundle.putString("key", comingFrom)
            bundle.putString("tokenNo", tokenNo)
            bundle.putString("subRequestType", mType)


            // The arguments are attached before the fragment is handed to
            // FragmentObject.setCurrentFragment with its tag.
            myRequestViewPagerFragment.arguments = bundle
            FragmentObject.setCurrentFragment(
                this,
                myRequestViewPagerFragment,
                "MyRequestViewPagerFragment"
            )
        } else {
            FragmentObject.setCurrentFragment(
                this, HelpAndSupportHomeFragment.newInstance(),
                "HelpAndSupportHomeFragment"
            )
        }



        // The container fragment is read at click time, not at setup, so the back action follows
        // whatever fragment is showing then.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            mFragment = supportFragmentManager.findFragmentById(R.id.container)
            FragmentObject.checkFragmentInstance(this, mFragment, comingFrom)
        }

        findViewById<FrameLayout>(R.id.ll_frmae).setOnClickListener {

            // Opens BellIconInitActivity and passes countvalue1 under the countvalue extra.
            startActivity(
                Intent(
                    this@HelpAndSupportHomeActivity,
                    BellIconInitActivity::class.java
                ).putExtra("countvalue", countvalue1)
            )
        }

        // Reopens the walkthrough whatever the isHelpSupportFirstTime preference holds.
        findViewById<AppCompatImageView>(R.id.iv_info_icon_track).setOnClickListener {
            dialogFragmentHelpSupportEicherStoryOpen(list)
        }
    }


    /**
     * Shows the bottom bar variant that has a Home entry and hides the other one. Home and
     * subscriptions stay in the dark blue and blue-grey colours, while Help is tinted
     * colorPrimaryDark to mark the current section.
     */
    fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivMySubscriptions).setColorFilter(
            ContextCompat.getColor(
                this@HelpAndSupportHomeActivity,
                R.color.blue_grey
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE


        findViewById<ImageView>(R.id.ivHelp).setColorFilter(
            ContextCompat.getColor(
                this@HelpAndSupportHomeActivity,
                R.color.colorPrimaryDark
            ), PorterDuff.Mode.SRC_IN
        )
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    override fun onBackStackChanged() {
        Log.d("TAG", "onBackStackChanged: hsgdshgddasduasdgadga")
        // mFragment is refreshed first so that both the back-stack branch and the title switch
        // below act on the fragment now showing.
        mFragment = supportFragmentManager.findFragmentById(R.id.container)
        hideKeyboard(this)
        invalidateOptionsMenu()
        // While entries remain, the up arrow stays on and the toolbar click is rebound to
        // FragmentObject.checkFragmentInstance with the current comingFrom.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeButtonEnabled(true)
            findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                mFragment = supportFragmentManager.findFragmentById(R.id.container)
                FragmentObject.checkFragmentInstance(this, mFragment, comingFrom)
            }
        } else {
            // On the EicherSure route, popping the last back-stack entry closes the activity
            // instead of staying on the first fragment. This comparison ignores case.
            if (comingFrom.equals("EicherSure", ignoreCase = true)) {
                finish()
            } else {
                // changeTitle below sets the up arrow back to true whenever the container holds
                // one of the listed fragment types. The false therefore only lasts for fragments
                // not matched in the when.
                supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            }
        }

        // Each known fragment type maps to one header string. A fragment not listed here leaves
        // the previous header text unchanged.
        when (mFragment) {
            is GettingStartedFragment -> {
                changeTitle(R.string.getting_started_caps)
            }
            is HelpAndSupportHomeFragment -> {
                changeTitle(R.string.help_and_support)
            }
            is ContactUsFragment -> {
                changeTitle(R.string.contact_us_caps)

            }
            is MyRequestViewPagerFragment -> {
                changeTitle(R.string.my_request_caps)

            }
            is RaiseARequestFragment -> {
                changeTitle(R.string.raise_a_request_caps)

            }
            is KnowledgeBaseFragment -> {
                changeTitle(R.string.knowledge_base_caps)

            }
            is UserGuideViewPagerFragment -> {
                changeTitle(R.string.desc_video_tutorial_caps)

            }
            is EicherVideoDemoFragment -> {
                changeTitle(R.string.my_eicher_demo_caps)

            }
            is VehicleMasterViewPagerFragment -> {
                changeTitle(R.string.acc_details_caps)

            }
            is NewServiceViewPagerFragment -> {
                changeTitle(R.string.new_service_caps)

            }
            is FacingIssueViewPagerFragment -> {
                changeTitle(R.string.raise_com)
            }
            is MyEicherIssueFragment -> {
                changeTitle(R.string.my_eicher_issue_cps)

            }

        }
    }

    /**
     * Shows the app bar, turns the up arrow on and swaps in the left-arrow icon. It hides the
     * toolbar's own title and writes the string resource into the custom tvHeaderHelp view, which
     * is where all section headers appear.
     */
    fun changeTitle(value: Int) {
        findViewById<AppBarLayout>(R.id.app_bar).visibility = View.VISIBLE
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_left_white)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<AppCompatTextView>(R.id.tvHeaderHelp).text = getString(value)
    }


    fun hitTrackerApi(value: String) {
        // Forwards the code unchanged to VehicleUsageTrackerAPI.
        VehicleUsageTrackerAPI(value)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides the soft keyboard as the activity is torn down.
        hideKeyboard(this)
    }

    /**
     * Builds the nested request CustomerDeatilReq(Request(RequestData(featureId))) and sends it
     * with the stored token. Build.ID, the system build identifier, goes in the androidId
     * position.
     */
    private fun getUserDetailHelpAndSupport(featureId: String) {
        val androidId: String = Build.ID
        val token = SharedPreferenceUtils.getInstance(this@HelpAndSupportHomeActivity)
            .getString("token", "")
        val request = CustomerDeatilReq.Request.RequestData(featureId)
        val req = CustomerDeatilReq.Request(
            request
        )
        val customerDetailRequest = CustomerDeatilReq(
            req
        )
        // getApiClientSecure() is force-unwrapped, so a null client throws here inside onCreate.
        val apiService: ApiInterface =
            ApiClient.getApiClientSecure()!!.create(ApiInterface::class.java)
        val call: Call<UserDetailRes> = apiService.getCustomerDetailInHelpAndSupport(
            token,
            "<API_PASSWORD>",
            androidId, customerDetailRequest
        )
        // Retrofit's enqueue runs the call off the main thread and delivers the callbacks on the
        // Android main thread.
        call.enqueue(object : Callback<UserDetailRes?> {
            override fun onResponse(
                call: Call<UserDetailRes?>,
                response: Response<UserDetailRes?>
            ) {

                // Nothing is stored for a non-2xx status, a null body, or a body without
                // responseObject or customerDetailsResponse.
                if (response.isSuccessful) {
                    if (
                        response.body()?.responseObject != null
                        && (response.body()?.responseObject?.customerDetailsResponse != null)
                    ) {
                        // Each field is encrypted with CryptoAES and saved only when it is
                        // non-null. A field missing from one reply therefore keeps its previously
                        // stored value. The keys used are customername, citydetail, addressdetail,
                        // emaildetail, contactdetail and statedetail.
                        if (response.body()?.responseObject?.customerDetailsResponse?.customerName != null) {

                            mPref.putString(
                                "customername",
                                OurServicesActivity.CryptoAES.encrypt(
                                    response.body()!!.responseObject.customerDetailsResponse.customerName
                                )
                            )
                        }

                        if (response.body()?.responseObject?.customerDetailsResponse?.city != null) {

                            mPref.putString(
                                "citydetail",
                                OurServicesActivity.CryptoAES.encrypt(
                                    response.body()!!.responseObject.customerDetailsResponse.city
                                )
                            )
                        }

                        if (response.body()?.responseObject?.customerDetailsResponse?.address != null) {

                            mPref.putString(
                                "addressdetail",
                                OurServicesActivity.CryptoAES.encrypt(
                                    response.body()!!.responseObject.customerDetailsResponse.address
                                )
                            )
                        }

                        if (response.body()?.responseObject?.customerDetailsResponse?.email != null) {

                            mPref.putString(
                                "emaildetail",
                                OurServicesActivity.CryptoAES.encrypt(
                                    response.body()!!.responseObject.customerDetailsResponse.email
                                )
                            )
                        }

                        if (response.body()?.responseObject?.customerDetailsResponse?.mobileNo != null) {

                            mPref.putString(
                                "contactdetail",
                                OurServicesActivity.CryptoAES.encrypt(
                                    response.body()!!.responseObject.customerDetailsResponse.mobileNo
                                )
                            )
                        }
                        if (response.body()?.responseObject?.customerDetailsResponse?.state != null) {

                            mPref.putString(
                                "statedetail",
                                OurServicesActivity.CryptoAES.encrypt(
                                    response.body()!!.responseObject.customerDetailsResponse.state
                                )
                            )
                        }

                    }

                }
            }

            // A network or conversion failure leaves all stored customer details as they were.
            override fun onFailure(call: Call<UserDetailRes?>, t: Throwable) {
            }
        })
    }

    private fun dialogFragmentHelpSupportEicherStoryOpen(items: ArrayList<ResponseWalkThrough>) {


        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Non-cancelable, so back and outside touches do not close the dialog. Only Finish or the
        // cross dismisses it.
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialof_info_home_fragment)


        // A transparent window background together with a MATCH_PARENT size lets the dialog layout
        // fill the screen with its own drawing.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val density: Float = resources.displayMetrics.density
        // Converts a 4dp indicator radius to pixels. At density 2.0 that gives 8px, and at 3.0 it
        // gives 12px.
        dialog.findViewById<CirclePageIndicator>(R.id.indicator2).radius = 4 * density


        dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

            override fun onPageSelected(position: Int) {

                pos = position
                // With six items, position 5 shows FINISH and positions 0 to 4 show NEXT, so
                // moving back from the last page restores NEXT.
                if (position == items.size - 1) {
                    dialog.findViewById<AppCompatTextView>(R.id.tvnext).text = "FINISH"
                } else {
                    dialog.findViewById<AppCompatTextView>(R.id.tvnext).text = "NEXT"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough).adapter =
            AdapterWalkThrough(this@HelpAndSupportHomeActivity, items, this)

        // The indicator is bound after the adapter is set, so it reads the page count from that
        // adapter.
        dialog.findViewById<CirclePageIndicator>(R.id.indicator2).setViewPager(dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough))


        (dialog.findViewById(R.id.tvnext) as AppCompatTextView).setOnClickListener {

            try {
                // Worked through: on page 2 of six, nextPage is 3, which is below 6, so the pager
                // jumps to 3 without smooth scrolling. On page 5, nextPage is 6, so the flag is
                // saved and the dialog closes.
                val nextPage: Int =  getItem(+1,dialog)

                // advance while the current page is not the last one
                if (nextPage < items.size) {
                    dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough).setCurrentItem(nextPage,false)
                } else {

                    /*SharedPreferences*/
                    this.mPref.putBoolean("isHelpSupportFirstTime",true)
                    dialog.dismiss()
                }
            } catch (e: java.lang.Exception) {
                // Any exception while paging is printed and the dialog stays open.
                e.printStackTrace()
            }
        }

        (dialog.findViewById(R.id.crossImg) as AppCompatImageView).setOnClickListener {

            /*SharedPreferences*/
            this.mPref.putBoolean("isHelpSupportFirstTime",true)
            // The cross also sets the flag, so skipping the walkthrough counts the same as
            // finishing it for the check in onCreate.
            dialog.dismiss()
        }

        // The dialog is a new instance on each call. Opening from onCreate and again from the info
        // icon creates two separate dialogs.
        dialog.show()
    }

    /**
     * Returns the pager's current index plus the offset, looking up the pager in the given dialog
     * on each call. For example, index 4 with offset +1 gives 5.
     */
    private  fun getItem(i: Int, dialog: Dialog): Int {
        return dialog.findViewById<NonSwipeableViewPager>(R.id.viewPagerWalkThrough).currentItem + i
    }

}
