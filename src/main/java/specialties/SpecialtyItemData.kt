/*
 * Pairs a display title with the ProgramService it labels.
 */
package specialties

import programservice.ProgramService

data class SpecialtyItemData(val title: String, val specialty: ProgramService)
