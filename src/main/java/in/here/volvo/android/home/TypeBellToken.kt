/*
 * Subclasses Gson's TypeToken so the BellIcon list element type survives erasure for fromJson.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule

class TypeBellToken :
    TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.BellIcon>>()
