/*
 * One top-level quick-link group with its title, count, selected flag and children.
 */
package `in`.here.volvo.android.home

data class QuickLinkParent(var title : String, var count : Int,var isSelected: Boolean, var childs : ArrayList<QuickLinkChild>){

}
