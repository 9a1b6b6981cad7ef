/*
 * Gives each alert category a fixed uppercase heading text, held in value, with one constant per
 * KPI section.
 */
package `in`.here.volvo.android.myalert

enum class KPIHeaderTags (val value: String){
    DRIVING_BEHAVIOUR("DRIVING BEHAVIOUR ALERTS"),
    PREDICTIVE_UPTIME("PREDICTIVE UPTIME ALERTS"),
    FUEL_ALERT("FUEL ALERTS"),
    GEOFENCE("GEO-FENCE ALERTS"),
    SERVICE_REMINDER("SERVICE REMINDER"),
    BREAKDOWN_REPORTED("BREAKDOWN REPORTED"),
    RENEWALS("RENEWALS"),
    VEHICLE_IMMOBILIZER("VEHICLE IMMOBILIZER"),
    REEFERVAN("REEFERVAN")
}
