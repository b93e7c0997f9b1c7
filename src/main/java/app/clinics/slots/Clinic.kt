package app.clinics.slots

import app.datetime2.VisitDateTime
import com.valvinex.analytics.KmmEventWithParams
import com.valvinex.clinics.managers.clinics.ViewType
import kotlinx.coroutines.flow.MutableStateFlow
import programservice.ProgramService

/**
 * What a flow that opens the clinics screens hands to them through [ClinicsManager]: the screens
 * read its filters and view type and report back through it.
 */
interface Clinic {
    /** The clinics screens' title. */
    val title: String

    /** The map screen's flag, read once when it opens. */
    val isFlagged: Boolean

    /** The flow's screen name, the prefix of the clinics screens' analytics screen names. */
    val screenName: String

    /** The visit time the flow books for, shown with the franchise badges, or null. */
    val visitDateTime: VisitDateTime?

    /** Sent when the user opens a clinic from the list or the map's preview, or null to send nothing. */
    val clinicClickEvent: KmmEventWithParams?

    /** Opens the flow's clinic details from the map. */
    fun openDetails()

    /** The specialty the clinics are filtered by; null or [ProgramService.EMPTY] for none. */
    fun specialty(): ProgramService?

    /** The flow's own title filter, or null for a fresh one. */
    fun titleFlow(): MutableStateFlow<String>?

    /** The flow's own list/map switch, or null for a fresh one that starts at the list. */
    fun viewType(): MutableStateFlow<ViewType>?

    /** The patient the clinics are shown for. */
    fun id(): String

    /** Whether clinics of every type are shown, not only the patient's own. */
    fun clientType(): Boolean

    /** Whether the list starts filtered to clinics with online slots. */
    val onlineSlotsEnabled: Boolean

    /** Told the number of clinics the list shows. */
    fun onCountChanged(count: Int)

    /** Told whether the online-slots filter is on and whether the clinics support it. */
    fun updateSlotsFilters(visitSlotsFilter: Boolean, visitSlotsState: Boolean)

    /** Sent when the user switches the list to the map, or null to send nothing. */
    val mapClickEvent: KmmEventWithParams?

    /** Sent when the user taps a clinic on the map, or null to send nothing. */
    val mapClinicEvent: KmmEventWithParams?

    /** Sent when a search in the list finds no clinics, or null to send nothing. */
    fun notFoundEvent(): KmmEventWithParams?

    /** Whether the list marks the clinics that have slots for the flow with the online-booking badge. */
    fun isMisBadgeEnabled(): Boolean

    /** Told when the user leaves the list by the back button. */
    fun checkAvailability()

    /** Told when the user taps the list's "available now" filter. */
    fun refresh()
}
