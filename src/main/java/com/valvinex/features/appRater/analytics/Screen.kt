/*
 * Lists the two internal screen identifiers: the app rater and its dislike-review screen.
 */
package com.valvinex.features.appRater.analytics

internal enum class Screen {
    APP_RATER,
    APP_RATER_DISLIKE_REVIEW
}
