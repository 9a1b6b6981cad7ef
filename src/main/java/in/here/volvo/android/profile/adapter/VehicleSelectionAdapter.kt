/*
 * Shows checkable rows built from a list of ItemSelectionModel and lets the user tick at most five
 * of them. The model list is the source of truth: each bind recounts the ticked entries into
 * selectedCount and paints the row's CheckBox from the model. Each tap flips the model flag, asks
 * RecyclerView to rebind that row and informs the optional listener through itemSelected or
 * itemRemoved. Events raised before setQuickItemClickEventListener is called are dropped.
 */
package `in`.here.volvo.android.profile.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.login_sinup.model.ItemSelectionModel
import `in`.here.volvo.android.quickLinks.adapters.QuickLinkChildAdapter

class VehicleSelectionAdapter(val activity: Activity, val list: List<ItemSelectionModel>, val tvMsg: TextView) :
        RecyclerView.Adapter<VehicleSelectionAdapter.ViewHolder>() {
    private var itemClickEventListener: QuickLinkChildAdapter.ItemClickEventListener? = null
    /**
     * Number of ticked models as of the latest bind; the tap handler checks it against the limit
     * of five.
     */
    private var selectedCount =0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return VehicleSelectionAdapter.ViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.row_checked_textview, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Recounted on every bind. For example, with four rows ticked, ticking a fifth triggers
        // notifyItemChanged, and that rebind sets the count to 5, which blocks further ticks.
        selectedCount=list.count {it.isChecked }
        holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).text = list[position].text

        if (list[position].isChecked) {
            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked = true
            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).alpha = 1f
            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).buttonTintList = ColorStateList.valueOf(activity.resources.getColor(R.color.colorAccent))

        } else {
            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).alpha = .7f
            holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked = list[position].isChecked
        }

        holder.itemView.setOnClickListener {
            if (!holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked) {
                // Once five rows are ticked, a tap on an unticked row only shows a toast and
                // leaves the model unchanged.
                if (selectedCount<5) {
                    list[position].isChecked = true
                    notifyItemChanged(position)
                    itemClickEventListener?.itemSelected(position)
                }else{
                    Toast.makeText(holder.itemView.context,"Only 5 items can be selected",Toast.LENGTH_SHORT).show()
                }
            } else {
                // Unticking is always allowed, whatever the count.
                holder.itemView.findViewById<CheckBox>(R.id.cbCheckItem).isChecked = false
                list[position].isChecked = false
                notifyItemChanged(position)
                itemClickEventListener?.itemRemoved(position)

            }


        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

    fun setQuickItemClickEventListener(listener: QuickLinkChildAdapter.ItemClickEventListener) {
        this.itemClickEventListener = listener
    }
}
