/*
 * Orders HotspotZoneEventData by ascending startDateTime using that field's compareTo; call
 * reversed() on an instance to put the latest first.
 */
package `in`.here.volvo.android.hotspotzone

import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData

import java.util.Comparator

class SortByStartTime : Comparator<HotspotZoneEventData> {
    override fun compare(a: HotspotZoneEventData, b: HotspotZoneEventData): Int {
        return a.startDateTime.compareTo(b.startDateTime)
    }
}
