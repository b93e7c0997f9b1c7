/*
 * Collects span objects in insertion order so they can be passed as one Iterable to
 * SpannedStringBuilder.appendSpanned.
 */
package app.text.spans

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.valvinex.base.extensions.resolveColorAttr

class SpanBuilder(
  private val context: Context
) : Iterable<Any> {
  private val spans = ArrayList<Any>()

  /**
   * Resolves a theme color attribute, while color takes a color resource id. Both return the
   * result of ArrayList.add.
   */
  fun addForegroundColor(colorAttr: Int) = spans.add(ForegroundColorSpan(context.resolveColorAttr(colorAttr)))

  fun color(colorRes: Int) = spans.add(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)))

  override fun iterator(): Iterator<Any> = spans.iterator()
}
