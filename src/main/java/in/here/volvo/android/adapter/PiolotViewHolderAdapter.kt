/*
 * Builds a fixed list of eight rows from the item_layout_piolot layout without binding any data,
 * so each row shows the layout exactly as inflated.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R

class PiolotViewHolderAdapter(mContext: Context) : RecyclerView.Adapter<PiolotViewHolderAdapter.ProdViewHolder>() {

    var layoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProdViewHolder {
        return ProdViewHolder(layoutInflater.inflate(R.layout.item_layout_piolot, parent, false))
    }

    override fun getItemCount(): Int {
        // The count is constant, so the list always has eight rows.
        return 8
    }

    override fun onBindViewHolder(holder: ProdViewHolder, position: Int) {

    }

    /**
     * Looks up only the profile image view; no other view in the layout is referenced.
     */
    class ProdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var mImageView: ImageView = itemView.findViewById(R.id.ivProfile)
    }
}
