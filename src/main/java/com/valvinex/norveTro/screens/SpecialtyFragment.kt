package com.valvinex.norveTro.screens

import app.navigation.actions.StyleRes
import app.analytics.visit.SpecialityScreenEvent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.navigation.navArgs
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.analytics.TitleProvider
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.specialty.screens.BaseSpecialtyFragment
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import databinding.FragmentSpecialtyBinding
import norvetro.navigation.NorveTroNavIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import programservice.ProgramService

/**
 * Uses the same nav graph id and "make_visit" qualifier as SummaryFragment, so both screens
 * resolve dependencies from one shared scope.
 */
internal class SpecialtyFragment :
    BaseSpecialtyFragment(NorveTroNavIds.startProgram, named("make_visit")),
    TitleProvider by SpecialityScreenEvent {

    private val navArgs by navArgs<SpecialtyFragmentArgs>()
    private val viewModel by viewModel<SpecialtyViewModel>()

    // The "don't know" button submits the current search query without a chosen specialty
    private fun submitSelectedSpecialty(view: View) {
        viewModel.checkDebt(specialtyViewModel.searchQuery.value)
    }

    private fun onMenuItemSelected(item: MenuItem) {
        viewModel.onCloseRequested()
    }

    /**
     * The view model is told about the back press before the base class handles it; the base
     * result still decides whether the event is consumed.
     */
    override fun onBackKey(): Boolean {
        viewModel.goBack()
        return super.onBackKey()
    }

    /**
     * The scope comes from the navigation arguments, so this fragment needs a handlerId passed in.
     */
    override val scopeId get() = navArgs.handlerId

    override val properties = mapOf(StyleRes.closeItem to ::onMenuItemSelected)
    override val analyticsEvent: KmmEventWithParams? = null

    override fun onBind(savedInstanceState: Bundle?): FragmentSpecialtyBinding {
        val binding = super.onBind(savedInstanceState)
        // The close item is hidden by default and is shown only on this screen.
        binding.toolbarLayout.toolbar.menu.findItem(StyleRes.closeItem).setVisible(true)
        val dontKnowSpecialtyView = binding.dontKnowSpecialtyView
        // Tying the click to the view lifecycle keeps clicks from reaching a destroyed view.
        val clickBinding = LifecycleBinding(dontKnowSpecialtyView, viewLifecycleOwner)
        dontKnowSpecialtyView.visibility = View.VISIBLE
        clickBinding.onClick(::submitSelectedSpecialty)
        binding.dontKnowSpecialtyView.setViewTestTag(CommonUiIdentifier.ButtonSubmit)
        return binding
    }

    override fun onSpecialtySelected(specialty: ProgramService, position: Int) {
        viewModel.onSpecialtySelected(specialty, position, specialtyViewModel.searchQuery.value)
    }

    companion object
}
