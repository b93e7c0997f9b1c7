/*
 * A serializable payload holding the promotions and button groups.
 */
package app.main.model

import kotlinx.serialization.Serializable
import app.network.models.Promotion

@Serializable
data class MainActions(
  val promotions: List<Promotion>,
  val buttonsGroups: List<ButtonsGroup>,
)
