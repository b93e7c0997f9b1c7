package com.valvinex.visits.docs.add.base

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import com.valvinex.components.BaseFragment
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowFragmentArgs
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowViewModel
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import visits.R

/**
 * Subclasses must be shown inside the visits_doc_add_flow graph, because getBackStackEntry throws
 * when that destination is absent.
 */
internal abstract class VisitsAddDocBaseFragment(
    @LayoutRes layoutId: Int = 0
) : BaseFragment(layoutId) {

    // Scoped to the add-document navigation graph, so all its screens share one instance
    protected val flowViewModel: VisitsAddDocFlowViewModel by viewModel(
        ownerProducer = { findNavController().getBackStackEntry(R.id.visits_doc_add_flow) },
        parameters = { parametersOf(VisitsAddDocFlowFragmentArgs.fromBundle(findNavController().getBackStackEntry(R.id.visits_doc_add_flow).arguments!!)) },
    )

    /** Moves the accessibility focus (what a screen reader reads next) to [view]. */
    protected fun requestAccessibilityFocus(view: View) =
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
}
