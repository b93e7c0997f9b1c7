/*
 * Enumerates webview manager kinds, with NoDeeplinkHandling as its single constant.
 */
package com.valvinex.webview.managers

enum class WebviewManagerType {
    NoDeeplinkHandling,
}
