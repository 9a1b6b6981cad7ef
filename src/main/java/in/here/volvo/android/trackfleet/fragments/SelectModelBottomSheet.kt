/*
 * Shows a non-cancelable sheet that lists model names, lets the user pick one and reports the
 * result to a ClickListener. newInstance must fill the list, the preselected name and the listener
 * before the sheet is shown. onViewCreated then builds the adapter over that list and wires the
 * back, reset and done controls. A row tap comes back through onModelClicked, which records the
 * pick and redraws the rows. Only the done button hands that pick to the listener.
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
import `in`.here.volvo.android.trackfleet.adapter.SelectFleetModelAdapter
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

class SelectModelBottomSheet : ParentBottomSheet(), SelectFleetModelAdapter.ClickListener {

    private lateinit var mAdapter: SelectFleetModelAdapter
    private var mItemsList = ArrayList<String>()
    /**
     * Holds the name preselected in newInstance and is replaced on each row tap. While it is null,
     * the done button shows a toast instead of closing.
     */
    private var mSelectedItemModel: String? = null
    private var mModelSelectionListener: ClickListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_group_subgroup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Any exception while wiring the views is caught and dropped, so controls after the
        // failing step are left without handlers.
        try {
            /** Init Views*/
            view.findViewById<AppCompatTextView>(R.id.tv_sheet_title).text = "Select by"

            mAdapter = SelectFleetModelAdapter(context, mItemsList, mSelectedItemModel, this)
            view.findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter

            view.findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                mModelSelectionListener?.onClickBackFromModelSelection()
                dismiss()
            }

            view.findViewById<AppCompatTextView>(R.id.tv_reset).setOnClickListener {
                // Reset sends an empty model string first and the reset event second, then closes
                // the sheet, so the listener receives both calls in that order.
                mModelSelectionListener?.onModelSelected("")
                mModelSelectionListener?.onClickResetFromSubMenu()
                dismiss()
            }

            view.findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
                // The choice is read when the button is clicked. It holds the last value from
                // onModelClicked, or the preselected name if no row was tapped.
                if (mSelectedItemModel != null) {
                    mModelSelectionListener?.onModelSelected(mSelectedItemModel!!)
                    dismiss()
                } else {
                    Toast.makeText(context, "Select Model First", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * The adapter calls this when a row is tapped. mAdapter is only assigned in onViewCreated, so
     * a call before that throws inside the try and is ignored.
     */
    override fun onModelClicked(itemModel: String) {
        try {
            mSelectedItemModel = itemModel
            mAdapter.setMSelectedFleetModel(itemModel)
            // Rebinds every row so that all of them reflect the selection just passed to the
            // adapter.
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    companion object {
        fun newInstance(
            mItemsList: Set<String>,
            selectedItemModel: String?,
            modelSelectionListener: ClickListener,
        ): SelectModelBottomSheet {
            val selectModelBottomSheet = SelectModelBottomSheet()
            // Copies the names into the sheet's own list in the set's iteration order. Because the
            // source is a set, the list holds no duplicates.
            selectModelBottomSheet.mItemsList.addAll(mItemsList)
            selectModelBottomSheet.mSelectedItemModel = selectedItemModel
            selectModelBottomSheet.mModelSelectionListener = modelSelectionListener
            // Back presses and outside touches don't close the sheet; the three controls wired in
            // onViewCreated each call dismiss.
            selectModelBottomSheet.isCancelable = false
            selectModelBottomSheet.setStyle(STYLE_NORMAL, R.style.DialogStyle_FixedHeight)
            return selectModelBottomSheet
        }
    }

    interface ClickListener {
        fun onClickResetFromSubMenu()
        fun onModelSelected(itemModel: String)
        fun onClickBackFromModelSelection()
    }
}
