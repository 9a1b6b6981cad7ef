/*
 * Implements the adapter's select-all callback with an empty body, so the notification is ignored.
 */
package `in`.here.volvo.android.mySubcription.fragment

import `in`.here.volvo.android.mySubcription.adapter.AMCAdapter

class AMCFragmentRecyclerScrollOnchecked:AMCAdapter.Onchecked {
    override fun oncheckedallitem(checked: Boolean) {
    }

}
