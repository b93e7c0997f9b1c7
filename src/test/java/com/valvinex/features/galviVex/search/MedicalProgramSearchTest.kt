package com.valvinex.features.galviVex.search

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.items.ButtonItem
import app.home.items.SecondaryHeaderItem
import app.renvalin.ServiceItem
import backend.InsuranceState
import backend.StandInBackend
import backend.insurance
import backend.giveProgram
import com.mikepenz.fastadapter.FastAdapter
import com.valvinex.R
import com.valvinex.arch.managers.navigator.DeeplinkHandler
import com.valvinex.deeplinks.domain.models.DeeplinkSource
import com.valvinex.features.galviVex.screens.BaseGalviVexSearchViewModel
import com.valvinex.features.galviVex.screens.details.GalviVexServiceDetailsFragment
import com.valvinex.features.galviVex.screens.root.GalviVexCategoryItem
import com.valvinex.features.galviVex.screens.root.GalviVexFragment
import com.valvinex.features.galviVex.screens.search.GalviVexGlobalSearchFragment
import com.valvinex.features.galviVex.screens.search.GalviVexSearchFragment
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * A category of the medical program's home opens its search; a query narrows its services, and a service opens.
 * The home's search item opens the global search over the program's categories.
 */
@RunWith(AppTestRunner::class)
class MedicalProgramSearchTest {
    /**
     * A new backend for each test instance; openHome starts it and tearDown stops it.
     */
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * The backend is started and given the program before sign-in, so the user is loaded with the
     * program.
     */
    private fun openHome(): NavHostFragment {
        backend.start()
        backend.giveProgram()
        AppHarness.signInAndLoadUser(backend, withConfig = true)
        val (activity, host) = AppHarness.startMainActivity()
        assertTrue(GlobalContext.get().get<DeeplinkHandler>().handleNow("valvinex://medical_program", DeeplinkSource.Other, false, null))
        assertTrue(AppHarness.runUntil { host.shown<GalviVexFragment>()?.view != null })
        return host
    }

    /**
     * Only fragments whose view exists count, so a non-null result means the screen is created.
     */
    private inline fun <reified F : Fragment> NavHostFragment.shown(): F? =
        childFragmentManager.fragments.filterIsInstance<F>().firstOrNull { it.view != null }

    /**
     * Clicks the first item that matches by invoking the adapter's onClickListener directly;
     * first() throws if no item matches.
     */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.clickItem(matches: (Any) -> Boolean) {
        val adapter = adapter as FastAdapter<Any>
        val position = (0 until adapter.itemCount).first { matches(adapter.getItem(it)!!) }
        adapter.onClickListener!!.invoke(null, adapter.adapter(0)!!, adapter.getItem(position)!!, position)
    }

    /**
     * Every adapter item in position order, including headers and buttons; a null item would
     * throw.
     */
    private fun RecyclerView.items(): List<Any> = (adapter as FastAdapter<*>).let { a -> (0 until a.itemCount).map { a.getItem(it)!! } }

    private fun openClinicSearch(host: NavHostFragment): GalviVexSearchFragment {
        val categories = host.shown<GalviVexFragment>()!!.binding.categoriesContainer.categories
        // Waits until at least one category is bound, so the click below has a row to find.
        assertTrue(AppHarness.runUntil { (categories.adapter?.itemCount ?: 0) > 0 })
        categories.clickItem { (it as? GalviVexCategoryItem<*>)?.category?.categoryTitle == "Clinic" }
        assertTrue(AppHarness.runUntil { host.shown<GalviVexSearchFragment>() != null })
        return host.shown<GalviVexSearchFragment>()!!
    }

