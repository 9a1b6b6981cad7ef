/*
 * Shows fuel refill and drain events, split into two tabs with counts, a list and a date-range
 * caption. The host must call setData with its activity and the event list before the fragment is
 * created, because onCreate and onCreateView read both. onCreateView splits the list by eventType,
 * fills the count labels, binds the adapter to the refill list and wires the tab and details click
 * listeners. The tab listeners and the details link share isRefillTabSelected, so the details link
 * opens FuelManagementActivity for whichever tab was clicked last. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package `in`.here.volvo.android.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import `in`.here.volvo.android.R
import `in`.here.volvo.android.adapter.AdapterRefillDrain
import `in`.here.volvo.android.databinding.FragmentTodayPerformanceRifillDrainBinding
import `in`.here.volvo.android.fleetdashboard.model.FuelResponse
import `in`.here.volvo.android.fuelmanagement.FuelManagementActivity
import `in`.here.volvo.android.home.DashBoardHomeActivity

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TodayPerformanceRifillDrainFragment : Fragment() {

    /**
     * Assigned only by setData. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: DashBoardHomeActivity
    /**
     * The same list object passed to setData. It is not copied, so changes made by the caller
     * before onCreateView show up in the counts.
     */
    private lateinit var vehicleDetails: ArrayList<FuelResponse>

    private var _binding: FragmentTodayPerformanceRifillDrainBinding? = null

    /**
     * Nullable view, so the safe calls below do nothing once onDestroyView has cleared _binding.
     */
    private val binding get() = _binding

    /**
     * Null until onCreateView sets it to true. After that, each tab click overwrites it, and the
     * details link reads it.
     */
    private var isRefillTabSelected: Boolean? = null

    /**
     * Both counts are reset and recomputed on every onCreateView. Events whose type is neither 0
     * nor 1 are counted in neither.
     */
    var refill_count: Int = 0
    var drain_count: Int = 0
    /**
     * Each list is rebuilt from vehicleDetails in onCreateView. The tab listeners then hand these
     * lists to the adapter.
     */
    var tabrefillList = ArrayList<FuelResponse>()
    var tabdrainList = ArrayList<FuelResponse>()


    /**
     * Only goldcount is read, by the image choice in onCreateView. At its starting value of 0, the
     * platinum image is shown.
     */
    private var platinumcount: Int = 0
    private var goldcount: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Reads the lateinit activity, so setData must already have run by the time the
            // fragment is first created.
            activity.supportFragmentManager
                ?.beginTransaction()
                ?.apply {
                    commit()
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentTodayPerformanceRifillDrainBinding.inflate(inflater, container, false)
        // If any step throws, the catch below ends setup at that point, and the inflated root is
        // still returned.
        try {
            // The gold image is used when goldcount is at least 1; otherwise the platinum image is
            // used.
            if (goldcount >= 1) {
                Glide.with(requireContext()).load(R.drawable.new_eicher_gold).into(binding!!.ivFuelSummary);
            } else {
                Glide.with(requireContext()).load(R.drawable.latest_platinumicon).into(binding!!.ivFuelSummary);
            }

            // The refill tab is the starting tab, matching the refill list given to the adapter
            // below.
            isRefillTabSelected = true
            refill_count = 0
            drain_count = 0
            // event type 1 is a refill, 0 is a drain
            tabrefillList = vehicleDetails.filter { it.eventType.toInt() == 1 } as ArrayList<FuelResponse>
            tabdrainList = vehicleDetails.filter { it.eventType.toInt() == 0 } as ArrayList<FuelResponse>

            // Gives the same totals as the sizes of the two filtered lists, for example 3 refills
            // and 2 drains from five events of types 1,1,0,1,0.
            for (i in 0..vehicleDetails.size - 1) {
                when {
                    vehicleDetails.get(i).eventType.toInt() == 1 -> {
                        refill_count++;
                    }
                    vehicleDetails.get(i).eventType.toInt() == 0 -> {
                        drain_count++;
                    }
                }
            }

            // The content area is hidden only when there are no refills and no drains at all.
            if ((refill_count == 0) && (drain_count == 0)) {
                binding?.ll?.visibility = View.GONE
                binding?.rlNoData?.visibility = View.VISIBLE
            } else {
                binding?.ll?.visibility = View.VISIBLE
                binding?.rlNoData?.visibility = View.GONE
            }

            // Counts of four or more digits get an ellipsis instead of brackets, so 1234 shows
            // "1234..." and 42 shows "(42)".
            if (refill_count.toString().length > 3) {
                binding?.tvRefillCount?.text = "" + refill_count + "..."
            } else {
                binding?.tvRefillCount?.text = "(" + refill_count + ")"
            }

            if (drain_count.toString().length > 3) {
                binding?.tvDrainCount?.text = "" + drain_count + "..."
            } else {
                binding?.tvDrainCount?.text = "(" + drain_count + ")"
            }

            // Single-digit counts are padded to two digits, so 7 shows "07" and 12 shows "12".
            if (drain_count > 9) {
                binding?.tvDrainCnt?.text = "" + drain_count
            } else {
                binding?.tvDrainCnt?.text = "0" + drain_count
            }
            if (refill_count > 9) {
                binding?.tvFuelRefillCnt?.text = "" + refill_count
            } else {
                binding?.tvFuelRefillCnt?.text = "0" + refill_count
            }

            // The adapter starts with the refill list, and the tab listeners below swap its data
            // in place.
            val adapterRefillDrain = AdapterRefillDrain(activity, tabrefillList);
            binding?.rvRefillDrain?.adapter = adapterRefillDrain

            Log.e("sjdnasasdsad", tabrefillList.size.toString() + "-->" + drain_count);

            // This check looks at the refill list alone and overrides the no-data visibility set
            // above, while ll keeps its earlier setting. For example, 0 refills and 2 drains
            // leaves both ll and the no-data panel visible.
            if (tabrefillList.size > 0) {
                binding?.rlNoData?.visibility = View.GONE
            } else {
                binding?.rlNoData?.visibility = View.VISIBLE
            }
            // A fresh Date is passed in, but getTodayPerformanceDate overwrites it with the
            // current time anyway.
            binding?.tvCurrentDate?.text = getTodayPerformanceDate(Date());







            // Styles the refill tab as selected and the drain tab as unselected. It then shows the
            // refill list, or the no-data panel when that list is empty.
            binding?.llTabRefill?.setOnClickListener {
                isRefillTabSelected = true
                binding?.llTabRefill?.background = resources.getDrawable(R.drawable.bluebackleft)
                binding?.llTabDrain?.background = resources.getDrawable(R.drawable.rightback)
                binding?.tvDrain?.setTextColor(resources.getColor(R.color.blue_grey))
                binding?.tvRefill?.setTextColor(resources.getColor(R.color.white_color))
                binding?.tvDrainCount?.setTextColor(resources.getColor(R.color.blue_grey))
                binding?.tvRefillCount?.setTextColor(resources.getColor(R.color.white_color))


                if (tabrefillList.size > 0) {
                    requireView().findViewById<RelativeLayout>(R.id.ll).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_data).visibility =
                        View.GONE
                    // isRefillTabSelected was set to true just above, so this block always runs
                    // and passes true to the adapter.
                    isRefillTabSelected?.let { isRefill ->

                        adapterRefillDrain?.setDataList(
                            tabrefillList,
                            isRefill
                        )
                    }
                    adapterRefillDrain?.notifyDataSetChanged()

                } else {
                    requireView().findViewById<RelativeLayout>(R.id.ll).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_data).visibility =
                        View.VISIBLE
                }
            }

            // Mirrors the refill listener: it restyles both tabs and passes the drain list with
            // the flag false. When the drain list is empty, the no-data panel is shown.
            binding?.llTabDrain?.setOnClickListener {
                isRefillTabSelected = false
                binding?.llTabRefill?.background = resources.getDrawable(R.drawable.greybackleft)
                binding?.llTabDrain?.background = resources.getDrawable(R.drawable.bluebackright)

                binding?.tvRefill?.setTextColor(resources.getColor(R.color.blue_grey))
                binding?.tvDrain?.setTextColor(resources.getColor(R.color.white_color))
                binding?.tvRefillCount?.setTextColor(resources.getColor(R.color.blue_grey))
                binding?.tvDrainCount?.setTextColor(resources.getColor(R.color.white_color))

                if (tabdrainList.size > 0) {
                    isRefillTabSelected?.let { isRefill ->
                        adapterRefillDrain?.setDataList(
                            tabdrainList,
                            isRefill
                        )
                    }
                    adapterRefillDrain?.notifyDataSetChanged()

                    requireView().findViewById<RelativeLayout>(R.id.ll).visibility = View.VISIBLE
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_data).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.ll).visibility = View.GONE
                    requireView().findViewById<RelativeLayout>(R.id.rl_no_data).visibility =
                        View.VISIBLE
                }
            }




            // The extra is "Refill" only when the refill tab was the last one selected. A null
            // flag also sends "Drain".
            binding?.tvViewDetail?.setOnClickListener {
                if (isRefillTabSelected == true) {
                    startActivity(
                        Intent(
                            requireActivity(),
                            FuelManagementActivity::class.java
                        ).putExtra("DASHBORD_FUEL_KEY", "Refill")
                    )
                } else {
                    startActivity(
                        Intent(
                            requireActivity(),
                            FuelManagementActivity::class.java
                        ).putExtra("DASHBORD_FUEL_KEY", "Drain")
                    )
                }
            }


        } catch (e: Exception) {

        }
        // Null only if inflation itself failed, because _binding is set before the try block.
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment does not hold the view after it is destroyed. The
        // next onCreateView inflates a new one.
        _binding = null
    }




    // Builds the "7 days ago - yesterday" range text, e.g. "5th -11th Mar, 2024"
    private fun getTodayPerformanceDate(date: Date): String {

        try {
            // Mutates the caller's Date, so the value passed in does not matter.
            date.setTime(System.currentTimeMillis())
            // Yesterday is taken as exactly 24 hours before now, not as a calendar-day step.
            val calendar = Date(date.getTime() - 24 * 60 * 60 * 1000)

            // SimpleDateFormat without a Locale uses the device default, which also applies to the
            // month text below.
            val sdf = SimpleDateFormat("dd")
            var date_ext = ""
            var formattedDate = sdf.format(calendar)
            var yesterdayOne = false
            Log.d("datesss", "2" + formattedDate)
            try {
                formattedDate = formattedDate.substring(0, 1)
                    ?.uppercase(
                        Locale.getDefault()
                    ) + formattedDate?.substring(1)
            } catch (e: java.lang.Exception) {
            }
            val cal_24 = Calendar.getInstance()
            cal_24.time = calendar
            val dayOfMonth = cal_24[Calendar.DATE]
            // Days 11 to 13 take "th" with no trailing space. Other days take a suffix followed by
            // a space, chosen from the last digit, so "01" becomes "01st " and "22" becomes "22nd
            // ".
            if (dayOfMonth in 11..13) {
                date_ext = "$formattedDate" + "th"
                yesterdayOne = false
            } else if (formattedDate.endsWith("1")) {
                date_ext = "$formattedDate" + "st "
                yesterdayOne = true
            } else if (formattedDate.endsWith("2")) {
                date_ext = "$formattedDate" + "nd "
                yesterdayOne = false
            } else if (formattedDate.endsWith("3")) {
                date_ext = "$formattedDate" + "rd "
                yesterdayOne = false
            } else {
                date_ext = "$formattedDate" + "th "
                yesterdayOne = false
            }

            //Lastdays///////////////////////////////////////////////////////
            //Lastdays///////////////////////////////////////////////////////
            val minusDays = -7
            // The start of the range is today minus seven calendar days, so on 14 Mar it is the
            // 7th.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DATE, minusDays)
            var formattedDate1 = sdf.format(cal.time)
            Log.d("datesss", "3" + formattedDate1)
            var date_ext1 = ""
            // String comparison on the two-digit day picks out only "11", "12" and "13", matching
            // the numeric check used for yesterday.
            if (formattedDate1.compareTo("10") > 0 && formattedDate1.compareTo("14") < 0) {
                date_ext1 = "" + formattedDate1 + "th"
            } else if (formattedDate1.endsWith("1")) {
                date_ext1 = "" + formattedDate1 + "st "
            } else if (formattedDate1.endsWith("2")) {
                date_ext1 = "" + formattedDate1 + "nd "
            } else if (formattedDate1.endsWith("3")) {
                date_ext1 = "" + formattedDate1 + "rd "
            } else {
                date_ext1 = "" + formattedDate1 + "th "
            }
            //Lastdays///////////////////////////////////////////////////////
            //Lastdays///////////////////////////////////////////////////////
            val month = SimpleDateFormat(" MMM, yyyy")
            val month_name = if (yesterdayOne != false) {
                // Month and year come from yesterday's date. For example, on 12
                // Mar 2024 the result is "05th -11th Mar, 2024".
                date_ext + month.format(calendar)
            } else {
                "" + date_ext + month.format(calendar)
            }
            Log.d("datesss", "4$date_ext1-$month_name")


            // For example, on 14 Mar 2024 the start is "07th " and yesterday is "13th", giving
            // "07th -13th Mar, 2024".
            return date_ext1 + "-" + month_name
        } catch (e: Exception) {
            // Any formatting failure leaves the date caption empty.
            return ""
        }
    }

    /**
     * Must be called before the fragment is created, because both values are lateinit and are read
     * in onCreate and onCreateView.
     */
    fun setData(activity: DashBoardHomeActivity, vehicleDetails: ArrayList<FuelResponse>,) {
        this.activity = activity
        this.vehicleDetails = vehicleDetails
    }
}
