/*
 * Four fleet health categories, each carrying a display label in des.
 */
package `in`.here.volvo.android.utils.personaenums

enum class FleetHealthEnum (val des: String) {

    HEALTH_VISIT_SOON("Visit Soon"),
    HEALTH_DRIVER_ALERT("Driver Alerts"),
    HEALTH_STOP_NOW("Stop Now"),
    HEALTH_SERVICE_ALERT("Service Alerts")



}
