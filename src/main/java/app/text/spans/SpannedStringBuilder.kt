/*
 * Accumulates text segments and records the character range each spanned append occupies. build
 * then joins the segments and attaches the spans.
 */
package app.text.spans

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils

class SpannedStringBuilder {

  private val segments = ArrayList<CharSequence>()
  private val spanRanges = HashMap<IntRange, Iterable<Any>>()
  private var length = 0 //overall text length

  fun append(newText: CharSequence): SpannedStringBuilder {
    segments.add(newText)
    length += newText.length
    return this
  }

  fun appendSpanned(newText: CharSequence, spans: Iterable<Any>): SpannedStringBuilder {
    val newLength = newText.length
    segments.add(newText)
    val currentOffset = length
    // The range runs from the current offset to offset plus length, and build uses its last as the
    // exclusive end. After "ab", appending "cde" stores 2..5, so setSpan(2, 5) covers exactly
    // "cde".
    spanRanges[currentOffset..(currentOffset + newLength)] = spans
    length += newLength
    return this
  }

  fun build(): SpannableString {
    // TextUtils.concat keeps spans already present on Spanned segments.
    val finalText = SpannableString(TextUtils.concat(*segments.toTypedArray()))
    spanRanges.forEach { (range, spans) ->
      spans.forEach { span ->
        finalText.setSpan(span, range.first, range.last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
      }
    }
    return finalText
  }


}
