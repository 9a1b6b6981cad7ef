/*
 * Request body carrying map coordinates under request and requestData.
 */
package `in`.here.volvo.android.modelServer

import com.google.android.gms.maps.model.LatLng

import java.util.ArrayList

data class PojoWorkShopShowRooms(val request: Request) {

    data class Request(val requestData: RequestData) {

        /**
         * Empty by default; as an ArrayList it can be filled after construction.
         */
        data class RequestData(val cordinateList: ArrayList<LatLng> = ArrayList())
    }
}
