/*
 * Displays a list of ViewPilotPerformance entries as rows, each showing a driver name, a vehicle
 * identifier, a model, the current value with its unit, and a trend arrow with the percent change
 * from the previous value. All the work happens in onBindViewHolder. It reads the item's fields
 * and formats the current value, using formatAndSetTime for minute units and number formatting
 * otherwise. It then picks the arrow drawable, rotation and tint from the sign of current minus
 * previous and from case, and passes both numbers to setUpPercent, which writes the percent and
 * may hide the arrow. isMultiVehicle switches each row between a vehicle-centric layout and a
 * single-vehicle, driver-centric layout. getItemCount caps the list at three rows when pagination
 * is on and isMore is false, and taps on the vehicle number go to ClickedPositionInterface.
 */
package `in`.here.volvo.android.fleetdashboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import `in`.here.volvo.android.R
import `in`.here.volvo.android.fleetdashboard.model.fleetdb.ViewPilotPerformance

import java.text.NumberFormat
import java.util.Locale

import kotlin.math.roundToInt

/**
 * unit "min" (any case) turns current values into hours and minutes. case chooses the arrow scheme
 * and gives one-decimal formatting in the non-decimal path when it is 5. sTotalEngineHours is used
 * only in the single-vehicle caption, context only for color lookups, and clickedPosition receives
 * vehicle-number taps.
 */
class ViewPoorPerformerAdapter(var context: Context , var poorPerformerList: ArrayList<ViewPilotPerformance>, var unit: String, var isDecimal: Boolean, var isMore:Boolean,var isPaginationApplied: Boolean,var case: Int,val isMultiVehicle: Boolean = true,var sTotalEngineHours: String,var clickedPosition: ClickedPositionInterface): RecyclerView.Adapter<ViewPoorPerformerAdapter.ViewHolder>()  {


