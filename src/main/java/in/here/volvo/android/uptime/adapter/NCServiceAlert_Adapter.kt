/*
 * Shows one row per service alert in a RecyclerView and reports taps on a row's book-service area
 * back to its owner. The adapter keeps the caller's list instance rather than a copy. Each holder
 * looks up its views once, when the row is inflated. onBindViewHolder then fills those views from
 * the model at the holder's adapter position and sets the click target.
 */
package `in`.here.volvo.android.uptime.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.ServiceAlertModel
import `in`.here.volvo.android.utils.DateTimeUtils

class NCServiceAlert_Adapter(val context: Context?, val itemsList: ArrayList<ServiceAlertModel>, val listnrr: ClickListener)
    : RecyclerView.Adapter<NCServiceAlert_Adapter.ItemViewHolder>() {

    /**
     * Callback through which the owner of the list receives the model of the row whose
     * book-service area was tapped.
     */
    interface ClickListener {
        fun onClickBookService(itemModel: ServiceAlertModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_nc_service_alert, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The model is read at holder.adapterPosition, not at the position argument.
        val itemModel = itemsList[holder.adapterPosition]
        // A null or empty regNo falls back to chassisNo, so a row always shows one vehicle
        // identifier.
        holder.tv_reg_no.text = if (itemModel.regNo.isNullOrEmpty()) itemModel.chassisNo else itemModel.regNo
        holder.tv_service_alert_type.text = itemModel.serviceType
        holder.tv_last_service_date.text = DateTimeUtils.timestampToDateCustom(itemModel.lastServiceDate)
        // A null odometer renders as "- Kms"; for example, 12500 renders as "12500 Kms".
        holder.tv_odometer_reading.text = "${itemModel.odometer ?: "-"} Kms"

        // The listener captures the model bound at this moment, and each rebind replaces it.
        holder.ll_book_service.setOnClickListener {
            listnrr.onClickBookService(itemModel)
        }
    }

    override fun getItemCount(): Int {
        return itemsList.size
    }

    /**
     * Inner class, so it holds a reference to the adapter.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_reg_no: AppCompatTextView
        var tv_service_alert_type: AppCompatTextView
        var tv_last_service_date: AppCompatTextView
        var tv_odometer_reading: AppCompatTextView
        var ll_book_service: LinearLayout

        init {
            tv_reg_no = view.findViewById(R.id.tv_reg_no)
            tv_service_alert_type = view.findViewById(R.id.tv_service_alert_type)
            tv_last_service_date = view.findViewById(R.id.tv_last_service_date)
            tv_odometer_reading = view.findViewById(R.id.tv_odometer_reading)
            ll_book_service = view.findViewById(R.id.ll_book_service)
        }
    }
}
