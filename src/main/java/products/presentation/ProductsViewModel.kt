/*
 * Handles the continue action by logging a close-button analytics event and then calling onLoad on
 * the products controller.
 */
package products.presentation

import androidx.lifecycle.ViewModel
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.CloseButtonClick as CloseButtonClickEvent
import com.valvinex.products.domain.ProductsController

internal class ProductsViewModel(
    private val analytics: AnalyticsFlowTracker,
    private val navigator: ProductsController
) : ViewModel(), ProductsActions {

    override fun onContinueClicked() {
        // Logging comes first, so the event is recorded before onLoad runs.
        analytics.logEventWithParams(CloseButtonClickEvent)
        navigator.onLoad()
    }
}
