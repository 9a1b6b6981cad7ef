/*
 * Shows a fixed-height, non-cancelable bottom sheet for choosing one fleet sub-group, in the same
 * way as the group sheet. newInstance copies the sub-groups and stores the preselection and
 * listener before the sheet is shown. onViewCreated builds the adapter and wires three controls.
 * Row taps return through onSubGroupSelected, which keeps the sheet's selection and the adapter's
 * highlight in step. Done reports the pick, while back and reset only notify the listener, and all
 * three then close the sheet.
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
import `in`.here.volvo.android.trackfleet.adapter.SelectFleetSubGroupAdapter
import `in`.here.volvo.android.trackfleet.model.FleetSubGroupModel
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

class SelectFleetSubGroupBottomSheet : ParentBottomSheet(), SelectFleetSubGroupAdapter.ClickListener {

    private val mFleetSubGroupList = ArrayList<FleetSubGroupModel>()
    private var mSelectedFleetSubGroupModel: FleetSubGroupModel? = null
    private lateinit var mAdapter: SelectFleetSubGroupAdapter
    private var mSelectionListener: ClickListener? = null

    companion object {
        fun newInstance(
            mFleetSubGroupList: ArrayList<FleetSubGroupModel>,
            selectedFleetSubGroupModel: FleetSubGroupModel?,
            mSelectionListener: ClickListener
        ) = SelectFleetSubGroupBottomSheet().apply {
            // The sheet keeps its own copy of the list, so later additions or removals in the
            // caller's list do not reach it.
            this.mFleetSubGroupList.addAll(mFleetSubGroupList)
            this.mSelectedFleetSubGroupModel = selectedFleetSubGroupModel
            this.mSelectionListener = mSelectionListener
            // Outside taps and back presses are ignored, so the sheet closes only through the
            // dismiss calls below.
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
        return inflater.inflate(R.layout.fragment_select_group_subgroup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            requireView().findViewById<AppCompatTextView>(R.id.tv_sheet_title).text = "Select by"
            mAdapter =
                SelectFleetSubGroupAdapter(
                    context,
                    mFleetSubGroupList,
                    mSelectedFleetSubGroupModel,
                    this
                )
            requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter

            requireView().findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                if (mSelectionListener != null)
                    mSelectionListener!!.onClickBackFromSubGroupSelection()
                dismiss()
            }

            // Unlike the group sheet, reset here sends only onClickResetFromSubMenu and passes no
            // model to the listener.
            requireView().findViewById<AppCompatTextView>(R.id.tv_reset).setOnClickListener {
                if (mSelectionListener != null)
                    mSelectionListener!!.onClickResetFromSubMenu()
                dismiss()
            }

            requireView().findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
                // Without a picked sub-group, a toast is shown and the sheet stays open.
                if (mSelectedFleetSubGroupModel != null) {
                    if (mSelectionListener != null)
                        mSelectionListener!!.onSubGroupSelected(mSelectedFleetSubGroupModel!!)
                    dismiss()
                } else
                    Toast.makeText(context, "Select Sub Group First", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {

        }

    }


    override fun onSubGroupSelected(itemModel: FleetSubGroupModel) {
        try {
            mSelectedFleetSubGroupModel = itemModel
            // Both the sheet and the adapter hold the selection. A full redraw moves the highlight
            // to the new row.
            mAdapter.setMSelectedFleetSubGroupModel(itemModel)
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * onSubGroupSelected accepts null, but Done calls it only after checking that a selection
     * exists, so from this sheet it always receives a sub-group.
     */
    interface ClickListener {
        fun onSubGroupSelected(itemModel: FleetSubGroupModel?)
        fun onClickBackFromSubGroupSelection()
        fun onClickResetFromSubMenu()
    }
}
