/*
 * Forwards each accepted text unchanged to the wrapped StringNotifier.
 */
package com.valvinex.base.domain

class ClipboardAdapter(private val platformClipboard: StringNotifier) :
    MessageSink {

    override fun accept(text: String) {
        platformClipboard.notify(text)
    }
}
