package `in`.here.volvo.android.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Name fields: typed or pasted text is kept only if it holds nothing but letters and spaces.
 */
class CharacterInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source == null) return null
        for (i in start until end) {
            if (!Character.isLetter(source[i]) && source[i] != ' ') return ""
        }
        return null
    }
}
