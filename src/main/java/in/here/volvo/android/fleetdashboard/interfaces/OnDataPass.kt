/*
 * Declares two callbacks that pass response objects; the second takes the ResponseObject type from
 * the gear_util model package.
 */
package `in`.here.volvo.android.fleetdashboard.interfaces

import `in`.here.volvo.android.fleetdashboard.model.ResponseObject1
import `in`.here.volvo.android.fleetdashboard.model.gear_util.ResponseObject

interface OnDataPass {
    fun onDataPass(list: ResponseObject1)
    fun onDataPassGear(list: ResponseObject)
}
