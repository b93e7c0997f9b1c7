package resources

import com.valvinex.android.videoCall.R

/**
 * View ids of the video call screens and the certificate activation.
 */
object ResourceIds {
    val nav_host_fragment = R.id.nav_host_fragment

    /** The certificate activation's graph, which scopes its web view. */
    val certificateActivationWebView = com.valvinex.R.id.certificate_activation_graph
}
