package specialtymanager

/**
 * What a flow that opens the specialty screen registers under the screen's id: whose specialties
 * the screen lists, and whether only flagged (online) ones.
 */
interface SavedSpecialty {
    fun patientUuid(): String

    fun isFlagged(): Boolean

    /** The filter of the list: only flagged specialties, or all (null). */
    fun flaggedFilter(): Boolean? = if (isFlagged()) true else null
}
