/*
 * Duration filter choices for hotspot events, each carrying the label text shown in the list.
 */
package `in`.here.volvo.android.hotspotzone

enum class EnumHotspotFilterDuration(val model: String)
{
    YESTERDAY("Yesterday"),
    Last_7_Days("Last 7 Days"),
    Last_10_Days("Last 10 Days"),
    specific_date("Specific Date"),
    Date_Range("Date Range")
}
