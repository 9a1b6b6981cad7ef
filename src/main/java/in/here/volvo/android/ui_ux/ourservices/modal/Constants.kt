/*
 * Integer codes 0 and 1 for parent and child rows; ParentData.type defaults to 0.
 */
package `in`.here.volvo.android.ui_ux.ourservices.modal

object Constants {
    const val PARENT = 0
    const val CHILD = 1
}
