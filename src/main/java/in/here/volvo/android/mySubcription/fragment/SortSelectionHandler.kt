/*
 * Handles a selection change whose new label arrives as vehicleListFiltter. For "Model" or "Policy
 * End Date", it hides renew, shows disable and unchecks the select-all box. It then clears every
 * alert's isSelected, records stringSort and sorts alertList in place. Any other label leaves the
 * list and buttons as they are. In every case, a fresh InsuranceAdapter over alertList is bound to
 * the RecyclerView, so the new order and cleared selections are redrawn.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView

import `in`.here.volvo.android.mySubcription.adapter.InsuranceAdapter

internal class SortSelectionHandler(
    private val btnRenew: Button,
    private val btnDisable: Button,
    private val fragment: InsuranceFragment,
    private val recylerInsurance: RecyclerView
) :
    (Int, String?, Int, String) -> Unit {
    override fun invoke(oldIndex: Int, oldItem: String?, newIndex: Int, vehicleListFiltter: String) {
        if (vehicleListFiltter.equals("Model")) {
            btnRenew.visibility = View.GONE
            btnDisable.visibility = View.VISIBLE
            // chkSelectAllInsurance must be non-null by now, or the !! throws
            // NullPointerException.
            fragment.chkSelectAllInsurance!!.isChecked = false
            if (fragment.alertList.size > 0) {
                for (i in 0 until fragment.alertList.size) {
                    fragment.alertList[i].isSelected = false

                }

            }
            fragment.stringSort = "Model"

            // Sorting is skipped below two items; sortWith is stable, so alerts with equal modelNo
            // keep their earlier order.
            if (fragment.alertList.size > 1)
            {
                fragment.alertList.sortWith(ModelNoComparator())

            }


        } else if (vehicleListFiltter.equals("Policy End Date"))
        {
            btnRenew.visibility = View.GONE
            btnDisable.visibility = View.VISIBLE
            fragment.chkSelectAllInsurance!!.isChecked = false
            if (fragment.alertList.size > 0) {
                for (i in 0 until fragment.alertList.size) {
                    fragment.alertList[i].isSelected = false

                }

            }
            fragment.stringSort = "Policy End Date"

            if (fragment.alertList.size > 1) {
                // AlertDateComparator puts alerts with a null alertDate ahead of all dated ones.
                fragment.alertList.sortWith(AlertDateComparator())
            }


        }

        // Runs for any label, including unmatched ones, so the list is always rebound with
        // PositionClickListener handling row clicks.
        fragment.insuranceAdapter =
            InsuranceAdapter(fragment.countvalue, fragment.requireContext(), fragment.alertList,
                PositionClickListener(fragment, btnRenew, btnDisable), ViewCreatedOnchecked())

        recylerInsurance.adapter = fragment.insuranceAdapter
    }
}
