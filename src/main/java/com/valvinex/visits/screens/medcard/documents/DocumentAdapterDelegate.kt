/*
 * Binds document rows in a list, where each DocumentItemDelegate wraps a DocumentData whose name,
 * type line and preview image are shown through an UnPressableInfoBinding. onBind only attaches
 * the click and long-click listeners, which hand the item to the constructor callbacks. bindItem,
 * reached through onBindWithPayloads, fills in the texts and the preview. Listeners are removed
 * when the view is detached, and the preview is cleared when the view is recycled, so a reused row
 * starts without the previous image.
 */
package com.valvinex.visits.screens.medcard.documents

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.databinding.UnPressableInfoBinding
import app.image.loader.clearImage
import app.image.loader.loadCoilImage
import app.ui.R
import com.valvinex.adapterdelegate.AdapterDelegate
import com.valvinex.network.extensions.isImage
import java.lang.ref.WeakReference

/**
 * onClickAction receives the tapped item, and onLongClickAction also receives the pressed root
 * view.
 */
class DocumentAdapterDelegate(
    private val onClickAction: (DocumentItemDelegate) -> Unit,
    private val onLongClickAction: (View, DocumentItemDelegate) -> Unit
) : AdapterDelegate<DocumentItemDelegate, UnPressableInfoBinding>() {

    override val itemClass = DocumentItemDelegate::class.java

    override fun onCreateViewHolder(parent: ViewGroup): UnPressableInfoBinding {
        return UnPressableInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }

    override fun onBind(item: DocumentItemDelegate, binding: UnPressableInfoBinding, position: Int) {
        bindClickListeners(item, binding, position)
    }

    override fun onBindWithPayloads(
        item: DocumentItemDelegate,
        binding: UnPressableInfoBinding,
        position: Int,
        payloads: MutableList<Any>
    ) {
        this.bindItem(item, binding, position, payloads)
    }

    override fun onViewDetached(binding: UnPressableInfoBinding, position: Int) {
        this.unbindItem(binding, position)
    }

    /**
     * Clearing the image here keeps a recycled row from briefly showing another document's preview
     * before it is bound again.
     */
    override fun onViewRecycled(binding: UnPressableInfoBinding, position: Int) {
        this.clearPreview(binding, position)
    }

    fun bindClickListeners(
        item: DocumentItemDelegate,
        binding: UnPressableInfoBinding,
        position: Int
    ) {
        binding.root.setOnClickListener {
            onClickAction.invoke(item)
        }

        // Returning true consumes the long press, so the normal click listener does not also fire
        // for the same gesture.
        binding.root.setOnLongClickListener {
            onLongClickAction.invoke(it, item)
            return@setOnLongClickListener true
        }
    }

    fun bindItem(
        item: DocumentItemDelegate,
        binding: UnPressableInfoBinding,
        position: Int,
        payloads: List<Any>
    ): Unit = with(binding) {
        // item.id returns the wrapped documentData, so data is the record this row displays.
        val data = item.id
        titleText.text = data.name
        val typeStr = SpannableStringBuilder(data.type)
        // A blank or null suffix adds nothing. For type "Analysis" with suffix "Blood", the text
        // becomes "Analysis#Blood", index is 8, and the span covers only the "#" at 8..9.
        data.typeSuffix?.takeIf(String::isNotBlank)?.let { suffix ->
            val index = typeStr.length
            typeStr.append("#$suffix")
            // The "#" character is drawn over by the image span
            typeStr.setSpan(
                WeakDrawableSpan(binding.root.context, R.drawable.ic_chevron_right_16dp),
                index,
                index + 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        // The SPANNABLE buffer type keeps the image span attached to the text set on the subtitle.
        subtitleText.setText(typeStr, TextView.BufferType.SPANNABLE)

        // The preview loads only when contentType is an image and attachmentUrl is non-null;
        // otherwise the placeholder is shown.
        if (data.contentType?.isImage() == true) {
            data.attachmentUrl?.let { preview.loadCoilImage(it) }
        } else {
            preview.setImageResource(R.drawable.ic_image_placeholder_24dp)
        }
    }

    fun unbindItem(binding: UnPressableInfoBinding, position: Int) {
        binding.root.setOnClickListener(null)
        binding.root.setOnLongClickListener(null)
    }

    fun clearPreview(binding: UnPressableInfoBinding, position: Int) {
        binding.preview.clearImage()
    }

    /**
     * ImageSpan that holds its drawable only through a weak reference and draws it vertically
     * centred in the line instead of on the baseline.
     */
    private class WeakDrawableSpan(context: Context, @DrawableRes resId: Int) :
        ImageSpan(context, resId) {

        private var cachedDrawable: WeakReference<Drawable>? = null

        /**
         * Reuses the cached drawable while it is still reachable, and otherwise loads a fresh one
         * from ImageSpan.getDrawable() and caches that in a new weak reference.
         */
        private val currentDrawable
            get() = cachedDrawable?.get() ?: run {
                val drawable = getDrawable()
                cachedDrawable = WeakReference(drawable)
                return@run drawable
            }

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            // If no drawable is available, the span draws nothing and the "#" stays hidden behind
            // an empty area.
            val d: Drawable = this.currentDrawable ?: return
            // save and restore keep the translation below from shifting whatever the text layout
            // draws after this span.
            canvas.save()
            // Centers the drawable vertically within the line
            val transY = top + (bottom - top) / 2 - d.bounds.height() / 2
            // With top 10, bottom 50 and a drawable 16 px tall, transY is 10 + 20 - 8 = 22
            // (integer division), and translating by x places the drawable at the span's start.
            canvas.translate(x, transY.toFloat())
            d.draw(canvas)
            canvas.restore()
        }
    }
}
