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
  // Options run before appending, so every span covers all of s.
  spans.options()
  builder.appendSpanned(s, spans)
  return builder.build()
}

fun Resources.formatResourceSpans(
  @StringRes resId: Int,
  vararg spanParts: Pair<Any?, IntRange>
): CharSequence = formatSpans(getString(resId), *spanParts)

fun Resources.formatSpans(
  s: String,
  vararg spanParts: Pair<Any?, IntRange>
): CharSequence {
  val builder = SpannedStringBuilder()
  val formatter = Formatter(
    SpannedAppendable(builder, *spanParts),
    configuration.locales[0]
  )
  // The format arguments are the pairs' first values in order, so %1$s refers to the first pair.
  formatter.format(s, *spanParts.map { it.first }.toTypedArray<Any?>())
  return builder.build()
}
