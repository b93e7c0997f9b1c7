/*
 * Shows the details of one service. The fragment gets a view model built from its navigation
 * arguments. On binding, it wires the state view, the appointment button and the feedback buttons
 * to the view model's flows and callbacks, then fills the title, status row, description and
 * disclaimer whenever non-null details arrive. Collection runs only while the view lifecycle is
 * resumed, and a retry tap calls loadDetails again.
 */
package com.valvinex.features.galviVex.screens.details

import android.os.Bundle
import android.view.View
import androidx.core.view.updatePadding
import androidx.navigation.fragment.navArgs
import com.valvinex.android.galviVex.R
import com.valvinex.android.galviVex.databinding.FragmentGalviVexServiceDetailsBinding
import binding.IconTextBinding
import binding.LinearItemBinding
import app.galvivex.GalviVexServiceDetails
import com.valvinex.base.extensions.dpToPxInt
import com.valvinex.base.extensions.resolveColorAttr
import com.valvinex.base.extensions.resolveColorStateListAttr
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBindingProperty
import com.valvinex.components.views.extensions.bindFeedbackButtons
import com.valvinex.utils.extensions.collectWhenResumed
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GalviVexServiceDetailsFragment : BaseFragment(R.layout.fragment_med_program_service_details) {

    private val args: GalviVexServiceDetailsArgs by navArgs()
    /**
     * The view model is created with the navigation arguments, so it is first touched inside
     * createBinding, after the arguments are available.
     */
    private val viewModel: GalviVexServiceDetailsViewModel by viewModel { parametersOf(args) }

    val binding: FragmentGalviVexServiceDetailsBinding by viewBindingProperty(
        FragmentGalviVexServiceDetailsBinding::bind
    )

    companion object {}

    override fun createBinding(savedInstanceState: Bundle?): FragmentGalviVexServiceDetailsBinding {
        return binding.apply {
            setupToolbar(appbar, title = getString(R.string.med_program_service_details_title))
            // A null details value counts as the empty state, and only an exact true loading value
            // counts as loading, so a null loading value shows as not loading.
            stateView.bind(
                lifecycleOwner = viewLifecycleOwner,
                emptyState = viewModel.detailsState.map { it == null },
                loading = viewModel.loadingState.map { it == true },
                error = viewModel.errorState
            )
            stateView.onRetryClick = {
                viewModel.loadDetails()
            }
            // The appointment button's visibility follows recommendedFlow, and each tap is
            // forwarded to the view model.
            LifecycleBinding(makeAppointment, viewLifecycleOwner).apply {
                visibility(viewModel.recommendedFlow)
                onClick { viewModel.onClinicVisitClicked() }
            }
            likeDislike.bindFeedbackButtons(this@GalviVexServiceDetailsFragment) { viewModel.onRatingClicked(it) }

            // Null details are dropped here because the empty state above already covers them.
            viewModel.detailsState.filterNotNull().collectWhenResumed(viewLifecycleOwner, ::collectDetails)
            viewModel.recommendedFlow.collectWhenResumed(viewLifecycleOwner) { recommended ->
                // Leaves room at the bottom for the appointment button when it is shown
                val paddingDp = if (recommended) 132 else 82
                scroll.updatePadding(bottom = paddingDp.dpToPxInt())
            }
        }
    }

    private fun collectDetails(details: GalviVexServiceDetails) {
        binding.footerText.text = details.title
        binding.serviceState.bindServiceState(details)
        binding.label.text = details.description
        // A null or blank description shows the placeholder text, and the feedback buttons are
        // hidden in the same case, so rating is only offered when there is a description.
        binding.noDescription.visibility = if (details.description.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.disclaimer.bindDisclaimer(details)
        binding.likeDislike.root.visibility = if (details.description.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    fun LinearItemBinding.bindDisclaimer(details: GalviVexServiceDetails) {
        val disclaimer = details.disclaimer
        // The label text is set even when the row is hidden.
        root.visibility = if (disclaimer.isNullOrBlank()) View.GONE else View.VISIBLE
        label.text = disclaimer
    }

    fun IconTextBinding.bindServiceState(details: GalviVexServiceDetails) {
        // A null isEnabled hides the whole row, and the null branch below leaves the icon and
        // colors as they were.
        root.visibility = if (details.isEnabled != null) View.VISIBLE else View.GONE
        label.text = details.subtitle
        when (details.isEnabled) {
            true -> {
                icon.setImageResource(R.drawable.ic_positive)
                // The tint and the text color both come from the current theme's attribute, so the
                // row follows theme changes.
                icon.imageTintList = requireContext().resolveColorStateListAttr(R.attr.positive)
                label.setTextColor(requireContext().resolveColorAttr(R.attr.positive))
            }

            false -> {
                icon.setImageResource(R.drawable.ic_negative)
                icon.imageTintList = requireContext().resolveColorStateListAttr(R.attr.negative)
                label.setTextColor(requireContext().resolveColorAttr(R.attr.negative))
            }

            null -> Unit
        }
    }
}
