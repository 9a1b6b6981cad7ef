/*
 * Two issue categories, each holding a display label in lblTxt.
 */
package `in`.here.volvo.android.helpandSupport.raise_a_request.facing_issue

enum class EnumFacingIssues(val lblTxt:String) {
    SALES("Sales"),
    AFTER_MARKET("Aftermarket")
}
