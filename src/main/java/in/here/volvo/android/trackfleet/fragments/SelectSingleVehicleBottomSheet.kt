/*
 * Presents a searchable, non-cancelable list of fleet vehicles for choosing one, and reports reset
 * or confirmation through ClickListener. newInstance clears every vehicle's isSelected flag and
 * stores the vehicles, the preselected vehicle and the listener. onViewCreated then flags the
 * vehicles that match the preselection, builds the adapter over them and wires the search, clear,
 * back, reset and done controls. Typing in the search box feeds the adapter's filter, and row taps
 * come back through onClickVehicleItem. Only the done button passes the chosen vehicle to the
 * listener.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.apimodel.FleetModel
import `in`.here.volvo.android.trackfleet.adapter.SelectSingleVehiclesListAdapter
import `in`.here.volvo.android.utils.DividerItemDecoration
import `in`.here.volvo.android.utils.VECVTextUtils
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet

class SelectSingleVehicleBottomSheet : ParentBottomSheet(),
    SelectSingleVehiclesListAdapter.ClickListener {

    private lateinit var mAdapter: SelectSingleVehiclesListAdapter
    private var mAllFleetList = ArrayList<FleetModel>()
    /**
     * Holds the preselected vehicle from newInstance and is replaced by each row tap. While it is
     * null, the done button shows a toast instead of closing.
     */
    private var mSelectedFleetModel: FleetModel? = null
    /**
     * Forwarded unchanged to onVehicleReset when reset is pressed.
     */
    private var mResetFleetModel: FleetModel? = null
    private var mSelectionListener: ClickListener? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_select_single_vehicle, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            /** Init Views*/
            view.findViewById<AppCompatTextView>(R.id.tv_sheet_title).text = "Select by"

            // VECVTextUtils.restrictSpecialCharBlank limits which characters the search box
            // accepts, so the filter only ever sees text that passed it.
            view.findViewById<AppCompatEditText>(R.id.et_search).filters = arrayOf<InputFilter>(
                VECVTextUtils.restrictSpecialCharBlank
            )

            view.findViewById<AppCompatEditText>(R.id.et_search)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {

                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        // Each text change restarts the adapter's android.widget.Filter, which
                        // runs asynchronously and cancels earlier requests that have not yet run.
                        // mAdapter is read only when the callback fires, so assigning it later in
                        // onViewCreated is fine, because typing can only begin after setup.
                        mAdapter.filter.filter(s)
                    }

                    override fun afterTextChanged(s: Editable?) {
                    }
                })
            view.findViewById<AppCompatEditText>(R.id.et_search)
                .setOnEditorActionListener { v, actionId, event ->
                    var handled = false
                    // Only the keyboard's search action is consumed; it hides the keyboard.
                    // Returning false for any other action leaves it to the system.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        val imm =
                            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.findViewById<AppCompatEditText>(R.id.et_search).windowToken, 0)
                        handled = true
                    }
                    return@setOnEditorActionListener handled
                }
            view.findViewById<AppCompatImageView>(R.id.iv_clear).setOnClickListener {
                // Setting the text fires onTextChanged, so the adapter's filter runs again with
                // the cleared query.
                view.findViewById<AppCompatEditText>(R.id.et_search).setText("")
            }

            /** Set Selected Vehicle*/
            mSelectedFleetModel?.let { selectedFleet ->
                for (model in mAllFleetList) {
                    model.isSelected = (
                        model.registrationNo.equals(
                            selectedFleet.registrationNo,
                            ignoreCase = true
                        ) || model.chassisNo.equals(selectedFleet.chassisNo, ignoreCase = true))
                }
            }


            mAdapter = SelectSingleVehiclesListAdapter(
                context,
                mAllFleetList,
                mSelectedFleetModel,
                this
            )
            // DividerItemDecoration here is the project's own class, which draws the given
            // drawable between rows.
            view.findViewById<RecyclerView>(R.id.rv_vehicles_list).addItemDecoration(
                DividerItemDecoration(
                    resources.getDrawable(R.drawable.rc_divider_color)
                )
            )
            view.findViewById<RecyclerView>(R.id.rv_vehicles_list).adapter = mAdapter

            // Back only closes the sheet; unlike reset, it calls nothing on the listener.
            view.findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                dismiss()
            }

            view.findViewById<AppCompatTextView>(R.id.tv_reset).setOnClickListener {
                // The listener receives onVehicleReset, then onClickResetFromSubMenu, and the
                // sheet then closes.
                mSelectionListener?.onVehicleReset(mResetFleetModel)
                mSelectionListener?.onClickResetFromSubMenu()
                dismiss()
            }

            view.findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
                // Reads the choice at click time: the last tapped vehicle, or the preselected one
                // if no row was tapped.
                if (mSelectedFleetModel != null) {
                    mSelectionListener?.onVehicleSelected(mSelectedFleetModel!!)
                    dismiss()
                } else {
                    Toast.makeText(context, "Select Vehicle First", Toast.LENGTH_SHORT).show()
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Only records the tapped vehicle; any change to how the rows look is left to the adapter. The
     * listener hears nothing until done is pressed.
     */
    override fun onClickVehicleItem(itemModel: FleetModel) {
        mSelectedFleetModel = itemModel
    }

    companion object {
        fun newInstance(
            mAllFleetList: ArrayList<FleetModel>,
            selectedFleetModel: FleetModel?,
            selectionListener: ClickListener,
        ): SelectSingleVehicleBottomSheet {
            val selectTypeBottomSheet = SelectSingleVehicleBottomSheet()
            // The same FleetModel objects are added to this sheet's list, so clearing isSelected
            // here also changes the caller's objects. Flags left over from an earlier showing are
            // reset before matching runs in onViewCreated.
            for (model in mAllFleetList) {
                model.isSelected = false
                selectTypeBottomSheet.mAllFleetList.add(model)
            }
            selectTypeBottomSheet.mSelectedFleetModel = selectedFleetModel
            selectTypeBottomSheet.mSelectionListener = selectionListener
            // Back presses and outside touches don't close the sheet; the back, reset and done
            // handlers each call dismiss.
            selectTypeBottomSheet.isCancelable = false
            selectTypeBottomSheet.setStyle(STYLE_NORMAL, R.style.DialogStyle_FixedHeight)
            return selectTypeBottomSheet
        }
    }

    interface ClickListener {
        fun onClickResetFromSubMenu()
        fun onVehicleSelected(itemModel: FleetModel)
        fun onVehicleReset(itemModel: FleetModel?)
    }
}
