/*
 * Gives Gson the full generic type List<HotspotZoneEventData> for reading a JSON array into that
 * list.
 */
package `in`.here.volvo.android.fuelmanagement

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.hotspotzone.model.HotspotZoneEventData

class ApiToGetFuelFillDataHotSpotListTypeToken :
    TypeToken<List<HotspotZoneEventData>>() {
}
