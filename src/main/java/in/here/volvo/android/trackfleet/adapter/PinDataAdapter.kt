/*
 * Lists POI categories, each with an icon, the category value and its point count, and tracks the
 * checked rows as a set of row positions. updateData replaces the rows and then adds to the set
 * every row whose keyCode matches a POI saved under the "PoiList" preference, so saved choices
 * show as checked. It only adds positions, so anything already in the set stays. The select and
 * toggle methods change the set and refresh the affected rows. A row tap reports its position to
 * the ItemClickListener, which must be set before any row is tapped, because it is lateinit and
 * the tap handler is outside any try.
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
import `in`.here.volvo.android.utils.SharedPreferenceUtils
import `in`.here.volvo.android.utils.VECVImageUtils

class PinDataAdapter internal constructor(private val context: Context) :
    RecyclerView.Adapter<PinDataAdapter.ViewHolder>() {
    /**
     * Returns the same set as selection; the JvmName keeps Java from seeing two getSelection()
     * methods, since the property's getter already has that name.
     */
    @JvmName("selectionFn") fun getSelection() = selection

    private var arrayList: ArrayList<POIOptions> = arrayListOf()
    private lateinit var mClickListener: ItemClickListener
    /**
     * Positions of checked rows. The selection getters return this set itself, so callers that
     * change it change the adapter's state.
     */
    private var mSelected: HashSet<Int>? = HashSet()

    fun updateData(list: ArrayList<POIOptions>) {
        try {
            arrayList.clear()
            arrayList.addAll(list)


            // For each saved POI, the rows are scanned for the first matching keyCode. For
            // example, with rows A, B, C and saved POIs B and X, position 1 is added and X adds
            // nothing.
            val poiList = SharedPreferenceUtils.getInstance(context).getPoiList("PoiList")
            if (poiList != null && poiList.size > 0) {
                val size = poiList.size
                for (i in 0 until size) {

                    var index = -1
                    var count = 0
                    for (data in arrayList) {
                        if (data.keyCode == poiList[i].keyCode) {
                            index = count
                            break
                        }
                        count++
                    }
                    if (index != -1 && mSelected != null && !mSelected!!.contains(index)) {
                        mSelected?.add(index)
                    }
                }
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    /**
     * Flips one position and redraws only that row; for example, with {1, 3}, toggling 3 leaves
     * {1}.
     */
    fun toggleSelection(pos: Int) {
        if (mSelected!!.contains(pos)) mSelected!!.remove(pos) else mSelected!!.add(pos)
        notifyItemChanged(pos)
    }

    fun select(pos: Int, selected: Boolean) {
        if (selected) mSelected!!.add(pos) else mSelected!!.remove(pos)
        notifyItemChanged(pos)
    }

    fun deselectAll() {
        mSelected!!.clear()
        notifyDataSetChanged()
    }

    /**
     * Adds every current position from 0 to size minus 1, and leaves any positions already in the
     * set.
     */
    fun selectAll() {
        for (i in arrayList.indices) {
            mSelected!!.add(i)
        }
        notifyDataSetChanged()
    }

    val countSelected: Int
        get() = mSelected!!.size
    val selection: HashSet<Int>?
        get() = mSelected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_pinned_data, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (arrayList == null) 0 else arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val modal: POIOptions = arrayList[position]
            val codeKey = modal.keyCode
            // keyCode must be non-null. A null value throws here, and the catch leaves the holder
            // showing whatever it last bound.
            val categoryImage = VECVImageUtils.getMarkerPOIDrawable(codeKey!!)
            holder.imageCategory.setImageResource(categoryImage)
            // For codeValue Fuel with four points, the label reads "Fuel(4)".
            holder.tvCategory.text =
                modal.codeValue.toString() + "(" + modal.poiPointList.size + ")"

            // Checks membership by row position, so the checked rows follow positions, not items,
            // if the list order changes.
            if (mSelected != null && mSelected!!.contains(position)) { // if item is selected then,
                holder.imageSelection.setImageResource(R.drawable.ic_selected)
            } else { // else show the unselected icon.
                holder.imageSelection.setImageResource(R.drawable.ic_unselected)
            }
            // Reports the position bound now, which is the same key the selection set uses.
            holder.itemView.setOnClickListener { mClickListener.onItemClick(position) }
        } catch (e: Exception) {
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageCategory: ImageView
        val tvCategory: MaterialTextView
        val imageSelection: ImageView

        init {
            imageCategory = itemView.findViewById(R.id.imgCategory)
            tvCategory = itemView.findViewById(R.id.tvCategory)
            imageSelection = itemView.findViewById(R.id.imgSelection)
        }
    }

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
