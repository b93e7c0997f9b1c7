/*
 * Shows the details of one visit in one of three layouts (upcoming, processing, finished), all
 * wired at creation, with each shown only while the view model's viewDataFlow emits a ViewData of
 * its type. Navigation arguments go into a graph-scoped view model, whose flows drive every
 * section: visit data through bind, documents and services through flow-backed FastAdapters. Each
 * section's render calls bindDocuments, which keeps documentsAdapter pointing at that section's
 * list. Long-press context menu actions read the selected DocumentItem from documentsAdapter, so a
 * section must have rendered before any menu action is handled.
 */
package com.valvinex.visits.screens.details

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.valvinex.analytics.EventProvider
import com.valvinex.android.visits.R
import com.valvinex.android.visits.databinding.FragmentVisitDetailsBinding
import com.valvinex.android.visits.databinding.LayoutEmptyStateBinding
import com.valvinex.android.visits.databinding.LayoutVisitFinishedBinding
import com.valvinex.android.visits.databinding.LayoutVisitProcessingBinding
import com.valvinex.android.visits.databinding.LayoutVisitUpcomingBinding
import com.valvinex.arch.extensions.showAlertDialog
import com.valvinex.components.BaseFragment
import com.valvinex.components.extensions.LifecycleBinding as ViewBinder
import com.valvinex.components.extensions.onClick
import com.valvinex.components.extensions.sharedGraphViewModel
import com.valvinex.components.extensions.visibility
import com.valvinex.components.viewBinding
import com.valvinex.franchise.views.BadgeInfo
import com.valvinex.uiComponents.compose.theme.BdTheme
import com.valvinex.uiComponents.screens.CommonUiIdentifier
import com.valvinex.uiComponents.utils.setViewTestTag
import com.valvinex.utils.extensions.addFlowAdapter
import com.valvinex.utils.extensions.collectLatestOnCreated
import com.valvinex.utils.extensions.setupRecyclerView
import com.valvinex.visits.analytics.VisitsAnalyticsEvents
import com.valvinex.visits.screens.visits.details.UiIdentifier
import com.google.android.material.button.MaterialButton
import com.mikepenz.fastadapter.FastAdapter
import app.datetime.formatDateTimeLabel
import app.visits.models.GuarantLetterInVisit
import app.image.loader.clearImage
import app.image.loader.loadGlideImage
import app.visits.items.DocumentItem
import app.visits.items.ServiceItem
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.koin.core.parameter.parametersOf
import insurance.InsuredName as Patient
import kotlinx.coroutines.flow.combine

/**
 * Also acts as an EventProvider: getEvent always returns the details-shown analytics event and
 * getFallbackEvent always returns null.
 */
@Suppress("TooManyFunctions")
class VisitDetailsFragment : BaseFragment(R.layout.fragment_visit_details), EventProvider {

    private val navArgs: VisitDetailsFragmentArgs by navArgs()
    /**
     * Scoped to the visit_details_graph navigation graph, so screens in that graph share one
     * instance; parametersOf hands the nav arguments to Koin when that instance is created.
     */
    private val viewModel: VisitDetailsViewModel by sharedGraphViewModel(R.id.visit_details_graph) {
        parametersOf(navArgs)
    }
    /**
     * Assigned only in bindDocuments. Every section's render calls it, so this points at the
     * adapter of the section rendered most recently. Reading it before any render throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var documentsAdapter: FastAdapter<*>

    val binding by viewBinding(FragmentVisitDetailsBinding::bind)

    override fun getEvent(): VisitsAnalyticsEvents.MedicalCard.VisitDetailsShownEvent =
        VisitsAnalyticsEvents.MedicalCard.VisitDetailsShownEvent

    /**
     * Binds all three sections once. None of them renders until viewDataFlow emits, and each bind
     * ties its section's visibility to the emitted viewType, so only one section is visible at a
     * time.
     */
    override fun createBinding(savedInstanceState: Bundle?): FragmentVisitDetailsBinding = binding.apply {
        setupToolbar(appBarLayout, title = getString(R.string.visit_details_title))
        upcoming.bindUpcoming()
        processing.bindProcessing()
        finished.bindFinished()
    }

