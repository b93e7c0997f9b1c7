/*
 * Keeps a context and the lifecycle listeners, adding no behaviour of its own.
 */
package appLifecycle

import android.content.Context

class AppLifecycleObserverImpl(
    private val context: Context,
    private val listeners: List<AppLifecycleObserver.Listener>,
) : AppLifecycleObserver
