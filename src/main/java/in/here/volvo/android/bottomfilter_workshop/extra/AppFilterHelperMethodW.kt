/*
 * Static helpers for the bottom filter that turn nullable text into non-null text and check
 * whether a selected label matches a given position index.
 */
package `in`.here.volvo.android.bottomfilter_workshop.extra

import android.content.Context
import android.text.TextUtils
import android.util.Log

import `in`.here.volvo.android.R

class AppFilterHelperMethodW {
    companion object {
        /**
         * Callers always receive a non-null string: null and empty input both become an empty
         * string.
         */
        fun checkNullThenEmpty(text: String?): String {
            return if (text != null && !TextUtils.isEmpty(text)) {
                text
            } else {
                ""
            }
        }

        fun isAllVehicleSelected(
            context: Context,
            posDuration: Int = 0,
            selected: String
        ): Boolean {
            // True only at index 0, the default, when selected is empty or equals txt_all_veh
            // ignoring case; index 1 with an empty string gives false.
            return posDuration == 0 && ((selected.equals(
                context.resources.getString(R.string.txt_all_veh),
                true
            ) || selected.isEmpty()))
        }

        fun isDurationSelected(context: Context, posDuration: Int = 0, selected: String): Boolean {
            // "Months" is checked first because "Month" is contained in it
            val selectedTxt = when {
                selected.contains("Months") -> {
                    "second"
                }
                selected.contains("Month") -> {
                    "first"
                }
                else -> {
                    ""
                }
            }
            Log.e("chk_aFHM_selected", selected)
            Log.e("chk_aFHM_selectedTxt", selectedTxt)

            // Index 0 matches a label with "Month" but not "Months", and index 1 matches one with
            // "Months"; "3 Months" at index 0 gives false.
            return ((posDuration == 0 && selectedTxt.equals("first", true)) ||
                    (posDuration == 1 && selectedTxt.equals("second", true)))
        }


    }
}
