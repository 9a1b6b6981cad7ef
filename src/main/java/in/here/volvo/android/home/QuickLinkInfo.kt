/*
 * Pairs a quick-link title with an int icon value.
 */
package `in`.here.volvo.android.home

data class QuickLinkInfo(var title : String, var quickLinkIcon : Int){
}
