/*
 * Binds subcategory rows that show a title and a count padded to two digits. The count text and a
 * bottom strip are coloured by position (0, 1, 2, and the rest), and row 1 also depends on whether
 * the filter code is "AM". A tap flips the tapped model's isSelectedOrNot flag in the shared
 * catMainList, keeps selectedCount in step, and reports through ListenerClickMenuSubCat. If the
 * selection would cover all rows or no rows, every flag is cleared and onCatClickEmpty fires in
 * place of onCatClick. After each tap, notifyDataSetChanged rebinds every row from the changed
 * list.
 */
package `in`.here.volvo.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.BellIconCatModel

class BellSubCatAdapter(
    val context: Context?,
    var catMainList: ArrayList<BellIconCatModel>,
    filterSeletectedSubCat: String,
    var clickInterface: ListenerClickMenuSubCat
) : RecyclerView.Adapter<BellSubCatAdapter.ViewHolder>() {


    var clickInterfacethis: ListenerClickMenuSubCat? = null
    /**
     * Running count of selected rows, changed only by taps in this adapter. It is not worked out
     * from the list, so it starts at 0 even when models arrive already selected.
     */
    var selectedCount = 0
    /**
     * Filter code taken from the constructor. It is compared against "AM" when colouring and
     * against "EL" on tap, and it is passed to both callbacks.
     */
    var filterSeletectedSubCatthis=""

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    init {
        filterSeletectedSubCatthis = filterSeletectedSubCat
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_bell_subcat, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return catMainList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        clickInterfacethis = clickInterface

        holder.itemView.findViewById<AppCompatTextView>(R.id.tvSabcatName).text =
            catMainList[position].tiTle
        // Pads a one-character count with a zero: 7 becomes "07" and 12 stays "12". A value like
        // -3 is already two characters, so it stays "-3".
        if (catMainList[position].bellcount.toString().length==1)
        {
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_subcat_count).text =
                "0"+catMainList[position].bellcount
        }else{
            holder.itemView.findViewById<AppCompatTextView>(R.id.tv_subcat_count).text =
                catMainList[position].bellcount.toString()
        }




        // Selected rows show the bottom strip and the selected card background. Unselected rows
        // hide the strip.
        if (catMainList[position].isSelectedOrNot) {
            holder.itemView.findViewById<View>(R.id.bottemView).visibility=View.VISIBLE
            holder.itemView.findViewById<CardView>(R.id.cv_service_alert) .setBackgroundResource(R.drawable.background_sub_cat)

            // Strip colour by position: 0 is reverse_natural_btn, 1 is orange under "AM" and green
            // otherwise, 2 is orange, and 3 and above are red.
            when(position)
            {
                0->holder.itemView.findViewById<View>(R.id.bottemView).setBackgroundResource(R.color.reverse_natural_btn)
                1-> {
                    if (filterSeletectedSubCatthis == "AM") {
                        holder.itemView.findViewById<View>(R.id.bottemView).setBackgroundResource(R.color.orange)
                    } else {
                        holder.itemView.findViewById<View>(R.id.bottemView).setBackgroundResource(R.color.green)
                    }
                }
                2->holder.itemView.findViewById<View>(R.id.bottemView).setBackgroundResource(R.color.orange)
            else-> holder.itemView.findViewById<View>(R.id.bottemView).setBackgroundResource(R.color.red)
            }

        } else {
            holder.itemView.findViewById<CardView>(R.id.cv_service_alert) .setBackgroundResource(R.drawable.background_sub_cat_un)
            holder.itemView.findViewById<View>(R.id.bottemView).visibility =
                View.GONE
        }


        // The count colour is set on every row whether or not it is selected, using the same
        // position scheme as the strip.
        when(position)
        {
            0->holder.itemView.findViewById<AppCompatTextView>(R.id.tv_subcat_count).setTextColor(context!!.getColor(R.color.subcatcolr))
            1-> {
                if (filterSeletectedSubCatthis == "AM") {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_subcat_count)
                        .setTextColor(context!!.getColor(R.color.text_yellow))
                } else {
                    holder.itemView.findViewById<AppCompatTextView>(R.id.tv_subcat_count)
                        .setTextColor(context!!.getColor(R.color.subcatcolrgrn))
                }
            }
            2->holder.itemView.findViewById<AppCompatTextView>(R.id.tv_subcat_count).setTextColor(context!!.getColor(R.color.text_yellow))
            else-> holder.itemView.findViewById<AppCompatTextView>(R.id.tv_subcat_count).setTextColor(context!!.getColor(R.color.subcatcolrred))
        }



        // The position captured here stays correct because notifyDataSetChanged at the end of the
        // handler rebinds every row.
        holder.itemView.findViewById<RelativeLayout>(R.id.ll_BellCatMain).setOnClickListener {


            // selectedCount changes first, based on the tapped row's flag before the toggle.
            if (catMainList[position].isSelectedOrNot) {
                selectedCount -= 1
            } else {
                selectedCount += 1
            }

            // With 3 rows, 2 of them selected, tapping the third makes 3 equal the size. All flags
            // are then cleared and the count goes back to 0, so selecting every row is treated the
            // same as selecting none.
            if (selectedCount == catMainList.size) {

                selectedCount = 0

                for (i in 0 until catMainList.size) {
                    catMainList[i].isSelectedOrNot = false
                    catMainList[i].bellcount = catMainList[i].bellcount
                    catMainList[i].tiTle = catMainList[i].tiTle
                }
                // The listener receives the filter code, the tapped position and the list with
                // every flag already cleared.
                if (clickInterfacethis != null) {
                    clickInterfacethis!!.onCatClickEmpty(
                        filterSeletectedSubCatthis,
                        position,
                        catMainList
                    )
                }

            }else  if (selectedCount==0)
            {
                // Reached when the tap deselects the only selected row (1 goes to 0). All flags
                // are cleared and the empty state is reported.
                selectedCount = 0
                for (i in 0 until catMainList.size) {
                    catMainList[i].isSelectedOrNot = false
                    catMainList[i].bellcount = catMainList[i].bellcount
                    catMainList[i].tiTle = catMainList[i].tiTle
                }

                if (clickInterfacethis != null) {
                    clickInterfacethis!!.onCatClickEmpty(
                        filterSeletectedSubCatthis,
                        position,
                        catMainList
                    )
                }
            }
            else {
                // The "EL" branch and the other branch do the same toggle and the same onCatClick
                // call. The filter code only matters to the listener.
                if (filterSeletectedSubCatthis.equals("EL")) {
                    if (catMainList[position].isSelectedOrNot) {
                        catMainList[position].isSelectedOrNot = false
                        catMainList[position].bellcount = catMainList[position].bellcount
                        catMainList[position].tiTle = catMainList[position].tiTle
                    } else {
                        catMainList[position].isSelectedOrNot = true
                        catMainList[position].bellcount = catMainList[position].bellcount
                        catMainList[position].tiTle = catMainList[position].tiTle
                    }



                    if (clickInterfacethis != null) {
                        clickInterfacethis!!.onCatClick(
                            filterSeletectedSubCatthis,
                            position,
                            catMainList
                        )
                    }

                } else {
                    if (catMainList[position].isSelectedOrNot) {
                        catMainList[position].isSelectedOrNot = false
                        catMainList[position].bellcount = catMainList[position].bellcount
                        catMainList[position].tiTle = catMainList[position].tiTle
                    } else {

                        catMainList[position].isSelectedOrNot = true
                        catMainList[position].bellcount = catMainList[position].bellcount
                        catMainList[position].tiTle = catMainList[position].tiTle
                    }



                    if (clickInterfacethis != null) {
                        clickInterfacethis!!.onCatClick(
                            filterSeletectedSubCatthis,
                            position,
                            catMainList
                        )
                    }
                }

            }



            // Every row is redrawn, because one tap can change every flag in the list.
            notifyDataSetChanged()

        }

    }


    /**
     * Both callbacks receive the same list instance the adapter holds, so changes made on either
     * side show up in later binds.
     */
    interface ListenerClickMenuSubCat {
        fun onCatClick(
            name: String,
            position: Int,
            catMainLista: java.util.ArrayList<BellIconCatModel>
        )

        fun onCatClickEmpty(
            name: String,
            position: Int,
            catMainLista: java.util.ArrayList<BellIconCatModel>
        )
    }

}
