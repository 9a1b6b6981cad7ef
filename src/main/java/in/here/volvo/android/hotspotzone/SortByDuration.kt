/*
 * Orders HotspotZoneEventData by ascending duration using that field's own compareTo, so events
 * with equal durations compare as zero.
 */
package `in`.here.volvo.android.hotspotzone

import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData

import java.util.Comparator

class SortByDuration : Comparator<HotspotZoneEventData> {
    override fun compare(a: HotspotZoneEventData, b: HotspotZoneEventData): Int {
        return a.duration.compareTo(b.duration)
    }
}
