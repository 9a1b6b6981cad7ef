/*
 * Presents a non-cancelable sheet of driver records for choosing one pilot, and reports back,
 * reset or confirmation through ClickListener. newInstance copies the driver list and stores the
 * preselected record and the listener. onViewCreated builds the adapter over that list and wires
 * the controls. The adapter's tap callback records the tapped record and refreshes the rows. The
 * record reaches the listener's onPilotSelected only when done is pressed with a non-null choice.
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
import `in`.here.volvo.android.apimodel.DriverDetailsModel
import `in`.here.volvo.android.trackfleet.adapter.SelectPilotAdapter
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

class SelectPilotBottomSheet : ParentBottomSheet(), SelectPilotAdapter.ClickListener {


    private lateinit var mAdapter: SelectPilotAdapter
    private var mItemsList = ArrayList<DriverDetailsModel>()
    /**
     * Holds the current choice, starting from the preselected record. While it is null, the done
     * button shows a toast instead of closing.
     */
    private var mSelectedItemModel: DriverDetailsModel? = null
    /**
     * Passed unchanged to the listener's onPilotReset when reset is pressed.
     */
    private var mResetItemModel: DriverDetailsModel? = null
    private var mSelectionListener: ClickListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_group_subgroup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Exceptions during setup are caught and ignored, so any controls after the failing step
        // get no handler.
        try {
            /** Init Views*/
            view.findViewById<AppCompatTextView>(R.id.tv_sheet_title).text = "Select by"

            mAdapter = SelectPilotAdapter(context, mItemsList, mSelectedItemModel, this)
            view.findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter

            view.findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                mSelectionListener?.onClickBackFromPilotSelection()
                dismiss()
            }

            view.findViewById<AppCompatTextView>(R.id.tv_reset).setOnClickListener {
                // The listener receives onPilotReset, then onClickResetFromSubMenu, and the sheet
                // then closes.
                mSelectionListener?.onPilotReset(mResetItemModel)
                mSelectionListener?.onClickResetFromSubMenu()
                dismiss()
            }

            view.findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
                // Reads the choice at click time: the last tapped record, or the preselected one
                // if no row was tapped.
                if (mSelectedItemModel != null) {
                    mSelectionListener?.onPilotSelected(mSelectedItemModel!!)
                    dismiss()
                } else {
                    Toast.makeText(context, "Select Pilot First", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * This adapter row callback shares its name with the listener's onPilotSelected but only
     * updates this sheet. The listener learns of the pick through the done button.
     */
    override fun onPilotSelected(itemModel: DriverDetailsModel) {
        try {
            mSelectedItemModel = itemModel
            mAdapter.setMSelectedDriverDetailsModel(itemModel)
            // Rebinds all rows after the adapter's selection changes, so every row reflects the
            // new choice.
            mAdapter.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    companion object {
        fun newInstance(
            mItemsList: ArrayList<DriverDetailsModel>,
            selectedItemModel: DriverDetailsModel?,
            mSelectionListener: ClickListener
        ): SelectPilotBottomSheet {
            val selectPilotBottomSheet = SelectPilotBottomSheet()
            // The sheet gets its own ArrayList, but the DriverDetailsModel objects are shared with
            // the caller. Adding to or removing from the caller's list later does not change the
            // rows.
            selectPilotBottomSheet.mItemsList.addAll(mItemsList)
            selectPilotBottomSheet.mSelectedItemModel = selectedItemModel
            selectPilotBottomSheet.mSelectionListener = mSelectionListener
            // Back presses and outside touches can't close the sheet; the back, reset and done
            // handlers each call dismiss.
            selectPilotBottomSheet.isCancelable = false
            selectPilotBottomSheet.setStyle(STYLE_NORMAL, R.style.DialogStyle_FixedHeight)
            return selectPilotBottomSheet
        }
    }

    interface ClickListener {
        fun onClickResetFromSubMenu()
        fun onPilotSelected(itemModel: DriverDetailsModel)
        fun onPilotReset(itemModel: DriverDetailsModel?)
        fun onClickBackFromPilotSelection()
    }
}
