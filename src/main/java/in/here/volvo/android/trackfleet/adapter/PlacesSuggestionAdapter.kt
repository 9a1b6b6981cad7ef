/*
 * Shows place predictions as a tappable list and puts a check icon beside the row whose placeId
 * matches the current selection. The selection starts as the constructor's selectedModel and is
 * held in the public mSelectedPlaceModel, which bindings compare against. A tap passes the
 * prediction's description and placeId to the optional listener. It does not move the check
 * itself, so the caller must update mSelectedPlaceModel and notify the adapter.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.dealerlocator.ResponseGetPlacesId
import `in`.here.volvo.android.utils.VECVTextUtils

class PlacesSuggestionAdapter(
    /*Class Variables*/
    val context: Context?,
    val itemsList: List<ResponseGetPlacesId.ResponseObject.GoogleApiResponse.Prediction>,
    val selectedModel: ResponseGetPlacesId.ResponseObject.GoogleApiResponse.Prediction?,
    val listnrr: ClickListener?
    ) : RecyclerView.Adapter<PlacesSuggestionAdapter.ItemViewHolder>() {

    /*Class Variables*/
    var mSelectedPlaceModel: ResponseGetPlacesId.ResponseObject.GoogleApiResponse.Prediction? = null

    /**
     * Copies the constructor selection into the mutable field that onBindViewHolder reads. A later
     * reassignment shows only on rows that are rebound.
     */
    init {
        mSelectedPlaceModel = selectedModel
    }

    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(context).inflate(
                R.layout.item_select_place_address,
                parent,
                false);
        return ItemViewHolder(itemView);
    }

    override fun onBindViewHolder(holder: ItemViewHolder,position: Int) {
        try {
            // The row is read by holder.adapterPosition rather than the position argument. Any
            // exception while binding, such as an out-of-range index, is swallowed by the empty
            // catch, and the recycled view keeps its previous content.
            val model = itemsList.get(holder.adapterPosition)
            // The description goes through the null-to-dash helper and then the HTML helper before
            // it is shown.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_vehicle_number).text = VECVTextUtils.setHTML_EncodedText(VECVTextUtils.getStringDashFromNull(model.description))

            // Visibility is set in every branch because holders are recycled, and a reused view
            // would otherwise keep an old check. INVISIBLE keeps the icon's space, so the text
            // does not shift. For example, if the selected placeId is "A", only rows with placeId
            // "A" show the check.
            if (mSelectedPlaceModel != null) {
                // This is Kotlin's null-safe String?.equals. If the selected placeId is null, it
                // matches only rows whose placeId is also null.
                if (mSelectedPlaceModel?.placeId.equals(model.placeId)) {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv_check).setVisibility(View.VISIBLE)
                } else {
                    holder.itemView.findViewById<AppCompatImageView>(R.id.iv_check).setVisibility(View.INVISIBLE)
                }
            } else {
                holder.itemView.findViewById<AppCompatImageView>(R.id.iv_check).setVisibility(View.INVISIBLE)
            }

            // The click lambda captures this bind's model, so the listener gets that row's
            // description and placeId.
            holder.itemView.findViewById<LinearLayout>(R.id.ll_vehicle)
                .setOnClickListener(View.OnClickListener { view: View? ->
                    listnrr?.onPlaceSelected(model.description, model.placeId)
                })
        } catch (e: java.lang.Exception) {
            
        }
    }

    override fun getItemCount(): Int {
        return if (itemsList == null) 0 else itemsList.size
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(
        view) {
    }

    interface ClickListener {
        fun onPlaceSelected(address: String, placeId: String)
    }
}
