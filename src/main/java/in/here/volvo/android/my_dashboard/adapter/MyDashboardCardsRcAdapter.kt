/*
 * Fills a RecyclerView of dashboard cards, one per FinalDynamicCardMapItem, each showing a title,
 * a formatted value with an optional unit, and an icon. onCreateViewHolder inflates one shared
 * card layout, and onBindViewHolder does all the work for a position. It picks a formatting path
 * from the shape of currentValue: a decimal with a unit, a decimal alone, the casses field, or a
 * whole number. Several efficiency titles get their own rounding rules. The icon comes from
 * getImageIdBasedTitle, which maps exact title strings to drawables and falls back to one default
 * icon, while the ViewHolder only hands back its root view for lookups.
 */
package `in`.here.volvo.android.my_dashboard.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.my_dashboard.model.dashboard.FinalDynamicCardMapItem
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Items are read straight from list by adapter position, and entries may be null. A null entry
 * still gets a card, with a null title and value and a cleared icon.
 */
class MyDashboardCardsRcAdapter(
    var activity: Activity,
    var list: List<FinalDynamicCardMapItem?>
) : RecyclerView.Adapter<MyDashboardCardsRcAdapter.ViewHolder>() {

    /**
     * Every card uses the same layout whatever the viewType, and attachToRoot is false because
     * RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_my_dashboard, parent, false)
        )
    }

    /**
     * Lint's SetTextI18n check is silenced because values such as "0" and the formatted numbers
     * are set as plain strings.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item or a null title sets the title text to null, which a TextView shows as
        // empty.
        holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbTitle).text =
            list[position]?.title

        // Any exception while parsing or formatting the value (a non-numeric part, a number
        // outside the Int range, a missing part) is caught here and the raw value is shown. The
        // title set above stays, and the icon block below still runs.
        try {
            // Decimal values come as "<number> <unit>"
            if (list[position]?.currentValue != null && list[position]?.currentValue!!.isNotEmpty()
                && list[position]?.currentValue!!.contains(".")
            ) {
                // The value is split on single spaces, so "12.5 Km/L" gives ["12.5", "Km/L"]. A
                // unit that holds spaces keeps only its first word, so "5.0 L or Kg" shows the
                // unit "L".
                lateinit var split: List<String>

                split = list[position]?.currentValue!!.split(" ")


                // More than one part means a unit follows the number; a lone decimal such as
                // "56.7" goes to the else branch below.
                if (split.size > 1) {
                    // String?.equals is null-safe here, so a null title matches none of these
                    // names and falls through to the generic integer-part formatting.
                    if (list[position]?.title.equals("Fuel Efficiency (Km/L)")) {

                        // Only the exact text "0.0" takes this path; any other spelling of zero
                        // goes through the formatter in the else branch.
                        if (split[0].equals("0.0")) {

                            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue)
                                .text = "0"
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit)
                                .visibility = View.VISIBLE
                        } else {


                            // "#.00" always prints two decimals and never groups digits, so
                            // "3.456" shows as "3.46" and "12.5" as "12.50". The decimal separator
                            // follows the device's default locale.
                            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue)
                                .text = DecimalFormat("#.00").format(split[0].toDouble())
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit)
                                .visibility = View.VISIBLE
                        }

                    } else if (list[position]?.title.equals("DEF Efficiency (Km/L)")) {

                        if (split[0].equals("0.0")) {
                            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue)
                                .text = "0"
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit)
                                .visibility = View.VISIBLE
                        } else {
                            // Same two-decimal rule as fuel efficiency. This title has no entry in
                            // getImageIdBasedTitle, so its card gets the fallback icon.
                            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).setText(DecimalFormat("#.00").format(split[0].toDouble()))
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility = View.VISIBLE
                        }

                    } else if (list[position]?.title.equals("Vehicle Efficiency (kwh/km)")) {

                        if (split[0].equals("0.0")) {
                            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text = "0"
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility = View.VISIBLE
                        } else {
                            // The value is rounded once to 1 decimal. For example, "0.04" becomes
                            // 0.0 and is shown as "0".
                            val roundOff: Double = String.format(Locale.US, "%.1f", split[0].toDouble()).toDouble()
                            // Exact comparison is safe here because the value was just parsed back
                            // from a one-decimal string.
                            if (roundOff == 0.0) {
                                holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text = "0"
                            } else {
                                holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text = roundOff.toString()
                            }
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility = View.VISIBLE
                        }

                    } else if (list[position]?.title.equals("Vehicle Efficiency (km/kwh)")) {

                        if (split[0].equals("0.0")) {
                            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text = "0"
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility = View.VISIBLE
                        } else {

                            val roundOff: Double = String.format(Locale.US, "%.1f", split[0].toDouble()).toDouble()

                            if (roundOff == 0.0) {
                                holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text = "0"
                            } else {
                                holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text =
                                    roundOff.toString()
                            }
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility = View.VISIBLE
                        }

                    } else if (list[position]?.title.equals("Avg Energy Consumption By Vehicle (kwh/km)")) {
                        if (split[0].equals("0.0")) {
                            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text =
                                "0"
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility =
                                View.VISIBLE
                        } else {
                            // Same one-decimal rounding as the two vehicle efficiency titles
                            // above, so "0.04" shows "0" and "1.26" shows "1.3".
                            val roundOff: Double =
                                String.format(Locale.US, "%.1f", split[0].toDouble()).toDouble()
                            if (roundOff == 0.0) {
                                holder.bindItem(position)
                                    .findViewById<TextView>(R.id.tvMyDsbValue).text = "0"
                            } else {
                                holder.bindItem(position)
                                    .findViewById<TextView>(R.id.tvMyDsbValue).text =
                                    roundOff.toString()
                            }
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                                split[1]
                            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility =
                                View.VISIBLE
                        }

                    } else {
                        // For any other title, the fraction is cut off, not rounded. For example,
                        // "1234.9 km" splits on "." into ["1234", "9 km"], so the card shows
                        // "1,234" in a US-style locale with the unit "km" taken from the earlier
                        // space split.
                        val s3 = list[position]?.currentValue!!.split(".")
                        holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text =
                            NumberFormat.getInstance().format(s3[0].toInt()).toString()
                        holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                            split[1]
                        holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility =
                            View.VISIBLE
                    }
                } else {
                    // A decimal with no unit keeps only its integer part, so "56.7" shows "56".
                    // INVISIBLE keeps the unit's space in the layout, while the other no-unit
                    // paths use GONE.
                    val s3 = list[position]?.currentValue!!.split(".")

                    holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text =
                        NumberFormat.getInstance().format(s3[0].toInt()).toString()
                    holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility =
                        View.INVISIBLE
                }
            } else if (list.get(position)?.casses != null) {

                // Reached only when currentValue is null, empty or has no ".", and casses is set.
                // That field's toString() is shown with no unit.
                holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).setText(
                    list[position]!!.casses.toString()
                )
                holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility =
                    View.GONE


            } else if (list[position]?.currentValue != null && list[position]?.currentValue!!.isNotEmpty()) {

                // This branch handles whole numbers, optionally followed by " <unit>". toInt()
                // throws on decimals or on values beyond Int range, and that exception is
                // handled by the catch below.
                val split = list[position]?.currentValue!!.split(" ")
                if (split.size > 1) {
                    // NumberFormat.getInstance() uses the default locale's grouping, so "1500 km"
                    // shows "1,500" with unit "km" in a US-style locale.
                    holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text =
                        NumberFormat.getInstance()?.format(split[0].toInt())?.toString()
                    holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).text =
                        split[1]
                    holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility =
                        View.VISIBLE
                } else {
                    holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue).text =
                        NumberFormat.getInstance().format(split[0].toInt()).toString()
                    holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility =
                        View.GONE
                }

            } else {
                // Reached when currentValue is null or empty and casses is null, so the value text
                // becomes null or empty.
                holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue)
                    .setText(list[position]?.currentValue)
            }
        } catch (e: Exception) {
            holder.bindItem(position).findViewById<TextView>(R.id.tvMyDsbValue)
                .setText(list[position]?.currentValue)
            holder.bindItem(position).findViewById<TextView>(R.id.tvUnit).visibility = View.GONE
        }

        // This is a separate try block, so a failure in the value formatting above never stops the
        // icon from being set. Any exception here is swallowed, and the image view keeps whatever
        // it showed before.
        try {
            // The icon is looked up only for non-null titles. With a null title, the image is
            // cleared.
            if (list[position]?.title != null) {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivMyDsb)
                    .setImageResource(getImageIdBasedTitle(list[position]?.title!!))
            } else {
                holder.bindItem(position).findViewById<AppCompatImageView>(R.id.ivMyDsb)
                    .setImageDrawable(null)
            }
        } catch (e: java.lang.Exception) {

        }

    }

    /**
     * Null entries are counted too, so each one still produces a card.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The internal constructor restricts creating holders to this module; this adapter makes them
     * in onCreateViewHolder.
     */
    class ViewHolder internal constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The position is ignored and the same root view is always returned. Child views are not
         * cached, so each findViewById in onBindViewHolder searches the view tree again.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }


    /**
     * A new HashMap is built on every call, once per bind. Lookups are exact and case-sensitive,
     * so a title that differs by one character or by spacing gets the fallback icon.
     */
    private fun getImageIdBasedTitle(title: String): Int {

        // When a key is put again further down, the later value replaces the earlier one; here
        // both puts give the same drawable.
        val map = HashMap<String, Int>()
        try {
            map["Night Driving (%)"] = R.drawable.ic_night_drive
            map["Neutral Driving (%)"] = R.drawable.ic_neutral_driving
            map["Over Revving (Count)"] = R.drawable.ic_over_revving_count
            map["Total Engine Hours (Hr)"] = R.drawable.ic_total_engine_hrs
            map["Total Engine Hours (%)"] = R.drawable.ic_total_engine_hrs_perc
            map["Total Stoppage Time (Hr)"] = R.drawable.ic_stoppage_time
            map["Total Stoppage Tim(%)"] = R.drawable.ic_stoppage_time_perc
            map["Daily Stoppage Hours per vehicle"] = R.drawable.ic_stoppage_time_perveh

            map["AdBlue Consumption (L)"] = R.drawable.ic_def_consumption
            map["AdBlue Efficiency (Km/L)"] = R.drawable.ic_def_efficiency
            map["Fuel Efficiency (Km/L)"] = R.drawable.ic_fuel_efficiency
            map["Fuel Efficiency (L/Hr)"] = R.drawable.ic_fuel_efficiency
            map["Total Fuel Consumed (L)"] = R.drawable.ic_total_fuel_consumed
            map["In Service"] = R.drawable.service_grey
            map["Breakdown"] = R.drawable.breakdownnew
            map["Sweet-spot score (%)"] = R.drawable.ic_sweet_spot_perc
            map["Cruise Control usage (%)"] = R.drawable.ic_cruise_control_distance_perc
            map["Coasting Km Operated (%)"] = R.drawable.ic_coasting_distance_travel_perc
            map["Fuel Consumed in Idling (%)"] = R.drawable.ic_fuel_consumed_in_idling_perc
            map["Over Speeding @ 60KMpH"] = R.drawable.ic_time_spent_over_speeding
            map["Total Distance Travelled"] = R.drawable.ic_distance_travel
            map["Time Spent in Idling (Min)"] = R.drawable.ic_time_spent_idling
            map["Time Spent in Idling (%)"] = R.drawable.ic_time_spent_idling_perc
            map["Fuel Consumed in Idling (L or Kg)"] = R.drawable.ic_fuel_consumed_in_idling
            map["Harsh Braking (Count)"] = R.drawable.ic_harsh_braking_count
            map["Harsh Acceleration (Count)"] = R.drawable.ic_harsh_acceleration_count
            map["Average Speed (Km/Hr)"] = R.drawable.ic_average_speed
            map["Daily Distance Travelled Per Vehicle"] = R.drawable.ic_daily_dist_travel
            map["Daily Engine Hr Per Vehicle"] = R.drawable.ic_daily_engine_hours

            //others kpi
            map["AdBlue Consumption (L)"] = R.drawable.ic_def_consumption
            map["AdBlue Efficiency (Km/L)"] = R.drawable.ic_def_efficiency
            map["Fuel Efficiency (Km/L)"] = R.drawable.ic_fuel_efficiency
            map["Fuel Efficiency (L/Hr)"] = R.drawable.ic_fuel_efficiency
            map["Total Fuel Consumed (L)"] = R.drawable.ic_total_fuel_consumed
            map["In Service"] = R.drawable.service_grey
            map["Breakdown"] = R.drawable.breakdownnew
            map["Sweet-spot score (%)"] = R.drawable.ic_sweet_spot_perc
            map["Cruise Control usage (%)"] = R.drawable.ic_cruise_control_distance_perc
            map["Coasting Km Operated (%)"] = R.drawable.ic_coasting_distance_travel_perc
            map["Fuel Consumed in Idling (%)"] = R.drawable.ic_fuel_consumed_in_idling_perc
            map["Over Speeding @ 60KMpH"] = R.drawable.ic_time_spent_over_speeding
            map["Total Distance Travelled"] = R.drawable.ic_distance_travel
            map["Time Spent in Idling (Min)"] = R.drawable.ic_time_spent_idling
            map["Time Spent in Idling (%)"] = R.drawable.ic_time_spent_idling_perc
            map["Fuel Consumed in Idling (L or Kg)"] = R.drawable.ic_fuel_consumed_in_idling
            map["Harsh Braking (Count)"] = R.drawable.ic_harsh_braking_count
            map["Harsh Acceleration (Count)"] = R.drawable.ic_harsh_acceleration_count
            map["Average Speed (Km/Hr)"] = R.drawable.ic_average_speed
            map["Daily Distance Travelled Per Vehicle"] = R.drawable.ic_daily_dist_travel
            map["Daily Engine Hr Per Vehicle"] = R.drawable.ic_daily_engine_hours


            //EV PART
            map["Vehicle Efficiency (kwh/km)"] = R.drawable.ic_ev_fuel_efficiency
            // Both vehicle efficiency titles, kwh/km and km/kwh, share one icon.
            map["Vehicle Efficiency (km/kwh)"] = R.drawable.ic_ev_fuel_efficiency
            map["Total Power Consumed By Vehicle"] = R.drawable.ic_total_power_consumption
            map["Charging Count"] = R.drawable.ic_charging_count
            map["Avg Energy Consumption By Vehicle (kwh/km)"] =
                R.drawable.ic_avg_power_consumption
            map["HV AUX Power Consumption (kwh)"] = R.drawable.ic_hv_aux_consumption
            map["Regeneration Power (kwh)"] = R.drawable.ic_regeneration_power
            map["Total Power Consumption Per Day Per Vehicle (kwh)"] =
                R.drawable.ic_ev_total_power_consumption
            map["Vehicle Consuming More Power (kwh)"] = R.drawable.ic_total_power_consumption
            map["Power Drawn During Charging (kwh)"] = R.drawable.ic_power_drawn_at_charging


            // Every stored value is a non-null drawable id, so the !! after a successful
            // containsKey cannot fail.
            return if (map.containsKey(title)) {
                map[title]!!
            } else {
                // Any title not in the map, such as "DEF Efficiency (Km/L)", gets the total fuel
                // consumed icon.
                R.drawable.ic_total_fuel_consumed
            }
        } catch (_: Exception) {

        }

        // Reached only if building the map or the lookup throws, and it returns the same fallback
        // icon as an unknown title.
        return R.drawable.ic_total_fuel_consumed
    }
}
