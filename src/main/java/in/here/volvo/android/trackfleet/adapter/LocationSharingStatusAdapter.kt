/*
 * Shows one row per Fleet entry in a RecyclerView, each row showing the registration number plus
 * Update and Stop Sharing buttons that pass that row's Fleet to a ClickListener. The list is held
 * by reference and never changed here, so a caller that alters it must call the adapter's notify
 * methods itself. The holder looks up ten views once when the row is created, though binding fills
 * only the registration text and the two buttons.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.Fleet

/**
 * The listener may be null, in which case button taps do nothing.
 */
class LocationSharingStatusAdapter(val mContext: Context?, val itemsList: ArrayList<Fleet>, listner: ClickListener?) :
    RecyclerView.Adapter<LocationSharingStatusAdapter.ItemViewHolder>() {

    val listner: ClickListener?
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(
            mContext
        ).inflate(R.layout.item_location_sharing_status, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Any exception while binding, such as a position past the end of the list, clears the text
     * and both click listeners, so a recycled row keeps no earlier item's data or handlers.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            // Reads the position argument passed in.
            val fleet: Fleet = itemsList.get(position)
            // Concatenating with an empty string turns any registration value into text, so a null
            // one shows as "null".
            holder.tv_shared_with.setText("" + fleet.registrationNo)
            // The lambda captures this row's Fleet object, so the callback receives the item bound
            // now rather than one looked up by position at tap time.
            holder.btn_update.setOnClickListener(View.OnClickListener {
                if (this@LocationSharingStatusAdapter.listner != null) this@LocationSharingStatusAdapter.listner.onClickUpdateDetails(
                    fleet
                )
            })
            holder.btn_stop_sharing.setOnClickListener(View.OnClickListener {
                if (this@LocationSharingStatusAdapter.listner != null) this@LocationSharingStatusAdapter.listner.onClickStopSharing(
                    fleet
                )
            })
        } catch (e: Exception) {
            holder.tv_shared_with.setText("")
            holder.btn_update.setOnClickListener(null)
            holder.btn_stop_sharing.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_shared_with: AppCompatTextView
        var tv_shared_on: AppCompatTextView
        var tv_phone: AppCompatTextView
        var tv_email: AppCompatTextView
        var et_start_date: AppCompatEditText
        var et_start_time: AppCompatEditText
        var et_end_date: AppCompatEditText
        var et_end_time: AppCompatEditText
        var btn_update: AppCompatButton
        var btn_stop_sharing: AppCompatButton

        init {
            tv_shared_with = itemView.findViewById(R.id.tv_shared_with)
            tv_shared_on = itemView.findViewById(R.id.tv_shared_on)
            tv_phone = itemView.findViewById(R.id.tv_phone)
            tv_email = itemView.findViewById(R.id.tv_email)
            et_start_date = itemView.findViewById(R.id.et_start_date)
            et_start_time = itemView.findViewById(R.id.et_start_time)
            et_end_date = itemView.findViewById(R.id.et_end_date)
            et_end_time = itemView.findViewById(R.id.et_end_time)
            btn_update = itemView.findViewById(R.id.btn_update)
            btn_stop_sharing = itemView.findViewById(R.id.btn_stop_sharing)
        }
    }

    interface ClickListener {
        fun onClickUpdateDetails(itemModel: Fleet)
        fun onClickStopSharing(itemModel: Fleet)
    }

    /**
     * Runs after the property declarations above and gives listner its value from the constructor
     * parameter of the same name.
     */
    init {
        this.listner = listner
    }
}
