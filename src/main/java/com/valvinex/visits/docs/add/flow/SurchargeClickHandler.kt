/*
 * Adapts the view model's surcharge click into a plain function value that takes price info and a
 * shop id.
 */
package com.valvinex.visits.docs.add.flow

import app.booking.slots.PriceInfo

internal class SurchargeClickHandler(
    private val viewModel: VisitsAddDocFlowViewModel,
) : (PriceInfo, String) -> Unit {

    override fun invoke(priceInfo: PriceInfo, shopId: String) {
        viewModel.onSurchargeClick(priceInfo, shopId)
    }
}
