/*
 * Holds one record of string attributes, plus untyped creation and update values that default to
 * null when omitted.
 */
package `in`.here.volvo.android.model

/**
 * Generated equals and hashCode compare every field, createdOn and updatedOn included.
 */
data class Fert(
    val fertCode: String,
    val fertCodeDescription: String,
    val euroNorms: String,
    val vertical: String,
    val markType: String,
    val productDivision: String,
    val productSegment: String,
    val productCategory: String,
    val tonnage: String,
    val bodyType: String,
    val mpg: String,
    val cg: String,
    val materialGroup5: String ,
    val createdOn: Any? = null,
    val updatedOn: Any? = null
)
