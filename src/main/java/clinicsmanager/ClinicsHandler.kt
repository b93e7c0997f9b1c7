package clinicsmanager

import app.clinics.slots.ClinicSlotParams
import app.datetime2.VisitDateTime
import com.valvinex.analytics.KmmBaseParams
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.patients.domain.models.FamilyPerson
import kotlinx.coroutines.flow.MutableSharedFlow
import programservice.ProgramService

/**
 * What the flow that opens a clinic's details hands to them: the flow registers it in
 * ClinicsManager.handlerManager under the id in ClinicDetailsFragmentArgs.clinicsHandlerId (the
 * same key as its app.clinics.slots.Clinic handler of the clinics list), and the details holder
 * reads the patient and filters from it and books through it.
 */
interface ClinicsHandler {
    /** The patient the clinic is shown and booked for. */
    fun personId(): String

    fun relationType(): FamilyPerson.RelationType

    /** The specialty the flow books, or null for none. */
    fun selectedSpecialty(): ProgramService?

    /** The visit time the flow books for, shown with the franchise badges, or null. */
    fun detailsConfig(): VisitDateTime?

    /** The prefix of the details' analytics screen name ("<prefix>_clinic_detail"). */
    fun screenNamePrefix(): String

    /** The flow's analytics screen name, for the details' online slots. */
    fun screenName(): String

    /** The params sent with the online slots' nearest-slot click. */
    fun analyticsParams(): KmmBaseParams?

    /** The params sent with the online slots' no-doctors answers. */
    fun screenParams(): KmmBaseParams?

    /** The base event of the details' additional-info clicks (schedule, doctors), or null to send none. */
    fun additionalInfoEvent(): KmmEventWithParams?

    /** The flow's one-time events; each one asks for the call permission. */
    fun events(): MutableSharedFlow<*>

    /** Told whether the details wait for the call permission's answer. */
    fun setFavorite(value: Boolean)

    fun isFavorite(): Boolean

    /**
     * The details' refresh action. The holder calls it refresh(); it stands under another name
     * here because the same object is the list's app.clinics.slots.Clinic, whose refresh() (the
     * list's "available now" filter) returns nothing.
     */
    fun refreshDetails(): Boolean

    /** Books the chosen clinic with the chosen slot, or without one. */
    fun bookSlot(params: ClinicSlotParams)
}
