/*
 * Loads the products for sale by reading the products URL from the in-memory config, requesting it
 * with Ktor's HttpClient, unwrapping the response's data list and mapping each item to the app
 * model.
 */
package com.valvinex.galviVex.network

import com.valvinex.ApiResult
import com.valvinex.DataResponse
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.environment.network.models.ProductForSaleNetwork
import com.valvinex.galviVex.domain.ProgramFetcher
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.http.takeFrom
import app.offers.ProductForSale
import environment.mapper.mapProductItem

const val KEY_PRODUCTS_URL = "productsUrl"

class ProductsForSaleRemoteApiImpl(
    private val httpClient: HttpClient,
    private val resourcesInMemoryApi: ConfigStore
) : ProgramFetcher {

    override suspend fun fetchProgram(): ApiResult<List<ProductForSale>> {
        // A missing config or URL throws IllegalArgumentException carrying the key name instead of
        // returning a failure result, and errors from the request or body parsing also propagate
        // as exceptions.
        val productsUrl =
            resourcesInMemoryApi.config?.productsUrl
                ?: throw IllegalArgumentException(KEY_PRODUCTS_URL)

        return httpClient.get {
            url {
                takeFrom(productsUrl)
            }
        }.body<DataResponse<List<ProductForSaleNetwork>>>().data
            .map { it.mapProductItem() }
            .let { ApiResult.Success(it) }
    }
}
