/*
 * Shows the knowledge-base subcategories as a RecyclerView list, where each row has a title, a
 * plus/minus toggle and a nested question list. Only the row at selectedCatPos is bound to an
 * ExpendedAdapterForSubCat built from knowLedgeBaseSubCatListExp. Expanding any row does not fill
 * its list here; it reports the row position and subcategoryId through ListenerClick.onClickItem.
 * Collapsing a row hides its question container in place.
 */
package `in`.here.volvo.android.helpandSupport.getting_started.knowledge_base

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.SubCategoryEntity
import `in`.here.volvo.android.helpandSupport.selectCatQue.KnowledgeBaseEntityQue
import kotlinx.android.synthetic.main.adapter_parent_knowledge_base.view.*

class KnowledgeBaseParentAdapter(
    val mContext: Context,
    val clickListener: ListenerClick,
    val knowLedgeBaseSubCatList: ArrayList<SubCategoryEntity>,
    val knowLedgeBaseSubCatListExp: ArrayList<KnowledgeBaseEntityQue>,
    val selectedCat: Boolean,
    val selectedCatPos: Int
) :
    RecyclerView.Adapter<KnowledgeBaseParentAdapter.ViewHolder>() {
    // Holds the nested adapter most recently created for the selected row; each bind of that row
    // replaces it.
    private var expAdapter: ExpendedAdapterForSubCat? = null
    var listener: ListenerClick? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_parent_knowledge_base, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Reassigned on every bind, so it always points at the constructor's clickListener by the
        // time a row handler runs.
        listener = this.clickListener


        holder.itemView.tvTitle.text = knowLedgeBaseSubCatList.get(position).subcategoryName

        // The selected category row toggles its question list and shows the expanded questions
        holder.itemView.togglePlusIcon.setOnCheckedChangeListener(null)
        // The selected row flips its current visibility rather than forcing VISIBLE, so binding it
        // again after it is shown hides it.
        if (selectedCatPos == position) {
            if (holder.itemView.quesConstraintRcv.visibility == View.VISIBLE) {
                holder.itemView.quesConstraintRcv.visibility = View.GONE
            } else {
                holder.itemView.quesConstraintRcv.visibility = View.VISIBLE
            }
            expAdapter = ExpendedAdapterForSubCat(mContext, knowLedgeBaseSubCatListExp)
            holder.itemView.rcvSubCatQuestionQue.adapter = expAdapter
            holder.itemView.togglePlusIcon.text = "-"
            // This is set while no listener is attached, so it does not trigger onClickItem during
            // binding.
            holder.itemView.togglePlusIcon.isChecked = true
        } else {
            holder.itemView.togglePlusIcon.text = "+"
            holder.itemView.togglePlusIcon.isChecked = false
            holder.itemView.quesConstraintRcv.visibility = View.GONE


        }


        // Attached only after the checked state is set, so this runs only for user or handler
        // changes to the toggle.
        holder.itemView.togglePlusIcon.setOnCheckedChangeListener { compoundButton, isCheck ->
            Log.e("togglePlusIcon", isCheck.toString() + "ok")

            if (isCheck) {
                listener?.onClickItem(
                    position,
                    knowLedgeBaseSubCatList.get(position).subcategoryId
                )
            } else {
                holder.itemView.quesConstraintRcv.visibility = View.GONE
            }
        }

        holder.itemView.lnyrTitle.setOnClickListener { view ->

            Log.e(
                "sjdkcbsjkc",
                holder.itemView.togglePlusIcon.isChecked.toString() + "ok"
            )

            // The title row works as a second toggle and reads the toggle's checked state to
            // decide between collapsing and expanding.
            if (holder.itemView.togglePlusIcon.isChecked) {

                holder.itemView.quesConstraintRcv.visibility = View.GONE

                holder.itemView.togglePlusIcon.text = "+"
                // Setting isChecked here also fires the toggle listener above, which runs its hide
                // branch as well.
                holder.itemView.togglePlusIcon.isChecked = false

            } else {

                listener?.onClickItem(
                    position,
                    knowLedgeBaseSubCatList.get(position).subcategoryId
                )


                holder.itemView.togglePlusIcon.text = "-"
                holder.itemView.togglePlusIcon.isChecked = true
            }
        }


    }

    // One row per subcategory; knowLedgeBaseSubCatListExp does not affect the row count.
    override fun getItemCount(): Int {
        return knowLedgeBaseSubCatList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Within this adapter only onClickItem is called; onClickItemHide is declared but never
    // invoked here.
    interface ListenerClick {
        fun onClickItem(pos: Int, catName: String)
        fun onClickItemHide(pos: Int, catName: String)
    }
}
