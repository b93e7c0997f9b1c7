/*
 * Tracks whether an internet-capable network is available and publishes the answer as a boolean
 * StateFlow that starts false. On construction it registers a ConnectivityManager callback that
 * counts networks as they appear and disappear. If that registration throws, it falls back to a
 * CONNECTIVITY_ACTION broadcast receiver that re-checks the active network on each broadcast.
 * isConnected reads the current flow value.
 */
package com.valvinex.arch.managers.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.valvinex.NetworkManager
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger

class NetworkStateMonitor(
    private val context: Context,
    private val connectivityManager: ConnectivityManager,
) : NetworkManager {
    /**
     * Initialized before activeState, but its callbacks fire only after registration in init, when
     * activeState already exists.
     */
    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            // Number of currently available networks matching the request
            private val count = AtomicInteger(0)

            private fun update() {
                // A count rather than a flag keeps the state true while any network remains: with
                // Wi-Fi and mobile both up (count 2), losing Wi-Fi drops the count to 1 and the
                // flow stays true.
                val isAvailable = count.get() > 0
                Logger.info("IsNetworkAvailable = $isAvailable")
                isActive().value = isAvailable
            }

            override fun onAvailable(network: Network) {
                count.incrementAndGet()
                update()
            }

            override fun onLost(network: Network) {
                count.decrementAndGet()
                update()
            }
        }

    private val activeState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override fun isConnected(): Boolean = isActive().value

    override fun isActive(): MutableStateFlow<Boolean> = activeState

    init {
        // Catching the failure keeps the monitor working through the broadcast path instead of
        // failing construction.
        runCatching {
            connectivityManager.registerNetworkCallback(
                NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build(),
                networkCallback,
            )
        }
            .onFailure {
                Logger.error(it, "Unable to register NetworkCallback, fallback to register receiver")
                registerBroadcastReceiver()
            }
    }

    private fun registerBroadcastReceiver() {
        val listener =
            object : BroadcastReceiver() {
                // True only when the active network reports connected and, on API 26 and above,
                // its capabilities also include internet; below API 26 the capability check is
                // skipped.
                private fun hasConnection(): Boolean =
                    connectivityManager.activeNetworkInfo?.isConnected == true &&
                        (
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                                connectivityManager.activeNetwork
                                    ?.let(connectivityManager::getNetworkCapabilities)
                                    ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                        )

                override fun onReceive(
                    context: Context,
                    intent: Intent?,
                ) {
                    if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                        isActive().value = hasConnection()
                    }
                }
            }
        context.registerReceiver(listener, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }
}
