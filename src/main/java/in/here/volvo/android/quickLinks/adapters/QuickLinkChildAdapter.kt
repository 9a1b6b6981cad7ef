/*
 * Binds quick-link subcategories into rows and lets the user toggle each one in
 * selectedSubCategoryIds, a list supplied by the caller and changed in place. A row is shown bold
 * and blue when its id is in that list or its name is "Catalogue"; otherwise it is grey. A tap
 * either reports a pre-added item (when selectedCatValue is 999) or adds or removes the id, within
 * a limit of four selections. The adapter then refreshes the row and tells the listener. The
 * adapter never changes totalSelectedCount itself, so the caller must keep it current through
 * setTotalSelectedQuickLinksupdated.
 */
package `in`.here.volvo.android.quickLinks.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.QuickLinkChild
import `in`.here.volvo.android.quickLinks.models.QuickLinkSubCategory

class QuickLinkChildAdapter(
    var selectedCatValue: Int,
    var quickLinks: ArrayList<QuickLinkSubCategory>,
    val context: Context,
    private val selectedSubCategoryIds: ArrayList<Int>,
    var totalSelectedCount: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays null until setQuickItemClickEventListener is called, and until then the callbacks are
     * skipped through the safe calls.
     */
    private var itemClickEventListener: ItemClickEventListener? = null

    /**
     * itemSelected and itemRemoved receive the adapter position, while itemRemovedPreAddedCat
     * receives the subcategory name, category id and subcategory id.
     */
    interface ItemClickEventListener {
        fun itemSelected(childPos: Int)
        fun itemRemoved(childPos: Int)

        fun itemRemovedPreAddedCat(childPos: String, catId: Int, subCatId: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {
        return ChildViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_quicklink_child,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        bindViews(holder, position)
    }

    fun setQuickItemClickEventListener(listener: ItemClickEventListener) {
        itemClickEventListener = listener
    }

    private fun bindViews(holder: RecyclerView.ViewHolder, pos: Int) {

        if (selectedSubCategoryIds.contains(quickLinks[pos].subCategoryId) || quickLinks[pos].subCategoryName == "Catalogue") {

            holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkChild)
                .setTextColor(context.resources.getColor(R.color.text_blue));
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkChild).setTypeface(
                Typeface.DEFAULT_BOLD
            );

            // "Catalogue" is always highlighted but never gets the remove cross, and taps on it
            // are ignored further down.
            if (quickLinks[pos].subCategoryName == "Catalogue") {
                holder.itemView.findViewById<ImageView>(R.id.ivCrossOfSubCat)
                    .setVisibility(View.GONE)
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivCrossOfSubCat)
                    .setVisibility(View.VISIBLE)
            }

            // This fixed name is only reached when its id is already selected; it keeps the
            // highlighted style but hides the cross.
            if (quickLinks[pos].subCategoryName.toString() == "Eicher e-Shoppe") {
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkChild)
                    .setTextColor(context.resources.getColor(R.color.text_blue));
                holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkChild).setTypeface(
                    Typeface.DEFAULT_BOLD
                );
                holder.itemView.findViewById<ImageView>(R.id.ivCrossOfSubCat)
                    .setVisibility(View.GONE)
            }

        } else {
            // Rows that are not selected are reset to grey, normal weight and no cross, because
            // recycled holders may still carry selected styling.
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkChild)
                .setTextColor(Color.parseColor("#737D93"));
            holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkChild)
                .setTypeface(Typeface.DEFAULT);
            holder.itemView.findViewById<ImageView>(R.id.ivCrossOfSubCat).visibility = View.GONE
        }

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvQuickLinkChild).text =
            quickLinks[pos].subCategoryName

        // The "Catalogue" and 999 checks use pos, captured when the row was bound, while the
        // toggle branch reads holder.adapterPosition at the time of the tap.
        holder.itemView.findViewById<LinearLayout>(R.id.cardQuickChild).setOnClickListener {
            if (quickLinks[pos].subCategoryName != "Catalogue") {
                // In 999 mode a tap does not change the selection list; it only reports the item's
                // ids, and the non-null assertions require all three fields to be present.
                if (selectedCatValue == 999) {
                    itemClickEventListener?.itemRemovedPreAddedCat(
                        quickLinks[pos].subCategoryName!!,
                        quickLinks[pos].categoryId!!.toInt(),
                        quickLinks[pos].subCategoryId!!
                    )
                } else {

                    // Captured before any change, so true means the tap removes the id and false
                    // means it tries to add it.
                    val condition = selectedSubCategoryIds.contains(
                        quickLinks[holder.adapterPosition].subCategoryId
                    )
                    if (condition) {
                        selectedSubCategoryIds.remove(
                            quickLinks[holder.adapterPosition].subCategoryId
                        )
                    } else {
                        Log.e("MaximumMaximum","$totalSelectedCount")
                        // For example, with a count of 3 the id is added, while with a count of 4
                        // only the toast appears and the list is unchanged; itemSelected is still
                        // called in both cases.
                        if (totalSelectedCount < 4) {
                            quickLinks[holder.adapterPosition].subCategoryId?.let {
                                // A null subcategory id is skipped and never added.
                                selectedSubCategoryIds.add(it.toInt())
                            }
                        } else {

                            Toast.makeText(
                                context, "Maximum 4 quick links can be selected",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Rebinding this row applies the style that matches the updated list.
                    notifyItemChanged(holder.adapterPosition)
                    if (!condition) {
                        itemClickEventListener?.itemSelected(holder.adapterPosition)
                    } else {
                        itemClickEventListener?.itemRemoved(holder.adapterPosition)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return quickLinks.size
    }

    fun setData(data: ArrayList<QuickLinkChild>) {
    }

    fun setTotalSelectedQuickLinksupdated(totalCount: Int) {
        // This is the only place totalSelectedCount changes, so the limit check uses whatever
        // value the caller last passed in.
        totalSelectedCount = totalCount
        Log.e("MyConditionnnn", "$totalSelectedCount//$totalCount")
    }

    /**
     * Holds no cached views, so bindViews looks each view up by id on every bind.
     */
    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

}
