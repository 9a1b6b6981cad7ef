/*
 * Gives Gson the full generic type List<SummaryModel>, which a plain class literal cannot express.
 */
package `in`.here.volvo.android.fuelmanagement

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.fleetdashboard.chargemanagement.model.SummaryModel

class ApiToGetEvChargeListTypeToken :
    TypeToken<List<SummaryModel>>() {
}
