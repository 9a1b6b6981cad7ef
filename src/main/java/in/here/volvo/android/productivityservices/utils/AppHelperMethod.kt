/*
 * Converts values for display across the app: date-time strings between patterns with ThreeTenBP,
 * nulls and small numbers into placeholders, counts into visibility flags and labels, and sort or
 * parameter names into API or type codes. Every helper sits in the companion object, so callers
 * use them statically and no state is shared between calls. Several parsers form fallback chains:
 * formatUptime falls back to formatService, and formatUptime2 falls back to formatService2 and
 * then formatType21, each trying the next pattern when parsing throws. The time-window helpers
 * build yyyyMMddHHmmss strings from the current clock through timeStampFormat. Two helpers touch
 * the UI: one shows a one-button message dialog, and the other requests the contacts permission
 * before starting the contact loading service.
 */
package `in`.here.volvo.android.productivityservices.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatTextView

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import `in`.here.volvo.android.R
import `in`.here.volvo.android.home.other.LoadContacts
import `in`.here.volvo.android.utils.CommonMethods

import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds no instance state; it is only a namespace for the companion object's functions.
 */
class AppHelperMethod {

    companion object {

        /**
         * Removes all whitespace, drops the last four characters, then puts a line break before
         * every hyphen, so "A - B 1234" becomes "A-B1234", then "A-B", then "A\n-B". Input with
         * fewer than four non-space characters makes substring throw.
         */
        fun preProcessXLabel(value: String): String {
            var separated = value.replace("""\s""".toRegex(), "")
            separated = separated.substring(0,separated.length-4)
            return separated.replace("-", "\n-")
        }

        /**
         * The extension and the plain function would compile to the same static signature, so
         * JvmName gives the extension its own JVM name; both return the same result.
         */
        @JvmName("checkNullThenDashExt") fun String?.checkNullThenDash(): String = checkNullThenDash(this)
        fun checkNullThenDash(desc: String?): String {
            return if (desc == null || TextUtils.isEmpty(desc)) {
                "--"
            } else {
                desc
            }
        }

        fun checkNullThenDashSingle(desc: String?): String {
            return if (desc == null || TextUtils.isEmpty(desc)) {
                "-"
            } else {
                desc
            }
        }

        fun checkNullThenEmpty(desc: String?): String {
            return if (desc == null || TextUtils.isEmpty(desc)) {
                ""
            } else {
                desc
            }
        }

        /**
         * Any value below 1.0 is treated as absent, so 0.5 and negative values also come back as
         * 0.0.
         */
        fun checkNullThenReturnZero(value: Double?): Double {
            return if (value == null || value < 1.0) {
                0.0
            } else {
                value
            }
        }

        /**
         * Math.round returns a Long, which is narrowed to Int; for example, 1.5 gives 2, while 0.9
         * gives 0 because it is below the 1.0 cutoff.
         */
        fun checkNullAndRoundedIt(value: Double?): Int {
            return if (value == null || value < 1.0) {
                0
            } else {
                Math.round(value).toInt()
            }
        }

        @JvmName("formatUptimeExt") fun String?.formatUptime(): String = formatUptime(this)
        fun formatUptime(str: String?): String {
            return try {
                // Month names and the AM/PM marker are parsed in the default locale. The output
                // fields are not zero-padded, so a time of 09:05:07 is rendered as "9:5:7".
                val inputFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a")
                val dateTime = org.threeten.bp.LocalDateTime.parse(str, inputFormatter)
                val formattedDate = "${dateTime.hour}:${dateTime.minute}:${dateTime.second} ${dateTime.dayOfMonth}-${dateTime.monthValue}-${dateTime.year}"
                formattedDate
            } catch (e: Exception) {
                formatService(str)
            }
        }

        /**
         * Cuts the last ten characters off the input and parses the rest as yyyy-MM-dd'T'HH:mm:ss.
         * A null input throws inside the try and yields the all-zero placeholder.
         */
        private fun formatService(str: String?): String {
            return try {
                var ns = str!!.subSequence(0, str.length - 10)
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                val dateTime = org.threeten.bp.LocalDateTime.parse(ns, inputFormatter)
                val formattedDate = "${dateTime.hour}:${dateTime.minute}:${dateTime.second} ${dateTime.dayOfMonth}-${dateTime.monthValue}-${dateTime.year}"
                formattedDate
            } catch (e: Exception) {
                "00:00:00 00-00-0000"
            }

        }

        /**
         * Reads compact yyyyMMddHHmmss strings, such as those built by timeStampFormat. Unlike
         * formatUptime, its fallback chain ends in zero-padded or date-only output.
         */
        fun formatUptime2(str: String?): String {
            return try {
                val inputFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                val dateTime = org.threeten.bp.LocalDateTime.parse(str, inputFormatter)
                val formattedDate = "${dateTime.hour}:${dateTime.minute}:${dateTime.second} ${dateTime.dayOfMonth}-${dateTime.monthValue}-${dateTime.year}"
                formattedDate
            } catch (e: Exception) {
                formatService2(str)
            }
        }




        /**
         * Returns LocalDateTime.MIN as a sentinel for unparseable input, so callers can compare
         * against it instead of catching an exception.
         */
        fun datetimeInput(input: String?): LocalDateTime {
            val inputFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            val dateTime= try {
                LocalDate.parse(input, inputFormatter).atStartOfDay()
            } catch (e: Exception) {
                LocalDateTime.MIN
            }
            return dateTime
        }

        fun formatService2(str: String?): String {
            return try {
                var ns = str!!.subSequence(0, str.length - 10)
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
                val dateTime = org.threeten.bp.LocalDateTime.parse(ns, inputFormatter)

                 // Here every field except the year goes through reformat, so 9:05:07 becomes
                 // "09:05:07", unlike the unpadded output of formatService.
                 val formattedDate="${reformat(dateTime.hour)}:${reformat(dateTime.minute)}:${reformat(dateTime.second)} " +
                         "${reformat(dateTime.dayOfMonth)}-${reformat(dateTime.monthValue)}-${dateTime.year}"
                formattedDate
            } catch (e: Exception) {
                formatType21(str)
            }

        }

        /**
         * Returns only the day, month and year, unpadded, and an empty string when this last
         * pattern in the chain also fails.
         */
        fun formatType21(str: String?): String {
            return try {
                val inputFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a")
                val dateTime = org.threeten.bp.LocalDateTime.parse(str, inputFormatter)
                val formattedDate = "${dateTime.dayOfMonth}-${dateTime.monthValue}-${dateTime.year}"
                formattedDate
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Shifts the current UTC epoch time forward by five and a half hours, subtracts the given
         * number of days, and converts the result to whole seconds. With the default of 7, it
         * returns the shifted clock time one week ago.
         */
        fun getStartTimePre(days:Int=7): String{
            var tss=System.currentTimeMillis()
            tss=tss+(5*60*60*1000)+(30*60*1000)
            tss=(tss- days* 24L*3600*1000)/1000
            return timeStampFormat(tss)
        }

        /**
         * Shifts the clock by the same five and a half hours and then adds one day, giving the end
         * of the window that getStartTimePre starts.
         */
        fun getLastTimePre(): String {
            var tss=System.currentTimeMillis()
            tss=tss+(5*60*60*1000)+(30*60*1000)
            tss=(tss+ (24*3600*1000))/1000
            return timeStampFormat(tss)
        }

        /**
         * A call without arguments resolves to this overload, because Kotlin prefers the candidate
         * that needs no default values; the days overload below is only reached when days is
         * passed explicitly.
         */
        fun getStartTimeNext(): String {
            var tss=System.currentTimeMillis()
            tss=tss+(5*60*60*1000)+(30*60*1000)
            tss=(tss)/1000
            return timeStampFormat(tss)
        }

        fun getStartTimeNext(days:Int=7): String {
            var tss=System.currentTimeMillis()
            tss=tss+(5*60*60*1000)+(30*60*1000)
            tss=(tss- days* 24L*3600*1000)/1000
            return timeStampFormat(tss)
        }

        /**
         * ISO_INSTANT prints whole epoch seconds without a fraction, so its text matches the
         * pattern below and can be parsed back into UTC fields.
         */
        private fun timeStampFormat(ts:Long):String{
            var t=""
            val instant = Instant.ofEpochSecond(ts!!)
            val dateTimeFormatter = DateTimeFormatter.ISO_INSTANT.format(instant)
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
            val dateTime = LocalDateTime.parse(dateTimeFormatter, formatter)
            // Month, day, hour, minute and second are zero-padded through reformat.
            t="${dateTime.year}${reformat(dateTime.monthValue)}${reformat(dateTime.dayOfMonth)}${reformat(dateTime.hour)}${reformat(dateTime.minute)}${reformat(dateTime.second)}"
            return t
        }

        /**
         * The pattern must match all fourteen digits; any other input returns LocalDateTime.MIN.
         */
        fun formatCalEvent3(str: String?): LocalDateTime {
            val inputFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            val dateTime= try {
                LocalDateTime.parse(str, inputFormatter)?: LocalDateTime.MIN
            } catch (e: Exception) {
                LocalDateTime.MIN
            }
            return dateTime
        }

        /**
         * formatRoutePlaybackDate, formatDate7 and formatDate8 all read the same yyyy-MM-dd
         * HH:mm:ss input and differ only in the output pattern. Each returns "--" when parsing
         * fails.
         */
        fun formatRoutePlaybackDate(str: String?): String{
            return try {
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                val dateTime=LocalDateTime.parse(str, inputFormatter)
                val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm:ss a")
                dateTime.format(formatter)
            } catch (e: Exception) {
                "--"
            }
        }

        fun formatDate7(str: String?): String{
            return try {
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                val dateTime=LocalDateTime.parse(str, inputFormatter)
                val formatter = DateTimeFormatter.ofPattern("dd-MMM-yyyy, hh:mm a")
                dateTime.format(formatter)
            } catch (e: Exception) {
                "--"
            }
        }

        fun formatDate8(str: String?): String{
            return try {
                val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                val dateTime=LocalDateTime.parse(str, inputFormatter)
                val formatter = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a")
                dateTime.format(formatter)
            } catch (e: Exception) {
                "--"
            }
        }

        /**
         * Values from 0 to 9 get a leading zero, so 7 becomes "07" and 12 stays "12".
         */
        fun reformat(a:Int):String{
            return try {
                if(a<=9){
                    "0$a"
                }else{
                    "$a"
                }
            } catch (e: Exception) {
                "$a"
            }
        }

        /**
         * Because the input is parsed as a LocalDateTime, formatFrom must contain time fields. A
         * date-only pattern, an invalid pattern or a mismatched string all produce an empty
         * string.
         */
        fun dateFormatConvertor(str: String?, formatFrom: String, formatTo: String): String {
            return try {
                val inputFormatter = DateTimeFormatter.ofPattern(formatFrom)
                val dateTime=LocalDateTime.parse(str, inputFormatter)
                val formatter = DateTimeFormatter.ofPattern(formatTo)
                dateTime.format(formatter)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Returns the three colours in a fixed order, so index 0 is always orange. The context
         * must not be null.
         */
        fun getColors(mContext: Context?): IntArray {

            var colors = IntArray(3)
            colors!![0] = mContext!!.getResources().getColor(R.color.colorOrange)
            colors!![1] = mContext.getResources().getColor(R.color.colorGolden)
            colors!![2] = mContext.getResources().getColor(R.color.colorTurquoiseBlue)
            return colors
        }

        /**
         * Only "Time" has a service mapping; any other sort type with isService set to true
         * returns an empty string.
         */
        fun getAlertSortValueForApi(sortType: String, isService:Boolean): String {
            return when {
                sortType.equals("Time",true)&&isService==false -> "creation_timestamp"
                sortType.equals("Time",true)&&isService==true -> "service_due_date"
                sortType.equals("RegNo",true)&&isService==false -> "v.reg_no"
                sortType.equals("Model",true)&&isService==false -> "fm.mpg"
                sortType.equals("Document Number",true)&&isService==false -> "document_number"
                else -> ""
            }
        }

        fun openToastMessagePopup(activity: Activity,message:String){
            // Does nothing for an activity that is finishing, since a dialog cannot be attached to
            // a window that is being torn down.
            if(!activity.isFinishing) {
                val dialog = Dialog(activity)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // The dialog is not cancelable, so the back button and outside taps do not close
                // it; only the go-back text dismisses it.
                dialog.setCancelable(false)
                dialog.setContentView(R.layout.dialogdate)

                // The transparent background and full-size layout let the custom layout draw its
                // own frame over the whole screen.
                dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.getWindow()!!.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )


                val txt1 = dialog.findViewById(R.id.txt1) as AppCompatTextView
                txt1!!.visibility = View.GONE


                val txt = dialog.findViewById(R.id.txt) as AppCompatTextView
                txt!!.text = message

                val txt_go_back =
                    dialog.findViewById(R.id.txt_go_back) as AppCompatTextView

                txt_go_back.setOnClickListener { v ->
                    dialog.dismiss()
                }
                dialog.show()
            }
        }

        /**
         * The argument must not be null. Positive values are rounded and grouped in the default
         * locale, so 1234.6 becomes "1,235"; zero and negative values show "--".
         */
        fun roundNumberWithCommaFormat(digit: Double?): String {
            return when {
                digit!! > 0.0 -> {
                    val ro = Math.round(digit)
                    NumberFormat.getIntegerInstance().format(ro)
                }
                else -> {
                    "--"
                }
            }
        }

        /**
         * Dexter checks READ_CONTACTS. When it is granted, the LoadContacts service is started;
         * otherwise the settings dialog is shown.
         */
        fun loadContacts(activity: Activity){
            Dexter.withContext(activity).withPermission(Manifest.permission.READ_CONTACTS).withListener(
                object : PermissionListener {
                override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                    val intent = Intent(activity, LoadContacts::class.java)
                    activity.startService(intent)
                }
                override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                    CommonMethods.showSettingDialog(activity)
                }
                override fun onPermissionRationaleShouldBeShown(permissionRequest: PermissionRequest?, permissionToken: PermissionToken?) {
                    // When a rationale is due, the request continues and the settings dialog is
                    // shown at the same time.
                    permissionToken!!.continuePermissionRequest()
                    CommonMethods.showSettingDialog(activity)
                }

            }).check()
        }

        /**
         * Trims the code and matches it, ignoring case, against a fixed set of seven dealer codes.
         */
        fun dealerType(p:String):Boolean{
            var status=false
            val s=p.trim().toString()
            if(s.equals("3S",true) || s.equals("3SBR",true) || s.equals("EASC",true) || s.equals("EES",true) || s.equals("ESS",true) || s.equals("EESS",true) || s.equals("2S",true)){
                status=true
            }
            return status
        }

        fun getSumOfDaysInMonths(monthCount:Int=3): Int {
            val monthYearformat = SimpleDateFormat("MM/yyyy")
            val mCal = Calendar.getInstance()
            var totalDays=0
            try{
            // The months run back from the one before the current month, so the sum is the number
            // of days from the same date monthCount months ago up to today. A failure is swallowed
            // and returns whatever was summed so far.
            mCal.add(Calendar.MONTH, -1)
            var csd=1
            var ced=monthCount
            var cs=""
            // Sums the day counts of monthCount months, walking back from the start month
            for(till in ced downTo csd) {
                cs=monthYearformat.format(mCal.getTime())
                val split = cs.split("/")
                // The formatted "MM/yyyy" text is split so that split[0] is the month and split[1]
                // is the year. YearMonth handles leap years, so a run in April sums March,
                // February and January to 90 or 91 days.
                val days = YearMonth.of(split[1].toInt(), split[0].toInt()).lengthOfMonth()
                totalDays+=days
                mCal.add(Calendar.MONTH, -1)
            }
            }catch(e:Exception){}
            return totalDays
        }

        /**
         * A null or non-positive count drops the number from the label rather than showing zero.
         */
        fun setEligibleVehicleCount(count:Int?):String{
            return if(count!=null && count>0){
                "Parameter applicable for $count vehicles"
            }else{
                "Parameter applicable for vehicles"
            }
        }

        /**
         * Null and non-positive counts both print 0, unlike setEligibleVehicleCount, which omits
         * the number.
         */
        fun setEligibleVehicleDriveCount(count:Int?):String{
            return if(count!=null && count>0){
                "Vehicles operated in selected period : $count"
            }else{
                "Vehicles operated in selected period : 0"
            }
        }

        /**
         * Null, zero and negative values hide the view without keeping its space; any positive
         * value shows it.
         */
        fun showHideViewOnInt(param:Int?):Int{
            return when {
                param==null || param<=0 -> View.GONE
                else -> View.VISIBLE
            }
        }

        /**
         * The comparison ignores case and stops at the first match, so duplicate entries have no
         * effect.
         */
        fun showHideViewOnList(list:ArrayList<String>,kpiName:String):Int{
            var status=false
            for(k in list!!.indices) {
                if(list[k].equals(kpiName,ignoreCase = true)){
                    status=true
                    break
                }
            }
            return when {
                status -> View.VISIBLE
                else -> View.GONE
            }
        }

        /**
         * Null and any index above 2 or below 0 fall through to the level-four background.
         */
        fun setSpeedBandBackground(index:Int?):Int{
            return when (index) {
                0 -> R.drawable.rect_level_one
                1 -> R.drawable.rect_level_two
                2 -> R.drawable.rect_level_three
                else -> R.drawable.rect_level_four
            }
        }

        /**
         * Unknown selections map to 1, the same code as "Km Operated".
         */
        fun getTypeOnBaseParam(selected:String):Int{
            return when {
                selected.equals("Km Operated",true) -> 1
                selected.equals("Fuel Consumption",true) -> 3
                selected.equals("Engine Hours",true) -> 2
                else -> 1
            }
        }

        /**
         * Only null is replaced with "0"; any non-null string, even a blank one, is returned
         * unchanged.
         */
        fun checkNull(s:String?):String{
            return s ?: "0"
        }

    }


}
