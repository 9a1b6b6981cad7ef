/*
 * Splits the pilot or vehicle entries of a productivity response into three score bands and shows
 * one band at a time in a RecyclerView, five rows per page. onViewCreated takes the response from
 * the hosting FleetScoreDetailsActivity. initView then derives band bounds from the graph
 * thresholds, sorts the items into the orange, yellow and green full lists, and copies the first
 * page of each into the matching filtered list. The radio group picks which band's page is shown,
 * the show-more row grows or resets the page of the checked band, and the search icon swaps in the
 * unpaged list of all entries. Every display goes through showPiolotList, which builds a fresh
 * adapter, reapplies the search text and keeps a single text watcher on the search field.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.PilotVHAdapter
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.FSOverAllMainResponse
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.PilotVehicleDetailsItem
import `in`.here.volvo.android.utils.DividerItemDecoration

import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.StringWriter
import java.util.Locale

class PilotListFragment : Fragment() {

    /**
     * Bound in onViewCreated, inside the view that onCreateView inflated and kept in
     * itemPiolotView. initView and everything it calls need both to be set first.
     */
    lateinit var rcViewPiolot: RecyclerView
    lateinit var itemPiolotView: View
    /**
     * Replaced by a new adapter on every showPiolotList call. The search watcher reads this field
     * when it fires, so it always filters the list that was shown last.
     */
    var piolotVHAdapter: PilotVHAdapter? = null
    /**
     * Kept so that showPiolotList can remove the previous watcher before adding a new one, which
     * leaves one watcher on the search field.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * Set only when the activity's response has pilot vehicle details. showPiolotList dereferences
     * it with !!, so the list methods must run after it is set.
     */
    var response: FSOverAllMainResponse? = null

    /**
     * These are band widths, not bounds: the bounds are val1, val1 + val2 and val1 + val2 + val3.
     * A width stays 0 when its threshold entry has a different id.
     */
    var val1: Float = 0.00f
    var val2: Float = 0.00f
    var val3: Float = 0.00f

    /**
     * Holds every classified item of each band, in response order. These lists are never trimmed,
     * so their sizes decide whether show-more applies.
     */
    var orangePiolotList = mutableListOf<PilotVehicleDetailsItem>()
    var yellowPiolotList = mutableListOf<PilotVehicleDetailsItem>()
    var greenPiolotList = mutableListOf<PilotVehicleDetailsItem>()

    /**
     * Holds the current page of each band, which is the first pageSize items of the matching full
     * list. The radio button labels show these sizes, not the band totals.
     */
    var orangePiolotFiltList = mutableListOf<PilotVehicleDetailsItem>()
    var yellowPiolotFiltList = mutableListOf<PilotVehicleDetailsItem>()
    var greenPiolotFiltList = mutableListOf<PilotVehicleDetailsItem>()

    /**
     * The page step and the starting page. Page sizes are kept per band and survive band switches,
     * so coming back to a band shows the page it was left at.
     */
    var initStepSize = 5
    var orangePageSize = initStepSize
    var yellowPageSize = initStepSize
    var greenPageSize = initStepSize

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        itemPiolotView = inflater.inflate(R.layout.fragment_piolot_list, container, false)

        return itemPiolotView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rcViewPiolot = itemPiolotView.findViewById(R.id.idProdRcView)

        // Any exception here is caught and the fragment is left without data, including a failed
        // cast when the host is not FleetScoreDetailsActivity.
        try {

            // The response is stored and initView runs only when the details list exists;
            // otherwise the labels and the list stay as the layout defines them.
            if ((activity!! as FleetScoreDetailsActivity).resp.responseObject?.productivityServiceResponse?.pilotVehicleDetails != null) {
                response = (activity!! as FleetScoreDetailsActivity).resp
                initView()
            }
        } catch (e: Exception) {

        }

    }

    private fun initView() {

        // The label starts as SHOW MORE. The rest of initView runs inside one try, and the
        // thresholds, details and response type are each read with !!. If any is missing, initView
        // stops before any list is shown and this label is the only change.
        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW MORE"

        try {
            val graphThreshold =
                response!!.responseObject!!.productivityServiceResponse!!.graphThreshold!!
            val piolotVehicleDetails =
                response!!.responseObject!!.productivityServiceResponse!!.pilotVehicleDetails!!
            val responseType =
                response!!.responseObject!!.productivityServiceResponse!!.responseType

            // Band widths are derived from the threshold maximum values
            if (graphThreshold[0]!!.id != null && graphThreshold[0]!!.id == 1) {
                // With threshold max values 40, 70 and 100 under ids 1, 2 and 3, val1 = 40, val2 =
                // 70 - 40 = 30 and val3 = 100 - 70 = 30. The cumulative bounds are therefore the
                // max values themselves. Entries are read at the fixed positions 0, 1 and 2, so a
                // list with fewer than three entries throws and ends initView.
                val1 = graphThreshold[0]!!.maxValue!!.toFloat()

            }
            if (graphThreshold[1]!!.id != null && graphThreshold[1]!!.id == 2) {
                val2 = graphThreshold[1]!!.maxValue!! - val1

            }

            if (graphThreshold[2]!!.id != null && graphThreshold[2]!!.id == 3) {
                val3 = graphThreshold[2]!!.maxValue!! - (val1 + val2)
            }


            // This inner catch means an exception inside the loop ends classification early, while
            // paging and labels still run with the items collected so far.
            try {
                for (i in 0 until piolotVehicleDetails.size) {
                    // An item without a value is skipped, and the loop goes on with the next one.
                    var vals = piolotVehicleDetails[i]?.value?.toFloat() ?: continue
                    // TextUtils.isEmpty is true for null as well as "", so items without a chassis
                    // number go into no band.
                    if (!TextUtils.isEmpty(piolotVehicleDetails[i]!!.chassisNo) && !TextUtils.isEmpty(
                            piolotVehicleDetails[i]!!.chassisNo
                        )
                    ) {

                        // Each band includes its upper bound. With bounds 40, 70 and 100, a value
                        // of 40 is orange, 40.5 and 70 are yellow, and 85 is green. A value of 120
                        // lands in no band, so it shows only in the search view.
                        if (vals <= val1) {
                            piolotVehicleDetails[i]?.let { it1 -> orangePiolotList.add(it1) }
                        } else if (vals <= val1 + val2 && vals > val1) {
                            piolotVehicleDetails[i]?.let { it1 -> yellowPiolotList.add(it1) }
                        } else if (vals <= val1 + val2 + val3 && vals > val1 + val2) {
                            piolotVehicleDetails[i]?.let { it1 -> greenPiolotList.add(it1) }
                        }

                    }
                }
            } catch (e: Exception) {
            }

            // take copies at most pageSize items, so a band of 3 yields 3 and a band of 12 yields
            // 5.
            orangePiolotFiltList = orangePiolotList.take(orangePageSize).toMutableList()
            yellowPiolotFiltList = yellowPiolotList.take(yellowPageSize).toMutableList()
            greenPiolotFiltList = greenPiolotList.take(greenPageSize).toMutableList()

            // The response type is compared without case. Any other non-null value gets the Pilot
            // wording, and a null one throws into the outer catch.
            if (responseType!!.equals("Vehicle", true)) {

                requireView().findViewById<AppCompatTextView>(R.id.tvType).text = "Vehicle-List"
                // These counts are page sizes, so a band of 12 is labelled "5 Vehicles" until
                // show-more grows its page.
                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text =
                    "${orangePiolotFiltList.size} Vehicles"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                    "${yellowPiolotFiltList.size} Vehicles"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                    "${greenPiolotFiltList.size} Vehicles"

            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvType).text = "Pilot-List"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text =
                    "${orangePiolotFiltList.size} Pilots"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                    "${yellowPiolotFiltList.size} Pilots"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                    "${greenPiolotFiltList.size} Pilots"

            }
            // Shows the orange page and installs the band listener. This runs before the search
            // handlers and manageLoadMore, so a failure further down still leaves the first list
            // visible.
            setRadioButton()

            requireView().findViewById<AppCompatImageView>(R.id.ivSearchStart).setOnClickListener {

                requireView().findViewById<LinearLayout>(R.id.layout1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout2).visibility = View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.ivSearchStart).visibility =
                    View.INVISIBLE
                // Search mode lists every entry of the details list, unpaged and unbanded,
                // including items that no band took.
                showPiolotList(piolotVehicleDetails.toMutableList())
            }
            requireView().findViewById<ImageView>(R.id.ivSearchClose).setOnClickListener {

                requireView().findViewById<LinearLayout>(R.id.layout1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout2).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.ivSearchStart).visibility =
                    View.VISIBLE
                // The text is cleared before the band is re-shown, so showPiolotList applies an
                // empty filter and the page comes back whole. The clear also fires the current
                // watcher once.
                requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).text!!.clear()

                // Restores the checked band's current page. If no button is checked, nothing is
                // re-shown.
                when (requireView().findViewById<RadioGroup>(R.id.radiogroup).checkedRadioButtonId) {

                    R.id.rdBlue -> {
                        showPiolotList(greenPiolotFiltList)
                    }
                    R.id.rdYellow -> {
                        showPiolotList(yellowPiolotFiltList)
                    }

                    R.id.rdOrange -> {
                        showPiolotList(orangePiolotFiltList)
                    }
                }
            }

            // The response type passed here only chooses between Vehicles and Pilots wording in
            // the radio labels.
            manageLoadMore(responseType)
        } catch (e: Exception) {
        }

    }

    private fun manageLoadMore(listType: String) {

        // The first visibility of the row follows only the orange band, because that band is shown
        // first. An orange band of 6 or more items shows it.
        if (orangePiolotList.size > orangePageSize) {
            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.horzALM).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.GONE
            requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
        }
        // Each tap acts on the checked band only, and the other bands' page sizes stay as they
        // were.
        requireView().findViewById<LinearLayout>(R.id.actionLoadMore).setOnClickListener {

            when (requireView().findViewById<RadioGroup>(R.id.radiogroup).checkedRadioButtonId) {

                R.id.rdBlue -> {
                    try {
                        // Each tap grows the page by initStepSize. Once the page already covers
                        // the band, the next tap falls back to the first five. For example, a band
                        // of 7 goes 5, then 10 (all 7) with "SHOW LESS", then the next tap resets
                        // it to 5.
                        greenPageSize += initStepSize
                        // The grow branch runs while the previous page did not yet cover the band.
                        // One of the two branches always runs, because pageSize - 5 >= size and
                        // pageSize <= size can't both hold.
                        if (greenPageSize - initStepSize < greenPiolotList.size) {

                            greenPiolotFiltList =
                                greenPiolotList.take(greenPageSize).toMutableList()

                            showPiolotList(greenPiolotFiltList)

                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                                    "${greenPiolotFiltList.size} Vehicles"
                            } else {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                                    "${greenPiolotFiltList.size} Pilots"
                            }

                            // The label changes to "SHOW LESS" once the page covers the whole
                            // band. The next tap then takes the reset branch.
                            if (greenPageSize > 0 && greenPageSize >= greenPiolotList.size) {
                                requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                    "SHOW LESS"
                                requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                    270f
                            }

                        } else if (greenPageSize > 0 && greenPageSize > greenPiolotList.size) {
                            // Resets to the first page. A band of exactly 10 goes from 5 to 10
                            // with SHOW LESS. The next tap makes 15, fails 10 < 10 and lands here.
                            greenPageSize = initStepSize
                            greenPiolotFiltList =
                                greenPiolotList.take(greenPageSize).toMutableList()
                            showPiolotList(greenPiolotFiltList)

                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                                    "${greenPiolotFiltList.size} Vehicles"
                            } else {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                                    "${greenPiolotFiltList.size} Pilots"
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW MORE"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                90f

                        }

                        // This visibility check runs after both the grow branch and the reset
                        // branch for the green band; the row stays while the band holds more
                        // than one step.
                        if (greenPiolotList.size <= initStepSize) {
                            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility =
                                View.GONE
                            requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility =
                                View.VISIBLE
                            requireView().findViewById<View>(R.id.horzALM).visibility = View.VISIBLE
                        }

                    } catch (e: Exception) {
                    }
                }

                R.id.rdYellow -> {

                    try {
                        // Yellow follows the same grow-or-reset cycle as the green band.
                        yellowPageSize += initStepSize

                        if (yellowPageSize - initStepSize < yellowPiolotList.size) {
                            yellowPiolotFiltList =
                                yellowPiolotList.take(yellowPageSize).toMutableList()
                            showPiolotList(yellowPiolotFiltList)

                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                                    "${yellowPiolotFiltList.size} Vehicles"
                            } else {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                                    "${yellowPiolotFiltList.size} Pilots"
                            }

                            if (yellowPageSize > 0 && yellowPageSize >= yellowPiolotList.size) {
                                requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                    "SHOW LESS"
                                requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                    270f
                            }

                        } else if (yellowPageSize > 0 && yellowPageSize > yellowPiolotList.size) {
                            // Reached once the previous page already covered the whole yellow
                            // band, so the page drops back to initStepSize.
                            yellowPageSize = initStepSize
                            yellowPiolotFiltList =
                                yellowPiolotList.take(yellowPageSize).toMutableList()
                            showPiolotList(yellowPiolotFiltList)

                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                                    "${yellowPiolotFiltList.size} Vehicles"
                            } else {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                                    "${yellowPiolotFiltList.size} Pilots"
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW MORE"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                90f

                            // Yellow updates the row's visibility only after a reset, and it
                            // compares against the page size just reset to 5. After a grow tap,
                            // the row stays as it was.
                            if (yellowPiolotList.size <= yellowPageSize) {
                                requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility =
                                    View.GONE
                                requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility =
                                    View.VISIBLE
                                requireView().findViewById<View>(R.id.horzALM).visibility =
                                    View.VISIBLE
                            }
                        }

                    } catch (e: Exception) {
                    }
                }

                R.id.rdOrange -> {


                    try {
                        // Orange follows the same grow-or-reset cycle, on the orange lists and
                        // labels.
                        orangePageSize += initStepSize

                        if (orangePageSize - initStepSize < orangePiolotList.size) {

                            orangePiolotFiltList =
                                orangePiolotList.take(orangePageSize).toMutableList()

                            showPiolotList(orangePiolotFiltList)

                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text =
                                    "${orangePiolotFiltList.size} Vehicles"
                            } else {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text =
                                    "${orangePiolotFiltList.size} Pilots"
                            }

                            if (orangePageSize > 0 && orangePageSize >= orangePiolotList.size) {
                                requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                    "SHOW LESS"
                                requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                    270f
                            }

                        } else if (orangePageSize > 0 && orangePageSize > orangePiolotList.size) {
                            orangePageSize = initStepSize
                            orangePiolotFiltList =
                                orangePiolotList.take(orangePageSize).toMutableList()
                            showPiolotList(orangePiolotFiltList)

                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text =
                                    "${orangePiolotFiltList.size} Vehicles"
                            } else {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text =
                                    "${orangePiolotFiltList.size} Pilots"
                            }

                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW MORE"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                90f

                            // As with yellow, this check runs only after a reset and compares
                            // against the page size just reset to 5.
                            if (orangePiolotList.size <= orangePageSize) {
                                requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility =
                                    View.GONE
                                requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility =
                                    View.VISIBLE
                                requireView().findViewById<View>(R.id.horzALM).visibility =
                                    View.VISIBLE
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun setRadioButton() {
        // This is the same list object as orangePiolotFiltList at this moment, not a copy, so the
        // orange page is shown first.
        var defautlist = orangePiolotFiltList
        showPiolotList(defautlist)
        // The listener fires only when the checked button changes, so tapping the band that is
        // already checked does nothing here.
        requireView().findViewById<RadioGroup>(R.id.radiogroup)
            .setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {

                    R.id.rdBlue -> {
                        // Clears the styling of all three buttons first, so that only the selected
                        // one keeps the filled look.
                        resetRButton()

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue)
                            .setBackgroundResource(R.drawable.rectroundcr_orange)

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue)
                            .setBackgroundTintList(
                                ColorStateList.valueOf(
                                    activity!!.resources.getColor(
                                        R.color.colorTurquoiseBlue
                                    )
                                )
                            )
                        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue)
                            .setTextColor(resources.getColor(R.color.white_color))

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue)
                            .setButtonDrawable(R.mipmap.ic_radio_button_checked_white)

                        requireView().findViewById<AppCompatTextView>(R.id.tvNeedImprovement).text =
                            "On-track"

                        // The label reflects the band's stored page. A band of 12 at page 5 reads
                        // SHOW MORE, and after two taps (page 15) it reads SHOW LESS. An empty
                        // band gets SHOW LESS, but the row is hidden then, since 0 is not above 5.
                        if (greenPiolotList.size > 0 && greenPageSize < greenPiolotList.size) {
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW MORE"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                90f
                        } else {

                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW LESS"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                270f
                        }

                        // The row is shown only when the band has more than one page, which means
                        // 6 or more items.
                        showLoadMoreRow(greenPiolotList.size > initStepSize)
                        // Shows the stored page, so a band that was expanded earlier reappears
                        // expanded. Any search text still in the field is applied by
                        // showPiolotList.
                        showPiolotList(greenPiolotFiltList)
                    }
                    R.id.rdYellow -> {
                        resetRButton()


                        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow)
                            .setBackgroundResource(R.drawable.rectroundcr_orange)

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow)
                            .setBackgroundTintList(
                                ColorStateList.valueOf(
                                    activity!!.resources.getColor(
                                        R.color.colorGolden
                                    )
                                )
                            )

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow)
                            .setTextColor(resources.getColor(R.color.white_color))

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow)
                            .setButtonDrawable(R.mipmap.ic_radio_button_checked_white)

                        requireView().findViewById<AppCompatTextView>(R.id.tvNeedImprovement).text =
                            "Could be better"

                        // Same label rule as the green band, applied to the yellow page size and
                        // total.
                        if (yellowPiolotList.size > 0 && yellowPageSize < yellowPiolotList.size) {
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW MORE"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                90f
                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW LESS"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                270f
                        }

                        showLoadMoreRow(yellowPiolotList.size > initStepSize)
                        showPiolotList(yellowPiolotFiltList)
                    }
                    R.id.rdOrange -> {
                        resetRButton()

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange)
                            .setBackgroundResource(R.drawable.rectroundcr_orange)

                        // The orange button gets the filled background and white text but no
                        // background tint, unlike the other two.
                        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange)
                            .setTextColor(resources.getColor(R.color.white_color))

                        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange)
                            .setButtonDrawable(R.mipmap.ic_radio_button_checked_white)

                        requireView().findViewById<AppCompatTextView>(R.id.tvNeedImprovement).text =
                            "Need Improvement"
                        if (orangePiolotList.size > 0 && orangePageSize < orangePiolotList.size) {
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW MORE"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                90f
                        } else {
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW LESS"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).rotation =
                                270f
                        }

                        // Same one-page rule as the other bands, applied to the orange total.
                        showLoadMoreRow(orangePiolotList.size > initStepSize)
                        showPiolotList(orangePiolotFiltList)
                    }
                }
            }
    }

    /**
     * Rebuilds the list on every call: a new layout manager and a new adapter over the given list,
     * the current search text applied again, and the search watcher replaced.
     */
    private fun showPiolotList(pilotList: MutableList<PilotVehicleDetailsItem>) {

        // The adapter gets "Vehicle" or "Driver", while the labels say Vehicles or Pilots. A null
        // response type throws here.
        var listType = response!!.responseObject!!.productivityServiceResponse!!.responseType!!
        if (listType.equals("Vehicle", true)) {
            listType = "Vehicle"
            // The count shows the size of the list passed in, before any search filter. The
            // watcher later replaces it with the adapter's count.
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text =
                "${pilotList.size} Vehicles"
        } else {
            listType = "Driver"
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text =
                "${pilotList.size} Pilots"
        }

        val layoutManager: LinearLayoutManager =
            LinearLayoutManager(itemPiolotView.context, RecyclerView.VERTICAL, false)
        rcViewPiolot.setLayoutManager(layoutManager)

        piolotVHAdapter =
            PilotVHAdapter(itemPiolotView.context, pilotList, listType)

        rcViewPiolot.setLayoutManager(layoutManager)

        // The current search text is applied before the adapter is attached. Switching bands or
        // growing a page while text is present therefore keeps the new list filtered. The text is
        // trimmed and lower-cased with the default locale.
        piolotVHAdapter!!.getFilter()
            .filter(
                requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).text.toString()
                    .trim().lowercase(Locale.getDefault())
            )


        rcViewPiolot.adapter = piolotVHAdapter

        piolotVHAdapter!!.notifyDataSetChanged()

        ViewCompat.setNestedScrollingEnabled(rcViewPiolot, false)

        // This guard keeps one divider. showPiolotList runs on every band switch and every tap,
        // and each addItemDecoration call would add another.
        if (rcViewPiolot.itemDecorationCount == 0) {
            rcViewPiolot.addItemDecoration(
                DividerItemDecoration(
                    resources.getDrawable(
                        R.drawable.rc_divider_color
                    )
                )
            )
        }

        // Removing the old watcher first leaves exactly one. Without it, a keystroke would filter
        // and post a label update once for every earlier call.
        requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).removeTextChangedListener(searchWatcher)
        searchWatcher = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Reads the text from the field rather than from s, with the same trimming and
                    // lower-casing as the first filter.
                    piolotVHAdapter!!.getFilter()
                        .filter(
                            requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).text.toString()
                                .trim().lowercase(Locale.getDefault())
                        )
                    // Update the count label once the filter has been applied
                    Handler().postDelayed(
                        {
                            // The fragment's view can be gone when the 200 ms delay ends.
                            // requireView would throw then, so the update is dropped.
                            if (view == null) return@postDelayed
                            // The listType captured here is "Vehicle" or "Driver", so "Driver"
                            // gets the Pilots wording. The count is whatever itemCount the adapter
                            // reports when the delay ends.
                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text =
                                    "${piolotVHAdapter!!.itemCount.toString()} Vehicles"
                            } else {
                                requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text =
                                    "${piolotVHAdapter!!.itemCount.toString()} Pilots"
                            }

                        }, 200
                    )

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {}
            }
        requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).addTextChangedListener(searchWatcher)
    }

    /**
     * The row and its divider line horzALM are always shown or hidden together.
     */
    private fun showLoadMoreRow(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = visibility
        requireView().findViewById<View>(R.id.horzALM).visibility = visibility
    }

    /**
     * Gives each button back its unselected look: a transparent background, the band's own text
     * colour and the unchecked icon. Background tints set on selection are not cleared here.
     */
    private fun resetRButton() {

        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow)
            .setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange)
            .setBackgroundResource(android.R.color.transparent)

        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue)
            .setTextColor(resources.getColor(R.color.darkblue))
        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow)
            .setTextColor(resources.getColor(R.color.colorGolden))
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange)
            .setTextColor(resources.getColor(R.color.colorOrange))

        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue)
            .setButtonDrawable(R.mipmap.ic_radio_button_unchecked_black)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow)
            .setButtonDrawable(R.mipmap.ic_radio_button_unchecked_black)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange)
            .setButtonDrawable(R.mipmap.ic_radio_button_unchecked_black)

    }

    /**
     * Reads the whole raw resource into a string as UTF-8, 1024 characters at a time. The input
     * stream is closed in finally even when a read throws, and the exception then propagates to
     * the caller.
     */
    private fun readJson(): String {
        val `in` = resources.openRawResource(R.raw.eicher_pss_fsd)
        val writer = StringWriter()
        val buffer = CharArray(1024)
        try {
            val reader = BufferedReader(InputStreamReader(`in`, "UTF-8"))
            var n: Int
            // also stores the read count in n before it is compared with -1, which marks the end
            // of the stream. Only n characters of the buffer are written, so a short last read
            // copies just the filled part.
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
        } finally {
            `in`.close()
        }

        return writer.toString()
    }
}
