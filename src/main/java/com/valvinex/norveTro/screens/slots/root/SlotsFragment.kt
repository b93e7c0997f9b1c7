/*
 * Hosts a two-tab pager for choosing a visit slot: an online slots screen built from the
 * navigation arguments, and a nested clinics navigation graph. createBinding installs the app bar
 * with a close action. It then binds the pager to tabs whose order comes from the view model's tab
 * id flow and turns off swiping, so only code changes the page. Search is wired after view state
 * is restored and is visible only while the clinics tab is selected. An event from the injected
 * action emitter switches the pager to the clinics tab after a short delay.
 */
package com.valvinex.norveTro.screens.slots.root

import app.slots.Sealed
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import appbar.AppBarMenuIds
import appbar.AppBarMenus
import clinics.ClinicsNav
import clinics.navigation.StringIds as ClinicsStrings
import com.valvinex.android.norveTro.databinding.FragmentSlotsBinding
import com.valvinex.base.extensions.collectOneTimeEvent
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.setupWithComposeTabs
import com.valvinex.components.extensions.viewLifecycleScope
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.views.extensions.setupSearchView
import com.valvinex.norveTro.domain.ClinicsNavigator
import com.valvinex.slots.screens.online.SlotsOnlineFragment
import com.valvinex.utils.extensions.markAsNestedScreen
import app.events3.ActionEmitter
import kotlinx.coroutines.flow.map
import norvetro.NorveTroLayouts
import norvetro.navigation.NorveTroNavIds
import norvetro.navigation.VisitStringRes
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.subcontent.SubContentScreen
import org.koin.core.qualifier.named

class SlotsFragment : BaseFragment(NorveTroLayouts.fragmentSlots, NorveTroNavIds.slotsScreen, named("make_visit")) {

    private val navArgs by navArgs<SlotsFragmentArgs>()

    /**
     * Each call first resets the slots navigator state through the view model, then returns the
     * base class answer unchanged.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.navigateBack()
        return super.isScopeShownDirectly()
    }

    private val viewModel: SlotsViewModel by viewModel<SlotsViewModel>()

    private val actionsProvider: ActionEmitter by inject()
    /**
     * Looked up from the second toolbar's menu on every access, and is null when that menu has no
     * search item, which the safe call below allows for.
     */
    private val searchItem get() = binding.appBarLayout.secondToolbar.menu.findItem(NorveTroNavIds.searchItem)
    val binding: FragmentSlotsBinding by viewBindingProperty(FragmentSlotsBinding::bind)
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Visibility maps each selected tab id to true only for the clinics tab id, so the search
        // stays hidden while the online tab is shown.
        searchItem?.setupSearchView(
            getViewLifecycleOwner(),
            getString(ClinicsStrings.searchHint), viewModel.searchQueryFlow,
            visibility = viewModel.selectedTabFlow.map { it == NorveTroNavIds.clinicsTab }
        )
    }

    companion object

    /**
     * Built once on first access because it reads navArgs; tabsById keys the screens by tab id so
     * the view model's id list can pick and order them.
     */
    private val tabs by lazy { createTabs() }
    private val tabsById by lazy { tabs.associateBy { it.type } }


    private fun createTabs() = listOf(
        SubContentScreen(
            NorveTroNavIds.onlineTab,
            VisitStringRes.onlineTabTitle,
            SlotsOnlineFragment.create(
                handlerId = navArgs.handlerId,
                isEnabled = false,
                appointmentId = navArgs.specialtyUuid,
                flowType = navArgs.flowType,
            ),
        ),
        SubContentScreen(
            NorveTroNavIds.clinicsTab,
            VisitStringRes.clinicsTabTitle,
            NavHostFragment.create(
                ClinicsNav.clinicsGraph,
                with(ClinicsNavigator) {
                    // Gives the clinics graph its handler key, Koin qualifier and scoped graph id,
                    // and marks the bundle as a nested screen.
                    bundleOf(
                        "handlerId" to slotsClinicsKey,
                        "qualifier" to "make_visit_clinics",
                        "scopedNavGraphId" to NorveTroNavIds.scopedNavGraph,
                    ).markAsNestedScreen()
                },
            ),
        ),
    )

    private fun listenActions() {
        actionsProvider.flow.collectOneTimeEvent(viewLifecycleScope) {
            when (it) {
                // Sealed.Empty is the only case handled, and each such one-time event collected in
                // the view lifecycle scope leads to a tab switch.
                Sealed.Empty -> scrollToSlotsTab()
            }
        }
    }
    private fun scrollToSlotsTab() {
        // The page change is posted to the pager 500 ms later rather than applied at once.
        binding.viewPager.postDelayed({ selectSlotsTab() }, 500)
    }

    private fun selectSlotsTab() {
        // The index comes from the full tabs list; with the list from createTabs the clinics tab
        // is second, so the index is 1.
        val index = tabs.indexOfFirst { it.type == NorveTroNavIds.clinicsTab }
        binding.viewPager.currentItem = index
    }

    /**
     * The close item is made visible explicitly after initAppBar has installed the menu.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentSlotsBinding {
        initAppBar(
            binding.appBarLayout,
            AppBarMenus.closeMenu,
            collapsible = true,
            onNavigationClick = null,
            onMenuItemClick = mapOf(AppBarMenuIds.close to { _: MenuItem -> viewModel.closeNorveTro() }),
            title = viewModel.title,
        )
        binding.appBarLayout.secondToolbar.menu.findItem(AppBarMenuIds.close).isVisible = true
        // Screens come from the current value of tabIdsFlow, and ids without a tab are dropped;
        // for example ids [clinicsTab] give a single clinics page.
        binding.viewPager.setupWithComposeTabs(
            binding.tabs,
            fragment = this,
            screens = viewModel.tabIdsFlow.value.mapNotNull { tabsById[it] },
            selectedTabIndex = viewModel.selectedTabFlow,
        )
        // Swiping is turned off, so pages change only through the tabs or selectSlotsTab.
        binding.viewPager.setUserInputEnabled(false)
        // Started here so the collection is bound to the view lifecycle scope.
        listenActions()
        return binding
    }
}
