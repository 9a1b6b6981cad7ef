/*
 * Shows the pilot or vehicle entries of a productivity score response held by the host activity,
 * split into three colour bands by the response's thresholds and listed a page at a time. Once the
 * view exists, onViewCreated takes the response from whichever of the two idling activities hosts
 * the fragment and calls initView. initView derives the band edges, sorts items into the band
 * lists and cuts each band's first page, then sets up the band switcher, search mode and load-more
 * row. Every list that reaches the screen goes through showPiolotList, which builds a fresh
 * adapter, applies the current search text and moves the search watcher to that adapter.
 */
package `in`.here.volvo.android.productivityservices.fleet_score_details

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.Editable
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
import `in`.here.volvo.android.adapter.PilotVH2Adapter
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.FuelIdlingActivity
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal.FuelTripIdlingResp
import `in`.here.volvo.android.productivityservices.fleet_score_details.fuel_idling.modal.PilotVehicleDetailsItem
import `in`.here.volvo.android.productivityservices.fleet_score_details.trip_idling.TripIdlingActivity
import `in`.here.volvo.android.utils.DividerItemDecoration
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer
import java.util.Locale

/**
 * Each band keeps its full list, shown page and page size in fields, so switching bands brings
 * back the page that band last had. The response must be set before any list is shown, because
 * showPiolotList reads its responseType with non-null assertions.
 */
class PilotListFragment2 : Fragment() {

    /**
     * Adapter for the list on screen. It is replaced on every showPiolotList call, and the search
     * watcher and its delayed count update use whichever instance is stored here when they run.
     */
    var piolotVHAdapter: PilotVH2Adapter? = null
    /**
     * The one watcher attached to the search field; it is kept so the next showPiolotList call can
     * remove it before adding its own.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * These hold band widths, not limits: val1 is the first threshold's max, while val2 and val3
     * are the gaps up to the second and third maxima. The band edges are therefore val1, val1+val2
     * and val1+val2+val3. Each stays 0 when its threshold's id does not match its position.
     */
    var val1 = 0f
    var val2 = 0f
    var val3 = 0f
    /**
     * Full band contents, filled in initView and never cleared. Items at or below val1 go to
     * orange, then yellow, then green.
     */
    var orangePiolotList: MutableList<PilotVehicleDetailsItem> = mutableListOf()
    var yellowPiolotList: MutableList<PilotVehicleDetailsItem> = mutableListOf()
    var greenPiolotList: MutableList<PilotVehicleDetailsItem> = mutableListOf()

    /**
     * The page of each band that is currently shown: the first PageSize items of the matching full
     * list, rebuilt whenever that page size changes.
     */
    var orangePiolotFiltList: MutableList<PilotVehicleDetailsItem> = mutableListOf()
    var yellowPiolotFiltList: MutableList<PilotVehicleDetailsItem> = mutableListOf()
    var greenPiolotFiltList: MutableList<PilotVehicleDetailsItem> = mutableListOf()

    /**
     * Serves both as the amount a page grows per press and as the size a collapsed page returns
     * to. Every band's page size starts at 5 and moves in steps of this value.
     */
    var initStepSize = 5
    var orangePageSize = 5
    var yellowPageSize = 5
    var greenPageSize = 5

