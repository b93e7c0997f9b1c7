/*
 * Builds a list row for a medical document that shows its name and, for image attachments only, a
 * preview loaded from the attachment URL. A long press marks the item selected, hands its data to
 * the caller's callback and then opens a context menu with three fixed entries. Unbinding clears
 * the preview. The companion turns network documents into items and reads only each document's
 * first attachment.
 */
package app.visits.items

import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import app.databinding.UnPressableItemBinding
import app.image.loader.clearImage
import app.image.loader.loadGlideImage
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.visits.network.models.DocumentNetwork
import com.valvinex.visits.screens.medcard.documents.DocumentData
import com.valvinex.visits.screens.visits.details.UiIdentifier
import java.util.UUID
import adapter.BindingItem
import resources.IdRes
import resources.StringRes

class DocumentItem(
	override val data: DocumentData,
	private val onContextMenuShown: (DocumentData) -> Unit
) : BindingItem<UnPressableItemBinding>() {

	val itemData get() = data

	override val type: Int get() = IdRes.itemDocument

	/**
	 * Holds the upper 64 bits of data.uuid, parsed at construction; a uuid string that
	 * UUID.fromString cannot parse throws there.
	 */
	override var identifier = UUID.fromString(data.uuid).mostSignificantBits

	override fun bindView(binding: UnPressableItemBinding, payloads: List<Any>) {
		super.bindView(binding, payloads)

		binding.nameTextView.setText(data.name)

		// Only content types such as "image/png" get a preview; "application/pdf" or a null type
		// leaves the preview unloaded.
		if (data.contentType?.value?.startsWith("image/") == true) {
			data.attachmentUrl?.let { binding.preview.loadGlideImage(it) }
		}

		// The menu is built when showContextMenu in onItemLongClick asks for it.
		binding.root.setOnCreateContextMenuListener { menu, view, _ ->
			populateContextMenu(menu, view)
		}
		binding.root.setOnLongClickListener(::onItemLongClick)

		binding.preview.setViewTestTag(UiIdentifier.ImageDocumentPreview)
		binding.nameTextView.setViewTestTag(UiIdentifier.TextDocumentTitle)
	}

	override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = UnPressableItemBinding.inflate(inflater, parent, false)

	override fun unbindView(binding: UnPressableItemBinding) {
		// Clearing is needed because bindView loads nothing for non-image documents, so a recycled
		// view could otherwise keep the previous row's picture.
		binding.preview.clearImage()
		super.unbindView(binding)
	}

	private fun populateContextMenu(menu: ContextMenu, view: View) {
		menu.add(Menu.NONE, IdRes.documentMenuFirst, Menu.NONE, StringRes.documentMenuFirstTitle)
		menu.add(Menu.NONE, IdRes.documentMenuSecond, Menu.NONE, StringRes.documentMenuSecondTitle)
		menu.add(Menu.NONE, IdRes.documentMenuThird, Menu.NONE, StringRes.documentMenuThirdTitle)
	}

	private fun onItemLongClick(view: View): Boolean {
		// The selection and the callback come before the menu opens; showContextMenu's result
		// tells the view whether the long press was consumed.
		isSelected = true
		onContextMenuShown.invoke(itemData)
		return view.showContextMenu()
	}

	companion object {
		fun DocumentNetwork.fromDocument(onContextMenuShown: (DocumentData) -> Unit): DocumentItem {
			// An empty attachments list gives a null contentType and attachmentUrl, so the row
			// shows no preview.
			val attachment = attachments.firstOrNull()
			return DocumentItem(
				DocumentData(
					uuid = uuid,
					url = url,
					name = name,
					type = document_type.name,
					contentType = attachment?.content_type,
					attachmentUrl = attachment?.file,
					date = date
				), onContextMenuShown
			)
		}

		/**
		 * Returns one item per document, in input order, and every item shares the same callback.
		 */
		fun fromDocuments(docs: List<DocumentNetwork>, onContextMenuShown: (DocumentData) -> Unit) =
			docs.map { (it.fromDocument(onContextMenuShown)) }
	}
}
