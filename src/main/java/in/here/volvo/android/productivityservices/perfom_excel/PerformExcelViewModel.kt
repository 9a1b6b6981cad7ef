/*
 * Keeps the activity it is given and a throwable LiveData, and sends clicks from the shared
 * listener to buttonClick, which switches on the view id; a null view throws there.
 */
package `in`.here.volvo.android.productivityservices.perfom_excel

import android.view.View

import androidx.lifecycle.MutableLiveData

import `in`.here.volvo.android.productivityservices.BaseActivity

class PerformExcelViewModel(value: String, activity: BaseActivity) {


    private var activity: BaseActivity
    var throwable: MutableLiveData<Throwable> = MutableLiveData()

    init {
        this.activity = activity
    }

    var mClickListener = View.OnClickListener {

        buttonClick(it)
    }


    fun mGetClickListener(): View.OnClickListener {
        return mClickListener
    }

    fun buttonClick(view: View?) {
        when(view!!.id){

        }
    }
}
