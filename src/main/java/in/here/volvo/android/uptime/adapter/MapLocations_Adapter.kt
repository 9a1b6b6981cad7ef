/*
 * Binds help locations to rows inflated from item_locate_help, showing the name, a pilot name for
 * vehicle entries, the address, the distance rounded to whole kilometres and an icon chosen by
 * type. Each holder caches its views once. onBindViewHolder fills them and wires the call and
 * direction icons to the host's ClickListener, passing the row's model.
 */
package `in`.here.volvo.android.uptime.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.LocateHelpModel
import `in`.here.volvo.android.utils.VECVImageUtils
import kotlin.math.roundToInt

class MapLocations_Adapter(
    val context: Context?,
    val itemsList: ArrayList<LocateHelpModel>,
    val listnrr: ClickListener
) : RecyclerView.Adapter<MapLocations_Adapter.ItemViewHolder>() {
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_dealer_name: AppCompatTextView = view.findViewById(R.id.tv_dealer_name)
        var tv_pilot_name: AppCompatTextView = view.findViewById(R.id.tv_pilot_name)
        var tv_address: AppCompatTextView = view.findViewById(R.id.tv_address)
        var tv_distance: AppCompatTextView = view.findViewById(R.id.tv_distance)
        var iv_call: AppCompatImageView = view.findViewById(R.id.iv_call)
        var iv_type_indicator: AppCompatImageView = view.findViewById(R.id.iv_type_indicator)
        var iv_get_direction: AppCompatImageView = view.findViewById(R.id.iv_get_direction)

    }

    interface ClickListener {
        fun onClickCall(itemModel: LocateHelpModel)
        fun onClickGetDirection(itemModel: LocateHelpModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val viewItem = LayoutInflater.from(context).inflate(R.layout.item_locate_help, parent, false)
        return ItemViewHolder(viewItem)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The model is read through holder.adapterPosition and not through the position argument.
        val itemModel: LocateHelpModel = itemsList[holder.adapterPosition]
        holder.tv_dealer_name.text = itemModel.name
        holder.tv_pilot_name.text = getPilotName(itemModel)
        holder.tv_address.text = itemModel.address
        // roundToInt rounds to the nearest whole number, so 12.6 shows 13 and 12.4 shows 12.
        holder.tv_distance.text = "${itemModel.distance?.roundToInt()} kms. Away from vehicle location"
        // A null type gives a null drawable, which clears the icon; otherwise the type is mapped
        // to a resource id.
        holder.iv_type_indicator.setImageDrawable(itemModel.type?.let {
            ContextCompat.getDrawable(holder.iv_type_indicator.context,
                VECVImageUtils.getMapMarkerDrawableByType(it)
            )
        })
        // The call icon is hidden when the contact number is null or empty, and shown otherwise.
        if (itemModel.contactNo.isNullOrEmpty()) {
            holder.iv_call.visibility = View.GONE
        } else {
            holder.iv_call.visibility = View.VISIBLE
        }

        // Both listeners are set on every bind, so a recycled row calls back with its current
        // model, and a GONE call icon receives no taps.
        holder.iv_call.setOnClickListener {
            listnrr.onClickCall(itemModel)
        }
        holder.iv_get_direction.setOnClickListener {
            listnrr.onClickGetDirection(itemModel)
        }
    }

    /**
     * Only entries whose type is exactly "vehicle" get a pilot name, with a null or empty name
     * shown as "NA". Any other type, null included, gives an empty string.
     */
    private fun getPilotName(itemModel:LocateHelpModel):String{
        return if (itemModel.type=="vehicle"){
            if (TextUtils.isEmpty(itemModel.pilot_name)){
                "NA"
            }else
                itemModel.pilot_name
        }else
            ""
    }

    override fun getItemCount() = itemsList.size
}
