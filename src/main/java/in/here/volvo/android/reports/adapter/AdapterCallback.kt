/*
 * Lets an adapter report a toggled child item and its switch image.
 */
package `in`.here.volvo.android.reports.adapter

import android.widget.ImageView
import `in`.here.volvo.android.reports.modal.ChildModal

interface AdapterCallback {
    fun addupdateChildList(data: ChildModal, iv: ImageView)
}
