package clinics

/**
 * A service that a clinic offers (ProgramServiceInClinicNetwork); the clinic screens read its title.
 */
data class ProgramService(
    val title: String,
)
