/*
 * Shows the patients list in a bottom sheet. PatientItemAdapter renders the rows from the view
 * model's item flow and passes a tapped patient to selectPatient. The loading flow decides whether
 * the list or a Compose loader is visible.
 */
package com.valvinex.patients.screens

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.valvinex.adapterdelegate.createAdapter
import com.valvinex.adapterdelegate.delegateSelector
import com.valvinex.android.patients.R
import com.valvinex.android.patients.databinding.DialogPatientsListBinding
import com.valvinex.components.KoinBottomSheetDialogFragment
import com.valvinex.components.viewBindingProperty
import com.valvinex.patients.screens.adapter.PatientItemAdapter
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.valvinex.uiComponents.compose.components.uikit.Loader
import com.valvinex.uiComponents.compose.theme.BdTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class PatientsListDialog : KoinBottomSheetDialogFragment() {

    val binding: DialogPatientsListBinding by viewBindingProperty(DialogPatientsListBinding::bind)

    override val layoutResId = R.layout.dialog_patients_list

    private val viewModel by viewModel<PatientsListViewModel>()

    override fun createBinding(savedInstanceState: Bundle?) = binding.apply {
        // Passing viewLifecycleOwner ties the adapter to the view, which is recreated while the
        // fragment itself can outlive it.
        recyclerView.adapter = createAdapter(
            lifecycleOwner = viewLifecycleOwner,
            recyclerView = recyclerView,
            delegatesManager = delegateSelector {
                addDelegate(PatientItemAdapter { viewModel.selectPatient(it) })
            },
        ) {
            addAllFlow(viewModel.patientItemsFlow)
        }
        viewModel.loadingFlow.collectOnStarted(viewLifecycleOwner) {
            // With true the list turns invisible but keeps its layout space, and the loader shows;
            // with false the loader leaves the layout and the list shows.
            recyclerView.isInvisible = it
            loader.isGone = it.not()
        }
        // The loader view hosts the Loader composable wrapped in BdTheme.
        loader.setContent { BdTheme { Loader() } }
    }
}
