/*
 * Declares an internal identifier enum for the dislike screen with a single entry.
 */
package com.valvinex.appRater.screens.dislike

internal enum class UiIdentifier {
    InputFeedback,
}