    override fun getFallbackEvent() = null

    @Suppress("LongMethod")
    private fun LayoutVisitUpcomingBinding.bindUpcoming() {
        // Click wiring goes through a binder tied to viewLifecycleOwner rather than to the
        // fragment, so it follows the view's lifecycle.
        ViewBinder(addToCalendarButton, viewLifecycleOwner).apply {
            onClick { viewModel.onAddToCalendarClicked() }
        }

        ViewBinder(cancelButton, viewLifecycleOwner).onClick { viewModel.onCancelVisitClick() }

        // Runs on each Upcoming emission. All assignments below are repeated every time, so each
        // view reflects only the latest ViewData.
        bind(ViewType.Upcoming) { viewData ->
            val isOnline = viewData.isOnline
            // Upcoming passes false as the second argument to formatDateTimeLabel, while
            // processing and finished pass true.
            upcomingDateTimeTextView.text = viewData.visitDateTime.formatDateTimeLabel(requireContext(), false)
            upcomingSpecialtyTextView.text = viewData.serviceTitle
            val clinicName = viewData.clinicLegalTitle
            upcomingClinic.clinicTitle.text = clinicName
            bindClinicLogo(upcomingClinic.clinicLogo, viewData)
            // Online visits hide the clinic block and its divider. The doctor row stays visible
            // when the visit is online or a doctor name exists: an offline visit with an empty
            // doctor string hides it, an online one with an empty name still shows it with the
            // online chip.
            upcomingClinic.root.isVisible = !isOnline
            upcomindDividerBeforeClinic.isVisible = !isOnline
            bindPatient(viewData.patient, upcomingPatient)
            upcomingDoctor.doctorName.text = viewData.doctor
            upcomingDoctor.root.isVisible = isOnline || viewData.doctor.isNotEmpty()
            upcomindDividerBeforeDoctor.isVisible = isOnline || viewData.doctor.isNotEmpty()
            upcomingDoctor.onlineChip.root.isVisible = isOnline
            metroStationsView.data = viewData.clinicMetroData
            metroGroup.isVisible = viewData.hasClinicMetro
            clinicAddress.text = viewData.clinicAddress
            addressGroup.isVisible = !isOnline
            // The route listener is attached only when a clinic point exists, and it captures that
            // point and clinicName for the view model.
            viewData.clinicPoint?.let { location ->
                mapButton.setOnClickListener { viewModel.onRouteButtonClicked(location, clinicName) }
            }
            // Visibility comes from hasFranchiseOrSurcharge, while the list inside is filled from
            // franchises regardless; a null franchiseList becomes an empty list.
            upcomingFranchisesView.isVisible = viewData.hasFranchiseOrSurcharge
            upcomingFranchisesView.setFranchises {
                setData(
                    viewData.franchises.franchiseList.orEmpty(),
                    viewData.franchises.primaryInfo,
                    viewData.franchises.secondaryInfo,
                    viewData.franchises.extraInfo
                )

                // A non-null surcharge value adds a header and a clickable text badge that passes
                // the same string back to the view model. A null value clears the header, so a
                // header left by an earlier emission does not linger.
                val replacementClinicName = viewData.surcharge
                if (replacementClinicName != null) {
                    setHeader(getString(R.string.visit_details_replacement_clinic))
                    addCustomBadge(
                        BadgeInfo.TextBadge(replacementClinicName) {
                            viewModel.onSurchargeInfoClick(replacementClinicName)
                        }
                    )
                } else {
                    clearHeader()
                }
            }
            // Guarantee letter and documents use the shared helpers below, the same as in the
            // other two sections.
            bindGuarantLetter(viewData.guarantLetter, upcomingGuarantLetter)

            bindDocuments(upcomingDocuments, upcomingDocumentsState, addUpcomingDocumentButton)

            // This tag is set inside the render block, so it is reapplied on every Upcoming
            // emission. The tags below are set once at bind time.
            mapButton.setViewTestTag(UiIdentifier.ButtonMap)
        }

        addToCalendarButton.setViewTestTag(UiIdentifier.ButtonAddToCalendar)
        addToCalendarButtonImage.setViewTestTag(CommonUiIdentifier.Icon)
        addToCalendarButtonText.setViewTestTag(CommonUiIdentifier.Text)
        cancelButton.setViewTestTag(CommonUiIdentifier.ButtonDecline)
        textViewUpcomingDocumentsHeader.setViewTestTag(UiIdentifier.TextDocumentsTitle)
        upcomingDateTimeTextView.setViewTestTag(UiIdentifier.TextVisitDateTime)
        upcomingSpecialtyTextView.setViewTestTag(UiIdentifier.TextVisitSpecialty)
        upcomingClinic.clinicTitle.setViewTestTag(UiIdentifier.TextClinicTitle)
        upcomingClinic.clinicLogo.setViewTestTag(UiIdentifier.ImageClinicLogo)
        upcomingDoctor.doctorName.setViewTestTag(CommonUiIdentifier.Text)
        upcomingDoctor.onlineChip.root.setViewTestTag(CommonUiIdentifier.ChipOnline)
        metroStationsHeader.setViewTestTag(UiIdentifier.TextMetroStationTitle)
        metroStationsView.setViewTestTag(CommonUiIdentifier.BadgeMetroStation)
        clinicAddressHeader.setViewTestTag(UiIdentifier.TextClinicAddressTitle)
        clinicAddress.setViewTestTag(UiIdentifier.TextClinicAddress)
    }

