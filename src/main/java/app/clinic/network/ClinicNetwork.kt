/*
 * Holds one clinic decoded by kotlinx.serialization, using each snake_case property name unchanged
 * as its key.
 */
package app.clinic.network

import clinics.MetroStation
import com.valvinex.franchise.network.models.FranchiseBadgeNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be missing from the input, but uuid, title, services, working_hours
 * and has_mis_integration have none, so decoding fails without them. The explicit serial name, not
 * this package, names the type wherever serial names are used.
 */
@Serializable
@SerialName("com.valvinex.clinics.network.models.ClinicNetwork")
data class ClinicNetwork(
    val uuid: String,
    val title: String,
    val real_address: String? = null,
    val photo: String? = null,
    val info: String? = null,
    val metro_stations: List<MetroStation>? = null,
    val franchise_badges: List<FranchiseBadgeNetwork>? = null,
    val is_only_valvinex: Boolean = false,
    val services: List<ProgramServiceInClinicNetwork>,
    val working_hours: WorkingHoursNetwork,
    val has_mis_integration: Boolean,
    val mis_integration_service_uuids: List<String>? = null,
    val appointment_methods: AppointmentMethodsNetwork? = null,
    val is_appointment_available: Boolean? = null,
    val rating_cluster_code: String? = null,
    val is_guarant_letter_required: Boolean? = null,
    val rating_formatted: String? = null
)
