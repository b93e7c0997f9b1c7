package com.valvinex

import kotlinx.coroutines.flow.StateFlow

/**
 * Reports whether the device has a working network: now, and as a flow of changes.
 */
interface NetworkManager {
    fun isConnected(): Boolean

    fun isActive(): StateFlow<Boolean>
}
