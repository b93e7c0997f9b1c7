/*
 * Runs the visit-booking screen logic on top of BaseScopedUseCase. The init block hands callbacks
 * to the presenter and the analytics tracker, registers a dialog gate under unsupportedDialogKey,
 * and launches in the given scope an analytics stream of shown slots. That stream switches on the
 * state holder's reason flow, with one branch per reason id and nothing for any other id. The
 * title is read from the state holder on each call, and the gate's reset decides whether to close
 * the flow.
 */
package com.valvinex.norveTro.domain

import com.valvinex.analytics.AnalyticsFlowTracker
import com.valvinex.arch.BaseScopedUseCase
import com.valvinex.arch.managers.actions.ActionManager
import com.valvinex.arch.managers.navigator.DialogManager
import com.valvinex.arch.managers.navigator.FlowGate
import com.valvinex.arch.managers.navigator.NavigationEventSource
import com.valvinex.base.utils.collect
import com.valvinex.environment.domain.EnvironmentCache
import com.valvinex.norveTro.analytics.SlotsTab
import com.valvinex.slots.CommunicationMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.file.metadata.FileMetadata
import app.analytics.visit.VisitSlotsAndClinicsShown
import navigation.NorveTroNavigator
import norvetro.navigation.NorveTroNavIds
import norvetro.navigation.VisitStringRes

class NorveTroUseCaseImpl(
    scope: CoroutineScope,
    analytics: AnalyticsFlowTracker,
    actionsManager: ActionManager,
    userResourcesInMemoryApi: EnvironmentCache,
    private val norveTroStateHolder: NorveTroStateProvider,
    private val norveTroNavigator: NorveTroNavigator,
    private val platformManager: FileMetadata,
    private val dialogsNavigator: DialogManager,
    coreNavigator: NavigationEventSource,
    bookSlotUseCase: NorveTroPresenter,
    private val closeNorveTroFlow: NorveTroNavigator2,
    private val unknownSpecialityHolder: NorveTroSessionProvider,
    navigateSlotFromUseCase: NorveTroAnalyticsTracker,
    private val summaryNavigator: SummaryNavigator,
    private val slotsNavigator: SlotsNavigator,
) : BaseScopedUseCase(scope, analytics, actionsManager, coreNavigator),
    NorveTroInfoProvider {

    /**
     * getStateFlow returns this same mutable instance, and its value starts as the empty string.
     */
    private val stateFlow = MutableStateFlow("")

    override fun getStateFlow() = stateFlow

    /**
     * Set once at construction from the cached features: every "+7" in the stored phone gets a
     * trailing space, e.g. "+7123" becomes "+7 123"; if features, patient or phone is null, it
     * starts as "+7".
     */
    private val phoneNumberFlow = MutableStateFlow(
        userResourcesInMemoryApi.getFeatures()?.patient?.phone
            ?.replace("+7", "+7 ")
            ?: "+7"
    )

    private val communicationMethodFlow = MutableStateFlow(CommunicationMethod.PHONE_CALL)

    init {
        // Only lambdas are handed over here: a presenter result steps the summary back, and each
        // value given to the tracker's logAction callback is passed to selectSlot.
        bookSlotUseCase.onResult { summaryNavigator.goBackToPreviousStep() }
        navigateSlotFromUseCase.logAction { slotsNavigator.selectSlot(it) }
        registerUnsupportedDialog()
        // Reports the shown slots for the currently selected tab
        (
            norveTroStateHolder.reasonFlow.filterNotNull().flatMapLatest { reason ->
                when (reason) {
                    // flatMapLatest cancels the previous branch whenever a new non-null reason
                    // arrives. For STRING_MEDICAL_ISSUE, each non-null date emits an online event
                    // with that date's doctor count and offset, plus the form state read at that
                    // moment.
                    NorveTroNavIds.STRING_MEDICAL_ISSUE -> norveTroStateHolder.dateFlow.filterNotNull().map { date ->
                        VisitSlotsAndClinicsShown(
                            tab = SlotsTab.online,
                            doctors_quantity = date.doctorsQuantity,
                            offset_from_today = date.offsetFromToday,
                            visitBaseParams = norveTroStateHolder.getFormState(),
                        )
                    }

                    NorveTroNavIds.STRING_CHOOSE_REASON -> {
                        // For STRING_CHOOSE_REASON, the four flows are awaited in this order and
                        // only the first non-null value of each is taken; one offline event
                        // follows, and later changes are not reported until reason emits again.
                        val clinicsQuantity = norveTroStateHolder.clinicFlow.filterNotNull().first()
                        val date = norveTroStateHolder.dateFlow.filterNotNull().first()
                        val slotsFilter = norveTroStateHolder.patientFlow.filterNotNull().first()
                        val slotsFilterState = norveTroStateHolder.loadingFlow.filterNotNull().first()
                        flowOf(
                            VisitSlotsAndClinicsShown(
                                tab = SlotsTab.offline,
                                doctors_quantity = date.doctorsQuantity,
                                offset_from_today = date.offsetFromToday,
                                clinics_quantity = clinicsQuantity,
                                slots_filter = slotsFilter,
                                slots_filter_state = slotsFilterState,
                                visitBaseParams = norveTroStateHolder.getFormState(),
                            )
                        )
                    }

                    else -> emptyFlow()
                }
            }
        ).collect(scope) { logEvent(it) }
    }

    /**
     * isValid is read on every call, so the title follows the current state rather than one fixed
     * at construction.
     */
    override fun getTitle(): String =
        platformManager.getString(if (norveTroStateHolder.isValid) VisitStringRes.validTitle else VisitStringRes.defaultTitle)

    private fun canCloseFlow(): Boolean = norveTroNavigator.isNavigationEnabled

    private fun registerUnsupportedDialog() {
        dialogsNavigator.promptHandler.register(
            unsupportedDialogKey,
            object : FlowGate {
                // Always false, so anything this gate does comes from reset.
                override fun isAllowed(): Boolean {
                    return false
                }

                override fun reset() {
                    // Closes when navigation is enabled or the form's specialty uuid does not
                    // match the session provider's; e.g. navigation disabled with a matching uuid
                    // leaves the flow open.
                    if (canCloseFlow() ||
                        !unknownSpecialityHolder.matchesSpecialty(
                            norveTroStateHolder.formData.specialty.uuid
                        )
                    ) {
                        closeNorveTroFlow.onClose()
                    }
                }
            },
            scope,
        )
    }

    enum class SummaryViewType {
        Default,
        TelemedBooking,
        ClinicBooking
    }

    companion object {
        /**
         * Built from the simple class name, falling back to the JVM name if that is null, e.g.
         * "NorveTroUseCaseImpl.unsupported_telemed_dialog". Registration uses this same key.
         */
        val unsupportedDialogKey: String =
            "${NorveTroUseCaseImpl::class.simpleName ?: NorveTroUseCaseImpl::class.java.name}.unsupported_telemed_dialog"
    }
}
