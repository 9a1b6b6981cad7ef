/*
 * Shows a fixed-height, non-cancelable bottom sheet that lists fleet groups, lets the user pick
 * one and reports the result through its ClickListener. newInstance fills the sheet's state before
 * it is shown, and onViewCreated builds the adapter from that state. Row taps come back through
 * onGroupSelected, which updates the held selection and redraws the list. Done hands that
 * selection to the listener and closes the sheet. The back and reset controls notify the listener
 * and close the sheet without passing a selection.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.trackfleet.adapter.SelectFleetGroupAdapter
import `in`.here.volvo.android.trackfleet.model.FleetGroupModel
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

class SelectFleetGroupBottomSheet : ParentBottomSheet(), SelectFleetGroupAdapter.ClickListener {

    private val mFleetGroupList = ArrayList<FleetGroupModel>()
    private var mSelectedFleetGroupModel: FleetGroupModel? = null
    private var mResetFleetGroupModel: FleetGroupModel? = null
    private lateinit var mAdapter: SelectFleetGroupAdapter
    private var mSelectionListener: ClickListener? = null

    companion object {
        fun newInstance(
            mFleetGroupList: ArrayList<FleetGroupModel>,
            selectedFleetGroupModel: FleetGroupModel?,
            mSelectionListener: ClickListener
        ) = SelectFleetGroupBottomSheet().apply {
            // Copies the caller's items into the sheet's own list, so adding or removing items in
            // the caller's list afterwards leaves the sheet unchanged, though the model objects
            // themselves are shared.
            this.mFleetGroupList.addAll(mFleetGroupList)
            this.mSelectedFleetGroupModel = selectedFleetGroupModel
            this.mSelectionListener = mSelectionListener
            // Back presses and outside taps cannot close the sheet, so it closes only through the
            // dismiss calls in the three click handlers below.
            this.isCancelable = false
            this.setStyle(
                STYLE_NORMAL, R.style.DialogStyle_FixedHeight
            );
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_select_group_subgroup,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.tv_sheet_title).text = "Select by"
            // The adapter gets the preselected group so the current choice is highlighted when the
            // sheet first opens.
            mAdapter =
                SelectFleetGroupAdapter(
                    context,
                    mFleetGroupList,
                    mSelectedFleetGroupModel,
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter

            requireView().findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                if (mSelectionListener != null)
                    mSelectionListener!!.onClickBackFromGroupSelection()
                dismiss()
            }

            requireView().findViewById<AppCompatTextView>(R.id.tv_reset).setOnClickListener {
                if (mSelectionListener != null)
                    // Reset notifies the listener twice in this order: first onGroupReset, then
                    // onClickResetFromSubMenu.
                    mSelectionListener!!.onGroupReset(mResetFleetGroupModel)
                if (mSelectionListener != null)
                    mSelectionListener!!.onClickResetFromSubMenu()
                dismiss()
            }

            requireView().findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
                // With no group picked yet, only a toast appears and the sheet stays open, because
                // it is not cancelable.
                if (mSelectedFleetGroupModel != null) {
                    if (mSelectionListener != null)
                        mSelectionListener!!.onGroupSelected(mSelectedFleetGroupModel!!)
                    dismiss()
                } else Toast.makeText(context, "Select Group First", Toast.LENGTH_SHORT).show()
            }

        } catch (e: Exception) {
        }
    }


    override fun onGroupSelected(itemModel: FleetGroupModel) {
        try {
            mSelectedFleetGroupModel = itemModel
            // The adapter keeps its own reference to the selection, so it must be updated too. A
            // full redraw then clears the highlight from the previously chosen row.
            mAdapter.setMSelectedFleetGroupModel(itemModel)
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }


    /**
     * Implemented by the host to receive the picked group, the reset, and the back action from the
     * sheet.
     */
    interface ClickListener {
        fun onGroupSelected(itemModel: FleetGroupModel)
        fun onGroupReset(itemModel: FleetGroupModel?)
        fun onClickBackFromGroupSelection()
        fun onClickResetFromSubMenu()
    }
}