    /**
     * Root view inflated in onCreateView; its context is used to build the layout manager and the
     * adapter.
     */
    lateinit var itemPiolotView : View
    /**
     * Bound in onViewCreated before initView runs, because initView reaches it through
     * showPiolotList.
     */
    lateinit var rcViewPiolot : RecyclerView
    /**
     * Stays null until onViewCreated finds a host response with pilotVehicleDetails. If neither
     * host has one, initView never runs and the screen shows no list.
     */
    var response: FuelTripIdlingResp? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        itemPiolotView = inflater.inflate(R.layout.fragment_piolot_list, container, false)
        return itemPiolotView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rcViewPiolot = itemPiolotView.findViewById(R.id.idProdRcView)
        // The fragment is hosted by either activity; the cast for the other one fails and is ignored
        try {
            // Only a response whose pilotVehicleDetails list is present is taken. A response
            // without it leaves response unset from this block.
            if (((requireActivity()as TripIdlingActivity).resp.responseObject?.productivityScoreDetailsResponse?.pilotVehicleDetails) != null) {
                response = (requireActivity() as TripIdlingActivity).resp
                initView()
            }
        } catch (e: Exception) {
        }
        try {
            // This block is tried whether or not the first cast succeeded, and it calls initView
            // on its own if its check passes.
            if (((requireActivity()as FuelIdlingActivity).resp.responseObject?.productivityScoreDetailsResponse?.pilotVehicleDetails) != null) {
                response = (requireActivity() as FuelIdlingActivity).resp
                initView()
            }
        } catch (e: Exception) {
        }
    }

    private fun initView() {
        // Sets the collapsed-state label, which matches the orange first page that setRadioButton
        // shows.
        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW MORE"
        // Any exception in this block stops initView at that point, and the steps after it, such
        // as the click listeners, are not set up. Causes include a null part of the response,
        // fewer than three thresholds, or a missing responseType.
        try {
            val graphThreshold = response!!.responseObject!!.productivityScoreDetailsResponse!!.graphThreshold!!
            val pilotVehicleDetails = response!!.responseObject!!.productivityScoreDetailsResponse!!.pilotVehicleDetails!!
            val responseType = response!!.responseObject!!.productivityScoreDetailsResponse!!.responseType

            // Thresholds with max values 40, 70 and 100 give val1=40, val2=30 and val3=30, so the
            // edges are 40, 70 and 100. Each threshold is read only at its position: index 0 must
            // carry id 1, index 1 id 2 and index 2 id 3.
            if (graphThreshold[0]!!.id==1){val1= graphThreshold[0]!!.maxValue!!.toFloat()}
            if (graphThreshold[1]!!.id==2){val2= graphThreshold[1]!!.maxValue!!.toFloat()-val1}
            if (graphThreshold[2]!!.id==3){val3= graphThreshold[2]!!.maxValue!!.toFloat()-(val1+val2)}
            // Sort items with a chassis number into the orange, yellow and green bands by value
            try {
                // Any exception inside the loop ends the sorting there. Items already placed stay,
                // and initView goes on with them.
                for (i in 0 until pilotVehicleDetails.size) {
                    // An item without a value is skipped, and the loop goes on with the next one.
                    val p = pilotVehicleDetails[i]?.value?.toFloat() ?: continue
                    // Items whose chassisNo is null or empty are left out of every band, although
                    // search mode still lists them.
                    if (!(pilotVehicleDetails[i]!!.chassisNo.isNullOrEmpty()||pilotVehicleDetails[i]!!.chassisNo.isNullOrEmpty())) {
                        // With edges 40, 70 and 100, a value of 40 goes to orange, 55 to yellow,
                        // 100 to green, and 120 to no band at all. Any value at or below val1,
                        // negatives included, lands in orange.
                        if (p <= val1) {
                            pilotVehicleDetails[i]?.let { orangePiolotList.add(it) }
                        } else if (p <= val1 + val2 && p > val1) {
                            pilotVehicleDetails[i]?.let { yellowPiolotList.add(it) }
                        } else if (p <= val1 + val2 + val3 && p > val1 + val2) {
                            pilotVehicleDetails[i]?.let { greenPiolotList.add(it) }
                        }
                    }
                }
            }catch (e:Exception){}
            // Each band first shows only its first page. take returns fewer items when the band is
            // shorter, so a 3-item band shows 3.
            orangePiolotFiltList = orangePiolotList.take(orangePageSize).toMutableList()
            yellowPiolotFiltList = yellowPiolotList.take(yellowPageSize).toMutableList()
            greenPiolotFiltList = greenPiolotList.take(greenPageSize).toMutableList()

            // The match ignores case. Radio labels carry the number of items shown, not the band
            // total, so a 12-item band reads 5 until more is loaded.
            if (responseType!!.equals("Vehicle", true)) {
                requireView().findViewById<AppCompatTextView>(R.id.tvType).text= "Vehicle-List"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text="${orangePiolotFiltList.size} Vehicles"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text="${yellowPiolotFiltList.size} Vehicles"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text="${greenPiolotFiltList.size} Vehicles"
            }else {
                // Any responseType other than Vehicle, in any letter case, is labelled as pilots.
                requireView().findViewById<AppCompatTextView>(R.id.tvType).text= "Pilot-List"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text="${orangePiolotFiltList.size} Pilots"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text="${yellowPiolotFiltList.size} Pilots"
                requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text="${greenPiolotFiltList.size} Pilots"
            }
            // Shows the orange page and installs the band switcher; it must run after the page
            // lists above are cut.
            setRadioButton()
            // Search mode swaps layout2 for layout1 and lists every response item rather than one
            // band, with the current search text applied by showPiolotList.
            requireView().findViewById<AppCompatImageView>(R.id.ivSearchStart).setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.layout1).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.layout2).visibility = View.GONE
                requireView().findViewById<AppCompatImageView>(R.id.ivSearchStart).visibility = View.INVISIBLE
                showPiolotList(pilotVehicleDetails.toMutableList() as MutableList<PilotVehicleDetailsItem>)
            }

            // Leaving search clears the text first, which fires the watcher against the all-items
            // adapter, and then shows the page of the checked band. If no band is checked, the
            // list keeps the all-items view.
            requireView().findViewById<ImageView>(R.id.ivSearchClose).setOnClickListener {
                requireView().findViewById<LinearLayout>(R.id.layout1).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.layout2).visibility = View.VISIBLE
                requireView().findViewById<AppCompatImageView>(R.id.ivSearchStart).visibility = View.VISIBLE
                requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).text!!.clear()

                when (requireView().findViewById<RadioGroup>(R.id.radiogroup).checkedRadioButtonId) {
                    R.id.rdOrange -> showPiolotList(orangePiolotFiltList)
                    R.id.rdBlue -> showPiolotList(greenPiolotFiltList)
                    R.id.rdYellow -> showPiolotList(yellowPiolotFiltList)
                }
            }

            // Wired last, after the band lists exist; the label variant it uses comes from the
            // responseType read above.
            manageLoadMore(responseType)

        }catch (e:Exception){}
    }

    /**
     * Sets the row's starting visibility from the orange band alone, since that band is shown
     * first. It then installs one click handler that acts on whichever band is checked at the
     * moment of the press.
     */
    private fun manageLoadMore(listType:String) {
        if (orangePiolotList.size <= orangePageSize) {
            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.GONE
            requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.horzALM).visibility = View.VISIBLE
        }
        // Grows the selected band's page by one step, or collapses it back once all items are shown
        requireView().findViewById<LinearLayout>(R.id.actionLoadMore).setOnClickListener {
            // If no band is checked, a press does nothing.
            when (requireView().findViewById<RadioGroup>(R.id.radiogroup).checkedRadioButtonId) {
                R.id.rdOrange -> {
                    try {
                        // Worked example with 12 items: the page grows from 5 to 10, then to 15,
                        // which shows all 12 and switches the label to SHOW LESS; the next press
                        // reaches 20 and collapses back to 5. With 10 items, 5 becomes 10, which
                        // shows all, so the label switches to SHOW LESS; the next press collapses.
                        orangePageSize += initStepSize
                        // Tests the page size from before this press. If that was smaller than the
                        // band, there is more to show; otherwise the page already covered the
                        // band.
                        if (orangePageSize - initStepSize < orangePiolotList.size){
                            orangePiolotFiltList = orangePiolotList.take(orangePageSize).toMutableList()
                            showPiolotList(orangePiolotFiltList)
                            if (listType.equals("Vehicle", true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text = "${orangePiolotFiltList.size} Vehicles"
                            }else{
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text = "${orangePiolotFiltList.size} Pilots"
                            }

                            // SHOW LESS appears once the page reaches or passes the band size, so
                            // the next press collapses it.
                            if (orangePageSize > 0 && orangePageSize >= orangePiolotList.size) {
                                requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW LESS"
                                requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(270F)
                            }
                        }else if (orangePageSize > 0 && orangePageSize > orangePiolotList.size) {
                            orangePageSize = initStepSize
                            orangePiolotFiltList = orangePiolotList.take(orangePageSize).toMutableList()
                            showPiolotList(orangePiolotFiltList)
                            if (listType.equals("Vehicle",true)) {
                                requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text = "${orangePiolotFiltList.size} Vehicles"
                            }else{requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).text = "${orangePiolotFiltList.size} Pilots"}
                            // Collapsing restores SHOW MORE and turns the arrow back to 90
                            // degrees; 270 marks the expanded state.
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW MORE"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(90F)

                            // After collapsing, the row is hidden when the band fits in one step,
                            // as with a 4-item band; a 12-item band keeps it.
                            if (orangePiolotList.size <= orangePageSize) {
                                requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.GONE
                                requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
                            } else {
                                requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.VISIBLE
                                requireView().findViewById<View>(R.id.horzALM).visibility = View.VISIBLE
                            }
                        }
                    }catch (e:Exception){}
                }
                // Runs the same grow and collapse steps as the orange branch, on the yellow band's
                // list, page size and button.
                R.id.rdYellow -> {
                    try {
                    yellowPageSize += initStepSize
                    if (yellowPageSize - initStepSize < yellowPiolotList.size){
                        yellowPiolotFiltList =
                            yellowPiolotList.take(yellowPageSize).toMutableList()
                        showPiolotList(yellowPiolotFiltList)
                        if (listType.equals("Vehicle", true)) {
                            requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                                "${yellowPiolotFiltList.size} Vehicles"
                        }else{
                            requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                                "${yellowPiolotFiltList.size} Pilots"
                        }
                        if (yellowPageSize > 0 && yellowPageSize >= yellowPiolotList.size) {
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW LESS"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore)
                                .setRotation(270F)
                        }
                    }else if (yellowPageSize > 0 && yellowPageSize > yellowPiolotList.size) {
                        yellowPageSize = initStepSize
                        yellowPiolotFiltList =
                            yellowPiolotList.take(yellowPageSize).toMutableList()
                        showPiolotList(yellowPiolotFiltList)
                        if (listType.equals("Vehicle",true)) {
                            requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                                "${yellowPiolotFiltList.size} Vehicles"
                        }else{requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).text =
                            "${yellowPiolotFiltList.size} Pilots"}

                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                            "SHOW MORE"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore)
                            .setRotation(90F)

                        if (yellowPiolotList.size <= yellowPageSize) {
                            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.GONE
                            requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
                        } else {
                            requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.VISIBLE
                            requireView().findViewById<View>(R.id.horzALM).visibility = View.VISIBLE
                        }
                    }
                    } catch (e: Exception) { }
                }
                // Runs the same grow and collapse steps for the green band, whose button is
                // rdBlue.
                R.id.rdBlue -> {
                    try {
                    greenPageSize += initStepSize
                    if ( greenPageSize - initStepSize < greenPiolotList.size){
                        greenPiolotFiltList =
                            greenPiolotList.take(greenPageSize).toMutableList()
                        showPiolotList(greenPiolotFiltList)
                        if (listType.equals("Vehicle", true)) {
                            requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                                "${greenPiolotFiltList.size} Vehicles"
                        }else{
                            requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text =
                                "${greenPiolotFiltList.size} Pilots"}
                        if (greenPageSize > 0 && greenPageSize >= greenPiolotList.size) {
                            requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text =
                                "SHOW LESS"
                            requireView().findViewById<AppCompatImageView>(R.id.ivShowMore)
                                .setRotation(270F)
                        }
                    }else if (greenPageSize > 0 && greenPageSize > greenPiolotList.size) {
                        greenPageSize = initStepSize
                        greenPiolotFiltList =
                            greenPiolotList.take(greenPageSize).toMutableList()
                        showPiolotList(greenPiolotFiltList)
                        if (listType.equals("Vehicle",true)) {
                            requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text = "${greenPiolotFiltList.size} Vehicles"
                        }else{ requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).text = "${greenPiolotFiltList.size} Pilots"}
                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW MORE"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(90F)
                    }

                    // Unlike the orange and yellow branches, this visibility check runs after
                    // either green branch; the row stays while the band holds more than one step.
                    if (greenPiolotList.size <= initStepSize) {
                        requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.GONE
                        requireView().findViewById<View>(R.id.horzALM).visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.horzALM).visibility = View.VISIBLE
                    }

                    }catch (e:Exception){}
                }
            }

        }
    }

    /**
     * Shows the orange page as the starting list and installs the band switcher. The listener
     * fires only when the checked button changes, so the styling below is applied only after the
     * user switches bands.
     */
    private fun setRadioButton() {
        showPiolotList(orangePiolotFiltList)

        requireView().findViewById<RadioGroup>(R.id.radiogroup).setOnCheckedChangeListener { _, p1 ->
            when (p1) {
                R.id.rdOrange -> {
                    // Clears the styling of all three buttons first, so only the chosen one stands
                    // out. The band's stored page size and page list are reused, so returning to a
                    // band shows what was loaded there before.
                    resetRButton()
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).setBackgroundResource(R.drawable.rectroundcr_orange)
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).setTextColor(resources.getColor(R.color.white_color))
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).setButtonDrawable(R.mipmap.ic_radio_button_checked_white)
                    requireView().findViewById<AppCompatTextView>(R.id.tvNeedImprovement).text = "Need Improvement"
                    // SHOW MORE appears while the stored page is smaller than the band; otherwise
                    // SHOW LESS appears, even for an empty band. The load-more row is shown when
                    // the band holds more than one step of items.
                    if (orangePiolotList.size>0 && orangePageSize < orangePiolotList.size) {
                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW MORE"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(90F)
                    }else{
                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW LESS"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(270F)
                    }
                    showLoadMoreRow(orangePiolotList.size > initStepSize)
                    showPiolotList(orangePiolotFiltList)
                }
                // The green band reuses the orange drawable with a turquoise tint and the On-track
                // heading.
                R.id.rdBlue -> {
                    resetRButton()
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).setBackgroundResource(R.drawable.rectroundcr_orange)
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).setBackgroundTintList(
                        ColorStateList.valueOf(requireActivity().resources.getColor(R.color.colorTurquoiseBlue)))
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).setTextColor(resources.getColor(R.color.white_color))
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).setButtonDrawable(R.mipmap.ic_radio_button_checked_white)
                    requireView().findViewById<AppCompatTextView>(R.id.tvNeedImprovement).text = "On-track"
                    if (greenPiolotList.size>0 && greenPageSize < greenPiolotList.size) {
                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW MORE"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(90F)
                    }else{
                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW LESS"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(270F)
                    }
                    showLoadMoreRow(greenPiolotList.size > initStepSize)
                    showPiolotList(greenPiolotFiltList)
                }
                R.id.rdYellow -> {
                    resetRButton()
                    // The yellow band reuses the same drawable with a golden tint.
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).setBackgroundResource(R.drawable.rectroundcr_orange)
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).setBackgroundTintList(ColorStateList.valueOf(requireActivity().resources.getColor(R.color.colorGolden)))
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).setTextColor(resources.getColor(R.color.white_color))
                    requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).setButtonDrawable(R.mipmap.ic_radio_button_checked_white)
                    requireView().findViewById<AppCompatTextView>(R.id.tvNeedImprovement).text = "Could be better"
                    if (yellowPiolotList.size>0 && yellowPageSize < yellowPiolotList.size) {
                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW MORE"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(90F)
                    }else{
                        requireView().findViewById<AppCompatTextView>(R.id.btnLoadMore).text = "SHOW LESS"
                        requireView().findViewById<AppCompatImageView>(R.id.ivShowMore).setRotation(270F)
                    }
                    showLoadMoreRow(yellowPiolotList.size > initStepSize)
                    showPiolotList(yellowPiolotFiltList)
                }
            }
        }

    }

    /**
     * Shows the given list under a new layout manager and a new adapter on every call. The count
     * label first shows the size before any search filter, and the watcher updates it after
     * typing. listType is Vehicle or Driver and is passed to the adapter and to the delayed count
     * update.
     */
    private fun showPiolotList(pilotList: MutableList<PilotVehicleDetailsItem>) {
        val listType: String
        if (response!!.responseObject!!.productivityScoreDetailsResponse!!.responseType!!.equals("Vehicle", true)) {
            listType = "Vehicle"
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text= "${pilotList.size} Vehicles"
        } else {
            listType = "Driver"
            requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text= "${pilotList.size} Pilots"
        }

        val mManager = LinearLayoutManager(
            itemPiolotView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        rcViewPiolot.layoutManager = mManager

        piolotVHAdapter = PilotVH2Adapter(itemPiolotView.context, pilotList, listType)
        rcViewPiolot.layoutManager = mManager
        // Applies any text already in the search field, so switching bands or loading more during
        // a search keeps the filter in place.
        piolotVHAdapter!!.filter.filter(
            requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).text.toString().trim().lowercase(Locale.getDefault())
        )
        rcViewPiolot.adapter = piolotVHAdapter
        piolotVHAdapter!!.notifyDataSetChanged()
        ViewCompat.setNestedScrollingEnabled(rcViewPiolot, false)
        // The divider decoration is added once, on the first call.
        if (rcViewPiolot.itemDecorationCount == 0) {
            rcViewPiolot.addItemDecoration(
                DividerItemDecoration(
                    resources.getDrawable(R.drawable.rc_divider_color)
                )
            )
        }

        // Each call replaces the previous watcher. The watcher filters whichever adapter
        // piolotVHAdapter holds when it fires.
        requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).removeTextChangedListener(searchWatcher)
        // Captures listType from this call; since every call replaces the watcher, the captured
        // type belongs to the most recent list shown.
        searchWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                piolotVHAdapter!!.filter.filter(
                    requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).text.toString()
                        .trim().lowercase(Locale.getDefault())
                )
                // Update the count once the filter has had time to publish its results
                Handler().postDelayed({
                    // The delayed update can fire after the fragment's view is gone; this guard
                    // skips it then, since requireView would throw. Each keystroke posts its own
                    // update, 200 ms after that keystroke.
                    if (view == null) return@postDelayed
                    if (listType.equals("Vehicle", true)) {
                        // Reads itemCount from the adapter stored in the field when the update
                        // fires, so it reflects the newest list after filtering.
                        requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text= "${piolotVHAdapter!!.itemCount} Vehicles"
                    } else {
                        requireView().findViewById<AppCompatTextView>(R.id.tvSelectedPilot).text= "${piolotVHAdapter!!.itemCount} Pilots"
                    }
                }, 200)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun afterTextChanged(editable: Editable?) {}
        }
        requireView().findViewById<AppCompatEditText>(R.id.etSearchPiolot).addTextChangedListener(searchWatcher)


    }

    /**
     * Returns all three band buttons to their unselected look, each with its own band text colour
     * and the unchecked icon. Callers then restyle the chosen button.
     */
    private fun resetRButton() {
        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).setBackgroundResource(android.R.color.transparent)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).setTextColor(resources.getColor(R.color.darkblue))
        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).setTextColor(resources.getColor(R.color.colorGolden))
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).setTextColor(resources.getColor(R.color.colorOrange))

        requireView().findViewById<AppCompatRadioButton>(R.id.rdBlue).setButtonDrawable(R.mipmap.ic_radio_button_unchecked_black)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdYellow).setButtonDrawable(R.mipmap.ic_radio_button_unchecked_black)
        requireView().findViewById<AppCompatRadioButton>(R.id.rdOrange).setButtonDrawable(R.mipmap.ic_radio_button_unchecked_black)

    }

    /**
     * Shows or hides the load-more row and the horzALM view together, so the two never differ.
     */
    private fun showLoadMoreRow(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.actionLoadMore).visibility = visibility
        requireView().findViewById<View>(R.id.horzALM).visibility = visibility
    }

    /**
     * Reads the raw eicher_pss_fsd resource as UTF-8 text into a string, 1024 characters at a
     * time. The input stream is closed even when a read fails, and the IOException still reaches
     * the caller.
     */
    @Throws(IOException::class)
    private fun readJson(): String {
        val inputStream: InputStream = resources.openRawResource(R.raw.eicher_pss_fsd)
        val writer: Writer = StringWriter()
        val buffer = CharArray(1024)
        try {
            val reader: Reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            var n: Int
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
        } finally {
            inputStream.close()
        }
        return writer.toString()
    }
}
