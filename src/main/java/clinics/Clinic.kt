/*
 * Holds the full clinic record: address, media, metro stations, franchise badges, services, hours,
 * MIS integration flags and appointment options. Most display fields are nullable.
 */
package clinics

import franchise.FranchiseBadge

/**
 * toSlotInfo copies only uuid and the two MIS integration fields from this record into
 * ClinicSlotInfo.
 */
data class Clinic(
    val uuid: String,
    val title: String,
    val realAddress: String?,
    val photo: String?,
    val info: String?,
    val metroStations: List<MetroStation>?,
    val franchiseBadges: List<FranchiseBadge>?,
    val isOnlyInNetwork: Boolean = false,
    val services: List<ProgramService>,
    val workingHours: WorkingHours,
    val hasMisIntegration: Boolean,
    val misIntegrationServiceUuids: List<String>? = null,
    val appointmentMethods: AppointmentMethods?,
    val isAppointmentAvailable: Boolean?,
    val ratingClusterCode: String?,
    val isGuarantLetterRequired: Boolean?,
    val rating: String?
)
