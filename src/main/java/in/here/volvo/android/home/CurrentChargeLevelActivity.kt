/*
 * Shows a fleet's vehicles split into three charge bands: low (lowChargeDetail), moderate
 * (modChargeDetail) and adequate (adqChargeDetail). They come from a TodaysVehicleDetails passed
 * in the intent under "vehicleDetails". onCreate fills one list per band, one list per pair of
 * bands and one combined list, writes the counts onto three cards, and shows the combined list
 * through AdapterBelowLevelList in "charge" mode. Tapping a card toggles it in a selection of up
 * to two cards, kept in selected (how many cards) and selectedId (which ones). tabSelection then
 * swaps the adapter, the total text, the card elevations and the underline views to match. The
 * lists are filled once in onCreate, and after that they are only read.
 */
package `in`.here.volvo.android.home

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.bell_Icon.BellIconInitActivity
import `in`.here.volvo.android.databinding.ActivityCurrentChargeLevelBinding
import `in`.here.volvo.android.fleetdashboard.model.LowFuelDetail
import `in`.here.volvo.android.fleetdashboard.model.TodaysVehicleDetails
import `in`.here.volvo.android.home.adapter.AdapterBelowLevelList
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.utils.SharedPreferenceUtils

class CurrentChargeLevelActivity : VECVBaseLocaleActivity()  {

