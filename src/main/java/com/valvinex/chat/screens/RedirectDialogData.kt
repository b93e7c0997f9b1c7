/*
 * Holds a name and a uuid string together as one immutable value.
 */
package com.valvinex.chat.screens

data class RedirectDialogData(
    val name: String,
    val uuid: String
)
