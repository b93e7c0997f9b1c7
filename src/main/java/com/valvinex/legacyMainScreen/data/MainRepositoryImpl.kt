/*
 * Loads the main screen's actions. load fetches the screen from the promotionInterfaceUrl resolved
 * from ConfigStore and reshapes its data into MainActions. The whole step runs inside
 * DataRequestBuilder, and its processRequest result is returned as ApiResult<MainActions>.
 */
package com.valvinex.legacyMainScreen.data

import com.valvinex.ApiResult
import com.valvinex.arch.api.DataRequestBuilder
import com.valvinex.arch.repository.resolveProperty
import com.valvinex.environment.domain.ConfigStore
import com.valvinex.legacyMainScreen.domain.LegacyMainScreenLoader
import com.valvinex.legacyMainScreen.network.LegacyMainScreenApi
import app.network.models.toMainActionsGroup
import kotlinx.serialization.serializer
import app.main.model.MainActions

internal class MainRepositoryImpl(
    mainApiService: LegacyMainScreenApi,
    private val resourcesInMemoryApi: ConfigStore
) : LegacyMainScreenLoader {

    private val api = mainApiService

    override suspend fun load(): ApiResult<MainActions> {
        val processRequest = DataRequestBuilder({
            val mainScreenFromApi = api.getMainScreen(
                resourcesInMemoryApi.resolveProperty { it::promotionInterfaceUrl }
            ).data
            val actions = MainActions(
                promotions = mainScreenFromApi.promotions,
                buttonsGroups = mainScreenFromApi.buttons_groups.map {
                    it.toMainActionsGroup()
                }
            )
            actions
        },
            serializer<MainActions>()
        ).processRequest()

        return processRequest
    }
}
