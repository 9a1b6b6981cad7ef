/*
 * Like FilterModel1W but adds a text string, and both flags default to false.
 */
package `in`.here.volvo.android.bottomfilter_workshop.model

class FilterModel2W (var name: String, var text: String, var isShowNotation: Boolean = false, var isShowArrow: Boolean = false)
