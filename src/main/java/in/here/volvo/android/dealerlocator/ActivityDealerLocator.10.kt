package `in`.here.volvo.android.dealerlocator

import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.maps.android.clustering.ClusterManager
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.graph.VehicalListInterface
import `in`.here.volvo.android.locale.VECVBaseLocaleActivity
import `in`.here.volvo.android.model.ResponseDealerLocators
import `in`.here.volvo.android.model.ResponseWorkshopShowroomList
import `in`.here.volvo.android.utils.ProgressDialogUtils
import java.util.ArrayList

class ActivityDealerLocator : VECVBaseLocaleActivity(), VehicalListInterface, OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    private lateinit var clusterManager: ClusterManager<ResponseDealerLocators.MyItem>
    private lateinit var clusterManagerFilter: ClusterManager<ResponseWorkshopShowroomList.MyItem>
    private var mGoogleMap: GoogleMap? = null
    private var popUpforMatkerInfo: PopupWindow? = null
    private var popUpforMatkerInfoRoute: PopupWindow? = null
    private var reset_clicked = false

    private var isFiletrApply = false
    private var routeinfobubbleDialog = false
    private var token = ""
    private var secretkey = "YOUR_SECRET_KEY"
    private var citylist: ArrayList<String> = ArrayList()
    /**
     * "All" means no state or city filter. setFilterData compares these fields by exact string, so
     * the spelling must match.
     */
    private var defaultStateText: String = "All"
    private var defaultCityText: String = "All"
    private var defaultDealerText: String = "Workshop"
    /**
     * These hold the selection shown when a dialog opened, and a reset puts them back to "All".
     */
    private var preDelarship: String = "All"
    private var preState: String = "All"
    private var preCity: String = "All"
    private var filterListString: ArrayList<String> = ArrayList()
    private var isFirstTime = true
    private var mapRoutesList: ArrayList<String> = ArrayList()

    private var startLatitude = "0.0"
    private var startLongitude = "0.0"
    private var midLatitude = "0.0"
    private var midLongitude = "0.0"
    private var endLatitude = "0.0"
    private var endLongitude = "0.0"
    private var end2Latitude = "0.0"
    private var end2Longitude = "0.0"

    private var addressFirst = ""
    private var addressSecond = ""
    private var addressThird = ""
    private var addressFourth = ""
    private var addressFirstApply = ""
    private var addressSecondApply = ""
    private var addressThirdApply = ""
    private var addressFourthApply = ""

    private var only_done = false
    private var isBackButtonClickedBeforApply: Boolean = false


    private val adapterState: StateListWithFilterAdapter by lazy { StateListWithFilterAdapter(this) }

    private fun dialogDealerType() {
        try {
            val dialog = BottomSheetDialog(this)
            dialog.setContentView(R.layout.dialog_dealer_type)
            dialog.setCanceledOnTouchOutside(false)


            val btnApply: LinearLayout? = dialog.findViewById(R.id.ll_apply)
            val tvReset: AppCompatTextView? = dialog.findViewById(R.id.tvReset)


            val rlWorkshop: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlWorkshop)!!
            val rlShowroom: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlShowroom)!!
            val rlS2: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlS2)!!
            val rlS1: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.rlS1)!!

            val tvDone1: RelativeLayout = dialog.findViewById<RelativeLayout>(R.id.tvDone1)!!
            val imgTickWorkShop: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickWorkShop)!!
            val imgTickShowRoom: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickShowRoom)!!
            val imgTickS2: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickS2)!!
            val imgTickS1: AppCompatImageView = dialog.findViewById<AppCompatImageView>(R.id.imgTickS1)!!

            // Any value outside the four listed types ticks rlS2 and records "Eicher Genuine
            // Parts" as the previous dealership.
            when (defaultDealerText) {
                "Workshop" -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.VISIBLE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.GONE
                    preDelarship = "Workshop"
                }
                "Showroom" -> {
                    imgTickShowRoom.visibility = View.VISIBLE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.GONE
                    preDelarship = "Showroom"
                }
                "Eicher Genuine Parts" -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.VISIBLE
                    preDelarship = "Eicher Genuine Parts"
                }

                "Multi Brand Retailer" -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.VISIBLE
                    imgTickS2.visibility = View.GONE
                    preDelarship = "Multi Brand Retailer"
                }
                else -> {
                    imgTickShowRoom.visibility = View.GONE
                    imgTickWorkShop.visibility = View.GONE
                    imgTickS1.visibility = View.GONE
                    imgTickS2.visibility = View.VISIBLE
                    preDelarship = "Eicher Genuine Parts"
                }
            }
            // The dealer type is read back from dialogDealerText's label, which only tvDone1 and
            // tvReset write, so Apply keeps whatever the label last showed.
            btnApply!!.setOnClickListener {

                // Apply sets this flag and Done clears it, so it records which button closed the
                // dialog last.
                isBackButtonClickedBeforApply = true

                defaultDealerText = dialogDealerText.text.toString()
                dialog.dismiss()
            }

            tvReset!!.setOnClickListener {
                try {

                defaultDealerText = "Workshop"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.VISIBLE

                dialogDealerText.text = defaultDealerText
                    dialog.dismiss()
                } catch (e: Exception) { }
            }


            // Done writes the current selection into the label without sending a request, and
            // marks only_done.
            tvDone1.setOnClickListener {
                        try {

                        only_done = true
                        dialogDealerText.text = defaultDealerText
                        isBackButtonClickedBeforApply = false
                        dialog.dismiss()
                        } catch (e: Exception) { }

            }


            // If mGoogleMap is still null, the !! throws before the selection changes and the
            // empty catch drops it, so the tap has no effect. rlS1 does not touch the map and
            // always updates.
            rlWorkshop.setOnClickListener {
                try {

                mGoogleMap!!.setOnMarkerClickListener(this)

                defaultDealerText = "Workshop"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.VISIBLE
                imgTickS1.visibility = View.GONE
                imgTickS2.visibility = View.GONE


                } catch (e: Exception) { }


            }

            rlShowroom.setOnClickListener {
                try {
                mGoogleMap!!.setOnMarkerClickListener(this)


                defaultDealerText = "Showroom"
                imgTickShowRoom.visibility = View.VISIBLE
                imgTickWorkShop.visibility = View.GONE
                imgTickS1.visibility = View.GONE
                imgTickS2.visibility = View.GONE

                } catch (e: Exception) { }

            }

            rlS1.setOnClickListener {
                try {

                defaultDealerText = "Multi Brand Retailer"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.GONE
                imgTickS1.visibility = View.VISIBLE
                imgTickS2.visibility = View.GONE


                } catch (e: Exception) { }
            }
            rlS2.setOnClickListener {
                try {

                mGoogleMap!!.setOnMarkerClickListener(this)

                defaultDealerText = "Eicher Genuine Parts"
                imgTickShowRoom.visibility = View.GONE
                imgTickWorkShop.visibility = View.GONE
                imgTickS1.visibility = View.GONE
                imgTickS2.visibility = View.VISIBLE

                } catch (e: Exception) { }
            }

            // The dialog is shown last. A missing view in the layout makes a !! above throw, so
            // the outer catch skips showing it.
            dialog.show()
        }catch (e:Exception){}
    }

    /**
     * Puts every filter, route point and address back to its default and closes any open marker
     * popup. The filter chips are then rebuilt for the default selection.
     */
    private fun resetTvFilter() {

        try {

        defaultStateText = "All"
        defaultCityText = "All"
        defaultDealerText = "Workshop"
        dialogStateText.text = defaultStateText
        dialogCityText.text = defaultCityText
        dialogDealerText.text = defaultDealerText

        citylist.clear()
        // After a reset the city list holds only the "All" entry until cities are loaded again.
        citylist.add("All")

        mapRoutesList.clear()
        isFiletrApply = false
        routeinfobubbleDialog = false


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

        preDelarship = "All"
        preState = "All"
        preCity = "All"


        if ((popUpforMatkerInfo != null) && (popUpforMatkerInfo != null)) {

            popUpforMatkerInfo!!.dismiss()

        }

        if ((popUpforMatkerInfoRoute != null) && (popUpforMatkerInfoRoute != null)) {

            popUpforMatkerInfoRoute!!.dismiss()

        }

        // While this flag is set, setFilterData rebuilds the chips but sends no dealer request.
        reset_clicked = true

        setFilterData()
        } catch (e: Exception) { }


    }



    /**
     * Shows progress, then clears both cluster managers and rebuilds the filter chips. A request
     * is sent only when no reset is pending.
     */
    private fun setFilterData() {

        try {

        ProgressDialogUtils.getInstance().showProgress(this@ActivityDealerLocator, false)
        filterListString.clear()

        // Either cluster manager may still be uninitialized when this runs, and reading an unset
        // lateinit throws UninitializedPropertyAccessException.
        if (::clusterManager.isInitialized) clusterManager.clearItems()
        if (::clusterManagerFilter.isInitialized) {
            clusterManagerFilter.clearItems()
            // Calling cluster() after clearItems() redraws the map, so the previous filter markers
            // disappear at once.
            clusterManagerFilter.cluster()
        }

        // Chips are always added in the order dealer, city, state, exactly three of them. Default
        // values use padded labels. For example, dealer "Showroom", city "All" and state "Goa"
        // give ["Showroom", " All Cities ", "Goa"].
        if ((defaultCityText == "All" && defaultStateText == "All") && defaultDealerText == "Workshop") {
                filterListString.add(" Workshop ")
                filterListString.add(" All Cities ")
                filterListString.add(" All States ")
            } else if ((defaultCityText == "All" && defaultStateText == "All")) {
                filterListString.add(defaultDealerText)
                filterListString.add(" All Cities ")
                filterListString.add(" All States ")
            } else if ((defaultCityText == "All" && defaultDealerText == "Workshop")) {
                filterListString.add(" Workshop ")
                filterListString.add(" All Cities ")
                filterListString.add(defaultStateText)
            } else if ((defaultStateText == "All" && defaultDealerText == "Workshop")) {
                filterListString.add(" Workshop ")
                filterListString.add(defaultCityText)
                filterListString.add(" All States ")
            } else if (defaultCityText == "All") {
                filterListString.add(defaultDealerText)
                filterListString.add(" All Cities ")
                filterListString.add(defaultStateText)
            } else if (defaultStateText == "All") {
                filterListString.add(defaultDealerText)
                filterListString.add(defaultCityText)
                filterListString.add(" All States ")
            } else {
                if (defaultDealerText == "Workshop") {
                    filterListString.add(" Workshop ")
                    filterListString.add(defaultCityText)
                    filterListString.add(defaultStateText)
                } else {
                    filterListString.add(defaultDealerText)
                    filterListString.add(defaultCityText)
                    filterListString.add(defaultStateText)
                }
            }

            val fuelRecycler = findViewById<RecyclerView>(R.id.rcyFilter)
            // With ROW_REVERSE the first chip sits at the right, so a line reads state, city,
            // dealer from left to right. FLEX_END then packs that line against the left edge.
            fuelRecycler.layoutManager = FlexboxLayoutManager(fuelRecycler.context).apply {
              flexDirection = FlexDirection.ROW_REVERSE
              justifyContent = JustifyContent.FLEX_END
            }
            fuelRecycler.adapter = filterAdapter
        // A city is sent only together with a state; a city picked with state "All" falls through
        // to the unfiltered call. The dealer type never changes the request. For example, state
        // "Goa" with city "All" requests ("Goa", ""), and any dealer type with both "All" requests
        // ("", "").
        if (!reset_clicked) {
            //get From filter both slected here
            if (defaultCityText != "All" && defaultStateText != "All") {
                apiToGetDealerLocated(token, secretkey, defaultStateText, defaultCityText)
            } else if (defaultStateText != "All") {//get State Dealer By State
                apiToGetDealerLocated(token, secretkey, defaultStateText, "")
            } else if (defaultDealerText == "Workshop") {
                if(isFirstTime) {
                    apiToGetDealerLocated(token, secretkey, "", "")
                }else{
                    apiToGetDealerLocated(token, secretkey, "", "")
                }
            } else {
                apiToGetDealerLocated(token, secretkey, "", "")
            }

            // This is true again only when state, city and dealer type are all back at their
            // defaults.
            isFirstTime = defaultCityText != "All" || defaultStateText != "All" || defaultDealerText != "Workshop"

        } }catch (e:Exception){}

    }

}
