/*
 * Shows the contact options list and acts on a tapped option by opening the dialer, opening a web
 * link, or starting the dealer locator. onAttach records the host only if it is a
 * HelpAndSupportHomeActivity. onActivityCreated then creates the preferences helper and attaches
 * the adapter. It sends a tracker hit and an analytics event only when that host was recorded. The
 * adapter reports taps back through setOnClickListener.
 */
package `in`.here.volvo.android.helpandSupport.contact_us

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.dealerlocator.ActivityDealerLocator
import `in`.here.volvo.android.helpandSupport.HelpAndSupportHomeActivity
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.ui_ux.EventDescriptions
import `in`.here.volvo.android.ui_ux.EventModals
import `in`.here.volvo.android.utils.ShareUtils
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class ContactUsFragment : Fragment(), ItemClickCallback {
    companion object {
        const val TAG = "ContactUsFragment"
        /**
         * The argument bundle is empty, and nothing in this class reads it.
         */
        fun newInstance(): ContactUsFragment {
            val args = Bundle()
            val fragment = ContactUsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mPref: SharedPreferenceUtils
    /**
     * Lazy, so requireContext runs only on first use at adapter binding, once the fragment is
     * attached.
     */
    private val adapterContactUs: ContactUsAdapter by lazy {
        ContactUsAdapter(
            requireContext(),
            this,
            EnumContactUs.values()
        )
    }

    /**
     * Assigned only in onAttach for a matching host. Under any other host it stays uninitialized.
     */
    lateinit var helpAndSupportAct: HelpAndSupportHomeActivity
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_contact_us, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must exist before bindEvent below, which takes it as an argument.
        mPref = SharedPreferenceUtils(activity as Context)
        requireView().findViewById<RecyclerView>(R.id.rcvDataList).adapter = adapterContactUs

        // Reading the lateinit without this check would throw UninitializedPropertyAccessException
        // when the host is a different activity.
        if(this::helpAndSupportAct.isInitialized){
            helpAndSupportAct.hitTrackerApi("1901040")
            // Skips the analytics event if the fragment has no activity at this point.
            activity?.let {
                ShareUtils(it).bindEvent(
                    EventDescriptions.Help_Support_ContactUs.des,
                    EventModals.Contact_Us_help_And_Support.modal,mPref)
            }

        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if(activity is HelpAndSupportHomeActivity)
            helpAndSupportAct = activity
    }
    /**
     * Receives the value the adapter passes. The cast throws ClassCastException for anything other
     * than an EnumContactUs. Each of the three constants has its own branch.
     */
    override fun setOnClickListener(t: Any) {
        when (t as EnumContactUs) {
            EnumContactUs.TALK_TO_US -> {
                // Talk to us
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:1800-000-0000")
                startActivity(intent)
            }
            EnumContactUs.WHATS_APP_ASSISTANCE -> {
                // Whatsapp assistance
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://api.whatsapp.com/send?phone=+91 0000000000")
                startActivity(intent)
            }
            EnumContactUs.FIND_A_DEALER -> {
                // Find a dealer
                val intent = Intent(requireContext(), ActivityDealerLocator::class.java)
                intent.putExtra("countvalue",0)
                startActivity(intent)
            }

        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onResume() {
        super.onResume()
    }

}
