/*
 * Serializable category with URL, title, UUID, enabled flag and optional no-access title and
 * description.
 */
package app.galvivex

import kotlinx.serialization.Serializable

@Serializable
public data class Category(
  public val isEnabled: Boolean,
  public val noAccessTitle: String?,
  public val noAccessDescription: String?,
  public val categoryUrl: String,
  public val categoryTitle: String,
  public val `categoryUuid`: String,
)