    @Suppress("LongMethod")
    private fun LayoutVisitProcessingBinding.bindProcessing() {
        // Processing renders the same visit header fields as Upcoming but has no map, metro,
        // address or surcharge handling.
        bind(ViewType.Processing) { viewData ->
            val isOnline = viewData.isOnline
            processingDateTimeTextView.text = viewData.visitDateTime.formatDateTimeLabel(requireContext(), true)
            processingSpecialtyTextView.text = viewData.serviceTitle
            processingClinic.clinicTitle.text = viewData.clinicLegalTitle
            bindClinicLogo(processingClinic.clinicLogo, viewData)
            processingClinic.root.isVisible = !isOnline
            processingDividerBeforeClinic.isVisible = !isOnline
            bindPatient(viewData.patient, processingPatient)
            processingDoctor.doctorName.text = viewData.doctor
            processingDoctor.root.isVisible = isOnline || viewData.doctor.isNotEmpty()
            processingDividerBeforeDoctor.isVisible = isOnline || viewData.doctor.isNotEmpty()
            processingDoctor.onlineChip.root.isVisible = isOnline

            // Franchise data here gets no surcharge header or badge, unlike the upcoming section.
            processingFranchisesView.isVisible = viewData.hasFranchiseOrSurcharge
            processingFranchisesView.setFranchises {
                setData(
                    viewData.franchises.franchiseList.orEmpty(),
                    viewData.franchises.primaryInfo,
                    viewData.franchises.secondaryInfo,
                    viewData.franchises.extraInfo
                )
            }
            bindGuarantLetter(viewData.guarantLetter, processingGuarantLetter)

            bindDocuments(processingDocuments, processingDocumentsState, addProcessingDocumentButton)

            // The empty-state texts and the test tags below are set inside the block, so they are
            // rewritten on each Processing emission.
            processingRecordsEmptyState.title.text = getString(R.string.visit_details_services_empty_title)
            processingRecordsEmptyState.subtitle.text = getString(R.string.visit_details_services_empty_subtitle)

            processingDateTimeTextView.setViewTestTag(UiIdentifier.TextVisitDateTime)
            processingSpecialtyTextView.setViewTestTag(UiIdentifier.TextVisitSpecialty)
            textViewProcessingDocumentsHeader.setViewTestTag(UiIdentifier.TextDocumentsTitle)
            processingRecordsHeader.setViewTestTag(UiIdentifier.TextVisitServicesTitle)
            processingRecordsEmptyState.title.setViewTestTag(UiIdentifier.TextServicesEmptyTitle)
            processingRecordsEmptyState.subtitle.setViewTestTag(UiIdentifier.TextServicesEmptySubtitle)
            processingClinic.clinicTitle.setViewTestTag(UiIdentifier.TextClinicTitle)
            processingClinic.clinicLogo.setViewTestTag(UiIdentifier.ImageClinicLogo)
            processingDoctor.doctorName.setViewTestTag(UiIdentifier.TextDoctorName)
            processingDoctor.onlineChip.root.setViewTestTag(CommonUiIdentifier.ChipOnline)
        }
    }

