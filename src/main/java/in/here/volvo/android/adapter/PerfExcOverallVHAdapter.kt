/*
 * Fills one row per FleetScoreDetailsItem with a rounded score, its name, the rounded change with
 * a percent sign, an icon chosen by name, a direction arrow and a score colour. The colour comes
 * from three bands whose widths in threshList are added up in order. View holders are reused, so
 * each bind first resets the arrow state and the score colour before setting them again.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.perfom_excel.model.FleetScoreDetailsItem

class PerfExcOverallVHAdapter(
        val mContext: Context,
        val list: List<FleetScoreDetailsItem?>?,
        val threshList: FloatArray
) : RecyclerView.Adapter<PerfExcOverallVHAdapter.MyViewHolder>() {
    var layoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(layoutInflater.inflate(R.layout.item_layout_perfexc_overall, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Math.round rounds half up, so a value of 72.5 shows as 73.
        holder.tvFuelScore.text = "" + Math.round(list!![position]?.value!!.toFloat())
        holder.tvFuelScoreName.text = list!![position]?.details
        holder.tvFuelScoreChange.text = "" + Math.round(list!![position]?.valueChange!!.toFloat()) + '%'

        if(list!![position]?.details!!.equals("Trip Score",true)) {
            holder.ivFuelScore.setImageResource(R.drawable.ic_trip_score)
        } else if(list!![position]?.details!!.equals("Truck Care Score",true)) {
            holder.ivFuelScore.setImageResource(R.drawable.ic_heart_rate)
        }

        // Rotation and tint are reset on every bind because a reused holder may still carry the
        // rotated red arrow or the grey tint from an earlier row.
        holder.ivFuelScoreChange.rotation = 0F
        holder.ivFuelScoreChange.imageTintList = null
        // The direction test uses the rounded change, so -0.4 rounds to 0 and shows the grey flat
        // arrow, while -0.6 rounds to -1 and shows the down arrow.
        if (Math.round(list!![position]?.valueChange!!.toFloat()) > 0) {
            holder.ivFuelScoreChange.visibility = View.VISIBLE
            holder.ivFuelScoreChange.setImageResource(R.drawable.up_arrow_green)
        } else if (Math.round(list!![position]?.valueChange!!.toFloat()) < 0) {
            holder.ivFuelScoreChange.visibility = View.VISIBLE
            holder.ivFuelScoreChange.setImageResource(R.drawable.redarrow)
            // The red arrow is turned by 180 degrees so that it points down.
            holder.ivFuelScoreChange.rotation = 180F
        } else {
            holder.ivFuelScoreChange.visibility = View.VISIBLE
            holder.ivFuelScoreChange.setImageResource(R.drawable.up_arrow_green)
            // A change that rounds to zero reuses the green arrow, tinted light grey.
            holder.ivFuelScoreChange.imageTintList = ColorStateList.valueOf(Color.LTGRAY)
        }


        val fuelScore = list!![position]?.value!!.toFloat()
        // A score of zero or less gets the layout's own text colour back.
        holder.tvFuelScore.setTextColor(holder.defaultScoreColors)
        // The band limits add up, so with threshList [40, 30, 20] a score of 35 is orange, 55 is
        // golden, 85 is turquoise and 95 falls past 90 into the light grey hex colour.
        if (fuelScore > 0F) {
            if (fuelScore <= threshList[0]) {
                holder.tvFuelScore.setTextColor(ColorStateList.valueOf(getColors()[0]))
            } else if (fuelScore > threshList[0] && fuelScore <= threshList[0] + threshList[1]) {
                holder.tvFuelScore.setTextColor(ColorStateList.valueOf(getColors()[1]))
            } else if (fuelScore > threshList[0]+ threshList[1] && fuelScore <= threshList[0]+ threshList[1] + threshList[2]) {
                holder.tvFuelScore.setTextColor(ColorStateList.valueOf(getColors()[2]))
            }  else {
                holder.tvFuelScore.setTextColor(ColorStateList.valueOf(Color.LTGRAY))
                holder.tvFuelScore.setTextColor(ColorStateList.valueOf(Color.parseColor("#ededed")))

            }
        }
    }

    /**
     * Entries line up with the three bands in order, and the colours are resolved again on each
     * call.
     */
    private fun getColors(): IntArray {
        return intArrayOf(
                mContext.resources.getColor(R.color.orange),
                mContext.resources.getColor(R.color.colorGolden),
                mContext.resources.getColor(R.color.colorTurquoiseBlue)
        )
    }


    override fun getItemCount(): Int {
        // The list must not be null here.
        return list!!.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var ivFuelScoreChange: ImageView = itemView.findViewById(R.id.ivFuelScoreChange)
        var ivFuelScore: ImageView = itemView.findViewById(R.id.ivFuelScore)
        var tvFuelScore: TextView = itemView.findViewById(R.id.tvFuelScore)
        /**
         * This is read when the holder is built, before any bind changes the colour, so it keeps
         * the layout's own text colours.
         */
        val defaultScoreColors: ColorStateList = tvFuelScore.textColors
        var tvFuelScoreName: TextView = itemView.findViewById(R.id.tvFuelScoreName)
        var tvFuelScoreChange: TextView = itemView.findViewById(R.id.tvFuelScoreChange)
    }

}
