/*
 * Forwards each document event's URL to the observer by calling its addListener with that URL.
 */
package com.valvinex.document.domain

import app.validation.Url

class DocumentFileOpenerImpl(
    private val fileNavigator: DocumentObserver,
): DocumentListener {
    override fun onDocumentEvent(url: Url) {
        fileNavigator.addListener(url)
    }
}
