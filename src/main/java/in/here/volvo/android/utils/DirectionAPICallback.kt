/*
 * Single-method listener through which a DirectionData result is handed back to whoever registered
 * it.
 */
package `in`.here.volvo.android.utils

import `in`.here.volvo.android.model.directionapi.DirectionData

interface DirectionAPICallback {

    fun returnDirectionData( directionData: DirectionData)
}
