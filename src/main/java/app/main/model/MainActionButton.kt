/*
 * A serializable action button: its ids, a title and its color, an optional image and a deeplink.
 */
package app.main.model

import app.network.models.Color
import kotlinx.serialization.Serializable

@Serializable
data class MainActionButton(
  private val uuid: String,
  private val title: String,
  private val titleColor: Color,
  private val image: String?,
  private val deeplink: String,
  private val slug: String,
)
