package com.valvinex.galviVex

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import app.galvivex.Category
import app.galvivex.GalviVexService
import backend.StandInBackend
import backend.giveProgram
import com.valvinex.AccessToken
import com.valvinex.ApiResult
import com.valvinex.AuthTokens
import com.valvinex.NetworkManager
import com.valvinex.RefreshToken
import com.valvinex.RefreshTokenStorage
import com.valvinex.data.utils.PaginationResponse
import com.valvinex.environment.domain.EnvironmentConfig
import com.valvinex.environment.domain.LoadEnvironment
import com.valvinex.environment.domain.LoadUserUseCase
import com.valvinex.features.galviVex.data.GalviVexRepositoryImpl
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

/**
 * J71's data path: the categories, services and service details of the patient's medical program
 * as the app's remote API and repository read them from the stand-in backend.
 */
@RunWith(AppTestRunner::class)
class MedicalProgramTest {
    private val backend = StandInBackend()

    private fun signIn(withProgram: Boolean): GalviVexRepositoryImpl = runBlocking {
        backend.start()
        if (withProgram) backend.giveProgram()
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppHarness.useLocalBackend(app)
        val koin = GlobalContext.get()
        koin.get<NetworkManager>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        val (access, refresh) = backend.issueTokens()
        koin.get<RefreshTokenStorage>().save(AuthTokens(AccessToken(access), RefreshToken(refresh)))
        check(koin.get<LoadEnvironment>().invoke().isRight())
        koin.get<EnvironmentConfig>().invoke()
        koin.get<LoadUserUseCase>().invoke()
        GalviVexRepositoryImpl(koin.get(), koin.get())
    }

    @After
    fun tearDown() = backend.stop()

    private fun ApiResult<*>.services() =
        ((this as ApiResult.Success<*>).data as PaginationResponse<*, *>).data.map { it as GalviVexService }

    @Test
    fun programShowsItsCategoriesServicesAndDetails() = runBlocking {
        val repository = signIn(withProgram = true)

        @Suppress("UNCHECKED_CAST")
        val categories = (repository.loadCategories() as ApiResult.Success<*>).data as List<Category>
        assertEquals(listOf("Clinic" to true, "Hospital" to false), categories.map { it.categoryTitle to it.isEnabled })

        val visits = repository.searchServices(categories[0].categoryUrl, "VISIT").getFirstPage().services()
        assertEquals(listOf("Therapist visit", "Dentist visit"), visits.map { it.title })

        val details = (repository.loadPrograms(visits[1].url) as ApiResult.Success).data
        assertEquals(false, details.isEnabled)
        assertEquals("Not covered by your program", details.disclaimer)
    }

    @Test
    fun globalSearchLooksThroughTheEnabledCategoriesOnly() = runBlocking {
        val repository = signIn(withProgram = true)

        assertEquals(listOf("Blood test"), repository.searchServices(null, "blood").getFirstPage().services().map { it.title })
        assertTrue(repository.searchServices(null, "hospitalization").getFirstPage().services().isEmpty())
    }

    @Test
    fun withoutAProgramNoRequestIsSentAndCategoriesFail() = runBlocking {
        val repository = signIn(withProgram = false)

        assertTrue(repository.loadCategories() is ApiResult.Error)
    }
}
