/*
 * Subclasses Gson's TypeToken so the FleetTracking list element type survives erasure for
 * fromJson.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule

class TypeTrackToken :
    TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetTracking>>()
