package com.valvinex.analytics

/**
 * A row of the bd_analytics user_properties table, as UserPropertiesQueries.select() maps it.
 */
data class UserProperty(
    val name: String,
    val value: String,
)