    /**
     * attachToRoot is false because RecyclerView attaches the row itself, while parent still
     * supplies the layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPoorPerformerAdapter.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(R.layout.single_view_poor_performer_item_layout, parent, false)
        return ViewPoorPerformerAdapter.ViewHolder(v)

    }

    /**
     * Row texts are built by string concatenation with units and symbols, which this annotation
     * allows without resource strings.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewPoorPerformerAdapter.ViewHolder, position: Int) {
        // Any failure while binding is caught at the end, so a bad item leaves the row with
        // whatever a previous binding set. For example, an index past the list throws at the
        // logging line and lands in the IndexOutOfBoundsException handler.
        try {
            //printing fetched item as json on logcat for internal purpose
            println("### ViewPoorPerformer-$position: ${Gson().toJson(poorPerformerList[position])}")

            if(position == 0){
                //hiding line at top to first item in the recycler of view poor performing
                holder.itemView.findViewById<View>(R.id.divider).visibility =  View.GONE
            } else {
                holder.itemView.findViewById<View>(R.id.divider).visibility =  View.VISIBLE
            }
            // The bottom divider matches the three-row collapsed list. Other positions hide it.
            if(position == 2){
                //showing bottom line on the 3rd item only
                holder.itemView.findViewById<View>(R.id.divider_bottom).visibility =  View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.divider_bottom).visibility =  View.GONE
            }
            // getOrNull returns null for an index outside the list, and a null entry skips every
            // field update below.
            val fKPODetail: ViewPilotPerformance? = poorPerformerList.getOrNull(position)
            if (fKPODetail != null) {
                val firstName = fKPODetail.getFirstName()
                val lastName  = fKPODetail.getLastName()
                val regNo = fKPODetail.getRegNo()
                val chassisNo = fKPODetail.getChassisNo()
                val model = fKPODetail.getModel()
                val currentValue: String? = fKPODetail.getCurrent()
                val previousValue: String? = fKPODetail.getPrevious()
                val nPercentPara: String? = fKPODetail.getPercentageOfCurrentAndPrevious()
                // A name is shown only when both first and last names are non-empty; otherwise the
                // row shows "-".
                if(!firstName.isNullOrEmpty()){
                    if(!lastName.isNullOrEmpty()){
                        //driver info exists
                        holder.bindItem(position).findViewById<TextView>(R.id.driverNameTextView).setText("${firstName} ${lastName}")
                    }
                    else{
                        holder.bindItem(position).findViewById<TextView>(R.id.driverNameTextView).setText("-")

                    }
                }
                else{

                    holder.bindItem(position).findViewById<TextView>(R.id.driverNameTextView).setText("-")
                }
                // Vehicle number falls back from registration number to chassis number, then to
                // "-".
                holder.bindItem(position).findViewById<TextView>(R.id.vehicleNumberTextView).setText(if(!regNo.isNullOrEmpty())regNo else (if(!chassisNo.isNullOrEmpty()) chassisNo else "-") )
                // With no model, "-" is shown.
                if(!model.isNullOrEmpty()){
                    holder.bindItem(position).findViewById<TextView>(R.id.vehicleModelTextView).setText(model)
                } else {
                    holder.bindItem(position).findViewById<TextView>(R.id.vehicleModelTextView).setText("-")
                }
                // isDecimal true shows one decimal everywhere; otherwise the value is rounded.
                // Missing or literal "null" values print as zero with the unit.
                if(isDecimal){
                    if (!currentValue.isNullOrEmpty() && currentValue != "null") {
                        // Unparseable text becomes 0.0 here, but the minute path below parses the
                        // raw string again itself.
                        val currentVal = currentValue.toDoubleOrNull() ?: 0.0
                        if(unit.equals("min",ignoreCase = true)) {
                            formatAndSetTime(holder.bindItem(position).findViewById(R.id.totalDistanceTextView), currentValue)
                            formatAndSetTime(holder.bindItem(position).findViewById(R.id.tvTotalDistSingleVeh), currentValue)
                        }
                        else{
                            // Uses the device's default locale, so the decimal separator may be a
                            // comma, e.g. 12.34 becomes "12.3" or "12,3".
                            val curVal = String.format("%.1f", currentVal)
                            holder.bindItem(position).findViewById<TextView>(R.id.totalDistanceTextView).setText("$curVal $unit")
                            holder.bindItem(position).findViewById<TextView>(R.id.tvTotalDistSingleVeh).setText("$curVal $unit")
                        }
                    }else{
                        holder.bindItem(position).findViewById<TextView>(R.id.totalDistanceTextView).setText("0.0 $unit")
                        holder.bindItem(position).findViewById<TextView>(R.id.tvTotalDistSingleVeh).setText("0.0 $unit")
                    }
                }else{
                    if (!currentValue.isNullOrEmpty() && currentValue != "null") {
                        val currentVal = currentValue.toDoubleOrNull() ?: 0.0

                        if (unit.equals("min", ignoreCase = true)) {
                            formatAndSetTime(holder.bindItem(position).findViewById(R.id.totalDistanceTextView), currentValue)
                            formatAndSetTime(holder.bindItem(position).findViewById(R.id.tvTotalDistSingleVeh), currentValue)
                        } else {
                            // Case 5 keeps one decimal. Other cases round and add US grouping,
                            // e.g. 12345.6 becomes "12,346".
                            val curVal = if (case == 5) String.format("%.1f", currentVal) else NumberFormat.getNumberInstance(Locale.US).format(
                                currentVal.roundToInt()
                            )
                            holder.bindItem(position).findViewById<TextView>(R.id.totalDistanceTextView).setText("$curVal $unit")
                            // The single-vehicle text is rounded with no grouping, so 12345.6
                            // shows as "12346" here while the multi-vehicle text shows "12,346".
                            val formValue = if (!currentValue.isNullOrEmpty()) "%.0f".format(currentVal) else "0"
                            holder.bindItem(position).findViewById<TextView>(R.id.tvTotalDistSingleVeh).setText("$formValue $unit")
                        }
                    }else{
                        holder.bindItem(position).findViewById<TextView>(R.id.totalDistanceTextView).setText("0 $unit")
                        holder.bindItem(position).findViewById<TextView>(R.id.tvTotalDistSingleVeh).setText("0 $unit")
                    }
                }
                // Only parse if not empty and not "null"

                val previousVal = if (!previousValue.isNullOrEmpty() && previousValue != "null") {
                    // Previous and current are both parsed with the same rule: empty, "null" or
                    // unparseable becomes 0.0, so the difference and the percent are always
                    // computed.
                    previousValue.toDoubleOrNull() ?: 0.0
                } else {
                    0.0
                }
                 val curvalue = if (!currentValue.isNullOrEmpty() && currentValue != "null") {
                    currentValue.toDoubleOrNull() ?: 0.0
                } else {
                     0.0
                 }
                // Positive means current is above previous. For example, current 40 and previous
                // 50 give -10.0.
                var diffValue:Double = curvalue-previousVal
                // The arrow is chosen only when the raw strings differ. Equal strings leave the
                // arrow image as it was, and setUpPercent then hides it.
                if(currentValue != previousValue) {

                    // arrow style depends on the KPI case
                    if (diffValue.toString().contains("-")) {
                        System.out.println("### called-1")
                        // Drop branch: 1 sets pink_down_arrow; 2 sets green_arrow_up rotated 180°;
                        // 3 and 5 set pink_down_arrow tinted view_steel; 4 sets pink_down_arrow
                        // rotated 180°. Any other case changes nothing.
                        when(case) {
                            1 ->{
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.pink_down_arrow)
                            }
                            2 ->{
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.green_arrow_up)
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setRotation(180F)
                            }
                            3 ->{
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.pink_down_arrow)
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setColorFilter(ContextCompat.getColor(context, R.color.view_steel), PorterDuff.Mode.SRC_IN)
                            }
                            4 -> {
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.pink_down_arrow)
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setRotation(180F)

                            }
                            5 ->{
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.pink_down_arrow)
                                holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setColorFilter(ContextCompat.getColor(context, R.color.view_steel), PorterDuff.Mode.SRC_IN)

                            }
                        }

                    }else{
                        System.out.println("### called-2")
                        // Rise branch: green_arrow_up is set first as the default for cases not
                        // listed. Case 2 swaps in pink_down_arrow rotated 180°, 3 adds the
                        // view_steel tint, and 4 rotates the up arrow 180°.
                        holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.green_arrow_up)
                            when(case) {
                                1 ->{

                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.green_arrow_up)
                                }
                                2 ->{

                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.pink_down_arrow)
                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setRotation(180F)
                                }
                                3 ->{
                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.green_arrow_up)
                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setColorFilter(ContextCompat.getColor(context, R.color.view_steel), PorterDuff.Mode.SRC_IN)
                                }
                                4 -> {
                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.green_arrow_up)
                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setRotation(180F)

                                }
                                5 ->{
                                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).setImageResource(R.drawable.green_arrow_up)

                                }
                            }
                    }
                }
                // Runs after the arrow is chosen because it may hide the arrow when the rounded
                // percent is 0. The single-vehicle block below can then overwrite its percent
                // text.
                setUpPercent(holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView), holder.bindItem(position).findViewById(R.id.percentValueInBarTextView), curvalue, previousVal)
                // Single-vehicle layout: hides the model/driver section and the arrow, and shows
                // the unrounded-grouping total text. The driver name replaces the vehicle number,
                // and the caption shows total engine hours.
                if(isMultiVehicle == false){

                    //making model-driver section gone
                    holder.bindItem(position).findViewById<LinearLayout>(R.id.llModelDriverName).visibility = View.GONE
                    holder.bindItem(position).findViewById<TextView>(R.id.totalDistanceTextView).visibility = View.GONE
                    holder.bindItem(position).findViewById<TextView>(R.id.tvTotalDistSingleVeh).visibility = View.VISIBLE
                    holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).visibility = View.GONE
                    //setting driver icon
                    holder.bindItem(position).findViewById<ImageView>(R.id.ivPerformCard).setImageResource(R.drawable.driver)
                    //showing driver name in place of reg no
                    holder.bindItem(position).findViewById<TextView>(R.id.vehicleNumberTextView).setText( if(!firstName.isNullOrEmpty()){if(!lastName.isNullOrEmpty()) "$firstName $lastName" else "-" } else{"-"} )
                    //setting percentage, hiding arrow when it is zero
                    try{
                        // If the server percentage is null, the !! throws, and the catch leaves
                        // the percent text from setUpPercent in place. Otherwise it is rounded,
                        // e.g. "37.6" shows "38%", and anything at or above 100 shows "100%".
                        val pers: Int = Math.round(nPercentPara!!.toDouble()).toInt()
                        holder.bindItem(position).findViewById<TextView>(R.id.percentValueInBarTextView).setText(if (pers >= 100) "100%" else "$pers%")
                        if(pers == 0)holder.bindItem(position).findViewById<ImageView>(R.id.arrowImageView).visibility = View.GONE
                    }catch(e:java.lang.Exception){
                        e.printStackTrace()
                    }

                    //setting total duration and text on top
                    holder.bindItem(position).findViewById<TextView>(R.id.previousDurationTextView).setText("of Total ${sTotalEngineHours} Hrs")
                }
                else{
                    //unhiding model-driver
                    holder.bindItem(position).findViewById<LinearLayout>(R.id.llModelDriverName).visibility = View.VISIBLE
                    // Multi-vehicle layout restores everything the single-vehicle branch hides,
                    // since rows are recycled between bindings.
                    holder.bindItem(position).findViewById<TextView>(R.id.totalDistanceTextView).visibility = View.VISIBLE
                    holder.bindItem(position).findViewById<TextView>(R.id.tvTotalDistSingleVeh).visibility = View.GONE
                    holder.bindItem(position).findViewById<ImageView>(R.id.ivPerformCard).setImageResource(R.drawable.view_poor_performer_item_icon)

                }
                // The listener captures this binding's regNo and chassisNo and is replaced on each
                // rebind. Without a registration number, the chassis number is passed for both
                // arguments.
                holder.bindItem(position).findViewById<TextView>(R.id.vehicleNumberTextView).setOnClickListener{
                    println("### clicked: ${Gson().toJson(fKPODetail)}")
                    if(regNo.isNullOrEmpty())
                        clickedPosition.onPositionClicked(chassisNo, chassisNo)
                    else
                        clickedPosition.onPositionClicked(regNo ?: "", chassisNo)
                }
            }
        }catch (e: IndexOutOfBoundsException){
            e.printStackTrace()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        // Stays 0 if anything below throws.
        var count = 0
        try{
            // With pagination on, isMore true shows the full list and false shows at most three
            // rows. For example, a list of 10 gives 10 or 3, and a list of 2 gives 2 either way.
            // With pagination off, the full size is used.
            if(isPaginationApplied){
                if(isMore){
                    if(poorPerformerList != null)
                        count = poorPerformerList.size
                }else{
                    // When pagination is on and the list is collapsed, at most 3 rows are shown.
                    count = minOf(3, poorPerformerList.size)

                }
            }else{
                if(poorPerformerList != null)
                    count = poorPerformerList.size
            }


        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
        return count
    }

    /**
     * Implemented by the caller and passed in the constructor. Without a registration number, both
     * arguments carry the chassis number.
     */
    interface ClickedPositionInterface{

