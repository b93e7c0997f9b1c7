/*
 * Hosts a bottom navigation bar over a nested NavHostFragment and sends screen ids into that
 * nested graph. initViews must run first, because it assigns the nested NavController that
 * navigateNested, isScopeShownDirectly and onBundle all use. Menu clicks go to MenuViewModel with
 * an analytics name looked up by item id. A debounced chat count drives the chat badge, and a
 * feature check decides whether the store item is visible. On the first view setup without saved
 * state, it opens the screen id from the navigation arguments.
 */
package com.valvinex.screens

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.callbacks.BundleReceiver
import com.valvinex.android.R
import com.valvinex.app.analytics.AppAnalyticsEvents
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.applyBottomInsetMargin
import com.valvinex.components.extensions.consumeBottomInsets
import com.valvinex.components.extensions.setupWithNavController
import com.valvinex.components.viewBinding
import com.valvinex.android.databinding.FragmentMainContainerBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.applyMenuTestTags
import com.valvinex.utils.extensions.collectWhenResumed
import kotlinx.coroutines.flow.debounce
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class MainContainerFragment :
    BaseFragment(R.layout.fragment_main_container),
    BundleReceiver {

    /**
     * Parsed from this fragment's arguments; only screenId is read, and only on the first launch.
     */
    private val navArgs by navArgs<MainContainerFragmentArgs>()
    /**
     * Calling this has a side effect: unless the nested graph is on mainFragment, it navigates to
     * nav_main and returns true.
     */
    override fun isScopeShownDirectly(): Boolean =
            when (nestedNavController.currentDestination?.id) {
                // A null current destination also falls into the else branch and navigates.
                R.id.mainFragment -> false
                else -> {
                    navigateNested(R.id.nav_main, bundle = null)
                    true
                }
            }

    /**
     * Assigned in initViews. Calling isScopeShownDirectly or calling onBundle before that throws.
     */
    private lateinit var nestedNavController: NavController
    val binding by viewBinding(FragmentMainContainerBinding::bind)
    private val viewModel by viewModel<MenuViewModel>()
    /**
     * Kept on the fragment instance rather than the view, so the initial navigation in initViews
     * runs at most once even if the view is created again.
     */
    private var isFirstLaunch = true

    init {
        setToolbarVisibleFlag(false)
    }

    private fun navigateNested(
        id: Int,
        bundle: Bundle?,
    ) {
        nestedNavController.navigate(id, bundle)
    }

    override fun initViews(savedInstanceState: Bundle?) =
        binding.run {
            // Find nested NavController
            val navHostFragment =
                childFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
            // Must be assigned before the bottom bar setup and before any navigateNested call
            // below.
            nestedNavController = navHostFragment.navController

            // The safe call leaves the menu unchanged if it has no storeFragment item.
            bottomNavigationView.menu.findItem(R.id.storeFragment)?.isVisible =
                viewModel.isProductsStoreFeatureAvailable()

            // bottom insets for the nav host
            fragmentNavHost.consumeBottomInsets(WindowInsetsCompat.Type.systemBars())
            // bottom inset margin for bottomNavigationView
            bottomNavigationView.applyBottomInsetMargin(
                bottomNavigationView,
                consume = true,
                types = WindowInsetsCompat.Type.systemBars(),
            )
            // ignore item reselect
            bottomNavigationView.setOnItemReselectedListener { }
            // Setup nested graph
            bottomNavigationView.setupWithNavController(nestedNavController) { item ->
                viewModel.onMenuItemClick(menuClickNames[item.itemId])
            }

            viewModel
                .chatFlow
                .debounce(500L)
                .collectWhenResumed(viewLifecycleOwner) {
                    val badge = bottomNavigationView.getOrCreateBadge(R.id.nav_chat)
                    // A count of 3 shows the number 3; 0 or a negative count clears the number and
                    // hides the badge.
                    if (it > 0) {
                        badge.number = it
                        badge.isVisible = true
                    } else {
                        badge.clearNumber()
                        badge.isVisible = false
                    }
                }

            if (isFirstLaunch) {
                isFirstLaunch = false
                if (savedInstanceState == null) {
                    // With saved state, the nested controller restores its own back stack, so
                    // navigating again would add a duplicate entry. The full arguments bundle is
                    // also passed on as the destination's arguments.
                    navigateNested(navArgs.screenId, arguments)
                }
            }
            // Tags are keyed by item id; for example, nav_chat gets CommonUiIdentifier.NavChat.
            bottomNavigationView.menu.applyMenuTestTags(menuIdentifiers)
        }

    override fun onBundle(args: Bundle?) {
        // Null args are ignored; otherwise the same bundle supplies the screenId and also becomes
        // the destination's arguments.
        args?.let { bundle: Bundle ->
            val navArgs = MainContainerFragmentArgs.fromBundle(bundle)
            if (navArgs != null) {
                navigateNested(navArgs.screenId, bundle)
            }
        }
    }

    companion object {
        /**
         * One table pairs each menu item id with a test identifier and an analytics name, so
         * adding an item here updates both derived maps below.
         */
        private val menuItemPairs =
            mapOf(
                R.id.nav_main to
                    (CommonUiIdentifier.NavMain to AppAnalyticsEvents.MenuItemClickName.main),
                R.id.nav_chat to
                    (CommonUiIdentifier.NavChat to AppAnalyticsEvents.MenuItemClickName.chat),
                R.id.nav_card to
                    (CommonUiIdentifier.NavCard to AppAnalyticsEvents.MenuItemClickName.medcard),
                R.id.nav_profile to
                    (CommonUiIdentifier.NavProfile to AppAnalyticsEvents.MenuItemClickName.profile),
                R.id.storeFragment to
                    (CommonUiIdentifier.NavStore to AppAnalyticsEvents.MenuItemClickName.store),
            )
        private val menuIdentifiers = menuItemPairs.mapValues { it.value.first }
        private val menuClickNames = menuItemPairs.mapValues { it.value.second }
    }
}
