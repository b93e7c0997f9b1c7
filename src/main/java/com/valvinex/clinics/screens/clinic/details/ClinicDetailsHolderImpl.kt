/*
 * Keeps the state of a clinic details screen. On construction it registers a specialties dialog
 * source and a booking slot provider, then loads the clinic through the repository and stores it,
 * with its mapped display data, in selectionState. Most exposed flows derive from selectionState:
 * the tab list, the in-network flag, and the sorted services with their non-emptiness.
 * clinicStateFlow holds the selected tab id and is combined with selectionState to show or hide
 * the select button. User actions log analytics built on the handler's base event, then open the
 * dialog, navigate, or pass a booking request to the handler.
 */
package com.valvinex.clinics.screens.clinic.details

import app.booking.slots.Slot
import app.clinics.slots.ClinicSlotParams
import clinicsmanager.ClinicsHandler
import app.clinics.slots.ClinicsManager
import clinicui.mapClinicDetails
import app.config.SlotsManager
import app.config.FamilySlot
import app.file.metadata.FileMetadata
import app.home.items.CellTitleSubtitleItem
import app.home.items.CellTitleSubtitleItemData
import adapter.BindingItem
import analytics.params.AdditionalInfoClickParams
import analytics.params.VisitAppointmentParams
import analytics.params.toBraviNoType
import clinics.Clinic
import clinics.ProgramService
import clinics.toSlotInfo
import resources.Ids
import resources.Strings
import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.arch.FlowController
import com.valvinex.arch.managers.actions.ExitScreenActionTo
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.arch.managers.navigator.ScreenState
import com.valvinex.clinics.analytics.ClinicsAnalyticsEvents
import com.valvinex.clinics.domain.ClinicsRepository
import com.valvinex.clinics.domain.firstNonEmpty
import com.valvinex.featureFlags.domain.FeatureFlags
import com.valvinex.patients.domain.models.FamilyPerson
import json.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

