/*
 * Shows a medical card screen with a toolbar, a Compose tab row, a floating action button and a
 * nested navigation host that switches between visits and documents content. The view model's
 * viewTypeFlow holds the chosen view. Tab clicks write to it, and two collectors read it: one
 * moves the tab highlight, the other navigates the nested controller and toggles the about menu
 * item. Arguments come from navigation on first creation, or later through onBundle, and both
 * paths pass them to applyArgs.
 */
package com.valvinex.visits.screens.medcard

import android.os.Bundle
import android.view.MenuItem
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.callbacks.BundleReceiver
import com.valvinex.base.utils.collect
import com.valvinex.components.BaseFragment
import com.valvinex.components.KmmBaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.compose.components.BdTabsRow
import com.valvinex.uiComponents.compose.components.collectTabs
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectWhenResumed
import databinding.FragmentMedicalCardBinding
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBinding
import com.valvinex.R

internal class MedicalCardFragment :
    BaseFragment(R.layout.fragment_medical_card), BundleReceiver {

    private lateinit var nestedNavController: NavController
    private val navArgs: MedicalCardFragmentArgs by navArgs()

    private val viewModel: MedicalCardViewModel by viewModel()
    private val binding: FragmentMedicalCardBinding by viewBindingProperty(FragmentMedicalCardBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Args are applied only when there is no saved state, so a recreated fragment does not
        // push its launch arguments over what the view model already holds.
        if (savedInstanceState == null) viewModel.applyArgs(navArgs)
    }

    override fun createBinding(savedInstanceState: Bundle?): ViewBinding = with(binding) {

        val navHostFragment = childFragmentManager.findFragmentById(
            R.id.fragmentContainer
        ) as NavHostFragment
        // This must be assigned before collectViewType first runs, since that method navigates
        // through this lateinit property.
        nestedNavController = navHostFragment.navController

        setupToolbar(
            appBar = appBarLayout,
            menu = R.menu.medical_card,
            title = getString(R.string.medical_card_title),
            onNavigationClick = null,
            onMenuItemClick = mapOf(R.id.medical_card_about to { _: MenuItem -> viewModel.onAboutClick() }),
        )


        // List order fixes the index mapping: index 0 is visits and index 1 is documents. The flow
        // collector and onTabClicked both translate through this list.
        val items = listOf(
            Tab(
                title = getString(R.string.medical_card_tab_visits),
                viewType = MedicalCardViewModel.ViewType.VISITS,
            ),
            Tab(
                title = getString(R.string.medical_card_tab_documents),
                viewType = MedicalCardViewModel.ViewType.DOCUMENTS,
            )
        )
        composeView.setContent {
            BdTheme {
                // Starts at 0, the visits tab, until the flow's first value sets the real index.
                val selectedTabIndexState = remember { mutableIntStateOf(0) }
                val coroutineScope = rememberCoroutineScope()

                LaunchedEffect(true) {
                    // keeps the selected tab in sync with the view model's view type
                    viewModel.viewTypeFlow
                        .collect(coroutineScope) { type ->
                            val index = items.indexOfFirst { it.viewType == type }
                            // For example, a DOCUMENTS value gives indexOfFirst a result of 1,
                            // which highlights the second tab.
                            selectedTabIndexState.intValue = index
                        }
                }

                BdTabsRow(
                    tabs = collectTabs(selectedTabIndexState) {
                        items.forEach {
                            tab(
                                tabTitle = textTitle(it.title),
                                tabContent = {},
                            )
                        }
                    },
                    selectedTabIndexState = selectedTabIndexState,
                    onTabClicked = { index -> viewModel.viewTypeFlow.update { items[index].viewType } },
                )
            }
        }

        val lifecycleFab = LifecycleBinding(fab, viewLifecycleOwner)
        lifecycleFab.onClick {
            viewModel.onAddDocumentClick()
        }

        // Collection runs only while the view lifecycle is resumed, so navigation and menu changes
        // act on a live view. It is registered after nestedNavController is set.
        viewModel.viewTypeFlow.collectWhenResumed(
            viewLifecycleOwner, ::collectViewType
        )

        fab.setViewTestTag(CommonUiIdentifier.ButtonAttachment)
        binding
    }

    override fun onBundle(args: Bundle?) {
        // A null bundle, or a null result from fromBundle, leaves the view model untouched.
        args?.let { MedicalCardFragmentArgs.fromBundle(it)?.let(viewModel::applyArgs) }
    }

    private fun collectViewType(viewType: MedicalCardViewModel.ViewType) {
        // The about menu item is shown only in the visits view.
        setMenuItemVisible(viewType == MedicalCardViewModel.ViewType.VISITS)
        val navGraphAction = when (viewType) {
            MedicalCardViewModel.ViewType.VISITS ->
                ActionOnlyNavDirections(R.id.viewVisits)

            MedicalCardViewModel.ViewType.DOCUMENTS ->
                ActionOnlyNavDirections(R.id.viewDocuments)
        }
        // Every collected value fires the matching action on the nested graph, including a value
        // equal to the previous one.
        nestedNavController.navigate(navGraphAction)
    }

    private fun setMenuItemVisible(isVisible: Boolean) {
        // The safe call makes this a no-op when the inflated menu has no about item.
        binding.appBarLayout.toolbar.menu.findItem(R.id.medical_card_about)?.apply {
            this.isVisible = isVisible
        }
    }

    private data class Tab(val title: String, val viewType: MedicalCardViewModel.ViewType)
}
