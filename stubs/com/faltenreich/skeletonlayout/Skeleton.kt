// Stand-in for the SkeletonLayout library (com.faltenreich:skeletonlayout, which no registry here
// serves): the members the app's RecyclerSkeletonKt calls. A list shows placeholder rows (its item
// layout under a solid mask) until showOriginal puts its own adapter back; no shimmer is drawn.
package com.faltenreich.skeletonlayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/** Shows the placeholder or the original content. */
interface Skeleton {
    fun showSkeleton()
    fun showOriginal()
}

/** How the placeholder looks. */
class SkeletonConfig(
    var maskColor: Int,
    var maskCornerRadius: Float,
    var shimmerColor: Int,
    var shimmerDurationInMillis: Long,
    var shimmerAngle: Int,
) {
    companion object {
        @JvmStatic
        fun default(context: Context) = SkeletonConfig(0xFFE0E0E0.toInt(), 8f * context.resources.displayMetrics.density, 0xFFF5F5F5.toInt(), 2000L, 0)
    }
}

/** One placeholder row: its child is covered by the mask colour. */
class SkeletonLayout(context: Context, private val config: SkeletonConfig) : FrameLayout(context) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        paint.color = config.maskColor
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), config.maskCornerRadius, config.maskCornerRadius, paint)
    }
}

object SkeletonLayoutUtils {
    /** Placeholder rows of [layoutResId] in place of [recyclerView]'s adapter while the skeleton shows. */
    @JvmStatic
    fun applySkeleton(recyclerView: RecyclerView, layoutResId: Int, itemCount: Int, config: SkeletonConfig): Skeleton =
        object : Skeleton {
            private var original: RecyclerView.Adapter<*>? = recyclerView.adapter

            override fun showSkeleton() {
                original = recyclerView.adapter
                recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun getItemCount() = itemCount

                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                        val row = SkeletonLayout(parent.context, config)
                        row.addView(LayoutInflater.from(parent.context).inflate(layoutResId, row, false))
                        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        return object : RecyclerView.ViewHolder(row) {}
                    }

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
                }
            }

            override fun showOriginal() {
                recyclerView.adapter = original
            }
        }
}
