/*
 * Declares an internal identifier enum for the start screen with like and dislike buttons.
 */
package com.valvinex.appRater.screens.start

internal enum class UiIdentifier {
    ButtonDislike,
    ButtonLike,
}
