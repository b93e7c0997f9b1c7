package com.valvinex.document.domain

import app.validation.Url2

class DocumentFileOpenerImpl(
    private val fileNavigator: DocumentObserver,
): DocumentListener {
    /**
     * Every event forwards its url; nothing here filters repeats.
     */
    override fun onDocumentEvent(url: Url2) {
        fileNavigator.addListener(url)
    }
}
