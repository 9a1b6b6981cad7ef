/*
 * Lists POI categories, each showing an icon and tint chosen by its key code and a label with the
 * category name and its point count. Callers supply data through updateList, which copies into the
 * adapter's own list, or setList, which adopts the caller's list. Row taps and close-icon taps are
 * passed to a single ItemClickListener. Exceptions while binding are caught, so a failing row can
 * be left partly bound.
 */
package `in`.here.volvo.android.trackfleet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textview.MaterialTextView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.model.POIOptions
import `in`.here.volvo.android.utils.VECVImageUtils

class CategoryAdapter(private val context: Context) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {
    /**
     * Must be set through setClickListener before any row or close icon is tapped. The click
     * lambdas run outside the bind try block, so an unset listener throws at tap time.
     */
    private lateinit var itemClickListener: ItemClickListener

    private var arrayList: ArrayList<POIOptions> = ArrayList()

    interface ItemClickListener {
        fun onClick(position: Int)
        fun onDeleteItem(position: Int)
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter.
     */
    fun updateList(list: ArrayList<POIOptions>) {
        this.arrayList.clear()
        this.arrayList.addAll(list)
        this.notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list object, so later edits to it change what the adapter shows, and are
     * only drawn after the next refresh.
     */
    fun setList(list: ArrayList<POIOptions>) {
        this.arrayList = list
        this.notifyDataSetChanged()
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_category,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = arrayList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val options = arrayList[position]
            // Stays null when keyCode is null, which selects the default tint below.
            var colorInt: Int?=null
            options.keyCode?.let {
                holder.imageCategory.setImageResource(VECVImageUtils.getIconPOIDrawable(it))
                colorInt=  VECVImageUtils.getMarkerPOIColor(it)
            }

            // The icon is tinted with the POI color when one was set. Otherwise it falls back to
            // R.color.default_color.
            colorInt?.let {
                VECVImageUtils.setTint(holder.imageCategory,colorInt!!)
            }?:   VECVImageUtils.setTint(holder.imageCategory,R.color.default_color)

            // For example, codeValue "Fuel" with 3 points gives "Fuel(3)".
            holder.tvCategory.text = options.codeValue+"("+options.poiPointList.size+")"
            // Both listeners capture the position at bind time. notifyDataSetChanged rebinds every
            // row, which keeps the positions current after a list change.
            holder.imageClose.setOnClickListener {
                itemClickListener.onDeleteItem(position)
            }
            holder.itemView.setOnClickListener {
                itemClickListener.onClick(position)
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Looks up the three child views once per holder rather than on every bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageCategory: ImageView
        val tvCategory: MaterialTextView
        val imageClose: ImageView

        init {
            imageCategory = itemView.findViewById(R.id.imgCategory)
            tvCategory = itemView.findViewById(R.id.tvCategory)
            imageClose = itemView.findViewById(R.id.imgClose)
        }
    }
}
