/*
 * Tests banner loading and reporting against the StandInBackend, both through the
 * BannerLocalDataSource taken from Koin and through the real main screen. setUp signs in for the
 * main container, turns on the promoBanner flag and clears the two places the tests use, so each
 * test reads them anew. The shown helper polls observeBanners until a place has banners, and
 * actions reads what the backend recorded for one slug. Saving, updating and deleting a banner are
 * checked to report show, click and close. The scroll test also checks that a banner view
 * reattached from the RecyclerView keeps a working close button.
 */
package com.valvinex.banners

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.ConcatAdapter
import app.banner.BannerAdapterItem
import app.banner.BannerItemData
import app.banner.model.BannerData
import backend.StandInBackend
import backend.mainScreen
import com.valvinex.R
import com.valvinex.adapterdelegate.CompositeAdapter
import com.valvinex.banners.domain.BannerLocalDataSource
import com.valvinex.banners.network.models.Banner
import com.valvinex.banners.network.models.BannerPlaceSlug
import com.valvinex.banners.view.BannerView
import com.valvinex.featureFlags.platform.FeatureFlagsPreferences
import com.valvinex.legacyMainScreen.screens.main.MainScreenFragment
import com.valvinex.screens.MainContainerFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The banners of a place load from the stand-in; showing, clicking and closing one is sent to
 * the backend, and a closed banner leaves the place at once. The main screen reports its banner shown.
 */
@RunWith(AppTestRunner::class)
class BannersTest {
    private val backend = StandInBackend()
    /**
     * The scope handed to every data-source call that writes.
     */
    private val scope = MainScope()
    private lateinit var banners: BannerLocalDataSource

    @Before
    fun setUp() {
        backend.start()
        AppHarness.signInForMainContainer(backend)
        GlobalContext.get().get<FeatureFlagsPreferences>().putBoolean("promoBanner", true)
        banners = GlobalContext.get().get()
        banners.clearBanners(scope, listOf(BannerPlaceSlug.main_below_greeting, BannerPlaceSlug.medcard_visits))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * parentItems defaults to null, which leaves the place's banners visible; an empty list hides
     * them, as a later test checks.
     */
    private fun shown(place: BannerPlaceSlug, parentItems: List<*>? = null): List<Banner> {
        var list = emptyList<Banner>()
        // Reads the first emission again on each pass, for up to 30 s of tasks; on a timeout the
        // list stays empty and the caller's single() fails.
        AppHarness.runUntil(30_000) {
            list = runBlocking { banners.observeBanners(place, MutableStateFlow(parentItems)).first() }
            list.isNotEmpty()
        }
        return list
    }

    /**
     * Builds the item the data source takes: only the title as display data, plus the slug, uuid,
     * deeplink, place and action URL that reports are keyed by.
     */
    private fun Banner.item() = BannerItemData(BannerData(title = title), slug, uuid, deeplink, place, action_url)

    /**
     * single() throws if the backend holds this slug zero times or more than once.
     */
    private fun actions(slug: String) = backend.mainScreen.banners.single { it.slug == slug }.actions

    @Test
    fun bannerIsShownClickedAndClosed() {
        val banner = shown(BannerPlaceSlug.main_below_greeting).single().item()
        assertEquals("flu_shot", banner.slug)

        banners.saveBanners(scope, listOf(banner))
        banners.saveBanners(scope, listOf(banner)) // shown once per load
        banners.updateBanner(scope, banner)
        banners.deleteBanner(scope, banner)

        // Reports go out asynchronously, so the test waits for exactly three: the repeated save
        // must not add a second show.
        assertTrue(AppHarness.runUntil { actions("flu_shot").size == 3 })
        assertEquals(setOf("show", "click", "close"), actions("flu_shot").toSet())
        // Right after deleteBanner the place reads empty, without waiting for a new load.
        assertTrue(runBlocking { banners.observeBanners(BannerPlaceSlug.main_below_greeting, MutableStateFlow(null)).first() }.isEmpty())
    }

    @Test
    fun theMainScreensBannerIsReportedShownOnceScrolledTo() {
        val activity = AppHarness.openMainContainer()
        // The banner lives in the main screen, reached through the main host, the container
        // fragment and its tab NavHostFragment.
        val container = AppHarness.mainHost(activity).childFragmentManager.primaryNavigationFragment as MainContainerFragment
        val tabs = container.childFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        assertTrue(AppHarness.runUntil { (tabs.childFragmentManager.primaryNavigationFragment as? MainScreenFragment)?.view != null })
        val list = (tabs.childFragmentManager.primaryNavigationFragment as MainScreenFragment).binding.recyclerView
        // The banner's place in the list: its section's start plus its index there.
        fun bannerPosition(): Int? {
            // Example: with sections of 3 and 5 items and the banner at index 1 of the second,
            // start reaches 3 and the function returns 4; null means no section holds a banner
            // yet.
            var start = 0
            for (section in (list.adapter as ConcatAdapter).adapters) {
                val index = (section as CompositeAdapter).currentList.indexOfFirst { it is BannerAdapterItem }
                if (index >= 0) return start + index
                start += section.itemCount
            }
            return null
        }
        assertTrue(AppHarness.runUntil { bannerPosition() != null })
        list.scrollToPosition(bannerPosition()!!)
        // The show report is waited for only after the scroll, with up to 30 s of tasks.
        assertTrue(AppHarness.runUntil(30_000) { "show" in actions("flu_shot") })
        // Scrolled out of sight and back, the banner is reattached from the list's cache without a new bind; its close still works.
        val banner = list.findViewHolderForAdapterPosition(bannerPosition()!!)!!.itemView as BannerView
        // Moves the banner's top one pixel below the list's bottom: with top 300 and height 800,
        // distance is -501, and afterwards the top sits at 801.
        val distance = banner.top - list.height - 1
        list.scrollBy(0, distance)
        assertTrue(AppHarness.runUntil { !banner.isAttachedToWindow })
        // Scrolling back by the same amount restores the banner's position; runUntil waits for the
        // layout passes that detach it and then attach it again.
        list.scrollBy(0, -distance)
        assertTrue(AppHarness.runUntil { banner.isAttachedToWindow })
        // performClick returns true only if a click listener ran, so this also proves the listener
        // survived the reattach.
        assertTrue(banner.binding.closeButton.performClick())
        assertTrue(AppHarness.runUntil { "close" in actions("flu_shot") })
    }

    @Test
    fun anEmptyParentListHidesThePlacesBanners() {
        assertEquals("app_news", shown(BannerPlaceSlug.medcard_visits).single().slug)
        // The same place with an empty parent list gives no banners, although the backend still
        // offers app_news there.
        assertTrue(runBlocking { banners.observeBanners(BannerPlaceSlug.medcard_visits, MutableStateFlow(emptyList<Any>())).first() }.isEmpty())
    }

    /** A banner without colours of its own shows its title in another colour than its background. */
    @Test
    fun aBannerWithoutColoursShowsItsTitleOnAnotherColour() {
        // The app theme is applied so the view resolves its default colours from it.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.Theme_Valvinex)
        val banner = BannerView(context).apply { setData(BannerData(title = "Flu shot")) }.binding
        // Compares the background's fill colour with the title's text colour; the cast requires
        // the background to be a ColorDrawable.
        assertNotEquals((banner.background.background as ColorDrawable).color, banner.title.currentTextColor)
    }
}
