/*
 * Collects the passport address as seven separate fields and submits it through the shared
 * PassportViewModel. createBinding links each field's text to its own view model input. Only
 * region, city and house also get an error binding. The accept button calls submitAddress with
 * isRegistration = false. Afterwards test tags are assigned to the title, every input and the
 * button.
 */
package com.valvinex.auth.screens.passport

import android.os.Bundle
import com.valvinex.android.auth.R
import com.valvinex.android.auth.databinding.FragmentPassportAddressBinding
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.extensions.bindError
import com.valvinex.components.extensions.bindTextView
import com.valvinex.components.extensions.onClick
import com.valvinex.components.viewBinding
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag

class PassportAddressFragment : BaseFragment(R.layout.fragment_passport_address) {

    // Shared with the other passport screens through the navigation graph's back stack entry
    private val viewModel by sharedGraphViewModel<PassportViewModel>(R.id.passport_graph)

    val binding by viewBinding(FragmentPassportAddressBinding::bind)

    override fun createBinding(savedInstanceState: Bundle?): FragmentPassportAddressBinding = binding.apply {
        setupToolbar(appBarLayout)
        with(LifecycleBinding(region, viewLifecycleOwner)) {
            bindTextView(region.input, viewModel.passportRegionInput, true)
            bindError(viewModel.passportRegionError)
            // Only region, the first field bound here, requests the keyboard on focus.
            showKeyboardOnFocus(region.input)
        }
        with(LifecycleBinding(city, viewLifecycleOwner)) {
            bindTextView(city.input, viewModel.passportCityInput, true)
            bindError(viewModel.passportCityError)
        }
        // District, street, building and apartment are bound to text only, with no error binding,
        // so no error is shown under these fields on this screen.
        with(LifecycleBinding(district, viewLifecycleOwner)) {
            bindTextView(district.input, viewModel.passportDistrictInput, true)
        }
        with(LifecycleBinding(street, viewLifecycleOwner)) {
            bindTextView(street.input, viewModel.passportStreetInput, true)
        }
        with(LifecycleBinding(house, viewLifecycleOwner)) {
            bindTextView(house.input, viewModel.passportHouseInput, true)
            bindError(viewModel.passportHouseError)
        }
        with(LifecycleBinding(housing, viewLifecycleOwner)) {
            // The view is named housing but feeds passportBuildingInput and gets the
            // InputPassportBuilding tag below, so the names differ across layers.
            bindTextView(housing.input, viewModel.passportBuildingInput, true)
        }
        with(LifecycleBinding(appartment, viewLifecycleOwner)) {
            bindTextView(appartment.input, viewModel.passportApartmentInput, true)
        }
        with(LifecycleBinding(accept, viewLifecycleOwner)) {
            // The compact registration screen passes true here. Passing false marks this submit as
            // the structured passport address rather than the single registration field.
            onClick { viewModel.submitAddress(isRegistration = false) }
        }

        // Each input gets its own passport-specific identifier, while the title and the submit
        // button reuse the common identifiers shared with other screens.
        binding.title.setViewTestTag(CommonUiIdentifier.TextTitle)
        binding.region.setViewTestTag(UiIdentifier.InputPassportRegion)
        binding.city.setViewTestTag(UiIdentifier.InputPassportCity)
        binding.district.setViewTestTag(UiIdentifier.InputPassportDistrict)
        binding.street.setViewTestTag(UiIdentifier.InputPassportStreet)
        binding.house.setViewTestTag(UiIdentifier.InputPassportHouse)
        binding.housing.setViewTestTag(UiIdentifier.InputPassportBuilding)
        binding.appartment.setViewTestTag(UiIdentifier.InputPassportApartment)
        binding.accept.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
    }
}
