package com.valvinex.featureFlags

import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.featureFlags.ui.FeatureFlagsViewModelImpl
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The feature-flags screen's editor (its view model, as Koin gives it to FeatureFlagsFragment):
 * a flag switched on there is what the app reads, and clearing it gives the remote value back.
 */
@RunWith(AppTestRunner::class)
class FeatureFlagsEditTest {
    @Test
    fun aFlagSwitchedOnIsReadByTheAppUntilCleared() {
        val koin = GlobalContext.get()
        val flags = koin.get<FeatureFlags>()
        val screen = koin.get<FeatureFlagsViewModelImpl>()
        assertFalse(flags.appRater)

        assertTrue(AppHarness.runUntil { screen.itemsState.value.any { it.name == "appRater" } })
        screen.setSelectedItem(screen.itemsState.value.single { it.name == "appRater" })
        screen.editSelectedItem()
        screen.editValueViewModel.updateValue(true)
        screen.editValueViewModel.save()
        assertTrue(flags.appRater)

        screen.clearSelectedValue()
        assertFalse(flags.appRater)
    }
}
