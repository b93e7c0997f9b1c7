package doctypes

import adapter.BindingItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding2.MaterialButtonOneBinding
import com.valvinex.R

/** A choice in a list: its id and the title shown. */
interface ItemData {
    val id: String
    val title: String
}

data class DocTypeItemData(override val id: String, override val title: String) : ItemData

/** One document type on the add-document flow's type screen, shown as a button with its title. */
class DocTypeItem(override val data: DocTypeItemData) : BindingItem<MaterialButtonOneBinding>() {
    override val type: Int = R.layout.material_button_one

    override var identifier: Long = data.id.hashCode().toLong()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        MaterialButtonOneBinding.inflate(inflater, parent, false)

    override fun bindView(binding: MaterialButtonOneBinding, payloads: List<Any>) {
        binding.root.text = data.title
    }
}
