/*
 * Turns a list of route maneuvers into RecyclerView rows, one row per maneuver. The first row
 * shows the current address with a blue marker and the last row shows the destination address with
 * a green marker, with the distance and road-name views hidden on both. Each middle row shows the
 * maneuver's HTML instruction, its road name, its length in kilometres and a tinted turn icon
 * picked from its lowercased action name. A middle maneuver whose action reads "UNDEFINED" is
 * collapsed to zero size, so every bind starts by restoring visibility and size before it chooses
 * a branch.
 */
package `in`.here.volvo.android.driverdashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.directionapi.Maneuver
import `in`.here.volvo.android.utils.VECVImageUtils

/**
 * context is used for Glide loads and for colour lookup. currentadress is shown only at position 0
 * and destinationAddress only at the last position, and each list entry must carry a non-null
 * roadName and length unless it is first, last or UNDEFINED.
 */
class RouteDetailAdapter(var context: Context, var list: List<Maneuver>, var currentadress: String, var destinationAddress: String) :
    RecyclerView.Adapter<RouteDetailAdapter.ViewHolder>() {
    /**
     * The view is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_route_detail_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Every bindItem call returns the same itemView, so each findViewById searches the row afresh.
     * Each branch sets every view it shows, so nothing from an earlier position leaks into this
     * one.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder that an undefined maneuver collapsed is shown again at the layout's
        // own size before it is bound.
        holder.itemView.visibility = View.VISIBLE
        holder.itemView.layoutParams = holder.itemView.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Position 0 is tested before the last position, so a one-element list shows the current
        // address and never the destination address.
        if (position == 0) {
            holder.bindItem(position).findViewById<ConstraintLayout>(R.id.routeDetailLayout).visibility = View.VISIBLE
            holder.bindItem(position).findViewById<TextView>(R.id.distanceFromPreviousPt).visibility = View.GONE
            holder.bindItem(position).findViewById<TextView>(R.id.roadNameTv).visibility = View.GONE
            holder.bindItem(position).findViewById<TextView>(R.id.tvNextTurn).text = currentadress
            Glide.with(context).load(VECVImageUtils.getMarkerDrawable("blue")).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
        } else if (position == list.size - 1) {
            holder.bindItem(position).findViewById<ConstraintLayout>(R.id.routeDetailLayout).visibility = View.VISIBLE
            holder.bindItem(position).findViewById<TextView>(R.id.distanceFromPreviousPt).visibility = View.GONE
            holder.bindItem(position).findViewById<TextView>(R.id.roadNameTv).visibility = View.GONE
            holder.bindItem(position).findViewById<TextView>(R.id.tvNextTurn).text = destinationAddress
            Glide.with(context).load(VECVImageUtils.getMarkerDrawable("green")).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
        } else {
            // Only middle rows reach this test, so an UNDEFINED first or last maneuver is still
            // shown.
            if (list[position].action.toString() != "UNDEFINED") {
                holder.bindItem(position).findViewById<TextView>(R.id.distanceFromPreviousPt).visibility = View.VISIBLE
                holder.bindItem(position).findViewById<TextView>(R.id.roadNameTv).visibility = View.VISIBLE
                holder.bindItem(position).findViewById<ConstraintLayout>(R.id.routeDetailLayout).visibility = View.VISIBLE
                // The lowercased name is what getIconValue matches its substrings against. For
                // example, UTURN_LEFT becomes "uturn_left".
                var value = list[position].action.toString().lowercase()
                val image=getIconValue(value)


                // The instruction may carry HTML markup, and legacy mode renders it as styled text
                // rather than showing the raw tags.
                holder.bindItem(position).findViewById<TextView>(R.id.tvNextTurn).text =HtmlCompat.fromHtml(list[position].instruction.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
                // The !! throws a NullPointerException when roadName is null. The empty-string
                // branch still sets the text, so a recycled row never keeps an earlier road name.
                if (list[position].roadName!!.isNotEmpty()) {
                    holder.bindItem(position).findViewById<TextView>(R.id.roadNameTv).text = list[position].roadName.toString()
                } else {
                    holder.bindItem(position).findViewById<TextView>(R.id.roadNameTv).text = ""
                }
                // metres to kilometres
                val length: Double = (list[position].length!!).div(
                    1000.0
                )
                // The text uses one decimal place in the default locale, so some locales show a
                // comma as the separator. For example, a length of 12345 gives 12.345 and then
                // "12.3Km".
                holder.bindItem(position).findViewById<TextView>(R.id.distanceFromPreviousPt).text =
                    "${  "%.1f".format(length.toFloat()) }Km"

                // SRC_IN keeps the icon's shape but paints all of its opaque pixels in
                // colorPrimaryDark.
                holder.bindItem(position).findViewById<ImageView>(R.id.imgSign).setColorFilter(ContextCompat.getColor(context, R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.SRC_IN);

                // An icon code of 0 clears the image, so a recycled row keeps no earlier turn icon.
                when (image) {
                    1 -> {
                        Glide.with(context).load(R.drawable.right_turn_icon).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
                    }
                    2 -> {
                        Glide.with(context).load(R.drawable.left_turn_icon).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
                    }
                    3 -> {
                        Glide.with(context).load(R.drawable.straight_icon).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
                    }
                    4 -> {
                        Glide.with(context).load(R.drawable.u_turn_right_icon).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
                    }
                    5 -> {
                        Glide.with(context).load(R.drawable.u_turn_left_icon).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
                    }
                    6 -> {
                        Glide.with(context).load(R.drawable.round_about_icon).into(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
                    }
                    else -> {
                        Glide.with(context).clear(holder.bindItem(position).findViewById<ImageView>(R.id.imgSign))
                    }
                }
            } else {
                // Because bindItem returns the root view, this hides the whole row. Setting width
                // and height to 0 also removes its space from the list, and the next bind of this
                // holder undoes both.
                holder.bindItem(position).visibility = View.GONE
                val params = holder.itemView.layoutParams
                params.height = 0
                params.width = 0
                holder.itemView.layoutParams = params
            }
        }
    }

    /**
     * Maps an upper-case action name to an English phrase, and returns an empty string for any
     * name not listed. Matching is exact and case-sensitive, so a lowercased name such as
     * "go_straight" also gives "".
     */
    fun getTurnValue(value: String): String {
        when (value) {
            "GO_STRAIGHT" -> return "Straight course"
            "UTURN_LEFT" -> return "Take left u-turn"
            "UTURN_RIGHT" -> return "Take right u-turn"
            "HEAVY_LEFT" -> return "Heavy left turn"
            "LIGHT_LEFT" -> return "Make slightly left turn"
            "QUITE_LEFT" -> return "Take normal left turn"
            "HEAVY_RIGHT" -> return "Heavy right turn"
            "LIGHT_RIGHT" -> return "Make slightly right turn"
            "QUITE_RIGHT" -> return "Take normal right turn"
            "CHANGE_LINE" -> return "Changing public transit line"
            "ROUNDABOUT_1" -> return "Round About, Take the 1st Exit"
            "ROUNDABOUT_2" -> return "Round About, Take the 2nd Exit"
            "ROUNDABOUT_3" -> return "Round About, Take the 3rd Exit"
            "ROUNDABOUT_4" -> return "Round About, Take the 4th Exit"
            "ROUNDABOUT_5" -> return "Round About, Take the 5th Exit"
            "ROUNDABOUT_6" -> return "Round About, Take the 6th Exit"
            "ROUNDABOUT_7" -> return "Round About, Take the 7th Exit"
            "ROUNDABOUT_8" -> return "Round About, Take the 8th Exit"
            "ROUNDABOUT_9" -> return "Round About, Take the 9th Exit"
            "ROUNDABOUT_10" -> return "Round About, Take the 10th Exit"
            "ROUNDABOUT_11" -> return "Round About, Take the 11th Exit"
            "ROUNDABOUT_12" -> return "Round About, Take the 12th Exit"
            "RETURN" -> return "Take a U-turn"
            "FERRY" -> return "Boarding a ferry"
            "HEAD_TO" -> return "Leaving public transit station"
            "UNDEFINED" -> return "An undefined turn"
            "END" -> return "The destination point"
            "START" -> return "The starting point"
            "ROUNDABOUT_10_LH" -> return "Round About, Take the 10th Exit"
            "ROUNDABOUT_11_LH" -> return "Round About, Take the 11th Exit"
            "ROUNDABOUT_12_LH" -> return "Round About, Take the 12th Exit"
            "ROUNDABOUT_1_LH" -> return "Round About, Take the 1st Exit"
            "ROUNDABOUT_2_LH" -> return "Round About, Take the 2nd Exit"
            "ROUNDABOUT_3_LH" -> return "Round About, Take the 3rd Exit"
            "ROUNDABOUT_4_LH" -> return "Round About, Take the 4th Exit"
            "ROUNDABOUT_5_LH" -> return "Round About, Take the 5th Exit"
            "ROUNDABOUT_6_LH" -> return "Round About, Take the 6th Exit"
            "ROUNDABOUT_7_LH" -> return "Round About, Take the 7th Exit"
            "ROUNDABOUT_8_LH" -> return "Round About, Take the 8th Exit"
            "ROUNDABOUT_9_LH" -> return "Round About, Take the 9th Exit"
            "HIGHWAY_KEEP_RIGHT" -> return "keeping to the right-hand lane of a highway"
            "HIGHWAY_KEEP_LEFT" -> return "keeping to the left-hand lane of a highway"
            "KEEP_RIGHT" -> return "keeping to the right"
            "KEEP_LEFT" -> return "keeping to the left"
            "KEEP_MIDDLE" -> return "Keep middle line"
            "ENTER_HIGHWAY_RIGHT_LANE" -> return "Entering a highway into the right lane"
            "ENTER_HIGHWAY_LEFT_LANE" -> return "Entering a highway into the left lane"
            "LEAVE_HIGHWAY_RIGHT_LANE" -> return "Leaving a highway from the right lane"
            "LEAVE_HIGHWAY_LEFT_LANE" -> return "Leaving a highway from the left lane"
            "PASS_STATION" -> return "Passing a station"
            "NO_TURN" -> return "No turn is necessary"
        }
        return ""
    }


    // Icon codes: 1 right, 2 left, 3 straight, 4 right u-turn, 5 left u-turn, 6 roundabout, 0 none.
    private fun getIconValue(value: String): Int {

        // The order of these tests decides the result. A name containing "round" always gives 6,
        // and a name with both "left" and "right" gives a left code. For example, "uturn_left"
        // gives 5, "keep_right" gives 1, and "go_straight" or "return" give 0 because neither
        // contains any of the tested words.
        if (value.contains("round")){
            return 6
        }else if (value.contains("left")){
            // In this branch, "uturn" is what separates a left U-turn (5) from an ordinary left
            // turn (2).
            var valueStatus = !value.contains("uturn")
            if (valueStatus){
                return 2
            }else{
                return 5
            }
        }else if (value.contains("right")){
            var valueStatus = !value.contains("uturn")
            if (valueStatus){
                return 1
            }else{
                return 4
            }
        }else if (value.contains("continue")){
            return 3
        }
        return 0
    }


    /**
     * Uses the same icon codes as getIconValue but matches exact upper-case names. Some results
     * differ from getIconValue: KEEP_LEFT and KEEP_RIGHT give 3 here instead of 2 and 1, and
     * RETURN gives 4 instead of 0. A lowercased or unlisted name gives 0.
     */
    fun getIconValueOld(value: String): Int {

        when (value) {


            "UTURN_LEFT" -> return 5
            "UTURN_RIGHT" -> return 4

            "HEAVY_LEFT" -> return 2
            "HEAVY_RIGHT" -> return 1
            "LIGHT_LEFT" -> return 2
            "LIGHT_RIGHT" -> return 1
            "QUITE_LEFT" -> return 2
            "QUITE_RIGHT" -> return 1
            "ROUNDABOUT_1" -> return 6
            "ROUNDABOUT_2" -> return 6
            "ROUNDABOUT_3" -> return 6
            "ROUNDABOUT_4" -> return 6
            "ROUNDABOUT_5" -> return 6
            "ROUNDABOUT_6" -> return 6
            "ROUNDABOUT_7" -> return 6
            "ROUNDABOUT_8" -> return 6
            "ROUNDABOUT_9" -> return 6
            "ROUNDABOUT_10" -> return 6
            "ROUNDABOUT_11" -> return 6
            "ROUNDABOUT_12" -> return 6
            "RETURN" -> return 4
            "ROUNDABOUT_10_LH" -> return 6
            "ROUNDABOUT_11_LH" -> return 6
            "ROUNDABOUT_12_LH" -> return 6
            "ROUNDABOUT_1_LH" -> return 6
            "ROUNDABOUT_2_LH" -> return 6
            "ROUNDABOUT_3_LH" -> return 6
            "ROUNDABOUT_4_LH" -> return 6
            "ROUNDABOUT_5_LH" -> return 6
            "ROUNDABOUT_6_LH" -> return 6
            "ROUNDABOUT_7_LH" -> return 6
            "ROUNDABOUT_8_LH" -> return 6
            "ROUNDABOUT_9_LH" -> return 6
            "HIGHWAY_KEEP_RIGHT" -> return 1
            "HIGHWAY_KEEP_LEFT" -> return 2
            "KEEP_RIGHT" -> return 3
            "KEEP_LEFT" -> return 3
            "KEEP_MIDDLE" -> return 3
            "ENTER_HIGHWAY_RIGHT_LANE" -> return 1
            "ENTER_HIGHWAY_LEFT_LANE" -> return 2
            "LEAVE_HIGHWAY_RIGHT_LANE" -> return 1
            "LEAVE_HIGHWAY_LEFT_LANE" -> return 2
            "NO_TURN" -> return 3
            "GO_STRAIGHT" -> return 3
        }
        return 0
    }

    /**
     * The count includes the start row, the end row and every collapsed UNDEFINED row, so it
     * always equals the list size.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The position argument is ignored, and the row's root view is returned for every
         * position.
         */
        fun bindItem(position: Int): View {
            return itemView
        }
    }

    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int);
    }
}
