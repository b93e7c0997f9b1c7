package spannable

import android.content.Context
import android.text.SpannableString
import androidx.annotation.StringRes
import app.text.spans.SpanBuilder
import app.text.spans.SpannedStringBuilder

/**
 * The string resource as text, with the spans that options adds covering all of it.
 */
fun getSpannable(
    context: Context,
    @StringRes resId: Int,
    options: SpanBuilder.() -> Unit,
): SpannableString =
    SpannedStringBuilder().appendSpanned(context.getString(resId), SpanBuilder(context).apply(options)).build()