    @Suppress("LongMethod")
    private fun LayoutVisitFinishedBinding.bindFinished() {
        // The banner and its button both call the same complaints handler.
        ViewBinder(complainsBanner, viewLifecycleOwner).onClick { viewModel.onComplainsClick() }
        ViewBinder(complainsBannerButton, viewLifecycleOwner).onClick { viewModel.onComplainsClick() }

        // The services list is set up once, outside bind, and filled straight from servicesFlow,
        // so it updates independently of viewDataFlow. The click listener consumes clicks only on
        // ServiceItem rows, returning true and passing the item data on; other items return false.
        recordsRecyclerView.setupRecyclerView()
            .addFlowAdapter(0, viewModel.servicesFlow, viewLifecycleOwner)
            .onClickListener = { _, _, item, _ ->
                if (item is ServiceItem) {
                    viewModel.onRecordClick(item.itemData)
                    true
                } else {
                    false
                }
            }

        // Finished renders the shared header fields, then toggles the records list and the
        // complaints banner.
        bind(ViewType.Finished) { viewData ->
            val isOnline = viewData.isOnline
            finishedDateTimeTextView.text = viewData.visitDateTime.formatDateTimeLabel(requireContext(), true)
            finishedSpecialtyTextView.text = viewData.serviceTitle
            finishedClinic.clinicTitle.text = viewData.clinicLegalTitle
            bindClinicLogo(finishedClinic.clinicLogo, viewData)
            finishedClinic.root.isVisible = !isOnline
            finishedDividerBeforeClinic.isVisible = !isOnline
            bindPatient(viewData.patient, finishedPatient)
            finishedDoctor.doctorName.text = viewData.doctor
            finishedDoctor.root.isVisible = isOnline || viewData.doctor.isNotEmpty()
            finishedDividerBeforeDoctor.isVisible = isOnline || viewData.doctor.isNotEmpty()
            finishedDoctor.onlineChip.root.isVisible = isOnline

            // For online visits both the services records group and the complaints banner are
            // hidden.
            finishedRecordsGroup.isVisible = !isOnline
            complainsBanner.isVisible = !isOnline

            bindGuarantLetter(viewData.guarantLetter, finishedGuarantLetter)
            bindDocuments(finishedDocuments, finishedDocumentsState, addFinishedDocumentButton)
        }

        finishedDateTimeTextView.setViewTestTag(UiIdentifier.TextVisitDateTime)
        finishedSpecialtyTextView.setViewTestTag(UiIdentifier.TextVisitSpecialty)
        textViewFinishedDocumentsHeader.setViewTestTag(UiIdentifier.TextDocumentsTitle)
        finishedClinic.clinicTitle.setViewTestTag(UiIdentifier.TextClinicTitle)
        finishedClinic.clinicLogo.setViewTestTag(UiIdentifier.ImageClinicLogo)
        finishedDoctor.doctorName.setViewTestTag(UiIdentifier.TextDoctorName)
        finishedDoctor.onlineChip.root.setViewTestTag(CommonUiIdentifier.ChipOnline)
        complainsBannerText.setViewTestTag(UiIdentifier.TextComplaint)
        complainsBannerButton.setViewTestTag(UiIdentifier.ButtonComplaint)
        finishedRecordsHeader.setViewTestTag(UiIdentifier.TextVisitServicesTitle)
        recordsRecyclerView.setViewTestTag(UiIdentifier.TextTitleType)
    }

