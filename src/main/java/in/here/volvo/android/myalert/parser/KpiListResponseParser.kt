/*
 * Groups a flat KPI list into categories keyed by kpiHeader, keeping the order in which each
 * header first appears. Each input item becomes a KPISubCategory. The first item seen for a header
 * also supplies that category's kpiId, tabName and active flag. The parser keeps no state and is
 * reached through the companion object, so callers pass the list in and get a KPICategories
 * wrapper back.
 */
package `in`.here.volvo.android.myalert.parser

import `in`.here.volvo.android.myalert.responsemodels.KPICategories
import `in`.here.volvo.android.myalert.responsemodels.KPICategory
import `in`.here.volvo.android.myalert.responsemodels.KPISubCategory
import `in`.here.volvo.android.myalert.responsemodels.ManageAlertKpiList

class KpiListResponseParser {
    companion object {
        /**
         * Example: headers A, B, A, C give A holding items 1 and 3, B holding item 2 and C holding
         * item 4. An empty input list yields a KPICategories with no categories.
         */
        fun parseKPIListResponse(manageAlertKpiList: java.util.ArrayList<ManageAlertKpiList>): KPICategories {
            val categories = ArrayList<KPICategory>()

            try {
                for (kpi in manageAlertKpiList) {
                    // Only the very first item takes the else branch below, and every later item
                    // goes through this merge path.
                    if (categories.isNotEmpty()) {
                        for (i in 0 until categories.size) {
                            // Appends the item to any category whose header equals its own, while
                            // the check further down stops a second category being made for a
                            // header already present.
                            if (categories[i].kpiHeader == kpi.kpiHeader) {
                                categories[i].kpiSubCategories.add(KPISubCategory(
                                    kpi.rowId,
                                    kpi.kpiId,
                                    kpi.kpiName,
                                    kpi.threshold,
                                    kpi.kpiHeader,
                                    kpi.activeVehicleCount,
                                    thresholdDetails = kpi.thresholdDetails
                                ))
                            }
                        }
                        if(categories.size>0)
                        {
                            // Only the last category is compared here, because an item whose
                            // header equals it was already appended by the loop above and needs
                            // nothing more.
                            val category = categories[categories.size - 1]
                            if(category.kpiHeader!= kpi.kpiHeader)
                            {
                                val subCategory = ArrayList<KPISubCategory>()

                                subCategory.add(
                                    KPISubCategory(
                                        kpi.rowId,
                                        kpi.kpiId,
                                        kpi.kpiName,
                                        kpi.threshold,
                                        kpi.kpiHeader,
                                        kpi.activeVehicleCount,
                                        thresholdDetails = kpi.thresholdDetails
                                    )
                                )
                               // Starts a new category with this item as its first sub-category,
                               // taking the category's kpiId, tabName and active flag from it.
                               var kpiCategory =
                                    KPICategory(kpi.kpiId, kpi.kpiHeader, kpi.tabName, kpi.active, subCategory)
                                if(categories.size>0){
                                    // match ends true only when no existing category has this
                                    // header, because an equal header sets it false and breaks.
                                    // For headers A, B, A, the third item finds A, so no second A
                                    // category is added.
                                    var match = false

                                    for (i in 0 until categories.size) {
                                        if (categories[i].kpiHeader.toString() == kpi.kpiHeader) {
                                            match = false
                                            break
                                        } else {
                                            match = true
                                        }
                                    }
                                    if (match)
                                        categories.add(kpiCategory)
                                }
                                else{
                                    categories.add(kpiCategory)
                                }
                            }
                        }

                    } else {
                        //if empty add into KPICategory list for starting the category list

                        val subCategory = ArrayList<KPISubCategory>()
                        // Appends " +" to the item's name when it equals one specific name,
                        // ignoring case. This renaming happens only on this first-item path.
                        var kpiName = if(kpi.kpiName.equals("Eicher Live",true)) kpi.kpiName+" +" else kpi.kpiName.toString()
                        subCategory.add(
                            KPISubCategory(
                                kpi.rowId,
                                kpi.kpiId,
                                kpiName,
                                kpi.threshold,
                                kpi.kpiHeader,
                                kpi.activeVehicleCount,
                                thresholdDetails = kpi.thresholdDetails
                            )
                        )
                        var kpiCategory =
                            KPICategory(kpi.kpiId, kpi.kpiHeader, kpi.tabName, kpi.active, subCategory)
                        if(categories.size>0)
                        {
                            var match = false

                            for(i in 0 until categories.size)
                            {
                                if(categories[i].kpiHeader.toString()==kpi.kpiHeader)
                                    {
                                        match = false
                                        break
                                    }
                                else
                                match = true

                            }

                            if(match)
                                categories.add(kpiCategory)
                        }
                        else
                        {
                            categories.add(kpiCategory)
                        }


                    }

                }
            } catch (e: Throwable) {
                // A failure is only logged, so the method returns the categories built up to that
                // point instead of throwing.
                e.printStackTrace()
            }
            return KPICategories(categories)
        }
    }
}
