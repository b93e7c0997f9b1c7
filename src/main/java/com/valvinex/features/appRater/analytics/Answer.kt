/*
 * Defines the two answer values, LIKE and DISLIKE, internal to this module.
 */
package com.valvinex.features.appRater.analytics

internal enum class Answer {
    LIKE, DISLIKE
}
