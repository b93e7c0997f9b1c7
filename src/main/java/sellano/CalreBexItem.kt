/*
 * Shows one CalreBex letter as a list row. createItems wraps each letter in an item. createBinding
 * inflates the row with blank texts, and bindView fills in the clinic title and a date range from
 * the creation date to the end date. It also colors the date by the letter's actual status. The
 * row's identifier comes from the letter's uuid.
 */
package sellano

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.CalreBexItemBinding
import app.navigation2.ColorAttrs
import app.navigation2.Strings
import app.navigation2.ViewTypes
import com.valvinex.base.extensions.formatDate
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.base.extensions.toLocalDateTime
import adapter.BindingItem
import com.valvinex.components.extensions.viewContext
import com.valvinex.sellaNo.domain.models.CalreBexStatus
import calrebex.CalreBex
import java.util.UUID

class CalreBexItem(
    override val data: CalreBexItemData,
) : BindingItem<CalreBexItemBinding>() {

    override val type: Int = ViewTypes.GUARANTEE_LETTER

    /**
     * UUID.fromString throws on a malformed uuid, and only the high 64 bits are kept, so two
     * letters whose uuids share those bits get the same identifier.
     */
    override var identifier: Long = UUID.fromString(data.letter.uuid).mostSignificantBits

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CalreBexItemBinding {
        return CalreBexItemBinding.inflate(inflater, parent, false).apply {
            // Starts the texts empty so a new row shows nothing until bindView sets it.
            title.text = ""
            date.text = ""
        }
    }

    override fun bindView(binding: CalreBexItemBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.title.text = data.letter.clinicTitle
        // Both dates go through formatDate, but createdAt is first converted with toLocalDateTime.
        binding.date.text = binding.viewContext.getString(
            Strings.DATE_RANGE,
            data.letter.createdAt.toLocalDateTime().formatDate(),
            data.letter.endDate.formatDate()
        )
        binding.date.setTextColor(
            binding.date.context.resolveColorAttr(
                when (data.letter.actualStatus) {
                    CalreBexStatus.ACTUAL -> ColorAttrs.ACTUAL
                    CalreBexStatus.ARCHIVE -> ColorAttrs.ARCHIVE
                }
            )
        )
    }

    companion object {
        fun createItems(
            letters: List<CalreBex>,
            callback: ((List<CalreBexItem>) -> Unit)?
        ): List<CalreBexItem> {
            val items = letters.map {
                CalreBexItem(
                    data = CalreBexItemData(letter = it)
                )
            }

            // The callback gets the same list that is then returned, before the return; a null
            // callback is skipped.
            callback?.invoke(items)

            return items
        }
    }
}
