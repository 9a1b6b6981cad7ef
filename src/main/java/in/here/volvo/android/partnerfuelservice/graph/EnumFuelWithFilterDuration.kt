/*
 * Filter durations, each carrying the label text it shows.
 */
package `in`.here.volvo.android.partnerfuelservice.graph

enum class EnumFuelWithFilterDuration constructor(val model:String){
    TODAY("Today"),
    Date_Range("Date Range")
}
