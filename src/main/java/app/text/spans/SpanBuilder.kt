package app.text.spans

import android.content.Context
import android.text.style.ForegroundColorSpan
import com.valvinex.base.extensions.resolveColorAttr

/**
 * Collects spans for one segment and yields them in insertion order.
 */
class SpanBuilder(
  private val context: Context
) : Iterable<Any> {
  private val spans = ArrayList<Any>()

  /**
   * The colour is resolved when added, from this context's theme.
   */
  fun addForegroundColor(colorAttr: Int) = spans.add(ForegroundColorSpan(context.resolveColorAttr(colorAttr)))

  override fun iterator(): Iterator<Any> = spans.iterator()
}
