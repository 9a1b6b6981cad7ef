/*
 * Builds a screen with an auto-scrolling image pager, a radio group that swaps a sell fragment and
 * a buy fragment in one container, a benefit dialog and a bottom navigation bar. onCreate sets up
 * the pager once, and initView installs the first fragment and the listeners. onResume calls
 * initView again and restarts the scroll, and onPause removes the pending scroll callback so
 * paused screens do not keep paging. At startup a stored customer id is decrypted and sent to a
 * Retrofit call, and the returned fields are encrypted and written back into shared preferences.
 */
package `in`.here.volvo.android.eicher_sure

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.viewpagerindicator.CirclePageIndicator

import `in`.here.volvo.android.R
import `in`.here.volvo.android.eicher_sure.adapter.EicherSurePagerAdapter
import `in`.here.volvo.android.eicher_sure.fragment.FragmentBuyUsedTrucks
import `in`.here.volvo.android.eicher_sure.fragment.FragmentSellUsedTrucks
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Repo.CustomerDeatilReq
import `in`.here.volvo.android.helpandSupport.myEicherIssue.Responses.userDetailRes.UserDetailRes
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.ui_ux.ourservices.activity.OurServicesActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.webservice.ApiClient
import `in`.here.volvo.android.webservice.ApiInterface

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EicherSureActivity : VECVBaseLocaleActivity() {
    /**
     * Set only when setAdapter succeeds; onResume checks isInitialized before scrolling, and a
     * failed read in setViewPager lands in its generic catch.
     */
    private lateinit var adapter: EicherSurePagerAdapter
    /**
     * frag1 and frag2 are recreated on every initView call, so the radio listener installed in
     * that same call always loads the newest instances.
     */
    lateinit var frag1: FragmentSellUsedTrucks
    lateinit var frag2: FragmentBuyUsedTrucks
    lateinit var mPref: SharedPreferenceUtils

    /**
     * Bound to the main looper so the runnable touches views on the UI thread.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    // Moves the pager to the next page every 3 seconds, wrapping back to the first page
    private val autoScrollRunnable = object : Runnable {
        // The next index wraps at the adapter's last page: with the three images, index 2 goes to
        // 0 and index 0 goes to 1.
        override fun run() {
            try {
                val currentItem = findViewById<ViewPager>(R.id.pagerEicherSure).currentItem
                val nextItem = if (currentItem == adapter.count - 1) 0 else currentItem + 1
                findViewById<ViewPager>(R.id.pagerEicherSure).setCurrentItem(nextItem, true)

                findViewById<CirclePageIndicator>(R.id.indicatorEicherSure).visibility = View.VISIBLE
                // Re-binding the indicator on each tick keeps its dots in step with the pager.
                findViewById<CirclePageIndicator>(R.id.indicatorEicherSure).setViewPager(findViewById<ViewPager>(R.id.pagerEicherSure))

                // The runnable reposts itself only after a successful move, so a caught exception
                // ends the chain until startAutoScroll runs again.
                autoScrollHandler.postDelayed(this, 3000)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * setContentView must come before every findViewById. Each step inside the try depends on the
     * ones before it, because any exception skips the rest and only shows a toast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eicher_sure)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        try {
            // intent!! throws when there is no intent, which the outer catch turns into an error
            // toast.
            setupBottomNavigationControls(findViewById(R.id.bottomView), this, intent!!)
            mPref = SharedPreferenceUtils(this)
            setBottomView()
            setupActionBar(findViewById(R.id.headerLayout), intent!!)
            findViewById<AppCompatTextView>(R.id.tvHeader).text = "Eicher Sure"
            setAdapter()
            setViewPager()
            initView()
            // A missing key falls back to the empty default and is reported like an empty id.
            val selectedCustomerId = mPref.getString("SELECT_CUSTOMER_ID", "")
            if (!selectedCustomerId.isNullOrEmpty()) {
                // The decrypted value gets its own null-or-empty check, so a stored but
                // undecryptable id is reported separately from a missing one.
                val decryptedCustomerId = OurServicesActivity.CryptoAES.decrypt(selectedCustomerId)
                if (!decryptedCustomerId.isNullOrEmpty()) {
                    getUserDetailHelpAndSupport(decryptedCustomerId)
                } else {
                    showError("Customer ID is empty after decryption")
                }
            } else {
                showError("Customer ID is not set in preferences")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception without a message produces the text "An error occurred: null".
            showError("An error occurred: ${e.message}")
        }
    }
    private fun showError(message: String) {
        // Display error message as a long toast
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
    /**
     * onResume also runs right after onCreate, so at launch initView runs twice and the sell
     * fragment is replaced by a fresh one.
     */
    override fun onResume() {
        super.onResume()
        try {
            initView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Skips scrolling when setAdapter failed and the adapter was never assigned.
        if (::adapter.isInitialized) {
            startAutoScroll()
        }
    }
    override fun onPause() {
        // Removing the callback before pausing stops page changes while the screen is not visible.
        autoScrollHandler.removeCallbacks(autoScrollRunnable)
        super.onPause()
    }
    fun initView() {
        try {
            frag1 = FragmentSellUsedTrucks()
            frag2 = FragmentBuyUsedTrucks()
            // Checking the sell button and then loading frag1 directly makes the sell fragment the
            // visible one after each initView, whichever button was checked before.
            findViewById<RadioButton>(R.id.radioSellUsedtruck)?.let { it.isChecked = true }
            loadFragment(frag1, "frag1")
            findViewById<AppCompatTextView>(R.id.tvBenefit)?.let {
                it.setOnClickListener {
                    showDeletePopup()
                }
            }
            // Checked ids other than the two buttons are ignored.
            findViewById<RadioGroup>(R.id.radioGroupEicherSure)?.setOnCheckedChangeListener { radioGroup, i ->
                when (i) {
                    R.id.radioBuyUsedTruck -> loadFragment(frag2, "frag2")
                    R.id.radioSellUsedtruck -> loadFragment(frag1, "frag1")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun loadFragment(fragment: Fragment?, fragID: String?) {
        try {
            // replace drops whatever fragment sits in buyer_seller, and without back-stack entries
            // the back key leaves the activity instead of undoing a switch. A null fragment fails
            // at !! and is only printed.
            supportFragmentManager.beginTransaction().replace(R.id.buyer_seller, fragment!!, fragID).disallowAddToBackStack().commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun setAdapter() {
        try {
            // List order is page order; three entries mean the scroll wraps after index 2.
            val ivList = listOf(
                    R.drawable.eicher_sure_pager_img_4,
                    R.drawable.eicher_sure_pager_img_2,
                    R.drawable.eiche_sure_pager_img_3,
            )
            if (ivList.isNotEmpty()) {
                adapter = EicherSurePagerAdapter(ivList)
            } else {
                println("setAdapter Image list is empty")
            }
        } catch (e: Exception) {
            println("setAdapterException in setting adapter")
        }
    }
    private fun setViewPager() {
        try {
            // The adapter must be attached before the indicator binds to the pager and before
            // scrolling starts.
            findViewById<ViewPager>(R.id.pagerEicherSure).adapter = adapter
            findViewById<CirclePageIndicator>(R.id.indicatorEicherSure).visibility = View.VISIBLE
            findViewById<CirclePageIndicator>(R.id.indicatorEicherSure).setViewPager(findViewById<ViewPager>(R.id.pagerEicherSure))
            startAutoScroll()
        } catch (e: IndexOutOfBoundsException) {
            println("setViewPager IndexOutOfBoundsException in setting view pager")
        } catch (e: Exception) {
            println("setViewPager Exception in setting view pager")
        }
    }
    /**
     * Removing before posting leaves at most one pending run from this method, and the first page
     * change comes 3000 ms after the call.
     */
    private fun startAutoScroll() {
        try {
            autoScrollHandler.removeCallbacks(autoScrollRunnable)
            autoScrollHandler.postDelayed(autoScrollRunnable, 3000)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shows the benefit dialog. It is not cancelable, so the back key and outside touches do
     * nothing and only ivClose dismisses it.
     */
    private fun showDeletePopup() {
        try {
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.dialog_eichersure_benefit)
            val window = dialog.window
            if (window != null) {
                // The transparent background lets the layout's own shape show instead of the
                // default dialog frame.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = WindowManager.LayoutParams()
                // copyFrom keeps the window's other attributes while width, height and gravity are
                // overridden, so the dialog spans the screen width, wraps its height and sits
                // centered.
                layoutParams.copyFrom(window.attributes)
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.gravity = Gravity.CENTER
                window.attributes = layoutParams
            }
            dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Highlights the Our Services tab in colorPrimaryDark while the home tab shows a grey icon and
     * dark blue text; any failed lookup stops the remaining steps.
     */
    override fun setBottomView() {
        try {
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(ContextCompat.getColor(this, R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
            findViewById<ImageView>(R.id.ivOurServices).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
            findViewById<AppCompatTextView>(R.id.tvOurServices).setTextColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Wraps the customer id in RequestData, then Request, then CustomerDeatilReq to build the
     * nested body the API call takes.
     */
    private fun getUserDetailHelpAndSupport(selectedCustomerId: String) {
        val deviceId = Build.ID
        // The token comes from the shared instance, not mPref, and is an empty string when
        // missing.
        val header = SharedPreferenceUtils.getInstance(this).getString("token", "")
        val requestData = CustomerDeatilReq.Request.RequestData(selectedCustomerId)
        val request = CustomerDeatilReq.Request(requestData)
        val finalRequest = CustomerDeatilReq(request = request)
        try {
            // When the secure client is null the call is null, nothing is enqueued and no message
            // is shown.
            val apiClient = ApiClient.getApiClientSecure()?.create(ApiInterface::class.java)
            val call = apiClient?.getCustomerDetailInHelpAndSupport(header, "cep@123", deviceId, finalRequest)

            call?.enqueue(object : Callback<UserDetailRes> {
                // Only a successful response with a body and details is stored. Each field is
                // encrypted and written only when present, so a missing field leaves any earlier
                // stored value in place, and non-2xx responses change nothing.
                override fun onResponse(call: Call<UserDetailRes>, response: Response<UserDetailRes>) {
                    if (response.isSuccessful) {
                        response.body()?.let { body ->
                            body.responseObject?.customerDetailsResponse?.let { detailsResponse ->
                                detailsResponse.customerName?.let { name ->
                                    mPref.putString("customername", OurServicesActivity.CryptoAES.encrypt(name))
                                }
                                detailsResponse.city?.let { city ->
                                    mPref.putString("citydetail", OurServicesActivity.CryptoAES.encrypt(city))
                                }
                                detailsResponse.address?.let { address ->
                                    mPref.putString("addressdetail", OurServicesActivity.CryptoAES.encrypt(address))
                                }
                                detailsResponse.email?.let { email ->
                                    mPref.putString("emaildetail", OurServicesActivity.CryptoAES.encrypt(email))
                                }
                                detailsResponse.mobileNo?.let { mobile ->
                                    mPref.putString("contactdetail", OurServicesActivity.CryptoAES.encrypt(mobile))
                                }
                                detailsResponse.state?.let { state ->
                                    mPref.putString("statedetail", OurServicesActivity.CryptoAES.encrypt(state))
                                }
                            }
                        }
                    }
                }
                // Network failures are only printed; preferences stay as they were.
                override fun onFailure(call: Call<UserDetailRes>, t: Throwable) {
                    t.printStackTrace()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
