/*
 * Copies the bootloader's products for sale into the shared program store when onBootloaderLoaded
 * is invoked.
 */
package com.valvinex.galviVex.domain

import app.offers.BootloaderData
import com.valvinex.environment.domain.EnvironmentConfig

class ProductsForSaleSyncListener(private val productsForSaleInMemoryApi: ProgramStore) :
    EnvironmentConfig.ApiEndpointConfig {
    override fun onBootloaderLoaded(value: BootloaderData) {
        productsForSaleInMemoryApi.saveItems(value.productsForSale)
    }
}
