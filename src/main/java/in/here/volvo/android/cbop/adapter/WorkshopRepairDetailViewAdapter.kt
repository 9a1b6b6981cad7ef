/*
 * Binds a caller-owned list of repair records to RecyclerView rows, inflating one item layout per
 * row and filling its text views from the record at that position. The item count is read straight
 * from the list. Tapping a row's service-history view reports that row's position through the
 * supplied callback, leaving any follow-up action to the caller.
 */
package `in`.here.volvo.android.cbop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.R
import `in`.here.volvo.android.cbop.model.WorkshopRepairDetailListModelResponse

class WorkshopRepairDetailViewAdapter(
    var context: Context, var detailViewList: ArrayList<WorkshopRepairDetailListModelResponse.ResponseObject.WorkshopRepairDetailList.LessThan24HrWorkshopRepairDetail>,
    var clickedPosition: ClickedPositionInterface
) : RecyclerView.Adapter<WorkshopRepairDetailViewAdapter.ViewHolder>() {
    /**
     * Implemented by the owner to learn which row's service-history view was tapped.
     */
    interface ClickedPositionInterface {
        fun onPositionClicked(position: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Returns the row's root view, on which onBindViewHolder looks up each child view by id.
         */
        fun bindItem(position: Int) : View {
            return itemView
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context)
            .inflate(R.layout.single_workshop_repair_detail_item_layout, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Exceptions while binding are printed and not rethrown, so views set before the failure
        // keep their new values.
        try {
            val realPosition = position
            var result = holder.bindItem(realPosition)

            // A position with no list entry returns before any view is touched.
            var rowItem = detailViewList.getOrNull(realPosition) ?: return



            // A vehicle number of only spaces counts as blank, so the chassis number is shown
            // instead.
            if (rowItem.vehicleNumber.isNotBlank()) {
                result.findViewById<TextView>(R.id.vehicleNumberTextView).text =
                    rowItem.vehicleNumber
            } else result.findViewById<TextView>(R.id.vehicleNumberTextView).text =
                rowItem.chassisNo

            result.findViewById<TextView>(R.id.tvserviceType).text = rowItem.serviceType

            // jcDate arrives as yyyy-MM-dd and is shown as dd.MM.yyyy
            val jcdatewithdash = rowItem.jcDate
            // Cleared first so a recycled row doesn't keep an earlier item's date when this one's
            // date is blank or has too few parts.
            result.findViewById<TextView>(R.id.tvjcDate).text = ""
            if (jcdatewithdash.isNotBlank()) {
                val splitedDate = jcdatewithdash.split("-")

                // With fewer than three parts, the date view stays empty.
                if (splitedDate.size >= 3) {
                    result.findViewById<TextView>(R.id.tvjcDate).text =
                        splitedDate[2] + "." + splitedDate[1] + "." + splitedDate[0]
                }

            }


            result.findViewById<TextView>(R.id.tvJcnumber).text = rowItem.jcNumber
            result.findViewById<TextView>(R.id.tvDealerName).text = rowItem.dealerName
            // A repair time of 5 reads "5 Hr"; spend is prefixed by the Rstxt string and a space.
            result.findViewById<TextView>(R.id.tvRepairtime).text = rowItem.repairTime + " Hr"
            result.findViewById<TextView>(R.id.tvRepairSpend).text =
                context.resources.getString(R.string.Rstxt) + " " + rowItem.repairSpend

            // The listener keeps the position passed to this bind call.
            result.findViewById<TextView>(R.id.serviceHistoryTextView).setOnClickListener {
                clickedPosition.onPositionClicked(position)
            }


        } catch (ie: IndexOutOfBoundsException) {
            ie.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getItemCount(): Int {
        return detailViewList.size
    }
}
