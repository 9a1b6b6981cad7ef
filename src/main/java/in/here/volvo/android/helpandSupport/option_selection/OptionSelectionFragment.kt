/*
 * Opens a centred, untitled single-choice dialog built from DialogInfoOptions and publishes the
 * chosen OptionItemInfo through liveDataSelectedContent. showDialog must run first: it stores the
 * options that the lazy adapter is built from, shows the dialog and attaches that adapter. When
 * the user picks a new option, the adapter's callback posts the choice and dismisses the dialog.
 */
package `in`.here.volvo.android.helpandSupport.option_selection

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import `in`.here.volvo.android.R
import `in`.here.volvo.android.helpandSupport.ItemClickCallback
import `in`.here.volvo.android.utils.recyclerViewItemDecoration

class OptionSelectionFragment {
    private lateinit var dialogInfoOptions: DialogInfoOptions
    var dialog: Dialog?=null
    val liveDataSelectedContent: LiveData<OptionItemInfo> by lazy { MutableLiveData<OptionItemInfo>() }
    /**
     * Built once, from the options present on first access. Touching it before showDialog throws
     * because dialogInfoOptions is lateinit, and later showDialog calls reuse the first list and
     * selection.
     */
    val adapterOptionSelection: AdapterOptionSelection by lazy {
        AdapterOptionSelection(
            dialogInfoOptions.contentList as? List<OptionItemInfo> ?: emptyList(),
            dialogInfoOptions.selectedOption as? OptionItemInfo,
            object : ItemClickCallback {
                override fun setOnClickListener(t: Any) {
                    // The argument is ignored; the adapter has already set selectedOption to the
                    // tapped item before calling this.
                    updateValue(adapterOptionSelection.selectedOption)
                    dialog?.dismiss()
                }
            }
        )
    }

    /**
     * postValue hands the value to the main thread later, so observers get it asynchronously.
     */
    private fun updateValue(value : OptionItemInfo?){
        (liveDataSelectedContent as MutableLiveData).postValue(value)
    }
    fun showDialog(mContext: Context, dialogInfoOptions: DialogInfoOptions) {

        this.dialogInfoOptions=dialogInfoOptions
        dialog = Dialog(mContext).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(R.layout.dialog_option_selection)
            window?.setGravity(Gravity.CENTER)
            show()
        }
        // These lookups succeed only because setContentView ran inside the apply block above.
        val recyclerViewOptionSelection = dialog!!.findViewById<RecyclerView>(R.id.recyclerViewOptionSelection)
        val txtOptionDialogTitle = dialog!!.findViewById<TextView>(R.id.txtOptionDialogTitle)
        txtOptionDialogTitle.text = dialogInfoOptions.title

        recyclerViewOptionSelection.adapter = adapterOptionSelection
        recyclerViewOptionSelection.recyclerViewItemDecoration()
    }
}
