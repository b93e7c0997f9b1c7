/*
 * Callbacks for when a page finishes loading, for URL changes, and for deciding whether to
 * override a URL.
 */
package ru.evmebex.core.tid.ui.webView;

public interface TidWebViewBridge {
    void onLoadFinished();

    boolean shouldOverrideUrl(String url);

    void onUrlChanged(String url);
}
