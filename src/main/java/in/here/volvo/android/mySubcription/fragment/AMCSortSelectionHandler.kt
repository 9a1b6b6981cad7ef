/*
 * Re-sorts the fragment's alertList when a sort option is chosen, then rebuilds and attaches the
 * list adapter. The text argument picks the key: "Model" sorts by regNo and "AMC Status" by
 * amcstatus, both ascending, while "Next Due Date" sorts by nextDueDate, descending. Any other
 * text leaves the order as it was. Before sorting, each branch shows disable and hides renew,
 * unchecks select-all and clears every row's selected flag, so no row stays selected across the
 * reorder. pos, position_name and size are never read.
 */
package `in`.here.volvo.android.mySubcription.fragment

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.mySubcription.adapter.AMCAdapter
import `in`.here.volvo.android.utils.MyConstants
import java.time.format.DateTimeFormatter

class AMCSortSelectionHandler(private val btn_renew: Button, private val btn_disable: Button, private val fragment: AMCFragment) : Function4<Int, String?, Int, String, Unit> {
    override fun invoke(pos: Int, position_name: String?, size: Int, text: String) {
        try {
            when (text) {
                "Model" -> {
                    btn_renew.visibility = View.GONE
                    btn_disable.visibility = View.VISIBLE
                    // chkSelectAllAmc is nullable, so when the box is absent the safe call skips
                    // the uncheck.
                    fragment.chkSelectAllAmc?.isChecked = false
                    for (i in 0 until fragment.alertList.size) {
                        fragment.alertList[i].isSelected = false
                    }

                    fragment.stringSort = "Model"
                    // A list of zero or one item is already in order, so the sort is skipped.
                    // sortBy is stable, so rows with equal regNo keep their earlier relative
                    // order.
                    if (fragment.alertList.size > 1) {
                        fragment.alertList.sortBy {
                            it.regNo

                        }
                    }


                }
                "AMC Status" -> {
                    btn_renew.visibility = View.GONE
                    btn_disable.visibility = View.VISIBLE
                    fragment.chkSelectAllAmc?.isChecked = false
                    for (i in 0 until fragment.alertList.size) {
                        fragment.alertList[i].isSelected = false
                    }

                    fragment.stringSort = "AMC Status"
                    if (fragment.alertList.size > 1) {

                        fragment.alertList.sortBy { it.amcstatus }


                    }


                }
                "Next Due Date" -> {
                    btn_renew.visibility = View.GONE
                    btn_disable.visibility = View.VISIBLE
                    fragment.chkSelectAllAmc?.isChecked = false
                    for (i in 0 until fragment.alertList.size) {
                        fragment.alertList[i].isSelected = false
                    }
                    fragment.stringSort = "Next Due Date"
                    DateTimeFormatter.ofPattern("yyyy-mm-dd'T'hh:mm:ss.ZZZ+00:00")


                    // This branch sorts without a size check; sortByDescending on an empty or
                    // single-item list changes nothing.
                    fragment.alertList.sortByDescending {
                        it.nextDueDate
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The new adapter wraps the same alertList. Its row-click handler sets the buttons the
        // same way as AMCFragmentOnViewCreatedAMCInterface, and its select-all handler ignores its
        // argument.
        fragment.amcAdapter = AMCAdapter(fragment.countvalue, fragment.requireContext(), fragment.alertList,

            object : AMCAdapter.AMCInterface {
                override fun onPositionClicked(position: Int) {
                    if (fragment.checkItemChecked()) {
                        if (MyConstants.amcEditAccessSub) {
                            btn_renew.visibility = View.VISIBLE
                            btn_disable.visibility = View.GONE
                        }
                    } else {
                        btn_renew.visibility = View.GONE
                        btn_disable.visibility = View.VISIBLE
                    }
                }
            }, object : AMCAdapter.Onchecked {
                override fun oncheckedallitem(checked: Boolean) {

                }

            })
        // view!! throws if the fragment has no view at this point. Setting the adapter on
        // recyclerAMCList replaces the old one, so the rows are redrawn in the new order.
        fragment.view!!.findViewById<RecyclerView>(R.id.recyclerAMCList).adapter = fragment.amcAdapter
    }
}
