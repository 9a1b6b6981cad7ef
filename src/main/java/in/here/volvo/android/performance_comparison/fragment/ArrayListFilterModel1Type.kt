/*
 * Gives Gson the full generic type of a nullable FilterModel1 list, so a JSON array can be parsed
 * into that list.
 */
package `in`.here.volvo.android.performance_comparison.fragment

import com.google.gson.reflect.TypeToken

import `in`.here.volvo.android.bottom_filter.model.FilterModel1

import java.util.ArrayList

class ArrayListFilterModel1Type: TypeToken<ArrayList<FilterModel1>?>()
