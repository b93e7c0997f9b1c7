package com.valvinex.components.views

/**
 * Because the class is sealed, a when over it can be exhaustive without an else branch.
 */
sealed class ViewState