        // reports the reg no and chassis no of the clicked item
        fun onPositionClicked(regNo: String, chassiNo: String)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * position is ignored; every call returns the same row view, which the adapter then
         * searches with findViewById.
         */
        fun bindItem(position: Int): View{
            return itemView
        }

    }
    /**
     * The value is taken as minutes, rounded, then split into hours and remainder. For example,
     * "135.4" rounds to 135 and shows "2 hrs 15 min", "60" shows "1 hr", and "45" shows "45 min".
     * A parse failure is caught and leaves tv's text unchanged.
     */
    private fun formatAndSetTime(tv: TextView, str: String?){
        try {
            val hour =
                (Math.round(str!!.toDouble()) / 60).toInt()
            val min =
                (Math.round(str.toDouble()) % 60).toInt()

            // Negative totals also land here, since integer division gives hour 0 for -59..59 and
            // negatives below that; for example, -30 shows "-30 min".
            if (hour <= 0) {
                tv.text = "$min min"


            } else if (hour == 1) {
                if (min == 0) {
                    tv.text = "$hour hr"

                } else {
                    tv.text = "$hour hr $min min"

                }

            } else if (hour > 1) {
                if (min == 0) {
                    tv.text = "$hour hrs"

                } else {
                    tv.text = "$hour hrs $min min"

                }

            }
        }catch (e:NumberFormatException){
            e.printStackTrace()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    /**
     * Percent change is relative to previous, rounded half up, with the text capped at "100%". For
     * example, current 75 and previous 60 give 15/60*100 = 25%, and current 996 with previous 1000
     * rounds 0.4 to 0, showing "0%" with the arrow hidden.
     */
    private fun setUpPercent(iv: ImageView, percentageTv: TextView, current: Double, previous: Double) {
        //iv -> arrow image i.e. percent indicator , percentageTv -> percentage textview , previous -> previous value , current -> current value
        try{
            // Made visible first because recycled rows may carry a hidden arrow from an earlier
            // binding.
            iv.visibility = View.VISIBLE
            if(current > previous){
                // A zero previous with a higher current would divide by zero, so it is reported as
                // 100%.
                val pers = if (previous == 0.0) {
                    100
                } else {
                    Math.round((current - previous) / previous * 100)
                        .toInt()
                }
                percentageTv.text = if (pers >= 100) {
                    "100%"
                } else {
                    "$pers%"
                }
                if(pers == 0)iv.visibility = View.GONE
            }else if(previous > current){
                // Same formula for a drop, taken as a positive magnitude. For example, previous 80
                // and current 60 give 25%.
                val pers = if (previous == 0.0) 100 else Math.round((previous - current) / previous * 100).toInt()
                percentageTv.text = if(pers >= 100) "100%" else "$pers%"
                if(pers == 0)iv.visibility = View.GONE

            }else{
                // Equal values show "0%" with no arrow.
                percentageTv.text = "0%"
                iv.visibility = View.GONE
            }
        }catch (e: ArithmeticException){
            e.printStackTrace()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }


}
