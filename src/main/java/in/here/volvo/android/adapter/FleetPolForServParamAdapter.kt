/*
 * Shows fleet policy sub-settings as RecyclerView rows: each row has a name, a description and
 * five switch-and-value pairs for idling, nonstop driving, overspeeding, stoppage and night
 * driving. onCreateViewHolder inflates a row and lets the holder look up its views.
 * onBindViewHolder then fills the row from the list entry at that position. The name shown depends
 * on the aggregate type of the shared content object.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.ContentItem
import `in`.here.volvo.android.productivityservices.perfom_excel.fps_modal.FleetPolicysubSettingItem

class FleetPolForServParamAdapter(
    val mContext: Context,
    val content: ContentItem?,
    val list: List<FleetPolicysubSettingItem?>?,
    val type: Int
) :
    RecyclerView.Adapter<FleetPolForServParamAdapter.FPSParamViewHolder>() {

    /**
     * Built once from the constructor context and reused for every row created.
     */
    var layoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FPSParamViewHolder {
        val view: View =
            layoutInflater.inflate(R.layout.item_layout_fpfs_parameter, parent, false)
        return FPSParamViewHolder(view)
    }

    override fun onBindViewHolder(holder: FPSParamViewHolder, position: Int) {
            // The match ignores case, so "MODEL" or "Group" also select a branch. For any other
            // aggregate type, the name and description views keep whatever text they already held.
            if (content!!.aggregateType.equals("model",true)) {
                holder.tvParamName.text = list!![position]?.clusterId
                holder.tvParamSubName.text = list!![position]?.description
            } else if (content!!.aggregateType.equals("group",true)) {
                holder.tvParamName.text = list!![position]?.subgroupName
                holder.tvParamSubName.text = list!![position]?.description
            }
            holder.swP1.isChecked = list!![position]?.isexcessIdling!!
            // A value of 15 becomes "15 " plus the minutes string. A null value concatenates as
            // the text "null".
            holder.tvt21.text = "" + list!![position]?.excessiveIdling + " " + mContext.resources?.getString(R.string.minutes)

            holder.swP2.isChecked = list!![position]?.isnonstopDriving!!
            holder.tvt22.text = "" + list!![position]?.notstopDriving + " " + mContext.resources?.getString(R.string.txt_hrs_2)

            holder.swP3.isChecked = list!![position]?.isoverSpeeding!!
            holder.tvt23.text = "" + list!![position]?.overSpeeding + " " + mContext.resources?.getString(R.string.km_per_hour)

            holder.swP4.isChecked = list!![position]?.isoverStopage!!
            holder.tvt24.text = "" + list!![position]?.overStopage + " " + mContext.resources?.getString(R.string.txt_hrs_2)

            holder.swP5.isChecked = list!![position]?.isnightDriving!!
            // A start of 22 and an end of 6 produce "22-6 " plus the hours string. The two hours
            // are not checked against each other.
            holder.tvt25.text = "" + list!![position]?.nightDrivingRestrictStartHour + "-" + list!![position]?.nightDrivingEndHour + " " + mContext.resources?.getString(
            R.string.txt_hrs_2)
    }

    override fun getItemCount(): Int {
        // A null list makes the !! throw, which is caught here, so the adapter reports zero rows
        // instead of failing.
        return try {
            list!!.size
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Looks up each view once, when the holder is created, so binding only assigns values.
     */
    class FPSParamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvParamName: TextView = itemView.findViewById(R.id.tvParamName)
        var tvParamSubName: TextView = itemView.findViewById(R.id.tvParamSubName)
        // Not bound from the layout; only set through the setters
        lateinit var tvt11: TextView
        lateinit var tvt12: TextView
        lateinit var tvt13: TextView
        lateinit var tvt14: TextView
        lateinit var tvt15: TextView
        /**
         * Switches and value texts are numbered 1 to 5 in the same order onBindViewHolder fills
         * them.
         */
        var swP1: SwitchCompat = itemView.findViewById(R.id.swP1)
        var tvt21: TextView = itemView.findViewById(R.id.tvt21)
        var swP2: SwitchCompat = itemView.findViewById(R.id.swP2)
        var tvt22: TextView = itemView.findViewById(R.id.tvt22)
        var swP3: SwitchCompat = itemView.findViewById(R.id.swP3)
        var tvt23: TextView = itemView.findViewById(R.id.tvt23)
        var swP4: SwitchCompat = itemView.findViewById(R.id.swP4)
        var tvt24: TextView = itemView.findViewById(R.id.tvt24)
        var swP5: SwitchCompat = itemView.findViewById(R.id.swP5)
        var tvt25: TextView = itemView.findViewById(R.id.tvt25)

    }

}
