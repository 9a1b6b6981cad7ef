/*
 * Backs a view pager of renewal alerts, with one page per RenewalHelperDetails entry.
 * instantiateItem inflates a page, fills in the vehicle count and the reformatted expiry date, and
 * wires the booking button to open IAmFacingAnIssueActivity with that entry's chassis numbers.
 * destroyItem removes that same page. The inflated root view is both the page and its key object,
 * so isViewFromObject matches them by identity.
 */
package `in`.here.volvo.android.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.PagerAdapter
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.RenewalHelperDetails
import `in`.here.volvo.android.uptime.IAmFacingAnIssueActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class AdapterDashboardAMCRenewalAlert(
    private val context: Context,
    val listmydocumentremainder: List<RenewalHelperDetails>?,
    val activity: Activity
) : PagerAdapter() {

    override fun getCount(): Int {
        // The list must be non-null here, because !! throws on null; an empty list gives zero
        // pages.
        return listmydocumentremainder!!.size

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val mLayoutInflater = LayoutInflater.from(activity)
        val rootView = mLayoutInflater.inflate(R.layout.item_my_renewals_pager, container, false) as ViewGroup

        rootView.findViewById<AppCompatTextView>(R.id.tv_vehicle_expire).text =
            "Expiring for " + listmydocumentremainder?.get(position)?.count + " Vehicles"

        Log.d("TAG", "instantiateItem: $position")

        // A null expiry date becomes the text "null", which fails parsing in consentDate and
        // leaves the date blank.
        rootView.findViewById<AppCompatTextView>(R.id.amc_expiry_date).text =
        consentDate(listmydocumentremainder?.get(position)?.expiredOnDate.toString())

        rootView.findViewById<AppCompatTextView>(R.id.tv_book_service).setOnClickListener {
            // The entry is read when the button is tapped, using the position captured when the
            // page was built. Chassis numbers are joined with the default ", " separator, so [A,
            // B] becomes "A, B".
            val mVehicleList = listmydocumentremainder?.get(position)?.chassisNo
            var mRenewalVehicle =
                "For the following list " + mVehicleList?.joinToString { it } + ", AMC Renewal request is to be raised."
            val intent = Intent(activity, IAmFacingAnIssueActivity::class.java)
            intent.putExtra("countvalue", 0)
            intent.putExtra("HEADER_VALUE", "I AM FACING AN ISSUE")
            // The prefilled request text travels under TickerValue, alongside fixed header,
            // contact and issue-type values.
            intent.putExtra("TickerValue", mRenewalVehicle)
            intent.putExtra("isContact", "Renewal")
            intent.putExtra("KEY_ISSUE_TYPE", "ISSUE_TYPE_OTHERS")
            activity.startActivity(intent)
        }


        // The view is inserted at index 0 of the container and then returned, so destroyItem later
        // receives this same view to remove.
        container.addView(rootView, 0)
        return rootView
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    // Converts a "yyyy-MM-dd'T'HH:mm:ss" timestamp into "dd MMM, yyyy"
    fun consentDate(dateI: String): String {
        // The input must match this pattern exactly. Otherwise an empty string is returned and
        // the date field is left blank.
        var dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        val parsedDate: Date = try {
            dateFormat.parse(dateI)
        } catch (e: ParseException) {
            return ""
        }
        // The parser is replaced by a second formatter for the output pattern, which uses the
        // default locale for the month name.
        dateFormat = SimpleDateFormat("dd MMM, yyyy")
        return dateFormat.format(parsedDate).toString()
    }
}
