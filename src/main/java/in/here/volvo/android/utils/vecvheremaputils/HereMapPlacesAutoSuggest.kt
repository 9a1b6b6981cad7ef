/*
 * Fetches HERE place suggestions with a Retrofit client built on each call, its base URL passed
 * through BackendHost.url so it can be redirected. The reply arrives asynchronously. A successful
 * reply goes to the observer, with an empty list when the body or its results are missing. An
 * unsuccessful status is ignored, and a failed call is only logged.
 */
package `in`.here.volvo.android.utils.vecvheremaputils

import android.content.Context
import `in`.here.volvo.android.R
import `in`.here.volvo.android.utils.vecvheremaputils.models.HereMapPlacesSuggestionResponseObject
import `in`.here.volvo.android.webservice.ApiInterface
import `in`.here.volvo.android.webservice.BackendHost
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object HereMapPlacesAutoSuggest {

    /**
     * Asks HERE for at most size places matching searchKey near lat,lng and hands them to
     * observer. A failed call reports nothing.
     */
    @JvmStatic
    fun getSuggestionsWithContext(
        context: Context,
        lat: String?,
        lng: String?,
        searchKey: String,
        size: Int?,
        observer: PlacesSuggestionsResultObserver
    ) {
        val retrofit: Retrofit = Retrofit.Builder()
            .baseUrl(BackendHost.url("https://places.ls.hereapi.com/places/v1/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // The position travels as one "lat,lng" text, along with the key from the app's string
        // resources.
        retrofit.create(ApiInterface::class.java).getPlacesSuggestionsHMapApi(
            "$lat,$lng", searchKey, size, context.getString(R.string.here_maps_key)
        ).enqueue(object : Callback<HereMapPlacesSuggestionResponseObject> {
            override fun onResponse(
                call: Call<HereMapPlacesSuggestionResponseObject>,
                response: Response<HereMapPlacesSuggestionResponseObject>
            ) {
                if (response.isSuccessful) {
                    observer.onSuggesstionsReceived(response.body()?.results ?: arrayListOf())
                }
            }

            override fun onFailure(call: Call<HereMapPlacesSuggestionResponseObject>, t: Throwable) {
                Timber.e("" + t.message)
            }
        })
    }
}
