/*
 * Shows an issue-reporting screen for one vehicle. onCreate sets up the layout, bottom bar, header
 * and notification count, reads the vehicle number from the launching intent, then calls
 * loadFragment. loadFragment places the issue fragment with prefilled request arguments. The
 * vehicle number must be stored before loadFragment runs, which is the only order that puts it
 * into the problem text.
 */
package `in`.here.volvo.android.helpandSupport

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.myEicherIssue.MyEicherIssueFragment
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class MyEicherIssueActivity : VECVBaseLocaleActivity(), FragmentManager.OnBackStackChangedListener {
    private var mFragment: Fragment? = null
    private var mPref: SharedPreferenceUtils? = null
    private var mvehicleNumber = ""
    /**
     * Holds the notification count text, copied from MyConstants.notiCount in onCreate and shown
     * in txt_noti_count.
     */
    var count = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_eichr_issue)
        mPref = SharedPreferenceUtils(this)
        currentActivity("HelpAndSupportHomeActivity")
        setupBottomNavigationControls(findViewById<View>(R.id.bottomBar), this, intent)
        setBottomView()
        count = MyConstants.notiCount
        findViewById<AppCompatTextView>(R.id.tvHeader).setText("MY EICHER ISSUES ")
        findViewById<TextView>(R.id.txt_noti_count).setText(count)
        // The launching intent must carry a mvehicleNumber string extra; without it the !! throws
        // and the activity fails to start.
        mvehicleNumber = intent.getStringExtra("mvehicleNumber")!!
        loadFragment()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Tints the help tab with colorPrimaryDark and gives home and subscriptions the inactive
     * colours. It also shows the bar variant that includes home and hides the one without it.
     */
    override fun setBottomView() {
        findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<ImageView>(R.id.ivMySubscriptions).setColorFilter(ContextCompat.getColor(this, R.color.blue_grey), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
        findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility = View.GONE
        findViewById<ImageView>(R.id.ivHelp).setColorFilter(ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN)
        findViewById<AppCompatTextView>(R.id.tvHelp).setTextColor(resources.getColor(R.color.colorPrimaryDark))
    }

    private fun loadFragment() {
        val fragment = MyEicherIssueFragment.newInstance()
        val bundle = Bundle()
        // For a vehicle number of AB12, this gives "AB12 is not getting immobilized/De-Immobilize
        // due to some device issue".
        val desc = "$mvehicleNumber is not getting immobilized/De-Immobilize due to some device issue"
        // These keys and values are everything the fragment receives, so renaming a key here
        // changes what it gets.
        bundle.putString("tab", "Update")
        bundle.putString("category", "Mobile App issue")
        bundle.putString("subcategory", "Function not working on My Eicher App")
        bundle.putString("problem", desc)
        bundle.putString("Mobilze", "yes")
        fragment.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.containerMyEicherIssue, fragment, "")
        // The replacement is not added to the back stack, so Back does not undo it.
        ft.disallowAddToBackStack()
        // Committing on a destroyed FragmentManager throws IllegalStateException, so in that case
        // the transaction is dropped.
        if (supportFragmentManager.isDestroyed) return
        ft.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard(this)
    }

    override fun onBackStackChanged() {
    }

    fun hitTrackerApi(value: String) {
    }
}
