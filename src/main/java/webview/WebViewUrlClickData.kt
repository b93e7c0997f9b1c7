package webview

/**
 * Данные по переходу на страницу в [WebView].
 *
 * @property url адрес страницы.
 * @property data данные связанные со страницей.
 */
public data class WebViewUrlClickData(val url: String, val data: Any?)
