/*
 * A serializable group of action buttons under one title.
 */
package app.main.model

import kotlinx.serialization.Serializable

@Serializable
data class ButtonsGroup(
  private val title: String,
  private val buttons: List<MainActionButton>
)
