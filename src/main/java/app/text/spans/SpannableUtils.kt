/*
 * Builds spanned text from plain or resource strings. One route styles the whole string with the
 * spans a SpanBuilder collects. The other runs java.util.Formatter and styles the output chunks
 * that match given arguments. Both routes write into a SpannedStringBuilder and return its built
 * result.
 */
package app.text.spans

import android.content.Context
import android.content.res.Resources
import android.text.SpannableString
import androidx.annotation.StringRes
import java.util.Formatter

fun Context.spannableFromResource(
  @StringRes resId: Int,
  options: SpanBuilder.() -> Unit
): SpannableString = buildSpannable(getString(resId), options)

fun Context.buildSpannable(
  s: String,
  options: SpanBuilder.() -> Unit
): SpannableString {
  val builder = SpannedStringBuilder()
  val spans = SpanBuilder(this)
  // The lambda must run before appendSpanned, so the whole string gets every span it added.
  spans.options()
  builder.appendSpanned(s, spans)
  return builder.build()
}

fun Resources.formatResourceSpans(
  @StringRes resId: Int,
  vararg spanParts: Pair<Any?, Iterable<Any>>
): CharSequence = formatSpans(getString(resId), *spanParts)

fun Resources.formatSpans(
  s: String,
  vararg spanParts: Pair<Any?, Iterable<Any>>
): CharSequence {
  val builder = SpannedStringBuilder()
  val formatter = Formatter(
    SpannedAppendable(builder, *spanParts),
    configuration.locales[0]
  )
  // Each part's first value is passed as a format argument, and a span applies only when a written
  // chunk equals that value's toString. For example, the part (5 to spans) with "%d items" styles
  // "5", but "%03d" writes "005", which stays plain.
  formatter.format(s, *spanParts.map { it.first }.toTypedArray<Any?>())
  return builder.build()
}

/** Appends what the formatter writes, with a part's spans on the text of that part. */
private class SpannedAppendable(
  private val builder: SpannedStringBuilder,
  private vararg val spanParts: Pair<Any?, Iterable<Any>>
) : Appendable {
  override fun append(csq: CharSequence?): Appendable = apply {
    val text = csq ?: "null"
    // The first part whose value text equals the chunk wins. Literal text equal to a value is
    // styled too, and a null value matches "null".
    val spans = spanParts.firstOrNull { it.first.toString() == text.toString() }?.second
    if (spans != null) builder.appendSpanned(text, spans) else builder.append(text)
  }

  override fun append(csq: CharSequence?, start: Int, end: Int): Appendable =
    append((csq ?: "null").subSequence(start, end))

  override fun append(c: Char): Appendable = append(c.toString())
}
