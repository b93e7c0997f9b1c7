/*
 * Reads the message type from the data entry keyed type; null when absent.
 */
package com.valvinex.arch.managers.notifications

internal inline val RemoteMessage.type: String?
    get() = data["type"]
