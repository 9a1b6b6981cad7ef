/*
 * Rounds nullable Doubles for display: the decimal helpers format with a US-symbol DecimalFormat
 * under CEILING rounding and parse the text back, while the integer helpers return strings. Each
 * method is stateless and maps null, and most map non-positive input, to zero.
 */
package `in`.here.volvo.android.utils

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt

object VECVNumberUtils {

    fun roundOffTo1Decimal(number:Double?):Double{
        return if (number==null || number<=0.0 || number<=0.0) 0.0 else {
            val df = DecimalFormat("#.#", DecimalFormatSymbols(Locale.US))
            df.roundingMode= RoundingMode.CEILING
            df.format(number).toDouble()
        }
    }

    fun roundOffTo2Decimal(number:Double?):Double{
        // Only null maps to zero here; negatives are formatted too, with CEILING moving them
        // toward zero, so -1.257 becomes -1.25.
        return if (number==null ) 0.0 else {
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            df.roundingMode= RoundingMode.CEILING
            df.format(number).toDouble()
        }

    }

    fun roundOffTo2DecimalOrZeroToString(number:Double?):String{
        return if (number==null || number<=0.0) "0" else {
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            df.roundingMode= RoundingMode.CEILING
            // The result is Double.toString of the parsed value, so 3.001 gives "3.01" but 3.0
            // gives "3.0", while non-positive input gives "0".
            df.format(number).toDouble().toString()
        }

    }

        fun roundToInt(number: Double?): String {
        return when (number) {
            null -> "0"
            else -> {
                if (number <= 0.0 || number==0.0) "0"
                else number.roundToInt().toString()
            }
        }
    }

    fun roundToIntZeroTo100(number: Double?): String {
        return when (number) {
            null -> "0"
            else -> {
                if (number <= 0.0) "0"
                else if(number>100) "100"
                else number.roundToInt().toString()
            }
        }
    }

}
