/*
 * Builds an Android InputFilter that accepts or drops each typed or pasted character according to
 * a single per-character rule from isAllowed. Every filter call runs onFilterStart, then checks
 * the untouched text before the edit, the incoming text and the text after it, then runs
 * onFilterEnd. Disallowed characters already in the field are only reported through
 * onRejectedChar. Disallowed incoming characters are also removed.
 */
package com.valvinex.utils

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

abstract class AbstractCharInputFilter : InputFilter {

    abstract fun isAllowed(char: Char): Boolean

    open fun onRejectedChar(char: Char) = Unit

    open fun onFilterStart() = Unit

    open fun onFilterEnd() = Unit

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        destStart: Int,
        destEnd: Int,
    ): CharSequence? {
        var deleteFrom: Int
        var total = 0

        onFilterStart()

        // Characters before the edit point are only reported. They are never removed.
        for (i in 0 until destStart) {
            val char = dest[i]
            if (!isAllowed(char)) {
                onRejectedChar(char)
            }
        }

        var resultText: SpannableStringBuilder? = null

        for (i in start until end) {
            val char = source[i]
            if (isAllowed(char)) {
                total++

            } else {
                if (resultText == null) {
                    // On the first rejection, copy the incoming range. Every character before i
                    // was allowed, so the rejected one sits at i - start in the copy.
                    resultText = SpannableStringBuilder(source, start, end)
                    deleteFrom = i - start
                } else {
                    // total counts the characters kept so far, which is also the rejected
                    // character's position in the shrinking copy. For example, with digits
                    // rejected, "a1b2" becomes "ab2" and then "ab".
                    deleteFrom = total
                }
                total = deleteFrom

                resultText.delete(deleteFrom, deleteFrom + 1)

                onRejectedChar(char)
            }
        }

        // Characters after the replaced range are reported in the same way.
        for (i in destEnd until dest.length) {
            val char = dest[i]
            if (!isAllowed(char)) {
                onRejectedChar(char)
            }
        }

        onFilterEnd()

        // Null means no character was rejected, so the incoming text is accepted unchanged.
        return resultText
    }
}
