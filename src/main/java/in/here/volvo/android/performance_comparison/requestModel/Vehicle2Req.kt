/*
 * Declares no fields, so Gson serializes it as {}.
 */
package `in`.here.volvo.android.performance_comparison.requestModel

/**
 * Used as the type of RequestData.vehicle2Req.
 */
class Vehicle2Req {
}
