package com.valvinex.visits.screens.medcard

import android.os.Bundle
import android.view.MenuItem
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.callbacks.BundleReceiver
import com.valvinex.base.utils.collect
import com.valvinex.components.BaseFragment
import com.valvinex.components.KmmBaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.compose.components.BdTabsRow
import com.valvinex.uiComponents.compose.components.BdTextColor
import com.valvinex.uiComponents.compose.components.collectTabs
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.collectWhenResumed
import databinding.FragmentMedicalCardBinding
import kotlinx.coroutines.flow.update
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.AppBarStyle
import resources.DocScreen
import resources.IdRes
import resources.MedicalCardNavActions
import resources.StringRes

internal class MedicalCardFragment :
    BaseFragment(DocScreen.d), BundleReceiver {

    private lateinit var nestedNavController: NavController
    private val navArgs: MedicalCardFragmentArgs by navArgs()

    private val viewModel: MedicalCardViewModel by viewModel()
    private val binding: FragmentMedicalCardBinding by viewBindingProperty(FragmentMedicalCardBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Args are applied only on first creation; after recreation the view model keeps its
        // state, and applying them again would overwrite the tab the user picked.
        if (savedInstanceState == null) viewModel.applyArgs(navArgs)
    }

    override fun onBind(savedInstanceState: Bundle?) = with(binding) {

        val navHostFragment = childFragmentManager.findFragmentById(
            IdRes.y0
        ) as NavHostFragment
        // This must be set before the collection below starts, because collectViewType navigates
        // with this lateinit controller.
        nestedNavController = navHostFragment.navController

        setupAppBar(
            appBar = appBarLayout,
            appBarStyle = AppBarStyle.b,
            title = getString(StringRes.A),
            showBackButton = true,
            subtitle = null,
            onNavigationClick = null,
            menuActions = mapOf(IdRes.p to { _: MenuItem -> viewModel.onAboutClick() }),
        )


        val items = listOf(
            Tab(
                title = getString(StringRes.x),
                viewType = MedicalCardViewModel.ViewType.VISITS,
            ),
            Tab(
                title = getString(StringRes.w),
                viewType = MedicalCardViewModel.ViewType.DOCUMENTS,
            )
        )
        composeView.setContent {
            BdTheme {
                // Starts at 0, the VISITS tab, until the first view type arrives.
                val selectedTabIndexState = remember { mutableIntStateOf(0) }
                val coroutineScope = rememberCoroutineScope()

                LaunchedEffect(true) {
                    // keeps the selected tab in sync with the view model's view type
                    viewModel.viewTypeFlow
                        .collect(coroutineScope) { type ->
                            val index = items.indexOfFirst { it.viewType == type }
                            // The exhaustive when in collectViewType shows ViewType has just these
                            // two values, so items covers each and the index is never -1.
                            selectedTabIndexState.intValue = index
                        }
                }

                BdTabsRow(
                    tabs = selectedTabIndexState.collectTabs {
                        items.forEach {
                            addTab(
                                title = it.title.textTitle,
                                textColor = BdTextColor.Defaults.primary(),
                            )
                        }
                    },
                    selectedTabIndex = selectedTabIndexState,
                    onTabClick = { index -> viewModel.viewTypeFlow.update { items[index].viewType } },
                )
            }
        }

        val lifecycleFab = LifecycleBinding(view = fab, owner = viewLifecycleOwner)
        lifecycleFab.onClick {
            viewModel.onAddDocumentClick()
        }

        viewModel.viewTypeFlow.collectWhenResumed(
            viewLifecycleOwner, ::collectViewType
        )

        fab.setViewTestTag(CommonUiIdentifier.ButtonAttachment)
        // with() returns its last expression, so onBind returns the binding.
        binding
    }

    override fun onBundle(args: Bundle?) {
        // A null bundle, or one fromBundle can't turn into args, is ignored.
        args?.let { MedicalCardFragmentArgs.fromBundle(it)?.let(viewModel::applyArgs) }
    }

    private fun collectViewType(viewType: MedicalCardViewModel.ViewType) {
        // The about action applies only to the visits tab.
        setMenuItemVisible(viewType == MedicalCardViewModel.ViewType.VISITS)
        val navGraphAction = when (viewType) {
            MedicalCardViewModel.ViewType.VISITS ->
                MedicalCardNavActions.viewVisits()

            MedicalCardViewModel.ViewType.DOCUMENTS ->
                MedicalCardNavActions.viewDocuments()
        }
        nestedNavController.navigate(navGraphAction)
    }

    private fun setMenuItemVisible(isVisible: Boolean) {
        // findItem returns null when the menu has no such item, and then nothing changes.
        binding.appBarLayout.toolbar.menu.findItem(IdRes.p)?.apply {
            this.isVisible = isVisible
        }
    }

    private data class Tab(val title: String, val viewType: MedicalCardViewModel.ViewType)
}
