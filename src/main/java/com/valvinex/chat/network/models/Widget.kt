/*
 * Serializable sealed base type with no members of its own, so any data lives in its subclasses.
 */
package com.valvinex.chat.network.models

import kotlinx.serialization.Serializable

@Serializable sealed class Widget
