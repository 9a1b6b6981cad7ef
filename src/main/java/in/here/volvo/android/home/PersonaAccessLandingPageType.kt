/*
 * Gson type token for reading a nullable list of nullable LandingPage entries.
 */
package `in`.here.volvo.android.home

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.apimodel.ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.LandingPage

class PersonaAccessLandingPageType : TypeToken<ArrayList<LandingPage?>?>()
