/*
 * Mutable entry with id, key, level and value strings, all non-null and with no defaults.
 */
package `in`.here.volvo.android.bookservice.model

data class LevelCode(
    var codeId: String,
    var key: String,
    var level: String,
    var value: String
)
