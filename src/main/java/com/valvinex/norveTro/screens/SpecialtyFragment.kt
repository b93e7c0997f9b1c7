/*
 * Lets the user pick a specialty within the make_visit scope, building on BaseSpecialtyFragment's
 * list and search. Each user action goes to SpecialtyViewModel2, and specialty picks and the
 * "don't know" button also pass the search text from the base specialtyViewModel. createBinding
 * adds a close menu item and the "don't know" button to the base layout.
 */
package com.valvinex.norveTro.screens

import app.navigation.actions.StyleRes
import app.analytics.visit.SpecialityScreenEvent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.navArgs
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.TitleProvider
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.specialty.screens.BaseSpecialtyFragment
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.android.specialty.databinding.FragmentSelectSpecialtyBinding
import norvetro.navigation.NorveTroNavIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import programservice.ProgramService

/**
 * The screen title comes from SpecialityScreenEvent through delegation, not from code in this
 * class.
 */
internal class SpecialtyFragment :
    BaseSpecialtyFragment(NorveTroNavIds.popUpDestination, named("make_visit")),
    TitleProvider by SpecialityScreenEvent.INSTANCE {

    private val navArgs by navArgs<SpecialtyFragmentArgs>()
    private val viewModel by viewModel<SpecialtyViewModel2>()

    // The "don't know" button submits the current search query without a chosen specialty
    private fun submitSelectedSpecialty(view: View) {
        viewModel.checkDebt(specialtyViewModel.searchQuery.value)
    }

    private fun onMenuItemSelected(item: MenuItem) {
        viewModel.onCloseRequested()
    }

    /**
     * Tells the view model to go back first, then keeps the base class's return value unchanged.
     */
    override fun isScopeShownDirectly(): Boolean {
        viewModel.goBack()
        return super.isScopeShownDirectly()
    }

    override fun getScopeId() = navArgs.handlerId

    /**
     * Keyed by the same menu id that createBinding makes visible, so the close item leads to
     * onMenuItemSelected.
     */
    override val params = mapOf(StyleRes.navigationClose to ::onMenuItemSelected)
    override fun getAnalyticsEvent(): KmmEventWithParams? = null

    override fun createBinding(savedInstanceState: Bundle?): FragmentSelectSpecialtyBinding {
        val binding = super.createBinding(savedInstanceState)
        binding.appbar.secondToolbar.menu.findItem(StyleRes.navigationClose).setVisible(true)
        val dontKnowSpecialtyView = binding.dontKnowSpecialtyView
        // Ties the click handler to viewLifecycleOwner rather than to the fragment's own
        // lifecycle.
        val clickBinding = LifecycleBinding(dontKnowSpecialtyView, viewLifecycleOwner)
        dontKnowSpecialtyView.visibility = View.VISIBLE
        clickBinding.onClick(::submitSelectedSpecialty)
        binding.dontKnowSpecialtyView.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        return binding
    }

    override fun onSpecialtySelected(specialty: ProgramService, position: Int) {
        // Sends the current search text along with the chosen item and its position.
        viewModel.onSpecialtySelected(specialty, position, specialtyViewModel.searchQuery.value)
    }

    companion object
}
