/*
 * Builds header rows without a layout file: createBinding makes a centred, full-width TextView in
 * code and wraps it in Binding, and bindView writes the date string into it. Items come only from
 * create, because the constructor is private.
 */
package items

import adapter.BindingItem
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valvinex.R

/**
 * A list header that shows a date (the chat's day separators).
 */
class DateHeaderItem private constructor(override val data: String) : BindingItem<DateHeaderItem.Binding>() {

    /** The header row: one centred text. */
    class Binding(val date: TextView) : ViewBinding {
        override fun getRoot(): TextView = date
    }

    /**
     * An id resource serves as the view type because no layout file exists.
     */
    override val type: Int = R.id.chat_item_date_header

    /**
     * The id is derived from the text, so two headers with the same date string get the same
     * identifier.
     */
    override var identifier: Long = data.hashCode().toLong()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): Binding =
        Binding(TextView(inflater.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
        })

    override fun bindView(binding: Binding, payloads: List<Any>) {
        binding.date.text = data
    }

    companion object {
        fun create(date: String) = DateHeaderItem(date)
    }
}
