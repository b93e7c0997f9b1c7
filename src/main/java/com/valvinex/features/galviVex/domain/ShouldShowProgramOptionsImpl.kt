/*
 * Program options show only when the new-UI remote flag is on and the store lists at least one
 * OPTION product.
 */
package com.valvinex.features.galviVex.domain

import medprogramapi.ShouldShowProgramOptions
import com.valvinex.environment.domain.models.ProductType
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.galviVex.domain.ProgramStore

internal class ShouldShowProgramOptionsImpl
constructor(
    private val remoteConfig: FeatureFlags,
    private val productsForSaleInMemoryApi: ProgramStore,
) : ShouldShowProgramOptions {

    override fun invoke(): Boolean {
        val newUIEnabled = remoteConfig.isNewUiEnabled
        // An empty item list gives false, whatever the flag says.
        val productsForSale = productsForSaleInMemoryApi.items.any {
            it.productType == ProductType.OPTION
        }
        return newUIEnabled && productsForSale
    }

}
