/*
 * Stateless helpers for a bottom filter sheet: they check whether a duration or vehicle position
 * matches a label from string resources or fixed text, build fresh per-tab lists of KPI and
 * parameter filter entries, turn the chosen KPI names into one caption, and map a type word to an
 * integer code. Every function sits in the companion object and shares no state, so they can be
 * called in any order. The label checks read their strings through the given Context, so that
 * Context's resources must hold those strings.
 */
package `in`.here.volvo.android.bottom_filter.extra

import android.content.Context
import android.text.TextUtils
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

class AppFilterHelperMethod {

    companion object {
        /**
         * It will return empty String if any Null value is passed
         */
        fun checkNullThenEmpty(data: String?): String {
            // TextUtils.isEmpty only tests for zero length, so a whitespace-only string such as "
            // " is returned unchanged rather than as "".
            return if (data == null || TextUtils.isEmpty(data)) {
                ""
            } else data!!
        }

        /**
         * True only at position 0 when selected equals the all-vehicles resource string (ignoring
         * case) or is empty; the OR is grouped inside the position test, so position 1 with an
         * empty string gives false.
         */
        fun isAllVehicleSelected(
            context: Context,
            posDuration: Int = 0,
            selected: String
        ): Boolean {
            return (posDuration == 0 && (selected.equals(
                context.resources.getString(
                    R.string.txt_all_veh
                ), true
            ) || selected.isEmpty()))
        }

        /**
         * Each position from 0 to 3 accepts just its own label, ignoring case: today, yesterday,
         * last 7 days and last 10 days in that order. For example, position 1 with the today text
         * is false, and any position above 3 is always false.
         */
        fun isDurationSelected(
            context: Context,
            posDuration: Int = 0,
            selected: String
        ): Boolean {
            return if (posDuration == 0 && selected.equals(
                    context.resources.getString(
                        R.string.today
                    ), true
                )
            )
                true
            else if (posDuration == 1 && selected.equals(
                    context.resources.getString(
                        R.string.yesterday
                    ), true
                )
            )
                true
            else if (posDuration == 2 && selected.equals(
                    context.resources.getString(
                        R.string.last_7days
                    ), true
                )
            )
                true
            else posDuration == 3 && selected.equals(
                context.resources.getString(
                    R.string.last_10days
                ), true
            )
        }

        /**
         * Position 0 accepts any of four labels, ignoring case: the yesterday and last-7-days
         * resource strings plus the fixed texts "LifeTime Period" and "Today", which are not read
         * from resources. Position 2 accepts only the last-10-days string, and every other
         * position, including 1, returns false.
         */
        fun isDurationReportSelected(
            context: Context,
            posDuration: Int = 0,
            selected: String
        ): Boolean {
            return if (posDuration == 0 && selected.equals(
                    context.resources.getString(
                        R.string.yesterday
                    ), true
                )
            )
                true
            else if (posDuration == 0 && selected.equals(
                    "LifeTime Period", true
                )
            )
                true
            else if (posDuration == 0 && selected.equals(
                    "Today", true
                )
            )
                true
            else if (posDuration == 0 && selected.equals(
                    context.resources.getString(
                        R.string.last_7days
                    ), true
                )
            )
                true
            else posDuration == 2 && selected.equals(
                context.resources.getString(
                    R.string.last_10days
                ), true
            )
        }

        /**
         * Positions 0, 1 and 2 pair with the lifetime, last 1 month and last 6 months strings,
         * compared ignoring case; any other position or mismatch falls through to false.
         */
        fun isManageFleetDurationSelected(
            context: Context,
            posDuration: Int = 0,
            selected: String
        ): Boolean {
            return when {
                posDuration == 0 && selected.equals(
                    context.resources.getString(
                        R.string.lifetime
                    ), true
                ) -> true
                posDuration == 1 && selected.equals(
                    context.resources.getString(
                        R.string.last_1_month
                    ), true
                ) -> true
                posDuration == 2 && selected.equals(
                    context.resources.getString(
                        R.string.last_6_months
                    ), true
                ) -> true
                else -> false
            }
        }

        /**
         * Tabs 0 to 4 each give a fixed list of KPI labels made with the one-argument constructor,
         * and any other tab gives an empty list. A new list is built on every call, so a caller
         * that changes or reorders it does not affect later calls.
         */
        fun getKPIsList(tab: Int): ArrayList<FilterModel1> {
            val list = ArrayList<FilterModel1>()
            if (list.isNotEmpty()) list.clear()
            when (tab) {
                0 -> {//Utilization
                    list.add(FilterModel1("Total Distance Travelled"))
                    list.add(FilterModel1("Daily Distance Travelled per Vehicle"))
                    list.add(FilterModel1("Daily Engine Hours per Vehicle"))
                    list.add(FilterModel1("Daily Stoppage Hours per Vehicle"))
                    list.add(FilterModel1("Night Driving"))
                }

                1 -> {//Fuel Efficiency
                    list.add(FilterModel1("Fuel Efficiency(Km/L)"))
                    list.add(FilterModel1("Fuel Efficiency (L/Hr)"))
                    list.add(FilterModel1("Total Fuel Consumed"))
                    list.add(FilterModel1("Sweet Spot Score"))
                    list.add(FilterModel1("Cruise Control Usage (%)"))
                    list.add(FilterModel1("Coasting Km Operated (%)"))
                    list.add(FilterModel1("Fuel Consumed in Idling"))
                    list.add(FilterModel1("Time Spent In Idling"))
                    list.add(FilterModel1("AdBlue Consumption"))
                    list.add(FilterModel1("AdBlue Efficiency"))
                }

                2 -> { //Driving
                    list.add(FilterModel1("Over Speed @60Km/Hr"))
                    list.add(FilterModel1("Neutral Driving( % of Total Distance Travelled)"))
                    list.add(FilterModel1("Harsh Acceleration"))
                    list.add(FilterModel1("Harsh Braking"))
                    list.add(FilterModel1("Average Speed"))
                    list.add(FilterModel1("Over Revving"))
                }

                3 -> {//Transmission
                    list.add(FilterModel1("Speed Band"))
                    list.add(FilterModel1("M Booster"))
                    list.add(FilterModel1("Gear Utilization"))
                }

                4 -> {//HV
                    list.add(FilterModel1("Vehicle Efficiency(kwh/Km)"))
                    list.add(FilterModel1("Vehicle Efficiency(km/Kwh)"))
                    list.add(FilterModel1("Total Power Consumed (kwh)"))
                    list.add(FilterModel1("Vehicle Consuming More Power (kwh)"))
                    list.add(FilterModel1("Avg Energy Consumption By Vehicle (kwh/km)"))
                    list.add(FilterModel1("Total Power Consumption Per Day Per Vehicle (kwh)"))
                    list.add(FilterModel1("Regeneration Power (kwh)"))
                    list.add(FilterModel1("HV AUX Power Consumption (kwh)"))
                    list.add(FilterModel1("Power Drawn During Charging (kwh)"))
                }
            }
            return list
        }

        /**
         * Only tab 3 yields entries: three base parameters whose second argument is true where
         * selected matches the label exactly, case included. A selected value that matches none
         * leaves all three false, and other tabs return an empty list.
         */
        fun getBaseParamList(tab: Int, selected: String): ArrayList<FilterModel1> {
            val list = ArrayList<FilterModel1>()
            if (list.isNotEmpty()) list.clear()
            when (tab) {
                3 -> {//Transmission
                    list.add(FilterModel1("Km Operated", selected.equals("Km Operated")))
                    list.add(FilterModel1("Fuel Consumption", selected.equals("Fuel Consumption")))
                    list.add(FilterModel1("Engine Hours", selected.equals("Engine Hours")))
                }
            }
            return list
        }

        /**
         * Builds entries from the fuel-management FilterModel1, not the bottom_filter one imported
         * above, so the result cannot go where a list of the imported type is expected. Only tab 0
         * is filled, using exact, case-sensitive matching against selected.
         */
        fun geServiceParamList(tab: Int, selected: String): ArrayList<`in`.here.volvo.android.fuelmanagement.model.FilterModel1> {
            val list = ArrayList<`in`.here.volvo.android.fuelmanagement.model.FilterModel1>()
            if (list.isNotEmpty()) list.clear()
            when (tab) {
                0 -> {
                    list.add(`in`.here.volvo.android.fuelmanagement.model.FilterModel1("All", selected.equals("All")))
                    list.add(`in`.here.volvo.android.fuelmanagement.model.FilterModel1("Accidental", selected.equals("Accidental")))
                    list.add(`in`.here.volvo.android.fuelmanagement.model.FilterModel1("Non-Accidental", selected.equals("Non-Accidental")))
                }
            }
            return list
        }

        /**
         * Keeps, in their original order, the names of entries whose isShowNotation is true; an
         * empty input or one with no such entries gives an empty list.
         */
        fun getKpiParamSelectedList(filterList: ArrayList<FilterModel1>): ArrayList<String> {
            val listKpiName = java.util.ArrayList<String>()
            for (i in filterList.indices) {
                if (filterList[i].isShowNotation) {
                    listKpiName.add(filterList[i].name)
                }
            }
            return listKpiName
        }

        /**
         * One name returns that name, while none or exactly maxKpiSize names return "All KPIs",
         * and any other count returns "Multiple KPIs". With maxKpiSize 5, three names give
         * "Multiple KPIs" and five give "All KPIs"; with maxKpiSize 1, a single name is returned
         * itself because the first branch is checked first.
         */
        fun checkKpiSize(list: ArrayList<String>, maxKpiSize: Int): String {
            return if (list.size > 0 && list.size == 1) {
                list[0]
            } else if (list.size == 0 || list.size == maxKpiSize) {
                "All KPIs"
            } else {
                "Multiple KPIs"
            }
        }

        /**
         * Case-insensitive mapping: "vehicle" gives 2, "Model" 3, "PILOT" 4 and "SubGroup" 6,
         * while any other text, including an empty string, gives 1.
         */
        fun getVehicleType(type: String): Int {
            return if (type.equals("Vehicle", true)) {
                2
            } else if (type.equals("Model", true)) {
                3
            } else if (type.equals("Pilot", true)) {
                4
            } else if (type.equals("SubGroup", true)) {
                6
            } else {
                1
            }
        }
    }
}
