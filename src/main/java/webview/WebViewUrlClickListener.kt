package webview

/** Told of a link the web view is about to open; true when the app handled it and the page stays. */
fun interface WebViewUrlClickListener {
    fun onUrlClick(data: WebViewUrlClickData): Boolean
}
