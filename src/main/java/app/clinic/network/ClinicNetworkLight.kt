package app.clinic.network

import clinics.MetroStation
import app.maps.network.PointNetwork
import com.valvinex.franchise.network.models.FranchiseBadgeNetwork
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when uuid, url, title, service_types or has_mis_integration is absent. Any other
 * missing key falls back to null, or false for is_only_valvinex. An absent list stays null,
 * which is not the same as an empty list.
 */
@Serializable
data class ClinicNetworkLight(
    @SerialName("uuid")
    val uuid: String,

    @SerialName("url")
    val url: String,

    @SerialName("title")
    val title: String,

    @SerialName("photo")
    val photo: String? = null,

    @SerialName("metro_stations")
    val metro_stations: List<MetroStation>? = null,

    @SerialName("point")
    val point: PointNetwork? = null,

    @SerialName("franchise_badges")
    val franchise_badges: List<FranchiseBadgeNetwork>? = null,

    @SerialName("is_only_valvinex")
    val is_only_valvinex: Boolean = false,

    @SerialName("service_types")
    val service_types: List<ClinicServiceTypeNetwork>,

    @SerialName("has_mis_integration")
    val has_mis_integration: Boolean,

    @SerialName("mis_integration_service_uuids")
    val mis_integration_service_uuids: List<String>? = null,

    @SerialName("rating_cluster_code")
    val rating_cluster_code: String? = null,

    @SerialName("rating_formatted")
    val rating_formatted: String? = null
)
