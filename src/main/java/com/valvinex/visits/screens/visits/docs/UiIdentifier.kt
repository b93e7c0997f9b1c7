/*
 * Names the one element of the visit documents screen.
 */
package com.valvinex.visits.screens.visits.docs

public enum class UiIdentifier { ButtonNotLink }
