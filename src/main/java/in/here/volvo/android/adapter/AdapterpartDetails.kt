/*
 * Binds closed job card line items into RecyclerView rows, one row per list entry. For each row it
 * first sets four column labels according to the item's material type, then fills or clears the
 * matching value fields. Labels come from the context's resources, so a null context leaves them
 * empty. Any exception during binding is printed and swallowed, and the row stays as far as
 * binding got.
 */
package `in`.here.volvo.android.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseJobCardLineItemNew
import kotlinx.android.synthetic.main.cardpartdeatils.view.*

class AdapterpartDetails(
    val context: Context?,
    val list: List<ResponseJobCardLineItemNew.ResponseObject.ClosedJobCardLineItemResult>)
    :RecyclerView.Adapter<AdapterpartDetails.ViewHolder>() {


    class ViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the adapter's own context rather than parent.context, and with
        // attachToRoot false so RecyclerView can attach the row itself.
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.cardpartdeatils, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A failure part way through leaves the earlier fields updated and the later ones still
        // holding recycled text from a previous item, because the exception is only printed.
        try {
            // This is null when the adapter was built without a context, and every label lookup
            // then falls back to an empty string through the elvis operator.
            val mContext:Resources ?= context?.resources
            // getOrNull returns null for an out-of-range position, and then the row is left
            // untouched instead of throwing.
            val data=list.getOrNull(position)
            if (data!=null)
            {

              // Column labels depend on the material type
              when(data.matnrType)
              {
                  "Lubricant" ->
                  {
                      // The match on matnrType is exact and case-sensitive. "Lubricant" and
                      // "Service" get their own labels, while any other value, including null,
                      // falls to the part labels. tv3 reads category in every case.
                      holder.itemView.tv1.text=  mContext?.getString(R.string.lubricant_number)?: ""
                      holder.itemView.tv2.text=  mContext?.getString(R.string.lubricant_quantity)?: ""
                      holder.itemView.tv4.text=  mContext?.getString(R.string.lubricant_description)?: ""
                      holder.itemView.tv3.text=  mContext?.getString(R.string.category)?: ""
                  }
                  "Service"->
                  {
                      holder.itemView.tv1.text=  mContext?.getString(R.string.labour_code)?: ""
                      holder.itemView.tv2.text=  mContext?.getString(R.string.labour_quantity)?: ""
                      holder.itemView.tv4.text=  mContext?.getString(R.string.laboour_description)?: ""
                      holder.itemView.tv3.text=  mContext?.getString(R.string.category)?: ""
                  }
                  else ->
                  {
                      holder.itemView.tv1.text=  mContext?.getString(R.string.part_number)?: ""
                      holder.itemView.tv2.text=  mContext?.getString(R.string.part_quantity)?: ""
                      holder.itemView.tv4.text=  mContext?.getString(R.string.part_description)?: ""
                      holder.itemView.tv3.text=  mContext?.getString(R.string.category)?: ""
                  }
              }

                // Each value field is written when it has data and cleared when it is empty or
                // zero, so a recycled row does not keep its previous text.
                if (data.matnr?.isNotEmpty() == true) {
                    holder.itemView.tvpartno.text=data.matnr
                } else {
                    holder.itemView.tvpartno.text=""
                }
                // A quantity of exactly 0.0 shows blank. Otherwise toInt truncates toward zero, so
                // 3.0 shows "3", 2.5 shows "2" and -1.7 shows "-1".
                if (data.partQty != 0.0) {
                    holder.itemView.tvPartqyty.text=data.partQty.toInt().toString()
                } else {
                    holder.itemView.tvPartqyty.text=""
                }
                if (data.maktx?.isNotEmpty() == true) {
                    holder.itemView.tvaprtdesc.text=data.maktx
                } else {
                    holder.itemView.tvaprtdesc.text=""
                }
                if ( data.jobTypeBezei?.isNotEmpty() == true) {
                    holder.itemView.tvcat.text=data.jobTypeBezei
                } else {
                    holder.itemView.tvcat.text=""
                }
            }
        }
            catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }
}
