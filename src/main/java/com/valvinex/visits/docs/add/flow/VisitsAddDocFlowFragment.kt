package com.valvinex.visits.docs.add.flow

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding2.AppBarBinding
import com.valvinex.R
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.actions.NavigationAction
import com.valvinex.base.domain.actions.collectActionsInOwner
import com.valvinex.components.BaseFragment
import com.valvinex.uiComponents.extensions.collectOnCreated
import com.valvinex.visits.docs.add.base.VisitsAddDocAction
import com.valvinex.visits.docs.add.base.showConfirmDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the add-document flow: the visits_doc_add_flow graph runs in its own NavHostFragment under
 * the flow's toolbar (back while there is a previous step, close until the success step), and the
 * view model's close requests open their confirmation dialogs here.
 */
internal class VisitsAddDocFlowFragment : BaseFragment(R.layout.fragment_visits_add_doc_flow) {

    private val args by navArgs<VisitsAddDocFlowFragmentArgs>()

    private val flowNavController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.visitsAddDocFlowContainer) as NavHostFragment).navController

    // The same instance as the steps' flowViewModel: both are held by the flow graph's entry.
    private val viewModel: VisitsAddDocFlowViewModel by viewModel(
        ownerProducer = { flowNavController.getBackStackEntry(R.id.visits_doc_add_flow) },
        parameters = { parametersOf(args) },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.visitsAddDocFlowContainer, NavHostFragment.create(R.xml.visits_doc_add_flow, requireArguments()))
                .commitNow()
        }
    }

    override fun createBinding(savedInstanceState: Bundle?) = AppBarBinding.bind(requireView().findViewById<View>(R.id.appBar)!!).apply {
        initAppBar(
            appBar = this,
            menu = R.menu.menu_close,
            title = getString(R.string.medical_card_add_document),
            navigationIcon = R.drawable.ic_arrow_left,
            onNavigationClick = { viewModel.onBackPressed() },
            onMenuItemClick = mapOf(R.id.action_close to { _ -> viewModel.rootScreen.onBackClick() }),
            isNavigationIconVisible = viewModel.stepMapped,
        )
        viewModel.stepFlow.collectOnCreated(viewLifecycleOwner) { toolbar.menu.findItem(R.id.action_close).isVisible = it }
        // Once per view: an event reaches only the collector there when it is sent; none is replayed.
        viewModel.flowEvents.collectOnCreated(viewLifecycleOwner) { onFlowEvent(it) }
        viewModel.navigationManager.events.collectActionsInOwner(viewLifecycleOwner) { (it as? NavigationAction)?.let(::onFlowAction) }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.onBackPressed() }
    }

    /** Steps move in the flow's own graph; closing the flow leaves this host. */
    private fun onFlowAction(action: NavigationAction) =
        if (action is ExitScreenActionTo) findNavController().popBackStack(R.id.visitsAddDocFlowFragment, true)
        else action.navigate(flowNavController)

    private fun onFlowEvent(event: VisitsAddDocAction) = when (event) {
        VisitsAddDocAction.Dismiss -> {
            viewModel.rootScreen.onCloseFlowDialogShown()
            requireContext().showConfirmDialog(viewModel.rootScreen::onCloseFlowDialogConfirmed, viewModel.rootScreen::onCloseFlowDialogNotConfirmed)
        }
        VisitsAddDocAction.Confirm -> {
            viewModel.onCancelUploadingClick()
            requireContext().showConfirmDialog(viewModel::onCancelUploadingConfirmed, viewModel::onCancelUploadingNotConfirmed)
        }
    }
}
