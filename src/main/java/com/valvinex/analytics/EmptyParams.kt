/*
 * Serializable singleton subclass of KmmBaseParams that declares no fields of its own.
 */
package com.valvinex.analytics

import kotlinx.serialization.Serializable

@Serializable
object EmptyParams : KmmBaseParams()
