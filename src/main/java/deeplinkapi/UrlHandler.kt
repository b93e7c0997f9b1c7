package deeplinkapi

import app.validation.Url

/** Answers whether a URL is one the app handles itself. */
interface UrlHandler {
    fun handleUrl(url: Url): Boolean
}
