/*
 * Reacts only to DocumentItem clicks and ignores other binding items.
 */
package com.valvinex.visits.screens.details

import adapter.BindingItem
import app.visits.items.DocumentItem

class DocumentItemSelectedHandler(private val model: VisitDetailsViewModel) {

    fun onItemClicked(item: BindingItem) {
        if (item is DocumentItem) {
            // Logging is requested before the view model handles the wrapped document.
            model.logEvent { DocumentItemUploadSubmit(item, model)() }
            model.onDocumentItemClicked(item.item)
        }
    }
}
