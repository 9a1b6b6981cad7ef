package `in`.here.volvo.android.model

/**
 * Payload of FleetResponse (offline payment reply). Callers read only the envelope's status.
 */
class ResponseObject
