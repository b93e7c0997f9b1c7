/*
 * Shows a bottom sheet saying the service period has not started yet, with the period's start date
 * in the message and an OK button that closes it. The dialog is built on a Koin bottom sheet base
 * that is given the make_visit_graph id and the "make_visit" qualifier, and its view model is
 * resolved from there. Once the view exists, createBinding fills in the message, hooks up the
 * button and sets the test tags.
 */
package com.valvinex.norveTro.dialogs

import android.os.Bundle
import com.valvinex.android.norveTro.databinding.DialogServicePeriodNotStartedBinding
import com.valvinex.base.extensions.formatDate
import com.valvinex.base.extensions.toLocalDate
import com.valvinex.components.KoinBottomSheetDialogFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valvinex.R
import org.koin.core.qualifier.named
import norvetro.navigation.VisitStringRes

class ServicePeriodNotStartedDialog : KoinBottomSheetDialogFragment(
    scopedNavGraphId = R.id.make_visit_graph,
    scopeQualifier = named("make_visit")
) {
    override val layoutResId: Int = R.layout.dialog_service_period_not_started
    val binding: DialogServicePeriodNotStartedBinding by viewBindingProperty(DialogServicePeriodNotStartedBinding::bind)
    private val viewModel: ServicePeriodViewModel by viewModel()

    override fun createBinding(savedInstanceState: Bundle?): DialogServicePeriodNotStartedBinding = binding.apply {
        LifecycleBinding(description, viewLifecycleOwner)
        // The start date is converted to a local date and formatted. When there is no date, the
        // default service-period string is used instead, so the message always has a value to
        // insert.
        val servicePeriod = viewModel.getServicePeriod()
            ?.toLocalDate()
            ?.formatDate() ?: getString(VisitStringRes.service_period_default)
        description.text = getString(VisitStringRes.service_period_not_started, servicePeriod)
        // OK only dismisses the sheet and passes nothing back to the caller.
        LifecycleBinding(ok, viewLifecycleOwner).onClick { dismiss() }

        // The tags label the root, the text and the button for UI tests with the shared bottom
        // sheet, subtitle and submit identifiers.
        binding.root.setViewTestTag(CommonUiIdentifier.BottomSheet)
        description.setViewTestTag(CommonUiIdentifier.TextSubtitle)
        ok.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }
}
