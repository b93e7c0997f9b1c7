/*
 * Builds the form for calling a doctor home, linking each control to the view model through
 * bindings scoped to viewLifecycleOwner. The address and complaint inputs are tied to view-model
 * values by bindTextView, and most of them also show their own error flow. The sick-letter
 * checkbox and the call button send input and submission into the view model. The franchise view
 * is rebuilt from the view model's franchiseId. Test tags are set last, and then the configured
 * binding is returned.
 */
package com.valvinex.legacyMainScreen.screens.doctorAtHome

import android.os.Bundle

import com.valvinex.android.legacyMainScreen.R
import com.valvinex.android.legacyMainScreen.databinding.FragmentDoctorAtHomeBinding

import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBindingProperty
import com.valvinex.mainScreen.screens.doctorAtHome.UiIdentifier
import com.valvinex.uiComponents.extensions.collectOnResumed
import com.valvinex.uiComponents.utils.setViewTestTag

import org.koin.androidx.viewmodel.ext.android.viewModel

class DoctorAtHomeFragment : BaseFragment(R.layout.fragment_doctor_at_home) {

    /**
     * Koin's viewModel() delegate resolves this lazily and scopes it to this fragment.
     */
    private val viewModel: DoctorAtHomeViewModel by viewModel()
    val binding by viewBindingProperty(FragmentDoctorAtHomeBinding::bind)

    /**
     * Reads the binding property instead of inflating, because the layout id has already been
     * given to the BaseFragment constructor.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentDoctorAtHomeBinding {
        // Настройка AppBar
        initAppBar(binding.appbar, title = getString(R.string.callingDoctorAtHome))

        // Филиал
        binding.franchise.apply {
            val franchiseBinding = LifecycleBinding(this, viewLifecycleOwner)
            // Each emitted franchiseId rebuilds the franchise list as a single entry whose first
            // argument is null.
            viewModel.franchiseId.collectOnResumed(franchiseBinding.lifecycleOwner) { franchiseId ->
                setFranchises {
                    addFranchise(null, franchiseId)
                }
            }
        }

        // Город
        binding.city.apply {
            LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.city, isMultipleBinding = true)
            collectError(viewModel.cityError, viewLifecycleOwner)
        }

        // Улица
        binding.street.apply {
            LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.street, isMultipleBinding = true)
            collectError(viewModel.streetError, viewLifecycleOwner)
        }

        // Квартира
        binding.apartment.apply {
            LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.apartment, isMultipleBinding = true)
            collectError(viewModel.apartmentError, viewLifecycleOwner)
        }

        // Домофон
        binding.intercom.apply {
            // Intercom is the only text input with no collectError call, so no error is ever shown
            // for it here.
            LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.intercom, isMultipleBinding = true)
        }

        // Подъезд
        binding.entrance.apply {
            LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.entrance, isMultipleBinding = true)
            collectError(viewModel.entranceError, viewLifecycleOwner)
        }

        // Этаж
        binding.floor.apply {
            LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.floor, isMultipleBinding = true)
            collectError(viewModel.floorError, viewLifecycleOwner)
        }

        // Жалобы
        binding.complaints.apply {
            LifecycleBinding(this, viewLifecycleOwner).bindTextView(input, viewModel.complaints, isMultipleBinding = true)
            collectError(viewModel.complaintsError, viewLifecycleOwner)
        }

        // Нужно больничный
        binding.needSickLetter.apply {
            LifecycleBinding(this, viewLifecycleOwner)
            // This listener only writes into viewModel.needSickLetter; nothing in this method
            // reads that value back into the checkbox.
            setListener { _, isChecked ->
                viewModel.needSickLetter.value = isChecked
            }
        }

        // Кнопка
        binding.call.apply {
            LifecycleBinding(this, viewLifecycleOwner).onClick {
                // submit() is called with no arguments, so the form's values reach the view model
                // only through the bindings set up above.
                viewModel.submit()
            }
        }


        // TEST TAGS
        binding.city.setViewTestTag(UiIdentifier.InputCity)
        // As with city, each control gets its own UiIdentifier tag so UI tests can find it.
        binding.street.setViewTestTag(UiIdentifier.InputStreet)
        binding.apartment.setViewTestTag(UiIdentifier.InputApartment)
        binding.intercom.setViewTestTag(UiIdentifier.InputIntercom)
        binding.entrance.setViewTestTag(UiIdentifier.InputEntrance)
        binding.floor.setViewTestTag(UiIdentifier.InputFloor)
        binding.complaints.setViewTestTag(UiIdentifier.InputComplaints)
        binding.needSickLetter.setViewTestTag(UiIdentifier.CheckboxNeedSickLetter)
        binding.call.setViewTestTag(UiIdentifier.ButtonCall)

        // Returns the same bound instance that every block above configured.
        return binding
    }
}
