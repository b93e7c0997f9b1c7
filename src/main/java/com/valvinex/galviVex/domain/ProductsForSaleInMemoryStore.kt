/*
 * Keeps the latest product list in memory and derives a GalviVex status from it. Each save
 * replaces both values, so reads reflect the most recent save.
 */
package com.valvinex.galviVex.domain

import app.galvivex.GalviVex
import app.offers.ProductForSale
import com.valvinex.environment.domain.models.ProductType

class ProductsForSaleInMemoryStore : ProgramStore {

    /**
     * Null until the first save, and after any save with zero or several med program products.
     */
    private var galviVex: GalviVex? = null
    private var products: List<ProductForSale> = listOf()

    override fun saveItems(products: List<ProductForSale>) {
        this.products = products
        // Kept only when exactly one med program product is present
        galviVex = products.singleOrNull { it.productType == ProductType.MED_PROGRAM }
            ?.let { GalviVex(it.title, it.backgroundImage, it.description, it.backgroundColor, it.logoImageUrl) }
    }

    override fun getItems(): List<ProductForSale> = products
    override fun getStatus(): GalviVex? = galviVex
}
