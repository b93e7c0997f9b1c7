/*
 * Specialty picker for the all-clinics list: it reuses the base specialty fragment's binding and
 * sends every choice through its own view model into the shared clinics filter. That view model is
 * built with the handlerId from the navigation arguments. createBinding shows the "all
 * specialists" row, keeps its check state in step with the filter, and selects
 * ProgramService.EMPTY when the row is clicked. The filter value is also copied into the base
 * class's specialtyViewModel, so the base screen sees the current choice.
 */
package com.valvinex.myData.screens.allClinics

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.valvinex.android.specialty.databinding.FragmentSelectSpecialtyBinding
import clinics.isEmpty
import resources.ClinicsNavigationIds
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.specialty.screens.BaseSpecialtyFragment
import com.valvinex.uiComponents.extensions.collectOnStarted
import com.valvinex.utils.extensions.collectWhenResumed
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import programservice.ProgramService

class AllClinicsSpecialtyFragment : BaseSpecialtyFragment(ClinicsNavigationIds.allClinicsSpecialty, named("all_clinics")) {
    override fun getAnalyticsEvent(): KmmEventWithParams? = null
    private val specialtyArgs by navArgs<AllClinicsSpecialtyFragmentArgs>()
    /**
     * The view model is created lazily on first access, and parametersOf passes
     * specialtyArgs.handlerId to its Koin definition, so the navigation arguments must be present
     * by then.
     */
    private val allClinicsViewModel: AllClinicsSpecialtyViewModel by viewModel {
        parametersOf(specialtyArgs.handlerId)
    }

    override fun createBinding(savedInstanceState: Bundle?): FragmentSelectSpecialtyBinding {
        return super.createBinding(savedInstanceState).apply {
            allSpecialists.apply {
                val lifecycleBinding = LifecycleBinding(this, viewLifecycleOwner)
                visibility = View.VISIBLE
                // While the row's lifecycle is at least started, the row is checked exactly when
                // the selected specialty counts as empty under isEmpty.
                allClinicsViewModel.selectedSpecialty.collectOnStarted(lifecycleBinding.lifecycleOwner) {
                    isChecked = it.isEmpty()
                }
                lifecycleBinding.onClick {
                    // The position 0 does nothing here, because the override below ignores the
                    // position.
                    onSpecialtySelected(ProgramService.EMPTY, 0)
                }
            }
            // Mirrors each filter value into the base fragment's view model, so both view models
            // hold the same selection.
            allClinicsViewModel.selectedSpecialty.collectWhenResumed(viewLifecycleOwner) {
                specialtyViewModel.selectedSpecialty.value = it
            }
        }
    }

    /**
     * Every selection path ends here, both list items and the all-specialists row, and the view
     * model then updates the filter and navigates back.
     */
    override fun onSpecialtySelected(specialty: ProgramService, position: Int) {
        allClinicsViewModel.selectSpecialty(specialty)
    }

    override fun getScopeId(): String? = analyticsScreenName
    private var analyticsScreenName: String? = null
}