    /**
     * An existing drawable is cleared first, then the placeholder is set. A remote load starts
     * only when clinicLegalPhoto is non-null, so a visit without a photo keeps the placeholder.
     */
    private fun bindClinicLogo(imageView: ImageView, viewData: ViewData) {
        if (imageView.drawable != null) {
            imageView.clearImage()
        }
        val placeholder = R.drawable.clinic_logo_placeholder
        imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, placeholder))
        viewData.clinicLegalPhoto?.let { imageView.loadGlideImage(it) }
    }

    /**
     * setContent replaces this ComposeView's composition on each call, so the patient card is
     * rebuilt on every emission, with 16dp top padding under BdTheme.
     */
    private fun bindPatient(patient: Patient, patientView: ComposeView) {
        patientView.setContent {
            BdTheme {
                PatientInVisitDetailsView(Modifier.padding(top = 16.dp), patient)
            }
        }
    }

    /**
     * The view is hidden when the letter is null, and content is set only for a non-null letter.
     * Clicking the letter passes the captured letter to openCalreBex.
     */
    private fun bindGuarantLetter(
        guarantLetter: GuarantLetterInVisit?,
        guarantLetterView: ComposeView
    ) {
        guarantLetterView.isVisible = guarantLetter != null
        guarantLetter?.let {
            guarantLetterView.setContent {
                BdTheme {
                    GuarantLetterView(
                        guarantLetter = it,
                        onClick = {
                            viewModel.openCalreBex(guarantLetter)
                        }
                    )
                }
            }
        }
    }

    // Shows the section only while the view data has the given type and renders every matching emission.
    fun <T : ViewBinding> T.bind(type: ViewType, block: T.(ViewData) -> Unit) {
        // Visibility follows every emission, mapping a match to shown and a mismatch to hidden,
        // while the filter below runs the render block only for matching emissions. Switching from
        // Upcoming to Finished therefore hides Upcoming without re-rendering it.
        ViewBinder(root, viewLifecycleOwner).visibility(viewModel.viewDataFlow.map { it.viewType == type })
        viewModel.viewDataFlow
            .filter { it.viewType == type }
            .collectLatestOnCreated(viewLifecycleOwner) { block(this@bind, it) }
    }

    /**
     * Called on every render of a section, but setup runs only on the first call for a given
     * RecyclerView. Once a FastAdapter is attached, later calls just repoint documentsAdapter and
     * return, which avoids stacking adapters, click handlers and flow collectors.
     */
    private fun bindDocuments(
        documents: RecyclerView,
        documentsState: LayoutEmptyStateBinding,
        addDocumentButton: MaterialButton,
    ) {
        (documents.adapter as? FastAdapter<*>)?.let {
            documentsAdapter = it
            return
        }
        ViewBinder(addDocumentButton, viewLifecycleOwner).onClick { viewModel.onAddDocumentClick() }
        documentsState.title.text = getString(R.string.visit_details_documents_empty_title)
        documentsState.subtitle.text = getString(R.string.visit_details_documents_empty_subtitle)

        // The empty state and the list are driven by documentsFlow in opposite directions, so
        // exactly one is visible per emission: an empty list shows the empty state, one document
        // shows the list.
        ViewBinder(documentsState.root, viewLifecycleOwner).visibility(viewModel.documentsFlow.map { it.isEmpty() })

        ViewBinder(documents, viewLifecycleOwner).visibility(viewModel.documentsFlow.map { it.isNotEmpty() })
        // The list contents come from itemsFlow, mapped through DocumentItem.fromDocuments, while
        // visibility above follows documentsFlow. The adapter is added at order 0, which
        // findSelectedDocument relies on.
        documentsAdapter = documents.setupRecyclerView()
            .addFlowAdapter(0, viewModel.itemsFlow.map { DocumentItem.fromDocuments(it) {} }, viewLifecycleOwner)
            .apply {
                // Only DocumentItem clicks are consumed and forwarded as the item data; any other
                // item type returns false.
                onClickListener = { _, _, item, _ ->
                    if (item is DocumentItem) {
                        viewModel.onOpenDocument(item.itemData)
                        true
                    } else {
                        false
                    }
                }
            }
        // A long press on the list opens a context menu, and the chosen item arrives in
        // onContextItemSelected.
        registerForContextMenu(documents)

        addDocumentButton.setViewTestTag(CommonUiIdentifier.ButtonAttachment)
        documents.setViewTestTag(UiIdentifier.Documents)
        documentsState.root.setViewTestTag(UiIdentifier.Documents)
        documentsState.title.setViewTestTag(UiIdentifier.TextDocumentsEmptyTitle)
        documentsState.subtitle.setViewTestTag(UiIdentifier.TextDocumentsEmptySubtitle)
    }

    // Documents are shown inside the first horizontal container of the adapter.
    private fun findSelectedDocument(): DocumentItem? {
        // getAdapter(0) is the flow adapter added at order 0 in bindDocuments. The result is the
        // first item flagged isSelected, or null when the adapter is missing or nothing is
        // selected.
        return documentsAdapter
            .getAdapter(0)
            ?.adapterItems
            ?.filterIsInstance<DocumentItem>()
            ?.firstOrNull { it.isSelected }
    }

    /**
     * A menu action is handled here only when some document is selected in the current documents
     * adapter; otherwise the event goes to the superclass.
     */
    override fun onContextItemSelected(menuItem: MenuItem): Boolean {
        val selectedDocument = findSelectedDocument()
        if (selectedDocument != null) {
            // The selection flag is cleared before dispatch, so the same document is not found
            // again on a later menu event.
            selectedDocument.isSelected = false

            // Each action receives the menu item's title as a string, or an empty string when the
            // title is null, along with the document's data.
            when (menuItem.itemId) {
                R.id.menu_item_send_push_document ->
                    viewModel.onShareClick(menuItem.title?.toString().orEmpty(), selectedDocument.itemData)
                R.id.menu_item_write_comment_document ->
                    viewModel.onRenameClick(menuItem.title?.toString().orEmpty(), selectedDocument.itemData)

                R.id.menu_item_delete_document -> {
                    // Delete both reports the click and shows a confirmation dialog; confirm and
                    // cancel each pass the same document back to separate view-model callbacks.
                    viewModel.onDeleteDocumentClick(menuItem.title?.toString().orEmpty(), selectedDocument.itemData)
                    requireContext().showAlertDialog(
                        title = getString(R.string.visit_details_delete_document_title),
                        message = getString(
                            R.string.visit_details_delete_document_message,
                            selectedDocument.itemData.name
                        ),
                        positiveText = getString(R.string.visit_details_delete_document_confirm),
                        negativeText = getString(R.string.visit_details_delete_document_cancel),
                        positiveCallback = {
                            viewModel.onConfirmDeleteClicked(selectedDocument.itemData)
                        },
                        negativeCallback = {
                            viewModel.onNotConfirmDeleteClicked(selectedDocument.itemData)
                        },
                    )
                }
            }
            // True is returned for any selected document, even when the item id matches none of
            // the three branches.
            return true
        }
        return super.onContextItemSelected(menuItem)
    }
}
