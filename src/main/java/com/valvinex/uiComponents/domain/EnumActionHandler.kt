package com.valvinex.uiComponents.domain

/**
 * Gives the text of a string resource named by an enum constant (Kotlin source of
 * EnumActionHandler.java), formatted with the given arguments.
 */
interface EnumActionHandler {
    suspend fun handle(resource: Enum<*>, vararg formatArgs: Any): String
}