    @Test
    fun aCategorysQueryNarrowsItsServicesAndAServiceOpens() {
        val host = openHome()
        val search = openClinicSearch(host)
        val list = search.binding.search.recyclerView
        // the category's services, grouped under their headers, and the "didn't find" button after the last page
        assertTrue(AppHarness.runUntil { list.items().count { it is ServiceItem } == 3 })
        // The header "Doctors" appears twice, so a group's header is repeated when its services
        // don't follow one another.
        assertEquals(listOf("Doctors", "Tests", "Doctors"), list.items().filterIsInstance<SecondaryHeaderItem>().map { it.data.text })
        assertTrue(list.items().last() is ButtonItem)

        AppHarness.runFor(500) // the query's first debounced value (the empty one) is skipped
        val searchItem = search.binding.appbar.secondToolbar.menu.findItem(R.id.search)
        // The action view must be expanded before the query is set on its SearchView.
        searchItem.expandActionView()
        (searchItem.actionView as SearchView).setQuery("blood", false)
        // "blood" narrows the category to one service, which the next click opens.
        assertTrue(AppHarness.runUntil { list.items().filterIsInstance<ServiceItem>().map { it.data.title } == listOf("Blood test") })

        list.clickItem { it is ServiceItem }
        assertTrue(AppHarness.runUntil { host.shown<GalviVexServiceDetailsFragment>() != null })
        val details = host.shown<GalviVexServiceDetailsFragment>()!!.binding
        // The details screen is ready once its footer shows the clicked service's title.
        assertTrue(AppHarness.runUntil { details.footerText.text == "Blood test" })
    }

    @Test
    fun theHomesSearchItemSearchesEveryCategory() {
        val host = openHome()
        host.shown<GalviVexFragment>()!!.binding.appbar.toolbar.menu.performIdentifierAction(R.id.search, 0)
        assertTrue(AppHarness.runUntil { host.shown<GalviVexGlobalSearchFragment>() != null })
        val search = host.shown<GalviVexGlobalSearchFragment>()!!
        AppHarness.runFor(500)
        val searchItem = search.binding.appbar.secondToolbar.menu.findItem(R.id.search)
        assertTrue(searchItem.isActionViewExpanded) // opened on resume
        (searchItem.actionView as SearchView).setQuery("VISIT", false)
        val list = search.binding.search.recyclerView
        assertTrue(AppHarness.runUntil { list.items().filterIsInstance<ServiceItem>().map { it.data.title } == listOf("Therapist visit", "Dentist visit") })
    }

    @Test
    fun aQueryTypedRightAfterTheSearchOpensIsSearched() {
        val host = openHome()
        host.shown<GalviVexFragment>()!!.binding.appbar.toolbar.menu.performIdentifierAction(R.id.search, 0)
        assertTrue(AppHarness.runUntil { host.shown<GalviVexGlobalSearchFragment>() != null })
        val search = host.shown<GalviVexGlobalSearchFragment>()!!
        val searchItem = search.binding.appbar.secondToolbar.menu.findItem(R.id.search)
        // Unlike the previous test, there is no 500 ms pause here; the query is set as soon as the
        // action view expands.
        assertTrue(AppHarness.runUntil { searchItem.isActionViewExpanded })
        // typed within the 300 ms that the query waits for a pause
        (searchItem.actionView as SearchView).setQuery("VISIT", false)
        val list = search.binding.search.recyclerView
        assertTrue(AppHarness.runUntil { list.items().filterIsInstance<ServiceItem>().map { it.data.title } == listOf("Therapist visit", "Dentist visit") })
    }

    @Test
    fun aNextPageOfTheSameGroupAddsNoHeaderAndTheLastPageEndsWithTheButton() {
        // Replaces the first category, "Clinic", with 25 services in the one group "Doctors", so
        // the result needs two pages.
        backend.insurance.categories[0] = InsuranceState.Category("Clinic", true, (1..25).map { InsuranceState.Service("Visit $it", "Doctors", "") })
        val search = openClinicSearch(openHome())
        val list = search.binding.search.recyclerView
        // The first page holds 20 of the 25 services.
        assertTrue(AppHarness.runUntil { list.items().count { it is ServiceItem } == 20 })
        // No button yet, because more pages remain.
        assertTrue(list.items().none { it is ButtonItem })
        // Reads the Kotlin lazy delegate field that backs the fragment's viewModel property and
        // takes its value.
        val viewModel = (search.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(search) as Lazy<*>).value
        (viewModel as BaseGalviVexSearchViewModel).loadMore()
        assertTrue(AppHarness.runUntil { list.items().count { it is ServiceItem } == 25 })
        // The second page's 5 services join the same group, so there is still a single header.
        assertEquals(1, list.items().count { it is SecondaryHeaderItem })
        assertTrue(list.items().last() is ButtonItem)
    }
}
