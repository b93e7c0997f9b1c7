package app.clinic.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name stays the same if this class is moved or renamed.
 */
@Serializable
@SerialName("com.valvinex.clinics.network.models.ClinicsClustersNetwork")
data class ClinicsClustersNetwork(
    val clusters: List<ClinicsClusterNetwork>,
    val clinics: List<ClinicNetworkLight>,
)
