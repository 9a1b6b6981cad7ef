package `in`.here.volvo.android.fuelmanagement

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.OnMapReadyCallback
import `in`.here.volvo.android.R
import `in`.here.volvo.android.fuelmanagement.interfaces.FuelManagementDataInterface
import `in`.here.volvo.android.fuelmanagement.model.FuelTheftViewsItem
import `in`.here.volvo.android.productivityservices.utils.AppHelperMethod
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

// Cluster info bubble: the handlers behind its previous and next buttons, and the
// method that fills the bubble's views from one fuel event.
class AllFuelMngFragment : Fragment(), FuelManagementDataInterface,
    CompoundButton.OnCheckedChangeListener, OnMapReadyCallback {

    // Steps the bubble back to the previous event and refreshes its type marker.
    private fun showPreviousEvent(
        count: Ref.IntRef, previousBtn: Button, nextBtn: Button, pageText: TextView,
        infoView: View, clusterData: ArrayList<FuelTheftViewsItem>,
        theftTypeIcon: ImageView, typeText: TextView
    ) {
        // At the first event the index stays at 0 and the bubble is not refilled. Only the
        // previous button is dimmed and made unclickable; the type marker below is still set for
        // event 0.
        if(count.element==0){
            previousBtn.alpha=0.5f
            previousBtn.isClickable = false
        }else {
            // Stepping back always leaves a later event, so the next button is re-enabled. Landing
            // on index 0 disables previous again.
            count.element=count.element - 1
            if(count.element==0){
                previousBtn.alpha=0.5f
                previousBtn.isClickable = false
            }
            nextBtn.alpha=1.0f
            nextBtn.isClickable = true
            // The page label is 1-based: index 2 shows "3".
            pageText.text = (count.element+1).toString()
            setInfoBubbleData(infoView, clusterData, count.element)
        }

        // eventType 1 is a refill and 3 is a sensor error. Any other value, including null, is
        // shown as a drain.
        if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==1){
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_green)
            typeText.text="Fuel Refill"
        }else if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==3){
            theftTypeIcon.setImageResource(R.drawable.ic_sensor_circle)
            typeText.text="Sensor Error"
        }else{
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_red)
            typeText.text="Fuel Drain"
        }
    }

    // Steps the bubble forward to the next event and refreshes its type marker.
    private fun showNextEvent(
        count: Ref.IntRef, clusterData: ArrayList<FuelTheftViewsItem>, nextBtn: Button,
        previousBtn: Button, pageText: TextView, infoView: View,
        theftTypeIcon: ImageView, typeText: TextView
    ) {
        // There is no upper-bound check here. The next button is dimmed and made unclickable once
        // the index reaches clusterData.size - 1.
        count.element = count.element + 1
        // With 3 events (indices 0..2), moving to index 2 disables next.
        if(count.element==clusterData.size-1){
            nextBtn.alpha=0.5f
            nextBtn.isClickable = false
        }
        previousBtn.alpha=1.0f
        previousBtn.isClickable = true
        pageText.text = (count.element+1).toString()
        setInfoBubbleData(infoView, clusterData, count.element)

        if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==1){
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_green)
            typeText.text="Fuel Refill"
        }else if(clusterData.get(count.element).eventType!=null && clusterData.get(count.element).eventType==3){
            theftTypeIcon.setImageResource(R.drawable.ic_sensor_circle)
            typeText.text="Sensor Error"
        }else{
            theftTypeIcon.setImageResource(R.drawable.ic_ellipse_red)
            typeText.text="Fuel Drain"
        }
    }

    /**
     * Fills the bubble's views for event i. Refill (1), sensor error (3) and every other type each
     * get their own set of rows. Any exception, such as a bad index, a date parse failure or a
     * failed activity cast, is caught and ignored. The bubble then keeps whatever was set before
     * the failure.
     */
    private fun setInfoBubbleData(
        infoView: View, clusterTheftRefillBos: ArrayList<FuelTheftViewsItem>,
        i: Int
    ) {
        try {

            val driverLayout = infoView.findViewById<LinearLayout>(R.id.driverLayout)
            val odometerLayout = infoView.findViewById<LinearLayout>(R.id.vehOdometerLayout)
            val vehicleRegNo = infoView.findViewById<TextView>(R.id.tv_vehicle_reg_number)
            val driverName = infoView.findViewById<TextView>(R.id.tv_driver_name)
            val vehDate = infoView.findViewById<TextView>(R.id.tv_event_date)
            val vehFuelAmount = infoView.findViewById<TextView>(R.id.tv_fuel_amt)
            val vehLocation = infoView.findViewById<TextView>(R.id.tv_location)
            val vehOdometer = infoView.findViewById<TextView>(R.id.tv_odometer)
            val fuelConsumptionLayout = infoView.findViewById<LinearLayout>(R.id.fuelConsumptionLayout)
            val fuelConsumption = infoView.findViewById<TextView>(R.id.tvFuelConsumption)
            val customerLogLayout = infoView.findViewById<LinearLayout>(R.id.customerLogLayout)
            val customerLog = infoView.findViewById<TextView>(R.id.tvCustomerLog)
            val tvKmFuelEfficiency = infoView.findViewById<TextView>(R.id.tvKmFuelEfficiency)
            val tvDistance = infoView.findViewById<TextView>(R.id.tvDistance)
            val tvFuelConsumed = infoView.findViewById<TextView>(R.id.tvFuelConsumed)
            val tvFuelEfficiencyLiter = infoView.findViewById<TextView>(R.id.tv_fuel_effiency_liter)
            val fuelEfficiencyKmLLayout = infoView.findViewById<LinearLayout>(R.id.fuelEfficiencyKmLLayout)
            val fuelDistanceLayout = infoView.findViewById<LinearLayout>(R.id.fuelDistanceLayout)
            val fuelConsumptionLayout1 = infoView.findViewById<LinearLayout>(R.id.fuelConsumptionLayout1)
            val fuelEfficiencyLLayout = infoView.findViewById<LinearLayout>(R.id.fuelLEfficiency)

            val driverS: String
            // The registration number is preferred. The chassis number is used when it is null or
            // empty.
            if (clusterTheftRefillBos!![i]!!.registrationNo != null && clusterTheftRefillBos!![i]!!.registrationNo?.length != 0) {
                vehicleRegNo.text =
                    " : " + clusterTheftRefillBos[i]?.registrationNo
            } else {
                vehicleRegNo.text = " : " + clusterTheftRefillBos[i]?.chassisNo
            }
            // The driver row is hidden when the name is null or empty.
            if (clusterTheftRefillBos!![i]!!.driverName != null && clusterTheftRefillBos!![i]!!.driverName?.length != 0) {
                driverLayout.visibility = View.VISIBLE
                driverS = clusterTheftRefillBos!![i]!!.driverName.toString()
                driverName.text = " : $driverS"
            } else {
                driverLayout.visibility = View.GONE
            }
            // The odometer row is shown only when a reading exists. The reading is formatted by
            // the helper and suffixed with " Km".
            if (clusterTheftRefillBos!![i]!!.odometer != null) {
                odometerLayout.visibility = View.VISIBLE
                vehOdometer.text =
                    (AppHelperMethod.roundNumberWithCommaFormat(clusterTheftRefillBos[i]!!.odometer)
                            + " Km")
            } else {
                odometerLayout.visibility = View.GONE
            }

            // Input is parsed as a 24-hour timestamp and rendered in 12-hour form with an AM/PM
            // marker. Both formats use the default locale.
            val sdf=SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

            val sdf1 = SimpleDateFormat("MMM dd, yyyy hh:mm aa")

            // A string that does not match the input pattern throws ParseException. The outer
            // catch takes it, so fields after this point stay unset.
            if (clusterTheftRefillBos!![i]!!.eventDateTime != null && clusterTheftRefillBos!![i]!!.eventDateTime.toString().length > 0) {
                vehDate.text = " : "+sdf1.format(sdf.parse(clusterTheftRefillBos!![i]!!.eventDateTime))

            } else {
                vehDate.text = " : --"
            }

            if (clusterTheftRefillBos!![i]!!.address != null) vehLocation.text = clusterTheftRefillBos!![i]!!.address
            if (clusterTheftRefillBos!![i]!!.eventType!=null && clusterTheftRefillBos!![i]!!.eventType==1) {
                // " L" is appended only when the trimmed amount does not already end with "L", so
                // the unit is never doubled.
                if (clusterTheftRefillBos!![i]!!.fuelAmount?.trim()?.endsWith("L") == true) {
                   vehFuelAmount.text = " : " + clusterTheftRefillBos!![i]!!.fuelAmount
                } else {
                    vehFuelAmount.text =
                        " : " + clusterTheftRefillBos!![i]!!.fuelAmount + " L"
                }

                // The host must be FuelManagementActivity, or the cast throws. A fuelType of 0
                // hides the consumption and customer-log rows.
                val fuelType = (getActivity() as FuelManagementActivity).fuelType

                if(clusterTheftRefillBos!![i]!!.fuelConsumption!=null && fuelType!=0){
                    fuelConsumptionLayout.visibility=View.VISIBLE
                    fuelConsumption.setText(AppHelperMethod.roundNumberWithCommaFormat(clusterTheftRefillBos!![i]!!.fuelConsumption)+" L")

                }else{
                    fuelConsumptionLayout.visibility=View.GONE
                }

                if(clusterTheftRefillBos!![i]!!.customerRefill!=null && fuelType!=0){

                    customerLogLayout.visibility=View.VISIBLE
                    customerLog.setText(clusterTheftRefillBos!![i]!!.customerRefill+" L")
                }else{
                    customerLogLayout.visibility=View.GONE
                }


                // For refills the km/L, distance and consumed rows are always shown. Missing
                // values display "-".
                fuelEfficiencyKmLLayout.visibility=View.VISIBLE
                fuelConsumptionLayout1.visibility=View.VISIBLE
                fuelDistanceLayout.visibility=View.VISIBLE

                if(clusterTheftRefillBos!![i]!!.fuelEfficiency==null){
                    tvKmFuelEfficiency.setText("-")
                }else if(clusterTheftRefillBos!![i]!!.fuelEfficiency == 0.0){
                    // A zero efficiency is shown as a fixed "0.00 Km/L" instead of going through
                    // rounding.
                    tvKmFuelEfficiency.setText("0.00" + " Km/L")
                }else if(clusterTheftRefillBos!![i]!!.fuelEfficiency == 0.0){
                    tvKmFuelEfficiency.setText("0.00" + " Km/L")
                }else{
                    tvKmFuelEfficiency.setText(clusterTheftRefillBos!![i]!!.fuelEfficiency?.let { roundOffTwoDecimalPlaces(it) }+" Km/L")
                }

                clusterTheftRefillBos!![i]!!.distance?.let {
                    // Distance is rounded to a whole number of km. Fuel consumed is shown to one
                    // decimal place.
                    tvDistance.setText(roundDoubleToInteger(it)
                            .toString() + " Km")
                } ?: run {
                    tvDistance.setText("-")
                }

                clusterTheftRefillBos!![i]!!.fuelConsumed?.let {
                    tvFuelConsumed.setText(roundToOneDecimalPlace(it) + " L")
                } ?: run {
                    tvFuelConsumed.setText("-")
                }


                if(clusterTheftRefillBos!![i]!!.productSegment == "TIPP"){
                    fuelEfficiencyLLayout.visibility=View.VISIBLE

                    if(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr != null){
                        if(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr == 0.0){
                            tvFuelEfficiencyLiter.setText("0.00" + " L/Hr")
                        }else if(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr == 0.0){
                            tvFuelEfficiencyLiter.setText("0.00" + " L/Hr")
                        }else{
                            tvFuelEfficiencyLiter.setText(roundOffTwoDecimalPlaces(clusterTheftRefillBos!![i]!!.fuelEfficiencyLpHr) + " L/Hr")
                        }
                    }else{
                        tvFuelEfficiencyLiter.setText("-")
                    }


                }else{
                    fuelEfficiencyLLayout.visibility=View.GONE
                }

                fuelEfficiencyLLayout.visibility=View.GONE

            }
            else if(clusterTheftRefillBos!![i]!!.eventType!=null && clusterTheftRefillBos!![i]!!.eventType==3) {

                // Sensor errors show none of the efficiency, distance or consumed rows.
                fuelEfficiencyKmLLayout.visibility=View.GONE
                fuelDistanceLayout.visibility=View.GONE
                fuelConsumptionLayout1.visibility=View.GONE
                fuelEfficiencyLLayout.visibility=View.GONE

                // The sensor-error amount is shown without a unit being appended in either branch.
                if (clusterTheftRefillBos!![i]!!.fuelAmount?.trim()?.endsWith("L") == true) {
                    vehFuelAmount.text = " : " + clusterTheftRefillBos!![i]!!.fuelAmount
                } else {
                    vehFuelAmount.text =
                        " : " + clusterTheftRefillBos!![i]!!.fuelAmount
                }

                val fuelType = (getActivity() as FuelManagementActivity).fuelType

                if(clusterTheftRefillBos!![i]!!.fuelConsumption!=null && fuelType!=0){
                    fuelConsumptionLayout.visibility=View.VISIBLE
                    fuelConsumption.setText(AppHelperMethod.roundNumberWithCommaFormat(clusterTheftRefillBos!![i]!!.fuelConsumption)+" L")
                }else{
                    fuelConsumptionLayout.visibility=View.GONE
                }

                if(clusterTheftRefillBos!![i]!!.customerRefill!=null && fuelType!=0){

                    customerLogLayout.visibility=View.VISIBLE
                    customerLog.setText(clusterTheftRefillBos!![i]!!.customerRefill+" L")
                }else{
                    customerLogLayout.visibility=View.GONE
                }
            }
            else {
                // Drains display drainAmount rather than fuelAmount. The same rule applies: " L"
                // is added only if it is not already there.
                if (clusterTheftRefillBos!![i]!!.drainAmount?.trim()?.endsWith("L") == true) {
                    vehFuelAmount.text = " : " + clusterTheftRefillBos!![i]!!.drainAmount
                } else {
                    vehFuelAmount.text =
                        " : " + clusterTheftRefillBos!![i]!!.drainAmount + " L"
                }



                // Consumption and customer log apply only to refills and sensor errors, so they
                // are hidden for drains.
                fuelConsumptionLayout.visibility=View.GONE
                customerLogLayout.visibility=View.GONE

            }

        }
        catch (e: java.lang.Exception) {
        }
    }



}
