/*
 * Builds a link span that opens its URL only while the network manager reports a connection.
 * Otherwise it shows a no-connection snackbar on the given root view.
 */
package com.valvinex.components.utils.spans

import android.text.style.URLSpan
import android.view.View
import com.valvinex.NetworkManager
import com.valvinex.uiComponents.utils.snackbar.SnackbarHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import resources.Strings

class VerifiableConnectionURLSpan(url: String, rootView: View) : URLSpan(url), KoinComponent {
    private val connectionMonitor: NetworkManager by inject()
    private val rootView: View = rootView

    override fun onClick(widget: View) {
        if (connectionMonitor.isConnected()) {
            super.onClick(widget)
        } else if (!SnackbarHelper.hasQueued()) {
            SnackbarHelper.show(rootView, rootView.context.getString(Strings.noConnection))
        }
    }
}
