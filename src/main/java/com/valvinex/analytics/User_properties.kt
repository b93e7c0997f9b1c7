package com.valvinex.analytics

/**
 * Internal pair holding a user property's name and its value.
 */
internal data class User_properties(val name: String, val value_: String)
