package text

import android.content.res.Resources
import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.StringRes

/**
 * The string resId formatted with the pairs' first values in order; each value, where it stands
 * in the result, gets the spans of its pair.
 */
fun Resources.spans(@StringRes resId: Int, vararg parts: Pair<Any?, Iterable<Any>>): CharSequence {
    val text = SpannableString(getString(resId, *parts.map { it.first }.toTypedArray()))
    parts.forEach { (value, spans) ->
        val start = text.indexOf(value.toString())
        if (start >= 0) spans.forEach {
            text.setSpan(it, start, start + value.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return text
}
