/*
 * Has the same four string fields as LevelCode plus isMandatory and viewType; all properties are
 * mutable.
 */
package `in`.here.volvo.android.bookservice.model

data class CancelReasonLevelCode(
    var codeId: String,
    var key: String,
    var level: String,
    var value: String,
    var isMandatory: Boolean,
    var viewType: String
)