class ClinicDetailsHolderImpl(
    private val clinicsManager: ClinicsManager,
    private val repository: ClinicsRepository,
    private val slotsManager: SlotsManager,
    private val dialogNavigator: DialogManager,
    private val coreNavigator: NavigationEventSource,
    private val platformManager: FileMetadata,
    private val analytics: AnalyticsFlowTracker,
    dispatchersProvider: DispatchersProvider,
    private val remoteConfig: FeatureFlags,
    asyncExecutor: FlowController,
    private val args: ClinicDetailsFragmentArgs
) : CoroutineScope, ClinicDetailsViewModel2 {

    /**
     * Coroutines on this scope run on the IO dispatcher under one plain parent Job, so a failing
     * child cancels its siblings.
     */
    override val coroutineContext: CoroutineContext = Job() + dispatchersProvider.io()

    /**
     * The cast throws during construction if the handler under clinicsHandlerId is absent or not a
     * ClinicsHandler, so the error is not deferred.
     */
    private val clinicStore: ClinicsHandler = clinicsManager.handlerManager.getHandler(args.clinicsHandlerId) as ClinicsHandler
    /**
     * Lazy, so the feature flag is read and split once, on the first hasSpecialty call, and then
     * reused.
     */
    private val specialtyIds = lazy { parseSpecialties() }

    /**
     * Holds the selected tab id; it is null until a caller writes one through the returned
     * MutableStateFlow.
     */
    private val clinicStateFlow = MutableStateFlow<Int?>(null)

    override fun observeState(): MutableStateFlow<Int?> = clinicStateFlow
    /**
     * Null until the clinic load finishes, so every flow below that uses filterNotNull stays
     * silent until then.
     */
    private val selectionState = MutableStateFlow<ClinicDetailsUi?>(null)
    override fun observeAppointments(): MutableStateFlow<ClinicDetailsUi?> = selectionState

    override fun setFavorite(value: Boolean) {
        clinicStore.setFavorite(value)
    }

    override fun refresh() = clinicStore.refreshDetails()

    // Hidden while the clinic is not loaded yet or the booking tab is selected
    override fun getSelectClinicVisibility(): Flow<Boolean> = combine(clinicStateFlow, selectionState) { state, appointments ->
        appointments != null && state != Ids.booking_tab
    }

    override fun getRelationTitle(): String {
        // The when has no else branch, so it must list every relation type; adding a type means
        // adding a branch here.
        val res = when (clinicStore.relationType()) {
            FamilyPerson.RelationType.SELF_PATIENT -> Strings.relation_self
            FamilyPerson.RelationType.CHILD -> Strings.relation_child
        }
        return platformManager.getString(res)
    }

    /**
     * Books without a chosen time, and only once a clinic is loaded, because submitSlotSelection
     * needs one.
     */
    override fun bookWithoutSlot() {
        submitSlotSelection(null, null)
    }

    override fun isFavorite(): Boolean = clinicStore.isFavorite()

    override fun observeEvents() = clinicStore.events()

    /**
     * True only when a clinic is loaded and flagged isOnlyInNetwork; a missing clinic counts as
     * false.
     */
    private val hasSelectionFlow = selectionState.map { selection ->
        selection?.clinic?.isOnlyInNetwork == true
    }

    override fun observeOnlyValvinex(): Flow<Boolean> = hasSelectionFlow

    /**
     * Services are sorted by title, and this one flow feeds both the specialties dialog and the
     * has-specialties flag.
     */
    private val sortedSlotsFlow = selectionState.filterNotNull()
        .map {
            it.clinic.services
                .sortedWith(NameComparator())
        }
    /**
     * Emits tab ids in display order, with about always last. A bookable, non-excluded clinic
     * gives [booking_tab, about_tab]; otherwise the result is [about_tab].
     */
    override fun observeDoctors(): Flow<List<Int>> {
        return selectionState.filterNotNull().map { selection ->
            selection.clinic.let { clinic ->
                val standardList = mutableListOf<Int>()
                // The booking tab is offered only when the clinic can be booked and its cluster is not excluded
                if (clinicsManager.isSlotAvailable(clinic.toSlotInfo(), args.clinicsHandlerId) && !hasSpecialty(clinic)) {
                    standardList.add(Ids.booking_tab)
                }
                standardList.add(Ids.about_tab)
                standardList
            }
        }
    }

    private val hasSlotsFlow = sortedSlotsFlow.map { it.isNotEmpty() }

    override fun observeHasSpecialties(): Flow<Boolean> = hasSlotsFlow

    /**
     * A flag value "a, b ,c" gives ["a", "b", "c"], because each part is trimmed after the split.
     */
    private fun parseSpecialties(): List<String> =
        remoteConfig.firstNonEmpty().orEmpty().split(",").map { it.trim() }

    private fun getSpecialties() = specialtyIds.value

    /**
     * A clinic with no cluster code is never excluded.
     */
    private fun hasSpecialty(clinic: Clinic): Boolean =
        clinic.ratingClusterCode?.let { it in getSpecialties() } ?: false

    /**
     * Orders services by title in the natural order of the title type.
     */
    class NameComparator : Comparator<ProgramService> {
        override fun compare(a: ProgramService, b: ProgramService): Int =
            compareValues(a.title, b.title)
    }

    /**
     * Analytics are sent only when the handler gives a base event and a clinic is loaded; the
     * dialog opens either way.
     */
    override fun onDoctorsClick() {
        clinicStore.additionalInfoEvent()?.let { base ->
            selectionState.value?.clinic?.let { clinic ->
                analytics.logEventWithParams(base + AdditionalInfoClickParams(ClinicsAnalyticsEvents.ClinicAdditionalInfoType.doctors, clinic.uuid, clinic.title, clinicsManager.isSlotAvailable(clinic.toSlotInfo(), args.clinicsHandlerId)))
            }
        }
        dialogNavigator.recyclerDialog(specialtiesKey)
    }

    /**
     * Written by the slot provider's onPositionChanged, with the old position stored as
     * doctorsQuantity and the new one as offsetFromToday.
     */
    private val dateSelection = MutableStateFlow<DateSelected?>(null)
    override fun onBookClick() {
        clinicStore.additionalInfoEvent()?.let { base ->
            selectionState.value?.clinic?.let { clinic ->
                analytics.logEventWithParams(base + AdditionalInfoClickParams(ClinicsAnalyticsEvents.ClinicAdditionalInfoType.schedule, clinic.uuid, clinic.title, clinicsManager.isSlotAvailable(clinic.toSlotInfo(), args.clinicsHandlerId)))
            }
        }
        // Before the clinic loads, a click neither logs nor navigates.
        if (selectionState.value != null)
            coreNavigator.navigate(ClinicDetailsNavigation.getNavigationAction())
    }

    data class DateSelected(
        val doctorsQuantity: Int,
        val offsetFromToday: Int
    )


    /**
     * The handler's current specialty wins over the one passed in args.
     */
    private fun resolveSpecialtyUuid() = clinicStore.selectedSpecialty()?.uuid ?: args.filterSpecialtyUuid

    private fun applyClinicResult(result: Clinic) {
        // Compare-and-set retry: the new value does not depend on the old one, so each retry only
        // recomputes the mapped details with the latest prefix and specialty until the write
        // lands.
        while (true) {
            val current = selectionState.value
            val prefix = args.franchiseBadgeScreenNamePrefix ?: clinicStore.screenNamePrefix()
            // The screen name is built from the prefix; for example, prefix "search" gives
            // "search_clinic_detail".
            val stats = mapClinicDetails(result, platformManager, resolveSpecialtyUuid(), clinicStore.detailsConfig(), "${prefix}_clinic_detail")
            if (selectionState.compareAndSet(current, ClinicDetailsUi(result, stats))) return
        }
    }

    private fun submitSlotSelection(slot: Slot?, params: KmmBaseParams?) {
        // If no clinic is loaded, nothing is booked and nothing is reported.
        val current = selectionState.value
        current?.clinic?.let { clinic ->
            val request = ClinicSlotParams(
                clinic,
                slot,
                VisitAppointmentParams(args.viewType.toBraviNoType(), clinicStore.personId(), clinicStore.relationType(),
                    clinic.uuid, clinic.title, args.filterSpecialtyTitle) + params
            )
            clinicStore.bookSlot(request)
        }
    }

    private fun registerHandlers() {
        // Registered under specialtiesKey, the key onDoctorsClick opens, so the dialog shows one
        // title cell per sorted service.
        dialogNavigator.recyclerHandler.register(specialtiesKey, object : ScreenState {
            override val state: Flow<List<BindingItem<*>>> = sortedSlotsFlow.map { slots -> slots.map { CellTitleSubtitleItem(CellTitleSubtitleItemData(it.title)) } }
            override val title: String = platformManager.getString(Strings.clinic_specialties)
            override val subtitle: String? = null
            override val isVisible: Boolean = false
            override fun bind(item: BindingItem<*>, data: Any?) {}
        }, null)
        // The slot provider is registered under slotsKey, which getKey exposes. Its getters read
        // the handler and selectionState on each call, so they reflect the latest state, not
        // values from construction time.
        slotsManager.registry.register(slotsKey, object : FamilySlot {
            override val patientUuid: String get() = clinicStore.personId()
            override val clinicUuid: String? get() = selectionState.value?.clinic?.uuid
            override fun onPositionChanged(
                oldPosition: Int,
                newPosition: Int
            ) {
                dateSelection.value = DateSelected(oldPosition, newPosition)
            }

            override val title: String get() = platformManager.getString(Strings.slots_header)
            override val primaryParams: KmmBaseParams? get() = clinicStore.analyticsParams()
            override val secondaryParams: KmmBaseParams? get() = clinicStore.screenParams()
            override val name: String get() = clinicStore.screenName()
            override val caption: String get() = platformManager.getString(Strings.slots_empty)
            override val isVisible: Boolean = true
            override val relationType: FamilyPerson.RelationType get() = clinicStore.relationType()
            // Here args comes first and the handler's selection second, the reverse of
            // resolveSpecialtyUuid; an empty string is used when neither has a value.
            override val specialtyUuid: String get() = args.filterSpecialtyUuid ?: clinicStore.selectedSpecialty()?.uuid ?: ""
            override val subtitle: String get() = platformManager.getString(Strings.slots_subtitle)
            override val description: String = ""
            override val hint: String? = null
            override val buttonText: String = ""
            override fun bindSlot(slot: Slot, analyticParams: KmmBaseParams) {
                // Forwards the provider's analytics params into the booking request.
                submitSlotSelection(slot, analyticParams)
            }

            // Called on Back from the booking tab, whose back then goes on to leave the details, so
            // this pops down to them only, not them as well (which would leave the clinics list too).
            override fun dismiss() {
                coreNavigator.subscribe(ExitScreenActionTo(Ids.clinic_details_screen, false))
            }
        }, null)
    }

    init {
        // Initializers and init blocks run in textual order, so sortedSlotsFlow and selectionState
        // already exist here. Both registrations also happen before the load starts, so they are
        // in place while the clinic loads.
        registerHandlers()
    }

    init {
        // Runs the load with a loader shown, and on success applyClinicResult fills
        // selectionState. The specialty is sent as an empty string when neither source has one.
        asyncExecutor.doIt(
            {
                repository.getClinic(clinicStore.personId(), args.url, resolveSpecialtyUuid().orEmpty())
            },
            { clinic -> applyClinicResult(clinic) },
            withLoader = true
        )
    }

    companion object {
        /**
         * Keys are the fragment's simple name plus a suffix, for example
         * "ClinicDetailsFragmentspecialties", so every instance of this class uses the same keys.
         */
        private val specialtiesKey = (ClinicDetailsFragment::class.simpleName ?: ClinicDetailsFragment::class.java.name) + "specialties"
        private val slotsKey = (ClinicDetailsFragment::class.simpleName ?: ClinicDetailsFragment::class.java.name) + "slots"

        /**
         * Lets other code look up the slot provider registered in registerHandlers.
         */
        fun getKey() = slotsKey
    }
}