    /**
     * Inflated only so its root can become the content view; every view in this class is looked up
     * with findViewById instead.
     */
    private var _binding: ActivityCurrentChargeLevelBinding? = null
    /**
     * Replaced by a new adapter on every selection change rather than updated in place.
     */
    private var mAdapterBelow: AdapterBelowLevelList? = null
    var mPref: SharedPreferenceUtils? = null
    /**
     * Number of cards currently chosen, from 0 to 2. It always changes together with selectedId,
     * and a pair is never separated.
     */
    var selected: Int = 0
    /**
     * Set from the intent in onCreate. Reading it before that assignment throws.
     */
    lateinit var todayPerformanceAndSummary: TodaysVehicleDetails
    /**
     * Vehicles from all three bands, in the order low, moderate, adequate. Shown when no card is
     * selected.
     */
    private val allFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val belowFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val modFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val aboveFuelList: ArrayList<LowFuelDetail> = ArrayList()
    /**
     * Each two-band list holds the first band's vehicles followed by the second band's, so the
     * pair selections need no merging when tapped.
     */
    private val belowMidFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val belowAboveFuelList: ArrayList<LowFuelDetail> = ArrayList()
    private val MidAboveFuelList: ArrayList<LowFuelDetail> = ArrayList()
    /**
     * Starts empty. It is shown as the notification count and forwarded to BellIconInitActivity as
     * "countvalue".
     */
    var count=""
    /**
     * One of "", "Below", "Mid", "Above", "BelowMid", "BelowAbove" or "MidAbove". The card click
     * handlers read it to decide the next state.
     */
    var selectedId=""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every step runs inside one try with an empty catch, so any exception ends setup
        // silently. For example, a missing or wrongly typed "vehicleDetails" extra makes the cast
        // throw, so no listeners, counts or adapter are set.
        try {
            super.onCreate (savedInstanceState)
            _binding = ActivityCurrentChargeLevelBinding.inflate(layoutInflater)
            setContentView (_binding!!.root)

            findViewById<AppCompatTextView>(R.id.tvHeader).text=resources.getString(R.string.Current_charge_level)
            findViewById<TextView>(R.id.txt_noti_count).text=count
            // The layout manager is attached before any adapter, so the adapter set later can lay
            // out its rows straight away.
            val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            findViewById<RecyclerView>(R.id.id_RecyclerView).layoutManager = linearLayoutManager
            // The cast is unchecked at compile time and fails at runtime for a null extra or an
            // extra of another type.
            todayPerformanceAndSummary = intent.getSerializableExtra("vehicleDetails") as TodaysVehicleDetails
            // The listeners are registered before the lists are filled. This is safe because they
            // read the lists only when tapped, after onCreate has finished.
            onClick()

            setupBottomNavigationControls(
                findViewById(R.id.bottomView),
                this@CurrentChargeLevelActivity,
                intent
            )
            // Any band can be null; a null band is skipped, its list stays empty and its card
            // keeps its layout text.
            val lowCharge: ArrayList<LowFuelDetail>? = todayPerformanceAndSummary.lowChargeDetail
            val modChargeDetail: ArrayList<LowFuelDetail>? = todayPerformanceAndSummary.modChargeDetail
            val adqChargeDetail: ArrayList<LowFuelDetail>? = todayPerformanceAndSummary.adqChargeDetail
            setBottomView()

            // All lists, counts and the adapter are filled only when lowFuelDetail or any charge
            // band is non-null. Otherwise the cards keep their layout text and the list has no adapter.
            if ((todayPerformanceAndSummary.lowFuelDetail != null) || lowCharge != null || modChargeDetail != null || adqChargeDetail != null) {
                if (lowCharge != null) {
                    // Each low-charge vehicle goes into the combined list and into every list that
                    // includes the low band.
                    allFuelList.addAll(lowCharge)
                    belowFuelList.addAll(lowCharge)
                    belowMidFuelList.addAll(lowCharge)
                    belowAboveFuelList.addAll(lowCharge)
                    // Counts under ten get a leading zero, so 7 shows as "07" while 12 shows as
                    // "12". The total in tv_total is not padded.
                    if (belowFuelList.size < 10) {
                        findViewById<AppCompatTextView>(R.id.tv_below_count).text  = "0" + belowFuelList.size.toString()
                    } else {
                        findViewById<AppCompatTextView>(R.id.tv_below_count).text = belowFuelList.size.toString()
                    }
                }
                if (modChargeDetail != null) {
                    // Moderate vehicles follow the low ones in allFuelList and belowMidFuelList,
                    // and they lead MidAboveFuelList.
                    allFuelList.addAll(modChargeDetail)
                    modFuelList.addAll(modChargeDetail)
                    belowMidFuelList.addAll(modChargeDetail)
                    MidAboveFuelList.addAll(modChargeDetail)
                    if (modFuelList.size < 10) {
                        findViewById<AppCompatTextView>(R.id.tv_between_count).text = "0" + modFuelList.size.toString()
                    } else {
                        findViewById<AppCompatTextView>(R.id.tv_between_count).text = modFuelList.size.toString()
                    }
                }
                if (adqChargeDetail != null) {
                    // Adequate vehicles come last in every list they join.
                    allFuelList.addAll(adqChargeDetail)
                    aboveFuelList.addAll(adqChargeDetail)
                    belowAboveFuelList.addAll(adqChargeDetail)
                    MidAboveFuelList.addAll(adqChargeDetail)
                    if (aboveFuelList.size < 10) {
                        findViewById<AppCompatTextView>(R.id.tv_above_count).text = "0" + aboveFuelList.size.toString()
                    } else {
                        findViewById<AppCompatTextView>(R.id.tv_above_count).text = aboveFuelList.size.toString()
                    }
                }

                // The total is the sum of the three band sizes. For example, 3 low, 5 moderate and
                // 12 adequate vehicles give "20 Vehicles".
                findViewById<AppCompatTextView>(R.id.tv_total).text=allFuelList.size.toString()+ " Vehicles"

                // The third argument "charge" is passed to every AdapterBelowLevelList created
                // here, so each view of this screen builds its adapter the same way.
                mAdapterBelow= AdapterBelowLevelList(this, allFuelList,"charge")
                findViewById<RecyclerView>(R.id.id_RecyclerView).adapter = mAdapterBelow
            }
        }catch (e:Exception){
        }
    }

    /**
     * set Bottom View
     */
    public override fun setBottomView() {
        // Overrides the base activity's bottom-bar setup. It shows the variant with a Home entry
        // and hides the one without.
        try {
            // The icon is set to the grey drawable and then tinted with colorPrimaryDark. The
            // label colour is also set twice, and the later colorPrimaryDark wins over darkblue.
            findViewById<ImageView>(R.id.ivHome).setImageResource(R.drawable.homegrey)
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.darkblue))
            findViewById<RelativeLayout>(R.id.rlbottomViewWithHome).visibility =  View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlbottomViewWithoutHome).visibility =  View.GONE

            findViewById<ImageView>(R.id.ivHome).setColorFilter(
                ContextCompat.getColor(this, R.color.colorPrimaryDark),
                PorterDuff.Mode.SRC_IN
            )
            findViewById<AppCompatTextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.colorPrimaryDark))
        }catch (e:Exception){
        }
    }

    /**
     * Registers the back, notification and three card listeners. Each card listener moves the
     * selection one step and then calls tabSelection with the new count and name.
     */
    fun onClick() {
        try {
            findViewById<ImageView>(R.id.ivBack).setOnClickListener {
                onBackPressed()
            }
            // Opens the notifications screen and forwards the count shown in the header.
            findViewById<ImageView>(R.id.ivNoti1).setOnClickListener {
                val intent = Intent(this, BellIconInitActivity::class.java)
                intent.putExtra("countvalue", count)
                startActivity(intent)
            }

            // Below card transitions. From nothing, it selects Below. From Below alone, it clears.
            // From Mid or Above alone, it adds Below to make BelowMid or BelowAbove. From a pair
            // that contains Below, it removes Below. From MidAbove, which lacks Below, it clears
            // everything, so a third card is never added.
            findViewById<CardView>(R.id.cv_below).setOnClickListener {
                try {
                    if (selected == 0) {
                        // selectedId is always "" whenever selected is 0, so this check never
                        // blocks a tap.
                        if (selectedId == "") {
                            selectedId = "Below"
                            selected = 1
                            tabSelection(1, "Below")
                        }
                    } else if (selected == 1) {
                        if (selectedId == "Below") {
                            selected = 0
                            selectedId = ""
                            tabSelection(0, "")
                        } else {
                            if (selectedId == "Mid") {
                                selectedId = "BelowMid"
                                selected = 2
                                tabSelection(2, "BelowMid")
                            } else {
                                selectedId = "BelowAbove"
                                selected = 2
                                tabSelection(2, "BelowAbove")
                            }
                        }
                    } else if (selected == 2) {
                        if (selectedId == "BelowMid") {
                            selected = 1
                            selectedId = "Mid"
                            tabSelection(1, "Mid")
                        } else if (selectedId == "BelowAbove") {
                            selected = 1
                            selectedId = "Above"
                            tabSelection(1, "Above")
                        } else {
                            selected = 0
                            selectedId = ""
                            tabSelection(0, "")
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            // Middle card transitions follow the same rules as the Below card. Mid is added to
            // Below or Above, removed from BelowMid or MidAbove, and tapping it from BelowAbove
            // clears the selection.
            findViewById<CardView>(R.id.cv_between).setOnClickListener {
                try {
                    if (selected == 0) {
                        if (selectedId == "") {
                            selectedId = "Mid"
                            selected = 1
                            tabSelection(1, "Mid")
                        }
                    } else if (selected == 1) {
                        if (selectedId == "Mid") {
                            selected = 0
                            selectedId = ""
                            tabSelection(0, "")
                        } else {
                            if (selectedId == "Below") {
                                selectedId = "BelowMid"
                                selected = 2
                                tabSelection(2, "BelowMid")
                            } else {
                                selectedId = "MidAbove"
                                selected = 2
                                tabSelection(2, "MidAbove")
                            }
                        }
                    } else if (selected == 2) {
                        if (selectedId == "BelowMid") {
                            selected = 1
                            selectedId = "Below"
                            tabSelection(1, "Below")
                        } else if (selectedId == "MidAbove") {
                            selected = 1
                            selectedId = "Above"
                            tabSelection(1, "Above")

                        } else {
                            selected = 0
                            selectedId = ""
                            tabSelection(0, "")
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            // Above card transitions follow the same rules. Above pairs with Mid or Below, is
            // removed from MidAbove or BelowAbove, and tapping it from BelowMid clears the
            // selection.
            findViewById<CardView>(R.id.cv_above).setOnClickListener {
                try {
                    if (selected == 0) {
                        if (selectedId == "") {
                            selectedId = "Above"
                            selected = 1
                            tabSelection(1, "Above")
                        }
                    } else if (selected == 1) {
                        if (selectedId == "Above") {
                            selected = 0
                            selectedId = ""
                            tabSelection(0, "")
                        } else {
                            if (selectedId == "Mid") {
                                selectedId = "MidAbove"
                                selected = 2
                                tabSelection(2, "MidAbove")
                            } else {
                                selectedId = "BelowAbove"
                                selected = 2
                                tabSelection(2, "BelowAbove")
                            }
                        }
                    } else if (selected == 2) {
                        if (selectedId == "MidAbove") {
                            selected = 1
                            selectedId = "Mid"
                            tabSelection(1, "Mid")
                        } else if (selectedId == "BelowAbove") {
                            selected = 1
                            selectedId = "Below"
                            tabSelection(1, "Below")
                        } else {
                            selected = 0
                            selectedId = ""
                            tabSelection(0, "")
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
        }catch (e:Exception){
        }
    }

    //     tab selection view
    private fun tabSelection(number: Int, name: String) {
        // Brings the list, total, elevations and underline views in line with the selection. The
        // number picks the branch: 1 for one card, 2 for a pair, anything else for all vehicles.
        try {
            if (number == 1) {

                // For a single card, the name parameter picks the band. Any name other than
                // "Below" or "Mid" falls through to the adequate band.
                if(name=="Below"){
                    findViewById<AppCompatTextView>(R.id.tv_total).text=belowFuelList.size.toString()+ " Vehicles"
                    mAdapterBelow= AdapterBelowLevelList(this, belowFuelList,"charge")
                    findViewById<RecyclerView>(R.id.id_RecyclerView).adapter = mAdapterBelow
                    // A chosen card is marked by raising its elevation to 8 and showing its
                    // underline view. The other cards go to elevation 0 and their underlines
                    // become invisible, so the layout space is kept.
                    findViewById<CardView>(R.id.cv_below).cardElevation = 8f
                    findViewById<CardView>(R.id.cv_between).cardElevation = 0f
                    findViewById<CardView>(R.id.cv_above).cardElevation = 0f
                    findViewById<View>(R.id.viewBelow).visibility = View.VISIBLE
                    findViewById<View>(R.id.viewbetWeen).visibility = View.INVISIBLE
                    findViewById<View>(R.id.viewabove).visibility = View.INVISIBLE
                }else if(name=="Mid"){
                    mAdapterBelow= AdapterBelowLevelList(this, modFuelList,"charge")
                    findViewById<RecyclerView>(R.id.id_RecyclerView).adapter = mAdapterBelow

                    findViewById<AppCompatTextView>(R.id.tv_total).text=modFuelList.size.toString()+ " Vehicles"

                    findViewById<CardView>(R.id.cv_between).cardElevation = 8f
                    findViewById<CardView>(R.id.cv_below).cardElevation = 0f
                    findViewById<CardView>(R.id.cv_above).cardElevation = 0f
                    findViewById<View>(R.id.viewBelow).visibility = View.INVISIBLE
                    findViewById<View>(R.id.viewbetWeen).visibility = View.VISIBLE
                    findViewById<View>(R.id.viewabove).visibility = View.INVISIBLE


                }else{
                    mAdapterBelow= AdapterBelowLevelList(this, aboveFuelList,"charge")
                    findViewById<RecyclerView>(R.id.id_RecyclerView).adapter = mAdapterBelow
                    findViewById<AppCompatTextView>(R.id.tv_total).text=aboveFuelList.size.toString()+ " Vehicles"
                    findViewById<CardView>(R.id.cv_above).cardElevation = 8f
                    findViewById<CardView>(R.id.cv_below).cardElevation = 0f
                    findViewById<CardView>(R.id.cv_between).cardElevation = 0f
                    findViewById<View>(R.id.viewBelow).visibility = View.INVISIBLE
                    findViewById<View>(R.id.viewbetWeen).visibility = View.INVISIBLE
                    findViewById<View>(R.id.viewabove).visibility = View.VISIBLE

                }

            } else if (number == 2) {
                // The pair branch reads the selectedId field rather than the name parameter, so
                // callers must assign selectedId before calling, as the click handlers do. A value
                // matching none of the three pairs leaves the screen unchanged.
                if(selectedId=="BelowMid"){

                    // Both the low and moderate cards are raised and underlined, and the adequate
                    // card is lowered.
                    mAdapterBelow= AdapterBelowLevelList (this, belowMidFuelList,"charge")
                    findViewById<RecyclerView>(R.id.id_RecyclerView).adapter = mAdapterBelow
                    findViewById<AppCompatTextView>(R.id.tv_total).text=belowMidFuelList.size.toString()+ " Vehicles"
                    findViewById<CardView>(R.id.cv_above).cardElevation = 0f
                    findViewById<CardView>(R.id.cv_below).cardElevation = 8f
                    findViewById<CardView>(R.id.cv_between).cardElevation = 8f
                    findViewById<View>(R.id.viewBelow).visibility = View.VISIBLE
                    findViewById<View>(R.id.viewbetWeen).visibility = View.VISIBLE
                    findViewById<View>(R.id.viewabove).visibility = View.INVISIBLE
                }else if(selectedId=="BelowAbove") {
                    // The low and adequate cards are marked while the middle card is lowered, even
                    // though the two marked cards are not next to each other.
                    mAdapterBelow= AdapterBelowLevelList (this, belowAboveFuelList,"charge")
                    findViewById<RecyclerView>(R.id.id_RecyclerView).adapter = mAdapterBelow
                    findViewById<AppCompatTextView>(R.id.tv_total).text=belowAboveFuelList.size.toString()+ " Vehicles"

                    findViewById<CardView>(R.id.cv_above).cardElevation = 8f
                    findViewById<CardView>(R.id.cv_below).cardElevation = 8f
                    findViewById<CardView>(R.id.cv_between).cardElevation = 0f
                    findViewById<View>(R.id.viewBelow).visibility = View.VISIBLE
                    findViewById<View>(R.id.viewbetWeen).visibility = View.INVISIBLE
                    findViewById<View>(R.id.viewabove).visibility = View.VISIBLE
                }else if(selectedId=="MidAbove") {

                    // The moderate and adequate cards are marked and the low card is lowered.
                    mAdapterBelow= AdapterBelowLevelList (this,  MidAboveFuelList,"charge")
                    findViewById<RecyclerView>(R.id.id_RecyclerView).adapter=mAdapterBelow
                    findViewById<AppCompatTextView>(R.id.tv_total).text=MidAboveFuelList.size.toString()+ " Vehicles"
                    findViewById<CardView>(R.id.cv_above).cardElevation = 8f
                    findViewById<CardView>(R.id.cv_below).cardElevation = 0f
                    findViewById<CardView>(R.id.cv_between).cardElevation = 8f
                    findViewById<View>(R.id.viewBelow).visibility = View.INVISIBLE
                    findViewById<View>(R.id.viewbetWeen).visibility = View.VISIBLE
                    findViewById<View>(R.id.viewabove).visibility = View.VISIBLE
                }
            } else {

                // Reached for 0 or any unexpected number. It restores the combined list and its
                // total and clears all card marking, matching the state right after onCreate.
                mAdapterBelow= AdapterBelowLevelList (this, allFuelList,"charge")
                findViewById<RecyclerView>(R.id.id_RecyclerView).adapter=mAdapterBelow
                findViewById<AppCompatTextView>(R.id.tv_total).text=allFuelList.size.toString()+ " Vehicles"
                findViewById<CardView>(R.id.cv_above).cardElevation = 0f
                findViewById<CardView>(R.id.cv_below).cardElevation = 0f
                findViewById<CardView>(R.id.cv_between).cardElevation = 0f
                findViewById<View>(R.id.viewBelow).visibility = View.INVISIBLE
                findViewById<View>(R.id.viewbetWeen).visibility = View.INVISIBLE
                findViewById<View>(R.id.viewabove).visibility = View.INVISIBLE

            }
        } catch (e: java.lang.Exception) {
        }
    }
}
