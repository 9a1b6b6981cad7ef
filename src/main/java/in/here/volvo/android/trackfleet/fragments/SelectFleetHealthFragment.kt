/*
 * Shows a fixed list of fleet health statuses in which the user can check entries, and shares the
 * checked titles as a list of strings with the adapter. prepareData rebuilds the options each time
 * the view is created. onViewCreated builds the adapter and wires Apply, and onResume runs it
 * again, so the adapter is recreated on every resume. Each change reported by the adapter replaces
 * the selection and asks the ClearSelectionsListener to clear other filters. Apply passes the
 * current list to the FleetHealthClickListener, and clearSelections lets the host empty the
 * selection.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.locale.BaseFragment
import `in`.here.volvo.android.trackfleet.adapter.SelectFleetHealthStatusAdapter
import `in`.here.volvo.android.trackfleet.model.FleetHealthStatusSelectionModel

class SelectFleetHealthFragment : BaseFragment(), SelectFleetHealthStatusAdapter.ClickListener {

    private val mItemsList = ArrayList<FleetHealthStatusSelectionModel>()
    /**
     * Null means nothing has been chosen, and Apply then only shows a toast. The list passed to
     * newInstance is kept by reference, not copied.
     */
    private var mSelectedItemModel: ArrayList<String>? = null
    private lateinit var mAdapter: SelectFleetHealthStatusAdapter
    private var mSelectionListener: FleetHealthClickListener? = null
    private var mClearSelectionsListener: ClearSelectionsListener? = null

    companion object {
        fun newInstance(
            mSelectionListener: FleetHealthClickListener?,
            selectedItemModel: ArrayList<String>?,
            clearSelectionsListener: ClearSelectionsListener
        ) = SelectFleetHealthFragment().apply {
            this.mSelectedItemModel = selectedItemModel
            this.mSelectionListener = mSelectionListener
            this.mClearSelectionsListener = clearSelectionsListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Runs before inflation so the option list is ready when onViewCreated creates the
        // adapter.
        prepareData()
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_select_fleet_health, container, false
        )
    }

    private fun prepareData() {
        try {
            // Clearing first keeps the five entries from being appended again when the view is
            // recreated.
            mItemsList.clear()

            mItemsList.add(
                FleetHealthStatusSelectionModel(
                    "All Health Status",
                    "All Health Status",
                    false
                )
            )
            // This is the only entry whose two strings differ.
            mItemsList.add(FleetHealthStatusSelectionModel("Good Condition", "Good", false))
            mItemsList.add(FleetHealthStatusSelectionModel("Stop Now", "Stop Now", false))
            mItemsList.add(FleetHealthStatusSelectionModel("Visit Soon", "Visit Soon", false))
            mItemsList.add(FleetHealthStatusSelectionModel("Driver Alert", "Driver Alert", false))
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {

            // An empty list becomes ["All"], and this changes the caller's list in place. A null
            // list stays null, and the adapter gets a fresh empty list instead. For example, if
            // newInstance received [], Apply sends ["All"]; if it received null, Apply shows the
            // toast.
            if (mSelectedItemModel != null && mSelectedItemModel!!.isEmpty())
                mSelectedItemModel!!.add("All")

            mAdapter =
                SelectFleetHealthStatusAdapter(
                    context,
                    mItemsList,
                    mSelectedItemModel ?: ArrayList(),
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter
            // Apply only notifies the listener and does not close or remove the fragment.
            requireView().findViewById<AppCompatButton>(R.id.btn_apply).setOnClickListener {
                if (mSelectedItemModel != null) {
                    if (mSelectionListener != null)
                        mSelectionListener!!.onFleetHealthSelected(mSelectedItemModel!!)
                } else showShortToast("Make Selection First")
            }
        } catch (e: Exception) {
        }
    }

    override fun onFleetHealthSelected(itemModel: ArrayList<String>) {
        try {
            mSelectedItemModel = itemModel
            mAdapter.setCheckedTitlesList(itemModel)
            // The redraw is posted to the main looper, so it runs after the current adapter
            // callback has returned rather than during it.
            Handler(Looper.getMainLooper()).post { mAdapter.notifyDataSetChanged() }
            // Every health change reported by the adapter asks the host to clear the selections
            // that are not about fleet health.
            if (mClearSelectionsListener != null)
                mClearSelectionsListener!!.clearOtherThanFleetHealthSelection()
        } catch (e: Exception) {
        }
    }

    fun clearSelections() {
        try {
            // After this, Apply shows the toast until a new pick is made. If the adapter has not
            // been built yet, the lateinit access throws and is caught, so only this field is
            // reset.
            mSelectedItemModel = null
            mAdapter.setCheckedTitlesList(ArrayList())
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            if(view!=null)
            // Rerunning onViewCreated with no saved state rebuilds the adapter from the current
            // selection. After clearSelections that selection is null, so the adapter gets an
            // empty list. On the first resume this is a second run after the framework's own call.
            onViewCreated(view!!,null)

        } catch (e: Exception) {
        }
    }

    /**
     * Receives the checked titles when Apply is pressed.
     */
    interface FleetHealthClickListener {
        fun onFleetHealthSelected(itemModel: ArrayList<String>)
    }

    /**
     * Lets this fragment ask the host to clear the other filter selections.
     */
    interface ClearSelectionsListener {
        fun clearOtherThanFleetHealthSelection()
    }
}
