package `in`.here.volvo.android.apimodel.responseobjects

/**
 * Reply type of fleet/searchVehicleData; no caller reads its fields.
 */
class VehicleByGroupSubGroupResponseObject
