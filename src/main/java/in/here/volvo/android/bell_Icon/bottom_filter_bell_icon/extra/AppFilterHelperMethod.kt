/*
 * Stateless helpers for filter screens, all reached through the companion object without an
 * instance. The duration and vehicle checks compare a selected label, ignoring case, with a
 * localized resource string tied to a list position. The list builders create fixed filter entries
 * for each tab. getKpiParamSelectedList reduces flagged entries to names, and checkKpiSize turns
 * those names into one summary label.
 */
package `in`.here.volvo.android.bell_Icon.bottom_filter_bell_icon.extra

import android.content.Context
import android.text.TextUtils
import `in`.here.volvo.android.R
import `in`.here.volvo.android.bottom_filter.model.FilterModel1

class AppFilterHelperMethod {

    companion object {
        /**
         * Returns "" for null or empty input and the same string otherwise, so the result is never
         * null despite the nullable return type.
         */
        fun checkNullThenEmpty(string: String?): String? {
            return if (string == null || TextUtils.isEmpty(string)) {
                ""
            } else string
        }

        /**
         * True only at position 0 when the label matches the all-vehicles text or is empty; with
         * the default position, callers test the label alone.
         */
        fun isAllVehicleSelected(context: Context, posDuration:Int=0,selected: String): Boolean {
            return (posDuration == 0 && (selected.equals(context.resources.getString(R.string.txt_all_veh), ignoreCase = true) || selected.isEmpty()))
        }

        /**
         * Each position pairs with one resource: 0 yesterday, 1 last 7 days, 2 last 10 days. The
         * last-7-days text at position 0 gives false, and any position outside 0 to 2 always gives
         * false.
         */
        fun isDurationSelected(context: Context,posDuration:Int=0,selected: String): Boolean {
            return (posDuration== 0 && selected.equals(context.resources.getString(R.string.yesterday),ignoreCase = true)) ||
                    (posDuration==1 && selected.equals(context.resources.getString(R.string.last_7days),ignoreCase = true))
                    || (posDuration==2 && selected.equals(context.resources.getString(R.string.last_10days),ignoreCase = true));
        }

        /**
         * Same pattern, with lifetime, last 1 month and last 6 months at positions 0, 1 and 2.
         */
        fun isManageFleetDurationSelected(context: Context,posDuration:Int=0,selected: String): Boolean {
            return (posDuration== 0 && selected.equals(context.resources.getString(R.string.lifetime),ignoreCase = true)) ||
                    (posDuration==1 && selected.equals(context.resources.getString(R.string.last_1_month),ignoreCase = true))
                    || (posDuration==2 && selected.equals(context.resources.getString(R.string.last_6_months),ignoreCase = true));
        }

        /**
         * Builds a new list on each call: tab 0 gives 4 entries, tab 1 gives 10, tab 2 gives 5 and
         * tab 3 gives 3. Any other tab returns an empty list.
         */
        fun getKPIsList(tab:Int):ArrayList<FilterModel1>{
            var list= ArrayList<FilterModel1>();
            if(list.size>0)list.clear();

            when(tab){
                0->{ //Utilization
                    list.add(FilterModel1("Total Distance Travelled"));
                    list.add(FilterModel1("Daily Distance Travelled per Vehicle"));
                    list.add(FilterModel1("Daily Engine Hours per Vehicle"));
                    list.add(FilterModel1("Daily Stoppage Hours per Vehicle"));
                 }
                1->{ //Fuel Efficiency
                    list.add(FilterModel1("Fuel Efficiency(Km/L)"));
                    list.add(FilterModel1("Fuel Efficiency (L/Hr)"));
                    list.add(FilterModel1("Total Fuel Consumed"));
                    list.add(FilterModel1("Sweet Spot Score"));
                    list.add(FilterModel1("Cruise Control Usage (%)"));
                    list.add(FilterModel1("Coasting Km Operated (%)"));
                    list.add(FilterModel1("Fuel Consumed in Idling"));
                    list.add(FilterModel1("Time Spent In Idling"));
                    list.add(FilterModel1("DEF Consumption"));
                    list.add(FilterModel1("DEF Efficiency"));

                }
                2->{ //Driver Score
                    list.add(FilterModel1("Over Speed @60Km/Hr"));
                    list.add(FilterModel1("Harsh Acceleration"));
                    list.add(FilterModel1("Harsh Braking"));
                    list.add(FilterModel1("Average Speed"));
                    list.add(FilterModel1("Over Revving"));

                }
                3->{ //Powertrain
                    list.add(FilterModel1("Speed Band"));
                    list.add(FilterModel1("M Booster"));
                    list.add(FilterModel1("Gear Utilization"));

                }

            }
            return list
        }

        /**
         * Only tab 3 yields entries; each one is flagged when its name equals selected exactly,
         * and unlike the duration checks this comparison is case-sensitive.
         */
        fun getBaseParamList(tab:Int,selected: String):ArrayList<FilterModel1>{
            var list= ArrayList<FilterModel1>();
            if(list.size>0)list.clear();

            if(tab==3){
                list.add(FilterModel1("Km Operated",selected=="Km Operated"));
                list.add(FilterModel1("Fuel Consumption",selected=="Fuel Consumption"));
                list.add(FilterModel1("Engine Hours",selected=="Engine Hours"));
            }
            return list
        }

        /**
         * Keeps the names of entries whose isShowNotation is true, in list order.
         */
        fun getKpiParamSelectedList(filterList: ArrayList<FilterModel1>):ArrayList<String>{
            var list = ArrayList<String>();
            for(item in filterList){
                if(item.isShowNotation)list.add(item.name);
            }
            return list;
        }

        /**
         * One name returns that name, even when maxKpiSize is 1. Zero names or exactly maxKpiSize
         * names give "All KPIs". Any other count, such as 2 of 4 or more than the maximum, gives
         * "Multiple KPIs".
         */
        fun checkKpiSize(list:ArrayList<String>,maxKpiSize:Int):String{
             if(list.size>0 && list.size==1)return list[0];
            else if(list.size==0 || list.size==maxKpiSize)return "All KPIs";

            else return "Multiple KPIs"
        }

        /**
         * Matching ignores case, so "vehicle" gives 2 and an empty string gives 1.
         */
        fun getVehicleType(type:String):Int{
            // Maps a filter type name to its numeric type; anything else gives 1
            if(type.equals("Vehicle",true))return 2
            if(type.equals("Model",true))return 3
            if(type.equals("Pilot",true))return 4
            if(type.equals("SubGroup",true))return 6
            else return 1;
        }

        /**
         * Matches isManageFleetDurationSelected except at position 1, which uses the
         * txt_last_one_month resource.
         */
        fun isServiceDurationSelected(context: Context,posDuration:Int=0,selected: String): Boolean {
            return (posDuration==0 && selected.equals(context.resources.getString(R.string.lifetime),ignoreCase = true)) ||
                    (posDuration==1 && selected.equals(context.resources.getString(R.string.txt_last_one_month),ignoreCase = true))
                    || (posDuration==2 && selected.equals(context.resources.getString(R.string.last_6_months),ignoreCase = true));
        }


           }
}
