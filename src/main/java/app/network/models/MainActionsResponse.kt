/*
 * Top-level decoded payload: a promotions list plus the button groups that toMainActionsGroup
 * converts.
 */
package app.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MainActionsResponse(
    @SerialName("promotions")
    val promotions: List<Promotion>,
    @SerialName("buttons_groups")
    val buttons_groups: List<MainActionButtonsGroupNetwork>
)
