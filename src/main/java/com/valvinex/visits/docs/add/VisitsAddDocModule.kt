/*
 * Declares a Koin module that builds the add-document flow view model from navigation arguments
 * plus collaborators resolved from the container.
 */
package com.valvinex.visits.docs.add

import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowFragmentArgs
import com.valvinex.visits.docs.add.flow.VisitsAddDocFlowViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val visitsAddDocModule: Module = module {
    // The args must be passed in at request time with parametersOf, while every other dependency
    // comes from get().
    viewModel<VisitsAddDocFlowViewModel> { (args: VisitsAddDocFlowFragmentArgs) ->
        VisitsAddDocFlowViewModel(
            args = args,
            showSurchargeInfo = get(),
            patientDocumentsRepository = get(),
            visitsRepository = get(),
            dateTimeProvider = get(),
            visitAddDocManager = get()
        )
    }
}
