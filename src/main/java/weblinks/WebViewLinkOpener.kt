package weblinks

import app.validation.Url

/** Opens a link in the app's web view. */
public interface WebViewLinkOpener {
    public fun openLink(url: Url, title: String)
}
