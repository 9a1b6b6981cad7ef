/*
 * Declares no properties, so an instance carries no data.
 */
package `in`.here.volvo.android.eicher_sure.model

class RequestServiceDetailsData
