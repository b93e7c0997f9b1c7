/*
 * Service entry: uuid, title and url required; subtitle, titleGroup and isEnabled may be null.
 */
package app.galvivex

public data class GalviVexService(
  public val uuid: String,
  public val title: String,
  public val subtitle: String?,
  public val isEnabled: Boolean?,
  public val titleGroup: String?,
  public val url: String,
)
