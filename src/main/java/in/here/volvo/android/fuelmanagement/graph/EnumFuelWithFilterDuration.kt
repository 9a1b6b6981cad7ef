/*
 * Lists the fuel filter durations, each paired with the label text it carries.
 */
package `in`.here.volvo.android.fuelmanagement.graph

enum class EnumFuelWithFilterDuration(val model: String){
    TODAY("Today"),
    YESTERDAY("Yesterday"),
    Last_7_Days("Last 7 Days"),
    Last_10_Days("Last 10 Days"),
    specific_date("Specific Date"),
    Date_Range("Date Range")
}
