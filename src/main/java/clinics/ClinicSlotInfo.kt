/*
 * Reduces either clinic shape to the fields a slot lookup needs: the uuid and the MIS integration
 * data.
 */
package clinics

data class ClinicSlotInfo(
    val clinicUuid: String,
    val hasMisIntegration: Boolean,
    val misIntegrationServiceUuids: List<String>?
)

fun Clinic.toSlotInfo() = ClinicSlotInfo(uuid, hasMisIntegration, misIntegrationServiceUuids)

/**
 * misIntegrationServiceUuids is passed through as is, so null stays null.
 */
fun ClinicLight.toSlotInfo() = ClinicSlotInfo(uuid, hasMisIntegration, misIntegrationServiceUuids)
