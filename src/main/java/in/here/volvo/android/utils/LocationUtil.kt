/*
 * Builds a direction request from an ordered list of map points and fetches it in the background.
 * It then hands a DirectionData to the callback on the main thread. The result is an empty
 * DirectionData when the response is null, the callback throws or the request fails. The
 * coordinates of the list are only read.
 */
package `in`.here.volvo.android.utils

import android.app.Activity
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.rx2androidnetworking.Rx2AndroidNetworking

import `in`.here.volvo.android.model.directionapi.DirectionClassResponse
import `in`.here.volvo.android.model.directionapi.DirectionData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LocationUtil {
    companion object {

        var lat: Double = 0.0
        var lng: Double = 0.0

        fun getDirectionData(
            activity: Activity,
            wayPoints: ArrayList<LatLng>,
            callback: DirectionAPICallback
        ) {
            // Each point adds "&waypointN=lat,lng" numbered from zero, so (12.9,77.5) then
            // (13.0,77.6) give "&waypoint0=12.9,77.5&waypoint1=13.0,77.6". An empty list leaves
            // only the base constant.
            var finalQueryWaypoints = StringBuilder()
            for (i in 0 until wayPoints.size) {
                finalQueryWaypoints.append("&")
                finalQueryWaypoints.append("waypoint" + i + "=")
                var location = wayPoints[i]
                finalQueryWaypoints.append("" + location.latitude + "," + location.longitude)
            }

            // The request runs on the io scheduler, but its result is observed on the main thread,
            // so the callback may update views.
            Rx2AndroidNetworking.get(
                MyConstants.GET_DIRECTION_API + finalQueryWaypoints
            )
                .build()
                .getObjectObservable(DirectionClassResponse::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if(response != null){
                        Log.d("addrString-api", response?.directionData?.route.toString())
                        // If the callback throws while handling real data, it is called a second
                        // time with an empty DirectionData.
                        try{
                            callback.returnDirectionData(response.directionData)
                        }
                        catch (e: Exception){
                            Log.d("addrString-exc", response?.directionData?.route.toString())
                            callback.returnDirectionData(DirectionData())
                        }
                    }
                    else{
                        callback.returnDirectionData(DirectionData())
                    }

                }, { e ->
                    Log.e("API Error", "Error fetching data: $e")
                    // A failure is passed to the callback as empty data rather than as an error.
                    callback.returnDirectionData(DirectionData())
                })
        }



    }
}
