/*
 * A Gson type token for an ArrayList of FleetTracking entries, so the element type is kept when a
 * generic JSON list is parsed.
 */
package `in`.here.volvo.android.trackfleet

import com.google.gson.reflect.TypeToken
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import java.util.ArrayList

class FleetTrackingListType internal constructor() : TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetTracking>>()
