package com.valvinex.apiConfig

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import app.network.logging.ApiConfig2
import com.valvinex.MainActivity
import com.valvinex.R
import com.valvinex.components.views.RadioButtonView
import com.valvinex.domain.ApiConfig
import com.valvinex.testing.AppHarness
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import com.valvinex.testing.AppTestRunner
import org.robolectric.shadows.ShadowLooper

/** J73: the debug screen switches the backend environment; the choice is kept and used for requests. */
@RunWith(AppTestRunner::class)
class ApiConfigFragmentTest {

    @Test
    fun choosingAnEnvironmentKeepsItForTheApp() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val apiConfig = GlobalContext.get().get<ApiConfig2>()
        assertEquals(ApiConfig.PROD, apiConfig())

        host.navController.navigate(R.id.apiConfigFragment)
        AppHarness.runUntil { host.childFragmentManager.primaryNavigationFragment?.view != null }
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val group = screen.findViewById<ViewGroup>(R.id.radioGroup)!!
        group.children.filterIsInstance<RadioButtonView>().first { it.title == ApiConfig.LOCAL.name }.performClick()
        screen.findViewById<android.view.View>(R.id.saveButton)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(ApiConfig.LOCAL, apiConfig())
        val prefs = activity.getSharedPreferences("api", Context.MODE_PRIVATE)
        assertEquals("LOCAL", prefs.getString("api_config", null))
    }
}
