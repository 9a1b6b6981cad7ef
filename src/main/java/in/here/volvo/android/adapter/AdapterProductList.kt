/*
 * Binds a list of products to yellow-truck cards in a RecyclerView. Each card gets its image
 * through Glide, its name, and two label/value pairs taken from the product's key list. Which keys
 * fill which pair depends on type: for "trucks", key 0 fills the tvGvw/tvGVW pair and key 2 fills
 * tvPowerr/tvg; for any other type, key 2 and key 4 are used. Because views are recycled, each
 * bind first puts back the text the layout was inflated with, which is kept in each view's tag. A
 * tap opens the details screen and reads countvalue from the host activity.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseProductList
import `in`.here.volvo.android.productcatalogue.ProductCatalogueDetailsActivity
import `in`.here.volvo.android.productcatalogue.ProductCatalogueShowAllActivity

class AdapterProductList(
    val context: Context?,
    val activity: FragmentActivity,
    val list: List<ResponseProductList.ResponseObject.ProductData>,
    val type: String,
) :
    RecyclerView.Adapter<AdapterProductList.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.card_pc_yellow_truck, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(activity).load(list[position].productImageUrl)
            .into(holder.itemView.findViewById<RoundedImageView>(R.id.iv))

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvModel).text = list[position].productName

        // Restoring first means that if a product lacks a key, its row shows the layout's default
        // text instead of values left over from the product this recycled view showed before.
        restoreInflatedText(holder.itemView.findViewById(R.id.tvGvw))
        restoreInflatedText(holder.itemView.findViewById(R.id.tvGVW))
        restoreInflatedText(holder.itemView.findViewById(R.id.tvPowerr))
        restoreInflatedText(holder.itemView.findViewById(R.id.tvg))

        // Only the exact string "trucks" takes this branch; every other type goes to the else
        // branch.
        if (type == "trucks") {

            val productKeyList = list[position].productkey

            // Key 0 fills the first pair only when its value is non-empty; an empty or null value
            // leaves the restored default text.
            if (!productKeyList.isNullOrEmpty()) {
                if (!productKeyList[0].key_value.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvGvw).text = productKeyList[0].key_value
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvGVW).text = productKeyList[0].key_name
                }
                // Index 2 is read only when the list has at least 3 keys. For example, with 2 keys
                // this pair keeps its default text.
                if (list[position].productkey.size >= 3) {
                    if (!productKeyList[2].key_value.isNullOrEmpty()) {
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvPowerr).text = productKeyList[2].key_value
                        holder.itemView.findViewById<AppCompatTextView>(R.id.tvg).text = productKeyList[2].key_name
                    }
                }

            }
        } else {
            if (list[position].productkey.size >= 3) {
                if (!list[position].productkey[2].key_value.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvPowerr).text = list[position].productkey[2].key_value
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvg).text = list[position].productkey[2].key_name
                }
            }
            // Index 4 is read only when there are at least 5 keys, so a product with 3 or 4 keys
            // fills only the key-2 pair.
            if (list[position].productkey.size >= 5) {
                if (!list[position].productkey[4].key_value.isNullOrEmpty()) {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvGvw).text = list[position].productkey[4].key_value
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tvGVW).text = list[position].productkey[4].key_name
                }
            }

        }
        // The listener captures this bind's position. The intent carries the product id, the type
        // and the host's countvalue to the details screen.
        holder.itemView.setOnClickListener {
            val intent = Intent(activity, ProductCatalogueDetailsActivity::class.java)
            intent.putExtra("productId", list[position].productId)
            intent.putExtra("protype", type)
            // This cast throws ClassCastException if the adapter is hosted by any FragmentActivity
            // other than ProductCatalogueShowAllActivity.
            intent.putExtra("countvalue", (activity as ProductCatalogueShowAllActivity).countvalue)
            activity.startActivity(intent)
        }

    }

    /**
     * On the first bind of a freshly inflated view the tag is null, so the inflated text is saved
     * there; later binds of the recycled view write that text back. The tag must hold a String for
     * the cast to succeed.
     */
    private fun restoreInflatedText(view: AppCompatTextView) {
        if (view.tag == null) view.tag = view.text.toString() else view.text = view.tag as String
    }

}
