/*
 * Pairs chat metadata with a visit timestamp in a single value.
 */
package com.valvinex.chat.managers

import app.datetime2.VisitDateTime
import com.valvinex.chat.network.models.MetaChat

data class MetaChatData(val meta: MetaChat, val timestamp: VisitDateTime)
