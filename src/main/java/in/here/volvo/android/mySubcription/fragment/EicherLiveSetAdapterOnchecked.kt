/*
 * Implements EicherLiveAdapter.Onchecked with a handler that ignores the flag passed to
 * oncheckedallitem.
 */
package `in`.here.volvo.android.mySubcription.fragment

import unnamed.EicherLiveAdapter

class EicherLiveSetAdapterOnchecked : EicherLiveAdapter.Onchecked{
    override fun oncheckedallitem(checked: Boolean) {}
}
