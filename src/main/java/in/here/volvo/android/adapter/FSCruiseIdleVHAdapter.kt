/*
 * Shows a list of CruiseIdleModel rows as RecyclerView items, each with a rounded score, a name, a
 * rounded percentage change with an arrow, and a coloured score. Every item layout is inflated
 * through one LayoutInflater built from mContext in init. Each holder caches its views and the
 * score text's starting colours. On bind, the arrow's drawable, rotation and visibility follow the
 * sign of the rounded change. The score colour is picked by comparing the value with running sums
 * of threshList entries.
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
import `in`.here.volvo.android.productivityservices.fleet_score_details.model.CruiseIdleModel

class FSCruiseIdleVHAdapter(
    val mContext: Context,
    val list: List<CruiseIdleModel>,
    val threshList: FloatArray
) :
    RecyclerView.Adapter<FSCruiseIdleVHAdapter.MyViewHolder>() {
    var layoutInflater: LayoutInflater

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivFuelScore: ImageView
        var ivFuelScoreChange: ImageView
        var tvFuelScore: TextView
        var tvFuelScoreName: TextView
        var tvFuelScoreChange: TextView
        /**
         * Captured from the freshly inflated layout before any binding, so a recycled holder can
         * be reset to the layout's own colour.
         */
        val defaultScoreColors: ColorStateList

        init {
            ivFuelScore = itemView.findViewById(R.id.ivFuelScore)
            ivFuelScoreChange = itemView.findViewById(R.id.ivFuelScoreChange)
            tvFuelScore = itemView.findViewById(R.id.tvFuelScore)
            tvFuelScoreName = itemView.findViewById(R.id.tvFuelScoreName)
            tvFuelScoreChange = itemView.findViewById(R.id.tvFuelScoreChange)
            defaultScoreColors = tvFuelScore.textColors
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View = layoutInflater.inflate(R.layout.item_layout_fsd_cruise_idle, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (list?.get(position)?.value != null) {
            // Math.round on a Float gives an Int, so 72.6 shows as "73".
            holder.tvFuelScore.setText("${Math.round(list!!.get(position)?.value!!)}")
        } else {
            holder.tvFuelScore.setText("0")
        }
        holder.tvFuelScoreName.text = list?.get(position)?.name
        if (list?.get(position)?.valueChange != null) {
            holder.tvFuelScoreChange.text = "${Math.round(list!!.get(position)?.valueChange!!)}%"
        } else {
            holder.tvFuelScoreChange.text = "0%"
        }


        val score  = list?.get(position)?.valueChange
        // Changes between -0.5 and 0.5 round to 0 and hide the arrow, just like a null change. For
        // example, 0.4 hides it and 0.6 shows the green up arrow.
        if (score == null || Math.round(score) == 0) {
            holder.ivFuelScoreChange.visibility = View.GONE
            holder.ivFuelScoreChange.setImageResource(R.drawable.up_arrow_green)
            holder.ivFuelScoreChange.imageTintList = ColorStateList.valueOf(Color.LTGRAY)
        } else if (Math.round(score ?: 0f) > 0) {
            holder.ivFuelScoreChange.visibility = View.VISIBLE
            holder.ivFuelScoreChange.setImageResource(R.drawable.up_arrow_green)
            holder.ivFuelScoreChange.imageTintList = null
            holder.ivFuelScoreChange.rotation = 0f
        } else if (Math.round(score ?: 0f) < 0) {
            holder.ivFuelScoreChange.visibility = View.VISIBLE
            holder.ivFuelScoreChange.setImageResource(R.drawable.redarrow)
            holder.ivFuelScoreChange.imageTintList = null
            // Rotation is set in both visible branches because holders are reused. The red arrow
            // is turned 180 degrees here, and the up branch sets it back to 0.
            holder.ivFuelScoreChange.rotation=180f
        }

        // Colour the score by the cumulative threshold band it falls into
        var value = list?.get(position)?.value ?: 0f
        // The colour is reset first so that a value of zero or below, which skips every band, does
        // not keep a recycled holder's old colour.
        holder.tvFuelScore.setTextColor(holder.defaultScoreColors)
        if (value != null && value > 0f) {
            // The bands are cumulative. With threshList {40, 30, 20}, 35 is orange, 60 (at most
            // 70) is golden, 85 (at most 90) is turquoise, and 95 falls to the last branch. Once
            // the value is positive, threshList must hold at least three entries.
            if (value <= threshList?.get(0)!!) {
                holder.tvFuelScore.setTextColor(list?.let { ColorStateList.valueOf(
                    getColors()[0]) })
            } else if (value <= threshList[0] + threshList[1] && value > threshList[0]) {
                holder.tvFuelScore.setTextColor(list?.let { ColorStateList.valueOf(getColors()[1]) })
            } else if (value <= threshList[0] + threshList[1] + threshList[2] && value > threshList[0] + threshList[1]) {
                holder.tvFuelScore.setTextColor(list?.let { ColorStateList.valueOf(getColors()[2]) })
            }else{
                holder?.tvFuelScore?.setTextColor(list?.let { ColorStateList.valueOf(Color.LTGRAY) })
                // This call overrides the one above, so values past the summed thresholds show in
                // this parsed colour.
                holder?.tvFuelScore?.setTextColor(list?.let { ColorStateList.valueOf(Color.parseColor("#ededed")) })
            }
        }

    }

    /**
     * The order matches the band index used above: first band, second band, third band.
     */
    private fun getColors(): IntArray {
        return intArrayOf(
            mContext?.resources?.getColor(R.color.orange)!!,
            mContext?.resources?.getColor(R.color.colorGolden)!!,
            mContext?.resources?.getColor(R.color.colorTurquoiseBlue)!!
        )
    }

    override fun getItemCount(): Int {
        return list?.size!!
    }

    init {
        layoutInflater = LayoutInflater.from(mContext)
    }
}
