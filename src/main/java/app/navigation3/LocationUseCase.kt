package app.navigation3

import com.valvinex.R

/** The destinations the products flows' directions lead to. */
object LocationUseCase {
    val mainFragmentId = R.id.action_global_MainScreenFragment
    val certActivationFlowId = R.id.actionGlobalCertActivationFlow
    val webViewFragmentId = R.id.action_global_webview
    val simpleDestinationId = R.id.action_global_productsStore
}
