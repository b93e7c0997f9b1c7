package deeplinkapi

import app.validation.Url

/** Opens a URL the app handles itself; answers whether it did. */
interface UrlHandler {
    fun handleUrl(url: Url): Boolean
}
