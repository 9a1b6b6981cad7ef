/*
 * Lists place suggestions in a RecyclerView, one row per PlacesSuggestionModel. The row whose
 * placeId matches the current selection gets a check icon. The selection starts as selectedModel
 * and can be replaced through mSelectedPlaceModel or its setter function. A tap on a row passes
 * that row's model to the caller's ClickListener.
 */
package `in`.here.volvo.android.dealerlocator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.PlacesSuggestionModel
import `in`.here.volvo.android.utils.VECVTextUtils

class PlacesSuggestionAdapterDealor(
    val context: Context?,
    val itemsList: ArrayList<PlacesSuggestionModel>,
    val selectedModel: PlacesSuggestionModel?,
    val listnrr: ClickListener?
) : RecyclerView.Adapter<PlacesSuggestionAdapterDealor.ItemViewHolder>() {
    @JvmName("setMSelectedPlaceModelFn") fun setMSelectedPlaceModel(value: PlacesSuggestionModel?) { mSelectedPlaceModel = value }

    var mSelectedPlaceModel: PlacesSuggestionModel? = null

    init {
        this.mSelectedPlaceModel = selectedModel
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passes the parent for layout params but keeps attachToRoot false, because RecyclerView
        // attaches the row itself.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.item_select_place_address, parent, false)
        return ItemViewHolder(layoutView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        try {
            // Reads the holder's current adapter position instead of the position argument.
            val model = itemsList[holder.adapterPosition]
            // The fullName goes through getStringDashFromNull and then setHTML_EncodedText before
            // it is shown.
            holder.tv_vehicle_number.text = VECVTextUtils.setHTML_EncodedText(
                VECVTextUtils.getStringDashFromNull(model.fullName)
            )

            // With no selection, every check stays INVISIBLE, which keeps its space so the row
            // text does not shift when a check appears.
            if (mSelectedPlaceModel != null) {
                if (mSelectedPlaceModel!!.placeId == model.placeId) {
                    holder.iv_check.visibility = View.VISIBLE
                } else {
                    holder.iv_check.visibility = View.INVISIBLE
                }
            } else {
                holder.iv_check.visibility = View.INVISIBLE
            }

            // The listener captures this row's model at bind time. If listnrr is null, a tap does
            // nothing.
            holder.ll_vehicle.setOnClickListener {
                listnrr?.onPlaceSelected(model)
            }
        } catch (e: Exception) {
        }
    }

    override fun getItemCount(): Int = itemsList.size

    /**
     * Finds the three child views once per row, so binding only updates their content.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ll_vehicle: LinearLayout = view.findViewById(R.id.ll_vehicle)
        var tv_vehicle_number: AppCompatTextView = view.findViewById(R.id.tv_vehicle_number)
        var iv_check: AppCompatImageView = view.findViewById(R.id.iv_check)
    }

    interface ClickListener {
        fun onPlaceSelected(itemModel: PlacesSuggestionModel)
    }
}
