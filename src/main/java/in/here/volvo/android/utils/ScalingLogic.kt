/*
 * Defines two scaling modes, CROP and FIT, as a fixed choice.
 */
package `in`.here.volvo.android.utils

enum class ScalingLogic {
    CROP, FIT
}
