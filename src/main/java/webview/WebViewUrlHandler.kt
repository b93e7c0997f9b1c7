package webview

/** Asked about each url the web view page opens; true consumes the url. */
public fun interface WebViewUrlHandler {
    public fun handle(click: WebViewUrlClickData): Boolean
}
