/*
 * Shows one AMC entry picked from a list passed in the launching intent. onCreate inflates the
 * layout, then initViews reads the list and the index pos from the extras and fills the
 * registration, tenure, status, contract and odometer views, converting several raw values into
 * display text along the way. setTextColor then tints the status view by the entry's raw category.
 * setBottomView styles the shared bottom bar with My Subscriptions as the current tab. Every step
 * runs inside a try block whose catch does nothing.
 */
package `in`.here.volvo.android.mySubcription.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.mySubcription.model.ModelAMCUtilization
import `in`.here.volvo.android.utils.MyConstants

class AMCDetailActivity : VECVBaseLocaleActivity() {
    /**
     * Read from the launching intent's countvalue extra, staying 0 when the extra is absent, and
     * passed on unchanged to BellIconInitActivity when the notification icon is tapped.
     */
    var countvalue: Int = 0
    /**
     * Text for the notification badge, copied from MyConstants.notiCount in initViews.
     */
    var count: String = ""
    /**
     * Index of the entry to show within the ARRAYLIST extra; every list read in initViews uses it,
     * so it must lie within the list's bounds.
     */
    var pos: Int = 0

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        try {
            setContentView(R.layout.activity_amc_detail)
            initViews()
            setupBottomNavigationControls(this.findViewById<View>(R.id.bottomView), this, intent)
            setBottomView()
        } catch (e: Exception) {
        }
    }

    /**
     * The extras are read first because pos selects the entry that all later view updates read
     * from.
     */
    private fun initViews(): Unit {
        try {
            if (intent != null && intent.hasExtra("countvalue")) {
                countvalue = intent.getIntExtra("countvalue", 0);
            }
            if (intent != null && intent.hasExtra("pos")) {
                pos = intent.getIntExtra("pos", 0);
            }
            count = MyConstants.notiCount

            findViewById<AppCompatTextView>(R.id.tvHeader).text =
                resources.getString(R.string.amcdetails)
            findViewById<TextView>(R.id.txt_noti_count).text = count
            // The list arrives as a Serializable extra and is cast to the list type without a
            // check on its element type.
            val arrayList: java.util.ArrayList<ModelAMCUtilization>? =
                intent.getSerializableExtra("ARRAYLIST") as java.util.ArrayList<ModelAMCUtilization>?
            // Fall back to the chassis number when no registration number is known
            if (arrayList != null && (arrayList.get(pos)!!.regNo
                        == null || arrayList.get(pos)!!.regNo == "")
            ) {
                findViewById<AppCompatTextView>(R.id.tvRegNumber).setText(arrayList!!.get(pos)!!.chassisNo)
            } else {
                findViewById<AppCompatTextView>(R.id.tvRegNumber).text =
                    arrayList?.get(pos)?.regNo
            }
            // Tenure is split into whole 365-day years and the 30-day months left over; for 500
            // days, years is floor(500/365)=1, the remainder 135 gives months floor(135/30)=4, and
            // the text becomes 1.4 Years.
            val tenureInDays = arrayList?.get(pos)?.tenureDays
            if (tenureInDays != null) {
                val years: Double = Math.floor((tenureInDays / 365f).toDouble())
                val result: Double = tenureInDays.toDouble() - (365 * years)
                val months: Double = Math.floor(result / 30f)
                // Under 100 days the raw day count is shown, 100 to 364 shows months only (250
                // days gives floor(250/30)=8, so 8 Months), and 365 or more uses the years.months
                // form.
                if (tenureInDays < 100) {
                    findViewById<AppCompatTextView>(R.id.tvTenureDays).setText(
                        StringBuilder().append(
                            arrayList?.get(
                                pos
                            )?.tenureDays
                        ).append(" Days").toString()
                    )
                } else if (tenureInDays in 100..364) {
                    findViewById<AppCompatTextView>(R.id.tvTenureDays).setText(months.toInt().toString() + " Months")
                } else {
                    findViewById<AppCompatTextView>(R.id.tvTenureDays).setText(years.toInt().toString() + "." + months.toInt().toString() + " Years")
                }
            }

            // Throws IllegalStateException when the entry has no category; the surrounding catch
            // absorbs it, so initViews ends before the remaining views and the click listeners are
            // set.
            checkNotNull(arrayList?.get(pos)?.category)
            // Known category strings get shorter display labels; any other value, such as Expiring
            // Soon, is shown exactly as stored.
            if (arrayList?.get(pos)?.category == "More Usage Required") {
                findViewById<AppCompatTextView>(R.id.tvStatus).text = "More Usage"
            } else if (arrayList?.get(pos)?.category == "Going Alright") {
                findViewById<AppCompatTextView>(R.id.tvStatus).text = "Going Fine"
            } else if (arrayList?.get(pos)?.category == "Under Utilized") {
                findViewById<AppCompatTextView>(R.id.tvStatus).text = "Under-Utilized"
            } else if (arrayList?.get(pos)?.category == "Over Utilized") {
                findViewById<AppCompatTextView>(R.id.tvStatus).text = "Over-Utilized"
            } else {
                findViewById<AppCompatTextView>(R.id.tvStatus).text =
                    arrayList?.get(pos)?.category
            }
            findViewById<AppCompatTextView>(R.id.tvContract).text =
                arrayList?.get(pos)?.typeContract
            // Each numeric contract field is shown as an integer; when the field is null the let
            // block is skipped, and toString on the resulting null gives the text null.
            findViewById<AppCompatTextView>(R.id.tvTenure).text =
                arrayList?.get(pos)?.contractEnd?.let { arrayList[pos]?.contractEnd?.toInt() }
                    .toString()
            findViewById<AppCompatTextView>(R.id.tvTenureYr).text =
                arrayList?.get(pos)?.tenureYears?.let { arrayList[pos]?.tenureYears?.toInt() }
                    .toString()
            findViewById<AppCompatTextView>(R.id.tvContractStart).text =
                arrayList?.get(pos)?.contractStart?.let { arrayList[pos]?.contractStart?.toInt() }
                    .toString()
            findViewById<AppCompatTextView>(R.id.tvContractEnd).text =
                arrayList?.get(pos)?.contractEnd?.let { arrayList[pos]?.contractEnd?.toInt() }
                    .toString()
            // The odometer value arrives as text: an empty value or a lone dash shows a dash,
            // otherwise it is parsed as a double and truncated, so 1234.7 shows as 1234; text that
            // is not a number throws NumberFormatException here.
            if (!arrayList!![pos].currentOdoKm.isNullOrEmpty()&& arrayList!![pos].currentOdoKm!= "-"){
                val currentOdoKmVal = arrayList!![pos].currentOdoKm!!.toDouble()
                findViewById<AppCompatTextView>(R.id.tvCurrentKm).text =
                    currentOdoKmVal.toInt().toString()
            }
            else{
                findViewById<AppCompatTextView>(R.id.tvCurrentKm).text ="-"

            }

            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", countvalue)
                startActivity(intent)
            }
            // The colour is chosen from the raw category, not from the shorter label written to
            // tvStatus above.
            arrayList.get(pos)!!.category?.let { setTextColor(it) }


        } catch (e: Exception) {
        }
    }

    /**
     * Matches the raw category strings, including Expiring Soon, which has no label of its own;
     * any category not listed keeps the layout's default text colour.
     */
    private fun setTextColor(item: String) {
        try {
            when (item) {
                "Expiring Soon" -> {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#777E91"))
                }
                "More Usage Required" -> {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#4B85F7"))
                }
                "Over Utilized" -> {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#ED2541"))

                }
                "Going Alright" -> {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#51AC26"))
                }
                "Under Utilized" -> {
                    findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(Color.parseColor("#F19E38"))

                }

            }

        } catch (e: Exception) {
        }

    }

    /**
     * Marks My Subscriptions as the current tab: shows the bottom bar variant that has a home
     * button, tints the tab's icon and label, and disables its container so it does not respond to
     * clicks.
     */
    override fun setBottomView() {
        try {
            findViewById<android.widget.ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvHome).setTextColor(
                resources.getColor(R.color.darkblue)
            )
            findViewById<android.widget.RelativeLayout>(R.id.rlbottomViewWithHome).setVisibility(
                View.VISIBLE
            )
            findViewById<android.widget.RelativeLayout>(R.id.rlbottomViewWithoutHome).setVisibility(
                View.GONE
            )

            findViewById<android.widget.ImageView>(R.id.ivMySubscriptions).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN
            )
            findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tvMySubscriptions).setTextColor(
                resources.getColor(R.color.colorPrimaryDark)
            )
            findViewById<android.widget.LinearLayout>(R.id.llMySubscriptions).setEnabled(false)
        } catch (exception: Exception) {
        }

    }
}
