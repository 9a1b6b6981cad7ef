/*
 * Captures the generic type ArrayList of FleetMonitoring, so Gson can turn a JSON array into that
 * list type despite erasure.
 */
package `in`.here.volvo.android.fleetdashboard

import com.google.gson.reflect.TypeToken
import `in`.here.volvo.android.apimodel.ResponsePersonaModule
import java.util.ArrayList

class FleetDBActivityStartTypeToken internal constructor() :
    TypeToken<ArrayList<ResponsePersonaModule.ResponseObject.SubscriptionRoleAccess.FleetMonitoring>>()
