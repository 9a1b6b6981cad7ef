package `in`.here.volvo.android.dealerlocator

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import java.util.Locale
import kotlin.Lazy

/*
 * Dealer locator screen: state, city and route search filter dialogs.
 */
open class ActivityDealerLocator constructor() : VECVBaseLocaleActivity(), VehicalListInterface,
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener {
    /**
     * Assigned only when the route search sheet opens; reading it earlier throws
     * UninitializedPropertyAccessException. Each opening points it at that sheet's view.
     */
    lateinit var etEndLocationFirst: AppCompatTextView
    lateinit var etEndLocationSecond: AppCompatTextView
    lateinit var etEndLocationThird: AppCompatTextView
    lateinit var etLocation: AppCompatTextView

    private var token: String = ""
    private var secretkey: String = "YOUR_SECRET_KEY"

    /**
     * The applied state, city and dealer filters. Both reset buttons restore these literals.
     */
    private var defaultStateText = "All"
    private var defaultCityText = "All"
    private var defaultDealerText = "Workshop"


    /**
     * Each dialog copies the current default here when it opens.
     */
    private var preDelarship = "All"
    private var preState = "All"
    private var preCity = "All"

    private var ifRouteCreated = false
    private var routeinfobubbleDialog = false

    private var popUpforMatkerInfo: PopupWindow? = null
    private var popUpforMatkerInfoRoute: PopupWindow? = null
    /**
     * Accessing the adapter before this delegate is assigned throws. Once initialized, the same
     * adapter instance is reused.
     */
    private lateinit var adapterCityDelegate: Lazy<StateListWithFilterAdapter>
    /**
     * Pending route entries: addressFirst is the start field and the next three are extra
     * destinations. An empty string marks an unused slot.
     */
    private var addressFirst = ""
    private var addressSecond = ""
    private var addressThird = ""
    private var addressFourth = ""

    /**
     * The values from the last successful apply. Apply compares against these to skip geocoding
     * when nothing changed, and the search sheet uses them to decide which rows to show.
     */
    private var addressFirstApply = ""
    private var addressSecondApply = ""
    private var addressThirdApply = ""
    private var addressFourthApply = ""

    /**
     * Coordinates are kept as strings, with "0.0" meaning not set. Apply and reset put every pair
     * back to "0.0".
     */
    private var startLatitude = "0.0"
    private var startLongitude = "0.0"


    private var midLatitude = "0.0"
    private var midLongitude = "0.0"

    private var endLatitude = "0.0"
    private var endLongitude = "0.0"

    private var end2Latitude = "0.0"
    private var end2Longitude = "0.0"
    private var isFiletrApply = false

    /**
     * Bottom sheet for picking a state. Apply also resets the city, because the city list is
     * fetched per state.
     */
    private fun dialogState() {
        try {
            val dialogDealership = BottomSheetDialog(this)
            dialogDealership.setContentView(R.layout.dialog_states_list)
            // Tapping outside does not dismiss this sheet, unlike the search sheet.
            dialogDealership.setCanceledOnTouchOutside(false)

            val recStateList = dialogDealership.findViewById<RecyclerView>(R.id.recStateList)
            val tvSearch = dialogDealership.findViewById<EditText>(R.id.tvSearch)
            val llClose = dialogDealership.findViewById<LinearLayout>(R.id.llClose)
            val rltvApply = dialogDealership.findViewById<RelativeLayout>(R.id.rltvApply)
            val ivClear = dialogDealership.findViewById<ImageView>(R.id.ivClear)
            val llReset = dialogDealership.findViewById<LinearLayout>(R.id.llReset)
            val tvReset = dialogDealership.findViewById<AppCompatTextView>(R.id.tvReset)

            // A missing view throws here and the outer catch drops it. Because show() runs last,
            // the sheet then never appears.
            recStateList!!.adapter = adapterState
            ivClear!!.setOnClickListener {
                tvSearch!!.setText("")
            }
            // adapterState is shared across openings, so the applied state is re-selected here.
            // This discards any pick left by a closed sheet.
            adapterState.setSelectedItem(defaultStateText)
            preState = defaultStateText

            tvSearch!!.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Filtering runs after every edit, and clearing the field passes "" to the
                        // filter.
                        adapterState.getFilter().filter(s.toString())
                        adapterState.notifyDataSetChanged()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                })

            // Close leaves the applied filter and labels untouched.
            llClose!!.setOnClickListener {
                dialogDealership.dismiss()

            }
            // Reset applies "All" at once and dismisses, without fetching cities.
            tvReset!!.setOnClickListener {
                try {
                    defaultStateText = "All"
                    preState = "All"
                    getDialogStateText().text = defaultStateText
                    adapterState.setSelectedItem(defaultStateText)
                    dialogDealership.dismiss()

                }catch (e:Exception){

                }
            }

            // Any exception here is caught, which skips dismiss() and leaves the sheet open with
            // the fields set so far already changed.
            rltvApply!!.setOnClickListener {
                try {

                    ifRouteCreated = false
                    defaultStateText = adapterState.getSelectedItem().toString()
                    // The city is cleared because the old one may not belong to the new state.
                    defaultCityText = "All"
                    getDialogStateText().text = defaultStateText
                    getDialogCityText().text = defaultCityText
                    preState = ("defaultStateText")

                    // Runs before dismissal, so the city list for the new state is requested as
                    // soon as apply is tapped.
                    apiToGetCity(token, secretkey, defaultStateText)
                    dialogDealership.dismiss()
                }catch (e:Exception){

                }

            }



            // Clears only the search filter. The selection and the applied state stay as they are.
            llReset!!.setOnClickListener {
                try {
                    adapterState.getFilter().filter("")
                    adapterState.notifyDataSetChanged()
                }catch (e:Exception){

                }
            }
            dialogDealership.show()

        }catch (e:Exception){

        }

    }



    /**
     * The first call initializes the lazy adapter.
     */
    private fun getAdapterCity() = adapterCityDelegate.value
    /**
     * Bottom sheet for picking a city from the list loaded for the current state. Apply updates
     * only the label and the stored city and fetches nothing.
     */
    private fun dialogCity() {
        try {
            val dialogDealer = BottomSheetDialog(this)
            dialogDealer.setContentView(R.layout.dialog_city_list)
            dialogDealer.setCanceledOnTouchOutside(false)

            val recCityList = dialogDealer.findViewById<RecyclerView>(R.id.recCityList)
            val tvSearch = dialogDealer.findViewById<EditText>(R.id.tvSearch)
            val tvReset = dialogDealer.findViewById<AppCompatTextView>(R.id.tvReset)
            val rltvApply = dialogDealer.findViewById<RelativeLayout>(R.id.rltvApply)
            val ivClear = dialogDealer.findViewById<ImageView>(R.id.ivClear)
            val llClose = dialogDealer.findViewById<LinearLayout>(R.id.llClose)

            recCityList!!.adapter = getAdapterCity()
            // Re-selects the applied city, because the adapter outlives each sheet.
            getAdapterCity().setSelectedItem(defaultCityText)
            preCity = defaultCityText
            tvSearch!!.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        getAdapterCity().getFilter().filter(s.toString())
                        getAdapterCity().notifyDataSetChanged()
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                })
            tvReset!!.setOnClickListener {
                try {

                    defaultCityText = "All"
                    preCity = "All"
                    getDialogCityText().text = defaultCityText
                    getAdapterCity().setSelectedItem(defaultCityText)
                    dialogDealer.dismiss()
                }catch (e:Exception){
                }
            }
            llClose!!.setOnClickListener {
                dialogDealer.dismiss()

            }

            ivClear!!.setOnClickListener {
                tvSearch.setText("")
            }
            rltvApply!!.setOnClickListener {
                try {

                    defaultCityText = getAdapterCity().getSelectedItem().toString()
                    getDialogCityText().text = defaultCityText
                    preCity = (defaultCityText)

                    val cityText =
                        defaultCityText.substring(0, 1).uppercase(Locale.getDefault()) +
                        defaultCityText.substring(1).lowercase(Locale.getDefault())

                    dialogDealer.dismiss()
                }catch (e:Exception){

                }
            }

            dialogDealer.show()

        }catch (e:Exception){

        }

    }

    /**
     * Route search sheet: a start address plus up to three destination rows, rebuilt from the last
     * applied route on every opening.
     */
    private fun dialogSearch() {
        try {
            val dialogSearch = BottomSheetDialog(this)
            dialogSearch.setContentView(R.layout.dialog_locator_search)
            // Unlike the state and city sheets, a tap outside cancels this one, leaving pending
            // entries as typed.
            dialogSearch.setCanceledOnTouchOutside(true)
            // The sheet is shown before wiring, so a missing view leaves it visible without later
            // handlers.
            dialogSearch.show()
            val tvReset = dialogSearch.findViewById<AppCompatTextView>(R.id.tvReset)
            val rltvApply = dialogSearch.findViewById<RelativeLayout>(R.id.rltvApply)

            val llAddDestination = dialogSearch.findViewById<LinearLayout>(R.id.llAddDestination)
            val llEndLocationFirst = dialogSearch.findViewById<LinearLayout>(R.id.llEndLocationFirst)
            val llEndLocationSecond = dialogSearch.findViewById<LinearLayout>(R.id.llEndLocationSecond)
            val llEndLocationThird = dialogSearch.findViewById<LinearLayout>(R.id.llEndLocationThird)
            val llClearEndLocationFirst = dialogSearch.findViewById<LinearLayout>(R.id.llClearEndLocationFirst)
            val llClearEndLocationSecond = dialogSearch.findViewById<LinearLayout>(R.id.llClearEndLocationSecond)
            val llClearEndLocationThird = dialogSearch.findViewById<LinearLayout>(R.id.llClearEndLocationThird)
            etLocation = dialogSearch.findViewById(R.id.etLocation)!!
            etEndLocationFirst = dialogSearch.findViewById(R.id.etEndLocationFirst)!!
            etEndLocationSecond = dialogSearch.findViewById(R.id.etEndLocationSecond)!!
            etEndLocationThird = dialogSearch.findViewById(R.id.etEndLocationThird)!!

            etLocation.text = addressFirstApply

            // Row visibility follows the applied values, but the text comes from the pending ones.
            if(addressSecondApply!=""){
                llEndLocationFirst!!.visibility = View.VISIBLE
                etEndLocationFirst.text = addressSecond
            }

            if(addressThirdApply!=""){
                llEndLocationSecond!!.visibility = View.VISIBLE
                etEndLocationSecond.text = addressThird
            }

            // With the third destination shown, the add button hides because all rows are in use.
            if(addressFourthApply!=""){
                llEndLocationThird!!.visibility = View.VISIBLE
                llAddDestination!!.visibility = View.GONE
                etEndLocationThird.text = addressFourth
            }

            // Full reset: route state, pending and applied addresses, coordinates, and the
            // state/city/dealer filters all return to their defaults.
            tvReset!!.setOnClickListener {
                try {
                    routeinfobubbleDialog = false
                    ifRouteCreated = false
                    isFiletrApply = false
                    startLatitude = "0.0"
                    startLongitude = "0.0"


                    midLatitude = "0.0"
                    midLongitude = "0.0"

                    endLatitude = "0.0"
                    endLongitude = "0.0"

                    end2Latitude = "0.0"
                    end2Longitude = "0.0"

                addressFirst = ""
                addressSecond = ""
                addressThird = ""
                addressFourth = ""

                addressFirstApply = ""
                addressSecondApply = ""
                addressThirdApply = ""
                addressFourthApply = ""

                defaultStateText = "All"
                defaultCityText = "All"
                defaultDealerText = "Workshop"

                 preDelarship = "All"
                 preState = "All"
                 preCity = "All"

                    popUpforMatkerInfo?.let {
                        if(popUpforMatkerInfo!=null){
                            popUpforMatkerInfo!!.dismiss()

                        }
                    }

                    popUpforMatkerInfoRoute?.let {
                        if(popUpforMatkerInfoRoute!=null){
                            popUpforMatkerInfoRoute!!.dismiss()

                        }
                    }
                    // Called only after every field is back at its default.
                    setFilterData()
                    dialogSearch.dismiss()
                }catch (e:Exception){
                }
            }
            // Apply validates the visible rows and geocodes them. When every visible address
            // matches the last apply, it closes without fetching.
            rltvApply!!.setOnClickListener {
                try {
                    alertOnBackPress?.let {
                        if(alertOnBackPress!=null && alertOnBackPress!!.isShowing){
                            alertOnBackPress!!.dismiss()
                        }
                    }
                    // Every fetch below receives "0.0" coordinates, not values from an earlier
                    // route.
                    startLatitude = "0.0"
                    startLongitude = "0.0"


                    midLatitude = "0.0"
                    midLongitude = "0.0"

                    endLatitude = "0.0"
                    endLongitude = "0.0"

                    end2Latitude = "0.0"
                    end2Longitude = "0.0"

                    // Branches are tested from the first row on. If the first row is hidden, only
                    // addressFirst is used, even when later rows are visible.
                    if (llEndLocationFirst!!.visibility != View.VISIBLE) {
                        // An empty required address shows a toast and keeps the sheet open with
                        // nothing applied.
                        if (addressFirst.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))

                        }else if (addressFirst.equals(addressFirstApply)) {
                            dialogSearch.dismiss()
                        } else {
                            val mapApi = MapApi()
                            isFiletrApply = true
                            // Later applied slots are cleared so the next opening hides their
                            // rows.
                            addressFirstApply = addressFirst
                            addressSecondApply = ""
                            addressThirdApply = ""
                            addressFourthApply = ""
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                ""
                            )
                            dialogSearch.dismiss()
                        }

                    } else if (llEndLocationFirst.visibility == View.VISIBLE && llEndLocationSecond!!.visibility != View.VISIBLE) {

                        if (addressFirst.equals("") || addressSecond.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))
                        }else if ((addressFirst.equals(addressFirstApply))&& (addressSecond.equals(addressSecondApply))) {
                            dialogSearch.dismiss()
                        }else {
                            isFiletrApply = true
                            val mapApi = MapApi()
                            addressFirstApply = addressFirst
                            addressSecondApply = addressSecond
                            addressThirdApply = ""
                            addressFourthApply = ""
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                "start"
                            )

                            dialogSearch.dismiss()
                        }

                    } else if (llEndLocationSecond!!.visibility == View.VISIBLE && llEndLocationThird!!.visibility != View.VISIBLE) {

                        if (addressFirst.equals("") || addressSecond.equals("") || addressThird.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))
                        }else if ((addressFirst.equals(addressFirstApply))&& (addressSecond.equals(addressSecondApply))&&(addressThird.equals(addressThirdApply))) {
                            dialogSearch.dismiss()
                        }  else {
                            isFiletrApply = true
                            val mapApi = MapApi()
                            addressFirstApply = addressFirst
                            addressSecondApply = addressSecond
                            addressThirdApply = addressThird
                            addressFourthApply = ""
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                "start"
                            )

                            // Calls are made in row order, each with its own tag: start, mid, then
                            // end and end2 below.
                            feetchLatLogFromAddressNew(
                                addressSecond,
                                midLatitude,
                                midLongitude,
                                mapApi,
                                "mid"
                            )

                            dialogSearch.dismiss()
                        }

                    } else if (llEndLocationThird!!.visibility == View.VISIBLE) {
                        if (addressFirst.equals("") || addressSecond.equals("") || addressThird.equals("") || addressFourth.equals("")) {
                            showTost(getString(R.string.destination_address_is_empty_reason))

                        }else if ((addressFirst.equals(addressFirstApply))&& (addressSecond.equals(addressSecondApply))&&(addressThird.equals(addressThirdApply))&&(addressFourth.equals(addressFourthApply))) {
                            dialogSearch.dismiss()
                        } else {
                            isFiletrApply = true

                            val mapApi = MapApi()
                            addressFirstApply = addressFirst
                            addressSecondApply = addressSecond
                            addressThirdApply = addressThird
                            addressFourthApply = addressFourth
                            feetchLatLogFromAddressNew(
                                addressFirst,
                                endLatitude,
                                endLongitude,
                                mapApi,
                                "start"
                            )
                            feetchLatLogFromAddressNew(
                                addressSecond,
                                midLatitude,
                                midLongitude,
                                mapApi,
                                "mid"
                            )
                            feetchLatLogFromAddressNew(
                                addressThird,
                                end2Latitude,
                                end2Longitude,
                                mapApi,
                                "end"
                            )

                            feetchLatLogFromAddressNew(
                                addressFourth,
                                end2Latitude,
                                end2Longitude,
                                mapApi,
                                "end2"
                            )


                            dialogSearch.dismiss()
                        }

                    }

                }catch (e:Exception){


                }
            }
            etLocation!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }
            }
            etEndLocationFirst!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }

            }
            etEndLocationSecond!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }

            }
            etEndLocationThird!!.setOnClickListener {
                try {
                }catch (e:Exception){

                }

            }
            // Clearing the first destination also drops the end and end2 coordinates and asks for
            // the missing route point. The applied values stay until the next apply.
            llClearEndLocationFirst!!.setOnClickListener {
                llEndLocationFirst!!.visibility = View.GONE
                llAddDestination!!.visibility = View.VISIBLE
                etEndLocationFirst!!.text = ""
                addressSecond = ""
                endLatitude = "0.0"
                endLongitude = "0.0"
                end2Latitude = "0.0"
                end2Longitude = "0.0"
                getMissingRouteLocation()
            }
            // Only the pending address is cleared. The applied value still brings the row back on
            // reopening if no apply follows.
            llClearEndLocationSecond!!.setOnClickListener {
                llEndLocationSecond!!.visibility = View.GONE
                etEndLocationSecond.text = ""
                llAddDestination!!.visibility = View.VISIBLE
                addressThird = ""
            }
            llClearEndLocationThird!!.setOnClickListener {
                etEndLocationThird.text = ""
                llEndLocationThird!!.visibility = View.GONE
                llAddDestination!!.visibility = View.VISIBLE
                addressFourth = ""
            }
            // Reveals the next hidden destination row; the add button hides once all three are shown
            llAddDestination!!.setOnClickListener {
                // Checks start at the second row. If only the first row was cleared and the second
                // is still shown, this reveals the third row, not the first.
                if (llEndLocationSecond!!.visibility == View.VISIBLE) {
                    llEndLocationThird!!.visibility = View.VISIBLE
                    llAddDestination.visibility = View.GONE
                } else if (llEndLocationFirst!!.visibility == View.VISIBLE) {
                    llEndLocationSecond.visibility = View.VISIBLE
                } else {
                    llEndLocationFirst.visibility = View.VISIBLE
                }
            }


        }catch (e:Exception){

        }

    }
}
