package com.valvinex.arch.domain.appStart

import kotlinx.coroutines.CoroutineScope

/**
 * Stores the device id once, if none is stored yet; the work runs in [scope].
 */
interface SaveDeviceId {
    suspend operator fun invoke(scope: CoroutineScope)
}
