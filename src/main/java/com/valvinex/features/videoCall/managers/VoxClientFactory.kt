/*
 * Builds the SDK voice and video client with video enabled and automatic codec choice. If building
 * fails for any reason, it returns a NoOpVoxClient instead of throwing. Before that, it reports
 * the error, the device's supported ABIs and a ReLinker load log for the native library.
 */
package com.valvinex.features.videoCall.managers

import android.content.Context
import android.os.Build
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.base.domain.Predicate
import com.valvinex.videoCall.analytics.reportVoxDebug
import com.getkeepsafe.relinker.ReLinker
import com.melbevex.sdk.Melbevex
import com.melbevex.sdk.call.VideoCodec
import com.melbevex.sdk.client.ClientConfig
import voip.Client
import java.util.concurrent.Executors

internal class VoxClientFactory(private val context: Context, private val analytics: AnalyticsFlowTracker, private val isDevToolsEnabled: Predicate) {

    fun createClient(): Client {
        val result = runCatching {
            // Each call to createClient creates a new single-thread executor, which is passed to
            // the SDK.
            val executor = Executors.newSingleThreadExecutor()
            Melbevex.getClientInstance(
                executor,
                context,
                ClientConfig().apply {
                    preferredVideoCodec = VideoCodec.AUTO
                    enableVideo = true
                    // Debug logging follows the predicate's value at creation time. Later changes
                    // do not affect this client.
                    enableDebugLogging = this@VoxClientFactory.isDevToolsEnabled()
                },
            )
        }
        // runCatching catches any Throwable, so errors such as a failed native library load also
        // lead to the no-op client.
        return result.getOrElse { e ->
            val relinkerLog = buildString {
                // This local function lets a function reference be passed as the logger that
                // ReLinker.log takes, writing each line into the StringBuilder.
                fun appendLine(s: String) {
                    this.appendLine(s)
                }
                // The load is tried only to collect its log. If it fails, the exception is dropped
                // and the lines written so far are kept.
                runCatching {
                    ReLinker.log(::appendLine).loadLibrary(context, "jingle_peerconnection_so")
                }
            }
            val message = "vox init error: ${e.message}.\nSupported ABIs: ${Build.SUPPORTED_ABIS.joinToString()}.\nRelinker log: $relinkerLog."
            analytics.reportVoxDebug(message)
            NoOpVoxClient()
        }
    }
}
