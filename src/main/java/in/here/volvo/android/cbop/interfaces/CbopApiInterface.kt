/*
 * Declares the calls between CBOP screens and their data source: two request data by vehicle type
 * and date range, one delivers a response, one reports a vehicle count.
 */
package `in`.here.volvo.android.cbop.interfaces

import `in`.here.volvo.android.model.CbopResponseObject

interface CbopApiInterface {
    fun cbopCardData(responseObject: CbopResponseObject, message: String, tab: String)
    fun getCbopData(vehicletype: String,  start_date: String, end_date: String, model_num: String, chassis_num: String)
    fun getCbopWorkshopData(vehicletype: String, searchValue: String, start_date: String, end_date: String, serviceType: String)
    fun setVehicleCount(count: Int, isModel: Boolean, isVisible: Boolean)
}
