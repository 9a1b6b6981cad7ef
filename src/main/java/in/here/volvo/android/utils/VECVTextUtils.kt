/*
 * Text helpers for display and input: two InputFilters reject typed characters found in fixed
 * block sets, and the remaining methods turn nullable or raw strings and numbers into display text
 * with fallbacks such as "0", "NA" or "-". Numeric readings are parsed, rounded and grouped with
 * an en-IN integer format on API 24 and above, and handled more simply below it. Other helpers cut
 * timestamps at "T", parse HTML, prefix URLs, title-case words and map status names to colour
 * resource ids. The object holds no mutable state, so calls need no order.
 */
package `in`.here.volvo.android.utils

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import `in`.here.volvo.android.R
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import kotlin.math.roundToInt

object VECVTextUtils {

    /**
     * Ends with two spaces, so this set also blocks typed spaces; blockCharacterSet1 is the same
     * list without them.
     */
    private val blockCharacterSet = "~#^|$%&*!@`()-_+={}[]/:;<>?,.℅£€¥°¢þýüø÷õðãÞÝ™©®×Ø¬„¶₹√∆π•¡«»¿¥·♣♥♦♪♠“”‘’￦₩'○●□■♤♡◇♧☆▪\ufe0e¤《》✓π÷\\\"\\\"\\\\  "
    private val blockCharacterSet1 = "~#^|$%&*!@`()-_+={}[]/:;<>?,.℅£€¥°¢þýüø÷õðãÞÝ™©®×Ø¬„¶₹√∆π•¡«»¿¥·♣♥♦♪♠“”‘’￦₩'○●□■♤♡◇♧☆▪\ufe0e¤《》✓π÷\\\"\\\"\\\\"
    val restrictSpecialCharBlank: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // The whole source is tested as one substring of the set, so a single typed blocked
            // character is dropped, while pasted text passes unless it matches a run of the set
            // exactly; returning null keeps the source unchanged, and an empty source, as on
            // deletion, gets an empty replacement, which changes nothing.
            return if (source != null && blockCharacterSet.contains("" + source)) {
                ""
            } else null
        }
    }

    @JvmName("restrictSpecialCharBlankFn") fun getRestrictSpecialCharBlank() = restrictSpecialCharBlank

    /**
     * Same filter logic against blockCharacterSet1, so spaces are let through here.
     */
    val restrictSpecialCharBlankNumbers: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            return if (source != null && blockCharacterSet1.contains("" + source)) {
                ""
            } else null
        }
    }


    fun getStringFromInt(mInt: Int?): String {
        return if (mInt != null) {
            Objects.toString(mInt)
        } else {
            "0"
        }
    }


    fun getEmptyStringFromNull(mString: String?): String {
        return if (mString == null || mString.isEmpty()) {
            ""
        } else {
            mString
        }
    }

    fun getStringNaFromNull(mString: String?): String {
        return if (mString == null || mString.isEmpty()) {
            "NA"
        } else {
            mString
        }
    }
    fun getStringDashFromNull(mString: String?): String {
        // Whitespace-only input counts as blank, but non-blank input is returned untrimmed.
        return  if (mString == null || mString.isEmpty()
            || mString.trim().isEmpty()
        ) {
            "-"
        } else {
            mString
        }
    }

    fun getOdometerReadingWithKm(mString: String?): String {
        return if ( mString== null || mString.isEmpty() ) {
            "NA"
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NumberFormat.getIntegerInstance(
                    Locale(
                        "en",
                        "in"
                    )
                ).format(mString.toDouble().roundToInt()) + " Km"
            } else "$mString Km"

        }
    }

    fun getEnngineHoursReadingWithHrs(mString: String?): String {
        // Null or empty input yields just "Hrs" with no number, unlike the "NA" fallback of the
        // odometer helpers.
        return if ( mString== null || mString.isEmpty() ) {
            "Hrs"
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NumberFormat.getIntegerInstance(
                    Locale(
                        "en",
                        "in"
                    )
                ).format(mString.toDouble().roundToInt()) + " Hrs"
            } else "$mString Hrs"

        }
    }

    fun getOdometerReadingWithoutKm(mString: String?): String {
        return if ( mString== null || mString.isEmpty() || mString.equals("null",true)) {
            "NA"
        } else {
            // Below API 24 the value is still rounded, just without grouping, so "1500.5" gives
            // "1501" there and "1,501" above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NumberFormat.getIntegerInstance(
                    Locale(
                        "en",
                        "in"
                    )
                ).format(mString.toDouble().roundToInt()).toString()
            } else mString.toDouble().roundToInt().toString()
        }
    }

    fun getOdometerReadingWithoutKmZeroIfNull(mString: String?): String {
        // Same conversion as getOdometerReadingWithoutKm, but missing input gives "0" instead of
        // "NA".
        return if ( mString== null || mString.isEmpty() || mString.equals("null",true)) {
            "0"
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NumberFormat.getIntegerInstance(
                    Locale(
                        "en",
                        "in"
                    )
                ).format(mString.toDouble().roundToInt()).toString()
            } else mString.toDouble().roundToInt().toString()
        }
    }


    fun getServiceDateString(lastDate: String, context: Context): String {

        // The "null" check is case-sensitive here, unlike the odometer helpers.
        return if (lastDate.isEmpty() || lastDate=="null") {
            context.getString(R.string.no_service)
        } else {
            // For a timestamp with a T separator, only the text before the first T is returned,
            // dropping the time part.
            if (lastDate.contains("T")) {
                val lastStartDate = lastDate.split("T")
                lastStartDate[0]
            } else
                lastDate

        }
    }

    fun getZeroPreceddedIfSingleDigit(mDigit:Int?):String{
        return if(mDigit==null || mDigit==0) "00" else {
            // mDigit/10>=1 holds for values of 10 and above, so 7 gives "07" and 12 gives "12".
            if(mDigit/10>=1) "$mDigit"
            else "0$mDigit"
        }
    }

    fun setHTML_EncodedText(text: String): Spanned {

        // FROM_HTML_MODE_COMPACT needs API 24; older devices use the single-argument form, which
        // is deprecated.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    fun checkAndAddHTTPs(text: String): String {
        var mLink = text
        val httpPrefix = "http://"
        val httpsPrefix = "https://"
        val httpsWithoutcolon = "https//"
        if (!(mLink.startsWith(httpsPrefix) || mLink.startsWith(httpPrefix) || mLink.startsWith(httpsWithoutcolon))) {
            if (!mLink.startsWith("www.")) {
                mLink = "www.$mLink"
            }
            mLink = httpPrefix + mLink
        }
        return mLink
    }

    fun toTitleCase(string:String?): String {
        if(string==null)
            return "--"
        else{
            // A single left-to-right pass: space starts true so the first non-whitespace character
            // is title-cased, later letters in a word are lower-cased and whitespace is kept, so
            // "hELLO wORLD" becomes "Hello World".
            val sb = StringBuilder(string)
            var space = true
            for (i in 0 until sb.length) {
                val c = sb[i]
                if (space) {
                    if (!Character.isWhitespace(c)) {
                        // Convert to title case and switch out of whitespace mode.
                        sb.setCharAt(i, Character.toTitleCase(c))
                        space = false
                    }
                } else if (c.isWhitespace()) {
                    space = true
                } else sb.setCharAt(i, Character.toLowerCase(c))
            }
            return sb.toString()
        }
    }

    fun getColorByMovingStatus(vehicleMovingStatus: String): Int {
        // Returns a colour resource id, not a resolved colour, matched case-sensitively; any other
        // status, including lower-case spellings, falls back to R.color.black.
        return when (vehicleMovingStatus) {
            "IDLING" -> R.color.text_sky_blue
            "MOVING" -> R.color.text_green_51AC26
            "STOPPED" -> R.color.theme_red
            "NON-COMMUNICABLE"-> R.color.text_grey828EA7
            else -> R.color.black
        }
    }

    fun getStartingTextSpanned(spanText:String,spanColor: Int,wholeText:String):SpannableString{
       // spanColor goes to ForegroundColorSpan, so it must be a resolved colour, not a resource
       // id. The span covers the first spanText.length characters, and an empty spanText adds no
       // span.
       return SpannableString("$wholeText").apply {
            // setSpan throws IndexOutOfBoundsException if spanText is longer than wholeText; the
            // characters of spanText are never compared with wholeText.
            if (spanText.isNotEmpty()) setSpan(ForegroundColorSpan(spanColor), 0, spanText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    fun getStringFromLong(mInt: Long?): String {
        // Long counterpart of getStringFromInt: null gives "0".
        return if (mInt != null) {
            Objects.toString(mInt)
        } else {
            "0"
        }
    }
}
