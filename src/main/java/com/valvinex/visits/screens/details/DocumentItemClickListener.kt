/*
 * Logs a context-menu-shown event through the view model whenever a document is clicked.
 */
package com.valvinex.visits.screens.details

import com.valvinex.visits.screens.medcard.documents.DocumentData

class DocumentItemClickListener(private val model: VisitDetailsViewModel) {

    fun onDocumentClicked(doc: DocumentData) {
        model.logEvent { DocumentContextMenuShown(doc)() }
    }
}
