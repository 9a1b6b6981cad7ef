/*
 * Pairs an id with a mutable is_selected Int; equality is by identity.
 */
package `in`.here.volvo.android.model

class ModelAssignedVehicles(val id:String,var is_selected:Int)
