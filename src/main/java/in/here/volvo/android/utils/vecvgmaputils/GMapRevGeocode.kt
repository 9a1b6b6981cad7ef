/*
 * Converts latitude and longitude into address text in two ways. The first is an asynchronous HERE
 * reverse-geocode request over Retrofit, which passes the first result's label, or "NA", to an
 * AddressResultObserver. The second is a blocking Android Geocoder lookup that returns either a
 * full address line or "city, state". The Retrofit path answers only through the observer
 * callback, and some outcomes never reach it. getAddress returns directly, so it runs a
 * synchronous lookup on the caller's thread.
 */
package `in`.here.volvo.android.utils.vecvgmaputils

import android.content.Context
import android.location.Address
import android.location.Geocoder

import `in`.here.volvo.android.utils.vecvheremaputils.models.HereMapGeocodeItem
import `in`.here.volvo.android.utils.vecvheremaputils.models.HmapGeoCodeResponseObject
import `in`.here.volvo.android.webservice.ApiInterface
import `in`.here.volvo.android.webservice.BackendHost

import java.io.IOException
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import timber.log.Timber

class GMapRevGeocode {

    companion object {
        fun getAddressByLatLngHMap(
            lat: Double,
            lng: Double,
            apiKey: String,
            observer: AddressResultObserver
        ) {


            // A new Retrofit client and converter are built on every call, with the base URL
            // passed through BackendHost.url.
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(BackendHost.url("https://revgeocode.search.hereapi.com/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            val request = retrofit.create(ApiInterface::class.java)

            // The position is sent as one "lat,lng" string, for example 12.97 and 77.59 become
            // "12.97,77.59", with a fixed en-US language.
            val call = request.getAddressReverseGeoHMapApi(
                "en-US",
                "$lat,$lng",
                apiKey
            )


            // call!! throws if the interface returns null. Otherwise the request runs in the
            // background and one of the two callbacks below fires later.
            call!!.enqueue(object : Callback<HmapGeoCodeResponseObject?> {
                override fun onResponse(
                    call: Call<HmapGeoCodeResponseObject?>?,
                    response: Response<HmapGeoCodeResponseObject?>
                ) {
                    try {
                        // A non-success HTTP status falls through without calling the observer.
                        if (response.isSuccessful) {
                            val responseObject = response.body()
                            if(responseObject != null) {

                                // Only the first item is used. A null or empty item list is
                                // reported as "NA", the same as a missing body.
                                if(responseObject.items != null && responseObject.items.isNotEmpty()) {

                                    val item: HereMapGeocodeItem = responseObject.items[0]
                                    val address = item.address!!.label

                                    // Concatenating with "" turns a null label into the text
                                    // "null" rather than skipping the call.
                                    observer.onAddressReceived("" + address)

                                } else {
                                    observer.onAddressReceived("NA")
                                }

                            } else {
                                observer.onAddressReceived("NA")
                            }
                        }

                    } catch (ex: Exception) {
                        // Any exception here, including the address!! above or one thrown by the
                        // observer, is printed and swallowed, and the observer gets nothing.
                        ex.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<HmapGeoCodeResponseObject?>, t: Throwable) {
                    // Network or conversion failures are only logged, and the observer is never
                    // notified.
                    Timber.e( "" + t.message)

                }
            })

        }




        // addCheck "1" returns the full address line, "2" returns "city, state".
        @Throws(IOException::class)
        fun getAddress(addCheck:String,lat: Double, lng: Double, context: Context): String {

            // Every field starts as "", but only address, city and state affect the returned
            // value.
            var address : String? = ""
            var city: String? = ""
            var state: String? = ""
            var country: String? = ""
            var postalCode: String? = ""
            var knownName: String? = ""

            val geocoder = Geocoder(context, Locale.getDefault())

            // At most one result is requested. The !! throws if the Geocoder returns null, and
            // IOException from the lookup propagates to the caller.
            val addresses: List<Address> = geocoder.getFromLocation(lat, lng, 1)!!
            if (addresses.isNotEmpty()) {


                 address = addresses[0].getAddressLine(0)

                 city = addresses[0].locality

                 state = addresses[0].adminArea

                 country = addresses[0].countryName

                 postalCode = addresses[0].postalCode

                 knownName = addresses[0].featureName


                // For example, addCheck "1" returns getAddressLine(0), or "" when that line is
                // null.
                if(addCheck=="1"){
                return address?:""
                }else if(addCheck=="2"){

                    // If either the city or the state is null, this falls through to the empty
                    // result below.
                    if (city != null && state != null) {
                        return city+", "+state
                    }
                }


            }


            // "" is also returned when there are no results or addCheck is anything other than "1"
            // or "2".
            return ""
        }












    }
}
