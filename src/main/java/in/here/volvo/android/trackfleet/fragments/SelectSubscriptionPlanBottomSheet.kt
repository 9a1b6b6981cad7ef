/*
 * Shows a fixed-height bottom sheet of plan options that the user can narrow with a search field
 * and pick from, then reports the result to a ClickListener. newInstance copies in the options,
 * the preselected plan code and the listener, and onViewCreated builds the adapter and wires the
 * buttons and search field. Row taps come back from the adapter through
 * onSubscriptionPlanSelected, which keeps the chosen code and display name; Done then passes the
 * code to the listener. Reset sends an empty plan and then onClickResetFromSubMenu, the back text
 * sends onClickBackFromPlanSelection, and each of these closes the sheet.
 */
package `in`.here.volvo.android.trackfleet.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.model.ResponseFaqCategories
import `in`.here.volvo.android.trackfleet.adapter.SelectSubscriptionPlanAdapter
import `in`.here.volvo.android.utils.MyConstants
import `in`.here.volvo.android.viewgenerators.parents.ParentBottomSheet
import java.util.Locale

class SelectSubscriptionPlanBottomSheet : ParentBottomSheet(),
        SelectSubscriptionPlanAdapter.ClickListener {

    /**
     * Every option passed to newInstance; filter always starts again from this list, so a narrow
     * search never drops options for good.
     */
    private var mItemsList = java.util.ArrayList<ResponseFaqCategories.ResponseObject.Option>()
    private lateinit var mAdapter: SelectSubscriptionPlanAdapter
    /**
     * Plan code of the current choice, starting as the preselected value; while it is null, Done
     * shows a toast and the sheet stays open.
     */
    private var mSelectedItemPlan: String? = null
    private var mPlanSelectionListener: ClickListener? = null
    /**
     * Display name of the chosen plan, filled by onSubscriptionPlanSelected and written to
     * MyConstants.PLAN_SLECTED there and again on Done.
     */
    var planName: String = ""

    /**
     * Host callbacks; onPlanSelected is the only one that carries a value, the plan code, and
     * Reset sends it an empty string.
     */
    interface ClickListener {
        fun onPlanSelected(itemModel: String)
        fun onClickBackFromPlanSelection()
        fun onClickResetFromSubMenu()
    }

    companion object {
        /**
         * Sets state on the new instance directly; the options are copied into the sheet's own
         * list, so later changes to the caller's list do not reach it.
         */
        fun newInstance(
                mItemsList: ArrayList<ResponseFaqCategories.ResponseObject.Option>,
                selectedPlans: String?,
                planSelectionListener: ClickListener
        ): SelectSubscriptionPlanBottomSheet {
            return SelectSubscriptionPlanBottomSheet().apply {
                this.mItemsList.addAll(mItemsList)
                this.mSelectedItemPlan = selectedPlans
                this.mPlanSelectionListener = planSelectionListener
                // With isCancelable false, back presses and outside taps do not close the sheet;
                // the back text, Reset and a successful Done close it.
                isCancelable = false
                setStyle(STYLE_NORMAL, R.style.DialogStyle_FixedHeight)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_subscription_plans, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {

            requireView().findViewById<AppCompatTextView>(R.id.tv_sheet_title).text = "Search by"
            // The adapter gets the full list and the current code, so a preselected plan shows as
            // chosen, and this sheet as its listener.
            mAdapter = SelectSubscriptionPlanAdapter(context, mItemsList, mSelectedItemPlan, this)
            requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter

            requireView().findViewById<AppCompatTextView>(R.id.txtAllFilter).setOnClickListener {
                mPlanSelectionListener?.onClickBackFromPlanSelection()
                dismiss()
            }

            // Reset reports an empty plan first and the reset event second, so the host sees the
            // cleared choice before it handles the reset.
            requireView().findViewById<AppCompatTextView>(R.id.tv_reset).setOnClickListener {
                mPlanSelectionListener?.onPlanSelected("")
                mPlanSelectionListener?.onClickResetFromSubMenu()
                dismiss()
            }


            requireView().findViewById<AppCompatButton>(R.id.btn_done).setOnClickListener {
                // Done needs a chosen code; the display name is stored globally before the code
                // goes to the listener.
                if (mSelectedItemPlan != null) {
                    Log.d("filterApplied", "4$planName")
                    MyConstants.PLAN_SLECTED = planName
                    mPlanSelectionListener?.onPlanSelected(mSelectedItemPlan!!)
                    dismiss()
                } else {
                    Toast.makeText(
                            context,
                            "Select Subscription Plan First",
                            Toast.LENGTH_SHORT
                    ).show()

                }

            }

            // Clearing the text fires the watcher below, which runs filter with empty text and
            // brings back the full list.
            requireView().findViewById<ImageView>(R.id.ivCross).setOnClickListener {
                requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setText("")
                requireView().findViewById<ImageView>(R.id.ivCross).visibility = View.GONE
            }

            // A click refilters with empty text, so the list shows every option with a non-empty
            // codeValue while the typed text stays in the field.
            requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).setOnClickListener {
                filter("")
            }

            requireView().findViewById<AppCompatEditText>(R.id.searchByVINEditText).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                    if (s != null) {
                        // Text in the field shows the cross. Clearing the text makes it INVISIBLE,
                        // which keeps its space. The cross's own click uses GONE.
                        requireView().findViewById<ImageView>(R.id.ivCross).visibility =
                                if (s.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    }
                    if (s != null) {
                        filter(s.toString())
                    } else {
                        filter("")
                    }
                    if (!TextUtils.isEmpty(s) && s.toString().length > 6 && s.toString()
                                    .contains(")")
                    ) {
                    } else {
                    }
                }

                override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

        }catch (e:Exception){}
    }

    /**
     * Result of the last filter call; it is cleared and refilled on each call and then handed to a
     * new adapter.
     */
    var filterAccordinglyList = java.util.ArrayList<ResponseFaqCategories.ResponseObject.Option>()

    /**
     * Drops options whose codeValue is null or empty, then keeps those whose lowercased codeValue
     * contains the lowercased search text. For example, with codes Gold and Silver, typing l keeps
     * both and go keeps only Gold. Any exception is shown as a toast.
     */
    fun filter(charText: String) {
        try {
            val updatedCameraDetailsList: ArrayList<ResponseFaqCategories.ResponseObject.Option> =
                    ArrayList()
            for (j in mItemsList.indices) {
                if (mItemsList[j].codeValue != null && mItemsList[j].codeValue.isNotEmpty()) {
                    updatedCameraDetailsList.add(mItemsList[j])
                }
            }
            var charText: String = charText
            charText = charText.lowercase(Locale.getDefault())
            filterAccordinglyList.clear()
            if (charText.isEmpty()) {
                filterAccordinglyList.addAll(updatedCameraDetailsList)
            } else {
                for (camera in updatedCameraDetailsList) {
                    if (camera.codeValue
                                          .lowercase(Locale.getDefault()).startsWith(charText) || camera.codeValue.lowercase(
                                    Locale.getDefault()
                            ).contains(charText)
                            ) {
                        filterAccordinglyList.add(camera)
                    }
                }
            }

            // A new adapter carries the current selection, so a chosen plan stays marked when the
            // search text changes.
            if (filterAccordinglyList.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_items).visibility = View.VISIBLE
                mAdapter = SelectSubscriptionPlanAdapter(
                        context, filterAccordinglyList, mSelectedItemPlan,
                        this
                )
                requireView().findViewById<RecyclerView>(R.id.rv_items).adapter = mAdapter
            } else {
                // No match hides the list instead of showing an empty one; the next match makes it
                // visible again.
                requireView().findViewById<RecyclerView>(R.id.rv_items).visibility = View.GONE
            }

        } catch (e: Exception) {
            Toast.makeText(
                    requireContext(),
                    getString(R.string.filter_data_not_set_properly),
                    Toast.LENGTH_SHORT
            )
                    .show()
        }
    }


    /**
     * Adapter callback for a row tap: plan is the code that Done later sends, and subscription is
     * the display name.
     */
    override fun onSubscriptionPlanSelected(plan: String, subscription: String) {
        try {

            planName = subscription
            MyConstants.PLAN_SLECTED = planName
            mSelectedItemPlan = plan
            // The adapter gets the new selection and all rows are redrawn to reflect it.
            mAdapter.setMSelectedPlans(plan)
            mAdapter.notifyDataSetChanged()


        }catch (e:Exception){}

    }
}
