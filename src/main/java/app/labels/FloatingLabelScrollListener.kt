/*
 * Shows a label with the title of the nearest titled item while a RecyclerView scrolls. onScrolled
 * updates the text when the edge visible position changes, and onScrollStateChanged fades the
 * label in on drag or settle. It also posts a fade-out one second after scrolling goes idle. The
 * container is held weakly, so each step does nothing once it is gone.
 */
package app.labels

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import java.lang.ref.WeakReference

class FloatingLabelScrollListener(
    private val containerRef: WeakReference<View>,
    private val textView: TextView,
    private val layoutManager: LinearLayoutManager,
    private val adapter: FastAdapter<*>,
    private val reverseLayout: Boolean = false,
) : RecyclerView.OnScrollListener() {

    /**
     * Starting empty keeps the label hidden until some item has supplied a title.
     */
    private var currentText: String = ""
    private var currentPosition: Int = -1

    init {
        textView.text = currentText
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                val container = containerRef.get() ?: return
                // Cancels a fade-out left pending from an earlier idle state, so a renewed drag
                // keeps the label on screen.
                container.removeCallbacks(hideRunnable)

                // The fade-in starts from alpha 0 and runs only when the label is hidden and has
                // text, so a visible label is not restarted.
                if (container.visibility != View.VISIBLE && currentText.length > 0) {
                    container.alpha = 0f
                    container.visibility = View.VISIBLE
                    container.animate()
                        .alpha(1f)
                        .setDuration(200)
                        .setInterpolator(LinearInterpolator())
                        .start()
                }

                container.removeCallbacks(hideRunnable)
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                containerRef.get()?.postDelayed(hideRunnable, 1000)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val firstVisibleItemPosition = if (reverseLayout) {
            layoutManager.findLastVisibleItemPosition()
        } else {
            layoutManager.findFirstVisibleItemPosition()
        }

        if (firstVisibleItemPosition == currentPosition) return

        currentPosition = firstVisibleItemPosition

        // If no item in the search direction provides a title, the old text stays, and the
        // position is still recorded so it is not searched again.
        val item = findItem(
            adapter = adapter,
            position = firstVisibleItemPosition,
            reverse = reverseLayout
        ) ?: return

        val itemText = item.resolveTitle(textView.context)

        if (itemText != currentText) {
            currentText = itemText
            textView.text = itemText
            textView.requestLayout()
        }
    }

    private fun findItem(
        adapter: FastAdapter<*>,
        position: Int,
        reverse: Boolean
    ): TitleProvider? {
        // Walks forwards to the end of the adapter when reversed, otherwise backwards to the start
        val range = if (reverse) position until adapter.itemCount else (0..position).reversed()

        // The lazy sequence stops at the first TitleProvider. For example, from position 5 with
        // titles at 2 and 4 and no reverse, it returns 4.
        return range.asSequence()
            .map { findTextItem(adapter, it) }
            .filterNotNull()
            .firstOrNull()
    }

    private fun findTextItem(adapter: FastAdapter<*>, position: Int): TitleProvider? {
        return adapter.getItem(position) as? TitleProvider
    }

    private val hideRunnable = Runnable { fadeOut(this) }

    private fun fadeOut(listener: FloatingLabelScrollListener) {
        val container = listener.containerRef.get() ?: return
        container.animate()
            .alpha(0f)
            .setDuration(200)
            .setInterpolator(LinearInterpolator())
            .withEndAction { hideView(listener) }
            .start()
    }

    /**
     * Alpha goes back to 1 after hiding, and the next fade-in sets 0 itself.
     */
    private fun hideView(listener: FloatingLabelScrollListener) {
        listener.containerRef.get()?.let {
            it.visibility = View.GONE
            it.alpha = 1f
        }
    }
}
