package com.valvinex.apiConfig

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.valvinex.domain.ApiConfig
import com.valvinex.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import repository.ApiConfigProviderImpl
import repository.ApiConfigRepositoryImpl
import storage.ApiConfigStorageImpl

/**
 * The environment chosen on the debug screen (ApiConfigFragment saves it through the
 * repository) is kept in the preferences "api" (as apiConfigModule wires them) and read by every
 * request through the provider; production until one is chosen.
 */
@RunWith(AppTestRunner::class)
class ApiConfigTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("api", Context.MODE_PRIVATE)
    private val storage = ApiConfigStorageImpl(prefs)
    private val provider = ApiConfigProviderImpl(storage)

    @Test
    fun chosenEnvironmentIsKeptForTheRequests() {
        assertEquals(ApiConfig.PROD, provider())

        ApiConfigRepositoryImpl(storage)(ApiConfig.LOCAL)

        assertEquals(ApiConfig.LOCAL, ApiConfigProviderImpl(ApiConfigStorageImpl(prefs))())
    }

    @Test
    fun unknownStoredEnvironmentFallsBackToProduction() {
        prefs.edit().putString("api_config", "RETIRED_STAGING").commit()

        assertEquals(ApiConfig.PROD, provider())
    }
}
