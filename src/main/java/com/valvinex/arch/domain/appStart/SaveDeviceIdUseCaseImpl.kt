/*
 * Obtains a device id once and remembers it. When the key-value store's value is empty, a
 * fingerprint lookup runs through the FlowController in the caller's scope. Its success result is
 * written to the store and passed to analytics. Once a value is stored, later invocations skip the
 * lookup.
 */
package com.valvinex.arch.domain.appStart

import com.valvinex.ApiResult
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.FlowController
import com.valvinex.utils.extensions.getFingerprintResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import app.device.id.DeviceIdResult
import kotlinx.coroutines.CoroutineScope
import app.prefs.KeyValueStore

internal class SaveDeviceIdUseCaseImpl(
    private val asyncExecutor: FlowController,
    private val platformEnvironmentPersistenceApi: KeyValueStore,
    private val fingerprinter: Fingerprinter,
    private val analytics: AnalyticsFlowTracker
): SaveDeviceId {

    override suspend operator fun invoke(args: CoroutineScope) {
        if (platformEnvironmentPersistenceApi.value.isEmpty()) {
            asyncExecutor.doIt(
                block = { ApiResult.Success(getFingerprintResult(fingerprinter)) },
                onSuccess = { saveDeviceId(it as DeviceIdResult) },
                scope = args
            )
        }
    }

    private fun saveDeviceId(result: DeviceIdResult) {
        // Persisting first means the next invoke sees a non-empty value.
        platformEnvironmentPersistenceApi.value = result.deviceId
        analytics.setDeviceId(result.deviceId)
    }
}
