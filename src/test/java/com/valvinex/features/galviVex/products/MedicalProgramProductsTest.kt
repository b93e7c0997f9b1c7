package com.valvinex.features.galviVex.products

import adapter.BindingItem
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.mikepenz.fastadapter.FastAdapter
import backend.StandInBackend
import backend.giveProgram
import backend.insurance
import com.valvinex.R
import com.valvinex.arch.managers.navigator.AppNavigator
import com.valvinex.features.galviVex.screens.products.GalviVexProductsFragment
import com.valvinex.features.galviVex.screens.products.ProductItem
import com.valvinex.testing.AppHarness
import com.valvinex.testing.AppTestRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * The program options (AppNavigator.openCart) list the products offered with the program; when
 * they can't be had the state view shows the error, and retry loads them again.
 */
@RunWith(AppTestRunner::class)
class MedicalProgramProductsTest {
    /**
     * A new backend for each test instance; openProducts starts it and tearDown stops it.
     */
    private val backend = StandInBackend()

    @After
    fun tearDown() = backend.stop()

    /**
     * When withProgram is false, the backend holds no program and the products load fails; the
     * retry test uses this.
     */
    private fun openProducts(withProgram: Boolean): GalviVexProductsFragment {
        backend.start()
        if (withProgram) backend.giveProgram()
        AppHarness.signInAndLoadUser(backend, withConfig = true)
        val (activity, host) = AppHarness.startMainActivity()
        GlobalContext.get().get<AppNavigator>().openCart()
        assertTrue(AppHarness.runUntil { host.childFragmentManager.fragments.any { it is GalviVexProductsFragment && it.view != null } })
        // The wait above has already ensured that at least one such fragment has a view, so
        // first() finds it.
        return host.childFragmentManager.fragments.filterIsInstance<GalviVexProductsFragment>().first()
    }

    /**
     * mapNotNull skips rows that aren't ProductItem, and products without a title, so only product
     * titles are counted.
     */
    private fun GalviVexProductsFragment.productTitles(): List<String> =
        (binding.products.adapter as FastAdapter<*>).let { adapter ->
            (0 until adapter.itemCount).mapNotNull { (adapter.getItem(it) as? ProductItem)?.data?.title }
        }

    @Test
    fun theProgramOptionsListTheProgramsProducts() {
        // Set before the screen loads, so the second product row is shown as paid.
        backend.insurance.products.last().paid = true
        val products = openProducts(withProgram = true)
        assertTrue(AppHarness.runUntil { products.productTitles().size == 2 })
        assertEquals(listOf("Medical program", "Dentistry option"), products.productTitles())
        // Each row wraps its card, whose title stands above its button's word.
        val list = products.binding.products
        // The adapter position of the first product row, which skips any non-product rows before
        // it.
        val first = (0 until list.adapter!!.itemCount).first { (list.adapter as FastAdapter<*>).getItem(it) is ProductItem }
        val top = { v: android.view.View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
        assertTrue(AppHarness.runUntil {
            list.findViewHolderForAdapterPosition(first)?.itemView?.let { row ->
                val title = row.findViewById<android.view.View>(R.id.text)!!
                // The row must be shorter than the list, so it wraps its content, and the title's
                // bottom must sit at or above the footer's top.
                row.height < list.height && title.height > 0 && top(title) + title.height <= top(row.findViewById(R.id.footer)!!)
            } == true
        })
        // The paid option's "Paid" stands on its background, which the accent tints.
        assertTrue(AppHarness.runUntil {
            // Checks the row after the first product, the paid option, whose footer shows "Paid"
            // on a background.
            list.findViewHolderForAdapterPosition(first + 1)?.itemView?.findViewById<TextView>(R.id.footer)?.let { it.text == "Paid" && it.background != null } == true
        })
    }

    /** An option opens its landing page in the web view; the program itself, while active, the main screen. */
    @Test
    fun aProductsClickOpensItsLandingOrTheMainScreen() {
        val products = openProducts(withProgram = true)
        assertTrue(AppHarness.runUntil { products.productTitles().size == 2 })
        val nav = products.findNavController()
        @Suppress("UNCHECKED_CAST")
        val adapter = products.binding.products.adapter as FastAdapter<BindingItem<*>>
        // Finds a row by its product title and invokes the adapter's onClickListener with a null
        // view and the first sub-adapter, the same path a tap takes. first() throws if no row has
        // that title.
        fun click(title: String) = (0 until adapter.itemCount).first { (adapter.getItem(it) as? ProductItem)?.data?.title == title }
            .let { adapter.onClickListener!!.invoke(null, adapter.adapter(0)!!, adapter.getItem(it)!!, it) }

        click("Dentistry option")
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.webViewFragment })
        // Going back to the products screen lets the second click start from it.
        nav.popBackStack()
        click("Medical program")
        assertTrue(AppHarness.runUntil { nav.currentDestination?.id == R.id.mainContainerFragment })
    }

    @Test
    fun aFailedLoadShowsTheErrorStateAndRetryLoadsTheProducts() {
        val products = openProducts(withProgram = false)
        // Lets the failing load settle before the list and state view are checked.
        AppHarness.runFor(1_000)
        assertEquals(emptyList<String>(), products.productTitles())
        // The state view's first child being shown is the error state.
        assertTrue(products.binding.stateView.getChildAt(0).isShown)

        // Giving the program before the retry lets the second load succeed with the two products.
        backend.giveProgram()
        products.binding.stateView.onRetryClick!!.invoke()
        assertTrue(AppHarness.runUntil { products.productTitles().size == 2 })
        // the error state leaves with the loaded list
        assertTrue(AppHarness.runUntil { !products.binding.stateView.getChildAt(0).isShown })
    }
}
