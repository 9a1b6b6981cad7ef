/*
 * Supplies InsuranceAdapter with an Onchecked callback whose oncheckedallitem ignores the flag it
 * receives.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.adapter.InsuranceAdapter

class FilterDataOnchecked : InsuranceAdapter.Onchecked {
    override fun oncheckedallitem(checked: Boolean) {

    }
}
