/*
 * Checks that the main screen's view model, resolved from a Koin scope, turns the backend's
 * main-screen blocks into rendered items and turns a tile tap into an outgoing intent. setUp
 * starts the backend before signing in, so the sign-in and the user load have a server to answer
 * them. The test puts a grid block first, collects the screen state until four items arrive,
 * checks their order and types, then taps the grid's only tile.
 */
package com.valvinex.mainScreen

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.MainScreenState
import backend.StandInBackend
import backend.mainScreen
import com.valvinex.legacyMainScreen.screens.main.LegacyMainScreenViewModel
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import mainscreen.Button
import mainscreen.CarouselContainer
import mainscreen.GridContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf

/**
 * The legacy main screen's view model, in the main screen container's scope, loads the
 * backend-driven main screen; its blocks come from the stand-in in order, and
 * tapping a tile opens the tile's deeplink.
 */
@RunWith(AppTestRunner::class)
class MainScreenTest {
    private val backend = StandInBackend()
    /**
     * Lazy, so the scope is only created when the test first resolves from it, which is after
     * setUp has run.
     */
    private val scope by lazy {
        GlobalContext.get().createScope("main", named("com.valvinex.app.di.mainScreenContainer"))
    }

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInAndLoadUser(backend)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun blocksRenderAndATileOpensItsDeeplink() {
        // Inserted at index 0 so the new grid leads the list, ahead of the blocks the backend
        // already serves.
        backend.mainScreen.blocks.add(0, MainScreenState.Block.Grid("help", "Help").apply {
            tiles += MainScreenState.Tile("Call us", "call", "valvinex://call?number=%2B74951234567")
        })
        // headerItems() is a flow: first() blocks until its first emission, and single() requires
        // exactly one header item, whose data is the screen.
        val screen = scope.get<LegacyMainScreenViewModel>().headerItems().let { runBlocking { it.first() } }.single().data
        val state = screen.getState()
        // A collector on the main dispatcher keeps the state subscribed while runUntil advances;
        // it is cancelled once four items have arrived.
        val collecting = GlobalScope.launch(Dispatchers.Main) { state.collect {} }
        assertTrue("${state.value.items}", AppHarness.runUntil { state.value.items.size == 4 })
        collecting.cancel()

        val blocks = state.value.items
        // Each of the first three items must be a grid or a carousel; if the grid cast fails, the
        // carousel cast throws for anything else.
        assertEquals(listOf("help", "services", "products"), blocks.take(3).map { (it as? GridContainer)?.slug ?: (it as CarouselContainer).slug })
        assertEquals("Ask in the chat", (blocks[3] as Button).title)

        // The tile's deeplink carries a URL-encoded plus, which must come out as a literal plus in
        // the dial intent's tel: URI.
        screen.onEvent((blocks[0] as GridContainer).items.single())
        // Robolectric records started activities instead of launching them; nextStartedActivity
        // returns the one the tap started.
        val dial = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+74951234567", dial.dataString)
    }
}
