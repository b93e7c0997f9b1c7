package app.main.model

import app.network.models.Promotion

/**
 * Equality compares both lists element by element, in order.
 */
data class MainActions(
  val promotions: List<Promotion>,
  val buttonsGroups: List<ButtonsGroup>,
)
