package clinics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metro station
 *
 * @param title
 *  a metro station name
 * @param colors
 *  colors of the metro station
 */
@Serializable
@SerialName("com.valvinex.clinics.domain.models.MetroStation")
data class MetroStation(
    val colors: List<String>,
    val title: String,
)
