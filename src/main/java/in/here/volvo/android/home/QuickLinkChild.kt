/*
 * Holds one selectable quick-link title, its selected flag and a parent id.
 */
package `in`.here.volvo.android.home

data class QuickLinkChild(var title : String, var isSelected: Boolean, var parentId : Int){

}
